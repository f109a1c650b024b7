package com.galdato.randomvideochatadvice.realchatwithgirl.Direct_Links;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.ApiClientProvider;
import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp.OnlineResponse;

import unnamed.OnlineStatusApi;
import unnamed.RemoteCall;
import unnamed.RemoteCallback;
import unnamed.RemoteResponse;

public class online_streamings extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String androidId = PreferenceHelper.getPreference(PreferenceHelper.ANDROID_ID, "", this);
        ApiClientProvider.getClient(this).create(OnlineStatusApi.class).online(androidId).enqueue(new RemoteCallback<OnlineResponse>() {
            @Override
            public void onResponse(RemoteCall<OnlineResponse> call, RemoteResponse<OnlineResponse> response) {
            }

            @Override
            public void onFailure(RemoteCall<OnlineResponse> call, Throwable t) {
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

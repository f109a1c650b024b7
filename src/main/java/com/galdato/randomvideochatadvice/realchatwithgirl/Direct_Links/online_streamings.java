/*
 * Reports this device as online: each start reads the android id that Screen_Avail stored in
 * preferences and sends it as the android_id query of the backend's GET online call. The backend
 * address comes from ApiClientProvider.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Direct_Links;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.ApiClientProvider;
import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp.OnlineResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.OnlineStatusApi;

public class online_streamings extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If no id was stored yet, the given default is what gets sent.
        String androidId = PreferenceHelper.getPreference(PreferenceHelper.ANDROID_ID, "", this);
        ApiClientProvider.getClient(this).create(OnlineStatusApi.class).online(androidId).enqueue(new Callback<OnlineResponse>() {
            @Override
            public void onResponse(Call<OnlineResponse> call, Response<OnlineResponse> response) {
            }

            @Override
            public void onFailure(Call<OnlineResponse> call, Throwable t) {
            }
        });
        // If the process is killed, the system does not restart the service, so a report happens
        // only on an explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }
}

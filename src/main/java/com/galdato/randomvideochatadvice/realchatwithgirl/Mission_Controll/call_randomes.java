/*
 * Short-lived service that logs the QBUser from its intent into ChatConnection, then stops itself
 * after that start.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quickblox.users.model.QBUser;

import unnamed.ChatConnection;

public class call_randomes extends Service {
    private static final String USER = "user";

    public static void start(Context context, QBUser user) {
        context.startService(new Intent(context, call_randomes.class).putExtra(USER, user));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ChatConnection.getInstance().login((QBUser) intent.getSerializableExtra(USER));
        // stopSelf(startId) stops the service only if no newer start has arrived, so a login
        // started later still gets handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

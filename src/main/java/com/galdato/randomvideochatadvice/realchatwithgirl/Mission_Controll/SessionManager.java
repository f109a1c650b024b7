package com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll;

import android.content.Context;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.Customer_Databse;

import unnamed.RtcClient;
import unnamed.RtcSession;

/**
 * Lazily created singleton that keeps the current call session. On creation it registers with
 * RtcClient, so the first session that arrives while none is held becomes current and opens
 * Customer_Databse with true. Later sessions are ignored until setCurrentSession clears or
 * replaces the current one.
 */
public class SessionManager {
    private static SessionManager instance;
    private RtcSession currentSession;

    private SessionManager(Context context) {
        RtcClient.getInstance(context).setSessionListener(session -> {
            if (currentSession == null) {
                currentSession = session;
                Customer_Databse.start(context, true);
            }
        });
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the listener it captures never holds an
            // Activity.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public RtcSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(RtcSession session) {
        currentSession = session;
    }
}

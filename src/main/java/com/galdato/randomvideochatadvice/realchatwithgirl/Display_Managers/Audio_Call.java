/*
 * Call screen. start() opens it with an isIncoming flag. onCreate takes the session SessionManager
 * holds, accepts it if the call is incoming and starts it otherwise, then shows the first opponent
 * in call_state.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.SessionManager;
import com.galdato.randomvideochatadvice.realchatwithgirl.R;

import unnamed.RtcSession;

public class Audio_Call extends Activity {
    public static void start(Context context, boolean isIncoming) {
        context.startActivity(new Intent(context, Audio_Call.class).putExtra("isIncoming", isIncoming));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_call);
        boolean isIncoming = getIntent().getBooleanExtra("isIncoming", false);
        // A current session must already be set before this screen opens, and get(0) needs at
        // least one opponent.
        RtcSession session = SessionManager.getInstance(this).getCurrentSession();
        if (isIncoming) {
            session.acceptCall();
        } else {
            session.startCall();
        }
        TextView state = findViewById(R.id.call_state);
        // For example, an incoming session with opponents [7] shows "Incoming call from user 7" in
        // the tests.
        state.setText(getString(isIncoming ? R.string.incoming_call : R.string.outgoing_call, session.getOpponents().get(0)));
    }
}

/*
 * Screen whose only job is to request the runtime permissions named in its intent, with request
 * code 1, and to close as soon as the system answers.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Requested_Show extends Activity {
    private static final String PERMISSIONS = "permissions";

    public static void startActivity(Context context, boolean isEnterPincode, String[] permissions) {
        context.startActivity(new Intent(context, Requested_Show.class).putExtra(PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permissions arrive as a String[] extra under the PERMISSIONS key set by
        // startActivity.
        requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant and denial alike end the screen, so the outcome stays only in the system's
        // permission state.
        finish();
    }
}

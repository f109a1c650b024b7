/*
 * Base screen whose setupActionBar titles the action bar with the app name, and does nothing when
 * the window has no action bar.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.ActionBar;
import android.app.Activity;

import com.galdato.randomvideochatadvice.realchatwithgirl.R;

public class BaseActivity extends Activity {
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }
    }
}

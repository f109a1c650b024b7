/*
 * Home screen after launch. It reads Settings.Secure.ANDROID_ID, stores it under the ANDROID_ID
 * preference, and saves a QBUser with that id as login and the device model as full name as the
 * current user. It then starts call_randomes to log that user into chat, and wires find_partner to
 * open Customer_Databse.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.call_randomes;
import com.galdato.randomvideochatadvice.realchatwithgirl.R;
import com.quickblox.users.model.QBUser;

public class Screen_Avail extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_avail);
        setupActionBar();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // This has to be stored before online_streamings runs, because that service reads it back
        // for its android_id query.
        PreferenceHelper.setPreference(PreferenceHelper.ANDROID_ID, androidId, this);
        QBUser user = new QBUser();
        user.setLogin(androidId);
        user.setFullName(Build.MODEL);
        UserHelper.saveCurrentUser(user);
        call_randomes.start(this, user);
        findViewById(R.id.find_partner).setOnClickListener(v -> Customer_Databse.start(this, false));
    }
}

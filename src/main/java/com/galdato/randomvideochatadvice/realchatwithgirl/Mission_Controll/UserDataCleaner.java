/*
 * Forgets the current QBUser in UserHelper and logs the shared ChatConnection out.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll;

import android.content.Context;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.UserHelper;

import unnamed.ChatConnection;

public class UserDataCleaner {
    public static void removeUserData(Context context) {
        UserHelper.saveCurrentUser(null);
        ChatConnection.getInstance().logout();
    }
}

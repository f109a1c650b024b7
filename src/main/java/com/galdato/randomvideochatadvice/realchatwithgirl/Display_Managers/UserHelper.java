/*
 * Keeps the current QBUser in a static field, in memory only, so it is gone with the process.
 * Saving null, as UserDataCleaner does, makes hasCurrentUser false.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import com.quickblox.users.model.QBUser;

public class UserHelper {
    private static QBUser currentUser;

    public static void saveCurrentUser(QBUser user) {
        currentUser = user;
    }

    public static QBUser getCurrentUser() {
        return currentUser;
    }

    public static boolean hasCurrentUser() {
        return currentUser != null;
    }
}

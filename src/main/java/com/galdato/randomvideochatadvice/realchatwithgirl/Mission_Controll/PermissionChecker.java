/*
 * Tells whether any of the given permissions is not granted to the stored Context.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll;

import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.PermissionCompat;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns at the first missing permission. With no arguments the loop never runs, and the
     * result is false, meaning nothing is lacking.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (PermissionCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}

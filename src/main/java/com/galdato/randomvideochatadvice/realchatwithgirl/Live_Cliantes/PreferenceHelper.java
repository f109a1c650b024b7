/*
 * Key constants and thin accessors over PrefStore's app_preferences file. String accessors go
 * through PrefStore, and boolean ones use its SharedPreferences directly, so both kinds live in
 * one file.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes;

import android.content.Context;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.PrefStore;

public class PreferenceHelper {
    /**
     * The tests use BUSY with the boolean accessors and COIN with the string ones ("0"). Reading a
     * key with the other type's getter makes SharedPreferences throw ClassCastException.
     */
    public static final String BUSY = "BUSY";
    public static final String COIN = "COIN";
    public static final String ANDROID_ID = "ANDROID_ID";

    public static String getPreference(String key, String defaultValue, Context context) {
        return PrefStore.getString(context, key, defaultValue);
    }

    public static void setPreference(String key, String value, Context context) {
        PrefStore.setString(context, key, value);
    }

    public static boolean getPreferenceBoolean(String key, boolean defaultValue, Context context) {
        return PrefStore.preferences(context).getBoolean(key, defaultValue);
    }

    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        PrefStore.preferences(context).edit().putBoolean(key, value).apply();
    }
}

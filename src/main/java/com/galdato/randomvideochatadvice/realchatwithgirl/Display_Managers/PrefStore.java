/*
 * Wraps the private app_preferences file that PreferenceHelper, ApiClientProvider and AdManager
 * read and write through these helpers.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but a later getString already sees the new value
        // in memory.
        preferences(context).edit().putString(key, value).apply();
    }
}

/*
 * Builds a Retrofit client for the URL_DYNAMIC_FOR_CHAT preference, falling back to the base_url
 * string resource when that key was never stored.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.content.Context;

import com.galdato.randomvideochatadvice.realchatwithgirl.R;

import retrofit2.Retrofit;

public class ApiClientProvider {
    public static Retrofit getClient(Context context) {
        return ApiProvider.getClient(PrefStore.getString(context, "URL_DYNAMIC_FOR_CHAT", context.getString(R.string.base_url)));
    }
}

/*
 * Creates Retrofit clients that share one OkHttpClient, and so its connection pool and threads,
 * parse JSON with Gson and deliver callbacks on the main thread.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.os.Handler;
import android.os.Looper;

import com.galdato.randomvideochatadvice.realchatwithgirl.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {
    private static final OkHttpClient client = new OkHttpClient();

    public static Retrofit getClient() {
        // Needs SignupErrors.onCreate to have run first, since getInstance is null before then.
        return getClient(SignupErrors.getInstance().getString(R.string.base_url));
    }

    static Retrofit getClient(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Retrofit is built on every call. Posting callbacks to the main looper lets
        // onResponse and onFailure touch views. Retrofit throws IllegalArgumentException for a
        // base URL that does not end in '/', and a stored URL_DYNAMIC_FOR_CHAT is no exception.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.os.Handler;
import android.os.Looper;

import com.galdato.randomvideochatadvice.realchatwithgirl.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {
    public static Retrofit getClient() {
        return getClient(SignupErrors.getInstance().getString(R.string.base_url));
    }

    static Retrofit getClient(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

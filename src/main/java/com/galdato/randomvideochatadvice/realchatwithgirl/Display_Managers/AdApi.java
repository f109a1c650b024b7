package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.RemoteCall;

public interface AdApi {
    @GET("settings")
    RemoteCall<Object> getAdId(@Query("app") String app);
}

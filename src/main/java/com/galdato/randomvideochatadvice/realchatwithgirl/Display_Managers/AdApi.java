/*
 * Retrofit call for GET settings?app=NAME, parsed by Gson into an untyped Object.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {
    @GET("settings")
    Call<Object> getAdId(@Query("app") String app);
}

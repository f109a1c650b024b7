/*
 * Retrofit calls for the backend's online, search and logout endpoints. Each takes the device's
 * android_id as its query and is parsed into an OnlineResponse.
 */
package unnamed;

import com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp.OnlineResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OnlineStatusApi {
    @GET("online")
    Call<OnlineResponse> online(@Query("android_id") String androidId);

    @GET("search")
    Call<OnlineResponse> search(@Query("android_id") String androidId);

    @GET("logout")
    Call<OnlineResponse> logout(@Query("android_id") String androidId);
}

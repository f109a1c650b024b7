package unnamed;

import com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp.OnlineResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OnlineStatusApi {
    @GET("online")
    RemoteCall<OnlineResponse> online(@Query("android_id") String androidId);

    @GET("search")
    RemoteCall<OnlineResponse> search(@Query("android_id") String androidId);

    @GET("logout")
    RemoteCall<OnlineResponse> logout(@Query("android_id") String androidId);
}

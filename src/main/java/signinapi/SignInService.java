package signinapi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 每日签到 API: sign-in days, rewards, the reward video and the reminder switch. No path of it
 * stands in the code; these are the paths the back-end stand-in serves.
 */
public interface SignInService {

    @GET("v2/user/day/sign/list")
    Call<JSONObject> getSignInList();

    @GET("v2/user/day/sign/info")
    Call<JSONObject> getSignInInfo();

    @GET("v2/user/day/sign/benefit/list")
    Call<JSONObject> getSignBenefitList(@Query("videoId") int videoId);

    @GET("v2/user/day/sign/video")
    Call<JSONObject> getProductVideoInfo(@QueryMap Map<String, String> params);

    @GET("v2/user/day/sign/remind")
    Call<JSONObject> getReminderStatus();

    @POST("v2/user/day/sign/remind")
    Call<JSONObject> setSignInRemind(@Query("remind") boolean remind);
}

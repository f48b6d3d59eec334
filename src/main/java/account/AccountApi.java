/*
 * Declares three Retrofit calls on relative v2 paths, each returning a JSONObject body: fetching
 * user info, checking the bound phone, and a form-encoded push-token save.
 */
package account;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {
    @GET("v2/user/info")
    Call<JSONObject> getUserInfo();

    @POST("v2/user/bind_or_relation/phone/check")
    Call<JSONObject> checkBindPhone();

    @FormUrlEncoded
    @POST("v2/index/push/android/save")
    Call<JSONObject> savePushToken(@FieldMap Map<String, String> params);
}

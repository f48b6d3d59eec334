package app.service;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 个人资料与企业信息 API. No path of it stands in the code; these are the paths the back-end
 * stand-in serves.
 */
public interface QueryApi {

    /** The enterprise info in obj, and in map the industry, scale and province lists to pick from. */
    @GET("v2/user/enterprise/info")
    Call<JSONObject> getProfile();

    /** The enterprise info as EnterpriseInfoPresenter saves it: industry is the picked id, scale its value. */
    @FormUrlEncoded
    @POST("v2/user/enterprise/info/save")
    Call<JSONObject> saveProfile(@Field("name") String name, @Field("industry") String industry,
                                 @Field("scale") String scale, @Field("address") String address,
                                 @Field("contacts") String contacts, @Field("mobile") String mobile,
                                 @Field("email") String email);

    @FormUrlEncoded
    @POST("v2/user/profile/update")
    Call<JSONObject> updateProfile(@FieldMap Map<String, String> params);
}

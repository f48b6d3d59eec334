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
 * 个人资料 API. No path of it stands in the code; these are the paths the back-end stand-in
 * serves.
 */
public interface QueryApi {

    @GET("v2/user/profile")
    Call<JSONObject> getProfile();

    @FormUrlEncoded
    @POST("v2/user/profile/save")
    Call<JSONObject> saveProfile(@Field("nickName") String nickName, @Field("sex") String sex,
                                 @Field("birthday") String birthday, @Field("company") String company,
                                 @Field("department") String department, @Field("title") String title,
                                 @Field("logo") String logo);

    @FormUrlEncoded
    @POST("v2/user/profile/update")
    Call<JSONObject> updateProfile(@FieldMap Map<String, String> params);
}

package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 账号合并接口
 */
public interface AccountMergeService {

    @FormUrlEncoded
    @POST("eqs/merge/phone/relate")
    Call<JSONObject> relatePhone(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("eqs/merge/code/request")
    Call<JSONObject> requestCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("eqs/merge/code/verify")
    Call<JSONObject> verifyCode(@Field("phone") String phone, @Field("code") String code);
}

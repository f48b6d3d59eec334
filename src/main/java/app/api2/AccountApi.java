/*
 * Declares the Retrofit endpoints for sign-in, verification codes, password changes and resets,
 * third-party binding and account lookups. Each method only builds a Call, and nothing is sent
 * until that Call is executed or enqueued. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the proxy. Every response is typed as JSONObject.
 */
package app.api2;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 账号登录/用户相关 API
 */
public interface AccountApi {

    @GET("logout")
    Call<JSONObject> logout();

    @GET("eqs/sms/token")
    Call<JSONObject> getSmsToken(@Query("phone") String phone,
                                 @Query("checkPhone") String checkPhone);

    /**
     * The int security level is sent as its decimal string. A null password field is left out of
     * the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/pwd/change")
    Call<JSONObject> changePassword(@Field("oldPwd") String oldPwd,
                                    @Field("newPwd") String newPwd,
                                    @Field("secuLevel") int secuLevel);

    /**
     * 作为指定的用户运行
     */
    @POST("eqs/runas/each")
    Call<JSONObject> runAsUser(@Query("userId") String userId);

    /**
     * 注销用户
     */
    @POST("user/account/cancel")
    Call<JSONObject> cancelAccount(@Query("userId") String userId);

    @GET("account/info")
    Call<JSONObject> getAccountInfo();

    /**
     * Every map entry becomes a form field. A null key or value makes Retrofit fail when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("eqs/relAccountByMobile")
    Call<JSONObject> relateAccountByMobile(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts to the same endpoint as checkPhoneCodeForm. Phone and code are fixed fields, and the
     * map's entries are appended after them.
     */
    @FormUrlEncoded
    @POST("eqs/check/phone/code")
    Call<JSONObject> checkPhoneCode(@Field("phone") String phone,
                                    @Field("code") String code,
                                    @FieldMap Map<String, String> additionalParams);

    @FormUrlEncoded
    @POST("eqs/pwd/retrieve4app")
    Call<JSONObject> retrievePassword(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("eqs/check/phone/code")
    Call<JSONObject> checkPhoneCodeForm(@FieldMap Map<String, String> fieldMap);

    /**
     * The two token values travel as request headers, not as form fields. A null header value is
     * omitted.
     */
    @FormUrlEncoded
    @POST("eqs/register/code")
    Call<JSONObject> sendRegisterCode(@Field("phone") String phone,
                                      @Field("type") String type,
                                      @Header("sms-token") String smsToken,
                                      @Header("sms-token-key") String smsTokenKey);

    @FormUrlEncoded
    @POST("eqs/app/wechat-mp")
    Call<JSONObject> wechatMpLogin(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("eqs/quick/login")
    Call<JSONObject> quickLogin(@FieldMap Map<String, String> fieldMap);

    /**
     * The leading slash sends this request to the host root, so any path on the base URL is
     * ignored.
     */
    @FormUrlEncoded
    @POST("/eqs/flashsdk/quick/login/tim")
    Call<JSONObject> quickLoginTim(@Field("token") String token);

    /**
     * Same endpoint and fields as verifyCode.
     */
    @FormUrlEncoded
    @POST("eqs/pwd/reset")
    Call<JSONObject> resetPassword(@Field("key") String key,
                                   @Field("newPwd") String newPwd);

    @FormUrlEncoded
    @POST("user/app/wechat-auth")
    Call<JSONObject> bindWechatAuth(@FieldMap Map<String, String> paramsMap);

    @GET("user/unbind/third")
    Call<JSONObject> unbindThirdParty(@Query("type") String type);

    @FormUrlEncoded
    @POST("eqs/reset/code")
    Call<JSONObject> sendResetCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("login")
    Call<JSONObject> login(@FieldMap Map<String, String> fieldMap);

    @GET("eqs/captcha")
    Call<JSONObject> fetchCaptcha(@Query("userName") String userName);

    @GET("eqs/detail")
    Call<JSONObject> fetchDetail(@Query("sceneId") String sceneId);

    /** LoginModel.verifyCode's call, made only by the new-password page: the key the code check gave, and the new password. */
    @FormUrlEncoded
    @POST("eqs/pwd/reset")
    Call<JSONObject> verifyCode(@Field("key") String key, @Field("newPwd") String newPwd);
}

/*
 * Declares the app's HTTP endpoints as a Retrofit service. Each method returns a Call<JSONObject>
 * that sends nothing until executed or enqueued, and it needs a JSONObject converter on the
 * Retrofit instance that builds the service. @Query values go into the URL, while @Field and
 * @FieldMap need @FormUrlEncoded and form the body.
 */
package app.resources;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A path starting with a slash replaces the base URL's path, so /v3/lp/delete keeps only the host,
 * while v3/print/delete is resolved after the base URL's last slash.
 */
public interface ApiService {
    // 删除app宣传页
    @POST("/v3/app-h5-lp/delete")
    Call<JSONObject> deleteAppH5Lp(@Query("id") long id);

    // 复制app宣传页
    @POST("/v3/app-h5-lp/copy")
    Call<JSONObject> copyAppH5Lp(@Query("id") long id);

    // 删除宣传页
    @POST("/v3/lp/delete")
    Call<JSONObject> deleteLp(@Query("id") long id);

    // 复制宣传页
    @POST("/v3/lp/copy")
    Call<JSONObject> copyLp(@Query("id") long id);

    // 激活广告回调
    @POST("v3/app-ad/callback/for/activate")
    Call<JSONObject> activateAdCallback(@Query("deviceId") String deviceId, @Query("androidId") String androidId);

    // 邀请用户
    @POST("/api/base/a/r/invite/user")
    Call<JSONObject> inviteUser(@Body RequestBody body);

    // 删除打印作品
    @POST("v3/print/delete")
    Call<JSONObject> deletePrint(@Query("id") long id);

    // 复制打印作品
    @POST("v3/print/copy")
    Call<JSONObject> copyPrint(@Query("id") long id);

    @GET("v3/scene/check/words")
    Call<JSONObject> getSceneCheckWords();

    // 删除场景
    @GET("v3/scene/delete")
    Call<JSONObject> deleteScene(@Query("id") String id);

    // 复制场景
    @GET("v3/scene/copy-scene")
    Call<JSONObject> copySceneById(@Query("id") String sceneId);

    // 上新
    @GET("v3/works/new-list")
    Call<JSONObject> getNewWorksList();

    // 搜索
    @FormUrlEncoded
    @POST("v3/works/search")
    Call<JSONObject> searchWorks(@FieldMap Map<String, String> params);

    // 获取系统参数
    @GET("v2/index/system/param")
    Call<JSONObject> getSystemParam();

    /**
     * The type argument is sent under the name model, so type "x" gives ?model=x, and a null value
     * omits the parameter.
     */
    @GET("v3/awaken/log")
    Call<JSONObject> getAwakenLog(@Query("model") String type);

    @GET("v3/scene/group/my")
    Call<JSONObject> getMyGroups(@Query("user") String userId);

    // 转移作品
    @FormUrlEncoded
    @POST("/api/v3.1/editor/transfer")
    Call<JSONObject> transferEditor(
            @Field("id") String id,
            @Field("type") String type,
            @Field("receiveUserId") String receiveUserId
    );
}

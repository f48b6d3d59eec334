/*
 * Retrofit declarations for several work features. They cover recycle-bin listing and restore, red
 * packet configuration, styles, summaries and data lists on both the scene and lp paths, and
 * app-hd prize, winner, rank and data listings. They also cover work publishing and goods order
 * detail, remark and listing. Each method only returns an unstarted Call, which the caller
 * executes or enqueues. Most parameters are URL query values, the two save methods and
 * setRedpackStyle take a prebuilt RequestBody, and publishWork sends form fields.
 */
package app.api;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Int page and id parameters are primitives, so they are always sent, while a String query
 * argument passed as null is left out of the URL by Retrofit.
 */
public interface RedpackApi {
    // 获取回收站作品列表
    @GET("v3/works/recycle/list")
    Call<JSONObject> listRecycled(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
            @Query("type") int type);

    // 查询红包数据汇总信息
    /*
     * @param sceneId id
     */
    @GET("v3/scene/redpack/data/summary")
    Call<JSONObject> h5TorviLinGetSummary(@Query("sceneId") String sceneId);

    // 查询红包数据列表
    @GET("v3/scene/redpack/data/list")
    Call<JSONObject> listRedpackData(@Query("activityId") int activityId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    // 获取红包配置信息
    /*
     * @param sceneId id
     * @param activityId 红包ID
     */
    @GET("v3/scene/redpack/config")
    Call<JSONObject> getRedpackConfig(@Query("sceneId") int sceneId,
            @Query("activityId") int activityId);

    // 组件红包样式查询
    /**
     * @param sceneId    SCENE实体ID
     * @param styleType  样式类型
     */
    @GET("v3/scene/redpack/style/by/type")
    Call<JSONObject> getRedpackStyleByType(@Query("sceneId") int sceneId,
            @Query("styleType") int styleType);


    // 保存红包组件信息
    /*
     * @param body 参数
     */
    @POST("v3/scene/redpack/save")
    Call<JSONObject> setH5RedPacketSave(@Body RequestBody body);

    // 保存红包组件信息
    /*
     * @param body 参数
     */
    @POST("v3/lp/redpack/save")
    Call<JSONObject> setRedPacketSave(@Body RequestBody body);

    // 查询红包数据列表
    @GET("v3/lp/redpack/data/list")
    Call<JSONObject> listLpRedpackData(@Query("configId") int configId,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 查询红包数据汇总信息
    @GET("v3/lp/redpack/data/summary")
    Call<JSONObject> torviLinGetSummary(@Query("configId") int configId);


    /**
     * Looks up prize information for one app-hd work by its String id, unlike the red packet
     * lookups above that take int ids.
     */
    @GET("v3/app-hd/data/prize/info")
    Call<JSONObject> getPrizeInfo(@Query("id") String id);

    /*
     * 获取作品中奖信息
     * @param id 作品ID
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    @GET("v3/app-hd/data/win/list")
    Call<JSONObject> listHdWinners(@Query("id") String id, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /*
     * 获取作品排行榜
     * @param id 作品ID
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    @GET("v3/app-hd/data/rank/list")
    Call<JSONObject> listRankData(@Query("id") String id, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /*
     * 获取作品数据列表
     * @param id 作品ID
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    @GET("v3/app-hd/data/list")
    Call<JSONObject> listHdData(@Query("id") String id, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * Sends a win code together with an int status for the given id; all three are query
     * parameters on a POST, so no body is declared.
     */
    @POST("v3/app-hd/data/mark/exchange")
    Call<JSONObject> markExchange(@Query("id") int id, @Query("winCode") String winCode,
            @Query("status") int status);

    /**
     * Reads the lp red packet configuration for a single int id with a GET, whereas
     * getRedpackConfig takes a scene id and an activity id.
     */
    @GET("v3/lp/redpack/config")
    Call<JSONObject> torviLinSetDetail(@Query("id") int id);

    /*
     * 发布作品
     * @param id 作品ID
     * @param type 作品类型
     * @param checkType 审核类型
     */
    @POST("v3/works/publish")
    @FormUrlEncoded
    Call<JSONObject> publishWork(@Field("id") String id, @Field("type") int type,
            @Field("checkType") int checkType);

    /**
     * 从回收站恢复作品
     *
     * @apiParam  {String} id - 要恢复的作品id
     */
    @POST("v3/works/recycle/revoke")
    Call<JSONObject> revokeRecycle(@Query("id") String id, @Query("type") int type);

    // 设置红包样式
    @POST("v3/scene/redpack/style/set")
    Call<JSONObject> setRedpackStyle(@Body RequestBody body);

    // 获取订单详情
    @GET("v3/lp/goods/order/detail")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    Call<JSONObject> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * Both orderNo and remark go into the query string, so the remark text is URL-encoded into the
     * address; the fixed JSON headers are added even though no body parameter is declared.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v3/lp/goods/order/remark")
    Call<JSONObject> remarkOrder(
        @Query("orderNo") String orderNo,
        @Query("remark") String remark
    );

    //获取动态商品订单列表
    @GET("v3/lp/goods/order/list")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    Call<JSONObject> listOrders(@QueryMap Map<String, String> params);
}

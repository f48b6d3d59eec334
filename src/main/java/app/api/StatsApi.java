/*
 * Retrofit declarations for a work's viewing statistics, each keyed by the work id and a worksType
 * string. Most calls select a date window through startDay and endDay strings. They return views
 * by hour, day and month, dwell and bounce figures, WeChat share targets and visitor sources, and
 * province, brand and device breakdowns. getHourData takes a single day instead, and
 * getTotalViewData and getTopLevelData take no date at all. The format of the day strings is not
 * fixed here, so callers must pass what the server expects.
 */
package app.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Although most calls are declared as POST, every argument is sent as a query parameter and none
 * carries a request body. getAllDayBaseData alone adds a userId, and setWeixinVisitorAuth passes
 * its switch as an int rather than a boolean.
 */
public interface StatsApi {

    /**
     * 获取作品总浏览数据
     */
    @POST("v3/works/stats/view/total/data")
    Call<JSONObject> getTotalViewData(@Query("id") String id, @Query("worksType") String worksType);

    /**
     * 获取作品顶部级别的统计数据
     */
    @GET("v3/works/stats/top-level/data")
    Call<JSONObject> getTopLevelData(@Query("id") String id, @Query("worksType") String worksType);

    /**
     * 获取作品某天按小时的浏览数据
     */
    @POST("v3/works/stats/view/hour/data")
    Call<JSONObject> getHourData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("day") String day);

    /**
     * 获取作品连续多天的基础数据
     */
    @POST("v3/works/stats/view/all/day/base-data")
    Call<JSONObject> getAllDayBaseData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay, @Query("userId") String userId);

    /**
     * 获取作品连续多天的综合数据
     */
    @POST("v3/works/stats/view/all/day/comp-data")
    Call<JSONObject> getAllDayCompData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获取作品按天的浏览数据
     */
    @POST("v3/works/stats/view/day/data")
    Call<JSONObject> getDayViewData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获取某时间段内的停留时长与跳出相关数据
     */
    @POST("v3/works/stats/view/time/out/data")
    Call<JSONObject> getTimeOutData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获得作品的月份浏览数据
     */
    @POST("v3/works/stats/view/month/data")
    Call<JSONObject> getMonthViewData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获取作品微信分享去向数据
     */
    @POST("v3/works/stats/weixin/share/to/data")
    Call<JSONObject> getWeixinShareToData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 设置微信访客授权
     */
    @POST("v3/works/stats/weixin/visitor/auth-set")
    Call<JSONObject> setWeixinVisitorAuth(@Query("id") String id,
            @Query("worksType") String worksType, @Query("isWxAuth") int isWxAuth);


    /**
     * 获取微信访客来源的数据
     */
    @POST("v3/works/stats/weixin/view/from/data")
    Call<JSONObject> getWeixinViewFromData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获得区域属性
     */
    @POST("v3/works/stats/province/data")
    Call<JSONObject> getProvinceData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获得品牌属性
     */
    @POST("v3/works/stats/brand/data")
    Call<JSONObject> getBrandData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);

    /**
     * 获得设备属性
     */
    @POST("v3/works/stats/device/data")
    Call<JSONObject> getDeviceData(@Query("id") String id,
            @Query("worksType") String worksType, @Query("startDay") String startDay,
            @Query("endDay") String endDay);
}

/*
 * Declares the Retrofit endpoints for orders, renewals, coupons and delivery addresses. Most calls
 * pass plain query or form values. One takes a loose query map, and one posts a whole JSONObject
 * as its body.
 */
package app.api2;

import java.util.Map;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Body;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 订单相关 API
 */
public interface OrderApi {

    /**
     * Each map value is turned into query text with toString, so numbers and strings both work. A
     * null key or value fails the request build.
     */
    @GET("orders/popByVisits")
    Call<JSONObject> listPopOrdersByVisits(@QueryMap Map<String, Object> params);

    @GET("v2/renewal/goods/list")
    Call<JSONObject> getRenewalGoods();

    /**
     * Any null argument is dropped from the query rather than sent empty.
     */
    @GET("orders/take_coupon")
    Call<JSONObject> takeCoupon(@Query("couponId") String couponId,
                                @Query("platform") String platform,
                                @Query("device") String device);
    // 我的收货地址列表
    @GET("v2/user/collection/address/list")
    Call<JSONObject> listAddresses();

    // 我的收货地址删除
    @GET("v2/user/collection/address/delete")
    Call<JSONObject> deleteAddress(@Query("id") int addressId);

    // 我的收货地址保存
    @POST("v2/user/collection/address/save")
    Call<JSONObject> saveAddress(@Query("id") int addressId,
                                 @Query("provinceId") int provinceId,
                                 @Query("cityId") int cityId,
                                 @Query("districtId") int districtId,
                                 @Query("name") String name,
                                 @Query("mobile") String mobile,
                                 @Query("remark") String remark);
    /**
     * Takes no arguments, so the request does not name the renewal being cancelled.
     */
    @GET("v2/renewal/goods/cancel")
    Call<JSONObject> cancelRenewal();

    /**
     * All four values are form fields, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("orders/create")
    Call<JSONObject> createOrder(@Field("wxopCode") String wxopCode, @Field("appId") String appId, @Field("fileUrl") String fileUrl, @Field("name") String name);

    @FormUrlEncoded
    @POST("orders/order/delete")
    Call<JSONObject> deleteOrder(@Field("token") String token);

    @GET("orders/all/orders")
    Call<JSONObject> queryAllOrders();

    @GET("orders/order/by/id")
    Call<JSONObject> queryOrderById(@Query("id") int id);

    @GET("orders/order/by/name")
    Call<JSONObject> queryOrderByName(@Query("url") String url);

    @GET("orders/order/link")
    Call<JSONObject> queryOrderLink(@Query("pathHint") String pathHint, @Query("siteProfileId") String siteProfileId);

    @GET("orders/orders/by/sort")
    Call<JSONObject> queryOrdersBySort(@Query("replace") String replace, @Query("data") int data);

    @GET("orders/orders/by/type")
    Call<JSONObject> queryOrdersByType(@Query("target") String target, @Query("replacement") int replacement);

    @FormUrlEncoded
    @POST("orders/order/remove")
    Call<JSONObject> removeOrder(@Field("wxaOrAppKey") String wxaOrAppKey);

    /**
     * This body is a JSONObject rather than a RequestBody, so it is written by the Retrofit
     * instance's request-body converter instead of being sent as built.
     */
    @POST("orders/json/submit")
    Call<JSONObject> submitOrderJson(@Body JSONObject body);
}

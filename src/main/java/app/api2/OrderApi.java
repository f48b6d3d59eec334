package app.api2;

import java.util.Map;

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
     * Each value is turned into text by the converter, by default toString(), and Retrofit throws
     * on a null key or value.
     */
    @GET("orders/popByVisits")
    Call<JSONObject> listPopOrdersByVisits(@QueryMap Map<String, Object> params);

    @GET("v2/renewal/goods/list")
    Call<JSONObject> getRenewalGoods();

    /**
     * Retrofit leaves out any of these parameters that is passed as null.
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
    @GET("v2/renewal/goods/cancel")
    Call<JSONObject> cancelRenewal();
}

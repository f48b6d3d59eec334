package shop.goods;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 支付服务 API: pay orders and records, payment QR codes and results, balance, Alipay binding and
 * transfer, and company authentication. No path of it stands in the code; these are the paths
 * the back-end stand-in serves.
 */
public interface EnterpriseService {

    @GET("pay/orders")
    Call<JSONObject> getPayOrders(@QueryMap Map<String, String> params);

    @GET("pay/records")
    Call<JSONObject> getPayRecords(@QueryMap Map<String, String> params);

    @GET("pay/detail")
    Call<JSONObject> getPayDetail(@Query("key") String key);

    @GET("pay/qrcode")
    Call<JSONObject> getPayQrcodeInfo(@QueryMap Map<String, String> params);

    @GET("pay/result")
    Call<JSONObject> getPayResult(@Query("id") String id);

    @FormUrlEncoded
    @POST("pay/order/coupon/create")
    Call<JSONObject> createCouponPayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pay/order/yeepay/create")
    Call<JSONObject> createYiBaoPayOrder(@FieldMap Map<String, String> params);

    @GET("pay/account/balance")
    Call<JSONObject> getAccountBalance();

    @GET("pay/account/balance")
    Call<JSONObject> getAccountBalance(@Query("specificUserId") String specificUserId);

    @GET("pay/alipay/bind")
    Call<JSONObject> bindAlipayAccount(@Query("appId") String appId, @Query("oauthCode") String oauthCode);

    @GET("pay/alipay/user")
    Call<JSONObject> getAlipayUserInfo(@Query("appId") String appId);

    @GET("pay/alipay/auth")
    Call<JSONObject> getAlipayAuthInfo(@QueryMap Map<String, String> params);

    @GET("pay/alipay/transfer")
    Call<JSONObject> transferToAlipay(@Query("appId") String appId, @Query("amount") String amount);

    @GET("pay/company/auth")
    Call<JSONObject> getCompanyAuth(@Query("id") long id, @Query("companyId") String companyId);
}

package api;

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
 * 优惠券与权益 API: coupons, benefits and the app rating report. No path of it stands in the
 * code; these are the paths the back-end stand-in serves.
 */
public interface QueryApi {

    @GET("v2/user/coupon/list")
    Call<JSONObject> coupons(@Query("type") int type, @Query("source") int source,
                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("v2/user/coupon/detail")
    Call<JSONObject> couponById(@Query("key") String key);

    @GET("v2/user/benefit/summary")
    Call<JSONObject> benefits();

    @GET("v2/user/benefit/list")
    Call<JSONObject> benefitList(@Query("benefitType") int benefitType, @Query("status") int status,
                                 @Query("showFlag") int showFlag);

    @GET("v2/user/benefit/voucher/list")
    Call<JSONObject> benefitVouchers(@Query("status") int status, @Query("pageNo") int pageNo,
                                     @Query("pageSize") int pageSize);

    @POST("v2/user/benefit/voucher/exchange")
    Call<JSONObject> exchangeVoucher(@Query("id") String id);

    @FormUrlEncoded
    @POST("v2/user/praise/report")
    Call<JSONObject> reportPraise(@Field("praiseType") String praiseType);
}

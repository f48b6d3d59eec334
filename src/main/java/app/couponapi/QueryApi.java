package app.couponapi;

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
 * 领券 API. No path of it stands in the code; these are the paths the back-end stand-in serves.
 */
public interface QueryApi {

    @FormUrlEncoded
    @POST("v2/user/coupon/receive")
    Call<JSONObject> receiveCoupon(@Field("couponId") String couponId);

    @GET("v2/user/coupon/fetch")
    Call<JSONObject> fetchCoupon(@Query("id") String id);
}

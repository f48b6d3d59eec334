/*
 * Retrofit endpoints: a GET looks up a prize by code, and a POST exchanges a code within an
 * activity, both sending query parameters.
 */
package app.res3;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrizeApi {
  @GET("v3/app-hd/prize/by/code") Call<JSONObject> getPrizeByCode(@Query("code") String code);

  @POST("v3/app-hd/prize/exchange") Call<JSONObject> exchangePrize(@Query("activityId") long activityId,
      @Query("code") String code);
}

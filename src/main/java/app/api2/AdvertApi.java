/*
 * Two ad-list lookups by media ids. Both paths start with a slash, so they resolve from the host
 * root, and a null product is dropped from the query.
 */
package app.api2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告 API
 */
public interface AdvertApi {

    @GET("/iom/advert/find-adlist-bymediaids-forapp")
    Call<JSONObject> findAdListForApp(@Query("mediaIds") String mediaIds, @Query("product") String product);

    @GET("/iom/advert/find-adlist-bymediaids")
    Call<JSONObject> findAdList(@Query("mediaIds") String mediaIds);
}

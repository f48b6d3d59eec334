/*
 * Declares the Retrofit endpoints for landing pages, templates, groups, skins and the goods shown
 * on them. Reads take query parameters. Page creation and goods saving send a RequestBody built by
 * the caller, with query maps carrying extra parameters beside it.
 */
package app.api2;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 落地页及商品相关 API
 */
public interface LandingPageApi {

    @GET("v3/lp/goods/delete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<JSONObject> deleteGoods(@Query("spuId") String spuId);

    @GET("v3/lp/goods/count")
    Call<JSONObject> countGoods();

    @GET("v3/app-h5-lp/group/my")
    Call<JSONObject> getMyGroup(@Query("subUser") String subUser);

    @GET("v3/skin/list")
    Call<JSONObject> getSkinList();

    /**
     * A Content-Type header is declared, so Retrofit sends the body with that media type instead
     * of the RequestBody's own.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/lp/goods/save")
    Call<JSONObject> saveGoods(@Body RequestBody body);

    /**
     * Each array element becomes its own spuIds parameter, so {1, 2} yields spuIds=1&spuIds=2.
     * Null elements are skipped.
     */
    @GET("v3/lp/goods/detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<JSONObject> getGoodsDetails(@Query("spuIds") Long[] ids);

    @GET("v3/lp/template/list")
    Call<JSONObject> listTemplates(@Query("bizType") int bizType,
                                   @Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize);

    @GET("v3/lp/template/detail")
    Call<JSONObject> getTemplateDetail(@Query("templateId") long templateId);

    /**
     * Map entries are appended as query parameters next to the JSON body. A null key or value in
     * the map fails the request build.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/lp/create")
    Call<JSONObject> createPage(@QueryMap Map<String, String> params, @Body RequestBody body);

    @GET("v3/lp/group/my")
    Call<JSONObject> listGroupsByUser(@Query("userId") String userId,
                                      @Query("bizType") int bizType);

    /**
     * onSell is sent as the text true or false.
     */
    @GET("v3/lp/goods/update-status")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<JSONObject> updateGoodsStatus(@Query("spuId") String spuId,
                                       @Query("onSell") boolean onSell);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v3.1/form/page/save")
    Call<JSONObject> saveFormPage(@QueryMap Map<String, String> params, @Body RequestBody body);

    @GET("v3/lp/goods/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<JSONObject> listGoods(@QueryMap Map<String, String> params);

    /**
     * No Content-Type is declared here, so the body goes out with whatever media type the caller
     * gave the RequestBody.
     */
    @POST("v3/h5/page/create")
    Call<JSONObject> createH5Page(@QueryMap Map<String, String> queryParams, @Body RequestBody body);
}

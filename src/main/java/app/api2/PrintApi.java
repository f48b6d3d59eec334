/*
 * Declares the Retrofit endpoints for ebooks, print pages, covers, elements, shapes and image
 * tools. Calls with JSON bodies declare a Content-Type header, so the RequestBody built by the
 * caller is sent as application/json. One element lookup marks its request as cacheable.
 */
package app.api2;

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
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 印刷品相关 API
 */
public interface PrintApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/ebooks/create")
    Call<JSONObject> createEbook(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/ebooks/publish")
    Call<JSONObject> publishEbook(@Body RequestBody body);

    /**
     * The two long ids are sent as decimal text, and a null path is dropped from the query.
     */
    @GET("v3/print/cover/pure/set")
    Call<JSONObject> setCoverPath(@Query("printId") long printId,
                                  @Query("path") String path,
                                  @Query("pageId") long pageId);

    @FormUrlEncoded
    @POST("v3/ebooks/preview/setting")
    Call<JSONObject> setPreviewSetting(@Field("ebookId") String ebookId,
                                       @Field("properties") String properties);

    @GET("v3/print/nine_image_template ")
    Call<JSONObject> getNineImageTemplate(@Query("type") int type);

    @GET("v3/app-product/poster/list")
    Call<JSONObject> listPosterProducts(@Query("count") int count, @Query("type") int type);

    /**
     * The id is substituted into the path segment, so 42 gives v3/print/element/42.
     */
    @GET("v3/print/element/{id}")
    Call<JSONObject> getElement(@Path("id") long id);

    @GET("v3/print/shape/list")
    Call<JSONObject> listShapes();

    @GET("v3/print/cover/is-mark")
    Call<JSONObject> isCoverMarked(@Query("printId") long printId);

    /**
     * This POST has only query parameters, so Retrofit sends an empty body.
     */
    @POST("v3/print/template/save")
    Call<JSONObject> saveTemplate(@Query("id") long id,
                                  @Query("templateId") long templateId);

    @GET("v3/print/change/text")
    Call<JSONObject> getChangeText();

    @GET("v3/print/random/")
    Call<JSONObject> getRandomPrint(@Query("categoryId") long categoryId);

    /**
     * sourceId goes in the query, while the JSON body carries the batch contents.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/print/batch/create")
    Call<JSONObject> createBatch(@Query("sourceId") long sourceId, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v3.1/print/page/save")
    Call<JSONObject> savePrintPage(@QueryMap Map<String, String> params, @Body RequestBody body);

    /**
     * The leading slash resolves this path from the host root instead of under the base URL's
     * path.
     */
    @FormUrlEncoded
    @POST("/m/print/matting/mattingV1")
    Call<JSONObject> matteImage(@Field("url") String url);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/print/save_nine_image")
    Call<JSONObject> saveNineImage(@Body RequestBody body);

    /**
     * The Cache-Control request header accepts a cached response up to 600 seconds old, plus up to
     * 600 more seconds once stale. This only takes effect if the OkHttp client has a cache
     * configured.
     */
    @GET("v3/print/element/for/template/{printId}")
    @Headers("Cache-Control: public,max-age=600,max-stale=600")
    Call<JSONObject> getElementsForTemplate(@Path("printId") long printId);
}

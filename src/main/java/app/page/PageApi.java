/*
 * Retrofit service for page endpoints. It fetches an element template by id, and saves or creates
 * pages by posting a JSON body with extra query parameters. Each call returns the raw reply as a
 * JSONObject.
 */
package app.page;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PageApi {
    @GET("v3/app-h5-lp/element/tpl/{id}")
    Call<JSONObject> getElementTemplate(
            @Path("id") int templateId
    );

    /**
     * Both POST calls declare JSON content and accept headers; the caller supplies the serialized
     * RequestBody.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/v3.1/long/page/save")
    Call<JSONObject> savePage(
            @QueryMap Map<String, String> queryParams,
            @Body RequestBody body
    );

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("v3/app-h5-lp/create")
    Call<JSONObject> createLandingPage(
            @QueryMap Map<String, String> queryParams,
            @Body RequestBody body
    );
}

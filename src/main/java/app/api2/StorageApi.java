/*
 * Declares the Retrofit endpoints for three tasks: getting a token from the cos endpoint,
 * reporting a token failure by trace id, and saving file info as form fields.
 */
package app.api2;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StorageApi {

    @GET("v3/cos/token")
    Call<JSONObject> getCosToken(@Query("type") int typeApplyCos);

    @FormUrlEncoded
    @POST("v2/file/info/save")
    Call<JSONObject> saveFileInfo(@FieldMap Map<String, String> map);

    /**
     * This POST has only query values, so it is sent with an empty body.
     */
    @POST("v3/cos/token/error")
    Call<JSONObject> reportTokenError(@Query("traceId") String traceId,
                                      @Query("error") String error);
}

/*
 * Retrofit declarations for listing and deleting collected data entries under two path families,
 * app-h5-lp and lp. Each method only builds a Call, and every argument, even on the POST methods,
 * travels as a URL query parameter.
 */
package app.api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DataApi {

    @POST("v3/app-h5-lp/data/delete")
    Call<JSONObject> deleteData(@Query("id") String id, @Query("dataIds") String dataIds);

    /**
     * start and end are sent as given, and each entry of params is added as a further query
     * parameter.
     */
    @GET("v3/app-h5-lp/data/export/list")
    Call<JSONObject> listExportData(@Query("id") String id, @Query("start") int start,
            @Query("end") int end, @QueryMap Map<String, String> params);

    @GET("v3/lp/data/export/list")
    Call<JSONObject> listLpExportData(@Query("id") String id, @Query("start") int start,
            @Query("end") int end, @QueryMap Map<String, String> params);

    @POST("v3/lp/data/delete")
    Call<JSONObject> deleteLpData(@Query("id") String id, @Query("dataIds") String dataIds);

}

/*
 * Declares four Retrofit endpoints, each returning a Call of JSONObject: two GETs, taking query or
 * path parameters, and two POSTs taking a raw request body, with saveTeamTag also declaring JSON
 * content and accept headers.
 */
package app.videoapi;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApi {

    @GET("v3/video/user/detail")
    Call<JSONObject> getVideoDetail(@Query("id") long vid, @Query("type") int type);

    @POST("v3/video/crop/upload")
    Call<JSONObject> uploadVideoCrop(@Body RequestBody requestBody);

    @GET("v3/base-teams/team/tag/list/{id}")
    Call<JSONObject> getTeamTagList(@Path("id") int id);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/base-teams/team/tag/save")
    Call<JSONObject> saveTeamTag(@Body RequestBody requestBody);

}

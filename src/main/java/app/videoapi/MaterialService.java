package app.videoapi;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 素材接口
 */
public interface MaterialService {

    @GET("v3/base-teams/team/tag/list/{id}")
    Call<JSONObject> getTeamTagList(@Path("id") int id);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/base-teams/team/tag/save")
    Call<JSONObject> saveTeamTag(@Body RequestBody requestBody);
}

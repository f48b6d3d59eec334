package app.api2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 通用接口: the user's video works.
 */
public interface CommonService {

    @GET("v3/video/my-new")
    Call<JSONObject> listMyVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("device") int device);
}

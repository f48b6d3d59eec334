/*
 * Declares the Retrofit endpoints for videos, virtual-man generation, transitions, styles and
 * templates. Virtual-man work is started with a body, then polled by task id or checked by a list
 * of ids. Several lists page with pageNo and pageSize. The nested helper supplies default paging
 * for getTransitions from a flag mask.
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
 * 视频相关 API
 */
public interface VideoApi {

    @GET("v3/video/user/detail")
    Call<JSONObject> getUserVideoDetail(@Query("id") long id,
                                        @Query("type") int type);

    @POST("v3/video/virtual/man/generate/check")
    Call<JSONObject> checkVirtualManGenerate(@Query("ids") String ids);

    @GET("v3/video/transition/list")
    Call<JSONObject> getTransitions(@Query("type") int type,
                                    @Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize);

    @POST("v3/video/copy")
    Call<JSONObject> copyVideo(@Query("videoId") long videoId);

    /**
     * The ids travel as a single string value, and queryScore is sent as true or false.
     */
    @GET("v3/video/render/query/batch")
    Call<JSONObject> queryRenderBatch(@Query("videoIds") String ids,
                                      @Query("queryScore") boolean queryScore);

    @GET("v3/video/detail")
    Call<JSONObject> getVideoDetail(@Query("videoId") long videoId);

    @POST("v3/video/virtual/man/generate")
    Call<JSONObject> generateVirtualMan(@Body RequestBody body);

    @POST("v3/video/delete")
    Call<JSONObject> deleteVideo(@Query("videoId") long videoId);

    @GET("v3/skin/style/list")
    Call<JSONObject> getStyleList(@Query("type") String type,
                                  @Query("pageNo") int pageNo,
                                  @Query("pageSize") int pageSize);

    @GET("v3/video/virtual/man/list")
    Call<JSONObject> listVirtualMen(@Query("type") int type,
                                    @Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize);

    @GET("v3/video/template/detail/ae")
    Call<JSONObject> getAeTemplateDetail(@Query("templateId") long templateId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v3.1/video/save")
    Call<JSONObject> saveVideo(@QueryMap Map<String, String> params, @Body RequestBody body);

    @GET("v3/video/virtual/man/progress")
    Call<JSONObject> getVirtualManProgress(@Query("taskId") String taskId);

    @GET("v3/video/virtual/man/benefit")
    Call<JSONObject> getVirtualManBenefit();

    @GET("v3/video/virtual/man/detail")
    Call<JSONObject> getVirtualManDetail(@Query("ids") String ids);

    /**
     * No Content-Type header is declared, so the body keeps the caller's media type. The three
     * query values are sent alongside it.
     */
    @POST("v3/video/save-as-selfie")
    Call<JSONObject> saveAsSelfie(@Body RequestBody body,
                                  @Query("templateId") long templateId,
                                  @Query("worksType") String worksType,
                                  @Query("type") String type);

    /**
     * Static helper that fills in omitted getTransitions arguments. It holds no state.
     */
    final class VideoApiDefaults {
        public static Call getTransitions(VideoApi videoApi, int type, int pageNo, int pageSize, int flags, Object marker) {
            // A non-null marker is rejected, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransitions");
            }
            // Bit 2 of flags forces pageNo to 1, and bit 4 forces pageSize to 100. For example,
            // flags 6 calls getTransitions(type, 1, 100), while flags 0 passes pageNo and pageSize
            // through unchanged.
            return videoApi.getTransitions(type, (flags & 2) != 0 ? 1 : pageNo, (flags & 4) != 0 ? 100 : pageSize);
        }
    }

    /**
     * Uses the same transition list path as getTransitions but sends only type, with no paging
     * parameters.
     */
    @GET("v3/video/transition/list")
    Call<JSONObject> getVideoByType(@Query("type") int type);
}

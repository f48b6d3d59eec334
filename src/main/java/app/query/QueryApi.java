package app.query;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 数据查询 API: template categories and search, the statistics of the user's works, and deleting a
 * message. No path of it stands in the code; these are the paths the back-end stand-in serves.
 */
public interface QueryApi {

    @GET("v3/template/category/list")
    Call<JSONObject> getCategories();

    @GET("v3/template/search")
    Call<JSONObject> search(@QueryMap Map<String, Integer> query);

    @GET("v3/stats/list")
    Call<JSONObject> getStats();

    @GET("v3/stats/summary")
    Call<JSONObject> getSummary();

    /** Deletes the message (MessageListPresenter.deleteMessage: its id, and its type for deletion). */
    @FormUrlEncoded
    @POST("v2/user/msg/delete")
    Call<JSONObject> queryByNameAndType(@Field("ids") String name, @Field("type") int type);
}

package app.stats;

import androidx.annotation.NonNull;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.query.QueryApi;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds two services from ApiClient. Every load method builds one Call and passes it, together
 * with the callback, to enqueue2.
 */
public class StatsPresenter extends BaseModel {

    private QueryApi statsApi;
    private AppApiService dataApi;

    public StatsPresenter() {
        // Both services are obtained here in the constructor, so they are ready before any load
        // method runs.
        statsApi = ApiClient.getService(QueryApi.class);
        dataApi = ApiClient.getService(AppApiService.class);
    }

    /**
     * 调用服务端
     *
     * @param callback 回调
     */
    public void loadStats(JsonCallback callback) {
        Call<JSONObject> call = statsApi.getStats();
        enqueue2(call, callback);
    }

    /**
     * @param pageNo     页数
     * @param read       是否已读
     * @param pageSize   条数
     * @param statsRange 状态范围
     * @param callback   回调
     */
    public void loadStatsRange(int pageNo, boolean read, int pageSize, int statsRange,
        @NonNull JsonCallback callback) {
        // Arguments go to listNewMessages in the same order as this method's parameters: pageNo,
        // read, pageSize, statsRange.
        Call<JSONObject> call = dataApi.listNewMessages(
            pageNo, read, pageSize, statsRange
        );
        enqueue2(call, callback);
    }


    /**
     * 调用服务端
     *
     * @param callback 请求回调
     */
    public void loadSummary(@NonNull JsonCallback callback) {
        Call<JSONObject> call = statsApi.getSummary();
        enqueue2(call, callback);
    }


    /**
     * 调用服务端
     * @param id 标识
     * @param type 类型
     * @param callback 请求回调
     */
    public void loadByIdAndType(String id, int type, @NonNull JsonCallback callback) {
        // This request is markMessagesRead, sent with the given id and type.
        Call<JSONObject> call = dataApi.markMessagesRead(id, type);
        enqueue2(call, callback);
    }

    /**
     * 调用服务端
     * @param name 名字
     * @param type 类型
     * @param callback 回调
     */
    public void loadByNameAndType(@NonNull String name, int type, @NonNull  JsonCallback callback) {
        Call<JSONObject> call = statsApi.queryByNameAndType(name, type);
        enqueue2(call, callback);
    }
}

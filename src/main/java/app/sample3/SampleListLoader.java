/*
 * Data layer for the sample list page: the constructor obtains an AppApiService from ApiClient.
 * Each method builds one Retrofit call and hands it with the caller's JsonCallback to the
 * inherited enqueue2, so results arrive only through that callback.
 */
package app.sample3;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import org.json.JSONObject;

import retrofit2.Call;

/**
 *
 * 页面model,只进行数据操作
 *
 */
public class SampleListLoader extends BaseModel {

    private AppApiService api;

    public SampleListLoader() {
        api = ApiClient.getService(AppApiService.class);
    }

    /**
     * @param keyword 关键词
     * @param callback
     */
    public void loadSampleByKeyword(String keyword, JsonCallback callback) {
        // Sends the id through the service's deleteFavorites call; the presenter reads code 200 in
        // the reply as collected.
        Call<JSONObject> c = api.deleteFavorites(keyword);
        enqueue2(c, callback);
    }

    /**
     * 加载分页数据
     *
     * @param categoryId
     * @param pageNo 当前页
     * @param pageSize 每页数量
     * @param callback
     */
    public void loadSamplePage(int categoryId, int pageNo, int pageSize, JsonCallback callback) {
        Call<JSONObject> c = api.listFavorites(categoryId, pageNo, pageSize);
        enqueue2(c, callback);
    }

}

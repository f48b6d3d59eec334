/*
 * Wraps one paged request: the constructor obtains an AppApiService from ApiClient, and
 * loadSampleDetail builds a call by topic id, works id, page number and page size, then hands it
 * with the callback to the inherited enqueue2.
 */
package app.normeto;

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
public class NormeToLoader extends BaseModel {

    private AppApiService api;

    public NormeToLoader() {
        api = ApiClient.getService(AppApiService.class);
    }

    /**
     * 获取对应的LD模板样式分页
     * @param topicId
     * @param worksId
     * @param pageNo
     * @param pageSize
     */
    public void loadSampleDetail(int topicId, long worksId, int pageNo, int pageSize, JsonCallback callback) {
        Call<JSONObject> c = api.getChannelPageRecommendByWorks(topicId, worksId, pageNo, pageSize);
        enqueue2(c, callback);
    }

}

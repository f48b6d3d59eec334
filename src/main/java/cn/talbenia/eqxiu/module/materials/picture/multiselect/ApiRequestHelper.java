/*
 * Model that fetches a category's detail by id through the shared API client. It hands the call
 * and the caller's JSON callback to the base model's enqueue, so the callback receives the result.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

public class ApiRequestHelper extends BaseModel {
    private AppApiService apiService;

    /**
     * The service proxy is created once here and reused by every fetchData call.
     */
    public ApiRequestHelper() {
        apiService = ApiClient.getService(AppApiService.class);
    }

    public void fetchData(String id, JsonCallback callback) {
        enqueue(apiService.getCategoryDetail(id), callback);
    }
}

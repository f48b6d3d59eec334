/*
 * Wraps three asynchronous requests for the splash screen, each enqueued on the caller's
 * JsonCallback. They are the ad activation call with app id and key, the system parameter fetch,
 * and account info from the passport service. Both API services are created when the model is
 * constructed.
 */
package cn.talbenia.childlike.splash;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.resources.ApiService;

import app.net.ApiClient;
import app.net.JsonCallback;

import app.api2.AccountApi;

/**
 * 启动页Model
 */
public class SplashModel extends BaseModel {

    private ApiService api = ApiClient.getService(ApiService.class);
    private AccountApi configApi = ApiClient.createPassportService(AccountApi.class);

    public void postParams(String appId, String appKey, JsonCallback
            callback) {
        api.activateAdCallback(appId, appKey).enqueue(callback);
    }

    public void fetchConfig(JsonCallback callback) {
        api.getSystemParam().enqueue(callback);
    }

    public  void fetchFeatureConfig(JsonCallback callback){
        configApi.getAccountInfo().enqueue(callback);
    }
}

/*
 * Model that keeps three services from ApiClient. Each method wraps one request in enqueue2 with
 * the caller's callback. Three of the fetch methods send the same ad list request.
 */
package app.banner2;

import app.api2.AppApiService;
import app.api2.AdvertApi;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.resources.ApiService;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import okhttp3.RequestBody;

public class RemoteApi extends BaseModel {

    private AppApiService uploadService = ApiClient.getService(AppApiService.class);
    /**
     * Unlike the other two, this service comes from createIomService, and it is used for all three
     * ad list fetches.
     */
    private AdvertApi tokenService = ApiClient.createIomService(AdvertApi.class);
    private ApiService bannerService = ApiClient.getService(ApiService.class);

    public void fetchByToken(String token, JsonCallback callback) {
        enqueue2(uploadService.getAppVersion(token), callback);
    }

    /**
     * fetchById, fetchByKey and fetchByUrl differ only in name: each passes its argument and the
     * fixed code "0236" to findAdListForApp.
     */
    public void fetchById(String id, JsonCallback callback) {
        enqueue2(tokenService.findAdListForApp(id, "0236"), callback);
    }

    public void fetchByKey(String key, JsonCallback callback) {
        enqueue2(tokenService.findAdListForApp(key, "0236"), callback);
    }

    public void fetchByUrl(String url, JsonCallback callback) {
        enqueue2(tokenService.findAdListForApp(url, "0236"), callback);
    }

    public void uploadBody(RequestBody body, JsonCallback callback) {
        enqueue2(bannerService.inviteUser(body), callback);
    }

}

/*
 * Thin wrapper over four AppApiService calls, each enqueued through BaseModel's enqueue2 with the
 * caller's JsonCallback: loadByCode adds a subscription, loadByType cancels one, loadById fetches
 * a mall product detail, loadByName fetches showker info.
 */
package cn.talbenia.childlike.webview;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class WorkModel extends BaseModel {
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void loadByCode(String code,JsonCallback callback){
        enqueue2(api.addSubscription(code),callback);
    }

    public void loadByType(String type,JsonCallback callback){
        enqueue2(api.cancelSubscription(type),callback);
    }

    public void loadById(long id,JsonCallback callback){
        enqueue2(api.getMallProductDetail(id),callback);
    }

    public void loadByName(String name,JsonCallback callback){
        enqueue2(api.getShowkerInfo(name),callback);
    }

}

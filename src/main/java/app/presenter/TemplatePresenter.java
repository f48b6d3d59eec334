/*
 * Requests the app's advert list from AdvertApi and passes the response to the caller's
 * JsonCallback through enqueue2.
 */
package app.presenter;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AdvertApi;
import app.net.ApiClient;
import app.net.JsonCallback;

public class TemplatePresenter extends BaseModel {
    /**
     * The service is created once, when the presenter is constructed.
     */
    private AdvertApi api = ApiClient.createIomService(AdvertApi.class);

    public void loadAds(String needResolution, JsonCallback callback) {
        enqueue2(api.findAdListForApp(needResolution, "0236"), callback);
    }
}

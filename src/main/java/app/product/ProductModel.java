/*
 * Sends favorite-related requests through the shared AppApiService, each enqueued with enqueue2 so
 * the caller's JsonCallback receives the result.
 */
package app.product;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class ProductModel extends BaseModel {

    private AppApiService service = ApiClient.getService(AppApiService.class);

    public void loadByStringId(String id, JsonCallback callback) {
        // Long.parseLong throws NumberFormatException before any request is made if id is not a
        // decimal long.
        enqueue2(service.addFavorite(Long.parseLong(id)), callback);
    }

    public void loadById(long id, JsonCallback callback) {
        enqueue2(service.checkFavorite(id), callback);
    }

    public void loadByCode(String code, JsonCallback callback) {
        enqueue2(service.deleteFavorites(code), callback);
    }
}

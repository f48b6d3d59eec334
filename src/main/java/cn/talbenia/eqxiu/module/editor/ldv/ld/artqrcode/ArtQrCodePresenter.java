/*
 * Issues network requests through an AppApiService obtained once per instance from ApiClient,
 * handing each request with its caller's callback to the inherited enqueue.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.net.LoadingJsonCallback;

public class ArtQrCodePresenter extends BaseModel {
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void getArtQrCodeDetail(long id, JsonCallback callback) {
        // The long id is narrowed to int for this call, so only its low 32 bits are sent.
        enqueue(this.api.getMallCategory((int) id), callback);
    }

    public void searchArtQrCode(long id, int page, int pageSize, int orderType, String keyword, int filterType, String filter, int scope, JsonCallback callback) {
        enqueue(this.api.listFilteredProducts(id, page, pageSize, orderType, keyword, filterType, filter, scope), callback);
    }

    public void getPrintElementForQrCode(long id, LoadingJsonCallback callback) {
        // The id goes as its decimal string, with the fixed values 2 and 0 alongside.
        enqueue(this.api.verifyMallProduct(String.valueOf(id), 2, 0), callback);
    }

    public void getNormeTo(long id, JsonCallback callback) {
        enqueue(this.api.getPrintQrcodeElement(id), callback);
    }
}

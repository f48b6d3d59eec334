package cn.talbenia.eqxiu.module.editor.menu.artfont;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class ArtFontModel extends BaseModel {

    /**
     * The service is obtained once, when the model is built, and serves every request it
     * sends.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * Sends the art style list request; the result, success or failure, goes to the given
     * callback.
     */
    public void loadArtFonts(int page, int pageSize, JsonCallback callback) {
        enqueue(api.listArtStyles(page, pageSize), callback);
    }
}

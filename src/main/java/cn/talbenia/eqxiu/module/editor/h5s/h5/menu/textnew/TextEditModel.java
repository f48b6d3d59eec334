/*
 * Wraps the API service call dealMemberProduct for a font id, queuing the request through enqueue2
 * so the given JsonCallback receives the reply.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

public class TextEditModel extends BaseModel {
    private AppApiService editApi = ApiClient.getService(AppApiService.class);

    public void loadFont(int fontId, JsonCallback jsonCallback) {
        enqueue2(editApi.dealMemberProduct(fontId), jsonCallback);
    }
}

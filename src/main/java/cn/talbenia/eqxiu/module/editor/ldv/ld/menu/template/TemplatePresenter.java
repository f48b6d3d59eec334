/*
 * Fetches one page of a channel's recommended works by passing the built service request and the
 * caller's callback to the inherited enqueue.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class TemplatePresenter extends BaseModel {

    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * The four numbers are passed through unchanged, in this order, as the request's arguments.
     */
    public void loadLdTemplates(int page, long id, int pageIndex, int pageSize, JsonCallback callback) {
        enqueue(api.getChannelPageRecommendByWorks(page, id, pageIndex, pageSize), callback);
    }
}

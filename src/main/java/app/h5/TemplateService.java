/*
 * Model behind TemplatePresenter. Version lookups are queued asynchronously through AppApiService
 * with enqueue2 and a JsonCallback. Template bodies are fetched synchronously through TemplateApi,
 * so the fetch methods block the calling thread and are called from doInBackground.
 */
package app.h5;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import java.io.IOException;

import app.api2.AppApiService;
import app.net.JsonCallback;

public class TemplateService extends BaseModel {
    private AppApiService service;
    private TemplateApi templateApi;

    public TemplateService() {
        service = app.net.ApiClient.getService(AppApiService.class);
        templateApi = app.net.ApiClient.createService(TemplateApi.class, 2);
    }

    public void loadH5Template(JsonCallback callback) {
        enqueue2(service.getSceneTplNewVersion(), callback);
    }

    public void loadLpTemplate(JsonCallback callback) {
        enqueue2(service.getH5LpTemplateVersion(), callback);
    }

    public String fetchH5Template(String version) throws IOException {
        // execute() blocks until the response arrives; in Retrofit, body() is null for a
        // non-successful HTTP status.
        return templateApi.fetchH5Template(version).execute().body();
    }

    public String fetchLpTemplate(String version) throws IOException {
        return templateApi.fetchLsTemplate(version).execute().body();
    }
}

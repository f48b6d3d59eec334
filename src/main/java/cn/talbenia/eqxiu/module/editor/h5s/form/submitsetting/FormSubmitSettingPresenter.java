/*
 * Wraps three form-submission endpoints of AppApiService. Each public method builds a request and
 * passes it, with the caller's JsonCallback, to the inherited enqueue, so results reach the caller
 * only through that callback and never as a return value.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.Map;

public class FormSubmitSettingPresenter extends BaseModel {

    private AppApiService submitService;

    /**
     * The service is fetched once here and reused by every request this instance sends.
     */
    public FormSubmitSettingPresenter() {
        submitService = ApiClient.getService(AppApiService.class);
    }

    public void getSubmitSetting(String id, JsonCallback callback) {
        enqueue(submitService.getLpConfigSetting(id), callback);
    }

    public void saveSubmitSettings(Map<String, String> params, JsonCallback callback) {
        enqueue(submitService.setLpConfig(params), callback);
    }

    public void examineForm(String id, JsonCallback callback) {
        // The second argument is a fixed 9 on every call; only the id comes from the caller.
        enqueue(submitService.examineWorks(id, 9), callback);
    }
}

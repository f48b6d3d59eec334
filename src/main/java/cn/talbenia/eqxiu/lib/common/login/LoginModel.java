/*
 * Thin data layer for login and account requests: each method forwards its arguments to a single
 * endpoint on one of two service proxies and hands the call with the caller's callback to
 * BaseModel's enqueue2. The passport-service AccountApi serves most methods, and the general
 * AppApiService serves the rest. The only state is the two proxies, created when the model is
 * constructed. register is the exception: it reads a stored channel code, marks registration as in
 * progress in preferences, and enqueues its call directly.
 */
package cn.talbenia.eqxiu.lib.common.login;

import app.api2.AccountApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.PreferenceUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import java.util.Map;

public class LoginModel extends BaseModel {
    /**
     * Two different clients: the general API service here and the passport service below, so each
     * method's host depends on which field it uses.
     */
    private AppApiService accountApi = ApiClient.getService(AppApiService.class);
    private AccountApi dataApi = ApiClient.createPassportService(AccountApi.class);

    public void submitForm(String value1, String value2, Map<String, String> form, JsonCallback callback) {
        enqueue2(dataApi.checkPhoneCode(value1, value2, form), callback);
    }

    public void submitParams(Map<String, String> params, JsonCallback callback) {
        enqueue2(dataApi.relateAccountByMobile(params), callback);
    }

    public void fetchByKey(String key, JsonCallback callback) {
        enqueue2(dataApi.runAsUser(key), callback);
    }

    public void fetchByToken(String token, JsonCallback callback) {
        enqueue2(dataApi.runAsUser(token), callback);
    }

    public void fetchByPair(String value1, String value2, JsonCallback callback) {
        enqueue2(dataApi.getSmsToken(value1, value2), callback);
    }

    public void fetchCurrentUser(JsonCallback callback) {
        enqueue2(accountApi.getOperators(), callback);
    }

    public void submitFourFields(String field1, String field2, String field3, String field4, JsonCallback callback) {
        enqueue2(dataApi.sendRegisterCode(field1, field2, field3, field4), callback);
    }

    public void register(String email, String password, JsonCallback callback) {
        // Falls back to the given default when no channel code has been stored.
        String openinstallChannel = PreferenceUtils.getPermanentString("open_instal_channel_code", "");
        // The flag is set before the request goes out, so it stays set whether or not registration
        // succeeds.
        PreferenceUtils.putCommBoolean("is_register_process", true);
        // Enqueued straight on the call rather than through enqueue2, unlike every other method
        // here.
        accountApi.registerAdCallback(email, password, openinstallChannel).enqueue(callback);
    }

    public void updateInfo(Map<String, String> data, JsonCallback callback) {
        enqueue2(dataApi.quickLogin(data), callback);
    }

    public void verifyCode(String code, String phone, JsonCallback callback) {
        enqueue2(dataApi.verifyCode(code, phone), callback);
    }

    public void postMap(Map<String, String> data, JsonCallback callback) {
        enqueue2(dataApi.wechatMpLogin(data), callback);
    }

    public void fetchCaptcha(String userName, JsonCallback callback) {
        enqueue2(dataApi.fetchCaptcha(userName), callback);
    }

    public void fetchDetail(String sceneId, JsonCallback callback) {
        enqueue2(dataApi.fetchDetail(sceneId), callback);
    }

    public void fetchOperators(String shareSceneId, JsonCallback callback) {
        enqueue2(accountApi.setPassword(shareSceneId), callback);
    }
}

/*
 * Issues the login-related network calls. WeChat login and WeChat binding go through the account
 * service, while the registration call goes through the general app service. Each method only
 * enqueues its request, so results arrive asynchronously in the caller's JsonCallback.
 */
package app.login;

import java.util.Map;

import app.api2.AccountApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.PreferenceUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class LoginModel extends BaseModel {

    private AccountApi userApi;
    private AppApiService authApi;

    public LoginModel() {
        userApi = ApiClient.createPassportService(AccountApi.class);
        authApi = ApiClient.getService(AppApiService.class);
    }

    public void registerAccount(String deviceInfo,
                                String deviceId,
                                JsonCallback callback) {
        String channelCode = PreferenceUtils.getPermanentString("open_instal_channel_code", "");
        // The flag is stored before the request is queued, so it stays set even when the call
        // later fails.
        PreferenceUtils.putCommBoolean("is_register_process", true);
        authApi.registerAdCallback(deviceInfo, deviceId, channelCode).enqueue(callback);
    }

    public void bindWechat(Map<String, String> params, JsonCallback callback) {
        userApi.bindWechatAuth(params).enqueue(callback);
    }

    public void wechatLogin(Map<String, String> params, JsonCallback callback) {
        userApi.wechatMpLogin(params).enqueue(callback);
    }
}

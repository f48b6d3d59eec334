/*
 * Requests password-reset codes: one by email and one by SMS to a mobile number, each reported
 * back to a ForgetPwdView. Each request first checks the network and only shows a toast when it is
 * offline. Otherwise it hands the request to LoginModel with a LoadingJsonCallback tied to this
 * presenter.
 */
package cn.talbenia.eqxiu.lib.common.login.forgetpwd;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.login.LoginModel;

import java.util.HashMap;
import java.util.Map;

import app.net.LoadingJsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.util.NetworkUtils;
import app.util.ViewUtils;

import app.config2.StringIds;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView, LoginModel> {
    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }

    public void requestEmailCode(@NonNull String email) {
        // When offline, the method returns after the toast and never calls the view, so the screen
        // gets no success or error callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        // The posted map holds only the email key.
        model.postMap(map, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject data) {
                view.onEmailCodeSent(data);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                // The base error handling runs first, and then the view shows a fixed retry
                // message.
                super.onError(response);
                view.showError("数据加载失败，请重新尝试");
            }
        });
    }


    public void requestSmsCode(@NonNull String mobilePhone) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error);
            return;
        }
        // No onError override is given here, so SMS failures get only the default
        // LoadingJsonCallback handling and no view call.
        model.fetchCaptcha(mobilePhone, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                view.onSmsCodeSent(jsonObject);
            }
        });
    }
}

/*
 * Retrofit callback for JSONObject responses that turns HTTP outcomes into onSuccess, onError and
 * onFinish hooks. Results are dropped when the owning presenter's view is detached. A 1002 body
 * code only shows its message, 401 clears the session and logs out, and 500 shows a toast unless
 * the cached request came from the iom endpoint. On some early-return paths onFinish is not
 * called.
 */
package app.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import app.util.ViewUtils;

import account.AccountManager;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对JsonObject类型的返回值封装过的Callback
 *
 */

public abstract class JsonCallback implements Callback<JSONObject> {

    /**
     * May be null, in which case results are delivered without any attachment check.
     */
    protected BasePresenter ownerPresenter;

    /**
     * Set from the body's "code" (0 when absent) before onSuccess, so subclasses can read it
     * there.
     */
    protected int resultCode;

    public JsonCallback(BasePresenter view) {
        this.ownerPresenter = view;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {
        // Returning here skips both onError and onFinish.
        if (ownerPresenter != null && !ownerPresenter.isViewAttached()) {
            return;
        }
        onError(null);
        onFinish();
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        if (ownerPresenter != null && !ownerPresenter.isViewAttached()) {
            return;
        }
        if (response == null) {
            onError(null);
        } else {
            if (response.code() == 200) {

                JSONObject resultJson = response.body();
                // A null body also covers JsonResponseConverter returning null for unparsable
                // JSON.
                if (resultJson == null || TextUtils.isEmpty(resultJson.toString())) {
                    onError(null);
                } else {
                    try {
                        resultCode = resultJson.optInt("code");
                        // Code 1002 shows the message as a toast and calls neither onSuccess nor
                        // onError; onFinish still runs.
                        if (resultCode == 1002) {
                            ViewUtils.showToast(resultJson.getString("msg"));
                        } else {
                            if (ownerPresenter != null && !ownerPresenter.isViewAttached()) {
                                return;
                            }
                            onSuccess(resultJson);
                        }
                    } catch (JSONException e) {
                        // Catches a missing "msg" as well as a JSONException thrown from
                        // onSuccess, so both end in onError(response).
                        Logger.error(e);
                        onError(response);
                    }
                }
            } else {
                // 忽略日志上报请求的失败
                if (response.raw() != null && response.raw().toString().contains("datalog.scene.example")) {
                    return;
                } else {
                    int code = response.code();
                    // 401 Unauthorized
                    if (code == 401) {
                        // Logout and clearing of common preferences happen only when a session id
                        // exists, so repeated 401s do not repeat them.
                        if (SessionCookies.hasJsessionId()) {
                            SessionCookies.clearJsessionId();
                            AccountManager.getInstance().logout();
                            PreferenceUtils.clearComm();
                        }
                    } else if (code == 500) {
                        // A 500 whose cached request was to the iom URL returns silently, with no
                        // onError or onFinish.
                        if (response.raw() != null && response.raw().cacheResponse() != null
                                && response.raw().cacheResponse().request().url().toString().contains("http://iom-api.scene.example/iom")) {
                            return;
                        } else {
                            ViewUtils.showToast("服务器异常,请稍后重试");
                        }
                    }
                    onError(response);
                }
            }
        }
        onFinish();
    }

    /**
     * 接口调用成功
     */
    protected abstract void onSuccess(@NonNull JSONObject response) throws JSONException;


    /**
     * @param response 为null : 接口报错<br/>
     */
    protected void onError(Response<JSONObject> response) {

    }

    /**
     * 调用完成
     */
    protected void onFinish() {

    }
}

/*
 * Handles WeChat sign-in and account binding. Each public method checks connectivity, sends the
 * authorization code through LoginModel, reads the JSON reply and reports to LoginView. A login
 * reply that marks a registration also starts a follow-up registration call. Without a network,
 * only a message is shown and no request is made.
 */
package app.login;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    public void loginByWechatCode(String code) {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", "YOUR_WX_APP_ID");
            params.put("code", code);
            model.wechatLogin(params, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject o) {
                    // optInt yields 0 when code is missing, which matches neither 200 nor 110540
                    // and so ends in onLoginError.
                    int errorCode = o.optInt("code");
                    String msg = o.optString("msg");
                    try {
                        if (errorCode == 200) {
                                if (o.has("map")) {
                                    JSONObject actionObj = o.optJSONObject("map");
                                    //是否有_register_的action，判断用户是否是新用户
                                    if (actionObj.has("action") && actionObj.optString("action").contains("_register_")) {
                                        // Both flags are stored and the registration call is
                                        // started, but onLoginSuccess follows at once without
                                        // waiting for that call.
                                        PreferenceUtils.putCommBoolean("new_user_gift", true);
                                        PreferenceUtils.putCommBoolean("is_phone_register", true);
                                        grantNewUserGift();
                                    }
                                }
                                view.onLoginSuccess(o);
                        } else if (errorCode == 110540) {
                            // For code 110540 the map object is parsed into a LoginActionBean and
                            // passed to onNeedVerify; a missing map falls back to onLoginError.
                            JSONObject json = o.optJSONObject("map");
                            if (json != null) {
                                LoginActionBean bean = JsonUtils.fromJson(json.toString(), LoginActionBean.class);
                                view.onNeedVerify(bean);
                            } else {
                                view.onLoginError(msg);
                            }
                        } else {
                            view.onLoginError(msg);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply or notifying the view is reported
                        // as a login error with the server message.
                        view.onLoginError(msg);
                    }
                }

                @Override
                protected void onError(Response<JSONObject> response) {
                    view.onLoginError(null);
                }
            });
        } else {
            ViewUtils.showMessage("网络连接异常");
        }
    }

    public void bindWechatCode(String code) {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", "YOUR_WX_APP_ID");
            params.put("code", code);
            model.bindWechat(params, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject o) {
                    try {
                        // getInt throws when code is missing or not numeric, which lands in the
                        // catch and reports onBindError.
                        int errorCode = o.getInt("code");
                        // Only a 200 reply with a map object reaches the view; any other code
                        // produces no view callback at all.
                        if (errorCode == 200 && o.optJSONObject("map") != null) {
                            view.onBindSuccess(o.optJSONObject("map"));
                        }
                    } catch (Exception e) {
                        view.onBindError();
                    }
                }

                @Override
                protected void onError(Response<JSONObject> response) {
                    view.onBindError();
                }
            });
        } else {
            ViewUtils.showMessage("网络连接异常");
        }
    }

    private void grantNewUserGift() {
        // Sends device info and id for the registration step; the success body is ignored, and
        // failures are left to JsonCallback's own onError.
        model.registerAccount(ScreenUtils.getDeviceInfo(), ScreenUtils.getDeviceId(), new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject jsonObject) {

            }
        });
    }

    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }
}

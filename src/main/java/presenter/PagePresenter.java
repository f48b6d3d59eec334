/*
 * Sends PageView's requests through ApiRepository and turns each JSON reply into one view call.
 * Each method passes an anonymous callback built with this presenter, and every success branch
 * reads the reply's code and treats 200 as success. Where onError is overridden, it runs the base
 * handling first and then reports failure to the view.
 */
package presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiRepository;

import app.net.JsonCallback;
import app.net.LoadingJsonCallback;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PagePresenter extends BasePresenter<PageView, ApiRepository> {
    @Override
    protected ApiRepository createModel() {
        // Supplies a fresh ApiRepository each time it is called.
        return new ApiRepository();
    }

    public void loadUserInfo(String userId) {

        model.fetchByNameAsync(userId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFailure();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                try {
                    // getInt throws when code is missing or not numeric; the catch then shows
                    // failure, as for a non-200 code.
                    int code = obj.getInt("code");
                    if (code == 200) {
                        view.showData(obj);
                    } else {
                        view.showFailure();
                    }
                } catch (Exception e) {
                    view.showFailure();
                }
            }
        });
    }

    public void checkCode(String category, String phone) {
        model.fetchPair(category, phone, new LoadingJsonCallback(this) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                // Network or HTTP errors pass null, so the view must handle a missing message.
                view.showMessage(null);
            }

            @Override
            protected void onSuccess(@NonNull JSONObject obj) {
                // optInt gives 0 and optString an empty string for absent keys, so a missing code
                // or obj falls through to showMessage with the reply's msg.
                int code = obj.optInt("code");
                String url = obj.optString("obj");
                if (code == 200 && !StringUtils.isEmpty(url)) {
                    view.showResult(url);
                } else {
                    String msg = obj.optString("msg");
                    view.showMessage(msg);
                }
            }
        });
    }

    public void sendVerifyCode(String name) {
        model.fetchByToken(name, new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showErrorMessage(null);
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                // The obj string is forwarded to whichever view method is chosen, and is empty
                // when absent.
                String param = obj.optString("obj");
                int count = obj.optInt("code");
                if (count == 200) {
                    view.showSuccessMessage(param);
                } else if (count == 120313) {
                    view.showCaptchaRequired(param);
                } else {
                    view.showErrorMessage(param);
                }
            }
        });
    }

    public void checkAccount(String account) {
        // The account string is posted unchanged as the JSON body; with no onError override, a
        // failed request triggers no view method here.
        model.postJsonAsync(account, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                try {
                    int code = obj.getInt("code");
                    if (code == 200) {
                        view.showSuccess();
                    } else {
                        view.showCheckFailure();
                    }
                } catch (JSONException e) {
                    view.showCheckFailure();
                }
            }
        });
    }
}

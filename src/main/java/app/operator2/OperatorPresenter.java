/*
 * Drives an operator screen from requests on CloudRequester and maps each JSON response to one
 * view call. A response succeeds only when its code field equals 200. Any other code, or a
 * JSONException, takes the failure path. Verification is two chained requests: checkAndVerify's
 * call must answer 200 before verifyOperator's request is sent, and only a second 200 reaches
 * showVerifySuccess.
 */
package app.operator2;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean;

import app.net.JsonCallback;
import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OperatorPresenter extends BasePresenter<OperatorView, CloudRequester> {
    @Override
    protected CloudRequester createModel() {
        return new CloudRequester();
    }

    public void loadOperatorList() {
        model.queryAll(new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Example: code 200 with two operators in list shows the has-operator state.
                    // Code 200 with an empty list, or code 500, shows the no-operator state.
                    if (response.getInt("code") == 200) {
                        // The TypeToken captures the generic List<OperatorBean> type so the list
                        // string can be parsed into beans.
                        Type type = new TypeToken<List<OperatorBean>>() {}.getType();
                        List<OperatorBean> list = JsonUtils.fromJsonType(response.optString("list"), type);
                        if (list.size() > 0) {
                            view.showHasOperator();
                        } else {
                            view.showNoOperator();
                        }
                    } else {
                        view.showNoOperator();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showNoOperator();
                }
            }
        });
    }

    public void checkAndVerify(String orderId) {
        model.queryRemove(orderId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // Unlike loadOperatorList, a transport error here also reports verification
                // failure.
                view.showVerifyFailure();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        // Success chains into the second request instead of reporting success
                        // directly.
                        verifyOperator();
                    } else {
                        view.showVerifyFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showVerifyFailure();
                }
            }
        });
    }

    public void verifyOperator() {
        model.queryProfile(new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showVerifyFailure();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        view.showVerifySuccess();
                    } else {
                        view.showVerifyFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showVerifyFailure();
                }
            }
        });
    }
}

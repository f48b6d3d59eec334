/*
 * Sends an old and a new password through the CloudRequester's queryPage and reports the JSON
 * reply to a PasswordView. A code of 200 shows a success toast and then calls onPasswordChanged;
 * any other code shows the server's msg as a toast and leaves the view untouched. A transport
 * error runs the base callback's handling first and then calls onRequestError.
 */
package app.password;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.net.JsonCallback;
import app.operator2.CloudRequester;
import app.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PasswordPresenter extends BasePresenter<PasswordView, CloudRequester> {
    @Override
    protected CloudRequester createModel() {
        return new CloudRequester();
    }

    public void changePassword(final String oldPassword, final String newPassword){
        model.queryPage(oldPassword, newPassword, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestError();
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // getInt throws when code is missing or not numeric; that exception is only
                    // printed, so the view receives neither callback and no toast appears.
                    int code = json.getInt("code");
                    String msg = json.optString("msg");

                    if (code == 200) {
                        ViewUtils.showToast("密码修改成功");
                        view.onPasswordChanged();
                    } else {
                        ViewUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Connects the profile edit screen to account loading and profile updates. bindAccountListener
 * asks AccountManager for account info and forwards a loaded account to the view. updateProfile
 * sends the edited fields through ProfileModel and maps the response code to a toast or an error
 * message.
 */
package app.profile;

import account.AccountManager;

import app.common.view.EmptyLoadingView;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;

import java.util.Map;

import org.json.JSONObject;

public class ProfileEditPresenter extends BasePresenter<ProfileEditView,ProfileModel> {

    @Override
    protected ProfileModel createModel() {
        return new ProfileModel();
    }

    /**
     * Each call requests the account again and reports it to the view.
     */
    public void bindAccountListener() {
        AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {

                @Override
                public void onAccountLoaded(Account account) {
                    super.onAccountLoaded(account);
                    // The view may already be null when the callback runs, so every branch checks
                    // it before use.
                    if (view == null) {
                        return;
                    }

                    view.onAccountLoaded(account);

                }

                @Override
                public void onAccountLoadFailed() {
                    super.onAccountLoadFailed();
                    dismissLoading();

                }
            });
    }

    public void updateProfile(Map<String, String> params) {
        model.updateProfile(params, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject t) {
                    // optInt yields 0 when code is missing, which falls through to the failure
                    // toast branch.
                    int code = t.optInt("code");
                    if (code == 200) {
                        if (view == null) {
                            return;
                        }
                        view.showToast("更新成功");
                    } else if (code == 120313) {
                        // For code 120313, the text of the obj field is passed to showErrorMessage
                        // instead of a toast.
                        String obj = t.optString("obj");
                        if (view == null) {
                            return;
                        }
                        view.showErrorMessage(obj);
                    } else {

                        if (view == null) {
                            return;
                        }
                        view.showToast("更新失败");

                    }
                }
            });
    }
}

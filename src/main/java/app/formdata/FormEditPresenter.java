/*
 * Drives a FormDataView through four ProductApi requests: copying a form, submitting a field map,
 * loading items for a scene and state, and logging in. Each request takes an anonymous
 * JsonCallback built with this presenter, whose handlers pass the reply to one view method.
 * submitForm and login check NetworkUtils first and, when offline, only toast without sending
 * anything. A successful login also fetches account details before the view is told.
 */
package app.formdata;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.module.work.formdata.view.FormDataView;

import account.AccountManager;

import app.common.view.EmptyLoadingView;
import app.net.JsonCallback;
import app.resource.StringIds;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import form.model.ProductApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FormEditPresenter extends BasePresenter<FormDataView, ProductApi> {
    public static final String TAG = "a";

    @Override
    protected ProductApi createModel() {
        return new ProductApi();
    }

    public void copyForm(String sceneId, String groupId) {
        model.requestCode(sceneId, groupId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // The reply is forwarded whatever its code, so the view gets failed and successful
                // copies through the same method.
                view.onShareResult(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onEmptyData();
            }
        });
    }

    /**
     * Non-200 codes are dropped silently, and there is no onError override, so on failure this
     * presenter makes no view call.
     */
    public void submitForm(@NonNull Map<String, String> map) {
        if (NetworkUtils.isNetworkAvailable()) {
            model.fetchFilters(map, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject response) {
                    try {
                        if (response.getInt("code") == 200) {
                            view.onDeleteResult(response);
                        }
                    } catch (JSONException e) {
                        Logger.errorTaggedThrowable(TAG, "", e);
                    }
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    public void deleteFormItem(String sceneId, int state) {
        // Sends sceneId and state to loadPagedList. A reply of any code goes to onDetailLoaded,
        // while a failed request only hides the loading indicator.
        model.loadPagedList(sceneId, state, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.onDetailLoaded(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideLoading();
            }
        });
    }

    public void login(@NonNull String acc, @NonNull String pwd) {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> map = new HashMap<>();
            map.put("username", acc);
            map.put("password", pwd);
            model.searchByMap(map, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject response) {
                    try {
                        // Loading is dismissed before the reply is inspected, so every branch
                        // below, including the null-reply return, leaves it hidden.
                        view.dismissLoading();
                        if (response == null) {
                            return;
                        }
                        int code = response.getInt("code");
                        // Only 200 counts as success. Codes 1003, 1004, 1005 and 1007 each show
                        // their own StringIds toast, and any other code, say 500, falls through to
                        // login_failed.
                        switch (code) {
                            case 200:
                                // onSaveResult(null) fires only once onAccountLoaded runs. If the
                                // account fetch fails, the view gets no callback from this
                                // presenter.
                                AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {
                                    @Override
                                    public void onAccountLoaded(Account account) {
                                        super.onAccountLoaded(account);
                                        view.onSaveResult(null);
                                    }

                                    @Override
                                    public void onAccountLoadFailed() {
                                        super.onAccountLoadFailed();
                                    }
                                });
                                break;
                            case 1003:
                                ViewUtils.showToast(StringIds.user_not_exist);
                                break;
                            case 1004:
                                ViewUtils.showToast(StringIds.password_error);
                                break;
                            case 1005:
                                ViewUtils.showToast(StringIds.try_again);
                                break;
                            case 1007:
                                ViewUtils.showToast(StringIds.user_stoped);
                                break;
                            default:
                                ViewUtils.showToast(StringIds.login_failed);
                                break;
                        }
                    } catch (Exception e) {
                        view.dismissLoading();
                        ViewUtils.showToast(StringIds.login_failed);
                    }
                }

                @Override
                protected void onError(Response<JSONObject> response) {
                    // Unlike the other onError handlers in this class, super.onError is not
                    // called, so the failure only dismisses loading.
                    view.dismissLoading();
                }
            });
        } else {
            // Offline, no request is made. Loading is still dismissed so the view ends in the same
            // state as on the online paths.
            view.dismissLoading();
            ViewUtils.showToast(StringIds.network_error);
        }
    }
}

/*
 * Backs a FormDataListView with ProductApi requests: submitting field maps, three updates that
 * report through onDataSaved, loading the form list, logging in, six paged loaders and a recharge
 * check. Each request takes an anonymous JsonCallback built with this presenter, and its handlers
 * turn the reply into a single view call. All paged loaders share onDataLoaded and
 * onRequestFailed, so the callback alone does not say which endpoint answered. login delegates its
 * 200 case to refreshAccount, so a successful login and an explicit refresh both end in
 * onSaveResult(null).
 */
package app.formdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.module.work.formdata.view.FormDataListView;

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

public class FormManagePresenter extends BasePresenter<FormDataListView, ProductApi> {
    public static final String TAG = "f";

    @Override
    protected ProductApi createModel() {
        return new ProductApi();
    }

    /**
     * Same flow as FormEditPresenter.submitForm. Offline it shows a toast and sends nothing, and
     * only a 200 reply reaches onDeleteResult; other codes and failed requests make no view call
     * here.
     */
    public void submitFormData(@NonNull Map<String, String> map) {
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

    /**
     * deleteForm, updateFormTitle and saveFormName differ only in the ProductApi call
     * (checkStatus, unbindAccount, requestFlags). Each passes the raw reply to onDataSaved without
     * checking its code, and each calls onRefreshStart when the request fails.
     */
    public void deleteForm(String formId, String workId) {
        model.checkStatus(formId, workId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.onDataSaved(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRefreshStart();
            }
        });
    }

    public void updateFormTitle(String id, String title) {
        model.unbindAccount(id, title, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.onDataSaved(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRefreshStart();
            }
        });
    }

    public void saveFormName(String id, String title) {
        model.requestFlags(id, title, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.onDataSaved(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRefreshStart();
            }
        });
    }

    /**
     * Requests the list through fetchConfig, which takes no arguments. A 200 code goes to
     * onListSaved, and any other code or request error goes to onListEmpty.
     */
    public void loadFormList() {
        if (NetworkUtils.isNetworkAvailable()) {
            model.fetchConfig(new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject response) {
                    try {
                        if (response.getInt("code") == 200) {
                            view.onListSaved(response);
                        } else {
                            view.onListEmpty();
                        }
                    } catch (JSONException e) {
                        // A reply with no numeric code is only logged, so the view gets neither
                        // onListSaved nor onListEmpty.
                        Logger.errorTagged(TAG, e.getMessage());
                    }
                }

                @Override
                protected void onError(Response<JSONObject> response) {
                    // super.onError is not called here, so the failure shows only through
                    // onListEmpty.
                    view.onListEmpty();
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    /**
     * Mirrors FormEditPresenter.login but hands the 200 case to refreshAccount. Loading is
     * dismissed first, so every handled outcome clears it.
     */
    public void login(@NonNull String acc, @NonNull String pwd) {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> map = new HashMap<>();
            map.put("username", acc);
            map.put("password", pwd);
            model.searchByMap(map, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject response) {
                    try {
                        view.dismissLoading();
                        if (response == null) {
                            return;
                        }
                        // getInt throws on a missing code, and the catch turns that into
                        // login_failed. For example, {"code":1004} shows password_error and
                        // {"code":42} shows login_failed.
                        int code = response.getInt("code");
                        switch (code) {
                            case 200:
                                refreshAccount();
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
                    // A failed request only dismisses loading, with no toast and no super.onError
                    // call.
                    view.dismissLoading();
                }
            });
        } else {
            view.dismissLoading();
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    /**
     * pageSize and pageIndex go to loadUserItems unchecked. The paged loaders below follow the
     * same reply handling against other endpoints, some without a page size.
     */
    public void loadFormPage(String sceneId, int pageSize, int pageIndex) {
        model.loadUserItems(sceneId, pageSize, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                // optInt returns 0 instead of throwing when code is missing or not numeric, so
                // such a reply takes the onRequestFailed branch.
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }

    public void loadFormItem(String sceneId, int pageIndex) {
        // Uses loadPaged with no page size; the reply handling is identical to loadFormPage.
        model.loadPaged(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }

    public void loadFormRecords(String sceneId, int pageSize, int pageIndex) {
        // Same handling as loadFormPage, but the request goes to loadShared.
        model.loadShared(sceneId, pageSize, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }

    public void removeFormField(String sceneId, int pageIndex) {
        // Loads a page through loadSharedPage and reports it exactly like the other paged loaders;
        // no removal request is made here.
        model.loadSharedPage(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }

    /**
     * Called by login on code 200 and usable on its own. onSaveResult(null) fires only after
     * AccountManager reports the account loaded, and a failed load gives the view no callback.
     */
    public void refreshAccount() {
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
    }

    /**
     * The code is not checked: the branch depends only on whether the reply carries a map object.
     * Missing flags default to false, so {"map":{"turnToRecharge":true}} yields
     * setRefreshState(true, false). A reply without map, or a failed request, hides the list
     * loading instead.
     */
    public void checkRechargeRequired(String formId, int pageIndex) {
        model.loadItemsByType(formId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                JSONObject map = response.optJSONObject("map");
                if (map != null) {
                    boolean turnToRecharge = map.optBoolean("turnToRecharge", false);
                    boolean replaceSmsValid = map.optBoolean("replaceSmsValid", false);
                    view.setRefreshState(turnToRecharge, replaceSmsValid);
                } else {
                    view.hideListLoading();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.hideListLoading();
            }
        });
    }

    public void loadFormSummary(String sceneId, int pageIndex) {
        // Loads through loadUserPage with the shared onDataLoaded and onRequestFailed handling.
        model.loadUserPage(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }

    public void loadFormStats(String sceneId, int pageSize, int pageIndex) {
        // Loads through loadCollect with a page size; the handling matches the other paged
        // loaders.
        model.loadCollect(sceneId, pageSize, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                if (code == 200) {
                    view.onDataLoaded(response);
                } else {
                    view.onRequestFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }
        });
    }
}

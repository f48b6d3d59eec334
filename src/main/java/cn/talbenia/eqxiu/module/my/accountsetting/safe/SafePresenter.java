/*
 * Drives the account security screen. Each public method starts one request through the
 * CloudRequester model and turns its asynchronous reply into a call on the attached SafeView.
 * Replies are JSON, and most handlers treat a code of 200 as success and anything else as failure.
 * The ResultBean-based handlers also treat a body that cannot be parsed as a failure with a null
 * result. The base presenter supplies both the model built by createModel and the view, and each
 * method can be called on its own in any order.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import account.AccountManager;

import app.operator2.CloudRequester;
import app.common.view.EmptyLoadingView;
import app.net.JsonCallback;
import app.net.LoadingJsonCallback;
import app.util.JsonUtils;

public class SafePresenter extends BasePresenter<SafeView, CloudRequester> {

    @Override
    protected CloudRequester createModel() {
        return new CloudRequester();
    }

    public void listenAccountChange() {
        // Account info is fetched asynchronously, and a load failure is reported as
        // onAccountChanged rather than as an error message. Both paths first run the base loading
        // view's own handling.
        AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {
            @Override
            public void onAccountLoaded(Account account) {
                super.onAccountLoaded(account);
                // The callback can run when no view is attached, and returning early keeps the
                // reply from reaching a null view.
                if (view == null) {
                    return;
                }
                view.onAccountLoaded(account);
            }

            @Override
            public void onAccountLoadFailed() {
                super.onAccountLoadFailed();
                if (view == null) {
                    return;
                }
                view.onAccountChanged();
            }
        });
    }

    public void queryVerifyStatus() {
        model.queryRecent(new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showMessage("获取认证状态失败");
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // optInt yields 0 when code is missing, which falls to the else branch; there,
                // optString yields an empty string when msg is missing, so an empty message is
                // shown.
                if (jsonObject.optInt("code") == 200) {
                    // On success the status integer is read from obj, and it is 0 if obj is
                    // absent.
                    int status = jsonObject.optInt("obj");
                    view.onVerifyStatus(status);
                } else {
                    String msg = jsonObject.optString("msg");
                    view.showMessage(msg);
                }
            }
        });
    }

    public void verifyPhone(String message, String uuid) {
        model.bindAccount(message, uuid, new LoadingJsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onVerifyFail(null);
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // The body is parsed into a raw ResultBean. A null bean, meaning a body that could
                // not be mapped, is reported as a failure with no result, so the view must accept
                // null.
                ResultBean bean = JsonUtils.fromJsonObject(jsonObject, ResultBean.class);
                if (bean == null) {
                    view.onVerifyFail(null);
                    return;
                }

                if (bean.getCode() == 200) {
                    view.onVerifySuccess(bean);
                } else {
                    view.onVerifyFail(bean);
                }
            }
        });
    }

    public void bindQq() {
        model.queryFollow("qq", new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                if (view == null) {
                    return;
                }
                view.onQqBindFail();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    if (view == null) {
                        return;
                    }
                    // Only code 200 calls onQqBindSuccess, and any other code produces no view
                    // call. A missing or non-integer code makes getInt throw, and that is reported
                    // as onQqBindFail.
                    if (jsonObject.getInt("code") == 200) {
                        view.onQqBindSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onQqBindFail();
                }
            }
        });
    }

    public void bindWeixin() {
        model.queryFollow("weixin", new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                if (view == null) {
                    return;
                }
                view.onWeixinBindFail();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    if (view == null) {
                        return;
                    }
                    if (jsonObject.getInt("code") == 200) {
                        view.onWeixinBindSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view == null) {
                        return;
                    }
                    view.onWeixinBindFail();
                }
            }
        });
    }

    public void saveSafeSettings(JSONObject setting, Map<String, String> params) {
        // Sends the settings object together with the extra params. The reply is handled like
        // verifyPhone's: onUpdateSuccess for code 200, and onUpdateFail otherwise, with null on a
        // transport error or a body that cannot be parsed.
        model.submitWithParams(setting, params, new LoadingJsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onUpdateFail(null);
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                ResultBean resultBean = JsonUtils.fromJsonObject(jsonObject, ResultBean.class);
                if (resultBean == null) {
                    view.onUpdateFail(null);
                    return;
                }

                if (resultBean.getCode() == 200) {
                    view.onUpdateSuccess(resultBean);
                } else {
                    view.onUpdateFail(resultBean);
                }
            }
        });
    }

    public void changePhone(String message, String uuid) {
        model.queryInfo(message, uuid, new LoadingJsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onChangePhoneFail(null);
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // ResultBean.class alone carries no type arguments, so the TypeToken passes the
                // full generic type and lets the third slot be read as an Account for
                // onChangePhoneSuccess.
                ResultBean<?, ?, Account> resultBean = (ResultBean<?, ?, Account>)JsonUtils.fromJsonObjectType(jsonObject, new TypeToken<ResultBean<?, ?, Account>>() {}.getType());
                if (resultBean == null) {
                    view.onChangePhoneFail(null);
                    return;
                }

                if (resultBean.getCode() == 200) {
                    view.onChangePhoneSuccess(resultBean);
                } else {
                    view.onChangePhoneFail(resultBean);
                }
            }
        });
    }

}

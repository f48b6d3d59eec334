/*
 * Switches per-form and per-scene flags on the server and reads their state back for a
 * ShowDataView, all through ProductApi. Four of the toggles share one shape. A null reply, a
 * non-200 code, a missing code or a failed request all lead to a single fallback view method, and
 * only a 200 reply reaches the success method. Two reads fetch map.formPush and pass it to
 * setEditable, and checkSmsRemind reports an int from obj, falling back to 0. Each request uses an
 * anonymous JsonCallback built with this presenter.
 */
package app.formdata;

import cn.talbenia.eqxiu.module.work.formdata.view.ShowDataView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.net.JsonCallback;
import app.util.Logger;

import form.model.ProductApi;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FormPushPresenter extends BasePresenter<ShowDataView, ProductApi> {
    @Override
    protected ProductApi createModel() {
        return new ProductApi();
    }

    public void updateFormPush(String formId, boolean state) {
        // updateFormPush, setFormLocked and togglePush differ only in the ProductApi call
        // (setVisibility, changeState, updateStatus). Success calls showEmpty, and every other
        // outcome calls hideShowLoading.
        model.setVisibility(formId, state, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // A null reply is handled before getInt, so it falls back like an error instead of
                // throwing.
                if (response == null) {
                    view.hideShowLoading();
                    return;
                }
                // getInt throws when code is missing or not numeric; the catch then gives the same
                // hideShowLoading outcome as a non-200 code.
                try {
                    if (response.getInt("code") == 200) {
                        view.showEmpty();
                    } else {
                        view.hideShowLoading();
                    }
                } catch (JSONException e) {
                    // Logged, then treated like a non-200 reply, so the loading state is still
                    // cleared.
                    Logger.errorTagged("", e.toString());
                    view.hideShowLoading();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideShowLoading();
            }
        });
    }

    public void setFormPublic(String formId, boolean turn) {
        // Same shape as updateFormPush, but success goes to onCollectDone and every fallback goes
        // to showContent.
        model.toggleFlag(formId, turn, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response == null) {
                    view.showContent();
                    return;
                }
                try {
                    if (response.getInt("code") == 200) {
                        view.onCollectDone();
                    } else {
                        view.showContent();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.showContent();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showContent();
            }
        });
    }

    public void setFormLocked(String formId, boolean turn) {
        model.changeState(formId, turn, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response == null) {
                    view.hideShowLoading();
                    return;
                }
                try {
                    if (response.getInt("code") == 200) {
                        view.showEmpty();
                    } else {
                        view.hideShowLoading();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.hideShowLoading();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideShowLoading();
            }
        });
    }

    public void loadPushState(String sceneId) {
        model.fetchLatest(sceneId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response == null) {
                    view.onShowDataEmpty();
                    return;
                }
                try {
                    // Both code and map.formPush are read before code is checked. A reply lacking
                    // either, even one with code 200, throws and ends in onShowDataEmpty.
                    int code = response.getInt("code");
                    boolean formPush = response.getJSONObject("map").getBoolean("formPush");
                    if (code == 200) {
                        // For example, {"code":200,"map":{"formPush":true}} gives
                        // setEditable(true).
                        view.setEditable(formPush);
                    } else {
                        view.onShowDataEmpty();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.onShowDataEmpty();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onShowDataEmpty();
            }
        });
    }

    public void queryFormState(String formId) {
        // The handling is identical to loadPushState, but the request goes through fetchBanner
        // with a form id.
        model.fetchBanner(formId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response == null) {
                    view.onShowDataEmpty();
                    return;
                }
                try {
                    int code = response.getInt("code");
                    boolean formPush = response.getJSONObject("map").getBoolean("formPush");
                    if (code == 200) {
                        view.setEditable(formPush);
                    } else {
                        view.onShowDataEmpty();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.onShowDataEmpty();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onShowDataEmpty();
            }
        });
    }

    public void togglePush(String scene, boolean turn) {
        model.updateStatus(scene, turn, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response == null) {
                    view.hideShowLoading();
                    return;
                }
                try {
                    if (response.getInt("code") == 200) {
                        view.showEmpty();
                    } else {
                        view.hideShowLoading();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.hideShowLoading();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideShowLoading();
            }
        });
    }

    /**
     * Forwards a non-null reply to onShowDataLoaded without checking its code. There is no onError
     * override, so a failed request gets only JsonCallback's own handling.
     */
    public void updatePushFlag(String scene, boolean turn) {
        model.deleteItem(scene, turn, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                if (response != null) {
                    view.onShowDataLoaded(response);
                }
            }
        });
    }

    public void checkSmsRemind() {
        // fetchDefaults takes no arguments, and the result reaches the view only through
        // onPageChanged.
        model.fetchDefaults(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // state stays 0 unless obj is an int in the reply. For example, {"obj":2} gives
                // onPageChanged(2), while a reply without obj, or a failed request, gives
                // onPageChanged(0).
                int state = 0;
                try {
                    state = response.getInt("obj");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returns early so onPageChanged is called once, not a second time with the
                    // value below.
                    view.onPageChanged(0);
                    return;
                }
                view.onPageChanged(state);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPageChanged(0);
            }
        });
    }
}

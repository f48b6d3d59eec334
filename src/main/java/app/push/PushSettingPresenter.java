/*
 * Presenter for the push-settings screen that reads and writes settings through a QueryRepository
 * and reports each outcome to a PushSettingView. Each public method sends one request and handles
 * the reply in an anonymous JsonCallback. On success the view gets the data or a confirmation. A
 * JSON parse failure or a request error calls the matching error method on the view instead. Both
 * save methods go through model.searchTemplates with a map that holds only the values that were
 * not null.
 */
package app.push;

import java.util.HashMap;
import java.util.Map;

import app.net.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.util.JsonUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.my.push.PushSetting;

public class PushSettingPresenter extends BasePresenter<PushSettingView, QueryRepository> {
    /**
     * Requests the stored settings with model.loadCategories; the reply's "map" field holds the
     * settings as a JSON string, which JsonUtils.fromJson turns into a PushSetting.
     */
    public void loadPushSettings() {
        model.loadCategories(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                PushSetting pushSetting = null;
                try {
                    pushSetting = JsonUtils.fromJson(response.getString("map"), PushSetting.class);
                    // A null parse result still shows a usable screen: a fresh PushSetting whose
                    // quiet window runs from hour 9 to hour 22.
                    if (pushSetting == null) {
                        pushSetting = new PushSetting();
                        pushSetting.setPushStartHour(9);
                        pushSetting.setPushEndHour(22);
                    }
                    view.showPushSettings(pushSetting);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showLoadError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showLoadError();
            }
        });
    }

    /**
     * A null argument leaves its key out of the request, so one switch can be saved without
     * touching the others. The appPush value is sent under the key "signPush", not "appPush".
     */
    public void savePushSettings(Integer sysPush, Integer formPush, Integer appPush, Integer staffPush) {
        Map<String, Integer> params = new HashMap<>();
        if (sysPush != null) {
            params.put("sysPush", sysPush);
        }
        if (formPush != null) {
            params.put("formPush", formPush);
        }
        if (appPush != null) {
            params.put("signPush", appPush);
        }
        if (staffPush != null) {
            params.put("staffPush", staffPush);
        }
        model.searchTemplates(params, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Only a body code of exactly 200 counts as saved; any other code, or a body
                    // with no "code" key, shows the save error.
                    if (response.getInt("code") == 200) {
                        view.showPushSaved();
                    } else {
                        view.showPushSaveError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showPushSaveError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showPushSaveError();
            }
        });
    }

    /**
     * The hours are final so the callback can hand the requested values, which may be null, back
     * to the view; the view gets these and not values read from the reply.
     */
    public void saveQuietHours(final Integer startHour, final Integer endHour) {
        Map<String, Integer> params = new HashMap<>();
        if (null != startHour) {
            params.put("startHour", startHour);
        }
        if (null != endHour) {
            params.put("endHour", endHour);
        }
        model.searchTemplates(params, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        view.showQuietHoursSaved(startHour, endHour);
                    } else {
                        view.showQuietHoursError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showQuietHoursError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showQuietHoursError();
            }
        });
    }

    /**
     * Supplies the repository that the inherited model field refers to in the methods above.
     */
    @Override
    protected QueryRepository createModel() {
        return new QueryRepository();
    }
}

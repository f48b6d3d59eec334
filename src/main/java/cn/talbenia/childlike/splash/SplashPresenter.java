/*
 * Issues the splash screen's background requests through SplashModel and stores what comes back.
 * The plan id and the app config go into permanent preferences, and the config also goes to
 * AppStateStore and seeds the privilege protocol versions that SplashActivity compares. The log
 * config response is only logged. Errors fall through to the JsonCallback base handling.
 */
package cn.talbenia.childlike.splash;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.AppConfig;

import app.net.JsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.util.ScreenUtils;
import app.util.PreferenceUtils;
import app.util.Logger;
import app.util.JsonUtils;

import app.config2.AppStateStore;

/**
 * 启动页Presenter
 */
public class SplashPresenter extends BasePresenter<BaseView, SplashModel> {
    private static final String TAG = "n";

    @Override
    protected SplashModel createModel() {
        return new SplashModel();
    }

    /**
     * 请求并保存头条计划ID
     **/
    public void requestTouTiaoPlan() {
        model.postParams(ScreenUtils.getAppId(), ScreenUtils.getAppKey(), new JsonCallback(null) {

            @Override
            protected void onSuccess(JSONObject response) {
                // An absent "obj" stores "".
                PreferenceUtils.putPermanentString("tou_tiao_plan_id", response.optString("obj"));
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
            }
        });
    }


    public void requestAppConfig() {
        model.fetchConfig(new JsonCallback(null) {
            @Override
            protected void onSuccess(@NonNull JSONObject body) {
                // The "map" string is parsed into AppConfig; nothing is stored when the result is
                // null.
                final String mapStr = body.optString("map");
                final AppConfig appConfig = JsonUtils.fromJson(mapStr, AppConfig.class);
                if (appConfig != null) {
                    PreferenceUtils.putPermanentString("app_config", mapStr);
                    AppStateStore.instance.setAppConfig(appConfig);
                    saveProtocolVersion(appConfig.getAppPopVersion());
                }
            }
        });
    }

    /**
     * The new version is overwritten on every fetch, while the old one is seeded only while unset.
     * Example: first fetch 2 gives old 2 and new 2, so no update dialog. A later fetch of 3 gives
     * new 3 with old still 2, so SplashActivity shows the update dialog.
     */
    private void saveProtocolVersion(int version) {
        PreferenceUtils.putPermanentInt("privilege_protocol_version_new",
                version);
        if (PreferenceUtils.getPermanentInt("privilege_protocol_version_old",
                0) == 0) {
            PreferenceUtils.putPermanentInt("privilege_protocol_version_old", version);
        }
    }

    public void requestLogConfig() {
        model.fetchFeatureConfig(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // The whole response is written to the log at error level under TAG.
                Logger.errorTagged(TAG, response.toString());
            }
        });
    }


}

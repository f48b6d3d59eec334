/*
 * Turns a tapped push notification into the right screen and then closes itself. It takes a JSON
 * payload from the launching intent: first the "result" extra, and failing that the "n_extras"
 * field of JSON found in the data string or in the "JMessageExtra" extra. A payload with "target"
 * opens DataCollectActivity with a bundle built for that target value. A payload without it is
 * read as banner properties and opened through BannerUtils. Every path through handleIntent ends
 * in finish(), and a parse or launch failure, like Back, opens MainActivity instead.
 */
package cn.talbenia.childlike.pushapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import banner.BannerUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.DataCollectActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.StringUtils;

@Route(path = "/eqxiu/jpush")
public class JPushNotifyActivity extends BaseActivity {
    private static final String TAG = "JPushNotifyActivity";
    private Context context;

    @Override
    protected int getLayoutId() {
        // No layout of its own is supplied; the activity only dispatches and finishes.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all work happens in handleIntent.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles the intent the activity was first started with.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new intent here; getIntent() would still return the old one,
        // so the parameter is passed on directly.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Starting from "" means a null intent falls through to the plain finish() branch.
        String extras = "";
        if (intent != null) {
            extras = intent.getStringExtra("result");
            // Only when "result" is empty are the data string and then "JMessageExtra" tried, both
            // parsed as JSON and read for "n_extras".
            if (TextUtils.isEmpty(extras)) {
                try {
                    String dataString = intent.getDataString();
                    if (TextUtils.isEmpty(dataString)) {
                        dataString = intent.getStringExtra("JMessageExtra");
                    }
                    if (!TextUtils.isEmpty(dataString)) {
                        JSONObject jsonObject = new JSONObject(dataString);
                        extras = jsonObject.optString("n_extras");
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        Logger.debugTagged(TAG, "JPushNotifyActivity===" + extras);
        // Kept in a field because the banner branch passes it to BannerUtils.
        context = this;
        Logger.debugTagged(TAG, "[MyReceiver] 用户点击打开了通知");
        // The stored notice title and content are cleared on each notification open, whatever the
        // payload holds.
        PreferenceUtils.putCommString("app_notice_title", "");
        PreferenceUtils.putCommString("app_notice_content", "");
        if (!StringUtils.isEmpty(extras)) {
            try {
                JSONObject json = new JSONObject(extras);
                // A present "target" selects the data-collect screens; its absence means the
                // payload describes a banner.
                if (json.has("target")) {
                    int target = json.getInt("target");
                    // getString throws when "sceneId" is missing, which lands in the catch and
                    // opens MainActivity.
                    String sceneId = json.getString("sceneId");
                    // -1 and -2 pass the target itself on. -3 and -4 send work_type 1 or 3
                    // instead. Any other target value starts nothing and the activity just
                    // finishes.
                    if (target == -1 || target == -2) {
                        Intent it = new Intent(this, DataCollectActivity.class);
                        Bundle data = new Bundle();
                        data.putString("sceneId", sceneId);
                        data.putInt("target", target);
                        data.putBoolean("notification_into", true);
                        it.putExtra("scene_base_info", data);
                        // Needed because the screen is started as a separate launch from this
                        // short-lived activity.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }
                    if (target == -3) {
                        String hasGoods = json.optString("hasGoods");
                        Intent it = new Intent(this, DataCollectActivity.class);
                        Bundle data = new Bundle();
                        // "hasGoods" is added only for the exact string "true"; otherwise the key
                        // is absent from the bundle.
                        if (!StringUtils.isEmpty(hasGoods) && "true".equals(hasGoods)) {
                            data.putBoolean("hasGoods", true);
                        }
                        data.putString("sceneId", sceneId);
                        data.putBoolean("notification_into", true);
                        data.putInt("work_type", 1);
                        it.putExtra("scene_base_info", data);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }
                    if (target == -4) {
                        Intent it = new Intent(this, DataCollectActivity.class);
                        Bundle data = new Bundle();
                        data.putString("sceneId", sceneId);
                        data.putBoolean("notification_into", true);
                        data.putInt("work_type", 3);
                        it.putExtra("scene_base_info", data);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }
                } else {
                    // Spaces are stripped from "content" before it is mapped onto
                    // Banner.PropertiesData.
                    String content = json.optString("content").replaceAll(" ", "");
                    Banner banner = new Banner();
                    Banner.PropertiesData data = JsonUtils.fromJson(content, Banner.PropertiesData.class);
                    banner.setProperties(data);
                    BannerUtils.openBanner(context, banner, 5200);
                }
                finish();
            } catch (Exception e) {
                // Any exception in parsing or starting a screen opens MainActivity, which also
                // finishes this one.
                goToMain();
            }
        } else {
            finish();
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity rather than simply closing, so the user still lands inside the
        // app.
        goToMain();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

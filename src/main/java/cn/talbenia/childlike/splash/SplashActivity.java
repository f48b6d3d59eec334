/*
 * Runs the launch screen. It decides whether to show the first-run user agreement, the
 * updated-agreement dialog or a timed jump to the main screen. On each launch it resets once-a-day
 * preference flags when the day of month changes. After consent it starts SDK and crash-report
 * setup, sends a launch statistic, and asks SplashPresenter for app config and plan data. It also
 * fetches install or awaken parameters and stores channel, banner and invite values in
 * preferences. The main screen is reached through the delayed timer, the skip text or a
 * PasswordChangedEvent. navigateToMain's isFinishing check stops a second navigation once the
 * activity is finishing.
 */
package cn.talbenia.childlike.splash;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.childlike.R;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.module.main.main.MainActivity;

import com.tencent.bugly.crashreport.CrashReport;

import state.PasswordChangedEvent;

import app.AppSdkInitializer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

import kotlin.Unit;

import app.net.ApiClient;
import app.net.JsonCallback;

import app.banner2.SampleNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

import app.util.AppManager;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ScreenUtils;
import app.util.ViewUtils;
import app.util.SessionCookies;
import app.util.Logger;
import app.util.JsonUtils;

import account.AccountManager;

import app.resources.ApiService;
import app.channel.ChannelReader;
import app.router.RouterUtils;
import app.image.ImageLoader;
import app.statistics.StatisticsReporter;
import ui.ActivityUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> {

    /**
     * Bound in initViews, before setListener uses jumpText.
     */
    TextView jumpText;
    ImageView bannerImage;
    View thirdJumpView;
    /**
     * Paused, resumed and torn down with the activity whenever it is non-null.
     */
    private ValueAnimator animator;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so the user cannot dismiss the splash with them
        // while it decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // "newfeature" turns true only in onAgreementAccepted, so false means the user has not yet
        // accepted the agreement.
        final boolean isNewFeature = PreferenceUtils.getPermanentBoolean("newfeature",
                false);
        final int dayToday = PreferenceUtils.getPermanentInt(
                "from_score_task_flag_day", 0);
        if (!isNewFeature) {
            // Calendar.MONTH is zero-based, so the stored value is 1-based: March (2) is saved as
            // 3.
            int month = Calendar.getInstance().get(Calendar.MONTH);
            PreferenceUtils.putCommInt(
                    "from_score_task_flag_month", month + 1);
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Example: stored day 14, today 15, so the flags below are reset and 15 is stored, and
        // later launches on the 15th skip this block.
        if (dayToday != day) {
            PreferenceUtils.putCommInt(
                    "work_clearing_page_leave_time", 0);
            // save cur time in [day] format
            PreferenceUtils.putPermanentInt("from_score_task_flag_day", day);
            PreferenceUtils.putCommBoolean("phone_num_code_once_a_day", false);
            PreferenceUtils.putCommBoolean("is_show_verify_code", false);
            PreferenceUtils.putCommBoolean("is_show_special_goods_dialog", false);
            PreferenceUtils.putCommBoolean("is_show_app_price_change", false);
            PreferenceUtils.putCommBoolean("is_show_poster_price_change", false);
            PreferenceUtils.putCommBoolean("is_show_super_price_change", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_1", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_2", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_3", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_4", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_5", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_6", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_7", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_8", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_9", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_10", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_11", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_12", false);
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_13", false);
        }
        // Users who already consented fetch channel parameters on every launch; first-run users do
        // so only after accepting, in onAgreementAccepted.
        if (isNewFeature) {
            requestChannelParams();
        }

        // A splash that is not the task root and finds MainActivity already in the stack, or was
        // started by a launcher MAIN intent, just closes after 1.5 s. It returns before EventBus
        // registration and the agreement flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (AppManager.isActivityInStack(MainActivity.class) || (intent.hasCategory
                    (Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent
                    .ACTION_MAIN))) {
                // finishSplash opens the target preview, then finishes with a fade.
                ViewUtils.postDelayed(1500L, this::finishSplash);
                return;
            }
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // First run shows the agreement dialog after 1 s, a raised protocol version shows the
        // update dialog, and otherwise the timed jump to main starts at once.
        if (!isNewFeature) {
            ViewUtils.postDelayed(1000L, this::showAgreementDialogFirst);
        } else if (isProtocolUpdated()) {
            ViewUtils.postDelayed(1000L, this::showNewAgreementDialogFirst);
        } else {
            scheduleNavigation();
        }
    }

    private void showAgreementDialog() {
        final UserAgreementDialogFragment dialog = new UserAgreementDialogFragment();
        // Accepting routes to onAgreementAccepted, which persists consent.
        dialog.setAgreeCallback(this::onAgreementAccepted);
        dialog.show(getSupportFragmentManager(), UserAgreementDialogFragment.Companion.getTAG());
    }

    private void showNewAgreementDialog() {
        final UserAgreementDialogFragment dialog = new UserAgreementDialogFragment();
        // Marks the dialog as the update variant; accepting goes to onNewAgreementAccepted
        // instead.
        dialog.setUpdate(true);
        dialog.setAgreeCallback(this::onNewAgreementAccepted);
        dialog.show(getSupportFragmentManager(), UserAgreementDialogFragment.Companion.getTAG());
    }

    private void finishSplash() {
        finishWithTransition();
    }

    private void showAgreementDialogFirst() {
        showAgreementDialog();
    }

    private void showNewAgreementDialogFirst() {
        showNewAgreementDialog();
    }

    /**
     * Both versions are written by SplashPresenter.saveProtocolVersion and onNewAgreementAccepted.
     */
    private boolean isProtocolUpdated() {
        final int oldVersion = PreferenceUtils.getPermanentInt(
                "privilege_protocol_version_old", 0);
        final int newVersion = PreferenceUtils.getPermanentInt(
                "privilege_protocol_version_new", 0);
        // An unset old version (0) never counts as an update. Example: old 3, new 4 gives true;
        // old 0, new 4 gives false; old 4, new 4 gives false.
        return oldVersion > 0 && newVersion > oldVersion;
    }

    private void finishWithTransition() {
        SampleNavigator.INSTANCE.openTargetPreview(this);
        finish();
        // Called after finish() so this closing has no enter animation and fades the splash out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void initViews() {
        super.initViews();
        jumpText = (TextView) findViewById(R.id.splash_jump_text);
        bannerImage = (ImageView) findViewById(R.id.splash_banner_image);
        thirdJumpView = findViewById(R.id.jump_third);
    }

    @Override
    protected void setListener() {
        jumpText.setOnClickListener(this::onSkipClick);
    }

    private void navigateToMain() {
        // Timer, skip click and password event can all reach this method; the check stops a second
        // navigation after the first has finished the activity.
        if (isFinishing()) {
            return;
        }
        // Main is opened by router path rather than by class.
        RouterUtils.buildPostcard("/main/main").navigation();
        finish();
    }

    private void navigateToMainDelayed() {
        navigateToMain();
    }

    private void scheduleNavigation() {
        // SDK setup runs before the skip text appears.
        initSdks();
        // 跳过 is offered only once the way to main is scheduled, after consent and any update.
        jumpText.setVisibility(View.VISIBLE);
        // Main opens 1.5 s later unless the skip click or an event gets there first.
        ViewUtils.postDelayed(1500L, this::navigateToMainDelayed);
    }

    private void onSkipClick(View view) {
        // Rapid repeat taps are ignored.
        if (ViewUtils.isFastClick()) {
            return;
        }
        navigateToMain();
    }

    @Override
    protected void preInit() {
        // The full-screen flag is ORed into the window attributes and the status bar is hidden.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ActivityUtils.hideStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel() so no callback runs into a destroyed activity.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (bannerImage != null) {
            // The banner drawable is dropped and the shared image memory cache cleared, so splash
            // imagery is not kept after the screen goes away.
            bannerImage.setImageDrawable(null);
            bannerImage = null;
        }
        EventBus.getDefault().unregister(this);

        ImageLoader.clearMemoryCache();
    }

    @Subscribe
    public void onEvent(PasswordChangedEvent changedEvent) {
        if (AccountManager.getInstance().getCurrentAccount() != null) {
            navigateToMain();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animator != null) {
            animator.pause();
        }
    }

    /**
     * First consent stores "newfeature", runs the second SDK init stage and the usual SDK setup,
     * fetches channel parameters and goes to the guide screen instead of main.
     */
    private Unit onAgreementAccepted() {
        PreferenceUtils.putPermanentBoolean("newfeature", true);
        AppSdkInitializer.init2(getApplication());
        initSdks();
        requestChannelParams();
        openGuideActivity();
        // Returns null to satisfy the Kotlin function type the dialog callback expects.
        return null;
    }

    private Unit onNewAgreementAccepted() {
        final int newVersion = PreferenceUtils.getPermanentInt(
                "privilege_protocol_version_new", 0);
        // Copying the new version into the old one makes isProtocolUpdated false on later launches
        // until the config reports a higher version.
        PreferenceUtils.putPermanentInt("privilege_protocol_version_old",
                newVersion);
        scheduleNavigation();
        return null;
    }

    private void initSdks() {
        // OaidHelper is initialised only when ScreenUtils reports no OAID support.
        if (!ScreenUtils.isOaidSupported()) {
            OaidHelper.INSTANCE.init(getApplicationContext());
        }
        initCrashReportChannel();
        initCrashReportDevice();
        presenter().requestLogConfig();
        // Bound-phone data is fetched only when a session id cookie exists.
        if (SessionCookies.hasJsessionId()) {
            AccountManager.getInstance().fetchBindPhone();
        }
        reportLaunchStat();
        requestAppConfig();
        // The plan request is deferred 1 s behind the other startup calls.
        ViewUtils.postDelayed(1000L, this::requestTouTiaoPlan);
    }

    private void reportLaunchStat() {
        StatisticsInfo launchInfo = new StatisticsInfo();
        launchInfo.setE_t("launch");
        StatisticsReporter.sendSafely(launchInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animator != null) {
            animator.resume();
        }
    }

    private void saveChannelAndParams(JSONObject jsonObject) {
        String channelCode = null;
        String appData;
        if (jsonObject != null) {
            channelCode = jsonObject.optString("channelCode");
        }
        // With no response object, or an empty "channelCode", the channel read from ChannelReader
        // is stored instead.
        PreferenceUtils.putPermanentString("open_instal_channel_code",
                TextUtils.isEmpty(channelCode) ? ChannelReader.INSTANCE.getChannel() : channelCode);
        // The raw "params" string is stored even when it is empty or not valid JSON;
        // handleAwakenParams just logs the parse failure.
        if (jsonObject != null) {
            appData = jsonObject.optString("params");
            handleAwakenParams(appData);
            PreferenceUtils.putPermanentString("app_data", appData);
        }
    }

    private void handleAwakenParams(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("feedback")) {
                PreferenceUtils.putCommString("feed_back", jsonObject
                        .optString("feedback"));
            }
            if (jsonObject.has("code")) {
                PreferenceUtils.putPermanentString("LastPagePullNew",
                        jsonObject.optString("code"));
            }
            if (jsonObject.has("url")) {
                PreferenceUtils.putCommString("awaken_log_url", jsonObject.optString("url"));
            }
            // A "target" key makes the whole object banner data; otherwise it is read as invite
            // parameters.
            if (jsonObject.has("target")) {
                saveBannerData(jsonObject);
            } else {
                saveInviteParams(jsonObject);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void saveInviteParams(JSONObject jsonObject) {
        // Missing fields default to 0 or "", and every key below is written each time, so absent
        // fields overwrite earlier values.
        final long productId = jsonObject.optLong("productId", 0);
        final long sceneId = jsonObject.optLong("sceneId", 0);
        final int type = jsonObject.optInt("type", 0);
        final String uuid = jsonObject.optString("uuid", "");
        final String invite = jsonObject.optString("invite", "");
        final String userId = jsonObject.optString("inviter", "");
        final String fromUserId = jsonObject.optString("fromUserId", "");
        String fromUserName = jsonObject.optString("fromUserName", "");
        final String companyUserId = jsonObject.optString("companyUserId", "");
        String companyUserName = jsonObject.optString("companyUserName", "");
        final String channelCode = jsonObject.optString("channelCode", "");
        // Names arrive URL-encoded; if decoding throws, the encoded text is stored as is.
        if (!StringUtils.isEmpty(fromUserName)) {
            try {
                fromUserName = URLDecoder.decode(fromUserName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmpty(companyUserName)) {
            try {
                companyUserName = URLDecoder.decode(companyUserName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        PreferenceUtils.putCommLong("target_product_id", productId);
        PreferenceUtils.putCommLong("target_scene_id", sceneId);
        PreferenceUtils.putCommInt("target_product_type", type);
        PreferenceUtils.putCommString("uuid", uuid);
        // "invite" is stored under "teamId" and "inviter" under "userId".
        PreferenceUtils.putCommString("teamId", invite);
        PreferenceUtils.putCommString("userId", userId);
        PreferenceUtils.putCommString("fromUserId", fromUserId);
        PreferenceUtils.putCommString("fromUserName", fromUserName);
        PreferenceUtils.putCommString("companyUserId", companyUserId);
        PreferenceUtils.putCommString("companyUserName", companyUserName);
        PreferenceUtils.putCommString("channelCode", channelCode);
        Logger.info(invite);
    }

    private void saveBannerData(JSONObject result) {
        // The awaken object is mapped straight onto banner properties; a null mapping stores
        // nothing.
        final Banner.PropertiesData data = JsonUtils.fromJsonObject(result, Banner
                .PropertiesData.class);
        if (data != null) {
            final Banner commonBanner = new Banner();
            commonBanner.setProperties(data);
            // The wrapping Banner is stored as JSON under "banner_data".
            PreferenceUtils.putCommString("banner_data",
                    JsonUtils.toJson(commonBanner));
        }
    }

    private void requestChannelParams() {
        String adChannel = ScreenUtils.getDeviceModel();
        // An empty value skips the request and stores only the fallback channel code.
        if (!TextUtils.isEmpty(adChannel)) {
            requestInstallParams(adChannel);
        } else {
            saveChannelAndParams(null);
        }
    }

    private void initCrashReportChannel() {
        try {
            final String channel = ChannelReader.INSTANCE.getChannel();
            CrashReport.setAppChannel(getApplicationContext(), channel);
            // The crash report is flagged as a development device only when the channel is exactly
            // "development".
            CrashReport.setIsDevelopmentDevice(getApplicationContext(), TextUtils.equals
                    ("development", channel));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If reading or setting the channel fails, a fixed channel string is set instead,
                // itself guarded against failure.
                CrashReport.setAppChannel(getApplicationContext(), "eqx");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initCrashReportDevice() {
        try {
            final String airModel = ScreenUtils.getDeviceModel();
            // The device model is set only when non-empty, and any failure is logged without
            // stopping startup.
            if (!TextUtils.isEmpty(airModel)){
                CrashReport.setDeviceModel(getApplicationContext(), airModel);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void requestInstallParams(String adChannel) {
        final ApiService apiService = ApiClient.getService(ApiService.class);
        // The request is asynchronous. Success and error both end in saveChannelAndParams, so a
        // channel code is stored either way.
        apiService.getAwakenLog(adChannel).enqueue(new JsonCallback(null) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                saveChannelAndParams(null);
            }

            @Override
            protected void onSuccess(@NonNull JSONObject body) {
                // optJSONObject yields null when "obj" is absent, which takes the fallback channel
                // path.
                JSONObject jsonObject = body.optJSONObject("obj");
                saveChannelAndParams(jsonObject);
            }
        });
    }

    private void openGuideActivity() {
        // The guide screen replaces the splash; main is not opened from this path.
        goActivityAndFinish(GuideImageActivity.class);
    }

    private void requestAppConfig() {
        presenter(this).requestAppConfig();
    }

    private void requestTouTiaoPlan() {
        presenter(this).requestTouTiaoPlan();
    }
}

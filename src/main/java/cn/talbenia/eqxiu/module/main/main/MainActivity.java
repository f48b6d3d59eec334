/*
 * Runs the app's main tabbed screen: five fragments sit in a pager, and bottom tab views pick
 * which one is shown. switchTab is the one path that changes currentTab, the tab selected states,
 * the window style, the statistics ad code and the pager page. initData reads the launch intent
 * (coupon result, banner payload, navigation flags), registers a download-complete receiver and
 * EventBus, and schedules a delayed crash-report setup and a version check. Presenter callbacks
 * (showBannerInfo, showBanner, showUpdate) and the share and coupon handlers throttle their
 * dialogs with counters and timestamps kept in preferences. onDestroy undoes the registrations and
 * deletes the cache, temp and video directories.
 */
package cn.talbenia.eqxiu.module.main.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import banner.BannerUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.MainOptionDialogFragment;
import cn.talbenia.eqxiu.lib.common.share.ShareEvent;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.update.ApkDownloader;
import cn.talbenia.eqxiu.lib.common.update.UpdateApkDialogFragment;
import cn.talbenia.eqxiu.lib.common.util.BannerCache;
import cn.talbenia.eqxiu.lib.common.util.PublishUtils;
import cn.talbenia.eqxiu.module.main.account.MinePageFragment;
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateGroupFragment;
import cn.talbenia.eqxiu.module.main.library.CopyLibraryAndInformationFragment;
import cn.talbenia.eqxiu.module.main.mainpage.MainPageFragment;
import cn.talbenia.eqxiu.module.main.notification.NotificationDialogFragment;
import cn.talbenia.eqxiu.module.main.scene.MyWorkFragment;
import cn.talbenia.eqxiu.module.main.share.shareresult.ShareResultDialogActivity;

import app.banner2.BannerPresenter;
import app.banner2.BannerView;
import app.banner2.SampleNavigator;
import app.common.view.EmptyLoadingView;
import app.config2.AppStateStore;
import app.image.ImageLoader;
import app.nav.ActivityTracker;
import app.resources.ColorRes;
import app.resources.DrawableRes2;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.router.RouterUtils;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.CacheStore;
import app.util.FileUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

import account.AccountManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;

import storage.StoragePaths;


import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import state.CouponEvent;
import state.CouponRefreshEvent;
import state.QuadeVikState;
import state.PageSelectEvent;
import state.PublishEvent;
import state.SceneEditState;
import state.SceneState;
import state.TabSwitchEvent;
import state.VideoWorkState;
import state.VipRefreshEvent;


import ui.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The router path lets other modules open this screen by path string. The class is both the
 * presenter's BannerView and the click listener shared by all five bottom tabs.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<BannerPresenter> implements BannerView, View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * View fields are assigned by id in initViews. switchTab, updateTabIcon and the click handler
     * read them without null checks.
     */
    CustomViewPager mainViewPager;
    ImageView templateIcon;
    ImageView myWorkIcon;
    ImageView libraryIcon;
    TextView libraryText;
    ImageView userCenterIcon;
    View templateTab;
    View vipTab;
    View libraryTab;
    View myWorkTab;
    View userCenterTab;
    TextView userCenterText;
    TextView myWorkText;
    TextView templateText;
    ImageView vipIcon;
    TextView vipText;

    /**
     * The list order sets the tab index used by currentTab and the pager: 0 MainPageFragment, 1
     * EnvironmentCreateGroupFragment, 2 CopyLibraryAndInformationFragment, 3 MyWorkFragment, 4
     * MinePageFragment. handleIntentNavigation and scrollMainPageToTop treat element 0 as the main
     * page.
     */
    private List<BaseFragment> fragments;
    private DownloadCompleteReceiver downloadReceiver;
    private FragmentManager fragmentManager;
    /**
     * Starts at 0 to match the pager's first item. switchTab compares against it to skip repeated
     * switches, and onResume reads it to restore the VIP ad code.
     */
    public int currentTab = 0; //0首页(模板) 1vip 2借鉴 3我的 4个人中心
    private EqxiuCommonDialog recoveryDialog; //恢复弹窗
    private MainOptionDialogFragment bannerDialog; //主页弹窗
    /**
     * Time of the back press that opened the exit window. Its initial 0 means the first press
     * always shows the toast, because now - 0 is greater than 3000.
     */
    private long lastBackPressTime;
    private PopupGuideView guideView;
    /**
     * Set through MainPageFragment's visibility callback. When true and page 0 is showing, the
     * first tab turns into a back-to-top button.
     */
    private boolean isScrollTop = false;
    /**
     * Stays empty until showBannerInfo finds a media-329 banner with a path. While it is empty,
     * ShareEvent is ignored.
     */
    private String bannerPath = "";

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_main;
    }

    @Override
    protected void preInit() {
        setTouchEnabled(false);
    }

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Because super is not called, nothing is written to outState, so a recreated activity builds
     * fresh fragments in initFragments instead of restoring saved ones.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //阻止自动保存fragment状态
    }

    /**
     * Intent extras are handled before the fragments exist because they only open dialogs or
     * banners. Navigation waits until the pager and the EventBus registration are ready, since it
     * switches pages and posts events.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityUtils.prepareWindow(this);
        ActivityUtils.applyDefaultStyle(this);
        SampleNavigator navigator = SampleNavigator.INSTANCE;
        navigator.fetchIllegalWords();
        handleIntentExtras();

        registerDownloadReceiver();
        initFragments();
        fragmentManager = getSupportFragmentManager();
        mainViewPager.setNoScroll(true);
        // A limit equal to the fragment count keeps all five pages alive, so switching tabs never
        // destroys a page or rebuilds its view.
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(new MainFragmentAdapter(fragmentManager, fragments));
        mainViewPager.setCurrentItem(0);

        // The work-list branch switches tabs through a TabSwitchEvent, so this activity registers
        // before it posts.
        EventBus.getDefault().register(this);
        handleIntentNavigation();
        // switchTab returns early when the index equals currentTab (0 at start), so the first
        // tab's selected state is set here directly, unless the work-list branch moved to tab 3.
        templateText.setSelected(currentTab == 0);
        templateIcon.setSelected(currentTab == 0);

        // Crash-report user data is attached one second after launch, off the startup path.
        ViewUtils.postDelayed(1000L, this::reportUserDataAfterLaunch);
        presenter(this).cacheBanners("1359,1358");

        // One-shot flag. It is cleared right after processing, so the invite submission in
        // handleAppDataChannel runs at most once per registration.
        if (PreferenceUtils.getBoolean("is_register_process", false)) {
            handleAppDataChannel();
            PreferenceUtils.putBoolean("is_register_process", false);
        }

        presenter(this).loadProfile("329,1523");

        scheduleEnvironmentLog();

        navigator.scanMediaStorage();

        // Runs last, so any preview or banner request it triggers starts after the pager and
        // presenter calls are set up.
        runNewUserChecks();
    }

    /**
     * Listens for the system DownloadManager's completion broadcast for the whole activity
     * lifetime. It is matched by unregisterReceiver in onDestroy.
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * When the new-user gift flag is set, it sets the industry-selection flag, clears both
     * new-user flags, and consumes the gift flag. In that case neither the preview nor
     * showMainGuide runs on this launch. Otherwise showMainGuide runs only when openTargetPreview
     * returns false.
     */
    private void checkNewUserGift() {
        if (PreferenceUtils.getBoolean("new_user_gift", false)) {
            PreferenceUtils.writeBoolean("new_user_select_industry", true);
            PreferenceUtils.writeBoolean(StoragePaths.NEW_USER_FLAG_FIRST, false);
            PreferenceUtils.writeBoolean(StoragePaths.NEW_USER_FLAG_SECOND, false);
            PreferenceUtils.putBoolean("new_user_gift", false);
            return;
        }
        if (!SampleNavigator.INSTANCE.openTargetPreview(this)) {
            showMainGuide();
        }
    }

    /**
     * Reacts only to the download whose id equals the value stored in
     * AppStateStore.getTimestamp(). Other apps' downloads and failed downloads are ignored, and
     * any exception is logged so the broadcast never crashes the app.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is absent, -1 is used, which cannot match a real download id.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadApkId == AppStateStore.INSTANCE.getTimestamp()) {
                try {
                    ApkDownloader downloader = ApkDownloader.INSTANCE;
                    int downloadStatus = downloader.getStatus(downloadApkId);
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        downloader.installDownloadedApk(downloadApkId);

                        // The stored apk info id is reported with status 2 once and then reset to
                        // 0. The apkInfoId > 0 check stops a second broadcast from reporting it
                        // again.
                        int apkInfoId = PreferenceUtils.readInt("update_apk_info_id", 0);
                        if (apkInfoId > 0) {
                            downloader.reportDownloadStatus(apkInfoId, 2);
                            PreferenceUtils.writeInt("update_apk_info_id", 0);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }

    /**
     * Picks the client value "test" or "product" by comparing fixed build strings. The version
     * check is then started four seconds after launch through requestEnvironmentData.
     */
    private void scheduleEnvironmentLog() {
        String environment = TextUtils.equals("childlike_release", "childlike_test") || TextUtils.equals("childlike_release", "childlike_pre_release") ? "test" : "product";
        ViewUtils.postDelayed(4000L, () -> requestEnvironmentData(environment));
    }

    /**
     * Does not draw a guide itself. It requests operate banner 931 only when the network is up,
     * the intent's "newfeature" extra is not true, and "main_guide_shown" has already been set.
     */
    private void showMainGuide() {
        boolean newFeature = false;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("newfeature")) {
            newFeature = intent.getBooleanExtra("newfeature", false);
        }
        boolean guideShown = PreferenceUtils.readBoolean("main_guide_shown", false);
        if (NetworkUtils.isNetworkAvailable() && !newFeature && guideShown) {
            presenter().loadOperateBanner("931");
        }
    }

    /**
     * A "coupon" extra carries a JSON result that is shown through showCouponResult. A "result"
     * extra carries JSON whose "content" string is parsed into banner properties and opened. A
     * null intent gives an empty result, so nothing is parsed.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("coupon")) {
            String coupon = intent.getStringExtra("coupon");
            this.dismissLoading();
            showCouponResult(coupon);
        }
        String originResult = intent != null ? intent.getStringExtra("result") : "";
        try {
            if (!StringUtils.isEmpty(originResult)) {
                JSONObject jsonObject = new JSONObject(originResult);
                // replaceAll removes every space, including spaces inside JSON string values,
                // before the content is parsed.
                String content = jsonObject.getString("content").replaceAll(" ", "");
                Banner banner = new Banner();
                banner.setProperties(JsonUtils.fromJson(content, Banner.PropertiesData.class));
                BannerUtils.openBanner(this, banner, 5200);
            }
        } catch (Exception e) {
            // Bad JSON or a missing "content" key lands here and is printed; no banner is opened.
            e.printStackTrace();
        }
    }

    /**
     * Submits an invite only for the two listed channel codes, and only when activityId,
     * activityName and userId are all non-empty. If "app_data" is empty, new JSONObject("") throws
     * JSONException, which is caught, so nothing is sent.
     */
    private void handleAppDataChannel() {
        String appDataStr = PreferenceUtils.readString("app_data", "");
        String appDataChannelCodeStr = PreferenceUtils.readString("open_instal_channel_code", "");
        Logger.debug("appDataStr==" + appDataStr);
        Logger.debug("appDataChannelCodeStr==" + appDataChannelCodeStr);
        try {
            JSONObject jsonObject = new JSONObject(appDataStr);
            if (("xyhlb-mh".equals(appDataChannelCodeStr) || "xyhlb-sq".equals(appDataChannelCodeStr))
                    && !TextUtils.isEmpty(jsonObject.optString("activityId"))
                    && !TextUtils.isEmpty(jsonObject.optString("activityName"))
                    && !TextUtils.isEmpty(jsonObject.optString("userId"))) {
                presenter().submitInvite(jsonObject.optString("activityId"), jsonObject.optString("activityName"), jsonObject.optString("userId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void runNewUserChecks() {
        checkNewUserGift();
    }

    /**
     * Taps within 500 ms of the previous one are dropped. Statistics tokens are cleared before
     * every switch. The scale animation plays even when the tapped tab is already selected,
     * because it runs after switchTab returns early.
     */
    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick(500)) {
            return;
        }
        app.statistics.StatisticsTracker.getInstance().clearAllTokens();
        int id = view.getId();
        if (id == ViewIds.tab_template) {
            selectTemplateTab();
            SampleNavigator.INSTANCE.playScaleAnimation(this, templateIcon);
        } else if (id == ViewIds.tab_vip) {
            switchTab(1);
            SampleNavigator.INSTANCE.playScaleAnimation(this, vipIcon);
        } else if (id == ViewIds.tab_library) {
            switchTab(2);
            SampleNavigator.INSTANCE.playScaleAnimation(this, libraryIcon);
        } else if (id == ViewIds.tab_my_work) {
            switchTab(3);
            SampleNavigator.INSTANCE.playScaleAnimation(this, myWorkIcon);
        } else if (id == ViewIds.tab_user_center) {
            selectUserCenterTab();
            SampleNavigator.INSTANCE.playScaleAnimation(this, userCenterIcon);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mainViewPager = findViewById(ViewIds.main_viewpager);
        templateIcon = findViewById(ViewIds.iv_template);
        myWorkIcon = findViewById(ViewIds.iv_my_work);
        userCenterIcon = findViewById(ViewIds.iv_user_center);
        templateTab = findViewById(ViewIds.tab_template);
        vipTab = findViewById(ViewIds.tab_vip);
        libraryTab = findViewById(ViewIds.tab_library);
        myWorkTab = findViewById(ViewIds.tab_my_work);
        userCenterTab = findViewById(ViewIds.tab_user_center);
        userCenterText = findViewById(ViewIds.tv_user_center);
        myWorkText = findViewById(ViewIds.tv_my_work);
        libraryIcon = findViewById(ViewIds.iv_library);
        libraryText = findViewById(ViewIds.tv_library);
        templateText = findViewById(ViewIds.tv_template);
        vipIcon = findViewById(ViewIds.iv_vip_service);
        vipText = findViewById(ViewIds.tv_vip_service);
    }

    /**
     * All five tab containers share this activity's onClick, which tells them apart by view id.
     */
    @Override
    protected void setListener() {
        templateTab.setOnClickListener(this);
        vipTab.setOnClickListener(this);
        libraryTab.setOnClickListener(this);
        userCenterTab.setOnClickListener(this);
        myWorkTab.setOnClickListener(this);
    }

    /**
     * Registrations are undone before super.onDestroy. Cleanup after it clears the image memory
     * cache and deletes the cache, temp and video directories. A failed deletion is only logged.
     */
    @Override
    protected void onDestroy() {
        bannerDialog = null;
        // This pairs with registerDownloadReceiver in initData.
        unregisterReceiver(downloadReceiver);
        dismissRecoveryDialog();
        EventBus.getDefault().unregister(this);
        // The guide is dismissed with state loss allowed, because the activity may already have
        // saved state when it is destroyed.
        if (guideView != null && guideView.getShowsDialog()) {
            guideView.dismissAllowingStateLoss();
            guideView = null;
        }
        super.onDestroy();
        ImageLoader.clearMemoryCache();
        try {
            FileUtils fileUtils = FileUtils.INSTANCE;
            fileUtils.deleteRecursively(new File(StoragePaths.CACHE_PATH));
            fileUtils.deleteRecursively(new File(StoragePaths.TEMP_PATH));
            fileUtils.deleteRecursively(new File(StoragePaths.ROOT_PATH, "video"));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Dismissal can throw if the fragment manager is in a bad state. The exception's message is
     * logged, and the activity still finishes destroying.
     */
    private void dismissRecoveryDialog() {
        try {
            if (recoveryDialog != null) {
                recoveryDialog.dismissAllowingStateLoss();
                recoveryDialog = null;
            }
        } catch (Exception e) {
            Logger.errorTagged(TAG, e.getMessage());
        }
    }

    /**
     * The list order here sets the tab indices. The method reference sends MainPageFragment's
     * scroll-top changes to onScrollTopChanged, which keeps the first tab's icon in sync.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        MainPageFragment mainPageFragment = new MainPageFragment();
        mainPageFragment.visibilityListener = this::onScrollTopChanged;
        fragments.add(mainPageFragment);
        fragments.add(new EnvironmentCreateGroupFragment());
        fragments.add(new CopyLibraryAndInformationFragment());
        fragments.add(new MyWorkFragment());
        fragments.add(new MinePageFragment());
    }

    /**
     * Delivered on the main thread. The pager null check skips the switch if the event arrives
     * before initViews has bound the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CouponEvent event) {
        if (mainViewPager != null) {
            switchTab(0);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run first: handleIntentNavigation and handleIntentExtras both read
        // getIntent(). Note the order here is navigation then extras, the reverse of initData.
        setIntent(intent);
        handleIntentNavigation();
        handleIntentExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every resume checks for crash.txt and offers recovery, unless a recovery dialog is already
     * visible, which avoids stacking a second copy. While the VIP tab is showing, ad code "477" is
     * set again, the same code switchTab reports when tab 1 is chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (hasCrashFile()) {
                if (recoveryDialog == null || !recoveryDialog.isVisible()) {
                    showRecoveryDialog();
                }
            }
        } catch (Exception e) {
            Logger.errorTagged(TAG, e.getMessage());
        }
        CacheStore.put("page_list_string", "");

        if (currentTab == 1) {
            StatisticsTracker.adCode = "477";
        }
    }

    /**
     * The same crash.txt path is checked here and deleted in the recovery dialog's cancel handler,
     * so the two must stay in sync.
     */
    private boolean hasCrashFile() {
        String crashLogFilePath = StoragePaths.ROOT_PATH + "/crash.txt";
        File logFile = new File(crashLogFilePath);
        return logFile.exists();
    }

    /**
     * Called from MainPageFragment's Kotlin callback. The icon is redrawn only when the scroll-top
     * state actually changes, so repeated equal values cost nothing.
     */
    private Unit onScrollTopChanged(Boolean scrollTop) {
        if (isScrollTop != scrollTop) {
            isScrollTop = scrollTop;
            updateTabIcon();
        }
        return null;
    }

    /**
     * Two presses within 3000 ms exit. Example: a press at t=10000 with last=0 shows the toast and
     * sets last=10000; a press at 12000 (gap 2000) finishes and exits; a press at 14000 instead
     * (gap 4000) shows the toast again and restarts the window.
     */
    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 3000) {
            lastBackPressTime = currentTime;
            ViewUtils.showToast(StringIds.click_to_exit);
        } else {
            finish();
            exitApplication();
        }
    }

    /**
     * Asks the main page to refresh its current fragment. The instanceof check turns this into a
     * no-op if index 0 ever holds another fragment type.
     */
    private void scrollMainPageToTop() {
        BaseFragment fragment = fragments.get(0);
        if (fragment instanceof MainPageFragment) {
            ((MainPageFragment) fragment).refreshCurrentFragment();
        }
    }

    /**
     * Attaches the account's phone, name and id to crash reports. Any failure, such as an account
     * call throwing, is logged and does not stop startup.
     */
    private void setCrashUserData() {
        try {
            CrashReport.putUserData(this, "userPhone", AccountManager.getInstance().getPhone());
            CrashReport.putUserData(this, "userName", AccountManager.getInstance().getAccountName());
            CrashReport.putUserData(this, "userId", AccountManager.getInstance().getAccountId());
            CrashReport.putUserData(this, "eqxPublishId", "publish_01");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The back-to-top icon and "回顶部" label appear only when page 0 is showing and isScrollTop is
     * true. Every other case restores the normal selector and "模板", so leaving tab 0 always resets
     * the first tab.
     */
    private void updateTabIcon() {
        if (mainViewPager.getCurrentItem() == 0) {
            if (isScrollTop) {
                templateIcon.setImageResource(DrawableRes2.ic_tab_main_page_scroll_top);
                templateText.setText("回顶部");
            } else {
                templateIcon.setImageResource(DrawableRes2.selector_tab_main_page);
                templateText.setText("模板");
            }
        } else {
            templateIcon.setImageResource(DrawableRes2.selector_tab_main_page);
            templateText.setText("模板");
        }
    }

    /**
     * Shapes the shared dialog into a two-choice prompt. The title and negative button are hidden,
     * the neutral button gives up the unsaved work, and the positive button restores it.
     */
    private static void setupRecoveryViews(TextView title, TextView message, Button neutral, Button negative, Button positive) {
        title.setVisibility(View.GONE);
        message.setTextSize(16);
        message.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
        message.setText("程序异常退出，检查到你有未保存的作品，确定恢复作品？");
        negative.setVisibility(View.GONE);
        neutral.setText("我不要了");
        positive.setText("确定恢复");
    }

    /**
     * Confirm opens the editor with entrance "recovery". Cancel removes crash.txt so the prompt
     * stops returning on every resume.
     */
    private void showRecoveryDialog() {
        recoveryDialog = new EqxiuCommonDialog();
        recoveryDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                RouterUtils.buildPostcard("/h5s/h5/editor")
                        .withString("entrance", "recovery")
                        .navigation();
            }

            @Override
            public void onCancelClicked() {
                // crash.txt is deleted here; after confirming, the editor deletes it as it reads it.
                String crashLogFilePath = StoragePaths.ROOT_PATH + "/crash.txt";
                File logFile = new File(crashLogFilePath);
                if (logFile.exists()) {
                    logFile.delete();
                }
            }

            @Override
            public void onBetweenClicked() {
            }
        });
        recoveryDialog.setViewBinder(MainActivity::setupRecoveryViews);
        // The dialog cannot be cancelled, so the user has to choose restore or discard.
        recoveryDialog.setCancelable3(false);
        recoveryDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Code 200 shows a dialog and returns without counting an error. Code 500 shows a server error
     * toast. 800004 says the coupon was already claimed. 800003 and every other code show the
     * sold-out toast. A JSON result without "code" throws, is caught, and is not counted.
     */
    private void showCouponResult(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                String msg = jsonObject.getString("msg");
                KnowCommonDialog dialog = new KnowCommonDialog.KnowCommonDialogBuilder()
                        .setDismissOnBack(false)
                        .setCancelable(false)
                        .setPromptText(msg)
                        .setIconResource(DrawableRes2.ic_coupon_know)
                        .build();
                dialog.setConfirmListener(view -> onCouponConfirm(dialog, view));
                dialog.showDialog(getSupportFragmentManager());
                return;
            }
            if (code == 500) {
                ViewUtils.showToast("服务器异常\n请您稍后再试");
            } else {
                switch (code) {
                    case 800003:
                        ViewUtils.showToast("优惠券已抢光\n别灰心~再看看别的");
                        break;
                    case 800004:
                        ViewUtils.showToast("您已领过该优惠券\n快去使用吧");
                        break;
                    default:
                        ViewUtils.showToast("优惠券已抢光\n别灰心~再看看别的");
                        break;
                }
            }
            // The failure counter is capped at 100. Example: after failures 1, 3, 8 and 15 the
            // notification prompt appears if notifications are off; failure 4 gets no prompt, and
            // nothing after 15 does.
            int errorCount = PreferenceUtils.getInt("get_coupons_error", 0);
            errorCount++;
            errorCount = errorCount > 100 ? 100 : errorCount;
            PreferenceUtils.putInt("get_coupons_error", errorCount);
            if (!AppUtils.isNotificationEnabled(ViewUtils.getContext())
                    && (errorCount == 1 || errorCount == 3 || errorCount == 8 || errorCount == 15)) {
                NotificationDialogFragment dialog = NotificationDialogFragment.newInstance("想要获取更多优惠券信息");
                dialog.show(getSupportFragmentManager(), TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the coupon benefit page, then closes the dialog that triggered it.
     */
    private static void onCouponConfirm(KnowCommonDialog dialog, View view) {
        RouterUtils.buildPostcard("/my/coupon/benefit").navigation();
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Reports each media-329 banner that has a path. When several match, the last one's path wins
     * as bannerPath.
     */
    @Override
    public void showBannerInfo(JSONObject jsonData) {
        List<Banner> banners = BannerCache.Companion.parseBannerList(jsonData);
        for (Banner banner : banners) {
            if (banner.getMediaId() == 329 && !TextUtils.isEmpty(banner.getPath())) {
                bannerPath = banner.getPath();
                StatisticsTracker.reportBanner(banner);
            }
        }
    }

    /**
     * Shows the main banner dialog at most once every seven days. MILLIS_WEEK is 7*24*60*60*1000 =
     * 604800000. A stored 0 means the first call always shows it, and the current time is then
     * saved as the new start.
     */
    @Override
    public void showBanner(Banner banner) {
        final String k_main_banner_show_time = "main_banner_show_time";
        long bannerShowTime = PreferenceUtils.getLong(k_main_banner_show_time, 0L);
        final long MILLIS_MINUTE = 60 * 1000L;
        final long MILLIS_HOUR = 60 * MILLIS_MINUTE;
        final long MILLIS_DAY = 24 * MILLIS_HOUR;
        final long MILLIS_WEEK = 7 * MILLIS_DAY;
        long currentTime = System.currentTimeMillis();
        if (currentTime - bannerShowTime > MILLIS_WEEK) {
            StatisticsTracker.reportBanner(banner);
            showBannerDialog(banner);
            PreferenceUtils.putLong(k_main_banner_show_time, currentTime);
        }
    }

    /**
     * Returns early if the activity is finishing. Any dialog still attached is dismissed before
     * the new one is built, so only one banner dialog is shown. A failure in show is logged.
     */
    private void showBannerDialog(Banner banner) {
        if (isFinishing()) {
            return;
        }
        if (banner != null) {
            if (bannerDialog != null && bannerDialog.isAdded()) {
                bannerDialog.dismissAllowingStateLoss();
                bannerDialog = null;
            }
            bannerDialog = new MainOptionDialogFragment.MainOptionDialogBuilder()
                    .setActivity(this)
                    .setBanner(banner)
                    .build();
            try {
                bannerDialog.show(getSupportFragmentManager(), TAG);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void showError() {
    }

    /**
     * Nothing happens unless the offered version code is higher than the installed one. Upgrade 2
     * shows the dialog every time; 1 and 3 are throttled; any other value shows nothing.
     */
    @Override
    public void showUpdate(UpdateVersionInfo versionInfo) {
        int newPackageVersionCode = versionInfo.getVersionCode();
        // The installed version code is narrowed to int to compare with the server's int code.
        int currentPackageVersionCode = (int) AppUtils.getVersionCode(this);
        if (currentPackageVersionCode >= newPackageVersionCode) {
            return;
        }
        if (versionInfo.getUpgrade() == 1
                || versionInfo.getUpgrade() == 3) {
            final String k_remind_update_time = "remind_update_time";
            long preRemindUpdateTime = PreferenceUtils.readLong(k_remind_update_time, 0L);
            long now = System.currentTimeMillis();

            final long SECONDS_IN_DAY = 24 * 60 * 60;
            final long MILLS_IN_DAY = SECONDS_IN_DAY * 1000;
            // Limits reminders to two per 24-hour window. Example: a fresh install (time 0) shows
            // at once with count 1; an hour later 1 < 2 shows again and stores 2; a third call
            // that day is skipped. After the window passes, the count resets to 1.
            if (now - preRemindUpdateTime > MILLS_IN_DAY) {
                PreferenceUtils.writeInt("remind_update_cnt", 1);
                PreferenceUtils.writeLong(k_remind_update_time, now);
                showUpdateDialog(versionInfo);
            } else {
                final String k_remind_update_cnt = "remind_update_cnt";
                int preRemindUpdateCnt = PreferenceUtils.readInt(k_remind_update_cnt, 0);
                if (preRemindUpdateCnt < 2) {
                    PreferenceUtils.writeInt(k_remind_update_cnt, preRemindUpdateCnt + 1);
                    showUpdateDialog(versionInfo);
                }
            }
        } else if (versionInfo.getUpgrade() == 2) {
            showUpdateDialog(versionInfo);
        }
    }

    /**
     * Each call creates a new dialog fragment, so callers limit how often it is reached.
     */
    private void showUpdateDialog(UpdateVersionInfo versionInfo) {
        UpdateApkDialogFragment updateApkDialogFragment = new UpdateApkDialogFragment();
        updateApkDialogFragment.setVersionInfo(versionInfo);
        updateApkDialogFragment.show(getSupportFragmentManager(), UpdateApkDialogFragment.Companion.getTAG());
    }

    /**
     * Choosing the current tab only triggers the main-page refresh, and only when it is tab 0 and
     * scrolled. Otherwise it sets all ten selected flags so that only the chosen tab pair is
     * selected, applies the tab's window style and ad code, moves the pager, then refreshes the
     * first tab's icon.
     */
    public void switchTab(final int index) {
        if (currentTab == index) {
            if (currentTab == 0 && isScrollTop) {
                scrollMainPageToTop();
            }
            return;
        }
        currentTab = index;
        templateText.setSelected(index == 0);
        templateIcon.setSelected(index == 0);
        vipText.setSelected(index == 1);
        vipIcon.setSelected(index == 1);
        libraryIcon.setSelected(index == 2);
        libraryText.setSelected(index == 2);
        myWorkText.setSelected(index == 3);
        myWorkIcon.setSelected(index == 3);
        userCenterText.setSelected(index == 4);
        userCenterIcon.setSelected(index == 4);
        switch (index) {
            case 0:
                ActivityUtils.applyDefaultStyle(this);
                break;
            case 1:
                ActivityUtils.applyDefaultStyle(this);
                StatisticsTracker.setAdCodeAndReportClick("477", vipText.getText().toString());
                break;
            case 2:
                // Tab 2 leaves the window style unchanged from the previous tab.
                break;
            case 3:
                ActivityUtils.applyWorkStyle(this);
                if (AccountManager.getInstance().getCurrentAccount() != null) {
                    AccountManager.getInstance().setCurrentAccount(AccountManager.getInstance().getCurrentAccount());
                }
                StatisticsTracker.resetAdCode();
                break;
            case 4:
                ActivityUtils.applyDefaultStyle(this);
                StatisticsTracker.resetAdCode();
                break;
            default:
                break;
        }
        mainViewPager.setCurrentItem(currentTab);
        updateTabIcon();
    }

    /**
     * Before switching, AppManager brings this activity back to the foreground. With no thread
     * mode given, EventBus delivers the event on the posting thread.
     */
    @Subscribe
    public void onEvent(TabSwitchEvent event) {
        AppManager.returnToActivity(MainActivity.class);
        switchTab(event.getIndex());
    }

    /**
     * The flags are checked in order: "selctchanel", then "isCreate", then "go_h5_work_list", and
     * at most one branch runs. For "selctchanel", the channel is set only when an "id" extra is
     * present, since -1 means absent.
     */
    private void handleIntentNavigation() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("selctchanel", false)) {
            int id = intent.getIntExtra("id", -1);
            switchTab(0);
            if (fragments != null && !fragments.isEmpty()) {
                MainPageFragment fragment = (MainPageFragment) fragments.get(0);
                if (id != -1) {
                    fragment.setCurrentChannel(id);
                }
            }
        } else if (intent != null && intent.getBooleanExtra("isCreate", false)) {
            switchTab(0);
        } else if (intent != null && intent.getBooleanExtra("go_h5_work_list", false)) {
            // The activity is registered by now, and the subscriber uses posting-thread delivery,
            // so switchTab(3) runs here before the page event is posted.
            EventBus.getDefault().post(new TabSwitchEvent(3));
            EventBus.getDefault().post(new PageSelectEvent(0));
            Scene scene = (Scene) intent.getSerializableExtra("scene");
            boolean doShare = intent.getBooleanExtra("do_share", false);
            boolean refreshVipInfo = intent.getBooleanExtra("refresh_vip_info", false);
            // After the account info reloads, the coupon and VIP refresh events are posted so
            // other subscribers can update their displays.
            if (refreshVipInfo) {
                AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {
                    @Override
                    public void onAccountLoaded(Account account) {
                        super.onAccountLoaded(account);
                        EventBus.getDefault().post(new CouponRefreshEvent());
                        EventBus.getDefault().post(new VipRefreshEvent());
                    }
                });
            }
            // Each known preview type posts its own state event. Any other value, including null,
            // posts a PublishEvent with the scene and share flag instead.
            String previewType = intent.getStringExtra("team_template_preview_type");
            if ("form".equals(previewType)) {
                EventBus.getDefault().post(new SceneState());
            } else if ("lp".equals(previewType)) {
                EventBus.getDefault().post(new SceneEditState());
            } else if ("print".equals(previewType)) {
                EventBus.getDefault().post(new QuadeVikState());
            } else if ("video".equals(previewType)) {
                EventBus.getDefault().post(new VideoWorkState());
            } else {
                PublishEvent publishEvent = new PublishEvent();
                publishEvent.setScene(scene);
                publishEvent.setDoShare(doShare);
                EventBus.getDefault().post(publishEvent);
                // The audit status is checked only when sharing was requested and the scene and
                // its id are present.
                if (doShare && scene != null && scene.getId() != null) {
                    PublishUtils.INSTANCE.checkAuditStatus(scene.getId(), 1);
                }
            }
        }
    }

    /**
     * Active only after a media-329 banner path is known. Within a 24-hour window (86400000 ms)
     * started by the first show, the share result screen opens at most three times. Example:
     * shares at hours 0, 1 and 2 open it (count 1, 2, 3), hour 3 is skipped, and hour 25 opens it
     * and restarts the count at 1.
     */
    @Subscribe
    public void onEvent(ShareEvent event) {
        if (!TextUtils.isEmpty(bannerPath)) {
            int returnCount = PreferenceUtils.getInt("return_count", 0);
            if (returnCount == 0) {
                PreferenceUtils.putLong("return_last_time", System.currentTimeMillis());
            }
            long lastReturnTime = PreferenceUtils.getLong("return_last_time", 0L);
            if (System.currentTimeMillis() - lastReturnTime <= 86400000L && returnCount < 3) {
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                topActivity.startActivity(new Intent(topActivity, ShareResultDialogActivity.class));
                PreferenceUtils.putInt("return_count", returnCount + 1);
            } else if (System.currentTimeMillis() - lastReturnTime > 86400000L) {
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                topActivity.startActivity(new Intent(topActivity, ShareResultDialogActivity.class));
                PreferenceUtils.putInt("return_count", 1);
                PreferenceUtils.putLong("return_last_time", System.currentTimeMillis());
            }
        }
    }

    private void requestEnvironmentData(String client) {
        presenter().checkVersion(client);
    }

    /**
     * super is not called, so back never pops or finishes the activity directly; only the
     * double-press rule in handleBackPress exits.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public void exitApplication() {
        AppManager.exitApp();
    }

    private void selectUserCenterTab() {
        switchTab(4);
    }

    private void selectTemplateTab() {
        switchTab(0);
    }

    private void reportUserDataAfterLaunch() {
        setCrashUserData();
    }
}

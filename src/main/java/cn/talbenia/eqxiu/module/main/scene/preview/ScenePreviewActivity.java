/*
 * Shows a scene preview in a WebView and lets the user share it or open the matching editor. The
 * scene is either parsed from the SceneJson extra or fetched through the presenter, whose
 * showScene and showSceneError callbacks end the loading state. Both paths then set the title,
 * show the audit status and load the preview URL. The audit state decides what the edit button
 * does, and the preview page's check link opens an audit page whose result comes back through
 * onActivityResult. EventBus registration lasts from onCreate to onDestroy, and web view pausing,
 * resuming and background music follow the activity lifecycle.
 */
package cn.talbenia.eqxiu.module.main.scene.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.nav.ActivityTracker;
import app.net.ServerUrls;
import app.resources.DrawableRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog;
import cn.talbenia.eqxiu.lib.common.share.ShareEvent;
import cn.talbenia.eqxiu.lib.common.util.BannerCache;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;
import cn.talbenia.eqxiu.module.main.common.LoginPcHintDialogFragment;
import cn.talbenia.eqxiu.module.main.event.PreviewSceneRefreshEvent;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;
import cn.talbenia.eqxiu.module.main.share.shareresult.ShareResultDialogActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 作品预览页
 */
public class ScenePreviewActivity extends BaseActivity<ScenePreviewPresenter> implements ScenePreviewView, View
        .OnClickListener {
    private static final String logTag = ScenePreviewActivity.class.getSimpleName();
    /**
     * Request code for the audit check page opened by checkAuditStatus; onActivityResult matches
     * it to mark the scene as under audit again.
     */
    public static final int AUDIT_STATUS_REQUEST_CODE = 6001;

    private Intent intent;

    private String sceneId;
    private String sceneJson;
    private Scene scene;
    private boolean subAccountManager;  // 是否是多账号管理者 (是的话需要隐藏编辑按钮)
    private boolean isFolderWork = false;  // 作品是否在组织的文件夹里
    private boolean isWorkOwner = false;  // 是否为作品所有者
    /**
     * Stays empty unless showSceneInfo finds a banner, and while it is empty onEvent(ShareEvent)
     * shows nothing.
     */
    private String bannerPath = "";//结果页广告地址
    private String teamId = "";

    View backBtn;
    TextView nameTv;
    View shareIv;
    View editIv;
    WebView webView;   // 预览效果图
    TextView teamManageTv;
    AuditStatusView auditStatusView;

    /**
     * Appended to every URL loadPreviewPage loads, so a preview URL ending in /s/abc becomes
     * /s/abc?appclient=true.
     */
    private String urlSuffix = "?appclient=true";

    /**
     * Called only from the web page's check link. Scenes under audit get the auditing dialog
     * instead. Otherwise the check page opens with a product id chosen in the order lp 2, form 9,
     * hd 15, else 1. For example, an lp scene with code abc and id 42 opens checkUrl +
     * productId=2&sceneCode=abc&sceneId=42 for AUDIT_STATUS_REQUEST_CODE.
     */
    private void checkAuditStatus() {
        if (scene == null) {
            return;
        }
        final int workStatus = scene.getWorkStatus();
        if (workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue() ||
                workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue()) {
            AuditDialog.AuditDialogBuilder auditDialogBuilder = new AuditDialog.AuditDialogBuilder();
            auditDialogBuilder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678");
            auditDialogBuilder.setTitle("审核中");
            auditDialogBuilder.build().showDialog(getSupportFragmentManager());
        } else {
            int productId = 1;
            if (scene.isLpScene()) {
                productId = 2;
            } else if (scene.isFormScene()) {
                productId = 9;
            } else if (scene.isHdScene()) {
                productId = 15;
            }
            final String checkUrl = ServerUrls.checkUrl + "productId=" + productId + "&sceneCode=" + scene.getCode()
                    + "&sceneId=" + scene.getId();
            RouterUtils.buildPostcard("/eqxiu/webview/product")
                    .withString("url", checkUrl)
                    .withString("title", "恢复访问")
                    .navigation(this, AUDIT_STATUS_REQUEST_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_scene_preview;
    }

    @Override
    protected ScenePreviewPresenter createPresenter() {
        return new ScenePreviewPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initViews having already bound webView and editIv. Web settings and the client
        // are installed before any URL is loaded below.
        intent = getIntent();
        initWebSettings();
        sceneId = intent.getStringExtra("sceneId");
        sceneJson = intent.getStringExtra("SceneJson");
        isFolderWork = intent.getBooleanExtra("is_folder_work", false);  // 当前属于是个人作品还是组织内部作品
        isWorkOwner = intent.getBooleanExtra("is_work_owner", false);  // 是否为作品所有者
        teamId = intent.getStringExtra("teamId");
        subAccountManager = intent.getBooleanExtra("subAccountManager", false);

        if (subAccountManager) {  // 是子账号管理员,就不允许编辑,只允许分享
            editIv.setVisibility(View.GONE);
        }
        if (isFolderWork && !isWorkOwner) {
            editIv.setVisibility(View.GONE);  // 组织内部的作品并且不是自己的拥有者时隐藏编辑按钮
        }

        // With scene JSON in the extras, no scene request is made and the preview loads after 500
        // ms. Without it, the loading state shows until showScene or showSceneError.
        if (!TextUtils.isEmpty(sceneJson)) {
            scene = JsonUtils.fromJson(sceneJson, Scene.class);
            updateTitle();
            loadAuditInfo();
            ViewUtils.runDelayed(500L, this::reloadPreview);
        } else {
            loadSceneFromServer();
        }
        // Runs on both paths, however the scene was obtained.
        presenter(this).loadSceneInfo("329");
    }

    /**
     * Shared by every page finish of PreviewWebViewClient. Only the first finished page clears the
     * history, so web back navigation in onBackPressed never goes past the first loaded page.
     */
    private boolean firstLoad = true;

    private class PreviewWebViewClient extends WebViewClient {
        private BaseActivity context;

        public PreviewWebViewClient(BaseActivity context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("qqmap://")) {
                    return true;
                } else if (url.contains("mobile/create.html")) {
                    return true;
                } else if (url.contains("app.sample.example/awaken/app")) {
                    finish();
                    return true;
                } else if (url.contains(ServerUrls.checkUrl.replace("http://", ""))) {
                    checkAuditStatus();
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 首次加载完成后清除页面历史记录
            if (firstLoad) {
                if (webView != null) {
                    webView.clearHistory();
                }
                firstLoad = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

    }

    /**
     * 初始化WebSettings
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 关闭缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PreviewWebViewClient(this));
        // File access is allowed above, but file URLs may not reach other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Lets media start without a user tap, as with the script call in startBgmInWeb.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    private void loadSceneFromServer() {
        // Loading stays on until showScene or showSceneError dismisses it.
        showLoading();
        presenter().loadScene(sceneId);
    }

    @Override
    public void showSceneInfo(JSONObject jsonObject) {
        // When no banner is parsed, the earlier bannerPath is kept.
        Banner banner = BannerCache.Companion.parseFirstBanner(jsonObject);
        if (banner != null) {
            this.bannerPath = banner.getPath();
        }
    }

    @Override
    public void showObject(int productId, String checkInfo) {
        refreshAuditStatus(productId, checkInfo);
    }


    @Override
    protected void initViews() {
        super.initViews();
        nameTv = (TextView) findViewById(ViewIds.scene_preview_name_tv);
        shareIv = findViewById(ViewIds.scene_preview_share_iv);
        editIv = findViewById(ViewIds.scene_preview_edit_iv);
        backBtn = findViewById(ViewIds.scene_preview_back_btn);
        webView = (WebView) findViewById(ViewIds.scene_preview_web_view);
        teamManageTv = (TextView) findViewById(ViewIds.tv_team_manage);
        auditStatusView = (AuditStatusView) findViewById(ViewIds.asv);
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        editIv.setOnClickListener(this);
        teamManageTv.setOnClickListener(this);
    }

    /**
     * Shows the share-result dialog over the current top activity at most three times in a 24-hour
     * window that starts with the first show. Count 0 stamps the time and shows (count becomes 1),
     * and counts 1 and 2 show again within 24 h. At count 3 nothing shows until 24 h have passed;
     * then it shows, resets the count to 1 and stamps the time again.
     */
    @Subscribe
    public void onEvent(ShareEvent event) {
        if (!TextUtils.isEmpty(bannerPath)) {
            int count = PreferenceUtils.getCommInt("return_count", 0);
            if (count == 0) {
                PreferenceUtils.putCommLong("return_last_time", System.currentTimeMillis());
            }
            long time = PreferenceUtils.getCommLong("return_last_time", 0);
            // 1000 * 3600 * 24 is 86,400,000 ms, one day, which fits in an int.
            if (System.currentTimeMillis() - time <= 1000 * 3600 * 24 && count < 3) {
                Activity mActivity = ActivityTracker.getInstance().getTopActivity();
                Intent intent = new Intent(mActivity, ShareResultDialogActivity.class);
                mActivity.startActivity(intent);
                PreferenceUtils.putCommInt("return_count", count + 1);
            } else if ((System.currentTimeMillis() - time) > 1000 * 3600 * 24) {
                Activity mActivity = ActivityTracker.getInstance().getTopActivity();
                Intent intent = new Intent(mActivity, ShareResultDialogActivity.class);
                mActivity.startActivity(intent);
                PreferenceUtils.putCommInt("return_count", 1);
                PreferenceUtils.putCommLong("return_last_time", System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == AUDIT_STATUS_REQUEST_CODE) {
            if (scene != null) {
                scene.setCheckStatus(WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue());
                auditStatusView.hide();
                updateEditButtonAlpha();
            }
        }
        if (resultCode == 6011) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the audit status view, then steps back in web history, and only then
        // leaves, destroying the web view.
        if (auditStatusView.isVisible()) {
            auditStatusView.hide();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            WebViewUtils.destroyTbsWebView(webView);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.scene_preview_back_btn) {
            onBackPressed();
        } else if (id == ViewIds.scene_preview_share_iv) {
            onShareClicked();
        } else if (id == ViewIds.scene_preview_edit_iv) {
            // The edit button does nothing until the scene is loaded.
            if (scene == null) {
                return;
            }
            final int workStatus = scene.getWorkStatus();
            if (workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue() ||
                    workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue()) {
                AuditDialog.AuditDialogBuilder auditDialogBuilder = new AuditDialog.AuditDialogBuilder();
                auditDialogBuilder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678");
                auditDialogBuilder.setTitle("审核中");
                auditDialogBuilder.build().showDialog(getSupportFragmentManager());
            } else {
                routeToEditor();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy; both @Subscribe onEvent handlers depend on this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy; onBackPressed may already have called
        // this on the same view.
        WebViewUtils.destroyTbsWebView(webView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳回编辑器
     */
    private void routeToEditor() {
        if (scene != null) {
            if (scene.isFormScene()) {
                openFormEditor();
            } else if (scene.isLpScene()) {
                openLpEditor();
            } else if (scene.isHdScene() || scene.isEbookScene()) {
                // 移动端不能编辑,弹窗提示到电脑端编辑
                showPcLoginHint();
            } else if (scene.getPropMap() != null && scene.getPropMap().getCardInfo() != null) {
                RouterUtils.buildPostcard("/stable/create/card").withInt("type", 1).withSerializable("scene", scene).navigation();
                finish();
            } else {
                if (scene.isPcH5Work()) {  // h5作品是pc创建的,弹窗提示.可以覆盖编辑
                    showPcEditHintDialog();
                } else {
                    openH5Editor();
                }
            }
        }
    }

    private void openH5Editor() {
        RouterUtils.buildPostcard("/h5s/h5/editor").withString("sceneId", scene.getId()).navigation();
        finish();
    }

    // 表单作品编辑处理
    private void openFormEditor() {
        // PC-made forms get only a toast, and this screen stays open.
        if (scene.isPcFormWork()) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑表单作品");
        } else {
            RouterUtils.buildPostcard("/h5s/form/editor").withSerializable("scene", scene).navigation();
            finish();
        }
    }

    // lp作品编辑处理
    private void openLpEditor() {
        boolean isPcLpWork = scene.isPcLpWork();
        // For example, bizType 302 made on mobile opens the old editor, while bizType 302 made on
        // PC, or any other bizType, opens the new one.
        Postcard postcard;
        // 业务类型为302且不是电脑端创建的作品进入旧版编辑器
        if (scene.getBizType() == 302 && !isPcLpWork) {
            postcard = RouterUtils.buildPostcard("/h5s/lp/editor/old");
        } else {
            postcard = RouterUtils.buildPostcard("/h5s/lp/editor/new");
        }
        postcard.withSerializable("scene", scene);
        postcard.navigation();
        finish();
    }

    /**
     * 提示用户到电脑端编辑该作品
     */
    private void showPcLoginHint() {
        LoginPcHintDialogFragment.Companion.show(getSupportFragmentManager(), DrawableRes2.ic_pc_client,
                "请到电脑端编辑该作品", "");
    }

    /**
     * 电脑端创建的h5作品,编辑前弹窗提示,确认后仍可进入编辑器
     */
    private void showPcEditHintDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        // Only confirm acts here, by opening the h5 editor; the cancel and middle buttons do
        // nothing in this listener.
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onConfirmClicked() {
                openH5Editor();
            }
        });
        // The binder restyles the dialog's views through setupPcWorkDialog before it shows.
        dialog.setViewBinder(((tvTitle, tvMessage, btnCancel, btnBetween, btnConfirm) -> setupPcWorkDialog(tvTitle,
                tvMessage,
                btnCancel,
                btnBetween,
                btnConfirm)));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Hides the title and the middle button, centers the warning, and relabels cancel and confirm.
     */
    private static void setupPcWorkDialog(TextView tvTitle, TextView tvMessage, Button btnCancel, Button btnBetween,
                                          Button btnConfirm) {
        tvTitle.setVisibility(View.GONE);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setText("此作品为电脑端作品，如果要在APP进行修改，文本样式可能会发生较大变化，建议你到电脑端编辑");
        btnBetween.setVisibility(View.GONE);
        btnCancel.setText("暂不修改");
        btnConfirm.setText("坚持编辑");
    }

    private void onShareClicked() {
        if (scene == null) {
            return;
        }
        // The share dialog opens only when needBindPhone returns false.
        if (!PhoneUtils.needBindPhone(this)) {
            showShareDialog();
        }
    }

    //显示分享
    private void showShareDialog() {
        if (scene == null) {
            return;
        }
        WorkShareDialogFragment workShareDialog = new WorkShareDialogFragment();
        String workCover = scene.getCover();
        // A null or empty cover falls back to the scene image's source.
        if (workCover == null || "".equals(workCover)) {
            workCover = scene.getImage().getImgSrc();
        }

        Bundle shareBundle = new Bundle();
        // Share type is form, then lp, else h5.
        if (scene.isFormScene()) {
            shareBundle.putString("share_type", "share_type_form");
        } else if (scene.isLpScene()) {
            shareBundle.putString("share_type", "share_type_lp");
        } else {
            shareBundle.putString("share_type", "share_type_h5");
        }
        shareBundle.putString("share_cover", PictureUtil.toCutUrl(workCover));
        shareBundle.putString("share_desc", scene.getDescription());
        String title = scene.getName();
        // An empty name falls back to the scene title.
        shareBundle.putString("share_title", TextUtils.isEmpty(title) ? scene.getTitle() : title);
        shareBundle.putString("share_url", scene.getScenePreviewUrl());

        shareBundle.putBoolean("show_generate_qr_code", true);
        shareBundle.putBoolean("show_save_as_image", true);
        shareBundle.putString("sceneId", scene.getId());
        workShareDialog.setArguments(shareBundle);
        workShareDialog.setScene(scene);
        workShareDialog.show(getSupportFragmentManager(), logTag);
    }

    @Subscribe
    public void onEvent(PreviewSceneRefreshEvent event) {
        Scene updateScene = event.scene;
        if (updateScene == null || scene == null) {
            return;
        }
        scene.setName(updateScene.getName());
        scene.setDescription(updateScene.getDescription());
        scene.setCover(updateScene.getCover());
        updateTitle();
    }

    private void reloadPreview() {
        loadPreviewPage();
    }

    private void startBgmInWeb() {
        if (webView != null) {
            // Calls the page's EQX.startBgm script function; scheduleBgmStart queues this from
            // onResume.
            webView.loadUrl("javascript:EQX.startBgm()");
        }
    }

    /**
     * Dims the edit button to 0.4 for scenes routeToEditor cannot edit here: PC-made forms, hd and
     * ebook. This method never raises the alpha back.
     */
    private void updateEditButtonAlpha() {
        if (scene != null && ((scene.isFormScene() && scene.isPcFormWork())
                || scene.isHdScene() || scene.isEbookScene())) {
            if (editIv != null) {
                editIv.setAlpha(0.4f);
            }
        }
    }

    private void updateTitle() {
        if (scene != null && nameTv != null) {
            nameTv.setText(scene.getShareTitle());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // After the view is paused, audio focus is handed back to other apps.
        releaseAudioFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        scheduleBgmStart();
    }

    /**
     * 延迟调用JS启动BGM播放
     */
    private void scheduleBgmStart() {
        try {
            // A null webView throws here, and the exception is only logged, so no music starts.
            webView.postDelayed(this::startBgmInWeb, 2000);
        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "处理异常：", e);
        }
    }

    /**
     * 还原其他可能在播放bgm的app
     */
    private void releaseAudioFocus() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Only while music is playing: gaining focus and then abandoning it with no listener lets
        // the system return focus to the app that lost it.
        if (audioManager.isMusicActive()) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioManager.abandonAudioFocus(null);
        }
    }

    @Override
    public void showInfoError() {

    }


    @Override
    public void showScene(Scene scene) {
        dismissLoading();
        this.scene = scene;

        updateTitle();
        loadAuditInfo();
        loadPreviewPage();
    }

    @Override
    public void showSceneError() {
        dismissLoading();
    }

    /**
     * A null scene loads about:blank?appclient=true. Each load also refreshes the edit button's
     * alpha.
     */
    private void loadPreviewPage() {
        String url = "about:blank";
        if (scene != null) {
            url = scene.getScenePreviewUrl();
        }
        if (webView != null) {
            webView.loadUrl(url + urlSuffix);
            Logger.info("mWebViewUrl=" + url + urlSuffix);
        }
        updateEditButtonAlpha();
    }

    /**
     * Product id order here is form 9, lp 2, hd 15, else 1. Scenes rejected by machine or by a
     * person first request the rejection info from the presenter. All others show their status at
     * once with no check info.
     */
    private void loadAuditInfo() {
        if (scene != null) {
            int productId = 1;
            if (scene.isFormScene()) {
                productId = 9;
            } else if (scene.isLpScene()) {
                productId = 2;
            } else if (scene.isHdScene()) {
                productId = 15;
            }
            // 被驳回的作品先获取驳回信息
            final int workStatus = scene.getWorkStatus();
            boolean isPcPictureCollection = workStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.getValue()
                    || workStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.getValue();
            if (isPcPictureCollection) {
                presenter(ScenePreviewActivity.this).loadSceneObject(scene.getId(),
                        productId);
            } else {
                refreshAuditStatus(productId, null);
            }
        }
    }

    private void refreshAuditStatus(int productId, String checkInfo) {
        // Skips the view update once the activity is finishing, as when a late result arrives.
        if (isFinishing()) {
            return;
        }
        if (scene != null) {
            auditStatusView.showStatus(scene.getId(), scene.getCover(), scene.getWorkStatus(), productId,
                    scene.getCode(), checkInfo);
        }
    }

}

/*
 * Shows an H5 page in a WebView under a title bar whose close, back, share, task-center, buy-VIP
 * and subscribe controls respond to the launch intent and to the loaded page. initData reads the
 * intent extras into fields and sets up the bar. It then calls initWebView, which syncs the
 * session cookie and installs the clients and the JS bridge, then loadPage to build and load the
 * final URL, and last refreshBuyVipVisibility. Bridge callbacks hand work to the presenter, whose
 * answers return through the WorkView methods. EventBus events registered in onCreate reload the
 * page, refresh the VIP button or start a delayed score-task check.
 */
package cn.talbenia.childlike.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import banner.BannerUtils;

import chrome.ResultChromeClient;

import app.net.ServerUrls;

import app.json.JsonResultListener;

import app.router.RouterUtils;

import app.statistics.StatisticsTracker;

import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.ReminderUtils;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

import account.AccountManager;

import state.CouponRefreshEvent;
import state.ReloadEvent;
import state.SubscribeChangedEvent;
import state.ScoreTaskEvent;

import cn.talbenia.childlike.R;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.SubscribeInfo;
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewClient;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;

import java.net.URL;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有H5活动页面
 */
@Route(path = "/eqxiu/webview/product")
public class WebProductActivity extends BaseActivity<WorkPresenter>
        implements WorkView, LinkWebViewClient.CouponReceiveListener, View.OnClickListener {

    public static final String TAG = WebProductActivity.class.getSimpleName();

    /**
     * Views bound in initViews; initData and the WebView client callbacks use them, so binding
     * must happen first.
     */
    WebView webView;

    ImageView closeButton;

    TextView titleText;

    TextView titleRightText;

    ImageView shareButton;

    ImageView backButton;

    TextView buyVipButton;

    /**
     * Its label doubles as its state: handleSubscribeClick picks the presenter call from the text,
     * and the two success callbacks switch it.
     */
    private TextView subscribeButton;

    /**
     * Holds the countdown started by the latest ScoreTaskEvent, so onStop and onDestroy can cancel
     * it.
     */
    private CountDownTimer timer;

    /**
     * 1 shows the button as "已订阅", 2 shows it as "提醒我", and any other value hides it.
     */
    private int subscribeStatus = 0;

    /**
     * Filled from the json_subscribe_string extra or replaced by onSecondaryAction; its remind
     * fields feed the calendar reminder calls in the success callbacks.
     */
    private SubscribeInfo subscribeInfo;

    /**
     * result 是否变化
     */
    private boolean resultChanged;

    /**
     * The share button is shown only when this is true, and initData forces it false for page type
     * "1".
     */
    private boolean shareFlag;

    /**
     * Default share texts, each replaced when the matching intent extra is present.
     */
    private String shareTitle = "商城";

    private String shareDesc = "来自于幼趣设计的分享";

    private String shareCover = "";

    /**
     * When true, the delayed onPageFinished task copies the page title into the title bar.
     */
    private boolean isBill = false;

    /**
     * 显示webView的Title
     */
    private boolean isTitleMode = false;

    /**
     * Stays empty unless a subscribe extra was given, and the subscribe click does nothing while
     * it is empty.
     */
    private String subscribeId = "";

    /**
     * "1" shows the task-center link, hides sharing, makes the title follow the page and makes
     * finishWithResult always report RESULT_OK.
     */
    private String pageType = "0";

    /**
     * Last page title written to the bar, so onLoadResource rewrites the bar only when the page
     * title differs from it.
     */
    private String lastTitle = "";

    /**
     * Launch URL from the "url" extra, read by loadPage, the share dialog, cookie sync and
     * isShowkerUrl.
     */
    String url;

    /**
     * The showkerid query value captured by loadPage for shop URLs and passed on to the buy-VIP
     * dialog.
     */
    private String showerId;

    /**
     * Read from the "has_user_id" extra; the value "1" makes the shared link carry the current
     * account id.
     */
    private String userId;

    private JsBridge jsBridge;

    private LinkWebViewClient webViewClient;

    /**
     * When true, initData turns touch handling off for the screen.
     */
    private boolean fromMessage;

    /**
     * Goes to the main screen first, then finishes. RESULT_OK with an empty intent is set only
     * when the bridge reported a change or the page type is "1"; otherwise no result is set, so
     * the caller receives Android's default RESULT_CANCELED.
     */
    private void finishWithResult() {
        MainRouter.instance.navigateToMain();
        if (resultChanged || "1".equals(pageType)) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }
    }

    private String extractDomain(String url) {
        if (url == null) {
            return null;
        }
        String normalized = url.replace("http://", "").replace("https://", "");
        return normalized.contains("/") ? normalized.substring(0, normalized.indexOf('/')) : normalized;
    }

    /**
     * The pay-result listener re-runs refreshBuyVipVisibility, so the button can hide once the
     * purchase changes the account.
     */
    private void showBuyVipDialog() {
        // 展示购买VIP页面
        BuyVipDialogFragment dialogFragment = new BuyVipDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_basic_vip_page", true);
        args.putString("vip_ads_title", "会员限时特惠全平台模板免费用");
        args.putInt("product_type", -2);
        args.putString("shower_id", showerId);
        dialogFragment.setVipPayResult(new JsonResultListener() {
            @Override
            public void onJsonResult(JSONObject jsonObject) {
                refreshBuyVipVisibility();
            }
        });
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "BuyVipDialogFragment");
    }

    /**
     * The session cookie is synced before any client is installed, and loadPage runs only after
     * this returns, so the first request already carries JSESSIONID.
     */
    private void initWebView() {
        syncCookies();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setTextZoom(100);
        // The suffix is appended to the default agent string, so pages can tell they run inside
        // the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " eqxiu-app/android");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Intents from the chrome client start through launchForResult with request code 10000,
        // and onActivityResult hands their results back to it.
        resultHandler = ResultChromeClient.create(intent -> WebProductActivity.this.launchForResult(intent));
        webView.setWebChromeClient(resultHandler);

        webViewClient = new LinkWebViewClient(this) {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // For page type "1" the bar follows the page title whenever it changes. The
                // right-hand task link shows only while there is no history to go back to.
                if (titleText != null && view != null && "1".equals(pageType)&& !TextUtils.equals(lastTitle, view.getTitle())) {
                    lastTitle = view.getTitle();
                    titleText.setText(lastTitle);
                    if (webView != null && titleRightText != null) {
                        if  ("1".equals(pageType)) {
                            if (webView.canGoBack()) {
                                titleRightText.setVisibility(View.GONE);
                            } else {
                                titleRightText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Title mode shares lastTitle with the block above, so on a type "1" page this
                // block sees no change once that block has updated it.
                if (isTitleMode && !TextUtils.equals(lastTitle, view.getTitle())) {
                    lastTitle = view.getTitle();
                    titleText.setText(lastTitle);
                }


                // The close button appears only when back would step through history rather than
                // leave, giving a one-tap exit.
                if (webView != null && closeButton != null) {
                    if (webView.canGoBack()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
               super.onPageFinished(view, url);

                // Runs 500 ms after the page finishes and repeats the title and button updates.
                // Each step re-checks its views because the task runs later.
                ViewUtils.postDelayed(500, new Runnable() {
                    @Override
                    public void run() {
                        if (titleText != null && view != null && isBill) {
                            titleText.setText(view.getTitle());
                        }
                        if (titleText != null && view != null && isTitleMode) {
                            titleText.setText(view.getTitle());
                        }
                        if (titleText != null && view != null && "1".equals(pageType)) {
                            titleText.setText(view.getTitle());
                        }
                        if (webView != null && closeButton != null) {
                            if (webView.canGoBack()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                closeButton.setVisibility(View.GONE);
                            }
                        }
                        if (webView != null && titleRightText != null) {
                            if  ("1".equals(pageType)) {
                                if (webView.canGoBack()) {
                                    titleRightText.setVisibility(View.GONE);
                                } else {
                                    titleRightText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }

        };
        // Coupon links caught by the client come back through onCouponReceive.
        webViewClient.setProductListener(this);
        webView.setWebViewClient(webViewClient);

        jsBridge = new JsBridge(this, new JsBridge.JsBridgeListener() {

            @Override
            public void onPrimaryAction(final String json) {
                // Expects a JSON array; null or empty input is ignored. A reminder is added per
                // item, ids are comma-joined (ids 3, 5, 9 give "3,5,9") and the group id comes
                // from the first item only.
                List<SubscribeInfo> list = JsonUtils.fromJsonType(json,
                        new TypeToken<List<SubscribeInfo>>() {}.getType());
                if (list == null || list.isEmpty()) {
                    return;
                }
                StringBuilder ids = new StringBuilder();
                String groupId = null;
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    SubscribeInfo info = list.get(i);
                    ReminderUtils.addCalendarReminder(WebProductActivity.this, info.getRemindTitle(),
                            info.getRemindDes() + info.getRemindUrl(), info.getRemindStartTime(),
                            info.getRemindEndTime());
                    ids.append(info.getId());
                    if (i < size - 1) {
                        ids.append(",");
                    }
                    if (i == 0) {
                        groupId = info.getGroupId();
                    }
                }
                final String userId = AccountManager.getInstance().getAccountId();
                final String groupId2 = groupId;
                // WebView methods must run on the UI thread, so the page callback is posted rather
                // than called directly.
                webView.post(() -> callCallbackAllHandler(userId, ids, groupId2));
            }

            @Override
            public void onSecondaryAction(final String json) {
                // A "cancel" type only removes the reminder found by its title and does not call
                // back into the page. Any other type notifies the page's appCallbackHandler, then
                // adds the reminder.
                subscribeInfo = JsonUtils.fromJson(json, SubscribeInfo.class);
                final String userId = AccountManager.getInstance().getAccountId();
                String subscribeId = subscribeInfo.getId().toString();
                String groupId = subscribeInfo.getGroupId();
                if ("cancel".equals(subscribeInfo.getType())) {
                    ReminderUtils.cancelCalendarReminder(WebProductActivity.this, subscribeInfo.getRemindTitle());
                } else {
                    webView.post(() -> callCallbackHandler(userId, subscribeId, groupId));
                    ReminderUtils.addCalendarReminder(WebProductActivity.this, subscribeInfo.getRemindTitle(), subscribeInfo.getRemindDes() + subscribeInfo.getRemindUrl(),
                            subscribeInfo.getRemindStartTime(), subscribeInfo.getRemindEndTime());
                }
            }

            @Override
            public void onEventPosted() {
                // Marks the result as changed so finishWithResult returns RESULT_OK.
                resultChanged = true;
            }

            @Override
            public void onNotifyTarget(String json) {
                // optString yields an empty string when "id" is absent, and malformed JSON is
                // printed and skipped without calling the page.
                try {
                    JSONObject o = new JSONObject(json);
                    final String id = o.optString("id");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:appCallbackHandler( '" + id + "')");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIdReceived(String param) {
                // Empty ids are ignored; the presenter answers through showDetail or
                // showDetailError.
                if (!TextUtils.isEmpty(param)) {
                    presenter().loadDetail(param);
                }
            }

            @Override
            public void onScenePreviewRequested(String sceneId) {
                // A non-numeric id is logged and falls back to 0, and the sample is still
                // requested. Both showSample and showSampleError dismiss the loading shown here.
                showLoading();
                long localSceneId = 0L;
                try {
                    localSceneId = Long.parseLong(sceneId);
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                presenter().loadSample(localSceneId);
            }

            @Override
            public void onEditorOpened() {
                // Ends the screen with result code 6011 rather than RESULT_OK, so the caller can
                // tell this case apart.
                WebProductActivity.this.setResult(6011);
                WebProductActivity.this.finish();
            }

            @Override
            public void showLoading() {
                WebProductActivity.this.showLoading();
            }

            @Override
            public void dismissLoading() {
                WebProductActivity.this.dismissLoading();
            }

            // ids is a StringBuilder, so string concatenation inserts its joined text.
            private void callCallbackAllHandler(String userId, StringBuilder ids, String groupId) {
                webView.loadUrl("javascript:appCallbackAllHandler( '" + userId + "' , '" + ids + "', '" + groupId + "')");
            }

            private void callCallbackHandler(String userId, String subscribeId, String groupId) {
                webView.loadUrl("javascript:appCallbackHandler( '" + userId + "' , '" + subscribeId + "', '" + groupId + "')");
            }
        });
        // Page scripts reach the bridge methods through the name EqxApp.
        webView.addJavascriptInterface(jsBridge, "EqxApp");
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * The cover is added only when non-empty and share_url only when a launch URL exists. With
     * has_user_id "1" and a logged-in account, the shared link gets a userId parameter.
     */
    private void showShareDialog() {
        CommonShareDialog shareDialog = new CommonShareDialog();
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(shareCover)) {
            bundle.putString("share_cover", shareCover);
        }
        bundle.putString("share_desc", shareDesc);
        bundle.putString("share_title", shareTitle);
        if (!TextUtils.isEmpty(url)) {
            String shareUrl = url;
            if ("1".equals(userId)) {
                final String id = AccountManager.getInstance().getAccountId();
                if (!StringUtils.isEmpty(id)) {
                    shareUrl = UrlUtils.appendQueryParam(shareUrl, "userId", id);
                }
            }
            bundle.putString("share_url", shareUrl);
        }
        bundle.putString("sceneId", null);
        shareDialog.setArguments(bundle);
        shareDialog.setContext(context);
        shareDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_product;
    }

    /**
     * pageType is read before shareFlag is applied because type "1" turns sharing off. The WebView
     * is set up and loaded only after every extra has been read.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        shareFlag = intent.getBooleanExtra("shareFlag", false);
        if (intent.hasExtra("type")) {
            pageType = intent.getStringExtra("type");
        }
        if("1".equals(pageType)) {
            titleRightText.setVisibility(View.VISIBLE);
            shareFlag = false;
        } else {
            titleRightText.setVisibility(View.GONE);
        }

        if (shareFlag) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        if (intent.hasExtra("title")) {
            shareTitle = intent.getStringExtra("title");
        }
        if (intent.hasExtra("description")) {
            shareDesc = intent.getStringExtra("description");
        }
        // The key starts with a space, the same key showDetail writes when it opens a shop page.
        if (intent.hasExtra(" imgUrl")) {
            shareCover = intent.getStringExtra(" imgUrl");
        }
        url = intent.getStringExtra("url");
        fromMessage = intent.getBooleanExtra("frommessage", false);
        if (intent.hasExtra("isBill")) {
            isBill = intent.getBooleanExtra("isBill", false);
        }
        userId = intent.getStringExtra("has_user_id");
        // The subscription extra supplies the button state and the id used by the click handler.
        if (intent.hasExtra("json_subscribe_string")) {
            subscribeInfo = JsonUtils.fromJson(intent.getStringExtra("json_subscribe_string"), SubscribeInfo.class);
            subscribeStatus = subscribeInfo.getSubscribeStatus();
            subscribeId = subscribeInfo.getId().toString();
        }
        if(subscribeStatus == 1) {
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setText("已订阅");
            subscribeButton.setBackgroundResource(R.drawable.shape_bg_d1d2dd_r22);
        } else if(subscribeStatus == 2) {
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setText("提醒我");
            subscribeButton.setBackgroundResource(R.drawable.round_ff892c_ff5c51_r22);
        } else {
            subscribeButton.setVisibility(View.GONE);
        }

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar permission is requested first, and handleSubscribeClick runs as its
                // callback.
                PermissionRequester.INSTANCE.requestCalendarPermission(WebProductActivity.this, this::handleSubscribeClick);
            }

            // Returns Unit for the Kotlin callback type; the value returned is null.
            private Unit handleSubscribeClick() {
                if(!subscribeId.equals("")) {
                    if(subscribeButton.getText() == "已订阅") {
                        presenter().submitAccount(subscribeId);
                    } else if(subscribeButton.getText() == "提醒我") {
                        presenter().submitCode(subscribeId);
                    }
                }
                return null;
            }
        });
        if (intent.hasExtra("isTitle")) {
            isTitleMode = intent.getBooleanExtra("isTitle", false);
        }
        if (fromMessage) {
            setTouchEnabled(false);
        }
        // Starts with the share title; the WebView client may later replace it with the page
        // title.
        titleText.setText(shareTitle);
        initWebView();
        loadPage();
        refreshBuyVipVisibility();
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = findViewById(R.id.web_view);
        titleText = findViewById(R.id.title_text);
        shareButton = findViewById(R.id.scene_share);
        buyVipButton = findViewById(R.id.tv_buy_vip);
        titleRightText = findViewById(R.id.tv_title_right);
        closeButton = findViewById(R.id.close_btn);
        subscribeButton = findViewById(R.id.tv_subscribe_btn);
        backButton = findViewById(R.id.back_btn);
    }

    @Override
    protected void setListener() {
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        buyVipButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected WorkPresenter createPresenter() {
        return new WorkPresenter();
    }

    /**
     * Reads userId, artistName and avatar from the "map" object. Only when all three are non-empty
     * is a new instance of this screen opened on that user's shop URL, with sharing on and share
     * texts built from the artist name.
     */
    @Override
    public void showDetail(JSONObject jsonObject) {
        String userId = jsonObject.optJSONObject("map").optString("userId");
        String artistName = jsonObject.optJSONObject("map").optString("artistName");
        String artistAvatar = jsonObject.optJSONObject("map").optString("avatar");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(artistName)
                && !TextUtils.isEmpty(artistAvatar)) {
            Intent intent = new Intent(context, WebProductActivity.class);
            intent.putExtra("url", ServerUrls.showkerMobileUrl + userId);
            intent.putExtra("title", artistName + "的H5小店");
            intent.putExtra("description", "汇聚精美H5模板，快来我的小店看看");
            intent.putExtra(" imgUrl", PictureUtil.toCutUrl(artistAvatar));
            intent.putExtra("shareFlag", true);
            startActivity(intent);
        }
    }

    @Override
    public void showError4() {

    }

    @Override
    public void showDetailError() {
        ViewUtils.showToast("网络异常，请稍后重试");
    }


    /**
     * Wraps the coupon id as the URL of a banner with target "15" and lets BannerUtils route it.
     */
    @Override
    public void onCouponReceive(String id) {
        Banner b = new Banner();
        Banner.PropertiesData data = new Banner.PropertiesData();
        data.setTarget("15");
        data.setUrl(id);
        b.setProperties(data);
        BannerUtils.openBanner(this, b, 0);
    }

    /**
     * Only index 6 counts. The toast shows only while the stored flag is false, and this method
     * sets it to true. Tracking runs for every index-6 event.
     */
    public void handleTaskEvent(ScoreTaskEvent event) {
        if (!PreferenceUtils.getCommBoolean("from_score_task_flag_6", false) && event.getIndex() == 6) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_6", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        }
        if (event.getIndex() == 6) {
            StatisticsTracker.getInstance().trackPointTask(event.getTaskId());
        }
    }

    /**
     * Opens the preview route with the sample bean, then ends the loading started by
     * onScenePreviewRequested.
     */
    @Override
    public void showSample(SampleBean sampleBean) {
        Postcard intent = RouterUtils.buildPostcard("/sample/sample/preview");
        intent.withSerializable("sample_bean", sampleBean);
        intent.navigation();
        dismissLoading();
    }

    /**
     * 加载页面，判断是否是小店拼接参数方式
     */
    void loadPage() {
        if (isShowkerUrl()) {

            Uri uri = Uri.parse(url);
            showerId = uri.getQueryParameter("showkerid");
            webView.loadUrl(url + "&platform=1");
        } else {
            try {
                URL url2 = new URL(url);
                String ref = url2.getRef();

                String path = url;
                if (!StringUtils.isEmpty(ref)) {
                    ref = new StringBuffer("#").append(ref).toString();
                    path = path.replace(ref, "");
                } else {
                    ref = "";
                }
                // ref 为锚点 必须放在最后
                path = UrlUtils.appendQueryParam(path, "platform", "2");
                webView.loadUrl(path + "&userId=" + AccountManager.getInstance().getAccountId() + ref);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSampleError() {
        dismissLoading();
        ViewUtils.showToast("获取商品信息失败！");
    }

    /**
     * Follows submitAccount from an "已订阅" click: the label returns to "提醒我", other screens get
     * SubscribeChangedEvent and the reminder is removed.
     */
    @Override
    public void showSubmitSuccess() {
        subscribeButton.setVisibility(View.VISIBLE);
        subscribeButton.setText("提醒我");
        subscribeButton.setBackgroundResource(R.drawable.round_ff892c_ff5c51_r22);
        EventBus.getDefault().post(new SubscribeChangedEvent());
        if(subscribeInfo != null) {
            ReminderUtils.cancelCalendarReminder(WebProductActivity.this, subscribeInfo.getRemindTitle());
        }
    }

    /**
     * Follows submitCode from a "提醒我" click: the label becomes "已订阅", other screens are notified
     * and the reminder is added.
     */
    @Override
    public void showCodeSuccess() {
        subscribeButton.setVisibility(View.VISIBLE);
        subscribeButton.setText("已订阅");
        subscribeButton.setBackgroundResource(R.drawable.shape_bg_d1d2dd_r22);
        EventBus.getDefault().post(new SubscribeChangedEvent());
        if(subscribeInfo != null) {
            ReminderUtils.addCalendarReminder(WebProductActivity.this, subscribeInfo.getRemindTitle(), subscribeInfo.getRemindDes() + subscribeInfo.getRemindUrl(),
                    subscribeInfo.getRemindStartTime(), subscribeInfo.getRemindEndTime());
        }
    }

    ResultChromeClient resultHandler;

    /**
     * Request code 10000 is shared by chrome-client launches and QR scans, so both branches run
     * for it. The verify code is quoted as a JS string; a missing code becomes the text "null".
     * Example: code abc runs receiveQRCodeResult( "abc").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultHandler != null) {
            resultHandler.getResultCallback().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10000 && data != null) {
            String verifyCode = data.getStringExtra("verify_code");
            // 扫码结果作为 JS 字符串字面量传入，避免注入
            webView.evaluateJavascript("receiveQRCodeResult( " + JSONObject.quote(String.valueOf(verifyCode)) + ")", null);
        }
    }

    /**
     * Steps back through page history first and leaves only at the first page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithResult();
        }
    }

    /**
     * Hidden by default and shown only for shop URLs when the account is not an enterprise user.
     * Runs at start, after a VIP payment and on CouponRefreshEvent.
     */
    private void refreshBuyVipVisibility() {
        buyVipButton.setVisibility(View.GONE);
        if (isShowkerUrl()) {
            if (!AccountManager.getInstance().isEnterpriseUser()) {
                // 个人用户需要展示购买VIP按钮
                buyVipButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        String jsessionId = SessionCookies.getJsessionId();
        String cookieDomain = SessionCookies.getCookieDomain();

        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(cookieDomain)) {
            cookieManager.setCookie(cookieDomain, buildSessionCookie(jsessionId, cookieDomain));
        }

        String parsedDomain = extractDomain(url);
        if (!TextUtils.isEmpty(parsedDomain) && !TextUtils.isEmpty(jsessionId)
                && isWithinCookieDomain(Uri.parse(url).getHost(), cookieDomain)) {
            cookieManager.setCookie(parsedDomain, buildSessionCookie(jsessionId, parsedDomain));
        }
    }

    /**
     * Lower-cases the domain and drops any path, port and leading dots; an empty result matches
     * nothing. The host must equal the base or end with "." plus it, so "m.example.com" matches
     * "example.com" but "notexample.com" does not.
     */
    private boolean isWithinCookieDomain(String host, String cookieDomain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(cookieDomain)) {
            return false;
        }
        String base = extractDomain(cookieDomain.trim()).toLowerCase();
        if (base.contains(":")) {
            base = base.substring(0, base.indexOf(':'));
        }
        while (base.startsWith(".")) {
            base = base.substring(1);
        }
        if (base.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase();
        return h.equals(base) || h.endsWith("." + base);
    }

    /**
     * Builds a cookie string with only the name, value and domain attributes.
     */
    private String buildSessionCookie(String jsessionId, String domain) {
        return "JSESSIONID=" + jsessionId + ";domain=" + domain;
    }

    /**
     * A plain substring test, so the marker can appear anywhere in the URL.
     */
    private boolean isShowkerUrl() {
        return url != null && url.contains("mobile?showkerid=");
    }

    /**
     * Uses request code 10000, which onActivityResult routes back to the chrome client.
     */
    private void launchForResult(Intent intent) {
        startActivityForResult(intent, 10000);
    }

    /**
     * Rapid repeat taps are dropped. The back button shares the system back logic, and the close
     * button always leaves.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.close_btn:
                finishWithResult();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.tv_buy_vip:
                showBuyVipDialog();
                break;
            case R.id.tv_title_right:
                Postcard taskPagerPostcard = RouterUtils.buildPostcard("/stable/task/center");
                taskPagerPostcard.navigation();
                break;
            case R.id.scene_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * The timer is stopped before teardown so a pending score task cannot fire on a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        WebViewUtils.destroyWebView(webView);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Waits 10000 ms before handling the event; the 1000 ms ticks do nothing. onStop cancels the
     * timer, so leaving the page within ten seconds drops that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ScoreTaskEvent event) {
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                handleTaskEvent(event);
            }
        };
        timer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        refreshBuyVipVisibility();
    }

    /**
     * Reloads whatever page the WebView currently shows, not the launch URL.
     */
    @Subscribe
    public void onEvent(ReloadEvent event) {
        webView.reload();
    }
}

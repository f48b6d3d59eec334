/*
 * Shows one web page in an activity, configured entirely from intent extras. initViews finds the
 * views; initData reads the extras, sets up the web view and cookies, styles the title bar, and
 * then loads the URL. initData's order matters: cookies are synced before the load. Back, the
 * close button and destroy all release the page, and in blue title-bar mode they also post a
 * WebViewCloseEvent. An optional button launches a WeChat mini program, and each resume calls the
 * page's background-music script after three seconds.
 */
package cn.talbenia.eqxiu.lib.common.webview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import app.config2.ColorRes;
import app.config2.DrawableRes;
import app.config2.LayoutIds;
import app.config2.ViewIds;
import app.router.RouterUtils;
import app.util.Logger;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import state.WebViewCloseEvent;

import ui.ActivityUtils;

public class LinkWebViewActivity extends BaseActivity implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    private String wxAppId = "YOUR_WECHAT_APP_ID";

    private String linkUrl;
    private String pageName;

    private boolean supportGoBack = true;

    RelativeLayout titleBar;
    TextView titleView;
    ImageView backButton;
    private boolean toWxMiniProgram;// 激活微信小程序/或者直接跳转到内部页面
    private String miniProgramPath = "";
    private String miniProgramUserName = "";
    RelativeLayout buttonParent;
    protected TextView confirmView;
    protected ImageView closeButton;
    boolean updateTitleBarBlue = false;

    private boolean supportZoom = false;
    protected WebView webView;
    protected ImageView shareButton;
    private View statusBarHolder;
    TextView awardView;

    private String getHost(String url) {
        if (url == null) {
            return null;
        }
        String temp = url.replace("http://", "").replace("https://", "");
        if (temp.contains("/")) {
            temp = temp.substring(0, temp.indexOf('/'));
        }
        return temp;
    }

    /**
     * After onDestroy sets webView to null, this check makes any still-pending delayed call do
     * nothing.
     */
    private void startBgm() {
        if (webView != null) {
            webView.loadUrl("javascript:EQX.startBgm()");
        }
    }

    private void toggleAudioFocus() {
        // Requests music focus and gives it up right away, which runs on every onPause.
        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        am.abandonAudioFocus(this);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
    }


    /**
     * 同步webview的cookies
     */
    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the JSESSIONID from SessionCookies is written again.
        cookieManager.removeSessionCookie();
        String jsessionId = SessionCookies.getJsessionId();
        String ckHost = SessionCookies.getCookieDomain();
        // The session cookie is set for the configured cookie domain only when both the id and the
        // domain exist.
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(ckHost)) {
            String ck1 = "JSESSIONID=" + jsessionId + "; domain=" + ckHost;
            cookieManager.setCookie(ckHost, ck1);
        }
        String host = getHost(linkUrl);
        // A second copy of the cookie is set on the link's own host, but only when that host lies
        // inside the cookie domain. This keeps the session id off unrelated hosts.
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(jsessionId)
                && isWithinCookieDomain(linkUrl == null ? null : Uri.parse(linkUrl).getHost(), ckHost)) {
            String ck1 = "JSESSIONID=" + jsessionId + "; " + "domain=" + host;
            cookieManager.setCookie(host, ck1);
        }
    }

    private static boolean isWithinCookieDomain(String host, String cookieDomain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(cookieDomain)) {
            return false;
        }
        // A leading dot is dropped, and both sides are compared in lower case. Example: domain
        // ".a.com" accepts "a.com" and "m.a.com" but not "xa.com", since a suffix match needs the
        // dot.
        String domain = cookieDomain.startsWith(".") ? cookieDomain.substring(1) : cookieDomain;
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        // A domain of "." is empty after stripping and matches nothing.
        return !d.isEmpty() && (h.equals(d) || h.endsWith("." + d));
    }

    /**
     * 唤起微信小程序
     */
    private void launchMiniProgram() {
        // Uses the user name and optional path read from the extras in initData; both stay "" when
        // the mini-program mode is off.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始
        req.userName = miniProgramUserName;
        // Without a path, the request leaves req.path unset.
        if (!StringUtils.isEmpty(miniProgramPath)) {
            req.path = miniProgramPath;
            // 实际跳转到的页面
        }
        // 可选打开 开发版,体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    protected void initData(Bundle bundle) {
        ViewUtils.adaptStatusBar(statusBarHolder);
        // Zoom is off unless requested, and back navigation through history is on unless
        // "is_support_go_back" is false.
        supportZoom = getIntent().getBooleanExtra("is_support_zoom", false);
        supportGoBack = getIntent().getBooleanExtra("is_support_go_back", true);
        linkUrl = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("name");
        updateTitleBarBlue = getIntent().getBooleanExtra("update_titlebar_color_blue", false);
        toWxMiniProgram = getIntent().getBooleanExtra("to_wx_small_program", false);
        // Settings are applied and cookies synced here, before loadLinkUrl at the end, so the
        // first request already carries the session cookie.
        initWebSettings();
        syncCookies();
        // Only in mini-program mode is the confirm button shown and the "path", "wx_origin_id" and
        // "title" extras read.
        if (toWxMiniProgram) {
            buttonParent.setVisibility(View.VISIBLE);
            miniProgramPath = getIntent().getStringExtra("path");
            miniProgramUserName = getIntent().getStringExtra("wx_origin_id");
            String title = getIntent().getStringExtra("title");
            if (!StringUtils.isEmpty(title)) {
                confirmView.setText(title);
            }
        } else {
            buttonParent.setVisibility(View.GONE);
        }
        // Blue mode recolors the status and title bars, shows the award entry and reports a page
        // view. Other modes hide both the award entry and the status bar holder.
        if (updateTitleBarBlue) {
            // 设置状态栏颜色
            statusBarHolder.setBackgroundResource(ColorRes.main_color);
            ActivityUtils.setLightStatusBar(this);
            ActivityUtils.setStatusBarTransparent(this);
            titleBar.setBackgroundColor(getResources().getColor(ColorRes.main_color));
            titleView.setTextColor(getResources().getColor(ColorRes.white));
            backButton.setImageResource(DrawableRes.ic_back_white);
            awardView.setVisibility(View.VISIBLE);
            statusBarHolder.setVisibility(View.VISIBLE);
            // The page-view report is sent only in blue mode, once per initData.
            StatisticsTracker.reportPageView(this, "页面曝光", null, null, null);
        } else {
            awardView.setVisibility(View.GONE);
            statusBarHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pageName)) {
            titleView.setText(pageName);
        }
        loadLinkUrl();
    }

    @Override
    protected void initViews() {
        super.initViews();
        statusBarHolder = findViewById(ViewIds.holder_status_bar);
        titleBar = findViewById(ViewIds.rl_title_bar);
        backButton = findViewById(ViewIds.link_back_btn);
        titleView = findViewById(ViewIds.link_name_tv);
        webView = findViewById(ViewIds.link_web_view);
        buttonParent = findViewById(ViewIds.rl_button_parent);
        confirmView = findViewById(ViewIds.tv_confirm);
        closeButton = findViewById(ViewIds.close_btn);
        shareButton = findViewById(ViewIds.link_share_iv);
        awardView = findViewById(ViewIds.my_award);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        awardView.setOnClickListener(this);
    }

    /**
     * JavaScript, DOM storage and file access are enabled, while the two later calls stop file
     * URLs from reading other files or other origins.
     */
    protected void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);

        // Built-in zoom controls are off unless zoom was requested through the "is_support_zoom"
        // extra.
        if (supportZoom) {
            webSettings.setSupportZoom(true);             //支持缩放
            webSettings.setBuiltInZoomControls(true);
        } else {
            webSettings.setBuiltInZoomControls(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient());
        // All navigations go through ActivityWebViewClient, which keeps http and https links
        // inside this web view.
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
    }

    public void loadLinkUrl() {
        // An empty or missing "url" extra leaves the page blank. Otherwise platform=2 is appended
        // through UrlUtils.
        if (!TextUtils.isEmpty(linkUrl)) {
            webView.loadUrl(UrlUtils.appendQueryParam(linkUrl, "platform", "2"));
        }
    }

    @Override
    public void onBackPressed() {
        // With go-back disabled, back closes the activity at once, even when the page has history.
        if (!supportGoBack) {
            if (updateTitleBarBlue) {
                EventBus.getDefault().post(new WebViewCloseEvent());
            }
            finish();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (updateTitleBarBlue) {
                    EventBus.getDefault().post(new WebViewCloseEvent());
                }
                finish();

            }
        }

    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_link_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any branch runs.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == ViewIds.close_btn) {
            if (updateTitleBarBlue) {
                EventBus.getDefault().post(new WebViewCloseEvent());
            }
            finish();

        } else if (i == ViewIds.link_back_btn) {
            // The title-bar back button behaves exactly like the system back key.
            onBackPressed();

        } else if (i == ViewIds.tv_confirm) {
            launchMiniProgram();
        } else if (i == ViewIds.my_award) {
            // 我的奖励
            RouterUtils.buildPostcard("/my/coupon/benefit").navigation();

        }
    }

    /**
     * Handles navigations for this activity's web view: "login" links load "", "tel:" links start
     * an external activity, and http and https links are loaded into the same view.
     */
    private class ActivityWebViewClient extends WebViewClient {

        private BaseActivity activity;

        public ActivityWebViewClient(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // As in the other clients, the "login" substring is checked before the scheme, so it
            // wins for any URL.
            if (url.contains("login")) {
                view.loadUrl("");
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // The URL is loaded as it is, without the platform parameter that loadLinkUrl adds
                // to the first page.
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate error is not shown.
            handler.cancel();
        }

    }

    @Override
    protected void onDestroy() {
        // The view is destroyed and the field cleared before super.onDestroy, so later startBgm
        // calls see null.
        WebViewUtils.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        toggleAudioFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 定时触发js函数
        try {
            // Each resume schedules one more call, three seconds later; if an exception is thrown
            // here, it is logged and the resume still finishes.
            webView.postDelayed(this::startBgm, 3000);
        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "处理异常：", e);
        }

    }

}

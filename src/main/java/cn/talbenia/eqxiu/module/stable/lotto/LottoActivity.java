/*
 * Shows the web page named by the "url" extra in a WebView that carries the app's session cookie.
 * The views are bound in initViews and the back image is wired in setListener. initData configures
 * the WebView and then loads the page, so `web` must already be set by then. Back presses first
 * walk the WebView's own history, and only leave for the main screen when no history is left.
 * onDestroy passes the WebView to WebViewUtils before the base teardown runs.
 */
package cn.talbenia.eqxiu.module.stable.lotto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

import app.util.SessionCookies;

@Route(path = "/stable/lotto")
public class LottoActivity extends BaseActivity {

    WebView web;

    ImageView back;

    /**
     * The cookie sync runs before any settings are applied so that the session cookie is stored
     * before initData loads the first page.
     */
    private void setupWebView() {
        syncCookies();

        // 设置支持Javascript
        web.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open new windows through window.open without a user gesture.
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        web.getSettings().setAllowFileAccess(true);
        // 设置支持DOM storage API
        web.getSettings().setDomStorageEnabled(true);
        // enable database
        web.getSettings().setDatabaseEnabled(true);
        // 设置是否允许webview使用缩放的功能,我这里设为false,不允许
        web.getSettings().setBuiltInZoomControls(false);
        // 设置不支持缩放
        web.getSettings().setSupportZoom(false);
        // 隐藏原生的缩放控件
        web.getSettings().setDisplayZoomControls(false);
        // 设置缓存模式 默认
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setBlockNetworkImage(false);
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // A fixed 100 percent text zoom keeps the page layout the same whatever the system
        // font-size setting is.
        web.getSettings().setTextZoom(100);
        web.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 同步 WebView 的 Cookie
     */
    private void syncCookies() {
        // 1. 获取 CookieManager
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are removed before the new one is set, so a stale JSESSIONID from an
        // earlier session is not sent along with the current one.
        cookieManager.setAcceptCookie(true); // 允许接受 Cookie
        // 2. 清除旧的会话 Cookie
        cookieManager.removeSessionCookie();
        // 3. 获取 JSESSIONID 和域名，拼接 Cookie
        String jsessionId = SessionCookies.getJsessionId();
        // If either value is empty, no cookie is written, and the page loads with its old session
        // cookies already removed.
        String domain = SessionCookies.getCookieDomain();
        // 只有当 JSESSIONID 和域名都不为空时，才设置 Cookie
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(domain)) {
            // 构造 Cookie 字符串：JSESSIONID=值; domain=域名
            String cookieString = "JSESSIONID=" + jsessionId + "; domain=" + domain;
            // The domain serves both as the URL key for the cookie store and as the cookie's
            // domain attribute, so the page gets the cookie on any host under that domain.
            cookieManager.setCookie(domain, cookieString);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
        setupWebView();
        // The extra is loaded as given, so every caller must put a "url" extra in the intent.
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        web = (WebView) findViewById(ResourceIds.lotto_web_view);
        back = (ImageView) findViewById(ResourceIds.lotto_back_btn);
    }

    @Override
    public void onBackPressed() {
        // The page's own history is used up first, so a press inside the page steps back one page
        // instead of closing the screen.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            // With no history left, the user is routed to the main screen before this activity
            // finishes.
            MainRouter.instance.navigateToMain();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to WebViewUtils while the activity still exists, before the base
        // class tears down.
        WebViewUtils.destroyWebView(web);
        super.onDestroy();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_lotto;
    }

    @Override
    protected void setListener() {
        // The on-screen back image reuses onBackPressed, so it follows the same history-first rule
        // as the system back key.
        back.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

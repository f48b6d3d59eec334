/*
 * Activity that shows a feedback web page inside a WebView. initViews binds the title, back button
 * and WebView; initData relies on those views and configures the WebView. It copies the app
 * session cookie into CookieManager, installs a client that manages history and one app-link
 * scheme, and builds a query string of client, OS and network details to load the feedback URL.
 * The chrome client launches its intents with request code 10_000, and onActivityResult hands
 * results with that code back to it. Back presses walk WebView history first, and onDestroy tears
 * the WebView down before the activity.
 */
package cn.talbenia.eqxiu.module.stable.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import resources.R
import app.util.ViewUtils as AppContextUtils
import app.util.AppUtils
import app.util.Logger
import app.util.ScreenUtils
import app.util.SessionCookies
import account.AccountManager
import chrome.ResultChromeClient as ActivityResultChromeClient
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 腾讯反馈webview
 */
@Route(path = "/stable/webview/tencent")
class TencentWebViewActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var tenCentWebView: WebView
    private lateinit var tencentBackBtn: ImageView
    private lateinit var tencentNameTitle: TextView
    private var pageLoaded: Boolean = false
    private var chromeClient: ActivityResultChromeClient? = null
    private var feedbackUrl = ""

    override fun getLayoutId(): Int
        = R.layout.activity_tencent_webview

    private fun extractHost(url: String?): String {
        if (url == null) return ""
        var host = url.replace("http://", "").replace("https://", "")
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf('/'))
        }
        return host
    }

    /**
     * Produces "JSESSIONID=<id>;domain=<domain>", so CookieManager stores the session id under
     * that domain.
     */
    private fun buildSessionCookie(jsessionId: String, domain: String): String {
        return "JSESSIONID=$jsessionId;domain=$domain"
    }

    private fun syncCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies are cleared first, so only the current session id set below remains for
        // the page.
        cookieManager.removeSessionCookie()

        val jsessionId = SessionCookies.getJsessionId()
        val cookieDomain = SessionCookies.getCookieDomain()
        // Both values must be non-empty; otherwise no cookie is set and the page loads without the
        // app session.
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(cookieDomain)) {
            cookieManager.setCookie(cookieDomain, buildSessionCookie(jsessionId, cookieDomain))
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        // No presenter is created; this screen makes no model calls.
        return null
    }

    override fun initData(bundle: Bundle?) {
        tencentNameTitle.text = "意见反馈"
        tenCentWebView.settings.javaScriptEnabled = true
        tenCentWebView.settings.domStorageEnabled = true
        syncCookies()

        tenCentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                // pageLoaded lets only the first finished load clear history, dropping any entries
                // before the landing page so back from it closes the screen.
                if (!pageLoaded) {
                    webView.clearHistory()
                    pageLoaded = true
                }
            }
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                super.shouldOverrideUrlLoading(webView, url)
                // A null URL is left to the WebView by returning false.
                if (url == null) return false
                try {
                    // This prefix is handed to whichever app handles ACTION_VIEW for it, because
                    // the WebView cannot load it.
                    if (url.startsWith("weixin://")) { //如果是微信客户端链接
                        val intent = android.content.Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        webView.context.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    // If launching fails, for example when no app handles the link, false lets the
                    // WebView try the URL itself.
                    return false
                }
                // Any other URL is loaded into this same WebView, and true stops the default
                // handling.
                webView.loadUrl(url)
                return true
            }
        }
        // 获取当前帐号信息
        AccountManager.getInstance().getAccountId()
        AccountManager.getInstance().getAccountName()
        AccountManager.getInstance().getCurrentAccount().getLoginName()
        // 客户端信息
        val clientInfo = ScreenUtils.getOsName()
        // 客户端版本
        val clientVersion = AppUtils.getVersionName(this)
        // 系统版本
        val osVersion = ScreenUtils.getOsVersion()
        // 手机型号
        val phoneModel = ScreenUtils.getPhoneModel()
        // 网络类型
        val netType = ScreenUtils.getNetType()

        // The parameters go in the order productCode, clientInfo, clientVersion, os and osVersion,
        // then netType; os comes from a second getOsName() call, the same source as clientInfo.
        val urlParams = StringBuilder("productCode=")
            .append("YOUR_PRODUCT_CODE").append("&clientInfo=")
            .append(clientInfo).append("&clientVersion=").append(clientVersion).append("&os=")
            .append(ScreenUtils.getOsName()).append("&osVersion=")
            .append(osVersion).append("&netType=").append(netType)
        feedbackUrl = "http://www.feedback-portal.example/feedback/wap?$urlParams"
        tenCentWebView.loadUrl(feedbackUrl)

        Logger.info("testuser=  $feedbackUrl")

        // The request code given here must match the check in onActivityResult, or results never
        // reach the chrome client.
        chromeClient = ActivityResultChromeClient.create { intent ->
            startActivityForResult(
                intent,
                10_000
            )
        }
        tenCentWebView.webChromeClient = chromeClient

        // A second history clear after 2000 ms covers redirects that finish after the first
        // onPageFinished; the isFinishing check skips it once the activity is closing.
        AppContextUtils.postDelayed(2000) { if (!isFinishing) tenCentWebView.clearHistory() }
    }

    override fun initViews() {
        super.initViews()
        tencentBackBtn = findViewById(R.id.tencent_back_btn)
        tencentNameTitle = findViewById(R.id.tencent_name_title)
        tenCentWebView = findViewById(R.id.ten_cent_web_view)
    }

    override fun setListener() {
        tencentBackBtn.setOnClickListener { onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10_000) {
            // A result is dropped when no chrome client exists or when it has no pending result
            // handler.
            val handler: ActivityResultChromeClient = chromeClient ?: return
            handler.getResultHandler()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (tenCentWebView.canGoBack()) {
            tenCentWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy() runs.
        WebViewUtils.destroyWebView(tenCentWebView)
        super.onDestroy()
    }
}

/*
 * Shows a web link inside a full-screen dialog with a title bar, back and close controls, and a
 * tappable mask that dismisses it. bindViews must run before initData, because initData
 * dereferences nameText and webView with !!. initData configures the WebView, installs the
 * JSESSIONID cookies and only then loads the URL, so the first request already carries the
 * session. The nullable webView field is shared by every callback; onDestroy nulls it, and the
 * delayed music call and goBackOrDismiss both tolerate that. LinkWebViewClient keeps http(s)
 * navigation inside the dialog, sends tel: links to the system and cancels loads whose certificate
 * fails.
 */
package cn.talbenia.eqxiu.lib.common.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.util.bundleArg
import app.config2.AnimRes2
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.Logger
import app.util.SessionCookies
import app.util.UrlUtils
import app.util.ViewUtils

/**
 * 以dialog形式显示链接
 */
class LinkDialogWebViewActivity : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Read from the "url" argument and empty when it is absent; an empty value means no page is
     * loaded and no host cookie is set.
     */
    private val linkUrl: String by bundleArg("url", "")
    private val linkName: String by bundleArg("name", "")

    private var backButton: View? = null
    private var nameText: TextView? = null
    private var confirmText: TextView? = null
    private var webView: WebView? = null
    private var closeButton: ImageView? = null
    /**
     * The mask area outside the sheet; tapping it dismisses the dialog the same way closeButton
     * does.
     */
    private var dismissView: View? = null

    override fun getRootView(): Int {
        return LayoutIds.dialog_link_webview
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        backButton = rootView.findViewById(ViewIds.link_back_btn)
        nameText = rootView.findViewById(ViewIds.link_name_tv)
        webView = rootView.findViewById(ViewIds.link_web_view)
        confirmText = rootView.findViewById(ViewIds.tv_confirm)
        closeButton = rootView.findViewById(ViewIds.close_btn)
        dismissView = rootView.findViewById(ViewIds.view_35)
    }

    override fun initData() {
        initWebSettings()
        setupCookies()
        if (!TextUtils.isEmpty(linkName)) {
            nameText!!.text = linkName
        }
        loadLinkUrl()
    }

    override fun setListener() {
        backButton?.setOnClickListener(this)
        confirmText?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        dismissView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Repeated taps in quick succession are dropped, so a double tap is handled only once.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        when (id) {
            ViewIds.close_btn, ViewIds.view_35 -> {
                // Allowing state loss lets the dialog close even if the host has already saved its
                // instance state.
                dismissAllowingStateLoss()
            }
            ViewIds.link_back_btn -> {
                goBackOrDismiss()
            }
        }
    }

    /**
     * 返回失败则关闭页面
     */
    fun goBackOrDismiss() {
        // A null webView, which is the case after onDestroy, compares as not-true, so the dialog
        // is dismissed instead.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 设置Webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        // Every setter below uses ?., so nothing is applied if the view was not found.
        val wbSettings = webView?.settings
        //启用JavaScript
        wbSettings?.javaScriptEnabled = true
        //支持js打开新的窗口
        wbSettings?.javaScriptCanOpenWindowsAutomatically = true
        //设置在WebView内部是否允许访问文件
        wbSettings?.allowFileAccess = true
        //是否支持内置缩放插件
        wbSettings?.setSupportZoom(true)
        //是否使用内置的缩放机制
        wbSettings?.builtInZoomControls = true
        //是否使用一些网页上的宽视图
        wbSettings?.useWideViewPort = true
        //是否允许具有概览模式
        wbSettings?.loadWithOverviewMode = true
        //设置渲染方式
        wbSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 开启 DOM storage API 功能
        wbSettings?.domStorageEnabled = true
        //开启 database storage API 功能
        wbSettings?.databaseEnabled = true
        //缓存模式
        wbSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        //表示支持图片
        wbSettings?.blockNetworkImage = false
        //优先级
        wbSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView?.webChromeClient = WebChromeClient()
        // Navigation decisions and certificate errors for this dialog go through
        // LinkWebViewClient.
        webView?.webViewClient = LinkWebViewClient(mActivity)
        //不允许file协议页面跨源访问其他来源的内容
        webView?.settings?.allowUniversalAccessFromFileURLs = false
    }

    /**
     * 设置相关的Cookies
     */
    private fun setupCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Clearing old session cookies first means only the JSESSIONID written below is present
        // for these domains.
        cookieManager.removeSessionCookie()

        val sessionId = SessionCookies.getJsessionId()
        val domain = SessionCookies.getCookieDomain()
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(domain)) {
            // For example, sessionId "abc" and domain ".example.com" produce "JSESSIONID=abc;
            // domain=.example.com".
            val sessionCookie = "JSESSIONID=" + sessionId + "; domain=" + domain
            cookieManager.setCookie(domain, sessionCookie)
        }

        val url = linkUrl
        val webHost = toHostName(url)
        if (!TextUtils.isEmpty(webHost) && !TextUtils.isEmpty(sessionId) && isInCookieDomain(url, domain)) {
            val ticketCookie = "JSESSIONID=" + sessionId + "; domain=" + webHost
            cookieManager.setCookie(webHost, ticketCookie)
        }
    }

    /**
     * 链接的host是否属于会话Cookie所在的域
     */
    private fun isInCookieDomain(url: String, domain: String?): Boolean {
        if (domain.isNullOrEmpty()) return false
        // A relative or unparsable URL has no host and yields false.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        val base = domain.trimStart('.').lowercase()
        // The ".$base" suffix forces a dot boundary, so "h5.example.com" matches "example.com" but
        // "badexample.com" does not. A domain made only of dots is empty after trimming and never
        // matches.
        return base.isNotEmpty() && (host == base || host.endsWith(".$base"))
    }

    /**
     * 加载链接
     */
    private fun loadLinkUrl() {
        if (!TextUtils.isEmpty(linkUrl)) {
            // The platform=2 query parameter is added to every load, and nothing is loaded for an
            // empty URL.
            webView!!.loadUrl(UrlUtils.appendQueryParam(linkUrl, "platform", "2"))
        }
    }

    /**
     * 处理并获得url的hostname
     */
    private fun toHostName(url: String?): String? {
        url ?: return null
        var host = url.replace("http://", "")
        host = host.replace("https://", "")
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf('/'))
        }
        return host
    }

    override fun onDestroy() {
        WebViewUtils.destroyWebView(webView)
        // Nulling the field after destroying it lets pending callbacks and the back button see
        // that the view is gone.
        webView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // 延迟启动H5页面中的背景音乐
            webView!!.postDelayed({
                if (webView != null) {
                    webView!!.loadUrl("javascript:EQX.startBgm()")
                }
            }, 3000)
        } catch (e: Exception) {
            Logger.errorTaggedThrowable("", "处理异常：", e)
        }
    }

    /**
     * An inner class, so that startActivity runs through the enclosing fragment.
     */
    private inner class LinkWebViewClient(private val context: BaseActivity<*>) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //returning true if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
            when {
                // Any URL containing "login" anywhere is consumed and is never opened in this
                // WebView.
                url.contains("login") -> {
                    view.loadUrl("")
                    return true
                }
                url.startsWith("tel:") -> {
                    // tel: links open through ACTION_VIEW, so the system app registered for tel
                    // handles the call.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }
                url.startsWith("http://") || url.startsWith("https://") -> {
                    // http and https links are loaded into the same WebView and return true, so
                    // they never open in an outside browser.
                    view.loadUrl(url)
                    return true
                }
                else -> return false
            }
        }

        // 证书校验失败时取消加载
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }

    override fun onStart() {
        // The window is configured in onStart because the dialog and its window exist by that
        // point.
        super.onStart()
        //外部是否可以点击返回
        dialog?.setCanceledOnTouchOutside(true)
        //back键是否相应
        dialog?.setCancelable(true)
        //window窗口的属性
        dialog?.window?.let {
            //设置动画
            it.setWindowAnimations(AnimRes2.animate_dialog)
            //软键盘弹出时不调整窗口
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            //状态栏颜色设为透明
            it.statusBarColor = resources.getColor(ColorRes.transparent)
            // The sheet spans the screen; view_35 is the mask above it.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 音频焦点变化 ，不处理
     */
    override fun onAudioFocusChange(p0: Int) {
    }
}

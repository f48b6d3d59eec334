/*
 * Shows a web page named by intent extras in a WebView, with a title bar, back and close controls,
 * a download action and a share dialog. initData sets up the WebView, writes the session cookie
 * into CookieManager before the first load, sets the title and loads the URL. Links inside the
 * page go through LibraryWebViewClient. Back presses walk the WebView history before the activity
 * finishes, and the share button hands the same url and name to LinkShareDialogFragment. Each
 * resume posts a delayed JavaScript call to the page, and onDestroy tears the WebView down and
 * nulls the field that later callbacks read.
 */
package cn.talbenia.eqxiu.module.main.library.share

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.util.Logger
import app.util.SessionCookies
import app.util.UrlUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.FileUtils
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import com.download.library.Extra
import com.download.library.DownloadListenerAdapter
import java.io.File
import app.config2.LayoutIds
import resources3.ViewIds

/**
 * web页面加载分享
 */
class LibraryWebViewActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private var backBtn: View? = null
    private var webView: WebView? = null
    private var confirmBtn: TextView? = null
    private var closeBtn: ImageView? = null
    private var nameTv: TextView? = null
    private var copyAddressTv: TextView? = null
    private var shareAddressTv: TextView? = null
    /**
     * Each extra falls back to an empty string when absent; linkUrl and linkName are also
     * forwarded to the share dialog.
     */
    private val downloadUrl by intentExtra("download_url", "")
    private val linkUrl by intentExtra("url", "")
    private val linkName by intentExtra("name", "")
    /**
     * Enqueues an asynchronous download through the download library. The listener only logs
     * status and progress, and onResult reports the outcome with a toast and on success opens the
     * saved file.
     */
    private fun downloadFile() {
        Logger.info("mDownloadUrl=$downloadUrl")
        com.download.library.DownloadImpl.getInstance(this).url(downloadUrl).enqueue(object : DownloadListenerAdapter() {
            override fun onDownloadStatusChanged(extra: Extra?, status: Int) {
                super.onDownloadStatusChanged(extra, status)
                Logger.info("status=$status")
            }

            @SuppressLint("UnsafeImplicitIntentLaunch")
            override fun onResult(e: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                // The loading indicator is hidden on both success and failure.
                dismissLoading()
                Logger.info("path?.path=" + path?.path)
                if (null == e) {
                    ViewUtils.showToast("下载文件成功")
                    // If the result Uri or its path is null, openFile receives null instead of a
                    // File.
                    FileUtils.openFile(this@LibraryWebViewActivity, path?.path?.let { File(it) })
                } else {
                    ViewUtils.showToast("下载文件失败")
                }
                // Returning the superclass result keeps the library's default handling after the
                // toast.
                return super.onResult(e, path, url, extra)
            }

            override fun onProgress(url: String?, downloaded: Long, length: Long, usedTime: Long) {
                super.onProgress(url, downloaded, length, usedTime)
                Logger.info("downloaded=$downloaded" + "length=" + length)
            }
        }
        )
    }

    /**
     * Returns null for a null url, and Uri.host is also null for strings without an authority,
     * such as "tel:123".
     */
    private fun extractHost(url: String?): String? {
        if (url == null) {
            return null
        }
        return Uri.parse(url).host
    }

    /**
     * Compares case-insensitively after dropping leading dots. With cookieDomain ".example.com",
     * both "example.com" and "a.example.com" match, but "badexample.com" does not, because the
     * suffix must start with a dot.
     */
    private fun isCookieDomainHost(host: String?, cookieDomain: String?): Boolean {
        if (host.isNullOrEmpty() || cookieDomain.isNullOrEmpty()) {
            return false
        }
        // A domain made only of dots trims to empty, and the isNotEmpty check below then rejects
        // it.
        val domain = cookieDomain.trimStart('.').lowercase()
        val target = host.lowercase()
        return domain.isNotEmpty() && (target == domain || target.endsWith(".$domain"))
    }

    /**
     * Decides, for each navigation the page starts, whether the WebView loads the URL itself or
     * hands it elsewhere.
     */
    private inner class LibraryWebViewClient constructor(private val context: BaseActivity<*>): WebViewClient() {
        @SuppressLint("UnsafeImplicitIntentLaunch")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // This is checked first, so any URL containing "login" anywhere, even an https one,
            // takes this branch.
            if (url.contains("login")) {
                view.loadUrl("")
                return true
            } else if (url.startsWith("tel:")) {
                // ACTION_VIEW on a tel: Uri opens the system dialer; startActivity throws if no
                // app handles it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url)
                return true
            }
            return false
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load on any certificate error, so such pages are not shown.
            handler.cancel()
        }

    }

    /**
     * Runs before syncCookies and loadLinkUrl, so these settings and clients apply to the first
     * page loaded.
     */
    private fun initWebView() {
        val settings = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.allowFileAccess = true
        settings?.setSupportZoom(true)
        settings?.builtInZoomControls = true
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        settings?.blockNetworkImage = false
        settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView?.webChromeClient = WebChromeClient()
        webView?.webViewClient = LibraryWebViewClient(this)
        // do not let JavaScript in file URLs access content from other origins
        val webSettings = webView?.settings
        webSettings?.allowFileAccessFromFileURLs = false
        webSettings?.allowUniversalAccessFromFileURLs = false
    }

    private fun loadLinkUrl() {
        // With an empty url extra nothing is loaded; otherwise a "platform" parameter of "2" is
        // added through UrlUtils before loading.
        if (!TextUtils.isEmpty(linkUrl)) {
            webView?.loadUrl(UrlUtils.appendQueryParam(linkUrl, "platform", "2"))
        }
    }

    private fun syncCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        val jsessionId = SessionCookies.getJsessionId()
        val cookieDomain = SessionCookies.getCookieDomain()
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(cookieDomain)) {
            cookieManager.setCookie(cookieDomain, "JSESSIONID=$jsessionId; domain=$cookieDomain")
        }
        val host = extractHost(linkUrl)
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(jsessionId) && isCookieDomainHost(host, cookieDomain)) {
            cookieManager.setCookie(host, "JSESSIONID=$jsessionId; domain=$host")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cookies must be in place before loadLinkUrl starts the first request, or the page
        // loads without the session.
        initWebView()
        syncCookies()
        if (!TextUtils.isEmpty(linkName)) {
            nameTv?.text = linkName
        }
        loadLinkUrl()
    }
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_library_webview
    }

    override fun initViews() {
        super.initViews()
        backBtn = findViewById(ViewIds.link_back_btn)
        nameTv = findViewById(ViewIds.link_name_tv)
        webView = findViewById(ViewIds.link_web_view)
        confirmBtn = findViewById(ViewIds.tv_confirm)
        closeBtn = findViewById(ViewIds.close_btn)
        copyAddressTv = findViewById(ViewIds.tv_copy_address)
        shareAddressTv = findViewById(ViewIds.tv_share_address)
    }

    override fun setListener() {
        backBtn?.setOnClickListener(this)
        confirmBtn?.setOnClickListener(this)
        closeBtn?.setOnClickListener(this)
        copyAddressTv?.setOnClickListener(this)
        shareAddressTv?.setOnClickListener(this)
    }

    override fun onBackPressed() {
        if (webView != null && webView?.canGoBack()!!) {
            // The close button becomes visible once the user has gone back a page, so they can
            // leave without walking through the whole history.
            closeBtn?.visibility = View.VISIBLE
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onClick(v: View) {
        // Clicks that isFastClick rejects are dropped, which keeps a double tap from starting two
        // downloads or opening two dialogs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.link_back_btn -> onBackPressed()
            ViewIds.close_btn -> finish()
            ViewIds.tv_copy_address -> downloadFile()
            ViewIds.tv_share_address -> {
                // Only url and name are passed. The dialog's "detail" argument is left unset and
                // falls back to its default.
                val shareFragment = LinkShareDialogFragment()
                val bundle = Bundle()
                bundle.putString("url", linkUrl)
                bundle.putString("name", linkName)
                shareFragment.arguments = bundle
                shareFragment.show(supportFragmentManager, "linkShareDialogFragment")
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Nulling the field after destruction makes the delayed lambda from onResume do nothing if
        // it fires later.
        WebViewUtils.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resume回调，传入事件给H5
        try {
            // A new call is posted on every resume and runs 3 seconds later. The catch handles the
            // exception thrown when webView is already null.
            webView!!.postDelayed({ webView?.loadUrl("javascript:EQX.startBgm()") }, 3000)
        } catch (e: Exception) {
            Logger.errorTaggedThrowable("", "处理异常：", e)
        }
    }
}

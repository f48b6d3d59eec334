/*
 * Shows a dialog that loads a fixed page in a WebView and lets the user choose a form from it.
 * initData sets url, configures the WebView, copies the session id into the WebView cookie store
 * for the cookie domain and the page host, and then loads the page. The choose button posts three
 * EventBus events and closes the dialog, while the title bar back button only closes it. onStart
 * makes the dialog cancelable, sets a slide animation and gives it a white status bar.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form

import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.util.SessionCookies
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import res.R
import state.ChooseFormTorviLinEvent
import state.PageSelectEvent
import state.TabSwitchEvent

@Route(path = "/work/form/red")
class FormTorviLinFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private var url: String? = null
    private lateinit var titleBar: TitleBar
    private lateinit var wvTorviLinWebView: WebView
    private lateinit var tvChooseFormTorviLin: TextView

    /**
     * Writes a JSESSIONID cookie into the shared CookieManager so the page request carries the app
     * session. It must run after url is set, because the page host is taken from url, and before
     * loadUrl, so the first request already has the cookie. The cookie domain gets the cookie only
     * when both the id and the domain are non-empty. The page host gets it whenever the id is
     * non-empty, so an empty id writes nothing.
     */
    private fun syncCookies() {
        CookieManager.getInstance().let {
            it.setAcceptCookie(true)
            it.removeSessionCookie()
            val sessionId = SessionCookies.getJsessionId()
            val sessionCookie = "JSESSIONID=" + sessionId
            val domain = SessionCookies.getCookieDomain()
            if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(domain)) {
                it.setCookie(domain, sessionCookie + "; domain=" + domain)
            }
            val webUrlHostName = extractHost(url ?: "") ?: ""
            if (!TextUtils.isEmpty(webUrlHostName)) {
                // 使用Web域名设置
                if (!TextUtils.isEmpty(sessionId)) {  // 当且仅当有sid才设置cookie
                    it.setCookie(webUrlHostName, sessionCookie + "; domain=" + webUrlHostName)
                }
            }
        }
    }

    private fun extractHost(url: String?): String? {
        var url = url
        if (url == null) {
            return null
        }

        url = url.replace("http://", "").replace("https://", "")
        if (url.contains("/")) {
            url = url.substring(0, url.indexOf('/'))
        }

        return url
    }

    /**
     * Enables JavaScript and DOM storage, turns off file access and cross access from file URLs,
     * and installs the client below. The cast means the host activity must be a BaseActivity.
     */
    private fun initWebView() {
        with(wvTorviLinWebView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            setBuiltInZoomControls(false)
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT // 用缓存策略
            blockNetworkImage = false // 接触图片阻塞
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        wvTorviLinWebView.webChromeClient = WebChromeClient()
        wvTorviLinWebView.webViewClient = TorviLinWebViewClient(activity as BaseActivity<*>)
        wvTorviLinWebView.settings.allowUniversalAccessFromFileURLs = false
        wvTorviLinWebView.settings.allowFileAccessFromFileURLs = false
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = R.layout.fragment_dialog_form_red_paper

    /**
     * The order matters: syncCookies reads url, and the WebView has to be configured before the
     * load.
     */
    override fun initData() {
        url = "https://pages.example/ls/torvilin"
        initWebView()
        syncCookies()
        wvTorviLinWebView.loadUrl(url!!)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        titleBar = rootView.findViewById(R.id.red_paper_title_bar)
        tvChooseFormTorviLin = rootView.findViewById(R.id.tv_choose_form_red_paper)
        wvTorviLinWebView = rootView.findViewById(R.id.wv_red_paper_web_view)
    }

    /**
     * Taps that ViewUtils.isFastClick flags are dropped, and the three events go out in this order
     * before the dialog is dismissed.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_choose_form_red_paper -> {
                EventBus.getDefault().post(TabSwitchEvent(3))
                EventBus.getDefault().post(PageSelectEvent(4))
                EventBus.getDefault().post(ChooseFormTorviLinEvent())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            dismissAllowingStateLoss()
        }
        tvChooseFormTorviLin.setOnClickListener(this)
    }

    /**
     * This runs after super.onStart, when the dialog exists, which the non-null assertions rely
     * on. The light status bar flag exists from API 23 and gives dark icons on the white bar.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.window?.run {
            setWindowAnimations(R.style.animate_dialog_left_right) // 添加动画
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //状态栏使用深色图标
                decorView?.systemUiVisibility =View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Keeps http and https links inside this same WebView by loading them here and returning true.
     * Other schemes return false, so the WebView handles them itself.
     */
    private class TorviLinWebViewClient constructor(private val context1: BaseActivity<*>) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.contains("login") -> {
                    view.loadUrl("")
                    true
                }
                url.startsWith("http://") || url.startsWith("https://") -> {
                    view.loadUrl(url)
                    true
                }
                else -> false
            }
        }

        /**
         * Any certificate error cancels the load instead of proceeding.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }
}

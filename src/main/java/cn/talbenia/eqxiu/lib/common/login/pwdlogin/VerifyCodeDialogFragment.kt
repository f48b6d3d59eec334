/*
 * Shows a centered, square dialog holding a WebView that loads the graphic check page from appHost
 * and waits for the page to report its result through the JS bridge exposed as "EqxApp". bindViews
 * finds the views, then initData shows the loader, applies the settings and clients, registers the
 * bridge and only then calls loadUrl, so the page runs with JS and the bridge already in place.
 * When the page calls jsInterfacePlus, its JSON becomes a VerifyInfoBean that is handed to
 * verifyCallback, and the dialog closes. No presenter is used.
 */
package cn.talbenia.eqxiu.lib.common.login.pwdlogin

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.VerifyInfoBean
import com.google.gson.reflect.TypeToken
import app.net.ServerUrls
import app.util.JsonUtils
import app.util.ViewUtils

/**
 * 【图形验证码】验证码弹窗
 */
class VerifyCodeDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    lateinit var webView: WebView
    lateinit var loadingView: LoadingView
    /**
     * Set by the caller before the page reports back; if it is still null, the parsed result is
     * dropped but the dialog still closes.
     */
    var verifyCallback: ((VerifyInfoBean) -> Unit)? = null

    private fun initWebSettings() {
        webView.settings.apply {
            //1.H5页面需要JS代码的支持
            javaScriptEnabled = true
            //2.支持通过JS打开新的窗口
            javaScriptCanOpenWindowsAutomatically = true
            //3.WebView是否支持访问文件
            allowFileAccess = true
            //不使用内置缩放控件
            builtInZoomControls = false
            //将图片调整到适合webView的大小
            useWideViewPort = true
            //缩放至屏幕的大小
            loadWithOverviewMode = true
            //不使用缓存，只从网络加载
            cacheMode = WebSettings.LOAD_NO_CACHE
            //允许网络请求图片
            blockNetworkImage = false
            //提高渲染优先级
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Keeps the loader up for one more second after the page finishes; isAdded stops
                // the delayed task from touching the view once the dialog has been removed.
                ViewUtils.postDelayed(1000) {
                    if (isAdded) {
                        loadingView.setLoadFinish()
                    }
                }
            }
        }
        //  跨域访问
        webView.settings.allowUniversalAccessFromFileURLs = true
        // A transparent WebView lets the transparent window background set in onStart show through
        // around the page.
        webView.setBackgroundColor(0)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(R.id.loading_view)
        webView = rootView.findViewById(R.id.web_view)

    }

    override fun initData() {
        loadingView.setLoading()
        initWebSettings()
        webView.addJavascriptInterface(JsBridge(), "EqxApp")
        // The current time in the query makes each load a distinct URL, which works together with
        // LOAD_NO_CACHE to fetch a fresh check page.
        val timeMillis = System.currentTimeMillis()
        webView.loadUrl("${ServerUrls.appHost}/ab/#/graph/check?timestamp=$timeMillis")
    }

    override fun getRootView() = R.layout.fragment_dialog_verify_code

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setListener() {
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside does not dismiss, so the dialog closes only through the JS bridge or by
        // back/cancel.
        dialog!!.setCanceledOnTouchOutside(false)
        val window: Window? = dialog!!.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.apply {
            // The dialog is square and spans the screen minus 16dp; for example, a 1080px screen
            // with dp2px(16) = 48 gives 1032 × 1032.
            val width = ViewUtils.getScreenWidth() - ViewUtils.dp2px(16)
            gravity = Gravity.CENTER
            this.width = width
            this.height = width
        }
        window?.apply {
            attributes = params
            setBackgroundDrawable(ColorDrawable(0))
            statusBarColor = 0
        }
    }

    /**
     * Js交互
     */
    inner class JsBridge {
        /**
         * JavascriptInterface methods are called by WebView on a background thread, not the main
         * thread. type is ignored. If the JSON is null or does not parse, the callback is skipped,
         * but the dialog still dismisses; dismissAllowingStateLoss avoids an exception when the
         * host state is already saved.
         */
        @JavascriptInterface
        fun jsInterfacePlus(type: Int, json: String?) {
            JsonUtils.fromJsonByType<VerifyInfoBean>(json, object : TypeToken<VerifyInfoBean>() {}.type)?.let {
                verifyCallback?.invoke(it)
            }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Used as the fragment transaction tag when this dialog is shown.
         */
        val TAG: String = VerifyCodeDialogFragment::class.java.simpleName

        fun getTag() = TAG
    }
}

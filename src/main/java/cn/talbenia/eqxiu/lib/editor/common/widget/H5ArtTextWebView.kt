/*
 * Shows a bundled HTML page in a Tencent smtt WebView and drives its text styling from Kotlin by
 * evaluating JavaScript calls. The page reports sizes back through a JsBridge object registered as
 * "art_font". Every constructor runs setupWebView, which configures the settings, registers the
 * bridge and only then loads the asset page. pageFinished turns true once loading ends. Setters
 * wrap string arguments in JSONObject.quote so each one arrives as a JavaScript string literal.
 * Bridge callbacks are posted to the UI thread before any listener runs.
 */
package cn.talbenia.eqxiu.lib.editor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import app.editor.CrashReport2
import app.util.Logger
import app.util.ViewUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject

/**
 * webView实现类
 */
class H5ArtTextWebView : WebView {

    /**
     * Runs on the UI thread with heights the page passes to getContentHeight; it does nothing by
     * default.
     */
    private var onHeightCallback: (Int) -> Unit = {}

    private var onWidthCallback: (Int) -> Unit = {}

    /**
     * Set to true by the client's onPageFinished; nothing in this class sets it back to false.
     */
    var pageFinished = false

    /**
     * Listener for height changes the page pushes through onHeightChangeEvent; assign it to react
     * to reflowed text.
     */
    var onHeightChange: (Int) -> Unit = {}

    var onWidthChange: (Int) -> Unit = {}

    constructor(context: Context?) : super(context) {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupWebView()
    }

    private fun setupWebView() {
        // The view itself takes no clicks.
        isClickable = false
        clipChildren = false
        clipToPadding = false
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                Logger.info("called......")
                pageFinished = true
                super.onPageFinished(view, url)
            }
        }
        val settings = settings
        // JavaScript has to be on for both the evaluateJavascript calls and the bridge.
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.setAllowUniversalAccessFromFileURLs(true)
        settings.useWideViewPort = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.loadWithOverviewMode = false
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        this.setScrollContainer(false)
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        // The initial scale is a percentage, so a maxZoom of 1.5 gives 150.
        setInitialScale((CrashReport2.maxZoom * 100).toInt())
        // The bridge is added before loadUrl so the page's scripts can reach art_font as soon as
        // they run.
        addJavascriptInterface(JsBridge(), "art_font")
        loadUrl("file:///android_asset/h5_art_text/index.html")
    }

    fun setCss(key: String, value: String) {
        // The value goes in unquoted, so it must already be valid JavaScript, such as a number or
        // a quoted string; setCssString quotes it instead.
        evaluateJavascript("setCss(${JSONObject.quote(key)},$value)" ){}
    }

    fun setCssString(key: String, value: String) {
        evaluateJavascript("setCss(${JSONObject.quote(key)},${JSONObject.quote(value)})" ){}
    }

    /**
     * 批量更新样式
     */
    fun applyBatchCss(cssJson: String) {
        // The whole JSON text is passed as one quoted string, so the page receives text rather
        // than an object literal.
        evaluateJavascript("batchSetCss(${JSONObject.quote(cssJson)})" ){}
    }

    fun setContent(content: String?) {
        // A null content becomes empty text before it is quoted.
        evaluateJavascript("setContent(${JSONObject.quote(content ?: "")})" ){}
    }

    /**
     * JS调用native
     */
    inner class JsBridge {

        @JavascriptInterface
        fun getContentWidth(width: Int) {
            ViewUtils.runOnUiThread { onWidthCallback.invoke(width) }
        }

        @JavascriptInterface
        fun getContentHeight(height: Int) {
            ViewUtils.runOnUiThread { onHeightCallback.invoke(height) }
        }

        @JavascriptInterface
        fun onHeightChangeEvent(height: Int) {
            // The log line and the listener both run on the UI thread, in that order.
            ViewUtils.runOnUiThread {
                Logger.info("height:$height")
                onHeightChange.invoke(height)
            }
        }

        @JavascriptInterface
        fun onWidthChangeEvent(width: Int) {
            ViewUtils.runOnUiThread {
                Logger.info("width:$width")
                onWidthChange.invoke(width)
            }
        }

        @JavascriptInterface
        fun showToast(result: String) {
            ViewUtils.showToast(result)
        }
    }
}

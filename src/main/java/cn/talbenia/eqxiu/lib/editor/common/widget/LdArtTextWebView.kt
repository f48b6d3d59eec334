/*
 * Shows a bundled art-text HTML page in a Tencent smtt WebView and pushes content, shadow, stroke,
 * shake and CSS settings into it by evaluating named JavaScript functions. The page calls back
 * through a JsBridge object registered as "art_font" to report content sizes. Every constructor
 * runs setupWebView, which applies the settings, adds the bridge and then loads the asset page.
 * The page's onPageFinished sets pageFinished. All setters except setCss quote their argument with
 * JSONObject.quote, so JSON payloads reach the page as strings. Bridge callbacks hop to the UI
 * thread before invoking the listeners.
 */
package cn.talbenia.eqxiu.lib.editor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import app.editor.EditorState
import app.util.Logger
import app.util.ViewUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject

class LdArtTextWebView : WebView {

    /**
     * Runs on the UI thread with heights the page reports through getContentHeight; it does
     * nothing by default.
     */
    private var onHeightCallback: (Int) -> Unit = {}

    private var onWidthCallback: (Int) -> Unit = {}

    /**
     * Turned true by the client's onPageFinished; nothing in this class resets it.
     */
    var pageFinished = false

    /**
     * Set this to receive height changes the page sends through onHeightChangeEvent.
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
        // Clickability keeps its default here, so this view can receive touches.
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
        // Needed for every evaluateJavascript call and for the bridge to be reachable.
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
        // setInitialScale takes a percentage, so a scaleValue of 2.0 becomes 200.
        setInitialScale((EditorState.scaleValue * 100).toInt())
        // Registered before loadUrl so the page finds art_font when its scripts start.
        addJavascriptInterface(JsBridge(), "art_font")
        loadUrl("file:///android_asset/ld_art_text/index.html")
    }

    fun setContent(content: String?) {
        // A null content is sent as an empty string.
        evaluateJavascript("setContent(${JSONObject.quote(content ?: "")})" ){}
    }

    fun setDropShadow(dropShadowString: String) {
        // The shadow description is quoted as one string; the page's setDropShadow gets text, not
        // an object.
        evaluateJavascript("setDropShadow(${JSONObject.quote(dropShadowString)})" ){}
    }

    fun setSetStrokeWithoutDistance(newProperty: String) {
        // Calls the page's setStrokeWithoutDistance with the quoted property string.
        evaluateJavascript("setStrokeWithoutDistance(${JSONObject.quote(newProperty)})" ){}
    }

    fun setShakeInfo(shakeJsonString: String) {
        // The Kotlin name differs from the page function it calls, which is setShake.
        evaluateJavascript("setShake(${JSONObject.quote(shakeJsonString)})" ){}
    }

    fun setSpecific(propString: String) {
        evaluateJavascript("setSpecific(${JSONObject.quote(propString)})" ){}
    }

    fun applyBatchCss(cssJson: String) {
        evaluateJavascript("batchSetCss(${JSONObject.quote(cssJson)})" ){}
    }

    fun setCss(key: String, value: String) {
        // The value is inserted raw, so callers must pass a JavaScript literal such as a number or
        // an already quoted string.
        evaluateJavascript("setCss(${JSONObject.quote(key)},$value)" ){}
    }

    /**
     * JS调用native
     */
    inner class JsBridge {

        @JavascriptInterface
        fun getContentHeight(height: Int) {
            // Posted to the UI thread so the callback can safely touch views.
            ViewUtils.runOnUiThread { onHeightCallback.invoke(height) }
        }

        @JavascriptInterface
        fun getContentWidth(width: Int) {
            ViewUtils.runOnUiThread { onWidthCallback.invoke(width) }
        }

        @JavascriptInterface
        fun onHeightChangeEvent(height: Int) {
            // Logging and the listener both run inside the posted UI-thread block.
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
            // Shows the page's text directly, without posting to the UI thread first.
            ViewUtils.showToast(result)
        }
    }
}

/*
 * WebView that renders art text from a bundled local page and drives it through JavaScript calls.
 * setupWebView configures the view, registers JsBridge under "art_font" and loads the page.
 * Setters send quoted strings built by jsString to named page functions. Heights come back through
 * the bridge on the UI thread, either as a reply to requestContentHeight or as a change event.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import app.util.Logger
import app.util.ViewUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class BatchWaterArtTextWebView: WebView
{

    // Set true in onPageFinished and never set back to false.
    var pageFinished = false
    // Called on the UI thread each time the page reports a height change.
    var onHeightChange: ((height: Int) -> Unit) = {}
    // Replaced by each requestContentHeight, so only the latest caller gets the reply.
    private var heightCallback: ((Int) -> Unit) = {}

    constructor(context: Context?) : super(context)
    {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView()
    {
        // Hardware layer, with clipping turned off so drawn effects may extend past the bounds.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        clipChildren = false
        clipToPadding = false
        webViewClient = object : WebViewClient()
        {
            override fun onPageFinished(view: WebView?, url: String?)
            {
                Logger.info("called......")
                pageFinished = true
                super.onPageFinished(view, url)
            }
        }

        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            // Lets the page loaded from a file URL read other local files.
            setAllowUniversalAccessFromFileURLs(true)
            useWideViewPort = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            loadWithOverviewMode = false
            displayZoomControls = false
            builtInZoomControls = false
            setSupportZoom(false)
        }

        setScrollContainer(false)
        // 关闭滚动条
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)

        setInitialScale(100)
        // Page scripts reach the bridge methods through the global name art_font.
        addJavascriptInterface(JsBridge(), "art_font")
        loadUrl("file:///android_asset/ld_art_text/index.html")
    }

    // The height does not come back through evaluateJavascript, whose result block is empty. It
    // arrives later through JsBridge.getContentHeight.
    fun requestContentHeight(callback: (Int) -> Unit)
    {
        heightCallback = callback
        this.evaluateJavascript("javascript:getContentHeight()") { }
    }

    fun setContent(content: String)
    {
        this.evaluateJavascript("setContent(${jsString(content)})") { }
    }

    fun setDropShadow(dropShadowString: String)
    {
        this.evaluateJavascript("setDropShadow(${jsString(dropShadowString)})") { }
    }

    fun setSetStrokeWithoutDistance(newProperty: String)
    {
        this.evaluateJavascript("setStrokeWithoutDistance(${jsString(newProperty)})") { }
    }

    fun setShakeInfo(shakeJsonString: String)
    {
        this.evaluateJavascript("setShake(${jsString(shakeJsonString)})") { }
    }

    fun setSpecific(propString: String)
    {
        this.evaluateJavascript("setSpecific(${jsString(propString)})") { }
    }

    fun batchSetCss2(cssJson: String)
    {
        this.evaluateJavascript("batchSetCss(${jsString(cssJson)})") { }
    }

    fun setCss4(key: String, value: String)
    {
        // value is inserted without quoting, so callers must pass a valid JavaScript literal such
        // as a number or a quoted string.
        this.evaluateJavascript("setCss(${jsString(key)},$value)") { }
    }

    private fun jsString(value: String): String
    {
        val sb = StringBuilder(value.length + 2)
        sb.append('\'')
        for (c in value)
        {
            when
            {
                c == '\\' -> sb.append("\\\\")
                c == '\'' -> sb.append("\\'")
                c == '"' -> sb.append("\\\"")
                // Raw control characters or line separators would end the literal early, so they
                // are sent as escapes.
                c < ' ' || c == '\u2028' || c == '\u2029' || c == '<' || c == '>' ->
                    sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        sb.append('\'')
        return sb.toString()
    }

    // Bridge methods run on a background thread, so callbacks are moved to the UI thread.
    inner class JsBridge
    {

        // Called by the page in reply to getContentHeight, and passes the height to the stored
        // callback.
        @JavascriptInterface
        fun getContentHeight(height: Int)
        {
            ViewUtils.runOnUiThread {
                heightCallback.invoke(height)
            }
        }

        @JavascriptInterface
        fun onHeightChangeEvent(height: Int)
        {
            ViewUtils.runOnUiThread {
                Logger.info("height:$height")
                onHeightChange.invoke(height)
            }
        }

        @JavascriptInterface
        fun showToast(result: String)
        {
            ViewUtils.showToast(result)
        }


    }


    companion object
}

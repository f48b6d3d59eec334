/*
 * Hosts a bundled local HTML page in a web view set up for fixed-scale display with no scrolling
 * or zooming, and relays height reports from the page's script back to Kotlin. All three
 * constructors run initWebView. It installs the page-finished hook, applies the settings,
 * registers JsBridge under the name "art_font" and then loads the asset page. Height calls from
 * the page are posted through ViewUtils.runOnUiThread and then passed to the onHeightChange
 * lambda, which callers replace to react to layout changes.
 */
package cn.talbenia.eqxiu.lib.editor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import metrics.LayoutMetrics
import app.util.Logger
import app.util.ViewUtils

class VideoArtTextWebView : WebView {
    constructor(context: Context?) : super(context) {
        initWebView()
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        initWebView()
    }

    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i) {
        initWebView()
    }

    /**
     * Becomes true in onPageFinished and is never set back to false in this class.
     */
    var pageFinished = false
    private fun initWebView() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, s: String?) {
                Logger.info("called......")
                pageFinished = true
                super.onPageFinished(view, s)
            }
        }
        val settings = this.settings
        settings.setJavaScriptEnabled(true)
        settings.setAllowFileAccess(true)
        settings.setAllowUniversalAccessFromFileURLs(true)
        settings.setUseWideViewPort(false)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        settings.setLoadWithOverviewMode(false)
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        this.setScrollContainer(false)
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        // setInitialScale takes a percentage, so a scaleFactor of 1.5 gives an initial scale of
        // 150.
        this.setInitialScale((LayoutMetrics.scaleFactor() * 100).toInt())
        // The interface is registered before loadUrl so that the object exists when the page's
        // scripts first run.
        addJavascriptInterface(JsBridge(), "art_font")
        loadUrl("file:///android_asset/video_art_text/index.html")
    }

    inner class JsBridge {
        @JavascriptInterface
        fun getContentHeight(i: Int) {
            ViewUtils.runOnUiThread {
                onHeightCallback(i)
            }
        }

        @JavascriptInterface
        fun onHeightChangeEvent(i: Int) {
            // JavascriptInterface methods are called off the UI thread, so the callback is posted
            // before it can touch views.
            ViewUtils.runOnUiThread {
                Logger.info("height:$i")
                onHeightChange(i)
            }
        }

        @JavascriptInterface
        fun showToast(result: String) {
            ViewUtils.showToast(result)
        }
    }

    /**
     * This defaults to a no-op. Assign a lambda to receive the heights that onHeightChangeEvent
     * reports on the UI thread.
     */
    var onHeightChange: (i: Int) -> Unit = {}
    private var onHeightCallback: (i: Int) -> Unit = {}

    companion object
}

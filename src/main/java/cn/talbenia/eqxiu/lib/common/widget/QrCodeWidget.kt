/*
 * A WebView that produces QR code images from a bundled HTML page. initView must be called first:
 * it installs the page-finished hook and the settings, registers the JavaScript bridge and loads
 * the template. The caller learns through onPageFinished when the page is ready. The page's script
 * passes the result back through getContent, which decodes it into a Bitmap and hands it to
 * onQrCodeGenerated. Both callbacks default to no-ops, so they can be assigned at any point before
 * they fire.
 */
package cn.talbenia.eqxiu.lib.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.Logger
import app.util.ViewUtils

class QrCodeWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        const val TEMPLATE_PATH = "file:///android_asset/qr_code/index.html"
    }

    /**
     * 生成二维码成功后的回调
     */
    var onQrCodeGenerated: ((bitmap: Bitmap) -> Unit) = {

    }

    /**
     * 网页加载完成之后回调
     */
    var onPageFinished: ((url: String?) -> Unit) = {

    }

    fun initView() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This name resolves to the widget's callback property, not to this override.
                onPageFinished.invoke(url)
            }
        }
        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
        }
        isScrollContainer = false
        // 去除竖向滚动条
        isVerticalScrollBarEnabled = false
        // 去除横向滚动条
        isHorizontalScrollBarEnabled = false
        // 加入接口和接口名称
        addJavascriptInterface(WebViewJSInterface(), "art_qr_code")
        loadUrl(TEMPLATE_PATH)
    }

    inner class WebViewJSInterface {

        /**
         * 获取二维码返回地值
         */
        @JavascriptInterface
        fun getContent(content: String) {
            Logger.info(content)
            // The content is expected as a data URL such as "data:image/png;base64,AAAA", and only
            // the text after the first comma is decoded. Without a comma, indexOf gives -1 and the
            // whole string is decoded. Methods called from JavaScript run on a WebView background
            // thread, so onQrCodeGenerated is not called on the UI thread.
            val base64Start = content.indexOf(",")
            val base64 = content.substring(base64Start + 1)
            val decode = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            onQrCodeGenerated.invoke(bitmap)
        }

        /**
         * webview提示
         */
        @JavascriptInterface
        fun showToast(result: String) {
            // Lets the page script show a toast with its own message text.
            ViewUtils.showToast(result)
        }
    }
}

/*
 * Web page screen built on LinkWebViewActivity that replaces its WebViewClient. The close and
 * share buttons show only while the WebView has back history, and each finished page supplies the
 * data for sharing. onPageFinished stores the page URL and title, and asks the page's JavaScript
 * for the src of the element with id shareImage to use as cover. The share button then opens
 * CommonShareDialog with these values, and the back key steps through history before leaving the
 * activity.
 */
package cn.talbenia.eqxiu.module.stable.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.ViewUtils as AppContextUtils
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

class StringWebViewActivity : LinkWebViewActivity() {
    private var shareUrl: String? = null
    private var shareCover: String? = null
    private var shareTitle: String? = null

    /**
     * Title fills both the description and the title, and each value is whatever the last finished
     * page left.
     */
    private fun showShareDialog() {
        val dialog = CommonShareDialog()
        val bundle = Bundle()
        bundle.putString("share_cover", shareCover)
        bundle.putString("share_desc", shareTitle)
        bundle.putString("share_title", shareTitle)
        // When no page has finished yet or the URL is empty, a fixed fallback string still fills
        // share_url.
        if (!TextUtils.isEmpty(shareUrl)) {
            bundle.putString("share_url", shareUrl)
        } else {
            bundle.putString("share_url", "cn.talbenia.eqxiu")
        }

        dialog.arguments = bundle
        dialog.setContext(this)
        dialog.show(supportFragmentManager, "")
    }

    override fun initWebSettings() {
        super.initWebSettings()
        shareButton.setOnClickListener { this.share() }
        // Assigned after super.initWebSettings(), so this client replaces any the base class
        // installed.
        webView.webViewClient = object : WebViewClient() {
            // Rechecked on every resource load, so the close button follows redirects and in-page
            // navigation before the page finishes.
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                if (webView != null && null != closeButton) {
                    if (webView!!.canGoBack()) {
                        closeButton!!.visibility = View.VISIBLE

                    } else {
                        closeButton!!.visibility = View.GONE
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                shareUrl = url
                // Null when the WebView is null; the dialog then gets null for both description
                // and title.
                shareTitle = view?.title
                AppContextUtils.runOnUiThread {
                    // The evaluateJavascript callback arrives asynchronously and receives a
                    // JSON-encoded string, so the quotes are stripped: "\"a.png\"" becomes a.png.
                    // A share tapped right after load may still see the previous cover.
                    view?.evaluateJavascript("document.getElementById('shareImage').src") { s ->
                        shareCover = s?.replace("\"", "")
                    }
                }

                if (null != webView && null != closeButton) {
                    // The share button follows the same history test, so the first page in the
                    // history shows neither button.
                    if (webView!!.canGoBack()) {
                        closeButton!!.visibility = View.VISIBLE
                        shareButton.visibility = View.VISIBLE
                    } else {
                        closeButton!!.visibility = View.GONE
                        shareButton.visibility = View.GONE
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView itself load every navigation.
                return false
            }
        }

    }

    override fun onBackPressed() {
        // Each back press walks one history entry; the activity closes only when none remain.
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun share() {
        showShareDialog()
    }

    companion object
}

/*
 * Shows a video element's art text in a transparent web view and keeps the element's height in
 * step with the height the page reports. getContentView builds the web view and hooks its height
 * callback, which recomputes the element height and pushes the element back through setElement.
 * setViewData sends content, CSS, art settings and font to the page by script after a delay, then
 * updates layout. getContentView must run before setViewData or resetView, since both use the
 * lateinit web view. Fonts come from a local file when one exists, otherwise from a download.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.arttext

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.editor.EditorState
import app.net.ApiClient
import app.util.JsonConverter
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.AnimateArtJson
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.widget.VideoArtTextWebView
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import metrics.LayoutMetrics
import org.json.JSONObject
import java.io.File

class VideoArtTextWidget(context: Context, videoElement: VideoElement) : BaseVideoWidget(context, videoElement) {
    lateinit var mWebView: VideoArtTextWebView
    lateinit var etContent: EditText
    private var editing = false

    override fun getContentView(): View {
            mWebView = VideoArtTextWebView(context)
            mWebView.setBackgroundColor(Color.TRANSPARENT)
            // Element height is the reported content height plus border and padding on both sides,
            // with a null borderWidth counted as 0; e.g. content 100, border 2, padding 10 gives
            // 100 + 4 + 20 = 124.
            mWebView.onHeightChange = fun(height: Int) {
                Logger.info("height:$height")
                videoElement?.apply {
                    val borderWidth = borderWidth ?: 0
                    this.height = height.toDouble() + borderWidth * 2 + padding * 2
                }
                setElement(videoElement)
            }
            return mWebView
        }

    val minWidgetWidth: Double
        get() {
            val e = videoElement ?: return 0.0
            // Scaled font size times 1.4 plus page padding and border on both sides; e.g. fontSize
            // 20, scale 1, padding 5, borderSize 1 gives 28 + 10 + 2 = 40. Returns 0.0 when there
            // is no element.
            val font = 1.4 * e.fontSize * LayoutMetrics.scale + VideoPageWidget.padding * 2 + VideoPageWidget.borderSize * 2
            return font
        }

    val minWidth: Double
        get() {
            val e = videoElement ?: return 0.0
            // Only the scaled font size, with no padding or border added; 0.0 when there is no
            // element.
            return e.fontSize * LayoutMetrics.scale
        }

    override fun isWrapHeight(): Boolean {
        return false
    }

    override fun canScaleHorizontal(): Boolean {
        return true
    }

    override fun canScale(): Boolean {
        return false
    }

    fun getEditText(): EditText {
        return etContent
    }

    /**
     * Switches the edit box between the edit-frame drawable and a transparent background; the flag
     * also decides whether touches reach child views.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
        if (editing) {
            etContent.setBackgroundResource(R.drawable.shape_rect_text_edit)
        } else {
            etContent.setBackgroundColor(Color.TRANSPARENT)

        }
    }

    /**
     * While not editing, every touch is taken by this widget and child views, the web view
     * included, never receive it; while editing, touches pass through.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return !editing
    }

    override fun setViewData(videoElement: VideoElement) {
        // Waits 100 ms when the page has finished loading and 500 ms otherwise, giving a page that
        // is still loading more time before the scripts below run.
        val delay = if (mWebView.pageFinished) { 100L } else { 500L }
        ViewUtils.postDelayed(delay) {
            // Each value is escaped for JavaScript before being placed inside a single-quoted
            // literal in the call.
            mWebView.evaluateJavascript("setContent('${StringUtils.escapeJs(videoElement.content)}')") {}
            mWebView.evaluateJavascript("batchSetCss('${StringUtils.escapeJs(videoElement.cssJson().toString())}')") {}
            val artJson = videoElement.artJson
            val json = JsonConverter.instance.toJsonObject(artJson)
            // For the chartlet type only, backgroundImage is replaced with the URL from
            // PictureUtil.toCutUrl; other types are sent unchanged.
            if (artJson != null && artJson.type == AnimateArtJson.Type.CHARTLET.value) {
                json.put("backgroundImage", PictureUtil.toCutUrl(artJson.backgroundImage))
            }

            mWebView.evaluateJavascript("setArtJson('${StringUtils.escapeJs(json.toString())}')") {}

            setFontToWebView(videoElement)

            updateLayoutParams()
        }
        // While the page is still loading, the view stays hidden until 200 ms after the data
        // scripts run, e.g. 500 + 200 = 700 ms.
        if (!mWebView.pageFinished) {
            mWebView.visibility = View.INVISIBLE
            ViewUtils.postDelayed(delay + 200L) { mWebView.visibility = View.VISIBLE }
        }
    }

    /**
     * Uses a local ttf file first; otherwise looks the font up in EditorState, falls back to a
     * Font built from artTextFontUrl, and downloads it as ttf. Nothing is applied when fontFamily
     * is empty, no font is found, or the download fails.
     */
    private fun setFontToWebView(b: VideoElement) {
        if (!TextUtils.isEmpty(b.fontFamily)) {
            val file = FontUtils.getLocalTtfFile(b.fontFamily)
            if (file != null) {
                applyFontFace(b, file.path)
            } else {
                var font = EditorState.findFont(b.fontFamily)
                if (font == null && !TextUtils.isEmpty(b.artTextFontUrl)) {
                    font = Font()
                    font.font_family = b.fontFamily
                    font.authedttf_path = b.artTextFontUrl
                }
                font?.let {
                    FontUtils.downloadFontByType(it, "ttf", object : ApiClient.DownloadListener {
                        override fun onSuccess(file: File?) {
                            applyFontFace(b, file?.path)
                        }

                        override fun onFailure() {
                        }
                    })
                }
            }
        }
    }

    /**
     * Sends name and path together as one JSON string to setFontFace; with Android's JSONObject,
     * putting a null path leaves the path key out.
     */
    private fun applyFontFace(b: VideoElement, path: String?) {
        val j = JSONObject()
        j.put("name", b.fontFamily)
        j.put("path", path)
        mWebView.evaluateJavascript("setFontFace('${StringUtils.escapeJs(j.toString())}')") {}
    }

    /**
     * Hides the web view for 300 ms while the page's CSS is cleared.
     */
    fun resetView() {
        mWebView.visibility = View.INVISIBLE
        ViewUtils.postDelayed(300) { mWebView.visibility = View.VISIBLE }

        mWebView.evaluateJavascript("clearCss()") {}
    }
}

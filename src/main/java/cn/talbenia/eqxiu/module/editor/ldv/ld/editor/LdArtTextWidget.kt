/*
 * Renders an editor art-text or date element inside a WebView by pushing content, CSS and effect
 * settings into the page. setViewData schedules the companion's updateWebView after a delay. That
 * call sets the text, applies the element's CSS, picks one effect path and reloads the font when
 * the font or text changed. Fonts come from a local file or a download for the text and are
 * registered in the page through setFontFace. Page height reports feed the widget's CSS layout for
 * horizontal text, while vertical text is re-rendered on content updates.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.widget.LdArtTextWebView
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType
import app.editor.date.DateFormatHelper
import app.net.ApiClient
import org.json.JSONObject
import app.util.JsonConverter
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import java.io.File

class LdArtTextWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {

    lateinit var mWebView: LdArtTextWebView
    private var lastContent: String? = null
    private var lastFontFamily: String? = null

    companion object {

        /**
         * Date widgets with empty content default to the year-month-day type value and show the
         * formatted date; other elements show normalized content.
         */
        private fun updateWebView(ldElement: LdElement, ldArtTextWidget: LdArtTextWidget) {
            val artText = ldElement.property
            var content: String? = null
            artText?.let {
                content = if (ldElement.type == LdWidgetType.TYPE_DATE_WIDGET.value) {
                    if (StringUtils.isEmpty(artText.content)) {
                        artText.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                    }
                    artText.content?.let {
                        DateFormatHelper.formatDate(it)
                    }
                } else {
                    StringUtils.normalize(artText.content)
                }
            }
            ldArtTextWidget.mWebView.setContent(content)
            val css = ldElement.css?.jsonObject?.toString() ?: "{}"
            ldArtTextWidget.mWebView.applyBatchCss(css)
            val fontFamily = ldElement.css?.fontFamily
            // lastFontFamily and lastContent cache the previous render, so the font is reloaded
            // only when either changes; a repeat call with the same text and font skips loadFont.
            if (ldArtTextWidget.lastFontFamily != fontFamily || content != ldArtTextWidget.lastContent) {
                ldArtTextWidget.loadFont(ldElement, content)
                ldArtTextWidget.lastContent = content
                ldArtTextWidget.lastFontFamily = fontFamily
            }

            // The property is deep-copied so that writing the resolved content into the JSON
            // leaves the element's own property unchanged.
            val property = SerializationUtils.deepCopy(ldElement.property)
            property?.content = content
            val propertyJson = JsonConverter.instance.toJsonObject(property)
            // background-image is cleared first so an image from an earlier render is dropped
            // before a branch sets a new one.
            ldArtTextWidget.mWebView.setCss("background-image", "''")
            Logger.info(propertyJson.toString())
            // Effects take precedence in this order: gradient, then background image, then shake,
            // then plain text. Each branch removes keys of competing effects from the JSON before
            // handing it to the page.
            if (ldElement.property?.gradient != null) {
                propertyJson.remove("shake")
                propertyJson.remove("chartlet")
                propertyJson.remove("cube")
                val css = JSONObject()
                css.put("text-shadow", "")
                css.put("-webkit-background-clip", "text")
                css.put("color", "transparent")
                ldArtTextWidget.mWebView.applyBatchCss(css.toString())
                val gradient = ldElement.property!!.gradient!!
                // The gradient is painted as a background clipped to the text, and the text colour
                // is transparent so the gradient shows through.
                ldArtTextWidget.mWebView.setCss("background-image", "'".plus(gradient.gradientImage).plus("'"))
            } else if (!ldElement.property?.backgroundImage.isNullOrEmpty()) {
                propertyJson.remove("shake")
                propertyJson.remove("cube")
                propertyJson.remove("gradient")
                val css = JSONObject()
                css.put("background-position", "center center")
                css.put("background-size", "cover")
                css.put("text-shadow", "")
                css.put("-webkit-background-clip", "text")
                ldArtTextWidget.mWebView.applyBatchCss(css.toString())
                // The image URL goes through PictureUtil.toCutUrl and is wrapped in url() inside
                // single quotes for setCss.
                ldArtTextWidget.mWebView.setCss("background-image", "'".plus("url(").plus(PictureUtil.toCutUrl(ldElement.property?.backgroundImage)).plus(")'"))
                ldArtTextWidget.mWebView.setSetStrokeWithoutDistance(propertyJson.toString())
            } else {
                if (ldElement.property?.shake != null) {
                    propertyJson.remove("cube")
                    propertyJson.remove("chartlet")
                    propertyJson.remove("gradient")
                    ldArtTextWidget.mWebView.setCss("-webkit-background-clip", "''")
                    ldArtTextWidget.mWebView.setSetStrokeWithoutDistance(propertyJson.toString())
                    ldArtTextWidget.mWebView.setShakeInfo(propertyJson.toString())
                } else {
                    val css = JSONObject()
                    css.put("background-image", "")
                    css.put("text-shadow", "")
                    css.put("background-position", "")
                    css.put("background-size", "")
                    css.put("background-clip", "")
                    css.put("-webkit-background-clip", "")
                    css.put("-webkit-text-stroke", "")
                    ldArtTextWidget.mWebView.applyBatchCss(css.toString())
                    ldArtTextWidget.mWebView.setSpecific(propertyJson.toString())
                }
            }

            val css3 = ldElement.css
            ldArtTextWidget.mWebView.setCss("writing-mode", "'${css3?.writingMode}'")
        }
    }

    override fun getContentView(): View {
        mWebView = LdArtTextWebView(context)
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        // A height reported by the page is written back as a pixel CSS height, so 120 becomes
        // "120px". This happens only when needUpdateTextContentHeight is set and the text is
        // horizontal.
        mWebView.onHeightChange = { height ->
            if (needUpdateTextContentHeight && !ldElement!!.isVerticalText()) {
                updateCssLayoutParams {
                    this.height = height.toString() + "px"
                }
            }
        }
        return mWebView
    }

    override fun onContentUpdated() {
        super.onContentUpdated()
        // Vertical text is fully re-rendered after a content update, because the height callback
        // ignores vertical text.
        ldElement?.let {
            if (it.isVerticalText()) {
                setViewData(it)
            }
        }
    }

    override fun setViewData(ldElement: LdElement) {
        // Rendering is deferred by 100 ms once the page has finished loading and by 500 ms before
        // that.
        val delay = if (mWebView.pageFinished) 100L else 500L
        ViewUtils.postDelayed(delay, { updateWebView(ldElement, this) })
    }

    private fun loadFont(elem: LdElement, content: String?) {
        // Nothing is loaded when content is null or the element has no font family. A local font
        // file is used directly; otherwise the font is downloaded for this text and registered on
        // success.
        val ctx = content ?: return
        val fontFamily = elem.css?.fontFamily
        if (StringUtils.isEmpty(fontFamily)) return
        val font = FontUtils.getLocalFontFile(fontFamily)
        val family = fontFamily
        if (font != null) {
            setFontFace3(fontFamily, font.absolutePath)
        } else {
            FontUtils.downloadFontWithText(family, ctx, object : ApiClient.DownloadListener {
                override fun onSuccess(file: File?) {
                    try {
                        setFontFace3(family, file!!.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }

                override fun onFailure() {}
            })
        }
    }

    private fun setFontFace3(family: String?, ttf: String?) {
        if (TextUtils.isEmpty(family) || TextUtils.isEmpty(ttf)) return
        val fontInfo = JSONObject()
        fontInfo.put("name", family)
        fontInfo.put("path", ttf)
        // The name-and-path JSON is escaped for a single-quoted JavaScript string and passed to
        // the page's setFontFace function.
        mWebView.loadUrl("javascript:setFontFace('${StringUtils.escapeJs(fontInfo.toString())}')")
    }

    override fun hasScaleHorizontal(): Boolean {
        return true
    }

    override fun hasScale(): Boolean {
        return true
    }

    /**
     * Horizontal scaling is always allowed, vertical scaling only for vertical text, and a null
     * element gives false.
     */
    override fun hasScaleVertical(): Boolean {
        return ldElement?.isVerticalText() ?: false
    }
}

/*
 * Renders an art-text element inside a WebView whose page is driven through CSS and JavaScript
 * calls. getContentView must run first because it creates mWebView, which setViewData and the font
 * helpers all use. setViewData posts a delayed block that pushes the text, the element's CSS and
 * the font. It then picks one effect mode in priority order: gradient, background image, shake, or
 * plain. A font that is not on the device is downloaded first and injected into the page once the
 * download succeeds. The page reports its content height back, and that height is written into the
 * CSS when needUpdateTextContentHeight is set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.net.ApiClient
import app.util.JsonConverter
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.widget.LdArtTextWebView
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawConfig
import org.json.JSONObject
import java.io.File

class JigsawArtTextWidget(context: Context, ldElement: LdElement?, position: Int) :
    BaseJigsawWidget(context, ldElement, position) {

    /**
     * Set only in getContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWebView: LdArtTextWebView
    override fun getContentView(): View {
        mWebView = LdArtTextWebView(context)
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        mWebView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // setInitialScale takes a percentage, so a borderScale of 0.5 becomes 50.
        mWebView.setInitialScale((JigsawConfig.borderScale * 100).toInt())
        // The page reports its rendered text height, and a report of 120 is written back as the
        // CSS height "120px".
        mWebView.onHeightChange = {
            if (needUpdateTextContentHeight)
                updateCss {
                    height = "${it}px"
                }
        }
        return mWebView
    }

    override fun setViewData(ldElement: LdElement) {
        // Wait longer while the page has not finished loading yet
        ViewUtils.postDelayed(if (mWebView.pageFinished) 100L else 500L) {
            // The formatted text is used both for the page content and for the cloned property, so
            // the JavaScript calls below see the same text.
            val text = StringUtils.formatContent(ldElement.property?.content ?: "")
            mWebView.setContent(text)
            mWebView.applyBatchCss(ldElement.css?.jsonObject?.toString() ?: "{}")
            setFont(ldElement)
            // Cloning lets content be replaced in the copy while the element's own property keeps
            // its unformatted text.
            val property = SerializationUtils.clone(ldElement.property)?.apply {
                content = text
            }
            val jsonObject = JsonConverter.instance.toJsonObject(property)
            // Clearing the background image first stops an image or gradient from an earlier call
            // from surviving into the new mode.
            mWebView.setCss("background-image", "''")
            Logger.info(jsonObject.toString())
            // Each branch removes the other modes' keys from the property JSON before handing it
            // to the page. The gradient branch clips the background to the text and makes the
            // colour transparent, so the gradient image shows through the glyphs.
            if (ldElement.property?.gradient != null) {
                jsonObject.remove("shake")
                jsonObject.remove("chartlet")
                jsonObject.remove("cube")
                mWebView.applyBatchCss(JSONObject().run {
                    put("text-shadow", "")
                    put("-webkit-background-clip", "text")
                    put("color", "transparent")
                    toString()
                })
                mWebView.setCss(
                    "background-image",
                    "'${ldElement.property!!.gradient!!.gradientImage}'"
                )
            } else {
                // This is let, not ?.let, so it runs even when the image is null, and
                // isNullOrEmpty routes null to the shake or plain branch.
                ldElement.property?.backgroundImage.let {
                    if (!it.isNullOrEmpty()) {
                        jsonObject.remove("shake")
                        jsonObject.remove("cube")
                        jsonObject.remove("gradient")
                        mWebView.applyBatchCss(JSONObject().run {
                            put("background-position", "center center")
                            put("background-size", "cover")
                            put("text-shadow", "")
                            put("color", "transparent")
                            put("-webkit-background-clip", "text")
                            toString()
                        })

                        // The image is clipped to the glyph shapes by the styles above and fills
                        // the text box because of "cover".
                        mWebView.setCss(
                            "background-image",
                            "'url(${PictureUtil.toCutUrl(ldElement.property?.backgroundImage)})'"
                        )
                        mWebView.setSetStrokeWithoutDistance(jsonObject.toString())
                    } else if (ldElement.property?.shake != null) {
                        jsonObject.remove("cube")
                        jsonObject.remove("chartlet")
                        jsonObject.remove("gradient")
                        mWebView.setCss("-webkit-background-clip", "''")
                        mWebView.setSetStrokeWithoutDistance(jsonObject.toString())
                        mWebView.setShakeInfo(jsonObject.toString())
                    } else {
                        // Plain mode resets every image, clip, shadow and stroke style that an
                        // earlier mode may have set, then passes the whole property to
                        // setSpecific.
                        mWebView.applyBatchCss(JSONObject().run {
                            put("background-image", "")
                            put("text-shadow", "")
                            put("background-position", "")
                            put("background-size", "")
                            put("background-clip", "")
                            put("-webkit-background-clip", "")
                            put("-webkit-text-stroke", "")
                            toString()
                        })
                        mWebView.setSpecific(jsonObject.toString())
                    }
                }
            }
        }
    }

    override fun isWebViewWidget() = true

    /**
     * Nothing happens without a font family. A local file is used directly. Otherwise the font is
     * downloaded from property.src and injected only on success, and a failed download leaves the
     * page font unchanged.
     */
    private fun setFont(ldElement: LdElement) {
        val fontFamily = ldElement.css?.fontFamily
        val fontFile = FontUtils.getLocalFontFile(fontFamily)
        var fontPath = fontFile?.path ?: ""
        if (TextUtils.isEmpty(fontFamily)) {
            return
        }
        if (TextUtils.isEmpty(fontPath)) {
            FontUtils.downloadFontFromPath(
                fontFamily,
                ldElement.property?.src,
                object : ApiClient.DownloadListener {
                    override fun onSuccess(file: File?) {
                        if (file != null) {
                            injectFontFace(fontFamily, file.absolutePath)
                        }
                    }

                    override fun onFailure() {

                    }
                })
        } else {
            injectFontFace(fontFamily, fontPath)
        }
    }

    /**
     * Builds {"name", "path"} and escapes it for a JavaScript string literal before calling the
     * page's setFontFace; a call missing either value is skipped.
     */
    private fun injectFontFace(fontFamily: String?, path: String?) {
        if (!TextUtils.isEmpty(fontFamily) && !TextUtils.isEmpty(path)) {
            val fontObject = JSONObject()
            fontObject.put("name", fontFamily)
            fontObject.put("path", path)
            mWebView.loadUrl("javascript:setFontFace('${StringUtils.escapeJs(fontObject.toString())}')")
        }
    }
}

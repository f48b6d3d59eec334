/*
 * Renders an art text element of a batch watermark inside a transparent web view, styling it
 * through JavaScript calls. setViewData waits for the page, pushes content, CSS and font, then
 * applies one effect branch chosen by the property: gradient first, then pattern image, then
 * shake, else plain specific styling. Heights reported back by the page are written into the
 * element's CSS when the base widget asks for it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.net.ApiClient
import app.util.JsonConverter
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature.BatchWaterArtTextWebView
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

import org.json.JSONObject

import java.io.File

class BatchWaterArtTextWidget(context: Context, ldElement: LdElement) : BatchWaterBaseWidget(context, ldElement) {
    lateinit var mWebView: BatchWaterArtTextWebView

    override fun getContentView(): View {
        mWebView = BatchWaterArtTextWebView(context)
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        // The page reports its rendered height, which is stored as for example "120px" only while
        // needUpdateTextContentHeight is set.
        mWebView.onHeightChange = {
            if (needUpdateTextContentHeight) {
                updateCss {
                    height = "${it}px"
                }
            }
        }

        return mWebView
    }

    override fun isArtTextWidget(): Boolean {
        return true
    }

    override fun usesWebView(): Boolean {
        return true
    }

    override fun setViewData(ldElement: LdElement) {
        // Calls run 100ms later once the page has finished loading, or 1000ms later otherwise,
        // giving the page time to be ready for the script calls.
        ViewUtils.postDelayed(if (mWebView.pageFinished) 100L else 1000L) {
            val targetContent = StringUtils.toTargetContent(ldElement.property?.content ?: "")
            mWebView.setContent(targetContent)

            mWebView.batchSetCss2(ldElement.css?.jsonObject?.toString() ?: "{}")

            setFont(ldElement)
            // The property is deep-copied so that the converted content goes into the JSON sent to
            // the page without changing the element itself.
            var cloneProperty = SerializationUtils.deepCopy(ldElement.property)
            cloneProperty?.content = targetContent
            val propertyJSON = JsonConverter.instance.toJsonObject(cloneProperty)
            mWebView.setCss4("background-image", "''")
            Logger.info(propertyJSON.toString())
            // The gradient branch drops the shake, chartlet and cube keys before the drop-shadow
            // call. It clips the gradient image to the glyphs by making the text colour
            // transparent, with -webkit-background-clip set to text.
            if (ldElement.property?.gradient != null) { //渐变
                propertyJSON.remove("shake")
                propertyJSON.remove("chartlet")
                propertyJSON.remove("cube")
                val css = JSONObject()
                css.put("text-shadow", "")
                css.put("-webkit-background-clip", "text")
                css.put("color", "transparent")
                mWebView.batchSetCss2(css.toString())

                mWebView.setDropShadow(propertyJSON.toString())
                mWebView.setCss4("background-image", "'" + ldElement.property!!.gradient!!.gradientImage + "'")
            } else if (ldElement.property?.backgroundImage?.length != 0 && ldElement.property?.backgroundImage != null) { //图案
                propertyJSON.remove("shake")
                propertyJSON.remove("cube")
                propertyJSON.remove("gradient")
                val css = JSONObject()
                css.put("background-position", "center center")
                css.put("background-size", "cover")
                css.put("text-shadow", "")
                css.put("color", "transparent")
                css.put("-webkit-background-clip", "text")
                mWebView.batchSetCss2(css.toString())
                mWebView.setCss4("background-image", "'url(" + PictureUtil.toCutUrl(ldElement.property?.backgroundImage) + ")'")
                mWebView.setDropShadow(propertyJSON.toString())
                mWebView.setSetStrokeWithoutDistance(propertyJSON.toString())
            } else if (ldElement.property?.shake != null) {
                propertyJSON.remove("cube")
                propertyJSON.remove("chartlet")
                propertyJSON.remove("gradient")
                mWebView.setCss4("-webkit-background-clip", "''")
                mWebView.setSetStrokeWithoutDistance(propertyJSON.toString())
                mWebView.setShakeInfo(propertyJSON.toString())
            } else {
                // Empty values reset every background, shadow and stroke CSS value the other
                // branches may have set before the specific styling is applied.
                val removeCss = JSONObject()
                removeCss.put("background-image", "")
                removeCss.put("text-shadow", "")
                removeCss.put("background-position", "")
                removeCss.put("background-size", "")
                removeCss.put("background-clip", "")
                removeCss.put("-webkit-background-clip", "")
                removeCss.put("-webkit-text-stroke", "")

                mWebView.batchSetCss2(removeCss.toString())
                mWebView.setSpecific(propertyJSON.toString())
            }
        }
    }

    /**
     * Uses the local font file when one exists, otherwise downloads it from the property's src and
     * loads it on success. An empty family returns early, and a failed download or a null file
     * loads nothing.
     */
    private fun setFont(element: LdElement) {
        val fontFamily: String? = element.css?.fontFamily
        val localTtfFile: File? = FontUtils.getLocalFontFile(fontFamily)
        val localPath = localTtfFile?.path ?: ""
        if (TextUtils.isEmpty(fontFamily)) {
            return
        }
        if (TextUtils.isEmpty(localPath)) {
            val src = element.property?.src
            fontFamily?.let { family ->
                FontUtils.downloadFontFromPath(family, src, object: ApiClient.DownloadListener {
                    override fun onFailure() {
                    }

                    override fun onSuccess(file: File?) {
                        file?.let {
                            loadFontFace(family, it.absolutePath)
                        } ?: return
                    }

                })
            }
        } else {
            loadFontFace(fontFamily, localPath)
        }
    }

    /**
     * Registers the font with the page as a JSON object of name and path passed to setFontFace; an
     * empty name or path sends nothing.
     */
    private fun loadFontFace(name: String?, path: String?) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("path", path)
        // Single quotes are escaped so the JSON stays inside the JavaScript string literal
        mWebView.loadUrl("javascript:setFontFace('${jsonObject.toString().replace("'", "\\'")}')")
    }
}

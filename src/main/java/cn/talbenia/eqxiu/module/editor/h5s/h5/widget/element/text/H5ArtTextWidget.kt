/*
 * Renders an art-text element in a web view by pushing its content and CSS to the page, then
 * adding word-art effects as either a background-clip fill or a stacked text-shadow list.
 * getContentView creates the web view, feeds reported height changes back into the element's css
 * and layout, and schedules setViewData. setViewData clears earlier effect properties, applies
 * content and batch CSS, reloads the font when family or content changed, then chooses an effect
 * by wordArtType. Fonts come from a local woff file or a download, and reach the page through a
 * JavaScript setFontFace call. lastFontFamily and lastContent are shared by reloadContent and
 * setViewData so that unchanged fonts are not loaded again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import app.editor.cover.CoverWidgetHost
import app.net.ApiClient as Downloader
import res.DrawableRes
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ArtFontCube
import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.ArtFontStroke
import cn.talbenia.eqxiu.lib.common.domain.H5ArtFontGradient
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.widget.H5ArtTextWebView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import org.json.JSONObject
import java.io.File

class H5ArtTextWidget : FontTextElementView {
    lateinit var mWebView: H5ArtTextWebView
    /**
     * Hold the font family and content of the last font load; reloadContent updates only
     * lastContent, so a family change alone goes unnoticed there.
     */
    private var lastFontFamily: String? = null
    private var lastContent: String? = null

    constructor(context: Context, bean: ElementBean?) : super(context, bean)

    override fun onElementBound() {
        super.onElementBound()
        setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0)
    }

    override fun getContentView(): View {
        mWebView = H5ArtTextWebView(activity)
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        // Runs only once drawReady is set. It writes the height reported by the page into the
        // element's css, re-lays out the widget and re-applies the cover widget 100 ms later.
        mWebView.onHeightChange = {
            if (drawReady) {
                element?.css?.height = it
                refreshWidget()
                ViewUtils.postDelayed(100L) {
                    setCoverWidget(coverWidget)
                }
            }
        }
        // setViewData posts its work with a delay, so the web view is returned before any content
        // or CSS reaches it.
        element?.let { setViewData(it) }
        return mWebView
    }

    /**
     * 重新设置内容，内容变化时重新加载字体
     */
    fun reloadContent() {
        // The content is pushed on every call, but the font is reloaded only when the content
        // differs from the last loaded content.
        val content = StringUtils.nullToEmpty(element?.content)
        mWebView.setContent(content)
        if (lastContent != content) {
            loadFont(element, content)
            lastContent = content
        }
    }

    fun setViewData(ele: ElementBean) {
        // The wait is 100 ms once the page has finished loading and 1000 ms before that.
        ViewUtils.postDelayed(if (mWebView.pageFinished) 100L else 1000L) {
            //必须先重置
            mWebView.setCssString("-webkit-background-clip", "")
            mWebView.setCssString("background-clip", "")
            mWebView.setCssString("color", "")
            mWebView.setCssString("text-shadow", "")
            mWebView.setCssString("background-image", "")
            val content = StringUtils.nullToEmpty(ele.content)
            mWebView.setContent(content)
            mWebView.applyBatchCss(ele.css?.jsonStr ?: "{}")
            val fontFamily = ele.css.fontFamily
            if (lastFontFamily != fontFamily || lastContent != content) {
                loadFont(ele, content)
                lastFontFamily = fontFamily
                lastContent = content
            }
            // A failing effect is only logged, so the content and base CSS applied above stay in
            // place.
            try {
                applyWordArtStyle(ele)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = true

    /**
     * 艺术字特效处理
     */
    private fun applyWordArtStyle(bean: ElementBean) {
        val properties = bean.properties
        val wordArtType = properties?.wordArtType
        // Types 4, 5 and 6 fill the glyphs with an image or gradient; every other value, null
        // included, takes the text-shadow path.
        when (wordArtType) {
            4, 5, 6 -> {
                applyGradientFill(properties)
            }
            else -> {
                applyTextShadow(properties)
            }
        }
    }

    private fun applyGradientFill(bean: PropertiesBean) {
        val cssBackgroundBuilder = StringBuilder()
        if (bean.wordArtType == 4) {
            val imgUrl = bean.texture?.getImagePath()
            cssBackgroundBuilder.append("url(" + PictureUtil.toCutUrl(imgUrl))
        } else {
            var linearGradient: String? = null
            val gradient: H5ArtFontGradient? = bean.gradient
            val colors = gradient?.colors
            // At least two colors are needed and only the first two are used; without them
            // background-image is set to an empty string.
            if (gradient != null && colors != null && colors.size > 1) {
                // Type 1 blends smoothly; any other type splits at 50% into two hard bands. For
                // example, red and blue at 90 give "linear-gradient(90deg, red 0%, red 50%, blue
                // 50%, blue 100%)".
                if (gradient.type == 1) {
                    linearGradient = "${colors[0]} 0%, ${colors[1]} 100%"
                } else {
                    linearGradient = "${colors[0]} 0%, " +
                            "${colors[0]} 50%, " +
                            "${colors[1]} 50%, " +
                            "${colors[1]} 100%"
                }
                cssBackgroundBuilder.append("linear-gradient(${gradient.angle}deg, $linearGradient)")
            }
        }
        // Clipping the background to the text and making the text color transparent lets the fill
        // show through the glyph shapes.
        mWebView.setCssString("-webkit-background-clip", "text")
        mWebView.setCssString("background-clip", "text")
        mWebView.setCssString("color", "transparent")
        val bgImg = cssBackgroundBuilder.toString()
        mWebView.setCssString("background-image", bgImg)
    }

    private fun applyTextShadow(bean: PropertiesBean) {
        val angle = bean.angle ?: 0
        val textSize = bean.size?.toIntOrNull() ?: 0
        val shadow = bean.shadow
        var cubes = bean.threeDs
        val stroke = bean.stroke
        val ivp = bean.shake

        val wordArtType = bean.wordArtType
        // Each effect appends entries that end in a comma; the trailing comma is trimmed before
        // the list is applied.
        val fontShadowBuilder = StringBuilder()
        // 描边
        if (wordArtType == 2) {
            fontShadowBuilder.append(buildStrokeCss(stroke))
        }
        // 抖动：两个相反方向的投影
        if (wordArtType == 7) {
            // Type 7 replaces the cubes with two shadows from the shake settings at opposite
            // angles, for example 300 and (300 + 180) % 360 = 120.
            cubes = ArrayList()
            val angle0 = angle
            val angle1 = (angle0 + 180) % 360
            cubes.add(ArtFontCube(ivp.size, angle0.toString(), ivp.color))
            cubes.add(ArtFontCube(ivp.size, angle1.toString(), ivp.colorOpposite))
        }
        // 立体投影
        if (wordArtType == 1 || wordArtType == 2 || wordArtType == 3 || wordArtType == 7 || wordArtType == 8) {
            // 该类型的投影长度取字号
            if (wordArtType == 8 && cubes != null) {
                for (cube in cubes) {
                    cube.size = (textSize).toFloat()
                }
            }
            fontShadowBuilder.append(buildThreeDCss(angle, cubes))
        }
        // 阴影
        if (wordArtType == 0 || wordArtType == 1 || wordArtType == 2 || wordArtType == 3 || wordArtType == 4) {
            fontShadowBuilder.append(buildShadowCss(shadow))
        }
        // An empty result sets text-shadow to an empty string, which clears any earlier shadow.
        val textShadow = fontShadowBuilder.toString().trimEnd(',')
        mWebView.setCssString("text-shadow", textShadow)
    }

    private fun buildShadowCss(shadow: ArtFontShadow?): String {
        val fontShadow = StringBuilder()
        if (shadow != null) {
            // Offsets are in px and blur in em; for example, color #000, h 2, v 3 and blur 0.1
            // give "#000 2px 3px 0.1em".
            fontShadow.append("${shadow.color} ${shadow.h}px ${shadow.v}px ${shadow.blur}em")
        }
        return fontShadow.toString()
    }

    /**
     * Each cube adds size one-pixel shadows stepping in one of eight directions, with its angle
     * rounded down to a multiple of 45 (100 becomes 90). The counters i and j (positive x and y)
     * and m and n (negative y and x) persist across cubes, so a later cube in the same direction
     * continues outward. Angle 0 steps up, 90 right, 180 down and 270 left. A size-3 cube at 45
     * gives offsets (1,-1), (2,-2) and (3,-3). Angles of 360 or more, or of -45 and below, match
     * no branch and add nothing.
     */
    private fun buildThreeDCss(defaultAngle: Int, cubes: ArrayList<ArtFontCube>?): String {
        if (cubes == null) {
            return ""
        }
        val fontShadow = StringBuilder()
        var i = 1
        var j = 1
        var m = -1
        var n = -1
        for (cube in cubes) {
            // A fractional size is truncated, so 2.7 adds two shadows.
            val size = cube.size?.toInt() ?: 0
            val angle = cube.angle?.toIntOrNull() ?: defaultAngle
            val color = cube.color
            when (angle - angle % 45) {
                0 -> for (k in 0 until size) {
                    fontShadow.append("$color 0px ${m}px 0px,")
                    m--
                }
                45 -> for (k in 0 until size) {
                    fontShadow.append("$color ${i}px ${m}px 0px,")
                    i++
                    m--
                }
                90 -> for (k in 0 until size) {
                    fontShadow.append("$color ${i}px 0px 0px,")
                    i++
                }
                135 -> for (k in 0 until size) {
                    fontShadow.append("$color ${i}px ${j}px 0px,")
                    i++
                    j++
                }
                180 -> for (k in 0 until size) {
                    fontShadow.append("$color 0px ${j}px 0px,")
                    j++
                }
                225 -> for (k in 0 until size) {
                    fontShadow.append("$color ${n}px ${j}px 0px,")
                    j++
                    n--
                }
                270 -> for (k in 0 until size) {
                    fontShadow.append("$color ${n}px 0px 0px,")
                    n--
                }
                315 -> for (k in 0 until size) {
                    fontShadow.append("$color ${n}px ${m}px 0px,")
                    n--
                    m--
                }
            }
        }
        return fontShadow.toString()
    }

    /**
     * Builds square rings of offset shadows at radius size, then size - 2, and so on while the
     * radius stays positive. Each ring adds 8 × radius entries, one side at a time, so a stroke of
     * size 3 yields rings 3 and 1, for 24 + 8 = 32 shadows in the stroke color.
     */
    private fun buildStrokeCss(stroke: ArtFontStroke?): String {
        if (stroke == null) {
            return ""
        }
        val fontShadow = StringBuilder()
        var size = stroke.size?.toInt() ?: 0
        if (size > 0) {
            val points = ArrayList<Pair<Int, Int>>()
            while (size > 0) {
                for (x in size downTo -size + 1) {
                    points.add(Pair(x, -size))
                }
                for (y in size downTo -size + 1) {
                    points.add(Pair(size, y))
                }
                for (x in size downTo -size + 1) {
                    points.add(Pair(x, size))
                }
                for (y in size downTo -size + 1) {
                    points.add(Pair(-size, y))
                }
                size -= 2
            }
            for (point in points) {
                fontShadow.append("${stroke.color} ${point.first}px ${point.second}px 0px,")
            }
        }
        return fontShadow.toString()
    }

    /**
     * Nothing happens for a null bean, null content or an empty font family. A local woff file is
     * used when present; otherwise one is downloaded for the family name and content, and a failed
     * download is ignored.
     */
    private fun loadFont(bean: ElementBean?, content: String?) {
        if (content == null) {
            return
        }
        if (bean == null) {
            return
        }
        val name = bean.css?.fontFamily
        if (!StringUtils.isEmpty(name)) {
            val wf = FontUtils.getLocalWoffFile(name)
            if (wf != null) {
                setFontFace2(name, wf.absolutePath)
            } else {
                FontUtils.downloadWoffWithHash(name, content, object : Downloader.DownloadListener {
                    override fun onSuccess(file: File?) {
                        try {
                            // A null file throws here; the exception is caught and printed, and no
                            // font is set.
                            setFontFace2(name, file!!.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {}
                })
            }
        }
    }

    /**
     * Wraps the name and path in a JSON object, quotes that JSON as a JavaScript string literal
     * and passes it to the page's setFontFace; an empty name or path skips the call.
     */
    private fun setFontFace2(fontName: String?, path: String?) {
        if (!TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(path)) {
            val js = JSONObject()
            js.put("name", fontName)
            js.put("path", path)
            mWebView.loadUrl("javascript:setFontFace(${JSONObject.quote(js.toString())})")
        }
    }

    /**
     * The copy is a new widget built on the same bean, so it draws the same element data.
     */
    override fun createWidgetCopy(context: BaseActivity<out BasePresenter<*, *>>, bean: ElementBean?, host: CoverWidgetHost?):
            BaseWidget = H5ArtTextWidget(context, bean)
}

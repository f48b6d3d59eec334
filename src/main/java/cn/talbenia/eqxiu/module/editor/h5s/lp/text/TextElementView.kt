/*
 * Renders one text element from its ElementBean. setViewData copies the content and css onto
 * tvContent (size, spacing, padding, colors, decoration, alignment, background and font), scaling
 * css pixel values by LayoutConfig's content scale. A background image and a remote font both
 * arrive asynchronously. Each font path ends in applyLineSpacing, which recomputes spacing for the
 * final typeface. That path and applyCss both schedule adjustHeight, which writes a new css height
 * back into the element bean from the rendered line count. tvContent and ivLinkTag exist only
 * after onContentInflated, so the styling methods and the triggerGroupBean setter need it to have
 * run first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.base.widget.AlignTextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import java.io.File
import app.net.ApiClient.DownloadListener
import app.page.LayoutConfig
import resources.R
import app.textstyle.TextStyleUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class TextElementView : LpWidget {
    lateinit var tvContent: AlignTextView
    lateinit var ivLinkTag: ImageView

    /**
     * The setter shows the link tag only when targetContent is non-null. Because it touches
     * ivLinkTag, it throws if called before the content view is inflated.
     */
    var triggerGroupBean: TriggerGroupBean? = null
        set(triggerGroupBean) {
            field = triggerGroupBean
            if (triggerGroupBean?.targetContent == null) {
                ivLinkTag.visibility = View.GONE
            } else {
                ivLinkTag.visibility = View.VISIBLE
            }
        }

    constructor(context: Context, element: ElementBean?) : super(context, element)

    override fun onContentInflated(contentView: View) {
        super.onContentInflated(contentView)
        tvContent = contentView.findViewById(R.id.tv_content)
        ivLinkTag = contentView.findViewById(R.id.iv_link_tag)
    }

    override fun getContentView(): View? = ViewUtils.inflate(R.layout.widget_form_text)

    /**
     * Restyles an already bound element. Here lineHeight is read with parseScale as a plain
     * multiplier, so fontSize 28 px with lineHeight 1.5 gives 42 px per line. The extra spacing is
     * 42 minus the paint's natural line height, which is descent minus the negative ascent.
     */
    fun applyCss(element: ElementBean?) {
        if (element != null) {
            val css = element.css
            if (css != null) {
                val numberParser = NumberParser
                val fontSize = numberParser.parsePixels(css.fontSize) * LayoutConfig.INSTANCE.contentScale
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                val letterSpacing = numberParser.parsePixels(css.letterSpacing)
                // Letter spacing is scaled by 1.05 and offset by 0.02, so a css value of 0 still
                // yields 0.02 em.
                tvContent.letterSpacing = letterSpacing * 1.05f + 0.02f
                val lineHeight = numberParser.parseScale(css.lineHeight)
                val lineSpacing = fontSize * lineHeight - (tvContent.paint.fontMetrics.descent - tvContent.paint.fontMetrics.ascent)
                tvContent.setLineSpacing(lineSpacing, 1f)
                tvContent.setTextColor(ColorUtils.parseColor(css.color))
            }
        }
        scheduleHeightAdjust()
    }

    /**
     * The css width is scaled to pixels and rounded by adding 0.5 before truncation. For example,
     * width 320 at scale 1.5 gives 480.5, which becomes 480. The value is 0 when no element is
     * bound.
     */
    val contentWidth: Int
        get() = if (elementBean == null) {
            0
        } else (elementBean!!.css.width * LayoutConfig.INSTANCE.contentScale + 0.5).toInt()

    private val contentLeft: Int
        get() = if (elementBean == null) {
            0
        } else (elementBean!!.css.left * LayoutConfig.INSTANCE.contentScale + 0.5).toInt()

    override fun setViewData(elementBean: ElementBean) {
        val text = StringUtils.safeString(elementBean.content)
        tvContent.text = text
        // The text is set even when css is null; only the styling below is skipped.
        val css = elementBean.css ?: return
        var params = tvContent.layoutParams as RelativeLayout.LayoutParams?
        if (params != null) {
            params.width = contentWidth
            params.leftMargin = contentLeft
            params.topMargin = 16
            params.bottomMargin = 16
        }
        tvContent.layoutParams = params
        val numberParser = NumberParser
        val fontSize = numberParser.parsePixels(css.fontSize) * LayoutConfig.INSTANCE.contentScale
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        val letterSpacing = numberParser.parsePixels(css.letterSpacing)
        tvContent.letterSpacing = letterSpacing * 1.05f + 0.02f
        // lineHeight is parsed with parsePixels and multiplied by the scaled fontSize, giving a
        // pixel line height that applyLineSpacing later reuses.
        val lineHeight = numberParser.parsePixels(css.lineHeight) * fontSize
        val lineSpacing = lineHeight - (tvContent.paint.fontMetrics.descent - tvContent.paint.fontMetrics.ascent)
        tvContent.setLineSpacing(lineSpacing, 1f)
        val borderWidth = numberParser.parsePixels(css.borderWidth) *
                LayoutConfig.INSTANCE.contentScale
        // Each padding gets 5 extra css pixels before scaling, so paddingLeft 10 at scale 2 gives
        // (10 + 5) * 2 + 0.5 = 30.5. The right padding adds its 0.5 rounding inside setPadding,
        // and the scaled border width is added to the left and right sides only.
        val paddingLeft = (numberParser.parsePixels(css.paddingLeft) + 5) * LayoutConfig.INSTANCE.contentScale + 0.5
        val paddingRight = (numberParser.parsePixels(css.paddingRight) + 5) * LayoutConfig.INSTANCE.contentScale
        val paddingTop = (numberParser.parsePixels(css.paddingTop) + 5) * LayoutConfig.INSTANCE.contentScale + 0.5
        val paddingBottom = (numberParser.parsePixels(css.paddingBottom) + 5) * LayoutConfig.INSTANCE.contentScale + 0.5
        tvContent.setPadding((paddingLeft + borderWidth).toInt(), paddingTop.toInt(), (paddingRight + 0.5 + borderWidth).toInt(), paddingBottom.toInt())
        tvContent.setTextColor(ColorUtils.parseColor(css.color))
        TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)
        TextStyleUtils.applyAlignmentWithJustify(tvContent, css.textAlign)
        // 背景色
        if (!StringUtils.isEmpty(css.backgroundColor)) {
            tvContent.setBackgroundColor(ColorUtils.parseColor(css.backgroundColor))
        }
        // 背景图优先级比背景色高
        if (!StringUtils.isEmpty(css.backgroundImage)) {
            // Glide loads the image asynchronously. Once it is ready, a BitmapDrawable replaces
            // the background color set above; a null bitmap keeps the color.
            Glide.with(context).load(PictureUtil.toCutUrl(css.backgroundImage)).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
                    if (resource != null) {
                        tvContent.background = BitmapDrawable(resource)
                    }
                }
            })
        }
        val fontFamily = css.fontFamily
        // Every branch applies a font style and then applyLineSpacing, because the typeface
        // changes the font metrics that the spacing is computed from.
        if (!TextUtils.isEmpty(fontFamily)) {
            val localTtfFile = FontUtils.getLocalTtfFile(fontFamily)
            if (localTtfFile != null) {
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(fontFamily))
                applyLineSpacing(lineHeight)
            } else {
                // Without a local file, the font is downloaded for this text. A null or
                // zero-length file, an exception while applying it, or a download failure all fall
                // back to a null typeface file.
                FontUtils.downloadFontWithText(fontFamily, text, object : DownloadListener {
                    override fun onSuccess(ttfFile: File?) {
                        try {
                            if (null != ttfFile && FontUtils.getFileLength(ttfFile) > 0) {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight,
                                        css.fontStyle, ttfFile)
                            } else {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight,
                                        css.fontStyle, null)
                            }
                            applyLineSpacing(lineHeight)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            TextStyleUtils.applyFontStyle(tvContent, css.fontWeight,
                                    css.fontStyle, null)
                            applyLineSpacing(lineHeight)
                        }

                    }

                    override fun onFailure() {
                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight,
                                css.fontStyle, null)
                        applyLineSpacing(lineHeight)
                    }
                })
            }
        } else {
            TextStyleUtils.applyFontStyle(tvContent, css.fontWeight,
                    css.fontStyle, null)
            applyLineSpacing(lineHeight)
        }
    }


    private fun applyLineSpacing(lineHeight: Float) {
        val lineSpacing = lineHeight - (tvContent.paint.fontMetrics.descent - tvContent.paint.fontMetrics.ascent)
        tvContent.setLineSpacing(lineSpacing, 1f)
        scheduleHeightAdjust()
    }

    /**
     * A TextView reports 0 lines until it has been laid out, so the height check is posted 300 ms
     * later. Repeated calls each post their own check.
     */
    private fun scheduleHeightAdjust() {
        ViewUtils.postDelayed(300) { adjustHeight(this@TextElementView) }
    }

    companion object {

        // Recomputes the element's css height from the rendered line count
        private fun adjustHeight(textElementView: TextElementView) {

            // Uses the unscaled css values and overwrites the bean's css.height. For example, 3
            // lines at lineHeight 1.5 and fontSize 16, with top and bottom padding 4 and border 1,
            // give 72 + 10 + 8 + 2 = 92. A line count of 0 leaves the height unchanged.
            val lineCount = textElementView.tvContent.lineCount
            if (lineCount == 0) {
                return
            }
            if (textElementView.elementBean != null) {
                val css = textElementView.elementBean!!.css ?: return
                val parser = NumberParser
                val paddingTop = parser.parsePixels(css.paddingTop)
                val paddingBottom = parser.parsePixels(css.paddingBottom)
                css.height = (lineCount * parser.parseScale(css.lineHeight) * parser.parsePixels(css.fontSize) + 10 + paddingTop + paddingBottom + parser.parsePixels(css.borderWidth) * 2).toInt()
            }
        }
    }
}

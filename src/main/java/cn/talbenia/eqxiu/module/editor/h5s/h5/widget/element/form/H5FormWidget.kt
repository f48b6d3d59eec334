/*
 * Renders a form input element as a title line above a styled content box, both built from the
 * element bean's properties and css. getContentView inflates the layout, caches the two text views
 * and fills them through setViewData, which calls bindTitle first. Types "601" and "6" hide the
 * title and centre their text, while other types show an optional styled title. Sizes are parsed
 * as pixels and multiplied by CrashReport2.maxZoom. adjustHeightOnLayout waits for one layout
 * pass, writes the measured heights back into the bean's css, then re-applies layout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.editor.CrashReport2
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class H5FormWidget(context: Context, bean: ElementBean?) : BaseWidget(context, bean) {

    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView

    override fun onElementBound() {
        setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0)
    }

    /**
     * tvTitle and tvContent are lateinit, so they must be assigned before setViewData runs;
     * calling setViewData or bindTitle before this method would throw
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View {
        val contentView = ViewUtils.inflate(LayoutIds.h5_widget_form_nlp)
        tvTitle = contentView.findViewById(ViewIds.tv_title)
        tvContent = contentView.findViewById(ViewIds.tv_content)
        setViewData(element)
        return contentView
    }

    /**
     * The inset is zeroed before the base layout runs, so the base class reserves no inset space
     * around this content.
     */
    override fun updateLayoutParams(left: Int, top: Int) {
        contentInset = 0
        super.updateLayoutParams(left, top)
    }

    fun setViewData(elementBean: ElementBean) {
        bindTitle(elementBean)
        elementBean.properties?.apply {
            var hint: String? = null
            // Types "601" and "6" show properties.title. Other types show the placeholder, or the
            // element's own title when the placeholder is null or empty. A null properties object
            // leaves the text unchanged.
            if (elementBean.type == "601" || elementBean.type == "6") {
                hint = title
            } else {
                hint = placeholder
                if (TextUtils.isEmpty(hint)) {
                    hint = elementBean.title
                }
            }
            tvContent.text = StringUtils.toDisplayText(hint)
        }

        elementBean.css?.let {
            val textSize = NumberParser.parsePixels(it.fontSize)
            // A font size that parses to zero or less falls back to 14. For example, with maxZoom
            // 2 an empty font size gives 28px.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (textSize <= 0) 14f * CrashReport2.maxZoom else textSize * CrashReport2.maxZoom)
            tvContent.setTextColor(ColorUtils.parseColor(it.color))
            val drawable = GradientDrawable()
            drawable.setColor(ColorUtils.parseColor(it.backgroundColor))
            drawable.cornerRadius = NumberParser.parsePixels(it.borderRadius) * CrashReport2.maxZoom
            val borderSize = (NumberParser.parsePixels(it.borderWidth) * CrashReport2.maxZoom).toInt()
            drawable.setStroke(borderSize, ColorUtils.parseColor(it.borderColor))
            drawable.gradientType = GradientDrawable.RECTANGLE
            tvContent.background = drawable
            // The padding keeps text clear of the stroke. For example, borderWidth 2 with maxZoom
            // 2 gives a 4px border, so horizontal padding is 4+26=30 and vertical padding is
            // 4+8=12.
            tvContent.setPadding(
                (borderSize + 13 * CrashReport2.maxZoom).toInt(),
                (borderSize + 4 * CrashReport2.maxZoom).toInt(),
                (borderSize + 13 * CrashReport2.maxZoom).toInt(),
                (borderSize + 4 * CrashReport2.maxZoom).toInt()
            )
        }
    }

    /**
     * 设置表单标题
     */
    private fun bindTitle(bean: ElementBean) {
        if (bean.type == "601" || bean.type == "6") {
            tvTitle.visibility = View.GONE
            tvContent.gravity = Gravity.CENTER
            return
        } else {
            tvTitle.visibility = View.GONE
            // Returns early when any link to the title object is null, which is what makes the !!
            // chain on the next line hold.
            bean.properties?.formRelevant?.title ?: return
            bean.properties!!.formRelevant!!.title!!.also {
                if (!TextUtils.isEmpty(it.content)) {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = StringUtils.toDisplayText(it.content)
                    it.css?.let { css ->
                        tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                        val textSize = NumberParser.parsePixels(css.fontSize) * CrashReport2.maxZoom
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // lineHeight is treated as a multiplier of the scaled text size, and the
                        // font's own line spacing is subtracted to get the extra spacing. For
                        // example, 1.5 × 32px = 48, and with a metric of 38 the extra is 10.
                        // Negative results clamp to 0.
                        val lineSpace = NumberParser.parsePixels(css.lineHeight) * textSize - tvTitle.paint.getFontMetricsInt(null)
                        tvTitle.setLineSpacing(if (lineSpace < 0) 0f else lineSpace, 1f)
                        tvTitle.setPadding(
                            (NumberParser.parsePixels(css.paddingLeft) * CrashReport2.maxZoom).toInt(),
                            (NumberParser.parsePixels(css.paddingTop) * CrashReport2.maxZoom).toInt(),
                            (NumberParser.parsePixels(css.paddingRight) * CrashReport2.maxZoom).toInt(),
                            (NumberParser.parsePixels(css.paddingBottom) * CrashReport2.maxZoom).toInt()
                        )
                        // The bean's css is changed here, so the display state is kept with the
                        // element data and not only in the view.
                        css.display = "block"
                    }
                } else {
                    tvTitle.visibility = View.GONE
                    // An empty title is collapsed in the bean as well, with height 0 and display
                    // "none", so later height sums see no title.
                    it.css?.let { css ->
                        css.height = 0
                        css.display = "none"
                    }
                }
            }
        }
    }

    /**
     * This draws nothing, because the fill comes from the GradientDrawable set on tvContent.
     */
    override fun drawBackground(canvas: Canvas?) {
    }

    /**
     * This draws nothing, because the stroke also comes from tvContent's drawable.
     */
    override fun drawBorder(canvas: Canvas?, effect: Paint?) {
    }

    /**
     * The path is a plain rectangle over the measured size, with no corner rounding.
     */
    override fun getContentDrawPath(): Path {
        val customPath = Path()
        customPath.addRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), Path.Direction.CW)
        return customPath
    }

    fun updateElement(elementBean: ElementBean?) {
        // Existing child views are removed before the bean is updated in place and handed back to
        // setElement.
        removeAllViews()
        element.update(elementBean)
        setElement(element)
    }

    fun adjustHeightOnLayout() {
        // The listener removes itself on its first callback, so the height is recomputed once per
        // call.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The base content height is 102 for type "508" and 39 for every other type.
                val placeHolderHeight = if (element?.type == "508") 102 else 39
                var realHeight = 0
                val titleCss = element?.properties?.formRelevant?.title?.css
                if (tvTitle.visibility == View.VISIBLE && titleCss != null) {
                    // Title height is lines × lineHeight × fontSize plus the vertical padding,
                    // without maxZoom. For example, 2 lines × 1.5 × 16 + 5 + 5 = 58.
                    realHeight = (tvTitle.lineCount * (NumberParser.parsePixels(titleCss.lineHeight) *
                            NumberParser.parsePixels(titleCss.fontSize)) + NumberParser.parsePixels(titleCss.paddingTop) +
                            NumberParser.parsePixels(titleCss.paddingBottom)).toInt()
                    titleCss.height = realHeight
                }
                val padding = (NumberParser.parsePixels(element.css?.borderWidth)).toInt()
                val paddingTop = (NumberParser.parsePixels(element.css?.paddingTop)).toInt()
                val paddingBottom = (NumberParser.parsePixels(element.css?.paddingBottom)).toInt()
                element.css?.let {
                    // The border width is counted twice, once for the top and once for the bottom.
                    // For example, 58 + 39 + 0 + 0 + 2×1 = 99.
                    it.height = realHeight + placeHolderHeight + paddingTop + paddingBottom + padding * 2
                }
                applyLayoutFromCssAndSize()
                // After a 100 ms delay the cover widget is set again and the view is redrawn.
                ViewUtils.postDelayed(100L) {
                    setCoverWidget(coverWidget)
                    postInvalidate()
                }
            }
        })
    }

}

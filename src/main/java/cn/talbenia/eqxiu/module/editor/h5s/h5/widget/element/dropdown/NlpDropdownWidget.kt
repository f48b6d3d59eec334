/*
 * Renders a form dropdown as an optional styled title above a bordered box that shows the first
 * choice label. getContentView binds tvTitle and tvContent, then calls setViewData, which fills
 * both views from the element. setViewData also draws the box border with a GradientDrawable, so
 * drawBackground and drawBorder are left empty. bindLayoutListener waits for one layout pass,
 * reads the title's line count, writes the derived heights back into the element CSS and
 * re-applies the layout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import app.editor.CrashReport2
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import org.json.JSONObject

class NlpDropdownWidget(context: Context, bean: ElementBean?) : BaseWidget(context, bean) {

    private lateinit var labels: Array<String?>
    private var labelCount: Int = 0

    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView


    /**
     * Always shows labels[0], whatever the options' selected flags are. The isInitialized check
     * avoids an exception if labels was never parsed.
     */
    private fun showFirstLabel() {
        if (::labels.isInitialized && labels.isNotEmpty()) {
            tvContent?.text = labels[0]
        }
    }

    private fun applyTitleStyle(bean: ElementBean) {
        tvTitle?.visibility = View.GONE
        // The title is hidden unless it has non-empty content. If the title has no css, the text
        // is shown without styling, because the elvis operator returns early.
        if (bean.properties?.formRelevant?.title != null && !TextUtils.isEmpty(bean.properties?.formRelevant?.title?.content)) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = StringUtils.toDisplayText(bean.properties?.formRelevant?.title?.content)
            val titleCss = bean.properties?.formRelevant?.title?.css ?: return
            tvTitle?.setTextColor(ColorUtils.parseColor(titleCss.color))
            val mNumberParser = NumberParser.instance
            // Sizes are scaled by CrashReport2.maxZoom. For example, a 14 px font with maxZoom 2
            // is set as 28 px.
            val fontSize = mNumberParser.parsePixels(titleCss.fontSize) * CrashReport2.maxZoom
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

            // Treats lineHeight as a multiplier on the font size and adds only the part beyond the
            // font's natural height. For example, 1.5 times 20 px is 30, minus a metrics height of
            // 23, gives 7 px extra spacing. A negative result is clamped to 0.
            var extraLineSpacing = mNumberParser.parsePixels(titleCss.lineHeight) * fontSize - tvTitle!!.paint.getFontMetricsInt(null)
            if (extraLineSpacing < 0) {
                extraLineSpacing = 0f
            }
            tvTitle?.setLineSpacing(extraLineSpacing, 1.0f)

            tvTitle?.setPadding((mNumberParser.parsePixels(titleCss.paddingLeft) * CrashReport2.maxZoom).toInt(),
                    (mNumberParser.parsePixels(titleCss.paddingTop) * CrashReport2.maxZoom).toInt(),
                    (mNumberParser.parsePixels(titleCss.paddingRight) * CrashReport2.maxZoom).toInt(),
                    (mNumberParser.parsePixels(titleCss.paddingBottom) * CrashReport2.maxZoom).toInt())
        }
    }

    /**
     * Unlike DropdownWidget, this has no catch: bad JSON or a missing label throws to the caller.
     * Empty choices clear labels.
     */
    private fun parseLabels(bean: ElementBean) {
        if (StringUtils.isEmpty(bean.choices)) {
            labels = arrayOfNulls(0)
            return
        }
        val choiceJson = JSONObject(bean.choices)
        val arr = choiceJson.getJSONArray("options")
        labelCount = arr.length()
        labels = arrayOfNulls(labelCount)
        for (i in 0 until labelCount) {
            labels[i] = arr.getJSONObject(i).getString("label")
        }
    }

    /**
     * The listener removes itself on its first call, so the heights are computed once per bind.
     */
    fun bindLayoutListener() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var titleSize = 0
                val titleCss = element?.properties?.formRelevant?.title?.css
                if (tvTitle.visibility == View.VISIBLE && titleCss != null) {
                    val mNumberParser = NumberParser.instance
                    val fontSize = mNumberParser.parsePixels(titleCss.fontSize)
                    val lineHeight = mNumberParser.parsePixels(titleCss.lineHeight) * fontSize
                    // Uses unscaled CSS values. For example, fontSize 14 with lineHeight 1.5 gives
                    // 21 px per line, so two lines plus paddingTop 5 and paddingBottom 5 give a
                    // title height of 52.
                    titleSize = (lineHeight * tvTitle.lineCount + mNumberParser.parsePixels(titleCss.paddingTop) + mNumberParser.parsePixels(titleCss.paddingBottom)).toInt()

                    titleCss.height = titleSize
                }

                val mNumberParser = NumberParser.instance
                val borderWidth = mNumberParser.parsePixels(element.css?.borderWidth).toInt()
                val paddingTop = mNumberParser.parsePixels(element.css?.paddingTop).toInt()
                val paddingBottom = mNumberParser.parsePixels(element.css?.paddingBottom).toInt()

                val oldCss = element.css
                // Adds the fixed box height 39, the vertical padding and the border on both sides
                // to the title height. For example, 52 + 39 + 0 + 0 + 2 × 1 = 93.
                oldCss?.height = (titleSize + 39 + paddingTop + paddingBottom + 2 * borderWidth)

                // Re-applies the layout from the updated CSS heights. The delayed call then resets
                // the cover widget and redraws after the new size has taken effect.
                applyLayoutFromCssAndSize()
                ViewUtils.postDelayed(100) {
                    setCoverWidget(coverWidget)
                    this@NlpDropdownWidget.postInvalidate()
                }
            }
        })
    }

    fun refreshElement(bean: ElementBean) {
        this.removeAllViews()
        getElement().update(bean)
        setElement(getElement())
    }

    /**
     * The draw path is the full measured rectangle, with no rounding.
     */
    override fun getContentDrawPath(): Path {
        val path = Path()
        path.addRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), Path.Direction.CW)
        return path
    }

    override fun getContentView(): View {
        val root = ViewUtils.inflate(R.layout.h5_widget_drop_down_nlp)
        tvTitle = root.findViewById(R.id.tv_title)
        tvContent = root.findViewById(R.id.tv_drop_content)
        //文本或者默认数据
        setViewData(element)
        return root
    }

    /**
     * Forces contentInset to 0 on every layout-params update before delegating to the base class.
     */
    override fun updateLayoutParams(width: Int, height: Int) {
        contentInset = 0
        super.updateLayoutParams(width, height)
    }

    fun setViewData(elementBean: ElementBean) {
        parseLabels(elementBean)
        applyTitleStyle(elementBean)
        showFirstLabel()

        //设置样式
        val border = elementBean.css ?: return

        // The white fill, scaled corner radius and scaled stroke replace the border the base class
        // would draw.
        val gd = GradientDrawable()
        gd.setColor(Color.WHITE)
        val parser = NumberParser.instance
        gd.cornerRadius = parser.parsePixels(border.borderRadius) * CrashReport2.maxZoom
        val width = (parser.parsePixels(border.borderWidth) * CrashReport2.maxZoom).toInt()
        gd.setStroke(width, ColorUtils.parseColor(border.borderColor))
        gd.gradientType = GradientDrawable.RECTANGLE
        tvContent?.background = gd

        // Padding grows with the stroke width so that text clears the border. For example, maxZoom
        // 2 with a 1 px border gives a stroke of 2, vertical padding 8 + 2 = 10 and horizontal
        // padding 26 + 2 = 28.
        val paddingSize = (CrashReport2.maxZoom * 4).toInt()
        val centerPadding = (CrashReport2.maxZoom * 13).toInt() + width
        tvContent?.setPadding(centerPadding, (paddingSize + width), centerPadding, (paddingSize + width))
    }

    override fun drawBackground(canvas: Canvas) {
        //Nothing
    }

    override fun drawBorder(canvas: Canvas, paint: Paint) {
        //Nothing
    }

    /**
     * Sets the same icon drawables as DropdownWidget, in the second and third slots.
     */
    override fun onElementBound() {
        setIcons(0, R.drawable.up_down, R.drawable.left_right, 0)
    }
}

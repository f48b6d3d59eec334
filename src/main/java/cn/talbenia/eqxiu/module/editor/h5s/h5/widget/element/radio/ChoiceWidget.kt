/*
 * Renders a form choice element as an optional title above a bordered list of option rows. Each
 * row uses a checkbox icon when the type is "c" and an oval otherwise. setViewData parses the
 * labels from the element's choices JSON and scales every css size by CrashReport2.maxZoom. The
 * options list of row TextViews is shared state: setViewData fills it, and addLayoutListener reads
 * it after the next layout to compute the element's css height from line counts. The background
 * and border come from a GradientDrawable on the list, not from the canvas hooks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.editor.CrashReport2

import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import util.ColorUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import org.json.JSONObject

class ChoiceWidget(context: Context, element: ElementBean) : BaseWidget(context, element) {

    /**
     * Assigned only in getContentView. applyTitleStyle, setViewData and the layout listener throw
     * if they run before that.
     */
    lateinit var tvTitle: TextView
    lateinit var llContent: LinearLayout

    override fun getContentView(): View {
        val view = ViewUtils.inflate(R.layout.h5_widget_check_nlp)
        tvTitle = view.findViewById(R.id.tv_title)
        llContent = view.findViewById(R.id.ll_content)
        setViewData(element)
        return view
    }

    //设置draw
    override fun drawBackground(canvas: Canvas) {}
    /**
     * Both canvas hooks draw nothing, so the visible background and border come only from the
     * drawable that setViewData sets on llContent.
     */
    override fun drawBorder(canvas: Canvas, borderPaint: Paint) {}
    /**
     * A plain rectangle over the measured size with no corner rounding. For example, a 300 by 200
     * view gives (0,0) to (300,200).
     */
    override fun getContentDrawPath(): Path {
        val contentDrawPath = Path()
        contentDrawPath.addRect(RectF(0f, 0f, getMeasuredWidth().toFloat(), getMeasuredHeight().toFloat()), Path.Direction.CW)
        return contentDrawPath
    }

    /**
     * Holds one content TextView per row, in option order. The same list is cleared and refilled
     * on each setViewData call.
     */
    var options: ArrayList<TextView>? = null

    override fun onElementBound() {
        setIcons(0, R.drawable.up_down, R.drawable.left_right, 0)
    }

    fun setViewData(element: ElementBean) {
        applyTitleStyle(element)
        if (options == null) {
            options = ArrayList<TextView>()
        } else {
            options!!.clear()
        }
        // Empty when choices cannot be parsed, in which case no rows are added.
        val list = parseOptions(element)
        for ((index, letter) in list.withIndex()) {
            val view = ViewUtils.inflate(R.layout.widget_check_item_npl)
            val content = view.findViewById<TextView>(R.id.content)
            val divide = view.findViewById<View>(R.id.radio_divide)
            val radioImg = view.findViewById<ImageView>(R.id.radio_img)
            val contentLayout = view.findViewById<View>(R.id.ll_content)
            if (element.type == "c") {
                radioImg.setImageResource(R.drawable.ic_checkbox)
            } else {
                radioImg.setImageResource(R.drawable.ic_oval_white)
            }
            // The font size falls back to "14" when css has no fontSize. For example, a parsed 14
            // with maxZoom 2 gives 28 px.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberParser.parsePixels(element.css?.fontSize
                    ?: "14") * CrashReport2.maxZoom)
            content.setText("     " + StringUtils.toDisplayText(letter))
            // Only the last row loses its divider, so dividers appear only between rows.
            if (index == list.size - 1) {
                divide.visibility = View.GONE
            }

            // Row padding is 6 horizontally and 8 vertically before scaling. For example, maxZoom
            // 1.5 gives 9 and 12.
            contentLayout.setPadding((6 * CrashReport2.maxZoom).toInt(), (8 * CrashReport2.maxZoom).toInt(), (6 * CrashReport2.maxZoom).toInt(), (8 * CrashReport2.maxZoom).toInt())
            options!!.add(content)
            llContent.addView(view)
        }

        // Runs only when css exists. Padding the list by the stroke width keeps the rows inside
        // the border. For example, a parsed border width of 2 at maxZoom 1.5 gives a 3 px stroke
        // and 3 px padding on each side.
        element.css?.apply {
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.cornerRadius = (NumberParser.parsePixels(element.css?.borderRadius) * CrashReport2.maxZoom)
            val strokeWidth = (NumberParser.parsePixels(element.css?.borderWidth) * CrashReport2.maxZoom).toInt()
            drawable.setStroke(strokeWidth, ColorUtils.parseColor(borderColor))
            drawable.gradientType = GradientDrawable.RECTANGLE
            llContent.setBackground(drawable)
            llContent.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        }
    }

    /**
     * Clears the child views and merges bean into the current element. It then passes that same
     * element back to setElement so that it is bound again.
     */
    fun refreshElement(bean: ElementBean?) {
        removeAllViews()
        getElement().update(bean)
        setElement(getElement())
    }

    override fun updateLayoutParams(newWidth: Int, newHeight: Int) {
        contentInset = 0
        super.updateLayoutParams(newWidth, newHeight)
    }

    private fun applyTitleStyle(bean: ElementBean) {
        // Hidden first so that a title removed from the element disappears. It shows only when
        // formRelevant.title has non-empty content.
        tvTitle.visibility = View.GONE
        bean.properties?.formRelevant?.title?.let {
            if (!TextUtils.isEmpty(it.content)) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = StringUtils.toDisplayText(it.content)
                it.css?.apply {
                    tvTitle.setTextColor(ColorUtils.parseColor(color))
                    val pixelSize = NumberParser.parsePixels(fontSize) * CrashReport2.maxZoom
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize)
                    // lineHeight is read as a multiple of the font size. The added spacing is that
                    // height minus the font's natural line height, floored at 0. For example, 28
                    // px with 1.5 gives 42, and a natural height of 33 adds 9.
                    val lineHeightNum = NumberParser.parsePixels(lineHeight) * pixelSize
                    var addLineHeight = lineHeightNum - tvTitle.paint.getFontMetricsInt(null)
                    if (addLineHeight < 0) addLineHeight = 0f
                    tvTitle.setLineSpacing(addLineHeight, 1f)
                    val paddingLeftNum = NumberParser.parsePixels(paddingLeft) * CrashReport2.maxZoom
                    val paddingTopNum = NumberParser.parsePixels(paddingTop) * CrashReport2.maxZoom
                    val paddingRightNum = NumberParser.parsePixels(paddingRight) * CrashReport2.maxZoom
                    val paddingBottomNum = NumberParser.parsePixels(paddingBottom) * CrashReport2.maxZoom
                    tvTitle.setPadding(paddingLeftNum.toInt(), paddingTopNum.toInt(), paddingRightNum.toInt(), paddingBottomNum.toInt())
                }
            }
        }
    }

    /**
     * The listener removes itself on its first call, so it measures only the next layout pass.
     * options must already have been set by setViewData.
     */
    fun addLayoutListener() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (element != null && options!!.size > 0) {
                    var btmHeight = 0
                    var totalHeight = 0
                    // The title height uses unscaled css values: font times lineHeight times
                    // laid-out lines, plus top and bottom padding. For example, 14 times 1.5 times
                    // 2, plus 5 and 5, gives 52. This value is also written back to the title's
                    // css height.
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        val titleCss: CssBean? = element?.properties?.formRelevant?.title?.css
                        if (titleCss != null) {
                            val titleFont = NumberParser.parsePixels(titleCss.fontSize)
                            val titleLineSpace = NumberParser.parsePixels(titleCss.lineHeight)
                            val titleHeight: Float = (titleFont * titleLineSpace * tvTitle.getLineCount())
                            val titleBottomPadding: Float = NumberParser.parsePixels(titleCss.paddingBottom)
                            val titleTopPadding: Float = NumberParser.parsePixels(titleCss.paddingTop)
                            val allTitleHeight: Int = (titleHeight + titleTopPadding + titleBottomPadding).toInt()
                            titleCss.height = allTitleHeight
                            totalHeight = allTitleHeight
                        }
                    }

                    // Each option takes 35, plus 20 for every line after the first
                    for (v in options!!.iterator()) {
                        var lineCount = v.getLineCount()
                        // A count of 0, as for text not yet laid out, is treated as one line, so
                        // every row adds at least 35. For example, 3 lines give 35 + 40 = 75.
                        if (lineCount == 0) lineCount = 1
                        var textH = 35
                        if (lineCount >= 2) {
                            textH += (lineCount - 1) * 20
                        }
                        btmHeight += textH
                    }
                    // The element's css height becomes title + rows + top and bottom padding +
                    // border on both sides. For example, 52 + 110 + 10 + 10 + 2 times 1 gives 184.
                    val borderW = NumberParser.parsePixels(element.css?.borderWidth).toInt()
                    val paddingTop = NumberParser.parsePixels(element.css?.paddingTop).toInt()
                    val paddingBtm = NumberParser.parsePixels(element.css?.paddingBottom).toInt()
                    element.css?.height = totalHeight + btmHeight + paddingTop + paddingBtm + borderW * 2
                    // Re-applies the layout from the new css height. After 100 ms it sets the
                    // cover widget again and requests a redraw.
                    applyLayoutFromCssAndSize()
                    ViewUtils.postDelayed(100) {
                        setCoverWidget(coverWidget)
                        postInvalidate()
                    }
                }
            }
        })
    }

    /**
     * 解析选项
     *
     * @param bean
     * @return list
     */
    private fun parseOptions(bean: ElementBean): ArrayList<String> {
        // Reads the label of each entry in the "options" array, and a null entry adds an empty
        // string. Any parse failure is logged, and the labels collected before it are returned.
        val list = arrayListOf<String>()
        try {
            val choicesObject = JSONObject(bean.choices)
            val optionsArray = choicesObject.optJSONArray("options")
            optionsArray?.let {
                for (i in 0 until it.length()) {
                    val subObject = it.optJSONObject(i)
                    val letter = subObject?.optString("label") ?: ""
                    list.add(letter)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return list
    }
}

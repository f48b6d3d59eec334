/*
 * Renders a form element whose options are label text followed by a blank, drawn either as
 * underlined spaces or as spaces inside brackets, and keeps the element's stored CSS heights in
 * step with what is shown. onViewInflated binds the title, hint and wrap container, and
 * setViewData fills them, parses the choices JSON into labels and widths and builds one TextView
 * per option. Each option's layout-change listener writes an estimated height into contentMap,
 * keyed by its tag. updateHeight, posted at the end of setViewData, sums those heights with the
 * title and hint heights and writes the total to the element CSS.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.widget.wrapper.WrapLayout
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import app.res4.LayoutIds
import app.res4.ViewIds

import settings.Options

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import org.json.JSONObject

/**
 * 水平填空
 */
class HorizontalSelectBlank(context: Context, bean: ElementBean?, name: String?) : FormWidget(context, bean, name) {
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var selectParent: WrapLayout

    /**
     * Set to the number of parsed options in parseChoices.
     */
    var seq = 0
    /**
     * Starts empty, so setViewData builds no options until a choices string has been parsed.
     */
    private var labels: Array<String?> = arrayOfNulls(0)
    /**
     * CSS width strings per option, parallel to labels; assigned only in parseChoices.
     */
    private lateinit var lineWidth: Array<String?>
    /**
     * Maps an option index (its view tag) to the height estimated by recordLineHeight; cleared
     * each time choices are reparsed.
     */
    var contentMap = mutableMapOf<Int, Int>()

    /**
     * 更新整个控件的高度。所有内容高度求和。
     */
    private fun updateHeight() {
        var height = 0

        val elementBean = elementBean ?: return

        //控件下的选中的内容
        var totalContentHeight = 15

        var times = 0

        // Only entries above 32 count as taller rows and add their own height. A one-line option
        // gives (15 + 16.8 + 0.5).toInt() = 32 and is not counted, while a two-line option gives
        // 49 and is.
        contentMap.forEach { (_, value) ->
            if (value > 32) {
                times++
                totalContentHeight += value
            }
        }
        // 累加剩余行数到高度
        if (times < selectParent.numRows) {
            // Wrap rows not covered by counted options add 32 each. With numRows 3 and one 49-high
            // option, this gives 15 + 49 + 2 * 32 = 128.
            totalContentHeight += (selectParent.numRows - times) * 32
        }

        height += totalContentHeight


        var titleHeight = 27

        // Without title CSS the title keeps the fixed 27. Otherwise, if parseFloatPx yields
        // lineHeight 1.5, fontSize 14 and paddings 5 and 5, two lines give 1.5 * 14 * 2 + 10 = 52.
        val css2 = elementBean.properties?.formRelevant?.title?.css
        if (null != css2) {
            var titleLineCount = tvTitle.lineCount
            // lineCount is 0 before the TextView is laid out, so at least one line is assumed.
            if (titleLineCount == 0) {
                titleLineCount = 1
            }
            val lineHeight = FormInfoConverter.instance.parseFloatPx(css2.lineHeight)
            val fontSize = FormInfoConverter.instance.parseFloatPx(css2.fontSize)
            val paddingTop = FormInfoConverter.instance.parseFloatPx(css2.paddingTop)
            val paddingBottom = FormInfoConverter.instance.parseFloatPx(css2.paddingBottom)
            titleHeight = (lineHeight * fontSize * titleLineCount + paddingBottom + paddingTop).toInt()
            // The computed title height is also written back into the title CSS.
            css2.height = titleHeight
        }

        height += titleHeight

        var tipHeight = 0

        val css = elementBean.properties?.formRelevant?.des?.css
        if (null != css) {
            // A hint with empty content contributes 0, and 0 is stored in its CSS height.
            if (!StringUtils.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
                var tipLineCount = tvHint.lineCount
                if (tipLineCount == 0) {
                    tipLineCount = 1
                }
                val lineHeight = FormInfoConverter.instance.parseFloatPx(css.lineHeight)
                val fontSize = FormInfoConverter.instance.parseFloatPx(css.fontSize)
                val paddingTop = FormInfoConverter.instance.parseFloatPx(css.paddingTop)
                val paddingBottom = FormInfoConverter.instance.parseFloatPx(css.paddingBottom)
                tipHeight = (lineHeight * fontSize * tipLineCount + paddingBottom + paddingTop).toInt()
            }
            css.height = tipHeight
        }

        height += tipHeight

        // The summed content, title and hint heights become the element's CSS height.
        elementBean.css?.height = height
    }

    /**
     * 解析labels
     */
    private fun parseChoices(bean: ElementBean) {
        // Empty choices return early, leaving the previous labels, lineWidth and contentMap
        // untouched.
        if (StringUtils.isEmpty(bean.choices)) return

        contentMap.clear()

        val json = bean.choices
        // The JSONObject constructor, getJSONArray and getString throw JSONException on malformed
        // JSON or missing keys.
        val jsonObject = JSONObject(json)
        val options = jsonObject.getJSONArray("options")
        val length = options.length()
        seq = length
        labels = arrayOfNulls(length)
        lineWidth = arrayOfNulls(length)
        for (i in 0 until length) {
            labels[i] = options.getJSONObject(i).getString("label")
            // Each option's blank width is read from options[i].fills.css.width.
            lineWidth[i] = options.getJSONObject(i).getJSONObject("fills").getJSONObject("css").getString("width")
        }
    }

    private fun recordLineHeight(itemParent: TextView, selectBlankNew: HorizontalSelectBlank) {
        var lineCount = itemParent.lineCount
        if (lineCount == 0) {
            lineCount = 1
        }
        var height = 0

        // The height estimate is 15 plus 14 * 1.2 per line, with the +0.5 rounding before toInt.
        // Three lines give (15 + 50.4 + 0.5).toInt() = 65.
        val scaleHeight = (15 + lineCount * 14 * 1.2 + 0.5).toInt()

        height += scaleHeight
        // The tag must be the Int index set in setViewData, or the cast fails.
        selectBlankNew.contentMap[itemParent.tag as Int] = height
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // These lateinit views must be bound here before setViewData or updateHeight touch them.
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        selectParent = view.findViewById(ViewIds.tv_select_parent)
    }

    companion object {
        private var spaceSmall = ViewUtils.dpToPx(8)
        private var spaceLarge = ViewUtils.dpToPx(36)
    }

    /**
     * Returns an empty string for a count of zero or less.
     */
    fun spaces(count: Int): String {
        val sb = StringBuilder()
        for (i in 0 until count) {
            sb.append(" ")
        }
        return sb.toString()
    }


    override fun setViewData(elementBean: ElementBean) {
        // Label plus blank wider than this gets a line break before the blank.
        val mMaxWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(80)
        // 选项字体
        var fontSize = Options.instance.scale * 14f
        val cssFontSize = elementBean.css.fontSize
        if (cssFontSize != null) {
            fontSize = FormInfoConverter.instance.parseFloatPx(cssFontSize) * Options.instance.scale
        }
        // 题目
        val title = elementBean.properties?.formRelevant?.title
        if (null != title) {
            val titleCss = title.css

            tvTitle.text = StringUtils.toDisplayText(title.content)

            if (null != titleCss) {
                tvTitle.setTextColor(ColorUtils.parseColor(titleCss.color))

                val titleFontSize = titleCss.fontSize
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.instance.scaleToWidth(titleFontSize))
            }
        }

        // 提示
        val des = elementBean.properties?.formRelevant?.des
        if (null != des) {
            val tipCss = des.css

            tvHint.text = StringUtils.toDisplayText(des.content)
            if (null != tipCss) {
                tvHint.setTextColor(ColorUtils.parseColor(tipCss.color))

                val titleFontSize = tipCss.fontSize
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.instance.scaleToWidth(titleFontSize))
            }
        }

        // Hint visibility depends only on its content, independent of whether des CSS exists.
        val hint = elementBean.properties?.formRelevant?.des?.content
        if (StringUtils.isEmpty(hint)) {
            tvHint.visibility = View.GONE
        } else {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        }

        // 选项
        parseChoices(elementBean)

        selectParent.removeAllViews()
        selectParent.setGravity(2)

        val size = labels.size
        for (i in 0 until size) {
            val view: View = LayoutInflater.from(ViewUtils.getContext())
                    .inflate(LayoutIds.form_horizontally_blanck_item, selectParent, false)
            val itemParent = view as TextView
            itemParent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            var textStr = StringUtils.toDisplayText(labels[i])

            val formRelevant = elementBean.properties?.formRelevant
            if (formRelevant != null) {
                if (formRelevant.fillInputType == "underline") {
                    if (i < lineWidth.size) {
                        val scaleToWidth = FormInfoConverter.instance.parseFloatPx(lineWidth[i]) * Options.instance.scale
                        // A single space is set so the paint measures one space at the current
                        // text size. With a width of 100px and a 4px space, blankCount is 25 and
                        // 26 spaces are appended.
                        itemParent.setText(" ")
                        var blankCount = Math.round(scaleToWidth / itemParent.paint.measureText(itemParent.text.toString()))
                        val spaces = spaces(blankCount + 1)
                        val textLength = itemParent.paint.measureText("$textStr$spaces")
                        // A line break is inserted when label plus spaces exceed mMaxWidth.
                        val lineStr = if (textLength > mMaxWidth) "$textStr\n" else textStr
                        val text = SpannableString("$lineStr$spaces")
                        val end = text.length
                        // The underline starts one past the label. Without a break, label "Ab"
                        // plus 26 spaces is underlined from 3 to 28, leaving the first space
                        // plain; with a break, index 2 is the newline and all 26 spaces are
                        // underlined.
                        text.setSpan(UnderlineSpan(), textStr.length + 1, end, 0)
                        itemParent.setText(text)
                    }
                } else if (formRelevant.fillInputType == "fillBox") {
                    if (i < lineWidth.size) {
                        val scaleToWidth = FormInfoConverter.instance.parseFloatPx(lineWidth[i]) * Options.instance.scale
                        itemParent.setText(" ")
                        var blankCount = Math.round(scaleToWidth / itemParent.paint.measureText(itemParent.text.toString()))
                        // fillBox uses blankCount spaces without the extra one and wraps them in
                        // brackets, with no span.
                        val spaces = spaces(blankCount)

                        val textLength = itemParent.paint.measureText("$textStr [$spaces]")

                        if (textLength > mMaxWidth) {
                            textStr += "\n"
                        }

                        textStr += " "
                        textStr += "["
                        textStr += spaces
                        textStr += "]"
                        val text = SpannableString("$textStr")
                        itemParent.setText(text)
                    }
                } else {
                    // Any other fillInputType renders the same as underline.
                    if (i < lineWidth.size) {
                        val scaleToWidth = FormInfoConverter.instance.parseFloatPx(lineWidth[i]) * Options.instance.scale
                        itemParent.setText(" ")
                        var blankCount = Math.round(scaleToWidth / itemParent.paint.measureText(itemParent.text.toString()))
                        val spaces = spaces(blankCount + 1)
                        val textLength = itemParent.paint.measureText("$textStr$spaces")
                        val lineStr = if (textLength > mMaxWidth) "$textStr\n" else textStr
                        val text = SpannableString("$lineStr$spaces")
                        val end = text.length
                        text.setSpan(UnderlineSpan(), textStr.length + 1, end, 0)
                        itemParent.setText(text)
                    }
                }
            }

            // 选项颜色
            var color: String? = null
            // Option text takes the title's CSS color; with no title CSS the layout's default
            // color stays.
            if (null != elementBean.properties?.formRelevant?.title?.css) {
                color = elementBean.properties?.formRelevant?.title?.css?.color
            }

            if (null != color) {
                itemParent.setTextColor(ColorUtils.parseColor(color))
            }

            // Added at index i, with tag i matching the key used by recordLineHeight.
            selectParent.addView(itemParent, i)
            itemParent.tag = i

            // Fires on every layout of the option, so its contentMap entry is refreshed whenever
            // it reflows and lineCount reflects the laid-out text.
            itemParent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                recordLineHeight(itemParent, this)
            }
        }
        // 刷新
        post(Runnable {
            // Queued through post so it runs after the current call returns, using whatever
            // contentMap and line counts exist by then.
            updateHeight()
        })
    }

    override fun getContentView(): View {
        // Inflates the layout that holds the ids bound in onViewInflated.
        return ViewUtils.inflate(LayoutIds.lp_widget_blanck_horizon_select)
    }

}

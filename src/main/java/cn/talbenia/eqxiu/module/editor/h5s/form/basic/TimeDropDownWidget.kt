/*
 * Renders a form element with a title, an optional description and hour and minute labels, all
 * styled from the element bean's properties. Views are bound in onViewInflated, then filled in
 * setViewData. After that, a posted pass works out heights from the laid-out line counts and CSS
 * values and writes them back into the bean's CSS objects. setViewData relies on onViewInflated
 * having run first, because the lateinit views are only assigned there.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class TimeDropDownWidget(context: Context, bean: ElementBean?, originalVideoCover: String?) : FormWidget(context, bean, originalVideoCover) {

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var hoursContent: TextView
    lateinit var minutesContent: TextView

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        hoursContent = view.findViewById(ViewIds.tv_hours_content)
        minutesContent = view.findViewById(ViewIds.tv_mimutes_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        // title
        elementBean.properties?.formRelevant?.title?.let {
            tvTitle.text = StringUtils.toDisplayText(it.content)
            val titleCss = it.css
            if (titleCss != null) {
                tvTitle.setTextColor(ColorUtils.parseColor(titleCss.color))
                // The font size is passed through the converter's width scaling and then applied
                // as raw pixels, so the text scales with the converter rather than with the system
                // font setting.
                val originFontSize = FormInfoConverter.instance.scaleToWidth(titleCss.fontSize)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, originFontSize)
            }
        }

        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtils.toDisplayText(it.content)
            val desCss = it.css
            if (desCss != null) {
                tvHint.setTextColor(ColorUtils.parseColor(desCss.color))
                val originFontSize = FormInfoConverter.instance.scaleToWidth(desCss.fontSize)
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, originFontSize)
            }
        }

        // Visibility depends only on whether the description content is empty, and it applies even
        // when the description has no CSS. The text is set again here, after the styling block
        // above.
        val desContent = elementBean.properties?.formRelevant?.des?.content
        if (!StringUtils.isEmpty(desContent)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else {
            tvHint.visibility = View.GONE
        }
        elementBean.properties?.run {
            // A missing hours or minutes value sets null, which leaves the label empty.
            hoursContent.text = this.formRelevant?.options?.hours?.content
            minutesContent.text = this.formRelevant?.options?.minutes?.content
        }
        elementBean.css?.run {
        }
        // This is posted so it runs after layout, when lineCount reflects the wrapped text. Before
        // layout, lineCount is still 0.
        post {
            adjustCssHeights()
        }
    }

    private fun adjustCssHeights() {
        var titleHeight: Int = 0
        var desHeight = 0
        elementBean?.properties?.formRelevant?.title?.css?.run {
            var t = tvTitle.lineCount
            // An unmeasured or empty view counts as one line, so the height never drops to just
            // the padding.
            if (t == 0) {
                t = 1
            }
            val lineHeightScale = FormInfoConverter.instance.parseFloatPx(lineHeight)
            val fontSize = FormInfoConverter.instance.parseFloatPx(fontSize)
            val paddingBottom = FormInfoConverter.instance.parseFloatPx(paddingBottom)
            val paddingTop = FormInfoConverter.instance.parseFloatPx(paddingTop)
            // For example, a lineHeight of 1.5, a font size of 14px, two lines and 5px padding on
            // top and bottom gives 1.5*14*2+5+5 = 52.
            titleHeight = (lineHeightScale * fontSize * t + paddingBottom + paddingTop).toInt()
            height = titleHeight
        }
        elementBean?.properties?.formRelevant?.des?.css?.run {
            if (!StringUtils.isEmpty(elementBean?.properties?.formRelevant?.des?.content)) {
                var t = tvHint.lineCount
                if (t == 0) {
                    t = 1
                }
                val lineHeightScale = FormInfoConverter.instance.parseFloatPx(lineHeight)
                val fontSize = FormInfoConverter.instance.parseFloatPx(fontSize)
                val paddingBottom = FormInfoConverter.instance.parseFloatPx(paddingBottom)
                val paddingTop = FormInfoConverter.instance.parseFloatPx(paddingTop)
                desHeight = (lineHeightScale * fontSize * t + paddingBottom + paddingTop).toInt()
            }
            // This assignment sits outside the content check, so an empty description writes a
            // height of 0 into its CSS.
            height = desHeight
        }
        elementBean?.css?.run {
            // The element's total height is the title height plus a fixed 53 plus the description
            // height. It is written only when the element has its own CSS.
            height = titleHeight + 53 + desHeight
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(LayoutIds.lp_widget_time_drop_down)
    }
}

/*
 * Renders the short-text form element. getContentView supplies the layout, and onViewInflated
 * binds the title, hint and input views. setViewData fills those views from the ElementBean's
 * formRelevant title, description and placeholder, then posts updateHeight. updateHeight measures
 * the laid-out text and writes the resulting heights back into the bean's title, description and
 * element css.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.shortanswer

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils as ColorUtil
import util.StringUtils as StringUtil
import app.util.ViewUtils as ViewUtil
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

/**
 * 提交表单 - 短文本（输入框）
 */
open class ShortAnswerWidget(context: Context, elementBean: ElementBean?, previewType: String?) : FormWidget(context, elementBean, previewType) {
    /**
     * Title, description hint and input box views, bound in onViewInflated; as lateinit
     * properties, reading them before then throws.
     */
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var inputContent: TextView

    /**
     * Recomputes heights from the rendered line counts and stores them in the bean. The element
     * height is the title height plus a fixed 109 plus the hint height, so a title of 52 and a
     * hint of 0 give 161.
     */
    private fun updateHeight() {
        val elementBean = elementBean ?: return
        val titleHeight = run {
            val css = elementBean.properties?.formRelevant?.title?.css
            // Stays 27 when the title has no css, and in that case nothing is written back.
            var textHeight = 27
            if (css != null) {
                var line = tvTitle.lineCount
                // lineCount is 0 before the view has been laid out, so at least one line is
                // assumed.
                if (line == 0) {
                    line = 1
                }
                val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                // Font size times line-height factor times lines, plus vertical padding, truncated
                // to Int. Parsed values of 14 and 1.5, with 2 lines and paddings of 5 and 5, give
                // 42 + 10 = 52.
                textHeight = (FormInfoConverter.parseFloatPx(css.fontSize) * lineHeight * line
                        + FormInfoConverter.parseFloatPx(css.paddingBottom) + FormInfoConverter.parseFloatPx(css.paddingTop)).toInt()
                css.height = textHeight
            }
            textHeight
        }
        val hintHeight = run {
            val css = elementBean.properties?.formRelevant?.des?.css
            var textHeight = 0
            if (css != null) {
                // An empty description counts as zero height even when it has css, which matches
                // the GONE visibility that setViewData sets.
                if (!StringUtil.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
                    var line = tvHint.lineCount
                    if (line == 0) {
                        line = 1
                    }
                    val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                    textHeight = (FormInfoConverter.parseFloatPx(css.fontSize) * lineHeight * line
                            + FormInfoConverter.parseFloatPx(css.paddingBottom) + FormInfoConverter.parseFloatPx(css.paddingTop)).toInt()
                }
                css.height = textHeight
            }
            textHeight
        }
        elementBean.css?.let { it.height = titleHeight + 109 + hintHeight }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        inputContent = view.findViewById(ViewIds.tv_input_form_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.formRelevant?.title?.let { title ->
            tvTitle.text = StringUtil.toDisplayText(title.content)
            title.css?.let {
                tvTitle.setTextColor(ColorUtil.parseColor(it.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(it.fontSize))
            }
        }

        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtil.toDisplayText(it.content)
            it.css?.let { css ->
                tvHint.setTextColor(ColorUtil.parseColor(css.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }

        if (!StringUtil.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtil.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else tvHint.visibility = View.GONE


        // The input text falls back from the placeholder to the element title, then to an empty
        // string.
        if (elementBean.properties != null && !StringUtil.isEmpty(elementBean.properties?.placeholder)) {
            inputContent.text = elementBean.properties?.placeholder
        } else if (!StringUtil.isEmpty(elementBean.title)) {
            inputContent.text = elementBean.title
        } else {
            inputContent.text = ""
        }
        // Deferred with post so that the text set above has been laid out and lineCount reflects
        // the real wrapping.
        post { updateHeight() }
    }

    override fun getContentView(): View? = ViewUtil.inflate(LayoutIds.lp_widget_shortanswer)
}

/*
 * Shows a date form field and sizes it from the element's css. setViewData fills in the title
 * (text, color and scaled font size), shows or hides the description hint, and sets the date text.
 * It then posts adjustHeight. adjustHeight reads the widget's elementBean property, not the
 * argument passed to setViewData. It works out the title and hint heights from their css and the
 * rendered line counts. It writes those heights, and their total plus fixed padding, back into the
 * element's css.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class DateFormWidget(context: Context, bean: ElementBean?, type: String?) : FormWidget(context, bean, type) {

    lateinit var tvTitle: TextView
    lateinit var dateContent: TextView
    lateinit var tvHint: TextView

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        tvHint = view.findViewById(R.id.tv_hint)
        dateContent = view.findViewById(R.id.tv_date_form_content)
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_widget_date_form)
    }

    override fun setViewData(elementBean: ElementBean) {
        val title = elementBean.properties?.formRelevant?.title
        // Without a title the title view keeps its layout defaults. The color and font size are
        // applied only when the title has css.
        title?.let {
            tvTitle.text = StringUtils.toDisplayText(it.content)
            it.css?.let { css ->
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        val desContent = elementBean.properties?.formRelevant?.des?.content
        // An empty description sets the hint to GONE, so it takes up no space in the layout.
        if (!StringUtils.isEmpty(desContent)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(desContent)
        } else {
            tvHint.visibility = View.GONE
        }
        when {
            // The placeholder is used first, then the element's title, and otherwise the text is
            // cleared.
            elementBean.properties != null && !StringUtils.isEmpty(elementBean.properties?.placeholder) -> dateContent.text = elementBean.properties?.placeholder
            !StringUtils.isEmpty(elementBean.title) -> dateContent.text = elementBean.title
            else -> dateContent.text = ""
        }
        // The call is posted so it runs after layout. Before layout a TextView reports lineCount
        // 0, so the heights would use the wrong line counts.
        post({ adjustHeight() })
    }

    private fun adjustHeight() {
        elementBean?.apply {
            var height = 0
            var titleHeight = 0
            properties?.formRelevant?.title?.css?.let {
                // A lineCount of 0 means the view has not been laid out yet, so it is counted as
                // one line.
                val lineCount = if (tvTitle.lineCount == 0) {
                    1
                } else {
                    tvTitle.lineCount
                }
                val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                val fontSize = FormInfoConverter.parseFloatPx(it.fontSize)
                val paddingBottom = FormInfoConverter.parseFloatPx(it.paddingBottom)
                val paddingTop = FormInfoConverter.parseFloatPx(it.paddingTop)
                // Example: with parsed lineHeight 1.5, fontSize 20, two lines and paddings of 5
                // and 5, the height is 1.5*20*2+5+5 = 70, truncated to Int.
                height = (lineHeight * fontSize * lineCount + paddingBottom + paddingTop).toInt()
                // The measured height is stored back into the title's css, so the bean matches
                // what is drawn.
                it.height = height
                titleHeight = height
            }
            var hintHeight = 0
            properties?.formRelevant?.des?.css?.let {
                val content = elementBean?.properties?.formRelevant?.des?.content
                // Only a non-empty description adds height. Otherwise its css height is set to 0,
                // which matches the hidden hint.
                if (!StringUtils.isEmpty(content)) {
                    val lineCount = if (tvHint.lineCount == 0) {
                        1
                    } else {
                        tvHint.lineCount
                    }
                    val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                    val fontSize = FormInfoConverter.parseFloatPx(it.fontSize)
                    val paddingBottom = FormInfoConverter.parseFloatPx(it.paddingBottom)
                    val paddingTop = FormInfoConverter.parseFloatPx(it.paddingTop)
                    hintHeight = (lineHeight * fontSize * lineCount + paddingBottom + paddingTop).toInt()
                } else {
                    hintHeight = 0
                }
                it.height = hintHeight
            }

            css?.let {
                // The element's height is two fixed 30s plus the title and hint heights. For
                // example, a title of 70 and no hint gives 130. Without an element css, nothing is
                // written.
                val temp = 30 + 30 + titleHeight + hintHeight
                it.height = temp
            }
        }
    }

}

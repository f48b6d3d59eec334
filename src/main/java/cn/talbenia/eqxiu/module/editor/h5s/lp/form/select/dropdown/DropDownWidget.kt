/*
 * Renders a form question as a title plus a single drop-down line that shows the first choice, and
 * writes heights back into the element's css. setViewData parses the choices JSON into labels,
 * binds the title text and style and fills the default text. It then posts updateHeight so that
 * the title's line count is known. tvTitle and dropContent must be set by onContentInflated before
 * binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.dropdown

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import org.json.JSONObject
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class DropDownWidget(context: Context, bean: ElementBean) : LpWidget(context, bean) {

    private fun updateHeight() {
        elementBean?.let { bean ->
            var titleHeight = 0
            bean.properties?.formRelevant?.title?.let {
                val css = it.css
                css?.let { css ->
                    val lineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
                    val converter = FormInfoConverter
                    val lineHeight = converter.parseFloatPx(css.lineHeight)
                    val fontSize = converter.parseFloatPx(css.fontSize)
                    // For example, fontSize 16, lineHeight 1.5, one line and paddings of 5 each
                    // give 24 + 10 = 34.
                    val height = fontSize * lineHeight * lineCount + converter.parseFloatPx(css.paddingBottom) +
                            converter.parseFloatPx(css.paddingTop)
                    titleHeight = height.toInt()
                    css.height = titleHeight
                }
            }
            // The drop-down part adds a fixed 15 × 2 + 9 = 39, so a 34 title gives 73.
            bean.css?.let { css ->
                css.height = 15 * 2 + 9 + titleHeight
            }
        }
    }

    private fun setDefaultText() {
        // With no parsed choices, labels stays unset and the drop-down text is left as inflated.
        if (::labels.isInitialized && labels.isNotEmpty()) {
            dropContent.text = labels[0]
        }
    }

    private fun bindTitle(bean: ElementBean) {
        bean.properties?.formRelevant?.title?.let {
            tvTitle.text = StringUtils.toDisplayText(it.content)
            it.css?.let { css ->
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
    }

    private fun parseChoices(bean: ElementBean) {
        // org.json throws on malformed JSON, a missing options array or a missing label.
        if (!StringUtils.isEmpty(bean.choices)) {
            val choices = JSONObject(bean.choices)
            val optionsArray = choices.getJSONArray("options")
            optionCount = optionsArray.length()
            labels = Array(optionCount) { "" }
            for (i in 0 until optionCount) {
                val item = optionsArray.getJSONObject(i)
                labels[i] = item.getString("label")
            }
        }
    }

    override fun onContentInflated(view: View) {
        super.onContentInflated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        dropContent = view.findViewById(R.id.tv_drop_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        // Choices are parsed before setDefaultText, which reads labels.
        parseChoices(elementBean)
        bindTitle(elementBean)
        setDefaultText()
        post {
            updateHeight()
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_form_widget_drop_down)
    }

    private var optionCount: Int = 0
    private lateinit var labels: Array<String>
    lateinit var tvTitle: TextView
    lateinit var dropContent: TextView
}

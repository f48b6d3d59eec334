/*
 * Shows a dropdown form field. setViewData first parses option labels from the bean's choices
 * JSON, then styles the title and hint. The dropdown text shows the first label, and it takes the
 * title's color and background color. The views must already be bound by onViewInflated. After
 * layout, a posted updateHeight computes the title and hint heights from their line counts and
 * stores them, plus a fixed margin, back into the bean's css.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.dropdown

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import org.json.JSONObject
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class DropDownWidget(context: Context, bean: ElementBean?, type: String?) : FormWidget(context, bean, type) {

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var dropContent: TextView

    /**
     * labels is set only when parseChoices finds non-empty choices. seq holds the option count
     * from the last successful parse.
     */
    private lateinit var labels: Array<String?>
    var seq: Int = 0

    /**
     * The element height is 53 + title height + hint height. For example, a title of 24 with no
     * hint gives 77. Each part height is also stored in its own css.
     */
    private fun updateHeight() {
        val bean = this.elementBean
        if (bean != null) {
            // title
            var titleHeight = 0
            val titleCss = bean.properties?.formRelevant?.title?.css
            if (titleCss != null) {
                var titleLineCount = tvTitle.lineCount
                // A count of 0 is treated as one line, so a present title always gets its font and
                // padding height.
                if (titleLineCount == 0) {
                    titleLineCount = 1
                }
                // font size * line height * lines + vertical padding
                val lineHeight = FormInfoConverter.parseFloatPx(titleCss.lineHeight)
                titleHeight = (FormInfoConverter.parseFloatPx(titleCss.fontSize) * lineHeight * titleLineCount +
                        FormInfoConverter.parseFloatPx(titleCss.paddingBottom) +
                        FormInfoConverter.parseFloatPx(titleCss.paddingTop)).toInt()
                titleCss.height = titleHeight
            }

            // hint
            var descHeight = 0
            val descCss = bean.properties?.formRelevant?.des?.css
            if (descCss != null) {
                val descContent = bean.properties?.formRelevant?.des?.content
                if (!StringUtils.isEmpty(descContent)) {
                    var descLineCount = tvHint.lineCount
                    if (descLineCount == 0) {
                        descLineCount = 1
                    }
                    val lineHeight = FormInfoConverter.parseFloatPx(descCss.lineHeight)
                    descHeight = (FormInfoConverter.parseFloatPx(descCss.fontSize) * lineHeight * descLineCount +
                            FormInfoConverter.parseFloatPx(descCss.paddingBottom) +
                            FormInfoConverter.parseFloatPx(descCss.paddingTop)).toInt()
                }
                // The stored hint height stays 0 when the content is empty.
                descCss.height = descHeight
            }

            // 选项外边距
            val margin = 53
            bean.css?.height = margin + titleHeight + descHeight
        }
    }

    /**
     * choices must be a JSON object whose "options" array holds objects that each have a "label".
     * getJSONArray, getJSONObject and getString throw JSONException when a key is missing or has
     * the wrong type. An empty string returns early and leaves labels and seq as they were.
     */
    private fun parseChoices(bean: ElementBean) {
        if (StringUtils.isEmpty(bean.choices)) {
            return
        }
        val jsChoices = JSONObject(bean.choices)
        val options = jsChoices.getJSONArray("options")
        seq = options.length()
        // The array is sized to the option count and filled in order, so labels[i] matches
        // options[i].
        labels = arrayOfNulls(seq)
        for (i in labels.indices) {
            val option = options.getJSONObject(i)
            labels[i] = option.getString("label")
        }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        dropContent = view.findViewById(ViewIds.tv_drop_content)
    }

    override fun getContentView(): View = ViewUtils.inflate(LayoutIds.lp_widget_drop_down)

    override fun setViewData(elementBean: ElementBean) {
        parseChoices(elementBean)

        // 标题
        val formTitle = elementBean.properties?.formRelevant?.title
        formTitle?.apply {
            tvTitle.text = StringUtils.nullToEmpty(this.content)
            val titleCss = this.css
            titleCss?.apply {
                tvTitle.setTextColor(ColorUtils.parseColor(this.color))
                dropContent.setTextColor(ColorUtils.parseColor(this.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(this.fontSize))
                // The background color is applied only when one is given. A null background makes
                // the cast yield null, so setColor is skipped.
                if (!StringUtils.isEmpty(this.backgroundColor)) {
                    val drawable = dropContent.background as GradientDrawable?
                    drawable?.setColor(ColorUtils.parseColor(this.backgroundColor))
                }
            }
        }

        // 提示
        val formHint = elementBean.properties?.formRelevant?.des
        formHint?.apply {
            tvHint.text = StringUtils.nullToEmpty(this.content)
            val hintCss = this.css
            hintCss?.apply {
                tvHint.setTextColor(ColorUtils.parseColor(this.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(this.fontSize))
            }
        }

        val descContent = elementBean.properties?.formRelevant?.des?.content
        if (!StringUtils.isEmpty(descContent)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.nullToEmpty(descContent)
        } else {
            tvHint.visibility = View.GONE
        }


        // 默认选中第一项
        if (::labels.isInitialized && labels.isNotEmpty()) {
            dropContent.text = labels[0]
        }
        val wrapperCSS = elementBean.css
        // This is deferred like the title and hint measurement, so line counts come from the
        // laid-out views.
        post { updateHeight() }
    }
}

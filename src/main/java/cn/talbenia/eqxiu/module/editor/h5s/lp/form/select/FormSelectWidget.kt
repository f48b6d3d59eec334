/*
 * Renders a form question as a title plus one row per choice, then writes the resulting heights
 * back into the element's css. setViewData runs the steps in order: it clears old rows, binds the
 * title, parses the choices JSON into labels and inflates one row per label. It then posts
 * updateHeight so that it runs after layout, when TextView line counts are known. The options list
 * is shared state: addOptionViews fills it and updateHeight reads it. tvTitle and selectParent
 * must be set by onContentInflated before any binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form.select

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import app.layout.WidgetUtils
import org.json.JSONObject
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class FormSelectWidget(context: Context, bean: ElementBean) : LpWidget(context, bean) {

    private var optionCount: Int = 0
    private lateinit var labels: Array<String>
    /**
     * Holds the option TextViews in label order; resetOptions rebuilds it on every bind and
     * updateHeight measures it.
     */
    private lateinit var options: ArrayList<TextView>

    private fun addOptionViews(bean: ElementBean) {
        // Empty choices on the first bind leave labels unset, so no option rows are added.
        if (!::labels.isInitialized) return
        labels.forEach {
            val optionV = ViewUtils.inflate(R.layout.lp_form_select_item)
            val tvOption = optionV.findViewById<TextView>(R.id.tv_select_content)
            val ivCircle = optionV.findViewById<ImageView>(R.id.iv_select_oval)
            // Checkbox-type elements get a rectangle marker, and every other type gets the oval
            // one.
            if (bean.type == LpWidgetType.TYPE_CHECK.value) {
                ivCircle.setImageResource(R.drawable.ic_rect_lp_select_gray_d8dce3)
            } else {
                ivCircle.setImageResource(R.drawable.ic_oval_lp_select_gray_d8dce3)
            }
            tvOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.getContentTextSize())
            tvOption.text = "      " + StringUtils.toDisplayText(it)
            options.add(tvOption)
            selectParent.addView(optionV)

            // Params are read after addView, since the parent LinearLayout supplies its own params
            // when the inflated row has none.
            val layoutParams = optionV.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = itemMarginTop
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            optionV.layoutParams = layoutParams
        }
    }

    private fun updateHeight() {
        elementBean?.let { bean ->
            var optionHeight = 0
            // Each option is estimated from its line count, at least one line
            options.forEach { v ->
                var count = 1
                // lineCount is 0 until the TextView is laid out, so a row not yet laid out counts
                // as one line.
                count = if (v.lineCount == 0) count else v.lineCount
                // Adding 0.5 before toInt rounds to nearest: one line gives 15 + 19.6 + 0.5 = 35,
                // and two lines give 54.
                optionHeight += (15 + 14 * count * 1.4 + 0.5).toInt()
            }
            var titleHeight = 0
            bean.properties?.formRelevant?.title?.let {
                val css = it.css
                css?.let { css ->
                    val lineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
                    val lineHeight = WidgetUtils.parseDimension(css.lineHeight)
                    val fontSize = WidgetUtils.parseDimension(css.fontSize)
                    // For example, fontSize 16, lineHeight 1.5, two lines and paddings of 5 each
                    // give 16 × 1.5 × 2 + 10 = 58.
                    val height = fontSize * lineHeight * lineCount + WidgetUtils.parseDimension(css.paddingBottom) +
                            WidgetUtils.parseDimension(css.paddingTop)
                    titleHeight = height.toInt()
                    css.height = titleHeight
                }
            }
            // The element height is the title plus the options, so a 58 title with two one-line
            // options becomes 128; if the title has no css, titleHeight stays 0.
            bean.css?.let { css ->
                css.height = titleHeight + optionHeight
            }
        }
    }

    private fun resetOptions() {
        // A fresh list and an emptied container keep a rebind from duplicating rows.
        options = ArrayList()
        selectParent.removeAllViews()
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
        // Empty choices leave labels and optionCount as they were.
        if (!StringUtils.isEmpty(bean.choices)) {
            // org.json throws on malformed JSON, a missing options array or a missing label;
            // {"options":[{"label":"A"},{"label":"B"}]} yields labels A and B and optionCount 2.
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
        selectParent = view.findViewById(R.id.ll_select_parent)
    }

    override fun setViewData(elementBean: ElementBean) {
        resetOptions()
        bindTitle(elementBean)
        parseChoices(elementBean)
        addOptionViews(elementBean)
        post {
            updateHeight()
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_form_widget_select)
    }

    /**
     * Both are assigned in onContentInflated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var selectParent: LinearLayout

    companion object {
        /**
         * Converted once and shared by all instances as the gap above each option row.
         */
        private val itemMarginTop = ViewUtils.dpToPx(8)
    }
}

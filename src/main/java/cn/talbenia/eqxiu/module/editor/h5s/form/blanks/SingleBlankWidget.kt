package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class SingleBlankWidget(context: Context, elementBean: ElementBean?, dataSourcePage: String?) : FormWidget(context, elementBean, dataSourcePage) {

    private var inputHeight = 38

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var inputContent: TextView

    override fun getContentView(): View = ViewUtils.inflate(LayoutIds.lp_widget_single_blanck)

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        inputContent = view.findViewById(ViewIds.tv_input_form_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        // title
        elementBean.properties?.formRelevant?.title?.let {
            tvTitle.text = StringUtils.toDisplayText(it.content)
            it.css?.let {
                tvTitle.setTextColor(ColorUtils.parseColor(it.color))
                // Size is applied in raw pixels because the value comes from parseIntPx, not sp.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.parseIntPx(it.fontSize).toFloat())
            }
        }

        // hint
        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtils.toDisplayText(it.content)
            it.css?.let {
                tvHint.setTextColor(ColorUtils.parseColor(it.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.parseIntPx(it.fontSize).toFloat())
            }
        }

        // The hint row is hidden rather than left blank when the description text is empty.
        if (!StringUtils.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else tvHint.visibility = View.GONE

        // Cleared explicitly so a view rebound to an element without a placeholder does not keep
        // the old text.
        if (elementBean.properties != null && !StringUtils.isEmpty(elementBean.properties?.placeholder)) {
            inputContent.text = elementBean.properties?.placeholder
        } else inputContent.text = ""
        elementBean.css?.let {
            inputContent.setTextColor(ColorUtils.parseColor(it.color))
            if (!StringUtils.isEmpty(it.backgroundColor)) {
                val background = inputContent.background
                // Only a GradientDrawable background is recoloured; any other drawable keeps its
                // colour.
                if (background is GradientDrawable) {
                    background.setColor(ColorUtils.parseColor(it.backgroundColor))
                }
            }
        }
        elementBean.properties?.formRelevant?.let {
            it.size?.let { size ->
                when (size) {
                    "min" -> {
                        // The cast assumes the input's parent is a LinearLayout and throws
                        // ClassCastException otherwise.
                        val params = inputContent.layoutParams as LinearLayout.LayoutParams
                        params.height = ViewUtils.dp2px(40)
                        inputContent.layoutParams = params
                    }
                    "middle" -> {
                        val params = inputContent.layoutParams as LinearLayout.LayoutParams
                        params.height = ViewUtils.dp2px(76)
                        inputContent.layoutParams = params
                    }
                    "max" -> {
                        val params = inputContent.layoutParams as LinearLayout.LayoutParams
                        params.height = ViewUtils.dp2px(112)
                        inputContent.layoutParams = params
                    }
                    else -> {
                        val params = inputContent.layoutParams as LinearLayout.LayoutParams
                        params.height = ViewUtils.dp2px(40)
                        inputContent.layoutParams = params
                    }
                }
            }
            it.styleType?.let { styleType ->
                when (styleType) {
                    "input" -> {
                        inputContent.setBackgroundResource(DrawableRes.shape_rect_stroke_e8eaee_r4)
                    }
                    "fill" -> {
                        inputContent.setBackgroundResource(DrawableRes.shape_rect_blank_fill_bg)
                    }
                    else -> {
                        inputContent.setBackgroundResource(DrawableRes.shape_rect_stroke_e8eaee_r4)
                    }
                }
            }
        }

        // Deferred to the message queue so the text views are laid out and lineCount reflects the
        // wrapped text before the stored heights are computed.
        post { updateWidgetHeight() }
    }

    // Recomputes the element heights once the text views have been laid out and know their line counts
    private fun updateWidgetHeight() {
        elementBean?.let {
            // An unrecognised or missing size leaves the field unchanged, so it keeps 38 or
            // whatever an earlier call stored.
            it.properties?.formRelevant?.size?.let {
                when (it) {
                    "min" -> inputHeight = 38
                    "middle" -> inputHeight = 74
                    "max" -> inputHeight = 106
                }
            }
            // This local shadows the field and adds 15 for the input's surroundings, e.g. "middle"
            // gives 74 + 15 = 89.
            var inputHeight = this.inputHeight + 15
            var titleHeight = 27
            var hintHeight = 0
            it.properties?.formRelevant?.title?.let { title ->
                title.css?.let { css ->
                    val lineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
                    val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                    val fontSize = FormInfoConverter.parseFloatPx(css.fontSize)
                    val paddingTop = FormInfoConverter.parseFloatPx(css.paddingTop)
                    val paddingBottom = FormInfoConverter.parseFloatPx(css.paddingBottom)
                    // E.g. fontSize 14, lineHeight 1.5, two lines and paddings of 5 each give 14 *
                    // 1.5 * 2 + 10 = 52, truncated to Int.
                    titleHeight = (fontSize * lineHeight * lineCount + paddingBottom + paddingTop).toInt()
                    css.height = titleHeight
                }
            }
            it.properties?.formRelevant?.des?.let { des ->
                des.css?.let { css ->
                    if (!StringUtils.isEmpty(it.properties?.formRelevant?.des?.content)) {
                        val lineCount = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                        val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                        val fontSize = FormInfoConverter.parseFloatPx(css.fontSize)
                        val paddingTop = FormInfoConverter.parseFloatPx(css.paddingTop)
                        val paddingBottom = FormInfoConverter.parseFloatPx(css.paddingBottom)
                        hintHeight = (fontSize * lineHeight * lineCount + paddingBottom + paddingTop).toInt()
                    }
                    // Written even when the description is empty, so a hidden hint stores height
                    // 0.
                    css.height = hintHeight
                }
            }
            // Total height is input + title + hint, e.g. 53 + 27 + 0 = 80 with the defaults and no
            // title css.
            it.css?.let { css ->
                css.height = inputHeight + titleHeight + hintHeight
            }
        }
    }

}

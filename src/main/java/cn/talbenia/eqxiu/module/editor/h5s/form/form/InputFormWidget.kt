/*
 * Binds an input-style form element to a title, an optional description and an input box, then
 * writes computed pixel heights back into the element's CSS beans. setViewData styles all three
 * views from the bean, sizes the input box by element type and then posts updateHeights. Posting
 * the update lets the text views be laid out first, so their line counts reflect wrapping. The
 * title height, the description height and a per-type base are summed into the element's own css
 * height.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

open class InputFormWidget(context: Context, bean: ElementBean?, entry: String?) : FormWidget(context, bean, entry) {

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var inputContent: TextView

    /**
     * Each of these two fields holds the last input-box height set in pixels, written by
     * setViewData for its branch.
     */
    var singleRowTextUiHeight = 0
    var doubleRowTextUiHeight = 0

    /**
     * The views must be looked up here before setViewData runs, or the lateinit fields throw when
     * accessed.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        inputContent = view.findViewById(R.id.tv_input_form_content)
        tvHint = view.findViewById(R.id.tv_hint)
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.formRelevant?.title?.let {
            tvTitle.text = StringUtils.toDisplayText(it.content)
            it.css?.let { cssBean ->
                tvTitle.setTextColor(ColorUtils.parseColor(cssBean.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.instance.scaleToWidth(cssBean.fontSize))
            }
        }
        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtils.toDisplayText(it.content)
            it.css?.let { cssBean ->
                tvHint.setTextColor(ColorUtils.parseColor(cssBean.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.instance.scaleToWidth(cssBean.fontSize))
            }
        }

        // The input box shows the placeholder, falls back to the element title, and is cleared
        // otherwise so stale text from an earlier bind never remains.
        if (elementBean.properties != null && !StringUtils.isEmpty(elementBean.properties?.placeholder)) {
            inputContent.text = elementBean.properties?.placeholder
        } else if (!StringUtils.isEmpty(elementBean.title)) {
            inputContent.text = elementBean.title
        } else {
            inputContent.text = ""
        }
        // Visibility follows only the description content, so a description with CSS but empty
        // text is hidden.
        val hint = elementBean.properties?.formRelevant?.des?.content
        if (!StringUtils.isEmpty(hint)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(hint)
        } else {
            tvHint.visibility = View.GONE
        }

        // Type "508" gets a 72dp top-aligned box, "5209" gets 48dp, and any other type gets 36dp.
        when (elementBean.type) {
            "508" -> {
                doubleRowTextUiHeight = ViewUtils.dpToPx(72)
                // The input view's parent must be a LinearLayout, or this cast throws.
                val hintPara = inputContent.layoutParams as LinearLayout.LayoutParams
                hintPara.height = doubleRowTextUiHeight
                inputContent.layoutParams = hintPara
                inputContent.gravity = Gravity.TOP
            }
            else -> {
                singleRowTextUiHeight = if (elementBean.type == "5209") ViewUtils.dpToPx(48) else ViewUtils.dpToPx(36)
                val hintPara = inputContent.layoutParams as LinearLayout.LayoutParams
                hintPara.height = singleRowTextUiHeight
                inputContent.layoutParams = hintPara
            }
        }

        val finalContentCss = elementBean.css
        finalContentCss?.let { cssBean ->
            inputContent.setTextColor(ColorUtils.parseColor(cssBean.color))
            // 设置背景颜色
            if (!StringUtils.isEmpty(cssBean.backgroundColor)) {
                // A null background is skipped, but a background that is not a GradientDrawable
                // makes the cast throw.
                val gradientDrawable = inputContent.background as GradientDrawable?
                gradientDrawable?.setColor(ColorUtils.parseColor(cssBean.backgroundColor))
            }
        }
        // Deferred so that lineCount is measured after layout.
        post { updateHeights() }
    }

    // Base height depends on the form type; title and description heights are added to it
    private fun updateHeights() {
        // With no bound element there is nothing to size.
        val properties = elementBean ?: return
        var fixHeight = 0
        var finalHeight = 0
        // For example, type "5209" gives a base of 63 and any unlisted type gives 53.
        val finalH = when (properties.type) {
            "5202" -> {
                103 + 12
            }
            "5209" -> {
                51 + 12
            }
            "508" -> {
                64 + 55
            }
            else -> 41 + 12
        }
        val properties1 = properties.properties
        properties1?.formRelevant?.title?.css?.let { cssBean ->
            val titleLine = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
            val finalLineHeight = FormInfoConverter.instance.parseFloatPx(cssBean.lineHeight)
            val finalTvFontSize = FormInfoConverter.instance.parseFloatPx(cssBean.fontSize)
            val finalPt = FormInfoConverter.instance.parseFloatPx(cssBean.paddingTop)
            val finalPb = FormInfoConverter.instance.parseFloatPx(cssBean.paddingBottom)
            // For example, 2 lines with parsed lineHeight 1.5 and fontSize 16 plus paddings 4 and
            // 6 gives 2 * 24 + 10 = 58.
            val finalColumnHeight = titleLine * (finalLineHeight * finalTvFontSize)
            val titleH = (finalColumnHeight + finalPb + finalPt).toInt()
            fixHeight += titleH
            cssBean.setHeight(fixHeight)
        }
        properties1?.formRelevant?.des?.css?.let { cssBean ->
            if (!StringUtils.isEmpty(properties1.formRelevant?.des?.content)) {
                val titleLine = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                val finalLineHeight = FormInfoConverter.instance.parseFloatPx(cssBean.lineHeight)
                val finalTvFontSize = FormInfoConverter.instance.parseFloatPx(cssBean.fontSize)
                val finalPt = FormInfoConverter.instance.parseFloatPx(cssBean.paddingTop)
                val finalPb = FormInfoConverter.instance.parseFloatPx(cssBean.paddingBottom)
                val finalColumnHeight = titleLine * (finalLineHeight * finalTvFontSize)
                finalHeight += (finalColumnHeight + finalPb + finalPt).toInt()
            }
            // Runs even when the description text is empty, so its CSS height is reset to 0 in
            // that case.
            cssBean.setHeight(finalHeight)
        }

        // The element height is the title part, plus the description part, plus the type base.
        properties.css?.setHeight(fixHeight + finalHeight + finalH)
    }

    override fun getContentView(): View? = ViewUtils.inflate(R.layout.lp_widget_input_form)

}

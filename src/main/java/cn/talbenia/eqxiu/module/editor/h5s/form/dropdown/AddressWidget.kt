/*
 * Shows a form field for a postal address. onViewInflated binds the title, hint, province, city,
 * zone and detailed-address views, and it must run before setViewData, because every view field is
 * lateinit. setViewData fills those views from the bean's formRelevant title, des and options,
 * then posts updateHeight to run after layout. updateHeight measures the title and hint from their
 * laid-out line counts and writes the results back into the bean: each part's own css height and
 * the summed element css height.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.dropdown

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class AddressWidget(context: Context, bean: ElementBean?, type: String?) : FormWidget(context, bean, type) {

    /**
     * All of these are assigned only in onViewInflated. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var provinceContent: TextView
    lateinit var cityContent: TextView
    lateinit var llCityContent: LinearLayout
    lateinit var zoneContent: TextView
    lateinit var llZoneContent : LinearLayout
    lateinit var llDetailsAddress: LinearLayout
    lateinit var tvDetailAddress: TextView

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        provinceContent = view.findViewById(ViewIds.tv_province_content)
        cityContent = view.findViewById(ViewIds.tv_city_content)
        llCityContent = view.findViewById(ViewIds.ll_city_content)
        zoneContent= view.findViewById(ViewIds.tv_zone_content)
        llZoneContent = view.findViewById(ViewIds.ll_zone_content)
        llDetailsAddress = view.findViewById(ViewIds.ll_detailed_content)
        tvDetailAddress = view.findViewById(ViewIds.tv_detailed_content)
    }

    override fun getContentView(): View = ViewUtils.inflate(LayoutIds.form_widget_receive_address)

    /**
     * The title and the hint are styled only when their css is present. Colors go through
     * ColorUtils.parseColor, and font sizes are scaled by FormInfoConverter.scaleToWidth and
     * applied as raw pixels.
     */
    override fun setViewData(elementBean: ElementBean) {
        // 标题
        val formTitle = elementBean.properties?.formRelevant?.title
        formTitle?.apply {
            tvTitle.text = StringUtils.nullToEmpty(this.content)
            val titleCss = this.css
            titleCss?.apply {
                tvTitle.setTextColor(ColorUtils.parseColor(this.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(this.fontSize))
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

        // Visibility depends only on the des content. Null or empty content hides the hint with
        // GONE so it takes no space. Otherwise the text is set again from the same content.
        val descContent = elementBean.properties?.formRelevant?.des?.content
        if (!StringUtils.isEmpty(descContent)){
            tvHint.visibility =  View.VISIBLE
            tvHint.text = StringUtils.nullToEmpty(descContent)
        } else {
            tvHint.visibility=  View.GONE
        }

        // 地址
        elementBean.properties?.let {
            // Each address part is read from formRelevant.options. A null anywhere in the chain
            // leaves that view with null text, which shows as empty.
            provinceContent.text = it?.formRelevant?.options?.province?.name
            cityContent.text = it?.formRelevant?.options?.city?.name
            zoneContent.text = it?.formRelevant?.options?.zone?.name
            tvDetailAddress.text = it?.formRelevant?.options?.street?.name
            provinceContent.visibility  = View.VISIBLE
            zoneContent.visibility = View.VISIBLE
            cityContent.visibility = View.VISIBLE
        }

        val css = elementBean.css
        // Posting delays the measurement until after layout. Before layout, lineCount on the title
        // and hint views is still 0.
        post { updateHeight() }
    }

    /**
     * The element height is the hint height plus the title height plus a fixed 60 plus a margin of
     * 88. Each part is counted only when its css exists.
     */
    private fun updateHeight() {
        val bean: ElementBean? = elementBean
        if (bean != null) {
            var wrapperHeight = 0
            var titleHeigth = 0
            // hint
            var description = 0
            val descCss = bean?.properties?.formRelevant?.des?.css
            if (descCss != null) {

                val descContent = bean?.properties?.formRelevant?.des?.content
                if (!StringUtils.isEmpty(descContent)) {
                    // A line count of 0 is treated as one line, so a non-empty hint still gets its
                    // text height.
                    var descLineCount = tvHint.lineCount
                    if (descLineCount == 0) {
                        descLineCount = 1
                    }
                    // font size * line height * lines + vertical padding
                    val lineHeight = FormInfoConverter.parseFloatPx(descCss.lineHeight)
                    // For example, a parsed font size of 14, line height of 1.5, two lines and
                    // paddings of 5 and 5 give 14 * 1.5 * 2 + 10 = 52. toInt truncates any
                    // fraction.
                    description = (FormInfoConverter.parseFloatPx(descCss.fontSize) * lineHeight * descLineCount +
                            FormInfoConverter.parseFloatPx(descCss.paddingBottom) +
                            FormInfoConverter.parseFloatPx(descCss.paddingTop)).toInt()
                }
                // When the css exists but the content is empty, the stored hint height is 0,
                // matching the hidden view.
                descCss.height = description
                wrapperHeight += description
            }


            // title
            val titleCss = bean?.properties?.formRelevant?.title?.css
            if (titleCss != null) {
                var titleLineCount = tvTitle.lineCount
                if (titleLineCount == 0) {
                    titleLineCount = 1
                }
                val lineHeight = FormInfoConverter.parseFloatPx(titleCss.lineHeight)
                titleHeigth = (FormInfoConverter.parseFloatPx(titleCss.fontSize) * lineHeight * titleLineCount +
                        FormInfoConverter.parseFloatPx(titleCss.paddingBottom) +
                        FormInfoConverter.parseFloatPx(titleCss.paddingTop)).toInt()
                titleCss.height = titleHeigth
                wrapperHeight += titleHeigth
            }

            // Example: a title of 30 and a hint of 0 give 30 + 60 + 88 = 178 as the element css
            // height.
            wrapperHeight += 60
            // 选项外边距
            val margin = 88
            wrapperHeight += margin
            bean?.css?.height = wrapperHeight
        }
    }
}

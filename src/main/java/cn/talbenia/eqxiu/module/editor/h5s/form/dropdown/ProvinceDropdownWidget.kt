/*
 * Renders a form element with a title, an optional hint and province, city and zone values, all
 * taken from the element bean's form properties. After inflation, onViewInflated binds the views.
 * setViewData then fills in texts, colours and sizes, hides rows according to addType, and posts
 * updateHeights. Once layout has run, updateHeights turns the wrapped line counts and the parsed
 * CSS font size, line height and padding into pixel heights. It writes those heights back into the
 * title, hint and element CSS so the stored sizes match what is shown.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.dropdown

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class ProvinceDropdownWidget(context: Context, elementBean: ElementBean?, formBgSrc: String?) :
    FormWidget(context, elementBean, formBgSrc) {

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView

    lateinit var provinceContent: TextView
    lateinit var cityContent: TextView
    lateinit var llCityContent: LinearLayout
    lateinit var zoneContent: TextView
    lateinit var llZoneContent: LinearLayout

    override fun getContentView(): View? {
        return ViewUtils.inflate(LayoutIds.lp_widget_province_drop_down)
    }

    /**
     * Binds the lateinit views; setViewData and updateHeights read them, so this must run before
     * either or they throw.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        provinceContent = view.findViewById(ViewIds.tv_province_content)
        cityContent = view.findViewById(ViewIds.tv_city_content)
        llCityContent = view.findViewById(ViewIds.ll_city_content)
        zoneContent = view.findViewById(ViewIds.tv_zone_content)
        llZoneContent = view.findViewById(ViewIds.ll_zone_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.let { properties ->
            properties.formRelevant?.title?.let { title ->
                tvTitle.text = StringUtils.toDisplayText(title.content)
                // Colour and size are only applied when css is present; without it the layout's
                // own styling stays.
                title.css?.let { css ->
                    tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                    tvTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize)
                    )
                }
            }
        }
        elementBean.properties?.let { properties ->
            properties.formRelevant?.des?.let { des ->
                tvHint.text = StringUtils.toDisplayText(des.content)
                des.css?.let { css ->
                    tvHint.setTextColor(ColorUtils.parseColor(css.color))
                    tvHint.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize)
                    )
                }
            }
        }

        // The hint row is collapsed when its content is empty, which keeps it out of the measured
        // line count and the stored hint height.
        if (!StringUtils.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else {
            tvHint.visibility = View.GONE
        }

        elementBean.properties?.let { properties ->
            provinceContent.text = properties.formRelevant?.options?.province?.name
            cityContent.text = properties.formRelevant?.options?.city?.name
            zoneContent.text = properties.formRelevant?.options?.zone?.name

            // Every row is reset to visible first because the addType checks below only hide rows;
            // without the reset, a row hidden by an earlier call would stay hidden.
            provinceContent.visibility = View.VISIBLE
            zoneContent.visibility = View.VISIBLE
            cityContent.visibility = View.VISIBLE
            llCityContent.visibility = View.VISIBLE
            llZoneContent.visibility = View.VISIBLE

            // "city" drops the zone row and "province" drops both city and zone rows; other
            // addType values show all rows.
            if (properties.addType == "city") {
                llZoneContent.visibility = View.GONE
            }

            if (properties.addType == "province") {
                llZoneContent.visibility = View.GONE
                llCityContent.visibility = View.GONE
            }
        }

        elementBean.css

        // Deferred until after layout, because lineCount is only meaningful once the TextViews
        // have been measured and wrapped.
        post {
            updateHeights()
        }
    }

    // Recomputes the title, hint and element heights from the laid-out line counts.
    private fun updateHeights() {
        elementBean?.let { bean ->
            var titleHeight = 0
            var hintHeight = 0

            bean.properties?.formRelevant?.title?.css?.let { css ->
                var line = tvTitle.lineCount
                // Before layout lineCount is 0, so at least one line is counted and the height
                // never drops to just the padding.
                if (line == 0) {
                    line = 1
                }
                val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                // For example, fontSize 16, lineHeight 1.5, two lines and padding 5 on both sides
                // gives 16*1.5*2+5+5 = 58.
                titleHeight = (FormInfoConverter.parseFloatPx(css.fontSize) * lineHeight * line
                        + FormInfoConverter.parseFloatPx(css.paddingBottom)
                        + FormInfoConverter.parseFloatPx(css.paddingTop)).toInt()
                css.height = titleHeight
            }

            bean.properties?.formRelevant?.des?.css?.let { css ->
                if (!StringUtils.isEmpty(bean.properties?.formRelevant?.des?.content)) {
                    var line = tvHint.lineCount
                    if (line == 0) {
                        line = 1
                    }
                    val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                    hintHeight = (FormInfoConverter.parseFloatPx(css.fontSize) * lineHeight * line
                            + FormInfoConverter.parseFloatPx(css.paddingBottom)
                            + FormInfoConverter.parseFloatPx(css.paddingTop)).toInt()
                }
                // When the hint content is empty, hintHeight stays 0, matching the GONE row.
                css.height = hintHeight
            }

            // The element height adds a fixed 60 between title and hint; with the 58 title above
            // and no hint, that is 58+60+0 = 118.
            bean.css?.apply { this.height = titleHeight + 60 + hintHeight }
        }
    }
}

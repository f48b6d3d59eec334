/*
 * Renders the SMS verification form element. Its layout holds phone and code inputs plus a title
 * and a description hint, all bound in onViewInflated. setViewData tints the input backgrounds and
 * hint colours from ownerCss, fills in the description and title, then posts updateHeight.
 * updateHeight measures the hint and adds its height onto the height already stored in the element
 * css, rather than rebuilding the total from parts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.smsverification

import android.content.Context
import android.graphics.drawable.GradientDrawable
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
 * 短信验证
 */
open class SmsVerificationWidget(context: Context, elementBean: ElementBean?, previewType: String?) : FormWidget(context, elementBean, previewType) {
    private lateinit var tvInputPhone: TextView
    private lateinit var tvInputCode: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvHint: TextView

    private fun updateHeight() {
        val elementBean = elementBean ?: return
        // The existing element height is the base; a missing css or height counts as 0.
        val currentHeight = elementBean.css?.height ?: 0
        val hintHeight = run {
            var textHeight = 0
            elementBean.properties?.formRelevant?.des?.css?.let { css ->
                if (!StringUtil.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
                    var line = tvHint.lineCount
                    // lineCount is 0 before layout, so one line is assumed.
                    if (line == 0) line = 1
                    val lineHeight = FormInfoConverter.parseFloatPx(css.lineHeight)
                    textHeight = (FormInfoConverter.parseFloatPx(css.fontSize) * lineHeight * line
                            + FormInfoConverter.parseFloatPx(css.paddingBottom) + FormInfoConverter.parseFloatPx(css.paddingTop)).toInt()

                }
                // Written back even when the content is empty, so the description css height
                // becomes 0 in that case.
                css.height = textHeight

            }
            textHeight
        }
        // Sum of the stored height and the hint height. A stored 200 with a 30 px hint becomes
        // 230, and that new value is what a later call starts from.
        elementBean.css?.let { it.height = hintHeight + currentHeight }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvInputPhone = view.findViewById(ViewIds.tv_input_phone)
        tvInputCode = view.findViewById(ViewIds.tv_input_code)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.ownerCss?.let { ownerCss ->
            if (!StringUtil.isEmpty(ownerCss.backgroundColor)) {
                (tvInputPhone.background?.mutate() as GradientDrawable?)?.setColor(ColorUtil.parseColor(ownerCss.backgroundColor))
                (tvInputCode.background?.mutate() as GradientDrawable?)?.setColor(ColorUtil.parseColor(ownerCss.backgroundColor))
            }
            if (!StringUtil.isEmpty(ownerCss.color)) {
                // ownerCss.color is applied to the hint text of both inputs, not to their typed
                // text.
                tvInputPhone.setHintTextColor(ColorUtil.parseColor(ownerCss.color))
                tvInputCode.setHintTextColor(ColorUtil.parseColor(ownerCss.color))
            }
        }
        elementBean.properties?.formRelevant?.des?.let { description ->
            tvHint.text = StringUtil.toDisplayText(description.content)
            description.css?.let { css ->
                tvHint.setTextColor(ColorUtil.parseColor(css.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        // The hint is hidden when the description is empty; updateHeight uses the same check, so a
        // hidden hint adds no height.
        if (StringUtil.isEmpty(elementBean.properties?.formRelevant?.des?.content).not())  {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtil.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else tvHint.visibility = View.GONE

        elementBean.properties?.formRelevant?.title?.let { title ->
            tvTitle.text = StringUtil.toDisplayText(title.content)
            title.css?.let { css ->
                if (!StringUtil.isEmpty(css.color)) {
                    tvTitle.setTextColor(ColorUtil.parseColor(css.color))
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
                }
            }
        }
        // Posted so that the hint's lineCount is measured after layout.
        post { updateHeight() }
    }

    override fun getContentView(): View? = ViewUtil.inflate(LayoutIds.lp_widget_sms_verifivation)
}

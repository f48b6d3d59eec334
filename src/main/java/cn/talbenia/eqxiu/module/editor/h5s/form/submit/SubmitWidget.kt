/*
 * A form submit button widget: after the base class inflates the layout from getContentView, the
 * widget fills the button label, an optional submitted-count row and the colors from an
 * ElementBean's properties and css. setViewData also writes the element's css height, so the
 * reserved size follows whether the count row is shown. The view references are lateinit, so
 * onViewInflated must run before setViewData; otherwise reading them throws.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class SubmitWidget(context: Context, bean: ElementBean) : FormWidget(context, bean) {
    private lateinit var submitText: TextView
    private lateinit var amountLaterDesc: TextView
    private lateinit var amountText: TextView
    private lateinit var commitCountLayout: View

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        submitText = view.findViewById(ViewIds.tv_submit)
        amountLaterDesc = view.findViewById(ViewIds.tv_amount_later_des)
        amountText = view.findViewById(ViewIds.tv_amount)
        commitCountLayout = view.findViewById(ViewIds.ll_open_show_commit_count)
    }

    override fun setViewData(elementBean: ElementBean) {
        elementBean.properties?.let { properties ->
            if (!StringUtils.isEmpty(properties.title)) {
                submitText.text = properties.title
            }
            // The paddings are added to a base height below. If both parse to 10, an open count
            // row gives 66+20=86 and a closed one gives 36+20=56.
            val paddingTop = NumberParser.parsePixels(elementBean.css?.paddingTop)
            val paddingBottom = NumberParser.parsePixels(elementBean.css?.paddingBottom)
            if (properties.submitCountShow?.isOpen == true) {
                elementBean.css?.height = (66 + paddingTop + paddingBottom).toInt()
            } else {
                elementBean.css?.height = (36 + paddingTop + paddingBottom).toInt()
            }

            // With no submitCountShow, the count row keeps the visibility declared in the layout.
            properties.submitCountShow?.let { commitCount ->
                if (commitCount.isOpen) {
                    commitCountLayout.visibility = View.VISIBLE
                } else {
                    commitCountLayout.visibility = View.GONE
                }
                if (!StringUtils.isEmpty(commitCount.submitContent)) {
                    amountLaterDesc.text = commitCount.submitContent
                } else {
                    // An empty or missing custom suffix falls back to a fixed label shown after
                    // the count.
                    amountLaterDesc.text = "人提交表单"
                }
                amountText.text = commitCount.submitCount.toString()
            }
        }
        elementBean.css?.let { css ->
            submitText.setTextColor(ColorUtils.parseColor(css.color))
            if (!StringUtils.isEmpty(css.backgroundColor)) {
                // Only the fill color of the existing background drawable changes, so its shape
                // from the layout stays. An empty backgroundColor keeps the layout's own color.
                return@let (submitText.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(css.backgroundColor))
            }
            null
        }
    }

    override fun getContentView(): View? {
        return ViewUtils.inflate(LayoutIds.lp_widget_submit)
    }
}

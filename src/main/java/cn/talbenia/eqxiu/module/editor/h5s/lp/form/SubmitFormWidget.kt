/*
 * Renders a form's submit button element. A non-empty properties title replaces the button text;
 * otherwise the layout's text stays. When css is present, the text colour is always applied, and
 * the background fill is applied only when the background colour is non-empty. tvSubmit is
 * assigned in onContentInflated, which setViewData relies on.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class SubmitFormWidget(context: Context, elementBean: ElementBean?) : LpWidget(context, elementBean) {

    lateinit var tvSubmit: TextView

    override fun onContentInflated(view: View) {
        super.onContentInflated(view)
        tvSubmit = view.findViewById(R.id.tv_submit)
    }

    override fun setViewData(elementBean: ElementBean) {
        val properties = elementBean.properties
        if (properties != null) {
            if (!StringUtils.isEmpty(properties.title))
                tvSubmit.text = properties.title
        }
        val css = elementBean.css
        if (css != null) {
            // Unlike the background, the text colour has no emptiness check, so css.color is
            // parsed whenever css exists.
            tvSubmit.setTextColor(ColorUtils.parseColor(css.color))
            if (!StringUtils.isEmpty(css.backgroundColor)) {
                (tvSubmit.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(css.backgroundColor))
            }
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_form_widget_submit)
    }
}

/*
 * Shows a location input field on top of InputFormWidget. Its setViewData first runs the base
 * binding, then styles this layout from the element's css. When a color is set, it colors the
 * title and sets its scaled font size. When a backgroundColor is set, it recolors the background
 * of the parent container.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.form.InputFormWidget

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class LocationFormWidget(context: Context, bean: ElementBean?, type: String?) : InputFormWidget(context, bean, type) {

    private lateinit var tvLocationTitle: TextView
    private lateinit var llLocationParent: View

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvLocationTitle = view.findViewById(R.id.tv_title)
        llLocationParent = view.findViewById(R.id.ll_location_parent)
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_widget_location_form)
    }

    override fun setViewData(elementBean: ElementBean) {
        super.setViewData(elementBean)
        val css = elementBean.css
        css?.let {
            // The font size is applied only together with the color. A css with a fontSize but no
            // color leaves the title size unchanged.
            if (!StringUtils.isEmpty(it.color)) {
                tvLocationTitle.setTextColor(ColorUtils.parseColor(css.color))
                tvLocationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize))
            }
            if (!StringUtils.isEmpty(it.backgroundColor)){
                // mutate() makes this drawable separate from others loaded from the same resource,
                // so changing its color does not affect them. A missing background gives null and
                // the color step is skipped.
                val background = llLocationParent.background?.mutate() as GradientDrawable?
                background?.setColor(ColorUtils.parseColor(css.backgroundColor))
            }

        }
    }
}

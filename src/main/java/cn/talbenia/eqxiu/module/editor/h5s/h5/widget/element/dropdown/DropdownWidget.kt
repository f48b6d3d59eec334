/*
 * Renders a form dropdown element as one label. getContentView inflates the layout and tints the
 * label from the element's CSS color. It then parses the choices JSON and shows the first option
 * marked selected, or the first option if none is marked. Options are parsed again on every
 * content build, so the label follows the element's current choices.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.editor.cover.CoverWidgetHost
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.SelectItemBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import org.json.JSONObject

class DropdownWidget(context: Context?, bean: ElementBean?) : BaseWidget(context, bean) {

    private var options: Array<SelectItemBean?>? = null

    private var optionCount: Int = 0

    /**
     * Expects choices shaped as {"options":[{label, selected, value}, ...]}. Missing fields fall
     * back to the opt* defaults. Any exception is printed, and options stays null or only partly
     * filled.
     */
    private fun parseOptions() {
        options = null
        if (TextUtils.isEmpty(element.choices)) {
            return
        }
        try {
            val choiceJson = JSONObject(element.choices)
            val arr = choiceJson.getJSONArray("options")
            val size = arr.length()
            optionCount = size
            options = arrayOfNulls(size)
            for (i in 0 until size) {
                val label = arr.optJSONObject(i).optString("label")
                val isSelect = arr.optJSONObject(i).optBoolean("selected")
                val number = arr.optJSONObject(i).optInt("value")
                val item = SelectItemBean(number, label, selected = isSelect)
                options!![i] = item
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Drops the current child views and merges bean into the bound element before handing that
     * element back to setElement.
     */
    fun refreshElement(bean: ElementBean) {
        this.removeAllViews()
        getElement().update(bean)
        setElement(getElement())
    }

    override fun getContentView(): View {
        val root = ViewUtils.inflate(R.layout.widget_h5_drop_down)
        val radioTitle = root.findViewById<TextView>(R.id.radio_title)

        if (!StringUtils.isEmpty(element?.css?.getColor())) {
            radioTitle.setTextColor(ColorUtils.parseColor(element?.css?.getColor()))
        }

        parseOptions()
        if (options != null && options!!.size != 0) {
            var isSelected = false
            for (i in options!!.indices) {
                // A null selected flag counts as false, and the first selected option wins: flags
                // [false, true, true] show the second label.
                if (options!![i]?.selected != null && options!![i]?.selected!!) {
                    isSelected = true
                    radioTitle.text = options!![i]?.label
                    break
                }
            }
            if (!isSelected) {
                // Reached only when no option is selected, for example flags [false, false] show
                // the first label.
                radioTitle.text = options!![0]?.label ?: null
            }
        }
        return root
    }

    override fun onElementBound() {
        setIcons(0, R.drawable.up_down, R.drawable.left_right, 0)
    }

    override fun createWidgetCopy(activity: BaseActivity<*>?, elementBean: ElementBean, pageView: CoverWidgetHost): BaseWidget? {
        return DropdownWidget(activity, elementBean)
    }
}

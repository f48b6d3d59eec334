/*
 * Represents a group of form elements that has no view of its own and forwards the array index,
 * top and z-index to every child element bean.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.group

import android.content.Context
import android.view.View

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class GroupFormWidget(context: Context, bean: ElementBean?) : FormWidget(context, bean) {

    var groupSettings: ArrayList<GroupSettingBean?>? = null

    /**
     * The group's index is read from its first child, and defaults to 0 when the bean is not a
     * GroupElementBean or has no children.
     */
    override fun getArrIndex() = (this.elementBean as? GroupElementBean)?.elementBeans?.getOrNull(0)?.arrIndex ?: 0

    override fun setArrIndex(arrIndex: Int) {
        (this.elementBean as? GroupElementBean)?.elementBeans?.forEach {
            it?.setArrIndex(arrIndex)
        }
    }

    /**
     * Every child gets the same top, so the children move together as one block.
     */
    override fun setWidgetTop(top: Int) {
        (this.elementBean as? GroupElementBean)?.elementBeans?.forEach {
            it?.css?.setTop(top)
        }
    }

    override fun setWidgetZIndex(zIndex: Int) {
        (this.elementBean as? GroupElementBean)?.elementBeans?.forEach {
            it?.css?.setzIndex(zIndex)
        }
    }

    override fun getType(): String = "group"

    override fun setViewData(elementBean: ElementBean) {

    }

    /**
     * Returning null means no layout is inflated for the group.
     */
    override fun getContentView(): View? = null

}

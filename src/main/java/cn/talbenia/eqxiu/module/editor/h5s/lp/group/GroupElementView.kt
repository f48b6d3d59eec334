/*
 * Shows a group element as a padded container that holds one child view per image or text member.
 * setViewData reads the member list from a GroupElementBean, sizes the container and rebuilds the
 * children. Changes to arrIndex and top are written into every member's bean, so the members move
 * as a unit.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.group

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.page.LayoutConfig
import app.res4.LayoutIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

class GroupElementView(context: Context, elementBean: ElementBean?) :
    LpWidget(context, elementBean) {
    private lateinit var groupView: RelativeLayout

    var elementBeans: List<ElementBean>? = null

    /**
     * Only image and text members get a view. Any other type yields null, and the caller skips it.
     * The group's css top is passed as the child's third constructor argument.
     */
    private fun createChild(elementBean: ElementBean, top: Int): BaseElementView? {
        var baseElementView: BaseElementView? = null
        if (elementBean.type == LpWidgetType.TYPE_IMAGE.value)
            baseElementView = ImageElementView(getContext(), elementBean, top)
        else if (elementBean.type == LpWidgetType.TYPE_TEXT.value)
            baseElementView = TextElementView(getContext(), elementBean, top)
        return baseElementView
    }


    override fun getType(): String {
        return LpWidgetType.TYPE_GROUP.value
    }


    /**
     * Reports the smallest member arrIndex, or 999 when the list is null or empty. After
     * setArrIndex(n), it returns n.
     */
    override fun getArrIndex(): Int {
        var arrIndex = 999
        if (elementBeans != null) {
            for (bean in elementBeans!!) {
                if (bean.arrIndex < arrIndex) {
                    arrIndex = bean.arrIndex
                }
            }
        }

        return arrIndex
    }

    override fun getContentView(): View {
        groupView = ViewUtils.inflate(LayoutIds.lp_widget_group) as RelativeLayout
        return groupView
    }

    override fun setArrIndex(arrIndex: Int) {
        super.setArrIndex(arrIndex)
        if (elementBeans != null) {
            for (bean in elementBeans!!) {
                bean.arrIndex = arrIndex
            }
        }
    }

    override fun setViewData(elementBean: ElementBean) {
        // Clearing first stops repeated binds from stacking duplicate children. groupView must
        // already be set by getContentView, or this lateinit access throws.
        groupView.removeAllViews()
        if (elementBean is GroupElementBean) {
            elementBeans = elementBean.elementBeans
        }
        val css = elementBean.css
        if (css != null) {
            var layoutParams = groupView.layoutParams
            if (layoutParams != null) {
                // The extra 20 dp matches the 10 dp of top and bottom padding set below. At scale
                // 0.5 with a css height of 200, the height is 100 px plus 20 dp.
                layoutParams.height = (css.height * LayoutConfig.INSTANCE.getContentScale()).toInt() + ViewUtils.dip2px(20)
            }
            groupView.layoutParams = layoutParams
            val modifyDp = ViewUtils.dip2px(10)
            val modifyLeft = (css.left * LayoutConfig.INSTANCE.getContentScale()).toInt()
            groupView.setPadding(modifyLeft, modifyDp, 0, modifyDp)
        }

        val top = css?.top ?: 0

        if (elementBeans != null) {
            for (bean in elementBeans!!) {
                val baseElementView = createChild(bean, top)
                if (baseElementView != null) {
                    groupView.addView(baseElementView)
                }
            }
        }
    }

    override fun setWidgetTop(top: Int) {
        super.setWidgetTop(top)
        if (elementBeans != null) {
            for (bean in elementBeans!!) {
                val css = bean.css
                if (css != null) {
                    // Offsets accumulate: two calls with 50 move each member down by 100.
                    css.top += top

                    css.setParentTop(top)
                }
            }
        }
    }
}

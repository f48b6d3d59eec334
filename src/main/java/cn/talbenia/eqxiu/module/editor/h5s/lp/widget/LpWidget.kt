/*
 * Base view for one page element: it inflates a shared root holding remove and add buttons and a
 * LinearLayout into which each subclass puts its own content view. The constructor asks the
 * subclass for its content, gives it the inflated root, and then fills it from the element bean if
 * one was given. setElement swaps the bean later and fills the views again. Getters and setters
 * read and write the bean, with defaults when it is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import res.Resource2
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean

abstract class LpWidget(context: Context, element: ElementBean?) : RelativeLayout(context) {
    /**
     * Declared before the init block, so it is already set when subclass hooks run during
     * construction.
     */
    var elementBean: ElementBean? = element
    var ivRemoveWidget: ImageView
    var ivAddWidget: ImageView

    /**
     * Gives 0 when there is no bean or no CSS.
     */
    open fun getWidgetHeight(): Int {
        return elementBean?.css?.height ?: 0
    }

    open fun getArrIndex(): Int {
        return elementBean?.arrIndex ?: 0
    }

    open fun setArrIndex(arrIndex: Int) {
        elementBean?.arrIndex = arrIndex
    }

    open fun getType(): String? {
        return elementBean?.type
    }

    /**
     * getContentView and setViewData are called here, before any subclass property initializers
     * run, so subclass fields they touch must be lateinit or have no initializer.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(Resource2.LayoutIds.base_lp_widget_root, this, true)
        ivRemoveWidget = rootView.findViewById(Resource2.ViewIds.iv_remove_widget)
        ivAddWidget = rootView.findViewById(Resource2.ViewIds.iv_add_widget)
        val container: LinearLayout = rootView.findViewById(Resource2.ViewIds.ll_content_container)
        val contentView = getContentView()
        // A null content view leaves the container empty, but the remaining setup still runs.
        if (contentView != null) {
            container.addView(contentView)
        }
        onContentInflated(rootView)
        if (element != null)
            setViewData(element)
    }

    protected open fun onContentInflated(view: View) {

    }

    protected abstract fun getContentView(): View?

    protected abstract fun setViewData(elementBean: ElementBean)

    fun setElement(element: ElementBean?) {
        this.elementBean = element
        if (element != null)
            setViewData(element)
    }

    /**
     * Both buttons appear only while selected; GONE also frees their layout space.
     */
    fun setWidgetSelected(selected: Boolean) {
        ivRemoveWidget.visibility = if (selected) View.VISIBLE else View.GONE
        ivAddWidget.visibility = if (selected) View.VISIBLE else View.GONE
    }

    open fun setWidgetTop(top: Int) {
        elementBean?.css?.setTop(top)
    }

    open fun setWidgetZIndex(zIndex: Int) {
        elementBean?.css?.setzIndex(zIndex)
    }

}

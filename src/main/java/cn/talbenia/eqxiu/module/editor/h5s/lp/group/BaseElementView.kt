/*
 * Base for views that draw one page element: construction sizes and positions the view from the
 * element's css, scaled by the layout content scale. It then builds the subclass's content view
 * and binds the element data. Subclasses supply getContentView and setViewData, and setElement
 * rebinds later.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.group

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.page.LayoutConfig
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean

abstract class BaseElementView(context: Context, elementBean: ElementBean?, pageIndex: Int) :
    RelativeLayout(context) {
    var elementBean: ElementBean? = null

    /**
     * getContentView runs before setViewData, so any views a subclass creates there exist when the
     * data is bound. Both calls run while the superclass is being constructed.
     */
    init {
        this.elementBean = elementBean
        val contentView = getContentView()
        if (this.elementBean != null) {
            val css = this.elementBean!!.css
            if (css != null) {
                // Each value is multiplied by the scale and then truncated. At scale 0.5, a width
                // of 640 becomes 320 px and a left of 25 becomes a 12 px margin.
                val width = (css.width * LayoutConfig.INSTANCE.getContentScale()).toInt()
                val height = (css.height * LayoutConfig.INSTANCE.getContentScale()).toInt()
                val top = (css.top * LayoutConfig.INSTANCE.getContentScale()).toInt()
                val left = (css.left * LayoutConfig.INSTANCE.getContentScale()).toInt()

                val layoutParams = RelativeLayout.LayoutParams(width, height)
                layoutParams.topMargin = top
                layoutParams.leftMargin = left
                setLayoutParams(layoutParams)
            }
        }
        addView(contentView)
        if (elementBean != null) {
            setViewData(elementBean)
        }
    }

    protected abstract fun getContentView(): View
    protected abstract fun setViewData(elementBean: ElementBean)

    fun setElement(elementBean: ElementBean?) {
        this.elementBean = elementBean
        if (elementBean != null) {
            setViewData(elementBean)
        }
    }
}

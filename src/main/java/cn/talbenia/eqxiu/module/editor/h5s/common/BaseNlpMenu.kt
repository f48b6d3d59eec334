/*
 * Base for menus that bind to an editor widget and slide in from, and out to, the bottom.
 * Subclasses supply the content view and a type string, may report a height, and react to binding
 * in onWidgetBound.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

abstract class BaseNlpMenu : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // getContentView is called during construction, so a subclass's implementation runs before
        // that subclass's own property initializers.
        addView(getContentView())
    }

    var baseWidget: BaseWidget? = null
    var mElement: ElementBean? = null
    fun setWidget(widget: BaseWidget?) {
        this.baseWidget = widget
        // Both fields are set before onWidgetBound runs. A null widget leaves mElement null as
        // well.
        this.mElement = widget?.element
        onWidgetBound()
    }

    abstract fun onWidgetBound()

    var mMenuHeightChangeListener: OnMenuHeightChangeListener? = null

    abstract fun getMenuType(): String

    abstract fun getContentView(): View

    /**
     * Returns 0 unless a subclass overrides it.
     */
    open fun getMenuHeight(): Int {
        return 0
    }

    open fun show() {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_in_from_bottom))
    }

    open fun hide() {
        visibility = View.GONE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_out_to_bottom))
    }

    interface OnMenuHeightChangeListener {
        fun onMenuHeightChanged()
    }

    companion object
}

/*
 * Base for the editor's bottom menus. Each subclass supplies a content view, a type string that
 * MenuManager uses for lookup, and hooks for reset and widget change. setWidget stores the widget
 * and its element, then calls onWidgetChanged so the subclass can refresh. hide calls onReset
 * before sliding out, while show only slides in.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import res.AnimRes

abstract class BaseLdMenu(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var mLdWidget: LdBaseWidget? = null
    var mLdElement: LdElement? = null
    var mMenuHeightChangeListener: MenuHeightChangeListener? = null
    abstract fun getContentView(): View
    abstract fun getMenuType(): String
    abstract fun onReset()
    abstract fun onWidgetChanged()

    interface MenuHeightChangeListener {
        fun onMenuHeightChanged()
    }

    /**
     * getContentView runs here, inside the base constructor and before any subclass property
     * initializer. It may therefore only assign members without initializers, such as lateinit
     * fields.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(getContentView())
    }

    fun setWidget(widget: LdBaseWidget?) {
        mLdWidget = widget
        mLdElement = widget?.ldElement
        onWidgetChanged()
    }

    open fun getMenuHeight(): Int {
        return 0
    }

    open fun hide() {
        onReset()
        visibility = GONE
        startAnimation(AnimationUtils.loadAnimation(context, AnimRes.base_slide_out_to_bottom))
    }

    fun show() {
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, AnimRes.base_slide_in_from_bottom))
    }

    companion object
}

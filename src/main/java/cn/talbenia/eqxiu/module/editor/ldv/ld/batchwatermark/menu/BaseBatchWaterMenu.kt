/*
 * Base for the watermark editing panels that slide in and out at the bottom of the screen.
 * Construction inflates and adds the subclass view from getContentView, then schedules
 * refreshContent 100 ms later. setWidget stores the widget and its element, then calls
 * onWidgetChanged. The manager finds each menu by its getMenuType string.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.res2.AnimIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

abstract class BaseBatchWaterMenu : FrameLayout
{

    var mLdWidget: BatchWaterBaseWidget? = null
    var mLdElement: LdElement? = null
    var mMenuHeightChangeListener: MenuHeightChangeListener? = null


    // onHide runs before the view goes GONE, so subclasses still see the visible state.
    open fun hide()
    {
        onHide()
        this.visibility = View.GONE
        startAnimation(AnimationUtils.loadAnimation(context, AnimIds.base_slide_out_to_bottom))
    }

    fun show()
    {
        this.visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, AnimIds.base_slide_in_from_bottom))
    }

    // A null widget clears both fields.
    fun setWidget(widget: BatchWaterBaseWidget?)
    {
        this.mLdWidget = widget
        this.mLdElement = widget?.ldElement
        onWidgetChanged()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val contentView = getContentView()
        addView(contentView)
        // Deferred by 100 ms rather than run inside the constructor.
        ViewUtils.postDelayed(100) { refreshContent() }
    }

    abstract fun getContentView(): View
    abstract fun refreshContent()
    abstract fun onWidgetChanged()


    abstract fun getMenuType(): String
    abstract fun onHide()

    // Reported to the manager's height callback whenever this menu is switched to.
    open fun getMenuHeight(): Int
    {
        return 0
    }


    // Has no members; the manager registers itself here through addMenu.
    interface MenuHeightChangeListener
    {
    }

    companion object
    {
        private val DEFAULT_HEIGHT = ViewUtils.dp(120)
    }
}

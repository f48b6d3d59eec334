/*
 * Base for bottom menus that edit one LpWidget. setWidget stores the widget and its element bean,
 * then calls the subclass's refresh. show and hide toggle visibility and play a slide-in or
 * slide-out animation from the bottom.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import app.res4.AnimRes

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

abstract class BaseLpMenu(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var mLpWidget: LpWidget? = null
    var mElement: ElementBean? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // contentView is read during base construction, before subclass property initializers run,
        // so subclasses must supply it from a getter and not from a stored initializer.
        addView(contentView)
    }

    open fun hide() {
        visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(context, AnimRes.base_slide_out_to_bottom)
        startAnimation(animation)
    }

    fun show() {
        visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, AnimRes.base_slide_in_from_bottom)
        startAnimation(animation)
    }

    abstract val contentView: View

    abstract val menuType: String

    /**
     * A null widget also clears mElement, and refresh is still called, so refresh has to handle
     * null.
     */
    fun setWidget(widget: LpWidget?) {
        this.mLpWidget = widget
        this.mElement = widget?.elementBean
        refresh()
    }

    abstract fun refresh()

    companion object
}

/*
 * Base class for an editor menu panel that slides up from the bottom. The constructor makes it
 * full-width and wrap-content, then adds the subclass's content view. show and hide switch
 * visibility and play slide animations. setWidget stores the widget and its video element before
 * asking the subclass to refresh its content.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

abstract class BaseVideoMenu(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object

    var mVideoWidget: BaseVideoWidget? = null
    var mVideoElement: VideoElement? = null
    var mMenuHeightChangeListener: MenuHeightChangeListener? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // This runs inside the base constructor, so a subclass's getContentView executes before
        // that subclass's own property initializers and must not depend on them.
        addView(getContentView())
    }

    /**
     * The default height is 0. VideoMenuManager passes this value to its height callback whenever
     * it switches to this menu or this menu reports a height change.
     */
    open fun getMenuHeight():Int{
        return 0
    }

    abstract fun getContentView(): View
    abstract fun refreshContent()
    abstract fun onHide()

    /**
     * onHide runs first so the subclass can react before the view is set to GONE and the slide-out
     * animation starts.
     */
    open fun hide() {
        onHide()
        visibility = View.GONE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_out_to_bottom))
    }

    fun show() {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_in_from_bottom))
    }

    fun setWidget(widget: BaseVideoWidget?) {
        mVideoWidget = widget
        mVideoElement = mVideoWidget?.videoElement
        refreshContent()
    }

    abstract fun getMenuType():String

    interface MenuHeightChangeListener {
        fun onHeightChanged()
    }
}

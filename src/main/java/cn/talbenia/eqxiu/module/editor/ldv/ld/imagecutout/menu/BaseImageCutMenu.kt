/*
 * Abstract bottom-sliding menu panel. A subclass supplies the content view and a hide hook, and
 * showMenu/hideMenu toggle visibility while playing slide-in and slide-out animations. The init
 * block calls getContentView while the base class is being built, before any subclass property
 * initializers run, so implementations must not rely on their own fields there.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import res.R

abstract class BaseImageCutMenu(context: Context, attrs: AttributeSet) : FrameLayout(context,attrs) {

    var mMenuHeightChangeListener: MenuHeightChangeListener? = null

    abstract fun getContentView(): View
    abstract fun onHide()
    /**
     * Defaults to 0 unless a subclass overrides it.
     */
    open fun getMenuHeight():Int{
        return 0
    }
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(getContentView())
        isClickable = true
    }

    companion object

    interface MenuHeightChangeListener


    open fun hideMenu() {
        // onHide runs before the view is set to GONE and before the slide-out animation starts.
        onHide()
        visibility = View.GONE

        val outAnimation = AnimationUtils.loadAnimation(context, R.anim.base_slide_out_to_bottom)
        startAnimation(outAnimation)
    }

    open fun showMenu() {
        visibility = View.VISIBLE

        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.base_slide_in_from_bottom)
        startAnimation(inAnimation)
    }

}

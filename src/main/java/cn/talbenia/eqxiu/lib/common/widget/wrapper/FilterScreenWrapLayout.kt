/*
 * Builds a wrapping row of single-choice text tags from any list and keeps at most one of them
 * highlighted. setTags clears the layout and creates one TextView per item. Each tap first
 * unhighlights every TextView child, then highlights the tapped one and passes its index and item
 * to the caller's callback. selectFirstTag applies the same highlighting to the first TextView
 * child but does not run any callback. Highlight state lives only in each view's isSelected flag,
 * background and text colour.
 */
package cn.talbenia.eqxiu.lib.common.widget.wrapper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.config2.ColorRes
import app.config2.DrawableRes
import app.util.Logger
import app.util.ViewUtils
import java.util.ArrayList

open class FilterScreenWrapLayout : WrapLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private fun setTabWrapNoSelect(view: TextView) {
        view.isSelected = false
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
    }

    private fun setTabWrapSelected(view: TextView) {
        view.isSelected = true
        view.setBackgroundResource(DrawableRes.sample_filter_rounded_corners)
        view.setTextColor(ViewUtils.getColor(ColorRes.white))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.info("called......")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Clears every TextView before highlighting the first one, so at most one stays highlighted.
     * The caller's onItemSelected is not invoked here, so any selection the caller keeps is not
     * updated.
     */
    fun selectFirstTag() {
        for (index in 0 until childCount) {
            when (val view = getChildAt(index)) {
                is TextView -> setTabWrapNoSelect(view)
            }
        }
        for (index in 0 until childCount) {
            when (val view = getChildAt(index)) {
                is TextView -> {
                    setTabWrapSelected(view)
                    break
                }
            }
        }
    }

    /**
     * 设置tags
     */
    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: (Int, Any) -> Unit) {
        Logger.info("start call......")
        removeAllViews()
        for (index in mSceneCategories.indices) {
            // The !! throws NullPointerException when the list holds a null element, and the
            // item's string form becomes the label.
            val tagItem: Any = mSceneCategories[index]!!
            val view = TextView(context)
            view.text = "$tagItem"
            view.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
            view.gravity = Gravity.CENTER
            view.setPadding(ViewUtils.dp2px(9), ViewUtils.dp2px(2), ViewUtils.dp2px(9), ViewUtils.dp2px(2))
            view.setOnClickListener {
                for (index2 in 0 until childCount) {
                    when (val view = getChildAt(index2)) {
                        is TextView -> setTabWrapNoSelect(view)
                    }
                }
                // Here view is the tag being built, not the loop variable scoped to the when
                // above, so the tapped tag is highlighted after all others are cleared.
                setTabWrapSelected(view)
                onItemSelected.invoke(index, tagItem)
            }
            addView(view, index)
        }
    }
}

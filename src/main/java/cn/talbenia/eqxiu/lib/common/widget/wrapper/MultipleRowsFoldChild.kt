/*
 * Shows multi-choice attribute tags in a wrapping layout that can fold down to three rows. On the
 * first measure after the children are replaced, onMeasure records the full height and a three-row
 * height, and setOpenAndClose switches the layout height between these two values. setTags builds
 * fixed-size tags whose taps toggle their own highlight and report every toggle to the caller. For
 * more than nine tags it also adds an expand control at index 8 and a fold control at the end.
 * removeAllViews resets both recorded heights, so the next measure recaptures them.
 */
package cn.talbenia.eqxiu.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean

open class MultipleRowsFoldChild : WrapLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    // 存放展开状态的完整高度
    var backMeasuredHeight = -1
    // 存放收起状态的高度
    var shortHeight = -1

    open fun getmNumRows(): Int {
        return mNumRows
    }

    private fun setTabWrapNoSelect(view: TextView) {
        view.isSelected = false
        view.setBackgroundResource(DrawableRes.shape_rect_f5f6f9_r16_10alpha)
        view.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
    }

    private fun setTabWrapNoSelected(view: TextView) {
        view.isSelected = false
        view.setBackgroundResource(DrawableRes.shape_rect_f5f6f9_r16_10alpha)
        view.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
    }

    private fun setTabWrapSelected(view: TextView) {
        view.isSelected = true
        view.setBackgroundResource(DrawableRes.shape_rect_blue_r16_90alpha)
        view.setTextColor(ViewUtils.getColor(ColorRes.main_color))
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The value -1 means not yet measured. Only the first measure after removeAllViews is
        // kept, so later measures while folded do not overwrite the full height with the short
        // one.
        if (backMeasuredHeight == -1) {
            backMeasuredHeight = measuredHeight
        }
        if (shortHeight == -1) {
            // Uses the first TextView's height for every row and adds only the top padding. For
            // example, with 60px tags, paddingTop 10 and mVerticalSpacing 24, the result is 60*3 +
            // 10 + 24*2 = 238.
            for (index in 0 until childCount) {
                when (val view = getChildAt(index)) {
                    is TextView -> {
                        // 收起状态固定展示3行
                        shortHeight = view.measuredHeight * 3 + paddingTop + mVerticalSpacing * 2
                        break
                    }
                }
            }
        }

    }

    override fun removeAllViews() {
        super.removeAllViews()
        backMeasuredHeight = -1
        shortHeight = -1
    }

    open fun resetSelect() {
        for (index in 0 until childCount) {
            when (val view = getChildAt(index)) {
                is TextView -> setTabWrapNoSelect(view)
            }
        }
    }

    /**
     * Goes through performClick, so the tap listener runs and the callback fires. If that tag is
     * already selected, it becomes unselected.
     */
    fun selectFirstTag() {
        for (index in 0 until childCount) {
            when (val view = getChildAt(index)) {
                is TextView -> {
                    view.performClick()
                    break
                }
            }
        }
    }

    var open = false

    /**
     * 设置展开或隐藏
     */
    fun setOpenAndClose(isOpen: Boolean) {
        // Requires layoutParams to be set already. If no measure has run since the last reset, the
        // stored height is still -1, which as a layout height means MATCH_PARENT.
        open = isOpen
        when (isOpen) {
            false -> {
                layoutParams.height = shortHeight
                setLayoutParams(layoutParams)
            }
            true -> {
                layoutParams.height = backMeasuredHeight
                setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * 设置tags
     */
    open fun setTags(mSceneCategories: List<CatFilterBean.CatAttChildrenBean>, onItemSelected: (Int, Any, Int) -> Unit, position: Int) {
        Logger.info("start call......")
        removeAllViews()
        mSceneCategories.forEachIndexed { index, bean ->
            val view = TextView(context).apply {
                width = ViewUtils.dp2px(82)
                height = ViewUtils.dp2px(30)
                // Names of six or more characters are cut to their first five plus an ellipsis, so
                // "ABCDEFG" becomes "ABCDE...".
                if (!StringUtils.isEmpty(bean.attr_name) && bean.attr_name!!.length >= 6) {
                    text = bean.attr_name!!.substring(0, 5) + "..."
                } else {
                    text = bean.attr_name
                }
                setBackgroundResource(DrawableRes.shape_rect_f5f6f9_r16_10alpha)
                setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
                gravity = Gravity.CENTER
                textSize = 13f
                setOnClickListener {
                    // Both branches report the tap, so the callback receives selects and unselects
                    // alike and must toggle its own state. The position argument is passed through
                    // unchanged.
                    if (!isSelected) {
                        setTabWrapSelected(this)
                        onItemSelected.invoke(index, bean, position)
                    } else {
                        setTabWrapNoSelected(this)
                        onItemSelected.invoke(index, bean, position)
                    }
                }
                addView(this)
            }
        }
        // The expand control sits at index 8, after the first eight tags, and the fold control is
        // appended last. A tap on expand restores the full height and removes index 8, while a tap
        // on fold sets the short height and inserts a fresh expand control at index 8.
        if (mSceneCategories.size > 9) {
            val foldView = ViewUtils.inflate(LayoutIds.item_filter_cat_folder).apply {
                this.setOnClickListener {
                    setOpenAndClose(false)
                    val retractView = ViewUtils.inflate(LayoutIds.item_filter_cat_retract).apply {
                        this.setOnClickListener {
                            setOpenAndClose(true)
                            removeViewAt(8)
                        }
                    }
                    this@MultipleRowsFoldChild.addView(retractView, 8)
                }
            }
            val retractView = ViewUtils.inflate(LayoutIds.item_filter_cat_retract).apply {
                this.setOnClickListener {
                    setOpenAndClose(true)
                    removeViewAt(8)
                }
            }
            this@MultipleRowsFoldChild.addView(retractView, 8)
            this.addView(foldView)
            // Folds after a 200 ms delay, which leaves time for the measure that fills both
            // heights.
            ViewUtils.postDelayed(200L) {
                setOpenAndClose(false)
            }
        }
        Logger.info("end call......")
    }
}

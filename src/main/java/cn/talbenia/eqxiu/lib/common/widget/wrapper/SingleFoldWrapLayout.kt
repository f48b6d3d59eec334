/*
 * Shows a set of selectable category or text tags with an arrow that folds the view between its
 * full wrapped height and a one-row height. The arrow ImageView is re-added as a child before any
 * tags, and tags are inserted by index, so they land before it and it stays the last child.
 * onMeasure lets the WrapLayout superclass fill the row tables, caches the full and folded
 * heights, and shows the arrow only when the tags wrap. onLayout places children from those tables
 * and hides the arrow when it alone spilled onto a second row. After tags are set, a delayed check
 * folds the view if it wraps.
 */
package cn.talbenia.eqxiu.lib.common.widget.wrapper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import kotlin.math.roundToInt
import app.config2.ColorRes
import app.config2.DrawableRes
import app.util.Logger
import app.util.ViewUtils

/**
 * 单行折叠
 *
 */
open class SingleFoldWrapLayout : WrapLayout {

    /**
     * Expanded height, the view's first measured height after a reset; -1 means not yet captured.
     */
    var backMeasuredHeight = -1
    /**
     * Folded height, the first child's height plus top padding; -1 means not yet captured.
     */
    var shortHeight = -1
    /**
     * True while expanded; removeAllViews sets it back to true.
     */
    var open = true

    val toggleView: ImageView = ImageView(context).also { view ->
        view.setImageResource(DrawableRes.ic_pic_up_arrow)
        // Each click flips open and applies the matching arrow and height; reassigning
        // layoutParams makes the parent lay the view out again at the new height.
        view.setOnClickListener {
            open = !open
            layoutParams.apply {
                if (!open) {
                    view.setImageResource(DrawableRes.ic_pic_down_arrow)
                    height = shortHeight
                    layoutParams = layoutParams
                } else {
                    view.setImageResource(DrawableRes.ic_pic_up_arrow)
                    height = backMeasuredHeight
                    layoutParams = layoutParams
                }
            }

        }
    }
    val toggleViewLayoutParams = WrapLayout.LayoutParams(ViewUtils.dip2px(36), ViewUtils.dip2px(20))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Adds the arrow as the first child right after construction.
     */
    init {
        addView(toggleView, toggleViewLayoutParams)
    }

    open fun getTagView(i: Int): View? = getChildAt(i)

    private fun initMaxAndMinHeight() {
        if (backMeasuredHeight == -1) {
            // This is captured while layoutParams.height is still WRAP_CONTENT after
            // removeAllViews, so it records the height of all rows, not the folded one.
            backMeasuredHeight = measuredHeight
        }
        if (shortHeight == -1) {
            getTagView(0)?.apply {
                // A 24 px tag with 6 px top padding gives a 30 px folded height. With no tags, the
                // first child is the arrow, so the arrow's height is used.
                shortHeight = this.measuredHeight * 1 + paddingTop
            }
        }
    }

    /**
     * 选中状态
     *
     * @param view 标签View
     */
    private fun setTabWrapSelected(view: TextView) {
        with(view) {
            isSelected = true
            setBackgroundResource(DrawableRes.sample_filter_rounded_corners)
            setTextColor(ViewUtils.getColor(ColorRes.white))
        }
    }

    /**
     * 未选中状态
     *
     * @param view 标签View
     */
    private fun setTabWrapNoSelect(view: TextView) {
        with(view) {
            isSelected = false
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Logger.logStart()
        //获取第一个子View的左边距
        val left = Compat.getPaddingStart(this)
        //获取第一个子View的上边距
        val top = paddingTop
        // Starting one spacing before the padding puts the first child exactly at the padding once
        // layoutChildView adds the spacing back.
        var xPos = left - mHorizontalSpacing
        var yPos = top - mVerticalSpacing

        var prevRowIndex = 0

        val mRowCount = mNumRows
        for (i in 0 until mRowCount) {
            val columnCount = mNumColumns[i]
            val itemHeight = mChildMaxWidth[i]
            xPos = left - mHorizontalSpacing
            for (j in 0 until columnCount) {
                // Row i covers the child indices that follow the summed column counts of the
                // earlier rows.
                val v = getChildAt(prevRowIndex + j) ?: continue
                if (v.visibility != View.GONE) {
                    xPos = layoutChildView(v, xPos, mGravity, itemHeight, yPos)
                }
            }
            prevRowIndex += columnCount
            yPos += itemHeight + mVerticalSpacing
        }
        //小于一行就隐藏展开按钮
        judgeToggleShowHide()
    }

    /**
     * 第二行只剩展开按钮时隐藏展开按钮
     */
    private fun judgeToggleShowHide() {
        // When the tags fill row one exactly and only the arrow spilled onto row two, folding
        // would hide no tags, so the arrow is hidden. For example, 5 tags and 5 columns in row one
        // give childCount - 1 == 5. onMeasure makes it visible again on the next pass.
        if (mNumRows == 2) {
            mNumColumns.get(0)?.let {
                val maxColumnNum = it
                val childCount = childCount - 1
                if (childCount == maxColumnNum) {
                    toggleView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 定位View
     *
     * @param v 子View
     * @param xPos 该行子View距离父容器在x轴的偏移量
     * @param gravity flow_layout_gravity
     * @param maxHeightInCurrRow 每一行最大的高度
     * @param currYPos 该行距离父容器在y轴的偏移量
     * @return 下一个子View在x轴的偏移量
     */
    private fun layoutChildView(v: View, xPos: Int, gravity: Int, maxHeightInCurrRow: Int, currYPos: Int): Int {
        val childWidth = v.measuredWidth
        val childHeight = v.measuredHeight
        var curXPos = xPos + mHorizontalSpacing
        var curYPos = currYPos + mVerticalSpacing
        //v的LayoutParams参数
        val lp = v.layoutParams as WrapLayout.LayoutParams
        //如果我们设置了FlowLayout_Layout_layout_gravity
        //我们就使用子View自己设置的Gravity
        //如果没有则使用默认Gravity
        when (lp.gravity) {
            0 -> {
            }
            // Gravity 1 centres the child: a row of 40 and a child of 30 give an offset of 5.
            // Gravity 2 aligns to the bottom, 0 keeps the top, and other values fall back to
            // mGravity.
            1 -> curYPos += ((maxHeightInCurrRow - childHeight) * 0.5f).roundToInt()
            2 -> curYPos += maxHeightInCurrRow - childHeight
            else -> curYPos += when (gravity) {
                0 -> 0
                1 -> ((maxHeightInCurrRow - childHeight) * 0.5f).roundToInt()
                2 -> maxHeightInCurrRow - childHeight
                else -> 0
            }
        }
        // The arrow, being an ImageView, is pinned to the top-right corner whatever row it falls
        // in, and it does not advance x.
        if (v is ImageView) {
            v.layout(width - childWidth, 0, width, childHeight)
        } else {
            v.layout(curXPos, curYPos, curXPos + childWidth, curYPos + childHeight)
            curXPos += childWidth
        }
        return curXPos
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initMaxAndMinHeight()
        // The arrow shows only when the tags span more than one row.
        if (mNumRows > 1) {
            toggleView.visibility = View.VISIBLE
        } else {
            toggleView.visibility = View.GONE
        }
    }

    /**
     * 设置分类标签,点击时回调分类id
     *
     * @param mSceneCategories 分类列表
     * @param onItemSelected 点击分类时的回调
     */
    open fun setCategoryTags(mSceneCategories: ArrayList<MallCategoryBean>, onItemSelected: (Long) -> Unit) {
        Logger.info("start call......")
        removeAllViews()
        mSceneCategories.forEachIndexed { index, item ->
            TextView(context).apply {
                text = item.name
                // The id is kept in the view's tag and parsed back as a Long on click.
                tag = item.id
                setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
                gravity = Gravity.CENTER
                setPadding(ViewUtils.dip2px(9), ViewUtils.dip2px(2), ViewUtils.dip2px(9), ViewUtils.dip2px(2))
                setOnClickListener {
                    // Clears the selected style from every TextView child before selecting this
                    // one, so at most one tag looks selected.
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        if (childAt is TextView) {
                            setTabWrapNoSelect(childAt)
                        }
                    }
                    setTabWrapSelected(this)
                    onItemSelected(this.tag.toString().toLong())
                }
                addView(this, index)
            }
        }
        // After 200 ms, if the tags wrap and the view is still expanded, clicking the arrow folds
        // it to shortHeight.
        ViewUtils.postDelayed(200L) {
            if (mNumRows > 1 && open) {
                toggleView.performClick()
            }
        }
        Logger.info("end call......")
    }

    /**
     * 设置文字标签
     *
     * @param mSceneCategories 标签列表
     * @param onItemSelected 点击标签时的回调
     */
    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: (Int, Any) -> Unit) {
        Logger.info("start call......")
        removeAllViews()
        mSceneCategories.forEachIndexed { index, item ->
            val v = TextView(context)
            v.text = item.toString()
            v.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
            v.gravity = Gravity.CENTER
            v.setPadding(ViewUtils.dip2px(9), ViewUtils.dip2px(2), ViewUtils.dip2px(9), ViewUtils.dip2px(2))
            // Same single-selection rule as setCategoryTags, but the callback gets the position
            // and the original item.
            v.setOnClickListener {
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    if (childAt is TextView) {
                        setTabWrapNoSelect(childAt)
                    }
                }
                setTabWrapSelected(v)
                onItemSelected(index, item)
            }
            addView(v, index)
        }
        ViewUtils.postDelayed(200L) {
            if (mNumRows > 1 && open) {
                toggleView.performClick()
            }
        }
        Logger.info("end call......")
    }

    /**
     * Fires the first tag's click handler, which selects it and invokes the callback. With no
     * tags, the only child is the arrow, which is not a TextView, so nothing happens.
     */
    fun selectFirstTag() {
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is TextView) {
                childAt.performClick()
                break
            }
        }
    }

    /**
     * Folds directly instead of toggling, and does nothing when already folded.
     */
    fun closeExpand() {
        if (open) {
            open = false
            toggleView.setImageResource(DrawableRes.ic_pic_down_arrow)
            layoutParams.apply {
                height = shortHeight
                layoutParams = layoutParams
            }
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Keeps the arrow as a child after every clear, so the tags added next are inserted before
        // it.
        addView(toggleView, toggleViewLayoutParams)
        // Resetting the cached heights and returning to WRAP_CONTENT lets the next measure capture
        // fresh heights for the new tags.
        backMeasuredHeight = -1
        shortHeight = -1
        open = true
        toggleView.setImageResource(DrawableRes.ic_pic_up_arrow)
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }
}

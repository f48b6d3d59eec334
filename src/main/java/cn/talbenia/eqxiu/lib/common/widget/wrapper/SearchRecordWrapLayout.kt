/*
 * Lays out tag TextViews in the rows that the WrapLayout superclass computes while measuring, and
 * caps its own height at one tag row or two. onMeasure lets the superclass fill mNumRows,
 * mNumColumns and mChildMaxWidth, caches the one-row and two-row heights from the first child,
 * then writes the chosen height into layoutParams. onLayout walks the same row tables to place
 * each child. setTags rebuilds all children, marks each one selected, and applies the height rule
 * again after a 200 ms delay.
 */
package cn.talbenia.eqxiu.lib.common.widget.wrapper

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.roundToInt
import app.config2.ColorRes
import app.config2.DrawableRes
import app.util.Logger
import app.util.ViewUtils

/**
 * FlowLayout 流式布局
 * Automatically place children in to a flow layout
 *
 */
open class SearchRecordWrapLayout : WrapLayout {

    /**
     * Two-row height cap, the first child's height * 2 + verticalSpacing; -1 means not yet
     * computed. A 40 px tag with 8 px spacing gives 88.
     */
    var backMeasuredHeight = -1
    /**
     * One-row height, the first child's measured height; -1 means not yet computed.
     */
    var shortHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    open fun getTagView(i: Int): View? = getChildAt(i)

    private fun initMaxAndMinHeight() {
        // Each height is filled only while it is still -1, so the first measured child fixes both;
        // nothing in this class resets them, and with no children both stay -1.
        if (backMeasuredHeight == -1) {
            getTagView(0)?.apply {
                backMeasuredHeight = this.measuredHeight * 2 + verticalSpacing
            }
        }
        if (shortHeight == -1) {
            getTagView(0)?.apply {
                shortHeight = this.measuredHeight
            }
        }
    }

    private fun setTabWrapSelected(view: TextView) {
        with(view) {
            isSelected = true
            setBackgroundResource(DrawableRes.shape_bg_white_r16)
            setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666))
        }
    }

    private fun setTabWrapNoSelect(view: TextView) {
        with(view) {
            isSelected = false
            setBackgroundColor(DrawableRes.shape_bg_white_r16)
            setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Logger.logStart()
        //获取第一个子View的左边距
        val left = Compat.getPaddingStart(this)
        //获取第一个子View的上边距
        val top = paddingTop
        // Starting one spacing before the padding puts the first child exactly at the padding,
        // because layoutChildView adds the spacing back: paddingStart 10 and spacing 8 give xPos
        // 2, then the child at 10.
        var xPos = left - mHorizontalSpacing
        var yPos = top - mVerticalSpacing

        var prevRowIndex = 0

        val mRowCount = mNumRows
        for (i in 0 until mRowCount) {
            val columnCount = mNumColumns[i]
            // The per-row value from mChildMaxWidth is used here as the row height for vertical
            // alignment.
            val itemHeight = mChildMaxWidth[i]
            xPos = left - mHorizontalSpacing
            for (j in 0 until columnCount) {
                // Children are taken in order, so row i covers the indices that follow the summed
                // column counts of the earlier rows.
                val v = getChildAt(prevRowIndex + j) ?: continue
                if (v.visibility != View.GONE) {
                    xPos = layoutChildView(v, xPos, mGravity, itemHeight, yPos)
                }
            }
            prevRowIndex += columnCount
            yPos += itemHeight + mVerticalSpacing
        }
        Logger.logEnd()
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
            // Per-child gravity 1 centres the child in the row: a row of 40 and a child of 30 give
            // an offset of 5. Gravity 2 aligns to the bottom, 0 keeps the top, and any other value
            // defers to the layout-wide mGravity.
            1 -> curYPos += ((maxHeightInCurrRow - childHeight) * 0.5f).roundToInt()
            2 -> curYPos += maxHeightInCurrRow - childHeight
            else -> curYPos += when (gravity) {
                0 -> 0
                1 -> ((maxHeightInCurrRow - childHeight) * 0.5f).roundToInt()
                2 -> maxHeightInCurrRow - childHeight
                else -> 0
            }
        }
        // ImageView children are pinned to the top-right corner and do not advance x, so they
        // never push later tags along the row.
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
        // Reassigning layoutParams makes the parent lay this view out again with the capped
        // height: two rows when tags wrap, one row otherwise.
        if (mNumRows > 1) {
            layoutParams.height = backMeasuredHeight
            layoutParams = layoutParams
        } else {
            layoutParams.height = shortHeight
            layoutParams = layoutParams
        }
    }

    /**
     * 使用当前Selected状态
     *
     * @param mSceneCategories 标签列表
     * @param onItemSelected 点击标签时的回调
     */
    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: (Int, Any) -> Unit) {
        removeAllViews()
        mSceneCategories.forEachIndexed { index, item ->
            val v = TextView(context)
            v.text = item.toString()
            v.maxEms = 8 //操做最多8个字,截断
            v.isSingleLine = true
            v.textSize = 14f
            v.ellipsize = TextUtils.TruncateAt.END
            v.setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666))
            v.gravity = Gravity.CENTER
            v.setPadding(ViewUtils.dip2px(12), ViewUtils.dip2px(6), ViewUtils.dip2px(12), ViewUtils.dip2px(6))
            // Every new tag starts in the selected style.
            setTabWrapSelected(v)
            v.setOnClickListener {
                onItemSelected(index, item)
            }
            addView(v, index)
        }
        // With no tags, a row count of 0 makes onLayout place nothing.
        if (mSceneCategories.isEmpty()) {
            mNumRows = 0
            postInvalidate()
        }
        // After 200 ms, applies the same cap as onMeasure, using mNumRows as it stands at that
        // moment.
        ViewUtils.postDelayed(200L) {
            if (mNumRows > 1) {
                layoutParams.height = backMeasuredHeight
                layoutParams = layoutParams
            } else {
                layoutParams.height = shortHeight
                layoutParams = layoutParams
            }
        }
    }

    /**
     * Clicking the first TextView child fires its listener, so the setTags callback receives index
     * 0 and the first item.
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
}

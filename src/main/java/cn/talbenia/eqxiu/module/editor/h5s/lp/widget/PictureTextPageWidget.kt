/*
 * Builds a picture-and-text block as a RelativeLayout. layoutElements turns each text or image
 * ElementBean into a child view, then sets each child's height and top and bottom margins from one
 * of eight numbered style layouts and from whether the block starts with a title. The tallest
 * image height, scaled by the layout content scale, sets the body text height and how far rows
 * below the image row are pushed down. Down, up and cancel touch events go into a GestureDetector
 * built with GestureListener(this), while findWidgetAt, clearSelection and updateSelectionState
 * let callers locate, clear and redraw the selected child. layoutElements must run before lookup
 * or selection finds anything, because it fills widgetsList and adds the child views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.page.LayoutConfig
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpGroupListener
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.PictureTextStyleBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.BaseElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupTextView
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.PictureTextElementView

/**
 * 图文混合
 */
class PictureTextPageWidget : RelativeLayout {

    /**
     * Children created by the last layoutElements call, in element order; clearSelection and
     * updateSelectionState walk this list, not the view hierarchy.
     */
    var widgetsList: ArrayList<BaseElementView> = ArrayList()
    /**
     * The element list passed to layoutElements; style 7 rescans it to find the right-most image
     * and text columns.
     */
    var lpElements: ArrayList<ElementBean>? = null
    private var groupIndex = 0
    /**
     * Vertical spacing of 10dp above the first row and below the last positioned child, applied as
     * child margins rather than as view padding.
     */
    private var topPadding = ViewUtils.dip2px(10)
    private var bottomPadding = ViewUtils.dip2px(10)
    /**
     * Height given to the title text; layoutElements resets it to 46dp when there is a title and
     * to 0 when there is none.
     */
    var topTitleHeight = ViewUtils.dip2px(46)
    var selectedWidget: BaseElementView? = null
    var lpWidgetHandleListener: LpGroupListener? = null
    /**
     * Created in a property initializer, which runs after the superclass constructor, so the
     * view's context is already available here.
     */
    var gestureDetector = GestureDetector(context,
            GestureListener(this))
    /**
     * Largest raw css height among image elements, before scaling; reset to 0 at the start of each
     * layoutElements call.
     */
    var maxImgHeight = 0
    /**
     * After layoutElements, both this and maxTextHeight hold maxImgHeight times the content scale;
     * maxTextHeight sizes body text, and this value offsets rows placed below images.
     */
    var actualImageHeight = 0
    var maxTextHeight = 0
    /**
     * Smallest css top plus parentTop over all elements; a text element at exactly this value is
     * treated as the title.
     */
    private var minElementTop = 0
    /**
     * Style passed to the last layoutElements call; its type picks the placement branch.
     */
    var curreStyleBean: PictureTextStyleBean? = null
    var currentFormatStyle: PictureTextStyleBean? = null

    /**
     * Used when inflating from XML; unlike the three-argument constructor it does not make the
     * view focusable. setWillNotDraw(false) lets this ViewGroup run onDraw, which a ViewGroup
     * skips by default.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Focusable in touch mode as well, so the block can hold focus that clearSelection later
        // clears.
        isFocusable = true
        isFocusableInTouchMode = true
        setWillNotDraw(false)
    }

    /**
     * Rebuilds the block from scratch: clears earlier children and state, finds the tallest image
     * and the top-most element in one pass, then sizes, places and adds each created child.
     * elements must be non-empty, because the first one seeds minElementTop, and every element's
     * css must be non-null.
     */
    fun layoutElements(elements: ArrayList<ElementBean>, groupIndex: Int, hasTitle: Boolean, curreStyleBean: PictureTextStyleBean) {
        this.curreStyleBean = curreStyleBean
        lpElements = elements
        this.groupIndex = groupIndex
        widgetsList.clear()
        maxImgHeight = 0
        // Removing the old views first keeps repeated calls from stacking stale children under the
        // new ones.
        removeAllViews()
        // Seeded from the first element and lowered in the loop below; an empty list throws here.
        minElementTop = elements[0].css!!.top + elements[0].css!!.parentTop
        val groupElementBean = GroupElementBean()
        groupElementBean.elementBeans = elements
        // The group's css left, scaled to screen pixels, becomes the block's left padding at the
        // end, which shifts every child right by that amount.
        val paddingLeft = (LayoutConfig.INSTANCE.contentScale * groupElementBean.css!!.left).toInt()
        for (it in lpElements!!) {
            if (it != null) {
                // Only images count toward maxImgHeight; for example, image heights 200 and 300
                // give 300.
                if (it.type == LpWidgetType.TYPE_IMAGE.value) {
                    if (it.css!!.height > maxImgHeight) {
                        maxImgHeight = it.css!!.height
                    }
                }
                // Every element counts toward minElementTop, images included, so if an image is
                // top-most no text matches the title test below.
                val minCssTop = it.css!!.top + it.css!!.parentTop
                if (minCssTop < minElementTop) {
                    minElementTop = minCssTop
                }
                // createWidget returns null for types other than text and image; such elements get
                // no view but have already affected minElementTop.
                val widget = createWidget(it, groupIndex)
                if (widget != null) {
                    widgetsList.add(widget)
                }
            }
        }
        // Body text height follows the tallest image so text and image rows line up: maxImgHeight
        // 300 at content scale 1.5 gives 450.
        maxTextHeight = (maxImgHeight * LayoutConfig.INSTANCE.contentScale).toInt()
        actualImageHeight = maxTextHeight
        topTitleHeight = if (hasTitle) ViewUtils.dip2px(46) else 0
        // Each widget is sized first, then given margins by style type, then added. The casts
        // require every widget to already carry RelativeLayout.LayoutParams.
        for (widget in widgetsList) {
            if (widget is GroupTextView) {
                if (hasTitle) {
                    // Title rule: a text whose top equals minElementTop gets the title height and
                    // only topPadding as its top margin. If several texts share that top, each of
                    // them is treated as a title.
                    if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop == minElementTop) {
                        val params = widget.layoutParams as LayoutParams
                        params.height = topTitleHeight
                        params.topMargin = topPadding
                        widget.layoutParams = params
                    } else {
                        // Non-title text takes maxTextHeight so it matches the height of the image
                        // row.
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.height = maxTextHeight
                            widget.layoutParams = params
                        }
                    }
                } else {
                    if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                        val params = widget.layoutParams as LayoutParams
                        params.height = maxTextHeight
                        widget.layoutParams = params
                    }
                }
            }
            // Styles 1 to 8 place children vertically. With a title, content starts at topPadding
            // + title + 10dp, which is 66dp with the defaults; without one it starts at
            // topPadding. A type outside 1 to 8 leaves the margins unchanged.
            when (curreStyleBean.type) {
                // Body text and images share one row starting at the content top, and images also
                // get the bottom padding. With a title, the strict > test skips the title text,
                // which keeps the margins set above.
                1 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Same placement as style 1.
                2 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Image row first, with body text below it at top + actualImageHeight + 10dp. For
                // example, with a title at density 1: 66 + 450 + 10 = 526px. Here the text carries
                // the bottom padding.
                3 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top + (actualImageHeight + ViewUtils.dip2px(10))
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding + (actualImageHeight + ViewUtils.dip2px(10))
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Text row first, with the image below it at top + maxTextHeight + 10dp; the image
                // carries the bottom padding.
                4 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        val top2 = top + maxTextHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top2
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding + (maxTextHeight + ViewUtils.dip2px(10))
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Only images are positioned; text keeps the margins it was created with or got
                // from the title rule above.
                5 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Gives the same result as style 3, but tests for images first.
                6 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top + (actualImageHeight + ViewUtils.dip2px(10))
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding + (actualImageHeight + ViewUtils.dip2px(10))
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Two-column style: the right-most image and the right-most text decide which
                // children stay in the first row and which move to the row below.
                7 -> {
                    var maxImageTop = 0
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        val maxImgHeight2 = maxTextHeight
                        val imgHeight = actualImageHeight
                        var maxImageLeft = 0
                        var maxTextLeft = 0
                        // Recomputed for every widget, with the same result each time. It takes
                        // the largest css left per type, starting from 0, so when all images sit
                        // at left 0 they all match maxImageLeft and all move to the lower row.
                        lpElements?.let { list ->
                            list.forEach {
                                if (it.type == LpWidgetType.TYPE_IMAGE.value && it.css!!.left > maxImageLeft) {
                                    maxImageLeft = it.css!!.left
                                } else if (it.type == LpWidgetType.TYPE_TEXT.value && it.css!!.left > maxTextLeft) {
                                    maxTextLeft = it.css!!.left
                                }
                            }
                        }
                        // Top of the text placed below the image column
                        val belowImageTop = top + imgHeight + ViewUtils.dip2px(20)
                        var maxImageTop2 = belowImageTop
                        // maxTextHeight and actualImageHeight hold the same value, so this equals
                        // belowImageTop and the >= test keeps textBottomTop.
                        val textBottomTop = top + maxImgHeight2 + ViewUtils.dip2px(20)
                        if (textBottomTop >= maxImageTop2) {
                            maxImageTop2 = textBottomTop
                        }
                        maxImageTop = maxImageTop2
                        // The right-most image goes to the lower row and the other images start at
                        // the content top. The right-most body text sits beside the images at the
                        // top, and other body text goes below the images with the bottom padding.
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value && widget.elementBean!!.css!!.left == maxImageLeft) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = maxImageTop
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value && widget.elementBean!!.css!!.left != maxImageLeft) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.left == maxTextLeft && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.left != maxTextLeft && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = belowImageTop
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        // Without a title the same plan starts at topPadding, but the right-most
                        // text test has no minElementTop check, so a top-most text in that column
                        // is also placed at the top.
                        val top = topPadding
                        val maxImgHeight2 = maxTextHeight
                        val imgHeight = actualImageHeight
                        var maxImageLeft = 0
                        var maxTextLeft = 0
                        lpElements?.let { list ->
                            list.forEach {
                                if (it.type == LpWidgetType.TYPE_IMAGE.value && it.css!!.left > maxImageLeft) {
                                    maxImageLeft = it.css!!.left
                                } else if (it.type == LpWidgetType.TYPE_TEXT.value && it.css!!.left > maxTextLeft) {
                                    maxTextLeft = it.css!!.left
                                }
                            }
                        }
                        var top2 = imgHeight + top
                        top2 += ViewUtils.dip2px(20)
                        val top3 = maxImgHeight2 + top + ViewUtils.dip2px(20)
                        // Takes the larger of the two lower-row offsets; they are equal here for
                        // the same reason as in the titled branch.
                        val imageBottomTop = if (top3 >= top2) {
                            top3
                        } else {
                            top2
                        }
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value && widget.elementBean!!.css!!.left == maxImageLeft) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = imageBottomTop
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value && widget.elementBean!!.css!!.left != maxImageLeft) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.left == maxTextLeft) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            widget.layoutParams = params
                        } else if (widget.elementBean?.type == LpWidgetType.TYPE_TEXT.value && widget.elementBean!!.css!!.left != maxTextLeft && widget.elementBean!!.css!!.top + widget.elementBean!!.css!!.parentTop > minElementTop) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top2
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
                // Same as style 5: only images are positioned.
                8 -> {
                    if (hasTitle) {
                        val top = topPadding + topTitleHeight + ViewUtils.dip2px(10)
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = top
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    } else {
                        if (widget.elementBean?.type == LpWidgetType.TYPE_IMAGE.value) {
                            val params = widget.layoutParams as LayoutParams
                            params.topMargin = topPadding
                            params.bottomMargin = bottomPadding
                            widget.layoutParams = params
                        }
                    }
                }
            }
            // Added after its params are set, in element order, so later elements draw above
            // earlier ones and are found first by findChildAt.
            addView(widget)
        }
        // Only the left padding is kept; top, right and bottom padding are reset to 0.
        setPadding(paddingLeft, 0, 0, 0)
    }

    /**
     * Maps element type to view class; any other type yields null, and layoutElements skips it.
     */
    private fun createWidget(elementBean: ElementBean, groupIndex: Int): BaseElementView? {
        var baseWidgetView: BaseElementView? = null
        when (elementBean.type) {
            LpWidgetType.TYPE_TEXT.value -> {
                baseWidgetView = GroupTextView(context, elementBean, groupIndex)
            }
            LpWidgetType.TYPE_IMAGE.value -> {
                baseWidgetView = PictureTextElementView(context, elementBean, groupIndex)
            }
        }
        return baseWidgetView
    }

    /**
     * 触摸点是否在元素内
     */
    private fun isPointInside(event: MotionEvent, widget: BaseElementView): Boolean {
        // Compares against the child's bounds in this layout's coordinates, which are the
        // coordinates of events delivered to this view. A point exactly on an edge counts as
        // outside.
        val tl = event.x > widget.left && event.x < widget.right
        val tw = event.y > widget.top && event.y < widget.bottom
        return tl && tw
    }

    /**
     * 得到触摸点所在元素
     */
    private fun findChildAt(event: MotionEvent): BaseElementView? {
        // Walks from the last-added child down, so the child drawn on top is found first. Returns
        // null when no BaseElementView contains the point.
        for (i in childCount - 1 downTo 0) {
            val childAt = getChildAt(i)
            if (childAt is BaseElementView) {
                if (isPointInside(event, childAt)) {
                    return childAt
                }
            }
        }
        return null
    }

    /**
     * 清除选择
     */
    fun clearSelection() {
        // Clears the selected flag on every created widget, drops the selection reference and
        // gives up focus.
        for (widget in widgetsList) {
            widget.isSelected = false
        }
        selectedWidget = null
        clearFocus()
    }

    /**
     * Down, up and cancel are fed to the gesture detector before normal dispatch, so the detector
     * sees them even when a child consumes them. The return value is always the superclass result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchEvent(ev)
                }
                MotionEvent.ACTION_UP -> {
                    onTouchEvent(ev)
                }
                MotionEvent.ACTION_CANCEL -> {
                    onTouchEvent(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 更新选择状态
     */
    fun updateSelectionState() {
        // Image widgets show a stroke that mirrors their own isSelected flag, and every other
        // widget is deselected. After that, selectedWidget is marked: with a stroke if it is an
        // image, with isSelected otherwise.
        for (widget in widgetsList) {
            if (widget is PictureTextElementView) {
                widget.setStrokeIsVisible(widget.isSelected())
            } else {
                widget.isSelected = false
            }
        }
        if (selectedWidget is PictureTextElementView) {
            (selectedWidget as PictureTextElementView).setStrokeIsVisible(true)
        } else {
            selectedWidget?.isSelected = true
        }
    }

    /**
     * 触摸点对应元素
     */
    internal fun findWidgetAt(event: MotionEvent): BaseElementView? {
        // Exposes findChildAt to the rest of the module.
        return findChildAt(event)
    }

    /**
     * All touch handling on this view goes through the gesture detector, and its result is
     * returned as the consumed flag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}

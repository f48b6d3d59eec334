/*
 * An abstract editor widget that wraps a subclass-supplied content view in a frame with a
 * selection outline and edit handles, sizing and placing that frame from the element's CSS values
 * multiplied by the editor scale. The constructor inflates the shared root layout, adds the
 * content view, then applies the CSS and the data; setElement and the edit helpers repeat that
 * path after changing the element. setWidgetLayoutParams fills the size and offset fields,
 * updateFrameLayout derives the right and bottom edges and the frame margins, and showHandles
 * reads those fields to place the copy, drag and rotate handles, so layout has to run before
 * handles are placed. Focus changes show or hide the handles, and drawChild rotates drawing around
 * the widget center by the angle parsed from the CSS transform.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.BorderRadius
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorListener
import app.editor.element.LdElementFactory
import app.editor.EditorState
import res.R
import app.util.ViewUtils
import kotlin.math.min

/**
 * Subclasses supply getContentView and setViewData, and both are called from this init block, so
 * they run before the subclass's own property initializers and must not rely on them.
 */
abstract class LdBaseWidget constructor(
    context: Context,
    ldElement: LdElement?
    ) :
    RelativeLayout(context) {
    /**
     * Outer frame size in view pixels: scaled content size plus the padding and the handle margin
     * on both sides.
     */
    var mWidgetWidth = 0
    var mWidgetHeight = 0
    /**
     * Outer frame origin, shifted out from the CSS position by the handle margin and the selection
     * outline width; mRight and mBottom change only in updateFrameLayout.
     */
    var mLeft: Int = 0
    var mTop: Int = 0
    var mRight: Int = 0
    var mBottom: Int = 0

    /**
     * widget手柄监听器，将手柄的点击传递给编辑器
     */
    var ldWidgetHandleListener: LdEditorListener? = null

    /**
     * Band reserved on every side of the content for the scale handles, and the width of the
     * selection outline.
     */
    val widgetControlWidthPx = ViewUtils.dpToPx(12)
    val widgetSelectedRectWidthPx = ViewUtils.dpToPx(1)

    var ldElement: LdElement? = null

    var flWidget: FrameLayout
    var flContentContainer: LdBgBorderContainer
    var ivRemoveWidget: ImageView
    var ivScaleHorizontal: ImageView
    var ivScaleVertical: ImageView
    var ivScale: ImageView
    var ivDragIndicator: ImageView
    var ivRotateIndicator: ImageView

    /**
     * Written by layoutRotateIndicator on each call so other code can read where the rotate handle
     * was placed.
     */
    var rotateIndicatorMarginLeft = 0
    var rotateIndicatorMarginTop = 0
    var rotateIndicatorWidth = ViewUtils.dpToPx(36)
    var rotateIndicatorHeight = ViewUtils.dpToPx(36)

    /**
     * Written by showHandles with the copy menu's position.
     */
    var editMenuMarginLeft = 0
    var editMenuMarginTop = 0

    var needUpdateTextContentHeight = true

    var ivCopyWidget: View

    val widgetType: Int?
        get() = ldElement?.type

    /**
     * 可以在初始化之后马上使用的内容放这里
     */
    init {
        this.ldElement = ldElement
        clipChildren = false
        clipToPadding = false
        // With attachToRoot true the call returns this widget, so the lookups below search its own
        // subtree.
        val rootView = LayoutInflater.from(context).inflate(R.layout.ld_base_widget_root, this, true)
        flWidget = rootView.findViewById(R.id.fl_widget)
        flContentContainer = rootView.findViewById(R.id.fl_content_container)
        ivRemoveWidget = rootView.findViewById(R.id.iv_remove_widget)
        ivScaleHorizontal = rootView.findViewById(R.id.iv_scale_horizontal)
        ivScaleVertical = rootView.findViewById(R.id.iv_scale_vertical)
        ivScale = rootView.findViewById(R.id.iv_scale)
        ivDragIndicator = rootView.findViewById(R.id.iv_drag_indicator)
        ivRotateIndicator = rootView.findViewById(R.id.iv_rotate_indicator)
        this.ivCopyWidget = rootView.findViewById(R.id.iv_copy_widget)
        val contentView = getContentView()
        if (contentView != null) {
            flContentContainer.addView(contentView)
        }
        //接受数据，如果有的话
        if (ldElement != null) {
            ldElement.css?.let {
                setWidgetLayoutParams(it)
            }
            setViewData(ldElement)
        }

        // Focusable in touch mode so a tap can take focus, which is what makes onFocusChanged show
        // the handles.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    // 拖动手柄放在控件右侧中间
    private fun layoutDragIndicator() {
        val lp = ivDragIndicator.layoutParams as RelativeLayout.LayoutParams
        val parent = ivDragIndicator.parent as RelativeLayout

        // Dividing by previewScale keeps the handle a fixed on-screen size; at previewScale 0.5
        // the size doubles.
        val widthPx = ViewUtils.dpToPx(26)
        val w = (widthPx / EditorState.previewScale).toInt()
        val h = (ViewUtils.dpToPx(26) / EditorState.previewScale).toInt()

        ivDragIndicator.setVisibility(VISIBLE)
        lp.width = w
        lp.height = h
        // Reads flWidget's last laid-out bounds, so it must run after the frame has been laid out;
        // showHandles posts it to the main thread for that.
        lp.leftMargin = this@LdBaseWidget.flWidget.right
        lp.topMargin = this@LdBaseWidget.flWidget.top + (this@LdBaseWidget.flWidget.height - h) / 2
        // Right and bottom margins take up the rest of the parent, so margins plus size equal the
        // parent's width and height.
        lp.rightMargin = parent.width - this@LdBaseWidget.flWidget.right - w
        lp.bottomMargin = parent.height - this@LdBaseWidget.flWidget.bottom - h
        ivDragIndicator.layoutParams = lp
    }

    /**
     * Returning false makes showHandles do nothing.
     */
    open fun canShowHandles(): Boolean {
        return true
    }

    // 旋转手柄放在控件下方中间
    private fun layoutRotateIndicator() {
        // Recomputed on every call so a changed previewScale takes effect.
        rotateIndicatorWidth = (ViewUtils.dpToPx(ROTATE_ICON_WIDTH_PX) / EditorState.previewScale).toInt()
        rotateIndicatorHeight = (ViewUtils.dpToPx(ROTATE_ICON_HEIGHT_PX) / EditorState.previewScale).toInt()
        val lp = ivRotateIndicator.layoutParams as RelativeLayout.LayoutParams
        val parent = ivRotateIndicator.parent as RelativeLayout
        with(ivRotateIndicator) {
            setVisibility(View.VISIBLE)
            lp.width = rotateIndicatorWidth
            lp.height = rotateIndicatorHeight

            // Centers the handle under the frame: frame left 100, width 300, handle 60 gives 100 +
            // 120 = 220.
            rotateIndicatorMarginLeft = this@LdBaseWidget.flWidget.left + (this@LdBaseWidget.flWidget.width - rotateIndicatorWidth) / 2
            lp.leftMargin = rotateIndicatorMarginLeft
            // BOTTOM_DELTA_PX is 0, so the handle starts right at the frame's bottom edge.
            rotateIndicatorMarginTop = this@LdBaseWidget.flWidget.bottom + ViewUtils.dpToPx(BOTTOM_DELTA_PX)
            lp.topMargin = rotateIndicatorMarginTop

            lp.rightMargin = parent.width - lp.leftMargin - rotateIndicatorWidth
            lp.bottomMargin = parent.height - lp.topMargin - rotateIndicatorHeight
            layoutParams = lp
            // Padding is scaled like the size, with more at the bottom than on the sides.
            val delta = (ViewUtils.dpToPx(4) / EditorState.previewScale).toInt()
            setPadding(delta, 0, delta, (ViewUtils.dpToPx(8) / EditorState.previewScale).toInt())
        }
    }

    /**
     * 大小/位移变化时调用
     */
    fun showHandles() {
        if (!canShowHandles()) {
            return
        }
        // Video elements get only the drag handle, not the copy menu or the rotate handle.
        if (ldElement?.type == LdWidgetType.TYPE_VIDEO.value) {
            ViewUtils.postOnMainThread(Runnable { this.layoutDragIndicator() })
            return
        }

        val widthPx = operateIconWidth
        val w = (widthPx / EditorState.previewScale).toInt()
        val h = (operateIconHeight / EditorState.previewScale).toInt()
        // Reuses the existing params when present; otherwise a new set is built with the same
        // size.
        val lp = ivCopyWidget.getLayoutParams() as RelativeLayout.LayoutParams? ?: RelativeLayout.LayoutParams(w, h)

        lp.width = w
        lp.height = h

        // Places the copy menu above the frame top, lowered by a scaled delta: mTop 200, h 120,
        // delta 18 gives 98.
        editMenuMarginTop = this@LdBaseWidget.mTop - h + (ViewUtils.dpToPx(TOP_DELTA_PX) / EditorState.previewScale).toInt()
        lp.topMargin = editMenuMarginTop

        lp.rightMargin = -1000

        val parent = ivCopyWidget.getParent() as RelativeLayout
        lp.bottomMargin = parent.getHeight() - editMenuMarginTop - h

        // Centers the menu over the frame: mLeft 50, width 300, w 132 gives 50 + 150 − 66 = 134.
        editMenuMarginLeft = mWidgetWidth / 2 + this@LdBaseWidget.mLeft - w / 2
        lp.leftMargin = editMenuMarginLeft

        ivCopyWidget.setLayoutParams(lp)
        ivCopyWidget.setVisibility(View.VISIBLE)

        // These two read flWidget's laid-out bounds, so they are posted to run after the pending
        // layout.
        ViewUtils.postOnMainThread(Runnable {
            this.layoutDragIndicator()
            this.layoutRotateIndicator()
        })
    }

    /**
     * Float form of contentCenter; used as the rotation pivot in drawChild.
     */
    val centerX: Float
        get() = (mLeft + mLeft + mWidgetWidth) / 2f
    val centerY: Float
        get() = (mTop + mTop + mWidgetHeight) / 2f
    /**
     * @getContentView 添加到容器fl_content_container的View
     * @return View
     */
    protected abstract fun getContentView(): View?

    /**
     * 重置的时候处理 - 可以重写
     */
    open fun reset() {
    }

    /**
     * 修改了宽高，y轴，x轴以及背景设置等 可以调用这个方法来重新计算并且刷新
     */
    fun setWidgetLayoutParams(css: Css) {
        // Worked case, with handle margin 36 and outline width 3: scale 2, padding 4, border 1
        // gives padding (8.5→8) + (2.5→2) + 3 = 13; CSS width 100 gives 200 + 72 + 26 = 298.
        val scale = EditorState.scaleValue

        //计算padding 包括边框宽度
        val padding = (scale * NumberParser.instance.parsePixels(css.padding).toDouble() + 0.5).toInt() + (scale * NumberParser.instance
                .parsePixels(css.borderWidth) + 0.5).toInt() + widgetSelectedRectWidthPx

        //内容容器填充一个选择矩形的大小、边框。
        // 设置背景、选择边框、padding、边框全部应用给内容容器
        flContentContainer.setPadding(padding, padding, padding, padding)

        //1. main width
        mWidgetWidth = ((scale * NumberParser.instance.parsePixels(css.width) + 0.5).toInt() + widgetControlWidthPx * 2 + padding * 2)
        //2. main height
        mWidgetHeight = ((scale *NumberParser.instance.parsePixels(css.height) + 0.5).toInt() + widgetControlWidthPx * 2 + padding * 2)
        //3. left
        mLeft = ((scale * NumberParser.instance.parsePixels(css.left)+ 0.5).toInt() - widgetControlWidthPx - widgetSelectedRectWidthPx)
        //4. top
        mTop = ((scale *NumberParser.instance.parsePixels(css.top)+ 0.5).toInt() - widgetControlWidthPx - widgetSelectedRectWidthPx)

        // Opacity is applied to the content container only, so the handles stay opaque.
        css.opacity?.let {
            flContentContainer.setAlpha(it.toDouble().toFloat())
        }
        //左，上，右，下
        updateFrameLayout()
        // The radius comes from the element's property, not from css; a radius above 1 switches to
        // the transparent background.
        val curRadius = NumberParser.instance.parsePixels(ldElement?.property?.borderRadius?.`val`)
        //圆角大于1时容器背景透明
        if (curRadius > 1) {
            flContentContainer.setBackgroundResource(R.drawable.shape_bg_transparent)
        } else {
            flContentContainer.setBackgroundResource(R.drawable.video_selector_widget_container)
        }
        //设置属性
        flContentContainer.ldElement = ldElement
    }

    fun updateFrameLayout() {
        // isInContentBounds and the margins below depend on these edges being refreshed here.
        this.mRight = this.mLeft + mWidgetWidth
        this.mBottom = this.mTop + mWidgetHeight
        var lp = flWidget.layoutParams as RelativeLayout.LayoutParams?
        if (lp == null) {
            lp = RelativeLayout.LayoutParams(mWidgetWidth, mWidgetHeight)
        }
        lp.width = mWidgetWidth
        lp.height = mWidgetHeight
        // Right and bottom margins are measured against EditorState.offsetX and offsetY and go
        // negative when the frame reaches past them.
        lp.setMargins(mLeft, mTop, EditorState.offsetX - mRight, EditorState.offsetY - mBottom);
        flWidget.layoutParams = lp
    }

    open fun onContentUpdated() {}

    /** 点击、双击选中的控件时由页面调用，子类按需处理 */
    open fun onSingleTapConfirmed(e: android.view.MotionEvent) {}

    open fun onDoubleTap(e: android.view.MotionEvent) {}


    /**
     * 设置自身选中状态，不刷新
     * @param status 是否选中
     */
    fun setIdentifySelfStatus(status: Boolean) {
        // Changes only the selected look; unlike a focus change it shows or hides no handles.
        flContentContainer.setSelected(status)
    }

    //获取内容居中的位置
    val contentCenter: Point
        /**
         * 获取内容中点位置
         *
         * @return Point 位置
         */
        get() {
            val point = Point()
            // Integer division truncates, so this can be half a pixel off centerX and centerY.
            point.x = this.mLeft + mWidgetWidth / 2
            point.y = this.mTop + mWidgetHeight / 2
            return point
        }

    fun isLocked() : Boolean {
        // False when the element, its property or the lock value is null.
        ldElement?.let {
            val locked = it.property?.lock
            locked?.let {
                return locked
            }
        }
        return false;
    }

    /**
     * 设置数据
     *
     * @param element 数据
     */
    fun setElement(element: LdElement?) {
        // A null element clears the reference but leaves the current layout and content untouched.
        this.ldElement = element
        ldElement?.css?.let {
            setWidgetLayoutParams(it)
        }
        ldElement?.let {
            setViewData(it)
        }
    }
    /**
     * 设置view的内容。
     * @param element LdElement
     */
    abstract fun setViewData(element: LdElement)

    /**
     * 控件是否有上下方向的放大缩小按钮
     * @return Boolean
     */
    open fun hasScaleVertical(): Boolean = false

    /**
     * 控件是否有左右方向的放大缩小按钮
     * @return Boolean
     */
    open fun hasScaleHorizontal(): Boolean = false

    /**
     * 控件是否有4个角的放大缩小按钮
     * @return Boolean
     */
    open fun hasScale(): Boolean = true


    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // 获得焦点
        flContentContainer.setSelected(gainFocus)
        // Scale handles appear only when the subclass's has* flags allow them; losing focus hides
        // all four plus the menu and indicators.
        if (gainFocus) {
            ivRemoveWidget.setVisibility(View.VISIBLE)
            if (hasScaleHorizontal()) {
                ivScaleHorizontal.setVisibility(View.VISIBLE)
            }
            if (hasScaleVertical()) {
                ivScaleVertical.setVisibility(View.VISIBLE)
            }
            if (hasScale()) {
                ivScale.setVisibility(View.VISIBLE)
            }
            showHandles()
        } else {
            ivScale.setVisibility(View.GONE)
            ivScaleHorizontal.setVisibility(View.GONE)
            ivScaleVertical.setVisibility(View.GONE)
            ivRemoveWidget.setVisibility(View.GONE)
            hideHandles()
        }

        // Counter-scales these four handles so they keep their screen size: previewScale 0.5 gives
        // 2.
        val viewScale = (1 / EditorState.previewScale)
        listOf<ImageView>(ivRemoveWidget, ivScaleHorizontal, ivScaleVertical, ivScale).forEach {
            it.setScaleX(viewScale)
            it.setScaleY(viewScale)
        }
    }
    /**
     * 隐藏不使用的操作控件
     */
    fun hideHandles() {
        ivCopyWidget.setVisibility(View.GONE)
        ivDragIndicator.setVisibility(View.GONE)
        ivRotateIndicator.setVisibility(View.GONE)
    }
    /**
     * 判断当前点是否落在内容区域(自己的区域，非子view)
     */
    fun isInContentBounds (x: Float, y: Float) : Boolean {
        // Strict bounds exclude the handle band but include the padding; results go stale until
        // updateFrameLayout runs again.
        return (x > mLeft + widgetControlWidthPx
                && x < mRight - widgetControlWidthPx
                && y > mTop + widgetControlWidthPx
                && y < mBottom - widgetControlWidthPx)
    }

    /**
     * 计算元素的有效圆角半径
     */
    fun getEffectiveRadius (): Float{
        // Works in unscaled CSS pixels: width 100, height 60, padding 5, border 2 gives 114 and
        // 74, so the radius is 37; with no css it returns 0.
        ldElement?.css?.let {css->
            val widgetPadding = NumberParser.instance.parsePixels(css.padding)
            val borderWidth = NumberParser.instance.parsePixels(css.borderWidth)
            val width = NumberParser.instance.parsePixels(css.width) + 2 * widgetPadding + 2 * borderWidth
            val height = NumberParser.instance.parsePixels(css.height) + 2 * widgetPadding + 2 * borderWidth

            val shortSide = min(width, height)
            return shortSide/2f
        }
        return 0f
    }

    /**
     * 获得当前的旋转角度；设置时写入旋转角度
     */
    var rotateDeg: Float
    set(deg) {
        // Overwrites the whole transform with a single rotateZ; drawChild reads it on the next
        // draw.
        ldElement?.css?.transform = "rotateZ(" + deg + "deg)";
    }
    get() {
        // Strips the rotateZ wrapper and parses the rest: "rotateZ(45deg)" gives 45; a missing
        // transform gives 0.
        val transform = (ldElement?.css?.transform)?.trim()?.replace("rotateZ(", "")?.replace("deg)", "") ?: return 0f
        val rotateDeg = NumberParser.instance.parsePixels(transform)
        return rotateDeg
    }

    fun duplicateElement(): LdElement? {
        // Deep copy with a new id; the copy is only returned, and this widget's element is not
        // changed.
        val newElement = SerializationUtils.deepClone(ldElement)
        newElement?.id = LdElementFactory.nextId()
        newElement?.css?.let {
            // Offsets the copy by 20 CSS pixels: near the top it moves left and down, near the
            // left it moves right and up, otherwise up and left; top 5, left 50 becomes left 30,
            // top 25, written back as the number's toString with no unit.
            if (NumberParser.instance.parsePixels(it.top) < 10) {
                it.left = (NumberParser.instance.parsePixels(it.left) - 20).toString()
                it.top = (NumberParser.instance.parsePixels(it.top) + 20).toString()
            } else if (NumberParser.instance.parsePixels(it.left) < 10) {
                it.left = (NumberParser.instance.parsePixels(it.left) + 20).toString()
                it.top = (NumberParser.instance.parsePixels(it.top) - 20).toString()
            } else {
                it.left = (NumberParser.instance.parsePixels(it.left) - 20).toString()
                it.top = (NumberParser.instance.parsePixels(it.top) - 20).toString()
            }
        }
        return newElement
    }

    /**
     * Border width feeds the padding, so the frame is laid out again and the handles placed again.
     */
    fun applyBorderWidth(borderWidthPx: Float) {
        ldElement?.css?.let { css ->
            css.borderWidth = "${borderWidthPx}px"
            setWidgetLayoutParams(css)
        }
        showHandles()
    }

    /**
     * Color-only changes skip layout; the container just receives the element again.
     */
    fun applyBorderColor(borderColor: String?) {
        ldElement?.css?.borderColor = borderColor
        flContentContainer.ldElement = ldElement
    }

    fun applyBackgroundColor(backgroundColor: String?) {
        ldElement?.css?.backgroundColor = backgroundColor
        flContentContainer.ldElement = ldElement
    }

    /**
     * Full refresh: layout plus setViewData, unlike editCss, which only lays out.
     */
    fun editElement(update: (element: LdElement) -> Unit) {
        this.ldElement ?: return
        update(this.ldElement!!)
        setElement(this.ldElement)
    }

    fun editBorderRadius(update: BorderRadius.() -> Unit) {
        this.ldElement ?: return
        // When property is null the default object is updated but not stored on the element.
        val pre = ldElement?.property?.borderRadius ?: BorderRadius(true, true, true, true, "0px")
        ldElement?.property?.borderRadius = pre
        update(pre)
        // Laying out again re-evaluates the radius-based background choice.
        ldElement?.css?.let { css ->
            setWidgetLayoutParams(css)
        }
    }

    fun editCssAndRefresh(update: Css.() -> Unit) {
        this.ldElement ?: return
        // Creates a Css when the element has none, stores it, then does a full setElement refresh.
        var css = this.ldElement!!.css ?: Css()
        update(css)
        this.ldElement!!.css = css
        setElement(this.ldElement)
    }
    /**
     * Same as editCss, taking a receiver lambda.
     */
    fun updateCssLayoutParams(update: Css.() -> Unit) = editCss(update)

    fun editCss(update: (css: Css) -> Unit) {
        this.ldElement ?: return
        // Layout only: no setViewData and no handle placement.
        var css = this.ldElement!!.css ?: Css()
        update(css)
        this.ldElement!!.css = css
        setWidgetLayoutParams(css)
    }



    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Every child is drawn rotated around the widget center, handles included; save and
        // restore per child keep rotations from adding up, and touch hit-testing is not rotated.
        val mRotateDeg = rotateDeg
        if (mRotateDeg != 0f) {
            canvas.save()
            canvas.rotate(mRotateDeg, centerX, centerY)
        }
        val more = super.drawChild(canvas, child, drawingTime)
        if (mRotateDeg != 0f) {
            canvas.restore()//还原状态
        }
        return more
    }

    companion object {
        private const val PROPERTY_ICON_WIDTH_PX = 44
        private const val PROPERTY_ICON_HEIGHT_PX = 40

        private const val ROTATE_ICON_WIDTH_PX = 36
        private const val ROTATE_ICON_HEIGHT_PX = 36

        private const val TOP_DELTA_PX = 6
        private const val BOTTOM_DELTA_PX = 0

        /**
         * 控件的属性手柄的宽度
         * @return int
         */
        val operateIconWidth: Int = ViewUtils.dpToPx(PROPERTY_ICON_WIDTH_PX)

        /**
         * 控件的属性手柄的高度
         * @return int
         */
        val operateIconHeight: Int = ViewUtils.dpToPx(PROPERTY_ICON_HEIGHT_PX)
    }
}

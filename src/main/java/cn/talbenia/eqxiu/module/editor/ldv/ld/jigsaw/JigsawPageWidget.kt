/*
 * Lays out a page of jigsaw elements as child widgets and turns touch input into edits on them.
 * loadElements and addWidget build a widget for each text or image LdElement and keep mElements in
 * step, and removeWidget undoes both. Because interception is always on, every touch reaches
 * onTouchEvent, which takes one of two paths. In mode 3, or while the selected widget's text is
 * editable, a hit test on DOWN picks drag, scale, resize or rotate, and MOVE events change the
 * widget's bounds and write them back to its CSS. Otherwise handleTouch forwards events to the
 * topmost unlocked image; while onPressed is set, it moves a translucent glimpse of dragWidget
 * and, on release over another image, swaps the two elements' media.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawTextWidget
import app.util.ViewUtils

class JigsawPageWidget : RelativeLayout {

    companion object {
        /**
         * Side of the square corner handles used in the touch hit regions; handleResize also
         * refuses to shrink a widget once either side is at most twice this size.
         */
        val handleSize = ViewUtils.dpToPx(25)
        val rotateIndicatorSize = ViewUtils.dpToPx(89)
        val minTextSize = ViewUtils.dpToPx(43)
        /**
         * borderInset and contentPadding are the gap between a widget's bounds and its CSS box;
         * updateCssPosition and handleResize add or remove them when converting between view
         * pixels and CSS pixels.
         */
        private val borderInset = ViewUtils.dpToPx(1)
        private val contentPadding = ViewUtils.dpToPx(12)
    }

    /**
     * Set by loadElements and passed to each widget's constructor. In mode 3 onTouchEvent uses the
     * gesture-editing path, and in mode 2 loadElements gives images no border.
     */
    var mode = 1

    /**
     * Target of every edit gesture. addWidget sets it, and removeWidget clears it whichever widget
     * was removed.
     */
    var selectedWidget: BaseJigsawWidget? = null
    var jigsawWidgetHandleListener: JigsawWidgetGestureListener? = null
    /**
     * Set by any gesture handler that acts on a MOVE. On UP it schedules the edit menu and the
     * text-height refresh, then it is reset.
     */
    var dragging = false
    /**
     * Holds the caller's own list, not a copy, so addWidget and removeWidget change the list the
     * caller passed to loadElements.
     */
    var mElements: ArrayList<LdElement>? = null
    /**
     * Top-left corner of the glimpse preview in this layout's coordinates. showGlimpse centres it
     * on the touch, and handleTouch shifts it as the finger moves.
     */
    var glimpseLeft = 0
    var glimpseTop = 0
    /**
     * Image whose preview follows the finger and which acts as the source of the media swap on
     * release. It is cleared on UP or CANCEL while onPressed is set.
     */
    var dragWidget: BaseJigsawWidget? = null
    /**
     * While true, handleTouch moves the glimpse and swaps media on release instead of forwarding
     * events to tempWidget.
     */
    var onPressed = false
    /**
     * Chosen on ACTION_DOWN from the handle region that was touched. MOVE maps 4 to rotate, 3 to
     * resize, 2 to scale and 1 to drag.
     */
    var gestureControlType = 0
    var lastRawX = 0f
    var lastRawY = 0f
    /**
     * Previous touch point in view coordinates. The drag, scale and resize handlers advance it
     * only once the 4 px threshold is passed, so small moves add up until they cross it.
     */
    var lastX = 0f
    var lastY = 0f

    /**
     * Unlocked image picked on DOWN in handleTouch. It receives forwarded events until UP or
     * CANCEL clears it.
     */
    var tempWidget: BaseJigsawWidget? = null

    /**
     * Fed every event on both touch paths. The listener receives this layout.
     */
    var gestureDetector = GestureDetector(context, JigsawGestureListener(this))

    /**
     * Clears the ViewGroup will-not-draw flag so this layout's own drawing runs.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    /**
     * Unlike the two-argument constructor, this one also makes the layout focusable in touch mode.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        isFocusableInTouchMode = true
        setWillNotDraw(false)
    }

    /**
     * 预览移动中的图片
     * @param event MotionEvent
     */
    fun showGlimpse(event: MotionEvent) {
        // Without a widget being dragged there is nothing to preview.
        if (dragWidget == null)
            return

        // The preview is added lazily. loadElements calls removeAllViews, which detaches it again,
        // so this check can add it back.
        if (glimpseView.parent == null) {
            addView(glimpseView)
        }

        // Brought to the front on every call so it draws above any widget added since.
        glimpseView.bringToFront()
        glimpseView.alpha = 0.55f
        glimpseView.scaleType = ImageView.ScaleType.FIT_CENTER

        val dragWidgetWidth = dragWidget!!.getImageWidth()
        val dragWidgetHeight = dragWidget!!.getImageHeight()
        val rawX = event.x.toInt()
        val rawY = event.y.toInt()

        // Centres the preview on the finger. For example, an image 200 wide touched at x = 300
        // gives glimpseLeft = 200.
        glimpseLeft = rawX - dragWidgetWidth / 2
        glimpseTop = rawY - dragWidgetHeight / 2

        val params = LayoutParams(dragWidgetWidth, dragWidgetHeight)
        // Large negative right and bottom margins let the fixed-size preview move past the right
        // or bottom edge without RelativeLayout squeezing it.
        params.setMargins(glimpseLeft, glimpseTop, -10000, -10000)
        glimpseView.layoutParams = params
        glimpseView.visibility = View.VISIBLE
        glimpseView.setImageBitmap(dragWidget!!.getImageBitmap())
    }

    /**
     * A single reusable preview view. It becomes a child only in showGlimpse, and hideGlimpse
     * hides it without removing it.
     */
    var glimpseView: ImageView = ImageView(context)

    fun removeWidget(widget: BaseJigsawWidget) {
        removeView(widget)
        mElements?.remove(widget.ldElement)
        selectedWidget = null
    }

    /**
     * Text elements become art-text or plain-text widgets depending on isArtText, and image
     * elements become image widgets. Any other type returns null and is skipped by the callers.
     * The handle listener is copied at creation time, so it must be set before elements are loaded
     * or added.
     */
    private fun createWidget(element: LdElement): BaseJigsawWidget? {
        var widget: BaseJigsawWidget? = null
        val type = element.type
        if (type != null && type == LdWidgetType.TYPE_TEXT.value) {
            if (element.isArtText()) {
                widget = JigsawArtTextWidget(context, element, mode)
                widget.jigsawWidgetHandleListener = jigsawWidgetHandleListener
            } else {
                widget = JigsawTextWidget(context, element, mode)
                widget.jigsawWidgetHandleListener = jigsawWidgetHandleListener
            }
        } else if (type != null && type == LdWidgetType.TYPE_IMAGE.value) {
            widget = JigsawImageWidget(context, element, mode)
            widget.jigsawWidgetHandleListener = jigsawWidgetHandleListener
        }
        return widget
    }

    /**
     * Moves the selected widget by the finger's delta once either axis exceeds 4 px. The delta is
     * truncated to Int while lastX advances by the full float, so a 5.7 px step moves the widget 5
     * px and the 0.7 is lost.
     */
    private fun handleDrag(event: MotionEvent) {
        val rawX = event.x
        val rawY = event.y
        val dx = rawX - lastX
        val dy = rawY - lastY
        if (Math.abs(dx) > 4f || Math.abs(dy) > 4f) {
            selectedWidget?.hideEditMenu()
            dragging = true
            lastX = rawX
            lastY = rawY
            selectedWidget?.let {
                it.mLeft += dx.toInt()
                it.mTop += dy.toInt()
                it.layoutWidget()
                updateCssPosition()
            }
        }
    }

    /**
     * Rebuilds all children from the given list. removeAllViews also detaches the glimpse view.
     * Elements that createWidget cannot build stay in mElements but get no view.
     */
    fun loadElements(elements: ArrayList<LdElement>, borderRect: Int, newMode: Int) {
        mode = newMode
        mElements = elements
        removeAllViews()
        for (element in elements) {
            val widget = createWidget(element)
            if (widget != null) {
                if (widget is JigsawImageWidget && mode != 2) {
                    widget.setWidgetBorderRect(borderRect)
                }
                addView(widget)
            }
        }
    }

    /**
     * The element is appended to mElements and selected only if a widget could be built. If
     * loadElements has not run, mElements is null and the element is not recorded.
     */
    fun addWidget(ldElement: LdElement): BaseJigsawWidget? {
        var widget: BaseJigsawWidget? = null
        widget = createWidget(ldElement)
        if (widget != null) {
            addView(widget)
            mElements?.add(ldElement)
            widget.requestFocus()
            selectedWidget = widget
        }
        return widget
    }

    /**
     * 更新边框样式
     * @param borderRect Int
     */
    fun updateImageBorders(borderRect: Int) {
        // Applies the border to every image child; unlike loadElements, there is no mode check
        // here.
        for (i in 0 until childCount) {
            if (getChildAt(i) is JigsawImageWidget) {
                val widget = getChildAt(i) as JigsawImageWidget
                widget.setWidgetBorderRect(borderRect)
            }
        }
    }

    /**
     * 根据选中控件的位置更新 css 的 left、top
     */
    private fun updateCssPosition() {
        // Converts the selected widget's view position into CSS pixels by adding the inset and
        // padding to reach the content box, then dividing by JigsawConfig.borderScale. For
        // example, with mLeft 100, borderInset 3, contentPadding 36 and a borderScale of 2, left
        // becomes 139 / 2 = 69.5, written as "69px".
        selectedWidget?.let { widget ->
            val left = (widget.mLeft + borderInset + contentPadding) / JigsawConfig.borderScale
            val top = (widget.mTop + contentPadding + borderInset) / JigsawConfig.borderScale

            widget.ldElement?.css?.apply {
                this.left = "${left.toInt()}px"
                this.top = "${top.toInt()}px"
            }
        }
    }

    /**
     * Returns the signed angle the touch swept around (cx, cy). Going from (cx+10, cy) to (cx,
     * cy+10) gives 0 then 90 degrees, so +90. Crossing the atan2 seam, 179 to -179 gives -358,
     * which handleRotate's normalisation turns into an effective +2.
     */
    private fun calculateRotation(x1: Float, y1: Float, x2: Float, y2: Float, cx: Float, cy: Float): Float {
        val oldDegree = Math.atan2((y1 - cy).toDouble(), (x1 - cx).toDouble()).toFloat()
        val newDegree = Math.atan2((y2 - cy).toDouble(), (x2 - cx).toDouble()).toFloat()
        val degrees = Math.toDegrees(newDegree.toDouble() - oldDegree).toFloat()

        return degrees % 360
    }

    /**
     * There is no movement threshold here, so lastX and lastY advance on every MOVE and no
     * rotation is lost.
     */
    private fun handleRotate(event: MotionEvent) {
        val widget = selectedWidget ?: return

        widget.hideEditMenu()

        dragging = true

        val x = event.x
        val y = event.y

        val degree = calculateRotation(lastX, lastY, x, y, widget.getCenterX(), widget.getCenterY())

        lastX = x
        lastY = y

        // Keeps the angle in [0, 360). For example, 10 degrees plus a delta of -15 gives -5, which
        // is stored as 355.
        val newDegree = (widget.getRotateDeg() + degree) % 360
        widget.setRotateDeg(if (newDegree < 0) newDegree + 360 else newDegree)
        widget.invalidate()
    }

    /**
     * Scales only the width, by the ratio of the finger's new and previous distances from the
     * widget centre. For example, width 300 with lastD 100 and newD 110 gives 330, and mLeft moves
     * 15 left so the widget stays horizontally centred.
     */
    private fun handleScale(event: MotionEvent) {
        selectedWidget?.hideEditMenu()

        dragging = true
        val x = event.x
        val y = event.y

        var scale = 0f
        var distance = 0f
        selectedWidget?.let {
            val cx = it.getCenterX()
            val cy = it.getCenterY()
            val lastD = Math.sqrt(((lastX - cx) * (lastX - cx) + (lastY - cy) * (lastY - cy)).toDouble())
            val newD = Math.sqrt(((x - cx) * (x - cx) + (y - cy) * (y - cy)).toDouble())
            scale = (newD / lastD).toFloat()
            distance = (newD - lastD).toFloat()
        }

        // The threshold applies to the change in distance from the centre, not to x or y
        // separately.
        if (Math.abs(distance) > 4f) {
            selectedWidget?.let { widget ->
                if (widget.mWidgetWidth <= LdPageWidget.handleSize * 1.5 && scale < 1) {
                    return
                }
                lastX = x
                lastY = y
                val newWidth = (widget.mWidgetWidth * scale + 0.5).toInt()
                val dx = newWidth - widget.mWidgetWidth
                widget.mWidgetWidth = newWidth
                widget.mLeft -= dx / 2
                widget.layoutWidget()
                widget.ldElement?.css?.apply {
                    val padding = (NumberParser.parsePixels(padding) * JigsawConfig.borderScale + 0.5).toInt()
                    val border = (NumberParser.parsePixels(borderWidth) * JigsawConfig.borderScale + 0.5).toInt()
                    // The CSS width is the widget width minus the widget padding and the scaled
                    // CSS padding, border and LdPageWidget.borderWidth on both sides, divided by
                    // borderScale.
                    width = "${(((widget.mWidgetWidth - LdPageWidget.widgetPadding * 2 - (padding + border + LdPageWidget.borderWidth) * 2) / JigsawConfig.borderScale).toInt())}px"
                    updateCssPosition()
                }
            }
        }
    }

    /**
     * Scales both CSS width and height by the same distance ratio, rebuilds the widget size from
     * the new CSS box, and shifts mLeft and mTop by half the change to keep the centre. Text
     * height updates stay off until 500 ms after the gesture ends.
     */
    private fun handleResize(event: MotionEvent) {
        val widget = selectedWidget
        widget?.hideEditMenu()
        dragging = true
        widget?.needUpdateTextContentHeight  = false

        val x = event.x
        val y = event.y

        var scaleX = 0f
        var distance = 0f
        selectedWidget?.let {
            val cx = it.getCenterX()
            val cy = it.getCenterY()
            val lastD = Math.sqrt(((lastX - cx) * (lastX - cx) + (lastY - cy) * (lastY - cy)).toDouble())
            val newD = Math.sqrt(((x - cx) * (x - cx) + (y - cy) * (y - cy)).toDouble())
            scaleX = (newD / lastD).toFloat()
            distance = (newD - lastD).toFloat()
        }

        if (Math.abs(distance) > 4f) {
            selectedWidget?.let { widget ->
                if (widget.mWidgetWidth <= handleSize * 2 && scaleX < 1 || widget.mWidgetHeight <= handleSize * 2 && scaleX < 1) {
                    return
                }
                if (widget.getWidgetType() == LdWidgetType.TYPE_TEXT.value && widget.ldElement?.css != null &&
                    NumberParser.parsePixels(widget.ldElement!!.css!!.fontSize) <= 10f
                    && scaleX < 1) {
                    return
                }
                lastX = x
                lastY = y

                val css = widget.ldElement?.css
                val newCssWidth = NumberParser.parsePixels(css?.width) * scaleX
                val newCssHeight = NumberParser.parsePixels(css?.height) * scaleX
                val padding = NumberParser.parsePixels(css?.padding)
                val border = NumberParser.parsePixels(css?.borderWidth)
                // For example, a CSS width of 100 with scaleX 1.2 gives 120. With padding 5 and
                // border 1, the widget width is (120 + 10 + 2) × borderScale plus twice
                // contentPadding and twice borderInset, rounded.
                val newWidgetWidth =
                    ((newCssWidth + padding * 2 + border * 2) * JigsawConfig.borderScale + contentPadding * 2 + borderInset * 2 + 0.5).toInt()

                val newWidgetHeight =
                    ((newCssHeight + padding * 2 + border * 2) * JigsawConfig.borderScale + contentPadding * 2 + borderInset * 2 + 0.5).toInt()

                val dx = newWidgetWidth - widget.mWidgetWidth
                val dy = newWidgetHeight - widget.mWidgetHeight

                widget.mWidgetWidth = newWidgetWidth
                widget.mWidgetHeight = newWidgetHeight

                widget.mLeft -= dx / 2
                widget.mTop -= dy / 2

                when (widget.getWidgetType()) {
                    LdWidgetType.TYPE_TEXT.value, LdWidgetType.TYPE_DATE_WIDGET.value, LdWidgetType.TYPE_ART_TEXT.value -> {
                        widget.ldElement?.css?.apply {
                            // The width read here is still the old one, because the new width is
                            // written only after layout, so 20 px text at a width change of 100 to
                            // 120 becomes 24 px. Letter spacing scales by the same ratio.
                            val oldCssWidth = NumberParser.parsePixels(width)
                            fontSize = "${(NumberParser.parsePixels(fontSize) * newCssWidth / oldCssWidth).toFloat()}px"
                            letterSpacing = (NumberParser.parsePixels(letterSpacing) * newCssWidth / oldCssWidth).toString()
                        }
                    }
                }

                // Text widgets re-apply their CSS and art text reloads its data, so the new font
                // size shows before layoutWidget.
                if (widget is JigsawTextWidget) {
                    widget.applyCss(widget.ldElement)
                } else if (widget is JigsawArtTextWidget) {
                    widget.ldElement?.run { widget.setViewData(this) }
                }

                widget.layoutWidget()

                widget.ldElement?.css?.apply {
                    width = "${(newCssWidth + 0.5).toInt()}px"
                    height = "${(newCssHeight + 0.5).toInt()}px"
                    updateCssPosition()
                }
            }
        }
    }

    /**
     * Run 200 ms after a gesture that moved something, restoring the edit menu that the gesture
     * handlers hid.
     */
    private fun notifyLongPress() {
        selectedWidget?.showEditMenu()
    }

    /**
     * 恢复文字高度的刷新
     */
    private fun enableTextHeightUpdate() {
        selectedWidget?.needUpdateTextContentHeight = true
    }

    /**
     * Handles touch outside editing mode and always consumes the event. Each branch either
     * forwards to tempWidget or, while onPressed is set, drives the glimpse and the swap.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        val eventAction = event.action and MotionEvent.ACTION_MASK

        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // 顶层为文字控件时不选取图片控件
                val rawIsTextWidget = findWidgetAt(event)?.ldElement?.type == LdWidgetType.TYPE_TEXT.value
                if (!rawIsTextWidget) {
                    tempWidget = findUnlockedImageAt(event)
                    tempWidget?.dispatchTouchEvent(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!onPressed) {
                    tempWidget?.dispatchTouchEvent(event)
                    return true
                }

                val rawX = event.x
                val rawY = event.y

                val dx = rawX - lastX
                val dy = rawY - lastY

                // Same 4 px threshold as dragging. The preview's margins shift by the truncated
                // delta.
                if (Math.abs(dx) > 4 || Math.abs(dy) > 4) {
                    glimpseLeft += dx.toInt()
                    glimpseTop += dy.toInt()

                    val params = glimpseView.layoutParams as LayoutParams?
                    params?.setMargins(glimpseLeft, glimpseTop, -10000, -10000)
                    glimpseView.layoutParams = params

                    lastX = rawX
                    lastY = rawY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (onPressed) {
                    // The drop target is the topmost unlocked image under the release point.
                    // Releasing over dragWidget itself or over empty space swaps nothing.
                    val containerWidget = findUnlockedImageAt(event)
                    if (containerWidget != null && containerWidget != dragWidget) {
                        // Every value from both elements is captured before either is written,
                        // because the two apply blocks overwrite each other's sources.
                        val dragSrc = dragWidget!!.ldElement?.property?.src
                        val containerSrc = containerWidget.ldElement?.property?.src

                        val dragVideoPath = dragWidget!!.ldElement?.videoPath
                        val containerVideoPath = containerWidget.ldElement?.videoPath

                        val dragDuration = dragWidget!!.ldElement?.duration
                        val containerDuration = containerWidget.ldElement?.duration

                        val dragWidth = dragWidget!!.ldElement?.imageWidth ?: 0
                        val dragHeight = dragWidget!!.ldElement?.imageHeight ?: 0
                        val containerWidth = containerWidget.ldElement?.imageWidth ?: 0
                        val containerHeight = containerWidget.ldElement?.imageHeight ?: 0

                        // Exchanges video path, src, duration and image size. startingScale,
                        // startX and startY are cleared on both, so each image is cropped afresh.
                        dragWidget!!.ldElement?.apply {
                            videoPath = containerVideoPath
                            property?.src = containerSrc
                            duration = containerDuration
                            property?.videoDuration = containerDuration?.toFloat()
                            imageWidth = containerWidth
                            imageHeight = containerHeight
                            startingScale = null
                            startX = null
                            startY = null
                        }

                        containerWidget.ldElement?.apply {
                            videoPath = dragVideoPath
                            property?.src = dragSrc
                            duration = dragDuration
                            property?.videoDuration = dragDuration?.toFloat()
                            imageWidth = dragWidth
                            imageHeight = dragHeight
                            startingScale = null
                            startX = null
                            startY = null
                        }


                        // setElement reloads each widget from its changed element, and
                        // resetImageCrop then restarts its crop.
                        dragWidget!!.setElement(dragWidget!!.ldElement)
                        containerWidget.setElement(containerWidget.ldElement)
                        dragWidget!!.resetImageCrop()
                        containerWidget.resetImageCrop()
                    }

                    // Whether or not a swap happened, the source widget is shown again and the
                    // drag state is cleared.
                    dragWidget?.visibility = View.VISIBLE
                    dragWidget = null
                    hideGlimpse()
                    onPressed = false
                } else {
                    tempWidget?.dispatchTouchEvent(event)
                }
                // tempWidget is cleared on every UP or CANCEL, so the next DOWN picks a new
                // target.
                tempWidget = null
            }
            else -> {
                // Other actions, such as extra pointers, reach tempWidget only when no preview
                // drag is running.
                if (!onPressed) {
                    tempWidget?.dispatchTouchEvent(event)
                }
            }
        }

        return true
    }

    /**
     * The action is compared unmasked, so multi-touch pointer actions fall into the else branch
     * and are consumed with no effect.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mode == 3  || selectedWidget?.isTextEditable() == true) {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // With a widget selected, ancestors are asked not to intercept, so the gesture
                    // stays here.
                    requestDisallowInterceptTouchEvent(selectedWidget != null)
                    selectedWidget?.run {
                        var touchX = event.x
                        var touchY = event.y
                        // Maps the touch into the widget's unrotated frame by rotating it back
                        // around the widget centre. handleRotate keeps the angle in [0, 360), so 0
                        // means no rotation.
                        if (getRotateDeg() > 0f) {
                            val matrix = Matrix().apply {
                                setRotate(-getRotateDeg(), getCenterX(), getCenterY())
                            }
                            val point = floatArrayOf(touchX, touchY)
                            matrix.mapPoints(point)
                            touchX = point[0]
                            touchY = point[1]
                        }

                        // The bottom-right handle gives 3 (resize) when isRotatable, and the
                        // top-right handle gives 2 (scale) when isScalable. The rotate-indicator
                        // area gives 4 only when getJigsawWidgetType is 0; everything else drags.
                        gestureControlType = when {
                            touchX > mRight - handleSize && touchX < mRight &&
                            touchY > mBottom - handleSize && touchY < mBottom && isRotatable()  -> 3

                            touchX > mRight - handleSize && touchX < mRight &&
                            touchY > mTop && touchY < mTop + handleSize && isScalable() -> 2

                            touchX > rotateIndicatorMarginLeft && touchX < rotateIndicatorMarginLeft + rotateIndicatorWidth &&
                            touchY > rotateIndicatorMarginTop && touchY < rotateIndicatorMarginTop + rotateIndicatorHeight -> {
                                if (selectedWidget?.getJigsawWidgetType() == 0) 4 else 1
                            }
                            else -> 1
                        }

                    }
                    lastX = event.x
                    lastY = event.y
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    gestureDetector.onTouchEvent(event)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    when (gestureControlType) {
                        4 -> handleRotate(event)
                        3 -> handleResize(event)
                        2 -> handleScale(event)
                        1 -> handleDrag(event)
                    }
                    gestureDetector.onTouchEvent(event)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    gestureDetector.onTouchEvent(event)
                    // Only a gesture that actually moved something schedules the menu at 200 ms
                    // and re-enables text height at 500 ms; a plain tap does neither.
                    if (dragging) {
                        dragging = false
                        ViewUtils.postDelayed(200) {
                            notifyLongPress()
                        }
                        ViewUtils.postDelayed(500) {
                            enableTextHeightUpdate()
                        }
                    }
                    return true
                }
                else -> true
            }
        } else {
            return handleTouch(event)
        }
    }

    /**
     * Walks the children from last to first, so the widget drawn on top wins.
     */
    fun findWidgetAt(event: MotionEvent): BaseJigsawWidget? {
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child is BaseJigsawWidget && hitTest(event, child as BaseJigsawWidget)) {
                return child
            }
        }
        return null
    }

    /**
     *
     * @param event MotionEvent
     * @return whether the event hit the widget.
     */
    fun hitTest(event: MotionEvent, widget: BaseJigsawWidget): Boolean {
        // Compares against the widget's unrotated bounds after undoing its rotation. The
        // comparisons are strict, so a touch exactly on an edge misses.
        var touchX = event.x
        var touchY = event.y
        if (widget.getRotateDeg() > 0f) {
            val matrix = Matrix().apply {
                setRotate(-widget.getRotateDeg(), widget.getCenterX(), widget.getCenterY())
            }
            val point = floatArrayOf(touchX, touchY)
            matrix.mapPoints(point)
            touchX = point[0]
            touchY = point[1]
        }
        return touchX > widget.mLeft
                && touchX < widget.mRight
                && touchY > widget.mTop
                && touchY < widget.mBottom
    }

    /**
     * Finds the topmost unlocked image widget under the touch point.
     */
    fun findUnlockedImageAt(event: MotionEvent): BaseJigsawWidget? {
        // A missing lock counts as unlocked. Unlike findWidgetAt, this skips text widgets on top,
        // which is why handleTouch calls findWidgetAt first.
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child is BaseJigsawWidget) {
                val lock = child.ldElement?.property?.lock == true
                val isImage = child.ldElement?.type == LdWidgetType.TYPE_IMAGE.value
                if (hitTest(event, child) && isImage && !lock) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Dropping the bitmap releases the preview's reference to the dragged image. The view stays a
     * child but is GONE.
     */
    private fun hideGlimpse() {
        glimpseView.setImageBitmap(null)
        glimpseView.visibility = View.GONE
    }

    /**
     * Every touch is taken from the children. They receive only what handleTouch forwards through
     * dispatchTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}

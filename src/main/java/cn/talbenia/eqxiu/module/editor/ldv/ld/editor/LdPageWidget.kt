/*
 * Shows one editor page as a RelativeLayout: each LdElement becomes a widget view, and the element
 * list, the widget list and the child views are kept in step as elements are added, removed or
 * replaced. onInterceptTouchEvent takes every touch. At ACTION_DOWN, onTouchEvent picks one
 * gesture for the selected widget: drag, corner scale, width handle, height handle or rotate
 * indicator; a second finger switches to pinch. Each ACTION_MOVE goes to the matching method,
 * which changes the widget's frame fields and writes the result back into the element's css in
 * page pixels. A GestureDetector handles selection, and the listener receives a pre-gesture copy
 * of the element when the layout changed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.editor.EditorState
import app.util.KeyboardUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode.QrCodeElementView
import cn.talbenia.eqxiu.module.editor.ldv.ld.shape.LdShapeWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.text.LdTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.ImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.ImageWidget2
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.VideoWidget
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Only the two- and three-argument constructors exist, so the page is built from a layout with
 * attributes.
 */
class LdPageWidget : RelativeLayout {

    // 该页面包含的所有元素
    var ldElements: ArrayList<LdElement>? = null

    /**
     * Handed to every widget made in createWidget, and told here about selection, editor resets
     * and finished layout changes.
     */
    var ldWidgetHandleListener: LdEditorListener? = null

    // 该页面包含的所有元素视图
    var widgetsList: ArrayList<LdBaseWidget> = ArrayList()

    // 当前选中的元素
    var selectedWidget: LdBaseWidget? = null


    /**
     * Red, 1dp, anti-aliased dashed stroke used only by drawGuideLines for the crosshair shown
     * while dragging.
     */
    private val dashPaint = Paint().apply {
        this.color = Color.RED
        this.strokeWidth = ViewUtils.dp2px(1).toFloat()
        this.isAntiAlias = true
        this.pathEffect = DashPathEffect(floatArrayOf(12f, 12f, 12f, 12f), 0f)
    }

    /**
     * Set by the gesture methods once they act and read by drawGuideLines; ACTION_UP clears it and
     * shows the handles again.
     */
    var isDragging = false

    // 两指手势后可能只剩下一个手指，需要跟踪手指数量
    private var pointerCount = 0

    /**
     * Holds one of the companion constants. ACTION_DOWN picks it only when a widget is already
     * selected, and a second finger sets PINCH; otherwise it keeps the value from the previous
     * touch.
     */
    var gestureControlType = NO_TOUCH

    // 双指缩放时，两手指间的距离值
    private var lastPointerSpacing = 0.0

    /**
     * Gets ACTION_DOWN, ACTION_MOVE and ACTION_UP from onTouchEvent, but not the pointer-down or
     * pointer-up events.
     */
    private val gestureDetector = GestureDetector(context, GestureListener())

    // 最后一次移动事件的时间
    private var lastTouchTime = System.currentTimeMillis()

    // 记录上次拖拽事件的坐标
    var lastRawX = 0f
    var lastRawY = 0f
    /**
     * View-local touch position used as the base for drag, rotate and scale steps. The methods
     * move it only when they apply a step, so small movements add up until they pass a threshold.
     */
    var lastX = 0f
    var lastY = 0f

    // 操作之前的视图布局状态
    var bkpElement: LdElement? = null

    // 视图布局是否改变了
    var layoutChanged = false

    /**
     * Turning off willNotDraw makes this ViewGroup run its own draw pass, and that pass is where
     * onDrawForeground paints the guide lines.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    /**
     * Unlike the two-argument constructor, this one also makes the page focusable, including in
     * touch mode.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        isFocusableInTouchMode = true
        setWillNotDraw(false)
    }

    /**
     * Rotates the touch point by minus the widget's angle around the widget's center, which puts
     * it in the widget's unrotated frame, then tests content bounds. Example: at 90° around
     * (100,100), a touch at (100,150) maps to (150,100). rotateWidget keeps the angle in [0, 360),
     * so 0 means unrotated and the mapping is skipped.
     */
    fun hitTest(evt: MotionEvent, widget: LdBaseWidget): Boolean {
        var x = evt.x
        var y = evt.y
        val degree = widget.rotateDeg
        if (degree > 0) { // map the point into the widget's unrotated coordinates
            val matrix = Matrix()
            matrix.setRotate(-degree, widget.centerX, widget.centerY)
            val src = floatArrayOf(x, y)
            matrix.mapPoints(src)
            x = src[0]
            y = src[1]
        }
        return widget.isInContentBounds(x, y)
    }

    /**
     * Returns the distance between the first two pointers, or 0.0 unless exactly two are down.
     * Example: fingers at (0,0) and (30,40) give 50.0.
     */
    private fun pointerDistance(evt: MotionEvent): Double {
        var distance = 0.0
        if (evt.pointerCount == 2) {
            val dx = evt.getX(0) - evt.getX(1)
            val dy = evt.getY(0) - evt.getY(1)
            distance = sqrt(((dx * dx + dy * dy).toDouble()))
        }
        return distance
    }

    // 移动、缩放完成后更新元素位置坐标值
    private fun updatePositionStyle() {
        // Turns the frame's mLeft/mTop into css left/top. It adds borderWidth and widgetPadding to
        // reach the content edge, divides by scaleValue to get page pixels, and truncates.
        // Example: mLeft 40, border 3, padding 36, scaleValue 0.5 gives (40+3+36)/0.5 = 158, so
        // "158px".
        selectedWidget?.let {
            val left = ((it.mLeft + borderWidth + widgetPadding) / EditorState.scaleValue).toInt()
            val top = ((it.mTop + widgetPadding + borderWidth) / EditorState.scaleValue).toInt()
            it.ldElement?.css?.apply {
                this.left = "${left}px"
                this.top = "${top}px"
            }
        }
    }


    /**
     * Returns the change in angle of a point around the pivot, in degrees. The y axis points down,
     * so positive means clockwise on screen. Example: pivot (0,0), (10,0) to (0,10) gives +90.
     * Crossing the ±180° seam gives values near ±360, such as -358 for a 2° turn; rotateWidget's
     * modulo folds that back.
     */
    private fun rotationAngle(xPrev: Float, yPrev: Float, xNow: Float, yNow: Float, px: Float, py: Float): Float {
        val a1 = atan2(yPrev - py, xPrev - px)
        val a2 = atan2(yNow - py, xNow - px)
        return Math.toDegrees(a2.toDouble() - a1).toFloat() % 360
    }

    /**
     * Divides the finger movement by zoomLevel, so the widget follows the finger at any zoom.
     * Example: at zoomLevel 2, a 10px move gives 5 units, which passes the threshold of 4 and
     * moves mLeft by 5. Moves below the threshold leave lastX/lastY unchanged and add up.
     */
    private fun dragWidget(evt: MotionEvent) {
        val x = evt.x
        val y = evt.y
        val offX = (x - lastX) / EditorState.zoomLevel
        val offY = (y - lastY) / EditorState.zoomLevel
        val disThreshold = 4f
        if (abs(offX) > disThreshold || abs(offY) > disThreshold) {
            selectedWidget?.hideHandles()
            isDragging = true
            lastX = x
            lastY = y
            selectedWidget?.let {
                it.mLeft += offX.toInt()
                it.mTop += offY.toInt()
                it.updateFrameLayout()
                updatePositionStyle()
                markLayoutChanged()
            }
        }
    }

    /**
     * Video elements are never rotated; the return inside the let exits the whole method before
     * the handles are hidden.
     */
    private fun rotateWidget(evt: MotionEvent) {
        selectedWidget?.let {
            it.ldElement?.let { ld ->
                if (ld.type == LdWidgetType.TYPE_VIDEO.value) {
                    return
                }
            }
            it.hideHandles()
            isDragging = true
            val x = evt.x
            val y = evt.y
            var deg = rotationAngle(lastX, lastY, x, y, it.centerX, it.centerY)
            lastX = x
            lastY = y
            // Adds the step to the current angle and wraps it into [0, 360). Example: 350 + 20 =
            // 370 % 360 = 10, and 5 + (-10) = -5, which becomes 355.
            deg = (it.rotateDeg + deg) % 360
            it.rotateDeg = if (deg >= 0f) deg else deg + 360
            it.invalidate()
            markLayoutChanged()
        }
    }

    /**
     * Scales width by the ratio of the finger's current and previous distance from the widget
     * center. The step applies only when the distance change, divided by zoomLevel, is over 4.
     * Example: width 200 and distances 100 to 110 give a ratio of 1.1 and a width of 220; mLeft
     * moves left by 10 to keep the widget centered.
     */
    private fun scaleWidthByPointer(evt: MotionEvent) {
        selectedWidget?.hideHandles()
        isDragging = true
        val x = evt.x
        val y = evt.y
        var deltaX = 0f
        var scale = 0f
        selectedWidget?.let {
            val centerX = it.centerX
            val centerY = it.centerY
            val lastDist = sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())
            val dist = sqrt(((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)).toDouble())
            deltaX = (dist / lastDist).toFloat()
            scale = ((dist - lastDist) / EditorState.zoomLevel).toFloat()
        }
        val scaleThreshold = 4
        if (abs(scale) > scaleThreshold) {
            selectedWidget?.let {
                // At or below 1.5 handle sizes, a widget may still grow but not shrink.
                if (it.mWidgetWidth <= handleSize * 1.5 && deltaX < 1) {
                    return
                }
                lastX = x
                lastY = y
                val newWidth = (it.mWidgetWidth * deltaX + 0.5).toInt()
                val offWidth = newWidth - it.mWidgetWidth
                it.mWidgetWidth = newWidth
                it.mLeft -= offWidth / 2
                it.updateFrameLayout()
                it.onContentUpdated()

                it.ldElement?.let { ld ->
                    ld.css?.let { css ->
                        val padding = (NumberParser.parsePixels(css.padding) * EditorState.scaleValue + 0.5).toInt()
                        // The element's own border, scaled to screen pixels, plus the frame's
                        // fixed border.
                        val border = (NumberParser.parsePixels(css.borderWidth) * EditorState.scaleValue + 0.5).toInt() + borderWidth
                        // Takes frame padding, css padding and both borders off the new frame
                        // width, leaving the content width; dividing that by scaleValue gives the
                        // css width in page pixels.
                        val newW = it.mWidgetWidth - widgetPadding * 2 - padding * 2 - border * 2
                        ld.css?.width = "${(newW / EditorState.scaleValue).toInt()}px"
                        updatePositionStyle()
                    }
                }
                markLayoutChanged()
            }
        }
    }

    /**
     * Corner-handle uniform scale. It multiplies css width and height, in page pixels, by the same
     * distance ratio used in scaleWidthByPointer. Then it rebuilds the frame from those values, so
     * the frame follows the css rather than the other way round.
     */
    private fun scaleWidgetByPointer(evt: MotionEvent) {
        selectedWidget?.hideHandles()
        // Text content height updates stay off while scaling; ACTION_UP turns them back on.
        selectedWidget?.needUpdateTextContentHeight = false
        isDragging = true
        val x = evt.x
        val y = evt.y
        var deltaX = 0f
        var scale = 0f
        selectedWidget?.let {
            val centerX = it.centerX
            val centerY = it.centerY
            val lastDist = sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())
            val dist = sqrt(((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)).toDouble())
            deltaX = (dist / lastDist).toFloat()
            scale = ((dist - lastDist) / EditorState.zoomLevel).toFloat()
        }
        val scaleThreshold = 4
        if (abs(scale) > scaleThreshold) {
            selectedWidget?.let {
                // 尺寸过小时禁止继续缩小
                if (it.mWidgetWidth <= handleSize * 1.5 && deltaX < 1 || it.mWidgetHeight <= handleSize * 1.5 && deltaX < 1)
                    return
                // 文字缩放至小时禁止继续缩小
                if (it.widgetType == LdWidgetType.TYPE_TEXT.value || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value) {
                    it.ldElement?.css?.apply {
                        if (NumberParser.parsePixels(this.fontSize) <= 10 && deltaX < 1) {
                            return
                        }
                    }
                }
                lastX = x
                lastY = y
                val newWidth = NumberParser.parsePixels(it.ldElement?.css?.width) * deltaX
                val newHeight = NumberParser.parsePixels(it.ldElement?.css?.height) * deltaX
                val padding = NumberParser.parsePixels(it.ldElement?.css?.padding) * 2
                val border = NumberParser.parsePixels(it.ldElement?.css?.borderWidth) * 2
                // Frame width = (content + css padding + css border) × scaleValue + frame padding
                // and border on both sides. Example: content 120, padding 10, scaleValue 0.5,
                // widgetPadding 36, borderWidth 3 gives 65 + 72 + 6, rounded to 143.
                val widgetWidth = (((newWidth + padding + border) * EditorState.scaleValue).toDouble() + widgetPadding * 2 + borderWidth * 2 + 0.5).toInt()
                val widgetHeight = ((padding + newHeight + border) * EditorState.scaleValue + widgetPadding * 2 + borderWidth * 2 + 0.5).toInt()
                // Moves the frame by half the size change on each axis, so the widget grows or
                // shrinks around its center.
                val offWidth = widgetWidth - it.mWidgetWidth
                val offHeight = widgetHeight - it.mWidgetHeight
                it.mWidgetWidth = widgetWidth
                it.mWidgetHeight = widgetHeight
                it.mLeft -= offWidth / 2
                it.mTop -= offHeight / 2
                // 文字缩放时，队数据进行相应处理
                if (it.widgetType == LdWidgetType.TYPE_TEXT.value || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value) {
                    // Scales font size and letter spacing by newWidth over the width still held in
                    // css. This must run before css.width is overwritten further down. Example:
                    // width 100 to 120 turns font 20 into 24.
                    it.ldElement?.css?.let { css ->
                        val width = NumberParser.parsePixels(css.width)
                        val fontSize = NumberParser.parsePixels(css.fontSize) * newWidth / width
                        val letterSpace = NumberParser.parsePixels(css.letterSpacing) * newWidth / width
                        css.fontSize = "${fontSize}px"
                        css.letterSpacing = "${letterSpace}"
                    }
                }
                // Re-applies the changed css to text views so their content shows the new font
                // size.
                if (it is LdTextWidget)
                    it.applyStyle(it.ldElement)
                else if (it is LdArtTextWidget) {
                    it.ldElement?.let { e ->
                        it.setViewData(e)
                    }
                }
                it.updateFrameLayout()

                // css size is written last, after the font ratio has been taken from the old
                // width.
                it.ldElement?.let {ld ->
                    ld.css?.let { css ->
                        css.width = "${(newWidth + 0.5).toInt()}px"
                        css.height = "${(newHeight + 0.5).toInt()}px"
                        updatePositionStyle()
                    }
                }

                markLayoutChanged()
            }
        }
    }

    /**
     * Height handle. It uses the same distance-ratio step as scaleWidthByPointer, applies it to
     * mWidgetHeight and mTop, then derives the css height from the frame height.
     */
    private fun scaleHeightByPointer(evt: MotionEvent) {
        selectedWidget?.hideHandles()
        isDragging = true
        val x = evt.x
        val y = evt.y
        var deltaX = 0f
        var scale = 0f
        selectedWidget?.let {
            val centerX = it.centerX
            val centerY = it.centerY
            val lastDist = sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())
            val dist = sqrt(((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)).toDouble())
            deltaX = (dist / lastDist).toFloat()
            scale = ((dist - lastDist) / EditorState.zoomLevel).toFloat()
        }
        val scaleThreshold = 4
        if (abs(scale) > scaleThreshold) {
            selectedWidget?.let {
                // 尺寸过小时禁止继续缩小
                if (it.mWidgetHeight <= handleSize * 1.5 && deltaX < 1) return
                lastX = x
                lastY = y
                // Example: height 80 with a ratio of 0.9 gives 72.5 + 0.5, truncated to 73, so
                // offHeight is -7 and mTop moves down by 3.
                val newHeight = (it.mWidgetHeight * deltaX + 0.5).toInt()
                val offHeight = newHeight - it.mWidgetHeight
                it.mWidgetHeight = newHeight
                it.mTop -= offHeight / 2
                it.updateFrameLayout()

                it.ldElement?.css?.let { css ->
                    val padding = (NumberParser.parsePixels(css.padding) * EditorState.scaleValue + 0.5).toInt()
                    val border = (NumberParser.parsePixels(css.borderWidth) * EditorState.scaleValue + 0.5).toInt() + borderWidth
                    val newH = it.mWidgetHeight - widgetPadding * 2 - padding * 2 - border * 2
                    css.height = "${(newH / EditorState.scaleValue).toInt()}px"
                    updatePositionStyle()
                }
                markLayoutChanged()
            }
        }
    }

    /**
     * Two-finger uniform scale. The ratio comes from finger spacing instead of distance from the
     * center, and the threshold of 4 is in raw pixels with no zoomLevel division. Everything else
     * matches scaleWidgetByPointer. Example: spacing 200 to 220 gives a ratio of 1.1.
     */
    private fun scaleByPinch(evt: MotionEvent) {
        selectedWidget?.hideHandles()
        selectedWidget?.needUpdateTextContentHeight = false
        isDragging = true
        val pointerDistance = pointerDistance(evt)
        val deltaX = pointerDistance / lastPointerSpacing
        val scale = pointerDistance - lastPointerSpacing

        val scaleThreshold = 4
        if (abs(scale) > scaleThreshold) {
            selectedWidget?.let {
                // 尺寸过小时禁止继续缩小
                if (it.mWidgetWidth <= handleSize * 1.5 && deltaX < 1 || it.mWidgetHeight <= handleSize * 1.5 && deltaX < 1)
                    return
                // 文字缩放至小时禁止继续缩小
                if (it.widgetType == LdWidgetType.TYPE_TEXT.value || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value) {
                    it.ldElement?.css?.apply {
                        if (NumberParser.parsePixels(this.fontSize) <= 10 && deltaX < 1) {
                            return
                        }
                    }
                }
                // The spacing baseline moves only when a step is applied, so small spacing changes
                // add up.
                lastPointerSpacing = pointerDistance

                val newWidth = NumberParser.parsePixels(it.ldElement?.css?.width) * deltaX
                val newHeight = NumberParser.parsePixels(it.ldElement?.css?.height) * deltaX
                val padding = NumberParser.parsePixels(it.ldElement?.css?.padding) * 2
                val border = NumberParser.parsePixels(it.ldElement?.css?.borderWidth) * 2
                val widgetWidth = ((newWidth + padding + border) * EditorState.scaleValue + widgetPadding * 2 + borderWidth * 2 + 0.5).toInt()
                val widgetHeight = ((padding + newHeight + border) * EditorState.scaleValue + widgetPadding * 2 + borderWidth * 2 + 0.5).toInt()
                val offWidth = widgetWidth - it.mWidgetWidth
                val offHeight = widgetHeight - it.mWidgetHeight
                it.mWidgetWidth = widgetWidth
                it.mWidgetHeight = widgetHeight
                it.mLeft -= offWidth / 2
                it.mTop -= offHeight / 2
                // 文字缩放时，队数据进行相应处理
                if (it.widgetType == LdWidgetType.TYPE_TEXT.value || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value) {
                    it.ldElement?.css?.let { css ->
                        val width = NumberParser.parsePixels(css.width)
                        val fontSize = NumberParser.parsePixels(css.fontSize) * newWidth / width
                        val letterSpace = NumberParser.parsePixels(css.letterSpacing) * newWidth / width
                        css.fontSize = "${fontSize}px"
                        css.letterSpacing = "${letterSpace}"
                    }
                }
                if (it is LdTextWidget)
                    it.applyStyle(it.ldElement)
                else if (it is LdArtTextWidget) {
                    it.ldElement?.let { e ->
                        it.setViewData(e)
                    }
                }
                it.updateFrameLayout()

                it.ldElement?.let { ld ->
                    ld.css?.let { css ->
                        css.width = "${(newWidth + 0.5).toInt()}px"
                        css.height = "${(newHeight + 0.5).toInt()}px"
                        updatePositionStyle()
                    }
                }

                markLayoutChanged()
            }
        }
    }

    /**
     * Returns null for elements with display "none" and for types not listed. Text and date
     * elements share a branch, where isArtText chooses the art-text view. Only widgets that are
     * created get the listener.
     */
    private fun createWidget(child: LdElement): LdBaseWidget? {
        if (child.css?.display == "none") {
            return null
        }
        val type = child.type
        var widget: LdBaseWidget? = null
        when {
            type == LdWidgetType.TYPE_DATE_WIDGET.value || type == LdWidgetType.TYPE_TEXT.value -> {
                widget = if (child.isArtText()) {
                    LdArtTextWidget(context, child)
                } else {
                    LdTextWidget(context, child)
                }
            }
            type == LdWidgetType.TYPE_IMAGE.value -> widget = ImageWidget2(context, child)
            type == LdWidgetType.TYPE_IMAGE_CONTAINER.value -> widget = ImageWidget(context, child)
            type == LdWidgetType.TYPE_QR_CODE.value -> widget = QrCodeElementView(context, child)
            type == LdWidgetType.TYPE_SHAPE.value -> widget = LdShapeWidget(context, child)
            type == LdWidgetType.TYPE_VIDEO.value -> widget = VideoWidget(context, child)
        }
        widget?.ldWidgetHandleListener = ldWidgetHandleListener
        return widget
    }

    /**
     * While a drag is in progress, draws one vertical and one horizontal dashed line through the
     * selected widget's content center, from 0 to 4000 on each axis.
     */
    private fun drawGuideLines(canvas: Canvas?) {
        if (canvas == null) return
        val widget = selectedWidget ?: return
        if (isDragging && gestureControlType == WIDGET_DRAG) {
            val center = widget.contentCenter ?: return
            val cx = center.x.toFloat()
            val cy = center.y.toFloat()
            Logger.info("widget.mLeft:${widget.mLeft}")
            canvas.drawLine(cx, 0f, cx, 4000f, dashPaint)
            canvas.drawLine(0f, cy, 4000f, cy, dashPaint)
        }
    }

    /**
     * Scans children from the topmost, last-added one down, and returns the first hit widget whose
     * isLocked() is true.
     */
    private fun findSelectedWidgetAt(evt: MotionEvent): LdBaseWidget? {
        for (i in (childCount - 1) downTo 0) {
            val view = getChildAt(i)
            if (view is LdBaseWidget) {
                val widget = view
                if (hitTest(evt, widget) && widget.isLocked()) {
                    return widget
                }
            }
        }
        return null
    }

    /**
     * Same top-down scan, returning the first hit widget whose isLocked() is false.
     */
    private fun findUnselectedWidgetAt(evt: MotionEvent): LdBaseWidget? {
        for (i in (childCount - 1) downTo 0) {
            val view = getChildAt(i)
            if (view is LdBaseWidget) {
                val widget = view
                if (hitTest(evt, widget) && !widget.isLocked()) {
                    return widget
                }
            }
        }
        return null
    }

    /**
     * Same top-down scan, returning the first hit widget whatever its lock state.
     */
    private fun findWidgetAt(evt: MotionEvent): LdBaseWidget? {
        for (i in (childCount - 1) downTo 0) {
            val view = getChildAt(i)
            if (view is LdBaseWidget) {
                val widget = view
                if (hitTest(evt, widget)) {
                    return widget
                }
            }
        }
        return null
    }

    /**
     * Called by the gesture listener on down, single tap and double tap to choose the widget to
     * select.
     */
    fun findTouchedWidget(evt: MotionEvent): LdBaseWidget? {
        // Return the topmost unlocked widget under the finger
        if (EditorState.enabled) {
            val widget = findUnselectedWidgetAt(evt)
            if (widget != null) {
                return widget
            }
            // A locked widget under the finger resets the editor ui
            val selectedWidget = findSelectedWidgetAt(evt)
            if (selectedWidget != null) {
                ldWidgetHandleListener?.onEditorReset()
            }
            return null
        }
        // Otherwise any widget under the finger
        return findWidgetAt(evt)
    }

    /**
     * Each arrow press moves the frame by one screen pixel. CLOSE hides the pad and shows its
     * collapsed icon. The tip appears only while the stored flag is false, then hides after 3 s,
     * and the flag is set to true afterwards. These moves do not call markLayoutChanged.
     */
    fun moveByDpad(direction: LdDpadView.Direction, ldDpadView: LdDpadView, padDirectionAft: ImageView, padDirectionAftTips: LinearLayout) {
        val selectedWidget = selectedWidget ?: return
        when (direction) {
            LdDpadView.Direction.LEFT -> {
                selectedWidget.mLeft = selectedWidget.mLeft - 1
            }
            LdDpadView.Direction.TOP -> selectedWidget.mTop = selectedWidget.mTop - 1
            LdDpadView.Direction.RIGHT -> selectedWidget.mLeft = selectedWidget.mLeft + 1
            LdDpadView.Direction.BOTTOM -> selectedWidget.mTop = selectedWidget.mTop + 1
            LdDpadView.Direction.CLOSE -> {
                ldDpadView.visibility = View.GONE
                padDirectionAft.visibility = View.VISIBLE
                LdEditorActivity.updateShowDirection(true)
                val show = PreferenceUtils.getPermanentBoolean("pad_direction_aft_tips", false)
                if (!show) {
                    padDirectionAftTips.visibility = View.VISIBLE
                    ViewUtils.runDelayed(3000L) {
                        padDirectionAftTips.visibility = View.GONE
                    }
                }
                PreferenceUtils.putPermanentBoolean("pad_direction_aft_tips", true)
            }
            else -> {}
        }
        // Runs after every direction, including CLOSE, so the frame, the handles and the css
        // position are always refreshed together.
        selectedWidget.updateFrameLayout()
        selectedWidget.showHandles()
        updatePositionStyle()
    }

    /**
     * Removes the view and its list entry, clears the selection, and removes the element from
     * ldElements. It returns the element's former index there: -1 if the element was not in the
     * list, and 0 if the widget has no element or the page has no list.
     */
    fun removeWidget(target: LdBaseWidget): Int {
        removeView(target)
        widgetsList.remove(target)
        selectedWidget = null
        target.ldElement?.let {
            ldElements?.run {
                val index = indexOf(it)
                remove(it)
                return index
            }
        }
        return 0
    }

    /**
     * Matches widgets by element id and removes only the last match in widgetsList.
     */
    fun removeWidgetByElement(target: LdElement) {
        widgetsList.filter { it.ldElement?.id == target.id }.also {
            if (it.isNotEmpty()) {
                removeWidget(it[it.size - 1])
            }
        }
    }

    /**
     * Replaces every list entry with the same id. Then only the first child widget with that id
     * receives the new element through setElement.
     */
    fun updateElement(element: LdElement) {
        ldElements?.forEachIndexed { index, e ->
            if (e != null && e.id == element.id) {
                ldElements?.set(index, element)
            }
        }

        for (i in 0..childCount) {
            val view = getChildAt(i)
            if (view is LdBaseWidget) {
                val ldElement = view.ldElement
                if (ldElement?.id == element.id) {
                    view.setElement(element)
                    break
                }
            }
        }
    }

    /**
     * Asks every image and shape widget to redraw its watermark.
     */
    fun refreshEditors() {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ImageWidget2) {
                child.updateWatermark()
            }
            if (child is LdShapeWidget) {
                child.updateWatermark()
            }
        }
    }

    /**
     * Shows the play icon on each video widget.
     */
    fun pauseVideoWidgets() {
        for (i in 0 until this.childCount) {
            val vw = (getChildAt(i) as? VideoWidget) ?: continue
            vw.showPlayIcon()
        }
    }

    /**
     * Any exception, such as an index out of range for ldElements, is logged and swallowed. If the
     * list insert fails, no view is made.
     */
    fun addElementAt(child: LdElement, index: Int) {
        try {
            ldElements?.add(index, child)
            val widget = createWidget(child)
            // createWidget returns null for hidden or unknown types. Such an element stays in
            // ldElements without a view, as in addElement.
            if (widget != null) {
                // The view index counts only the earlier elements that have a view.
                val viewIndex = minOf(ldElements?.take(index)?.count { e -> e != null && widgetsList.any { w -> w.ldElement == e } } ?: index, widgetsList.size)
                // Example: the list [A(view), B(hidden), C(view)] with D inserted at 3 counts 2
                // earlier viewed elements, so D's view goes to index 2, above A and C.
                widgetsList.add(viewIndex, widget)
                addView(widget, viewIndex)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Appends the element. Its widget goes on top of the other children, takes focus and becomes
     * the selected widget without showing handles. Null is returned for hidden or unknown types,
     * and the element stays appended.
     */
    fun addElement(child: LdElement): LdBaseWidget? {
        ldElements?.add(child)
        val widget = createWidget(child)
        if (widget != null) {
            widgetsList.add(widget)
            addView(widget)
            widget.requestFocus()
            selectedWidget = widget
        }
        return widget
    }

    /**
     * copyright
     */
    fun clearCopyright() {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ImageWidget2) {
                child.ldElement?.property?.apply {
                    hasCopyright = false
                    if (!TextUtils.isEmpty(pureSrc)) {
                        src = pureSrc
                    }
                }
                child.updateWatermark()
            }
            if (child is LdShapeWidget) {
                child.ldElement?.property?.apply {
                    hasCopyright = false
                    if (!TextUtils.isEmpty(pureSrc)) {
                        url = pureSrc
                    }
                }
                child.updateWatermark()
            }
        }
    }

    /**
     * Hides the watermark on every image and shape widget.
     */
    fun resumeWidgets() {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ImageWidget2) {
                child.hideWatermark()
            }
            if (child is LdShapeWidget) {
                child.hideWatermark()
            }
        }
    }

    /**
     * Hides the play icon on each video widget.
     */
    fun resumeVideoWidgets() {
        for (i in 0 until this.childCount) {
            val vw = (getChildAt(i) as? VideoWidget) ?: continue
            vw.hidePlayIcon()
        }
    }

    /**
     * A non-date text widget being edited leaves edit mode and hides its keyboard first. The
     * listener is not told about this deselection.
     */
    fun deselectWidget() {
        if (selectedWidget is LdTextWidget) {
            val widget = selectedWidget as LdTextWidget
            if (!widget.isDateWidget() && widget.isEditing()) {
                widget.setEditing(false)

                KeyboardUtils.hideKeyboard(context, widget.getEditText())
            }
        }
        selectedWidget?.hideHandles()
        selectedWidget = null
        clearFocus()
    }

    /**
     * The foreground is drawn after the children, so the guide lines appear above every widget.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        drawGuideLines(canvas)
    }

    /**
     * Every event is consumed, so the page receives the whole touch sequence.
     */
    override fun onTouchEvent(evt: MotionEvent): Boolean {
        when (evt.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val hasWidget = selectedWidget != null
                requestDisallowInterceptTouchEvent(hasWidget) // 当前页面有选中元素时，父容器不可以拦截当前页面事件
                pointerCount = 1
                selectedWidget?.let {
                    // 判断手势在选中元素状态下操作什么状态
                    var x = evt.x
                    var y = evt.y
                    val rotateDeg = it.rotateDeg
                    // Same inverse-rotation mapping as hitTest, so handle zones are tested in the
                    // widget's unrotated frame.
                    if (rotateDeg > 0f) {
                        val matrix = Matrix()
                        matrix.setRotate(-rotateDeg, it.centerX, it.centerY)
                        val src = floatArrayOf(x, y)
                        matrix.mapPoints(src)
                        x = src[0]
                        y = src[1]
                    }

                    // Handle centers sit half a handle inside the frame edges. Each handle's touch
                    // zone is a square reaching expandRatio on each side of that center, with hs /
                    // 2 done in integer arithmetic.
                    val hs = handleSize
                    val left = it.mLeft + hs / 2
                    val right = it.mRight - hs / 2
                    val top = it.mTop + hs / 2
                    val bottom = it.mBottom - hs / 2
                    // 舵手触控区域的半径
                    val expandRatio = hs / 2 / EditorState.previewScale

                    // Checked in order: bottom-right scale, top-right width, bottom-left height,
                    // rotate indicator, then drag. An earlier zone wins where zones overlap, and a
                    // handle counts only if the widget reports that ability.
                    gestureControlType = when {
                        x > right - expandRatio && x < right + expandRatio && y > bottom - expandRatio && y < bottom + expandRatio && it.hasScale() -> WIDGET_SCALE
                        x > right - expandRatio && x < right + expandRatio && y > top - expandRatio && y < top + expandRatio && it.hasScaleHorizontal() -> SCALE_HORIZON
                        x > left - expandRatio && x < left + expandRatio && y > bottom - expandRatio && y < bottom + expandRatio && it.hasScaleVertical() -> SCALE_VERTICAL
                        x > it.rotateIndicatorMarginLeft && x < it.rotateIndicatorMarginLeft + it.rotateIndicatorWidth && y > it.rotateIndicatorMarginTop && y < it.rotateIndicatorMarginTop + it.rotateIndicatorHeight -> WIDGET_ROTATE
                        else -> WIDGET_DRAG
                    }
                }

                lastX = evt.getX()
                lastY = evt.getY()
                lastRawX = evt.rawX
                lastRawY = evt.rawY
                // With nothing selected, onDown may select the touched widget here. This happens
                // after the gesture type was chosen, so that touch keeps the previous gesture
                // type.
                gestureDetector.onTouchEvent(evt)
                // Snapshot of the element before any movement; this copy is what ACTION_UP
                // reports.
                selectedWidget?.ldElement?.let {
                    bkpElement = SerializationUtils.deepClone(it)
                }
                layoutChanged = false
            }
            // Any added finger switches the rest of the touch to PINCH and sets the spacing
            // baseline. With three fingers down, pinch steps pause until the count returns to 2.
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount += 1
                gestureControlType = PINCH
                lastPointerSpacing = pointerDistance(evt)
            }
            // Once one finger of a pinch lifts, the gesture stays PINCH and the remaining finger
            // does nothing until ACTION_UP.
            MotionEvent.ACTION_POINTER_UP -> pointerCount -= 1
            MotionEvent.ACTION_MOVE -> {
                lastTouchTime = System.currentTimeMillis()
                when (gestureControlType) {
                    WIDGET_DRAG -> dragWidget(evt)
                    WIDGET_SCALE -> scaleWidgetByPointer(evt)
                    SCALE_HORIZON -> scaleWidthByPointer(evt)
                    SCALE_VERTICAL -> scaleHeightByPointer(evt)
                    WIDGET_ROTATE -> rotateWidget(evt)
                    PINCH -> if (pointerCount == 2) {
                        scaleByPinch(evt)
                    }
                }
                gestureDetector.onTouchEvent(evt)
            }
            // Resets the finger count and turns text content height updates back on after any
            // scale gesture.
            MotionEvent.ACTION_UP -> {
                gestureDetector.onTouchEvent(evt)
                pointerCount = 0
                selectedWidget?.needUpdateTextContentHeight = true
                if (isDragging) {
                    isDragging = false
                    // 如果选中元素是正在编辑的文本控件，不显示控件舵手
                    if (selectedWidget is LdTextWidget && (selectedWidget as LdTextWidget).isEditing()) {
                        return true
                    }
                    selectedWidget?.showHandles()
                }

                // The listener gets the copy taken at ACTION_DOWN, which is the state before this
                // gesture, not the current element.
                if (layoutChanged) {
                    bkpElement?.apply {
                        ldWidgetHandleListener?.onElementChanged(this)
                    }
                    layoutChanged = false
                }

            }
        }
        return true
    }

    /**
     * Children never get touch events directly. Widgets get taps only through the
     * onSingleTapConfirmed and onDoubleTap forwarding below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    private fun markLayoutChanged() {
        layoutChanged = true
    }

    /**
     * Keeps the given list itself, so later adds and removals change the caller's list. Null
     * entries and elements with no widget are skipped. Views are added after all widgets exist, in
     * element order. The selection is not cleared here.
     */
    fun setLdPageData(elements: ArrayList<LdElement>) {
        this.ldElements = elements
        widgetsList.clear()
        removeAllViewsInLayout()
        for (child in elements) {
            child?.let {
                // 刷新时间戳: a new element's id follows the page's, as the day-sign preview does
                if (EditorState.timestamp < child.id) EditorState.timestamp = child.id
                val widget = createWidget(child)
                if (widget != null) {
                    widgetsList.add(widget)
                }
            }
        }
        widgetsList.forEach {
            addView(it)
        }
    }

    /**
     * Handles selection; the gesture methods above do the moving and resizing.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Selects the touched widget only when nothing is selected. Returning true lets the
         * detector go on to report taps.
         */
        override fun onDown(evt: MotionEvent): Boolean {
            if (selectedWidget == null) {
                selectedWidget = findTouchedWidget(evt)
            }
            return true
        }

        /**
         * Moves the selection and handles to the touched widget, if any, and forwards the double
         * tap to it; the listener is not called.
         */
        override fun onDoubleTap(evt: MotionEvent): Boolean {
            findTouchedWidget(evt)?.let {
                selectedWidget?.hideHandles()
                selectedWidget = it
                selectedWidget?.showHandles()
                selectedWidget?.invalidate()
                selectedWidget?.onDoubleTap(evt)
            }
            return true
        }

        /**
         * A tap outside the selected widget deselects it first, then the touched widget, if any,
         * is selected. The listener is told every time, with null when the tap hit nothing.
         */
        override fun onSingleTapConfirmed(evt: MotionEvent): Boolean {
            if (selectedWidget != null && (!hitTest(evt, selectedWidget!!))) {
                deselectWidget()
            }
            findTouchedWidget(evt)?.let {
                selectedWidget?.hideHandles()
                selectedWidget = it
                selectedWidget?.showHandles()

                selectedWidget?.onSingleTapConfirmed(evt)
            }
            ldWidgetHandleListener?.onWidgetSelected(selectedWidget)

            return true
        }
    }

    /**
     * Gesture kinds for gestureControlType, plus frame measures shared with the widgets.
     */
    companion object {

        private const val NO_TOUCH = 0

        private const val WIDGET_DRAG = 1

        private const val SCALE_HORIZON = 2

        private const val SCALE_VERTICAL = 3

        private const val WIDGET_SCALE = 4

        private const val WIDGET_ROTATE = 5

        private const val PINCH = 6

        /**
         * Handle size in pixels; it sets the handle touch zones and the 1.5× minimum size for
         * shrinking.
         */
        val handleSize = ViewUtils.dp2px(25)

        /**
         * Frame border width in pixels, added between the frame edge and the content when
         * converting to css.
         */
        val borderWidth = ViewUtils.dp2px(1)

        /**
         * Padding in pixels between the frame border and the content; it is counted on both sides
         * in every frame-to-css conversion.
         */
        val widgetPadding = ViewUtils.dp2px(12)
    }
}

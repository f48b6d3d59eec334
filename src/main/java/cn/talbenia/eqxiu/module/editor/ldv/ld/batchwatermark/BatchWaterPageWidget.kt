/*
 * Shows a page of watermark widgets built from LdElement entries and lets the user drag, stretch,
 * scale or rotate the selected one by touch, writing new positions and sizes back into each
 * element's css strings. Widgets are made by createWidget or createWidgetWithList, kept both in
 * widgetsList and as child views, and their elements are appended to ldElements. On ACTION_DOWN,
 * onTouchEvent picks gestureControlType from where the finger lands on selectedWidget. ACTION_MOVE
 * then runs one of dragWidget, resizeWidget, scaleWidget or rotateWidget, which measure from
 * lastX/lastY and set dragging. ACTION_UP reports the move, and onDrawForeground draws red guide
 * lines while a drag is in progress.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

import app.util.KeyboardUtils
import app.util.Logger
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry.IndustryWaterMarkWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.groupwater.GroupWaterImage
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.image.ImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text.BatchWaterArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text.BatchWaterTextWidget

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

class BatchWaterPageWidget : RelativeLayout {
    /**
     * Kept in step with the child views: every path that adds or removes a widget view also
     * updates this list.
     */
    var widgetsList = ArrayList<BatchWaterBaseWidget>()
    /**
     * Target of every gesture handler. The add methods set it, and removeWidget and clearSelection
     * reset it to null.
     */
    var selectedWidget: BatchWaterBaseWidget? = null
    /**
     * Set to true by the gesture handlers once they act. ACTION_UP and ACTION_CANCEL reset it, and
     * drawMarkLines reads it.
     */
    var dragging = false //是否正在拖动中
    //布局控制点击回调
    var onClickCallback: ((movetemp: Boolean) -> Unit)? = null
    /**
     * Copied into each widget when the widget is created, so a later change to this field does not
     * reach widgets that already exist.
     */
    var ldWidgetHandleListener: WidgetSelectionListener? = null
    /**
     * Holds the caller's list by reference, so the add and remove methods change that list. It is
     * null until setLdPageData runs, so earlier add calls record no element.
     */
    var ldElements: ArrayList<LdElement>? = null

    //记录上次移动时间
    var lastMoveTime = System.currentTimeMillis()
    /**
     * Stored by addWatermarkWidget and read by createWidgetWithList when it builds an
     * IndustryWaterMarkWidget; the value stays for later creations too.
     */
    private var industryText: String? = null
    private var temperature: TemperatureBean? = null

    /**
     * setWillNotDraw(false) lets this layout run its own draw pass, so onDrawForeground is reached
     * and can paint the mark lines. Unlike the three-argument constructor, this one does not make
     * the view focusable.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Set only in this constructor.
        isFocusable = true
        isFocusableInTouchMode = true
        setWillNotDraw(false)
    }

    //手势处理事件
    var gestureDetector = GestureDetector(context, BatchWaterPageGestureListener(this))

    /**
     * Replaces all widgets. Old views are removed first, and the new widgets are added only after
     * all of them are built, so drawing order follows element order and later elements sit on top.
     * Only the text, date and image types handled by createWidget produce a widget here.
     */
    fun setLdPageData(ldElements: ArrayList<LdElement>) {
        this.ldElements = ldElements
        for (widget in widgetsList) {
            removeView(widget)
        }
        widgetsList.clear()
        for (ldElement in ldElements) {
            if (ldElement != null) {
                createWidget(ldElement)?.let {
                    widgetsList.add(it)
                }
            }
        }
        for (widget in widgetsList) {
            addView(widget)
        }
    }

    // 为 true 时不绘制标记线
    var photoWatermark: Boolean = false

    /**
     * The element is added to ldElements before creation, so it stays in the list even when its
     * type yields no widget. The new widget receives focus and becomes the selection.
     */
    fun addWidget(ldElement: LdElement, elementBeans: ArrayList<ElementBean>?): BatchWaterBaseWidget? {
        ldElements?.add(ldElement)
        val widget = createWidgetWithList(ldElement, elementBeans)
        if (widget != null) {
            widgetsList.add(widget)
            addView(widget)
            widget.requestFocus()
            selectedWidget = widget//selectedWidget 全局变量
        }
        return widget
    }

    /**
     * industryText and temperature are stored before createWidgetWithList runs, because the
     * daily-sign poster types read them during construction. A group element gets an empty bean
     * list here.
     */
    fun addWatermarkWidget(
        ldElement: LdElement,
        industryText: String?,
        temperature: TemperatureBean?,
        photoWatermark: Boolean = false
    ): BatchWaterBaseWidget? {
        this.industryText = industryText
        this.temperature = temperature
        ldElements?.add(ldElement)
        val widget = createWidgetWithList(ldElement, arrayListOf())
        if (widget != null) {
            widgetsList.add(widget)
            widget.photoWatermark = photoWatermark
            addView(widget)
            widget.requestFocus()
            selectedWidget = widget//selectedWidget 全局变量
        }
        return widget
    }

    /**
     * 元素
     */
    fun addElementWidget(ldElement: LdElement): BatchWaterBaseWidget? {
        ldElements?.add(ldElement)
        val widget = createWidget(ldElement)
        if (widget != null) {
            widgetsList.add(widget)
            addView(widget)
            widget.requestFocus()
            selectedWidget = widget//selectedWidget 全局变量
        }
        return widget
    }

    //没有选中的widget
    private fun findUnselectedWidget(event: MotionEvent): BatchWaterBaseWidget? {
        // Walks children from the last to the first, so the topmost widget under the finger wins.
        // Locked widgets are skipped here.
        for (i in childCount - 1 downTo 0) {
            val v = getChildAt(i)
            if (v is BatchWaterBaseWidget) {
                val widget = v
                if (hitTest(event, widget) && !widget.isLocked()) {
                    return widget
                }
            }
        }
        return null
    }

    /**
     * Same top-down walk as above, but matches only locked widgets.
     */
    private fun findSelectedWidget(event: MotionEvent): BatchWaterBaseWidget? {
        for (i in childCount - 1 downTo 0) {
            val v = getChildAt(i)
            if (v is BatchWaterBaseWidget) {
                val widget = v
                if (hitTest(event, widget) && widget.isLocked()) {
                    return widget
                }
            }
        }
        return null
    }

    private fun findWidgetAt(event: MotionEvent): BatchWaterBaseWidget? {
        for (i in childCount - 1 downTo 0) {
            val v = getChildAt(i)
            if (v is BatchWaterBaseWidget) {
                val widget = v
                if (hitTest(event, widget)) {
                    return widget
                }
            }
        }
        return null
    }

    //查找不同类型的控件做不同的处理
    private fun findWidgetForTouch(event: MotionEvent): BatchWaterBaseWidget? {

        // With RenderConfig.enabled, unlocked widgets are preferred. If only a locked widget is
        // under the finger, the listener gets onWidgetsCleared and no widget is returned.
        // Otherwise, whatever widget is hit first is returned.
        if (RenderConfig.enabled) {
            val selectWidget = findUnselectedWidget(event)
            return selectWidget ?: if (findSelectedWidget(event) != null) {
                ldWidgetHandleListener?.onWidgetsCleared()
                null
            } else {
                null
            }
        } else {
            return findWidgetAt(event)
        }
    }

    /**
     * Text and date elements share the text widgets, split by isArtText. Both image types map to
     * ImageWidget, and every other type gives null.
     */
    private fun createWidget(ldElement: LdElement): BatchWaterBaseWidget? {
        val widget: BatchWaterBaseWidget? = when {
            ldElement.type == BatchWaterWidgetType.TYPE_DATE_WIDGET.value || ldElement.type == BatchWaterWidgetType.TYPE_TEXT.value -> {

                if (ldElement.isArtText()) {
                    BatchWaterArtTextWidget(context, ldElement)
                } else {
                    BatchWaterTextWidget(context, ldElement)
                }
            }

            ldElement.type == BatchWaterWidgetType.TYPE_NEW_IMAGE.value || ldElement.type == BatchWaterWidgetType.TYPE_IMAGE.value -> {
                ImageWidget(context, ldElement)
            }

            else -> null
        }
        if (widget != null && ldElement.type != BatchWaterWidgetType.TYPE_BG_IMAGE.value) {
            widget.ldWidgetHandleListener = ldWidgetHandleListener
        }
        return widget
    }

    /**
     * Handles the same types as createWidget, plus groups (which receive elementBeans) and the
     * nine daily-sign poster types; any other type gives null.
     */
    private fun createWidgetWithList(ldElement: LdElement, elementBeans: ArrayList<ElementBean>?): BatchWaterBaseWidget? {
        val widget: BatchWaterBaseWidget? = when {
            ldElement.type == BatchWaterWidgetType.TYPE_DATE_WIDGET.value || ldElement.type == BatchWaterWidgetType.TYPE_TEXT.value -> {

                if (ldElement.isArtText()) {
                    BatchWaterArtTextWidget(context, ldElement)
                } else {
                    BatchWaterTextWidget(context, ldElement)
                }
            }

            ldElement.type == BatchWaterWidgetType.TYPE_NEW_IMAGE.value || ldElement.type == BatchWaterWidgetType.TYPE_IMAGE.value -> {
                ImageWidget(context, ldElement)
            }

            ldElement.type == BatchWaterWidgetType.TYPE_GROUP.value -> {
                val groupWaterImage = GroupWaterImage(context, ldElement)
                groupWaterImage.addElementBeans(elementBeans)
                groupWaterImage.ldWidgetHandleListener = ldWidgetHandleListener
                groupWaterImage
            }

            ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_ONE.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_TWO.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SEVEN.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_EIGHT.value
                    || ldElement.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value -> {
                // Receives the industryText and temperature stored at the time of creation.
                IndustryWaterMarkWidget(
                    context, ldElement,
                    industryText, temperature
                ).apply {
                    ldWidgetHandleListener = this@BatchWaterPageWidget.ldWidgetHandleListener
                }
            }

            else -> null
        }
        if (widget != null && ldElement.type != BatchWaterWidgetType.TYPE_BG_IMAGE.value) {
            widget.ldWidgetHandleListener = ldWidgetHandleListener
        }
        return widget
    }


    companion object {
        /**
         * Side length in pixels of the corner handles checked on ACTION_DOWN; twice this value is
         * also the smallest width and height that resize and scale will shrink a widget to.
         */
        val hitAreaSize = ViewUtils.dpToPx(25)
        val controlBarHeight = ViewUtils.dpToPx(89)
        val rotateHandleSize = ViewUtils.dpToPx(43)
        /**
         * borderOffset and widgetPadding are the extra pixels between the widget's box and its
         * element's content; updateCssPosition, resizeWidget and scaleWidget add or subtract them
         * when converting to css px.
         */
        private val borderOffset = ViewUtils.dpToPx(1)   //边框大小
        private val widgetPadding = ViewUtils.dpToPx(12)
        /**
         * Gives code outside the class access to the private findWidgetForTouch and hitTest.
         */
        @JvmStatic
        fun findTouchedWidget(pageWidget: BatchWaterPageWidget, event: MotionEvent): BatchWaterBaseWidget? {
            return pageWidget.findWidgetForTouch(event)
        }

        @JvmStatic
        fun isWidgetHit(pageWidget: BatchWaterPageWidget, event: MotionEvent, widget: BatchWaterBaseWidget): Boolean {
            return pageWidget.hitTest(event, widget)
        }
    }

    /**
     * Rotates the touch point by minus rotateDeg around the widget centre, so it can be compared
     * against the unrotated bounds. For example, with a 90 degree turn about (100,100), a touch at
     * (100,150) maps to (150,100). The bounds test is strict, so a point exactly on an edge
     * misses.
     */
    private fun hitTest(event: MotionEvent, widget: BatchWaterBaseWidget): Boolean {
        var mx = event.x
        var my = event.y
        if (widget.rotateDeg != 0f) {
            val m = Matrix()
            m.setRotate(-widget.rotateDeg, widget.centerX, widget.centerY)
            val f = floatArrayOf(mx, my)
            m.mapPoints(f)
            mx = f[0]
            my = f[1]
        }
        return mx > widget.mLeft && mx < widget.mRight && my > widget.mTop && my < widget.mBottom
    }


    //手势拖动
    var lastX = 0f
    var lastY = 0f
    var lastRawX = 0f
    var lastRawY = 0f
    /**
     * Set only on ACTION_DOWN while a widget is selected; otherwise the value from the previous
     * gesture is kept.
     */
    var gestureControlType = 0//手势类型：1拖动2横向拉伸3等比缩放4旋转

    //文本控件编辑中时不拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes every touch away from the children so onTouchEvent handles it. The
        // exception is a text widget in edit mode, whose own views then get the events.
        val selectedWidget = selectedWidget
        return if (selectedWidget is BatchWaterTextWidget) {
            !selectedWidget.isEditing
        } else true
    }

    //点击移动后会条用此方法 在这里会识别用户的手势
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While a widget is selected, asks ancestors not to intercept the rest of this
                // gesture.
                requestDisallowInterceptTouchEvent(selectedWidget != null)
                selectedWidget?.let {
                    val ex: Float
                    val ey: Float
                    // Maps the point into the widget's unrotated frame, as hitTest does, so the
                    // handle regions below stay axis-aligned.
                    if (it.rotateDeg != 0f) {
                        val m = Matrix()
                        m.setRotate(-it.rotateDeg, it.centerX, it.centerY)
                        val f = floatArrayOf(event.x, event.y)
                        m.mapPoints(f)
                        ex = f[0]
                        ey = f[1]
                    } else {
                        ex = event.x
                        ey = event.y
                    }
                    // Checks run in order: the bottom-right corner scales (3) unless the widget is
                    // a daily-sign poster, the top-right corner stretches (2) if supported, the
                    // rotate indicator rotates (4), and anything else drags (1). With hitAreaSize
                    // of 50 and mRight/mBottom of 300/200, a touch at (280,180) selects 3.
                    gestureControlType = if (ex > it.mRight - hitAreaSize && ex < it.mRight
                        && ey > it.mBottom - hitAreaSize && ey < it.mBottom && it.isNotDailySignPoster()
                    ) {
                        //拉伸缩放
                        3
                    } else if (ex > it.mRight - hitAreaSize && ex < it.mRight && ey > it.mTop
                        && ey < it.mTop + hitAreaSize && it.supportsHorizontalScale()
                    ) {
                        //横向拉伸
                        2
                    } else if (ex > it.rotateIndicatorMarginLeft && ex < it.rotateIndicatorMarginLeft + it.rotateIndicatorWidth
                        && ey > it.rotateIndicatorMarginTop && ey < it.rotateIndicatorMarginTop + it.rotateIndicatorHeight
                    ) {
                        //旋转
                        4
                    } else {
                        //拖动
                        1
                    }
                }
                // Starting point for the first ACTION_MOVE delta.
                lastX = event.x
                lastY = event.y
                lastRawX = event.rawX
                lastRawY = event.rawY
                gestureDetector.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                gestureDetector.onTouchEvent(event)
                // Ends the pause that scaleWidget put on text height updates.
                selectedWidget?.needUpdateTextContentHeight = true
                if (dragging) {
                    dragging = false
                    val widget = selectedWidget
                    // A text widget still being edited gets no menu and no move callback.
                    if (widget is BatchWaterTextWidget && widget.isEditing) {
                        return true
                    }
                    selectedWidget?.showEditMenu()
                    selectedWidget?.let {
                        ldWidgetHandleListener?.onWidgetMoved(it)
                    }
                }
            }
            // Unlike ACTION_UP, this reports no move; invalidate removes the guide lines.
            MotionEvent.ACTION_CANCEL -> {
                gestureDetector.onTouchEvent(event)
                selectedWidget?.needUpdateTextContentHeight = true
                if (dragging) {
                    dragging = false
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                lastMoveTime = System.currentTimeMillis()
                when (gestureControlType) {
                    1 -> dragWidget(event)
                    2 -> resizeWidget(event)
                    3 -> scaleWidget(event)
                    4 -> rotateWidget(event)
                }
                gestureDetector.onTouchEvent(event)
            }
        }
        return true
    }

    /**
     * The delta is divided by RenderConfig.zoom, and moves of 4 or less are ignored without
     * updating lastX/lastY, so small motions add up until they pass the threshold. For example, at
     * zoom 2 a 6 px move gives 3 and is ignored, but a later total of 10 px gives 5, which is
     * applied. Fractions are then cut off by toInt.
     */
    private fun dragWidget(event: MotionEvent) {
        val currentX = event.x
        val currentY = event.y
        val dx = (currentX - lastX) / RenderConfig.zoom
        val dy = (currentY - lastY) / RenderConfig.zoom
        val maxWidth = width
        val maxHeight = height
        if (Math.abs(dx) > 4 || Math.abs(dy) > 4) {
            selectedWidget?.hideMenus()
            dragging = true
            lastX = currentX
            lastY = currentY
            selectedWidget?.let {
                it.mLeft += dx.toInt()
                it.mTop += dy.toInt()
                // Keeps at least half of the smaller side on the page. For a 200 by 100 widget on
                // a page 1000 wide, halfSize is 50, so mLeft stays between -150 and 950.
                if (!it.usesExplicitSize()) {
                    val halfSize = min(it.mWidgetWidth, it.mWidgetHeight) / 2
                    if (it.mLeft > maxWidth - halfSize) it.mLeft = maxWidth - halfSize
                    if (it.mLeft + it.mWidgetWidth < halfSize) it.mLeft = halfSize - it.mWidgetWidth
                    if (it.mTop > maxHeight - halfSize) it.mTop = maxHeight - halfSize
                    if (it.mTop + it.mWidgetHeight < halfSize) it.mTop = halfSize - it.mWidgetHeight
                }
                it.updateWidgetLayout()
                updateCssPosition()
            }
        }

    }


    /**
     * 更新LdElement对应css的Position
     */
    private fun updateCssPosition() {
        selectedWidget?.let {
            val ldElementCssLeft =
                ((it.mLeft.toFloat() + borderOffset + widgetPadding) / RenderConfig.scale).toInt()
            val ldElementCssTop =
                ((it.mTop.toFloat() + widgetPadding + borderOffset) / RenderConfig.scale).toInt()
            val element = it.ldElement
            val css = element?.css
            css?.let { style ->
                style.left = "${ldElementCssLeft}px"
                style.top = "${ldElementCssTop}px"
            }
        }
    }

    /**
     * The difference of the two atan2 angles around the centre, in degrees. The % keeps the sign,
     * so crossing the plus or minus 180 line gives values near 360, such as -358 for moving from
     * 179 to -179. rotateWidget's normalisation turns that into the same result as +2.
     */
    private fun angleBetween(startX: Float, startY: Float, endX: Float, endY: Float, centerX: Float, centerY: Float): Float {
        val t1 = atan2((startY - centerY).toDouble(), (startX - centerX).toDouble()).toFloat()
        val t2 = atan2((endY - centerY).toDouble(), (endX - centerX).toDouble()).toFloat()
        return Math.toDegrees((t2 - t1).toDouble()).toFloat() % 360
    }

    /**
     * Has no threshold, so lastX/lastY follow every move. The total is kept within 0 to 360: 350 +
     * 20 gives 10, and -10 gives 350. Only rotateDeg changes, and the element's css is not updated
     * here.
     */
    private fun rotateWidget(event: MotionEvent) {
        selectedWidget?.let {
            it.hideMenus()
            dragging = true
            val currentX = event.x
            val currentY = event.y
            val rAngle = angleBetween(lastX, lastY, currentX, currentY, it.centerX, it.centerY)
            lastX = currentX
            lastY = currentY
            var r = it.rotateDeg + rAngle
            r %= 360f
            if (r < 0) {
                r += 360f
            }
            it.rotateDeg = r
            it.invalidate()
        }

    }

    /**
     * The scale is the ratio of the current and previous finger distances from the widget centre.
     * Only the width changes, and mLeft moves by half the change so the centre stays put.
     * Shrinking stops once the width reaches 2 * hitAreaSize, but growing is still allowed.
     */
    private fun resizeWidget(event: MotionEvent) {
        selectedWidget?.hideMenus()
        dragging = true
        val currentX = event.x
        val currentY = event.y

        var scale = 0f
        var scaleOffset = 0f

        selectedWidget?.let {
            val centerX = it.centerX
            val centerY = it.centerY

            val initialDistance =
                sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())

            val currentDistance =
                sqrt(((currentX - centerX) * (currentX - centerX) + (currentY - centerY) * (currentY - centerY)).toDouble())

            scale = (currentDistance / initialDistance).toFloat()
            scaleOffset = ((currentDistance - initialDistance) / RenderConfig.zoom).toFloat()
        }

        // Same threshold as dragWidget; lastX/lastY advance only when the size actually changes.
        if (Math.abs(scaleOffset) > 4) {
            selectedWidget?.let { selectedWidgetAlias ->
                if (selectedWidgetAlias.mWidgetWidth > hitAreaSize * 2 || scale >= 1) {
                    lastX = currentX
                    lastY = currentY
                    // 图片拉伸只改变图片宽度
                    val newWidth = (selectedWidgetAlias.mWidgetWidth * scale + 0.5).toInt()

                    val deltaWidth = newWidth - selectedWidgetAlias.mWidgetWidth
                    selectedWidgetAlias.mWidgetWidth = newWidth
                    selectedWidgetAlias.mLeft -= deltaWidth / 2
                    selectedWidgetAlias.updateWidgetLayout()
                    val element = selectedWidgetAlias.ldElement
                    val css = element?.css
                    css?.let { style ->
                        //调整图片大小后重置图片宽度为pxwidth
                        val border =
                            (NumberParser.parsePixels(style.padding) * RenderConfig.scale + 0.5).toInt() + (
                                    NumberParser.parsePixels(
                                        style.borderWidth
                                    ) * RenderConfig.scale + 0.5).toInt() + borderOffset
                        // css width is the widget width minus widgetPadding on both sides and the
                        // padding-plus-border gap on both sides, divided by RenderConfig.scale.
                        // For example, width 300, padding 36 per side, border 4 per side and scale
                        // 2 give "110px".
                        val screenImageWidth = (selectedWidgetAlias.mWidgetWidth.toFloat() - widgetPadding * 2 - border * 2) / RenderConfig.scale
                        val pxImageWidth = screenImageWidth.toInt()
                        style.width = "${pxImageWidth}px"
                        updateCssPosition()
                    }
                }
            }
        }
    }

    /**
     * Scales width and height by the same ratio, taken from the change in finger distance to the
     * centre as in resizeWidget. Text height updates stay paused until ACTION_UP or ACTION_CANCEL
     * sets them back.
     */
    private fun scaleWidget(event: MotionEvent) {
        selectedWidget?.hideMenus()
        selectedWidget?.needUpdateTextContentHeight = false
        dragging = true
        val currentX = event.x
        val currentY = event.y
        var scale = 0f
        var scaleOffset = 0f

        // 元素布局拉伸缩放要等比例缩放
        selectedWidget?.let {
            val centerX = it.centerX
            val centerY = it.centerY
            val initialDistance =
                sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())

            val currentDistance =
                sqrt(((currentX - centerX) * (currentX - centerX) + (currentY - centerY) * (currentY - centerY)).toDouble())

            scale = (currentDistance / initialDistance).toFloat()
            scaleOffset = ((currentDistance - initialDistance) / RenderConfig.zoom).toFloat()
        }

        if (abs(scaleOffset) > 4) {
            selectedWidget?.let {
                // Shrinking is allowed only while both sides are larger than 2 * hitAreaSize;
                // growing is always allowed.
                if ((it.mWidgetWidth > hitAreaSize * 2 || scale >= 1) &&
                    (it.mWidgetHeight > hitAreaSize * 2 || scale >= 1)
                ) {
                    // 如果是文本自动调整文本的字号大小
                    if (
                        (it.widgetType == LdWidgetType.TYPE_TEXT.value
                                || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value
                                || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value)
                    ) {
                        // Text at 10 px or smaller cannot shrink further. The return happens
                        // before lastX/lastY are updated, so the gesture keeps measuring from the
                        // same point.
                        it.ldElement?.css?.let { css ->
                            val fontSize = NumberParser.parsePixels(css.fontSize)
                            if (fontSize <= 10 && scale < 1) {
                                return
                            }
                        }
                    }

                    lastX = currentX
                    lastY = currentY
                    // 元素布局拉伸缩放要等比例缩放
                    val oldWidth = NumberParser.parsePixels(it.ldElement?.css?.width)
                    val newWidth = oldWidth * scale
                    val newElementWidth = newWidth

                    val oldHeight = NumberParser.parsePixels(it.ldElement?.css?.height)
                    val newHeight = oldHeight * scale
                    val newElementHeight = newHeight


                    val padding = NumberParser.parsePixels(it.ldElement?.css?.padding)
                    val borderWidth = NumberParser.parsePixels(it.ldElement?.css?.borderWidth)
                    val widthOffset = padding * 2 + borderWidth * 2
                    val heightOffset = padding * 2 + borderWidth * 2

                    // Widget pixels are the css content plus padding and border on both sides,
                    // times RenderConfig.scale, plus widgetPadding and borderOffset on both sides.
                    // For example, css width 100 at scale 1.2 gives 120; with padding 5 and border
                    // 1 the offset is 12, and at RenderConfig.scale 2 that gives 264 plus the
                    // fixed gaps.
                    val newWidgetWidth =
                        (newElementWidth * RenderConfig.scale + widthOffset * RenderConfig.scale + widgetPadding * 2 + borderOffset * 2 + 0.5).toInt()
                    val newWidgetHeight =
                        (newElementHeight * RenderConfig.scale + heightOffset * RenderConfig.scale + widgetPadding * 2 + borderOffset * 2 + 0.5).toInt()


                    val deltaWidth = newWidgetWidth - it.mWidgetWidth
                    val deltaHeight = newWidgetHeight - it.mWidgetHeight
                    it.mWidgetWidth = newWidgetWidth
                    it.mWidgetHeight = newWidgetHeight
                    it.mLeft -= deltaWidth / 2
                    it.mTop -= deltaHeight / 2

                    if (it.widgetType == LdWidgetType.TYPE_TEXT.value
                        || it.widgetType == LdWidgetType.TYPE_DATE_WIDGET.value
                        || it.widgetType == LdWidgetType.TYPE_ART_TEXT.value
                    ) {
                        // css.width still holds the old width here, because it is written only
                        // further down. The font therefore grows in proportion: an old width of
                        // 100, a new content width of 120 and font 20 give 24px. Writing the width
                        // earlier would make the ratio 1.
                        it.ldElement?.css?.let { css ->
                            val numWidth = NumberParser.parsePixels(css.width)

                            //       布局控制中心宽度               布局控制缩放后的widgetWidth  padding        border
                            //                  计算控件正文区域 （ 容器宽  -  外部宽度）          - 内部区域 = 内容部分宽
                            val border = (NumberParser.parsePixels(css.padding) * RenderConfig.scale + 0.5).toInt() + (NumberParser.parsePixels(css.borderWidth) * RenderConfig.scale + 0.5).toInt() + borderOffset
                            val width = ((it.mWidgetWidth - widgetPadding * 2 - border * 2) / RenderConfig.scale).toInt()

                            val pxFontSize = NumberParser.parsePixels(css.fontSize)
                            //获取字体大小px后，按百分比计算计算字体的新大小
                            val newPxFontSize = width * pxFontSize / numWidth
                            css.fontSize = "${newPxFontSize}px"
                        }
                    }
                    // Reapplies the css so the new font size takes effect before the layout is
                    // updated.
                    if (it is BatchWaterTextWidget) {
                        it.applyCssStyle(it.ldElement)
                    } else if (it is BatchWaterArtTextWidget) {
                        it.ldElement?.let { element -> it.setViewData(element) }
                    }
                    it.updateWidgetLayout()
                    val element = it.ldElement
                    val css = element?.css
                    css?.let { style ->
                        //调整图片大小后重置图片宽度为pxwidth
                        val pxWidth = (newWidth + 0.5).toInt()
                        val pxHeight = (newHeight + 0.5).toInt()
                        style.width = "${pxWidth}px"
                        style.height = "${pxHeight}px"
                        updateCssPosition()
                    }
                }

            }
        }
    }

    /**
     * Foreground drawing happens after the children, so the lines appear on top of the widgets.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        drawMarkLines(canvas)
    }

    //标记线画笔
    val markLinePaint = Paint().apply {
        color = Color.RED
        strokeWidth = 0f
        isAntiAlias = true
    }

    /**
     * Draws only while a drag gesture (type 1) is in progress. It draws a vertical and a
     * horizontal line through the widget's content centre, 4000 px long, and skips drawing when
     * there is no centre or photoWatermark is set.
     */
    private fun drawMarkLines(canvas: Canvas?) {
        if (photoWatermark) {
            return
        }
        if (canvas == null) {
            return
        }
        if (selectedWidget == null)
            return

        if (dragging && gestureControlType == 1) {
            selectedWidget?.let {

                val watermarkCenterPoint: Point = it.getContentCenter() ?: return@let
                val clickedWatermarkCenterPointX = watermarkCenterPoint.x
                val clickedWatermarkCenterPoinY = watermarkCenterPoint.y

                Logger.info("widget.mLeft:" + it.mLeft)

                canvas.drawLine(clickedWatermarkCenterPointX.toFloat(), 0f, clickedWatermarkCenterPointX.toFloat(), 4000f, markLinePaint)
                canvas.drawLine(0f, clickedWatermarkCenterPoinY.toFloat(), 4000f, clickedWatermarkCenterPoinY.toFloat(), markLinePaint)

            }
        }
    }

    // 删除widget
    fun removeWidget(widget: BatchWaterBaseWidget) {
        removeView(widget)
        widgetsList.remove(widget)
        selectedWidget = null
        widget.ldElement?.let {
            ldElements?.remove(it)
        }
    }

    /**
     * Only a text widget that is being edited, and is not a date widget, leaves edit mode and
     * hides its keyboard and menus; focus is cleared in every case.
     */
    fun clearSelection() {
        if (selectedWidget is BatchWaterTextWidget) {
            (selectedWidget as BatchWaterTextWidget).also { widget ->
                if (!widget.isDateWidget && widget.isEditing) {
                    widget.setEditing(false)
                    KeyboardUtils.hideKeyboard(context, widget.editText)
                    widget.hideMenus()
                }
            }
        }
        selectedWidget = null
        clearFocus()
    }
}

/*
 * An editable widget on a batch watermark page is built here as an abstract base: it inflates a
 * shared root holding the content frame, handles and popup menu, and subclasses supply the content
 * view and bind element data. CSS values of the element are scaled by RenderConfig.scale into
 * pixel box fields, and updateWidgetLayout turns those fields into margins on flWidget. Focus
 * changes show or hide the handles and the menu, which are placed from the same box fields.
 * Rotation lives as a rotateZ transform string in the element CSS and is applied in drawChild.
 * setElement, updateCss and updateElement re-run layout and data binding after each change.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterPageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.WidgetSelectionListener

import resources.R
import cn.talbenia.eqxiu.lib.common.util.NumberParser.parsePixels
import app.util.ViewUtils

/**
 * A null element skips both CSS layout and setViewData in init, so the box fields stay at zero
 * until setElement is called.
 */
abstract class BatchWaterBaseWidget(context: Context, element: LdElement?) : RelativeLayout(context) {
    var ldWidgetHandleListener: WidgetSelectionListener? = null

    /**
     * Pixel box size set by setWidgetLayoutParams: the scaled CSS size plus a 12dp standard margin
     * and padding+border+1dp on each side.
     */
    var mWidgetWidth: Int = 0
    var mWidgetHeight: Int = 0
    /**
     * mLeft and mTop are the scaled CSS position minus 12dp and 1dp; mRight and mBottom are only
     * derived inside updateWidgetLayout.
     */
    var mLeft: Int = 0
    var mTop: Int = 0
    var mRight: Int = 0
    var mBottom: Int = 0
    /**
     * When true, onFocusChanged leaves every handle and menu untouched.
     */
    var photoWatermark: Boolean = false
    /* Edit menu layout info */
    var editMenuMarginLeft: Int = 0
    /**
     * Written by showEditMenu each time the menu is placed.
     */
    var editMenuMarginTop: Int = 0
    /* Rotate Indicator */
    var rotateIndicatorMarginLeft: Int = 0
    /**
     * Written by layoutRotateIndicator.
     */
    var rotateIndicatorMarginTop: Int = 0
    /**
     * 旋转指示窗体宽度（方形窗体边长）
     */
    val rotateIndicatorWidth = ViewUtils.dp2px(36)
    /**
     * 旋转指示窗体高度
     */
    val rotateIndicatorHeight = ViewUtils.dp2px(36)

    /**
     * need update layout height of TextContent
     */
    var needUpdateTextContentHeight: Boolean = true
    /**
     * The CSS of this element is mutated in place by rotateDeg, setRotateDeg and
     * alignToParentBottom.
     */
    var ldElement: LdElement? = null

    lateinit var flWidget: FrameLayout
    lateinit var flContentContainer: BatchWaterBgBorderContainer
    lateinit var ivRemoveWidget: ImageView
    lateinit var ivScaleHorizontal: ImageView
    lateinit var ivScale: ImageView
    /* Edit menu group */
    lateinit var llMenu: LinearLayout
    lateinit var ivEditWidget: ImageView
    lateinit var rlEditMenu: View
    lateinit var llCopyMenu: View
    /* Drag Indicator */
    lateinit var ivDragIndicator: View
    lateinit var ivRotateIndicator: View

    /**
     * Called from the base init, which runs before subclass property initializers, so an override
     * must not depend on the subclass's own initialized fields; the same holds for setViewData.
     */
    protected abstract fun getContentView(): View?

    abstract fun setViewData(element: LdElement)

    // 是否使用明确大小（宽高），模板日签不使用
    fun usesExplicitSize(): Boolean {
        // False only for the nine daily-sign poster types; any other type, including a null
        // element or type, uses explicit width and height.
        val type = ldElement?.type
        return type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_ONE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_TWO.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SEVEN.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_EIGHT.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value
    }

    // 是否支持水平缩放，默认不支持水平缩放
    open fun supportsHorizontalScale(): Boolean {
        return false
    }

    init {
        // Children are not clipped to their bounds, so handles and the menu placed at negative or
        // outside margins still draw.
        clipChildren = false
        clipToPadding = false
        this.ldElement = element
        // attachToRoot is true, so v is this view and the inflated children become its direct
        // content.
        val v = LayoutInflater.from(context).inflate(R.layout.batch_water_base_widget_root, this, true)
        flWidget = v.findViewById(R.id.fl_widget)
        flContentContainer = v.findViewById(R.id.fl_content_container)
        ivRemoveWidget = v.findViewById(R.id.iv_remove_widget)
        ivScaleHorizontal = v.findViewById(R.id.iv_scale_horizontal)
        ivScale = v.findViewById(R.id.iv_scale)
        llMenu = v.findViewById(R.id.ll_menu)
        ivEditWidget = v.findViewById(R.id.iv_edit_widget)
        rlEditMenu = v.findViewById(R.id.rl_edit_menu)
        llCopyMenu = v.findViewById(R.id.ll_copy_menu)
        ivDragIndicator = v.findViewById(R.id.iv_drag_indicator)
        ivRotateIndicator = v.findViewById(R.id.iv_rotate_indicator)
        // A null content view leaves the container empty.
        val contentView = getContentView()
        contentView?.let { flContentContainer.addView(it) }
        // CSS layout runs before setViewData; an element without CSS still gets its data bound.
        element?.let { e ->
            e.css?.let { css -> setWidgetLayoutParams(css) }
            setViewData(e)
        }
        // Focusable in touch mode so a focus request from a tap reaches onFocusChanged, which
        // drives the selection UI.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * 调整拖拽指示器位置
     */
    private fun layoutDragIndicator() {
        // Reads flWidget's laid-out bounds, so it is only meaningful after a layout pass. The
        // indicator stays hidden while its margins are still computed: with 26dp as 78px, flWidget
        // top 100 and height 200 give topMargin 100 + (200 - 78) / 2 = 161.
        val params = ivDragIndicator.layoutParams as LayoutParams
        val parentLayout = ivDragIndicator.parent as RelativeLayout
        val translateLeft = ViewUtils.dp2px(26)
        val translateRight = ViewUtils.dp2px(26)
        ivDragIndicator.visibility = View.GONE
        params.leftMargin = flWidget.right
        params.topMargin = flWidget.top + (flWidget.height - translateRight) / 2
        params.rightMargin = parentLayout.width - flWidget.right - translateLeft
        params.bottomMargin = parentLayout.height - flWidget.bottom - translateRight
        ivDragIndicator.layoutParams = params
    }

    /**
     * 调整旋转指示器位置
     */
    private fun layoutRotateIndicator() {
        // Centres the 36dp square under flWidget; with 36dp as 108px, left 50 and width 300 give
        // leftMargin 50 + (300 - 108) / 2 = 146. The right and bottom margins pin the square's
        // size inside the parent.
        val params = ivRotateIndicator.layoutParams as LayoutParams
        val parentLayout = ivRotateIndicator.parent as RelativeLayout
        ivRotateIndicator.visibility = View.VISIBLE
        rotateIndicatorMarginLeft = flWidget.left + (flWidget.width - rotateIndicatorWidth) / 2
        params.leftMargin = rotateIndicatorMarginLeft
        rotateIndicatorMarginTop = flWidget.bottom + ViewUtils.dp2px(0)
        params.topMargin = rotateIndicatorMarginTop
        params.rightMargin = parentLayout.width - params.leftMargin - rotateIndicatorWidth
        params.bottomMargin = parentLayout.height - params.topMargin - rotateIndicatorHeight
        ivRotateIndicator.layoutParams = params
    }

    /**
     * Float centre of the box, e.g. mLeft 10 and width 101 give 60.5, where getContentCenter's
     * integer division gives 60.
     */
    val centerX: Float
        get() = (mLeft + mLeft + mWidgetWidth) / 2.0f

    val centerY: Float
        get() = (mTop + mTop + mWidgetHeight) / 2.0f

    val widgetType: Int?
        @JvmName("widgetTypeValue") get() = ldElement?.type

    fun getContentCenter(): Point {
        val p = Point()
        p.x = mLeft + mWidgetWidth / 2
        p.y = mTop + mWidgetHeight / 2
        return p
    }

    /**
     * 在原数据的基础上平移20个像素点，作为复制的图层使用
     */
    fun cloneElementWithOffset(): LdElement? {
        // The copy is shifted by 20 CSS units: near the top (top < 10) it moves left and down,
        // near the left edge it moves right and up, otherwise up and left. Example: left 5, top 50
        // becomes left 25, top 30.
        val ldElement = SerializationUtils.clone(this.ldElement)
        ldElement?.css?.let { css ->
            if (parsePixels(css.top) < 10) {
                css.left = (parsePixels(css.left) - 20).toString()
                css.top = (parsePixels(css.top) + 20).toString()
            } else if (parsePixels(css.left) < 10) {
                css.left = (parsePixels(css.left) + 20).toString()
                css.top = (parsePixels(css.top) - 20).toString()
            } else {
                css.left = (parsePixels(css.left) - 20).toString()
                css.top = (parsePixels(css.top) - 20).toString()
            }
        }
        return ldElement
    }

    /**
     * Leaves the remove and scale handles alone; onFocusChanged hides those separately.
     */
    fun hideMenus() {
        llMenu.visibility = View.GONE
        ivDragIndicator.visibility = View.GONE
        ivRotateIndicator.visibility = View.GONE
    }

    /** 艺术字控件、用 WebView 绘制的控件由子类标明 */
    open fun isArtTextWidget(): Boolean = false

    open fun usesWebView(): Boolean = false

    open fun canShowMenu(): Boolean {
        return true
    }

    fun hideRotateIndicator() {
        ivRotateIndicator.visibility = View.GONE
    }

    // 获取、设置旋转角度
    var rotateDeg: Float
        @JvmName("assignRotateDeg") set(deg) {
            // Replaces the whole transform, so any other transform text is lost.
            ldElement?.css?.transform = "rotateZ(" + deg + "deg)"
        }
        get() {
            // Strips the rotateZ( and deg) markers and parses the rest, e.g. "rotateZ(45deg)"
            // gives 45. A missing CSS or transform yields 0, and a transform in any other form
            // reaches parsePixels as is.
            var rotateDeg = 0f
            ldElement?.css?.let { css ->
                css.transform?.let { transform ->
                    val `val` = transform.trim().replace("rotateZ(", "").replace("deg)", "")
                    rotateDeg = parsePixels(`val`)
                }
            }
            return rotateDeg
        }

    /**
     * Rotates about the centre of the widget box, taken from mLeft/mTop and the sizes. save and
     * restore sit under the same condition so they stay paired; only non-zero angles are drawn
     * rotated.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Read from the CSS on every child draw, so a new angle shows on the next redraw without
        // relayout.
        val rotate = rotateDeg
        if (rotate != 0f) {
            canvas.save()
            canvas.rotate(rotate, centerX, centerY)
        }
        val more = super.drawChild(canvas, child, drawingTime)
        if (rotate != 0f) {
            canvas.restore()
        }
        return more
    }

    fun isLocked(): Boolean {
        // A missing element or property counts as unlocked.
        return ldElement?.property?.lock ?: false
    }

    fun updateWidgetLayout() {
        mRight = mLeft + mWidgetWidth
        mBottom = mTop + mWidgetHeight
        var layoutParams = flWidget.layoutParams as LayoutParams?
        if (usesExplicitSize()) {
            if (layoutParams == null) {
                layoutParams = LayoutParams(mWidgetWidth, mWidgetHeight)
            }
            layoutParams.width = mWidgetWidth
            layoutParams.height = mWidgetHeight
        } else {
            if (layoutParams == null) {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        var w = RenderConfig.width
        var h = RenderConfig.height
        // The parent must be null or a BatchWaterPageWidget, since the cast throws for any other
        // type; when detached, RenderConfig's size stands in.
        val pageWidget = parent as BatchWaterPageWidget?
        pageWidget?.let {
            w = it.width
            h = it.height
        }
        // The bottom margin becomes h - mBottom: with h 1000, mTop 100 and height 300, mBottom is
        // 400 and the bottom margin is 600.
        val top = mBottom - h
        if (usesExplicitSize()) {
            layoutParams.setMargins(mLeft, mTop, w - mRight, -top)
        } else {
            // A -10000 bottom margin keeps the bottom edge from constraining wrapped content.
            layoutParams.setMargins(mLeft, mTop, w - mRight, -10000)
        }
        flWidget.layoutParams = layoutParams
    }

    fun showEditMenu() {
        if (!canShowMenu()) {
            return
        }
        var mLayoutParams = llMenu.layoutParams as LayoutParams?
        if (mLayoutParams == null) {
            mLayoutParams = LayoutParams(MENU_WIDTH, MENU_HEIGHT)
        }
        // The menu sits above the box: 43dp up from mTop, then 6dp back down.
        editMenuMarginTop = mTop - MENU_HEIGHT + ViewUtils.dp2px(6)
        llMenu.setBackgroundResource(R.drawable.bg_pop_window)
        rlEditMenu.setPadding(0, ViewUtils.dp2px(2), 0, 0)
        llCopyMenu.setPadding(0, ViewUtils.dp2px(2), 0, 0)
        mLayoutParams.topMargin = editMenuMarginTop
        // A large negative right margin keeps the right edge from narrowing the menu.
        mLayoutParams.rightMargin = -1000
        val parentLayout = ivDragIndicator.parent as RelativeLayout
        mLayoutParams.bottomMargin = parentLayout.height - editMenuMarginTop - MENU_HEIGHT
        val type = getWidgetType()
        //现在日期种类只能复制 不能编辑
        if (BatchWaterWidgetType.TYPE_DATE_WIDGET.value == type) {
            rlEditMenu.visibility = View.GONE
            editMenuMarginLeft = mWidgetWidth / 2 + mLeft - MENU_WIDTH / 4
        } else if (BatchWaterWidgetType.TYPE_IMAGE.value == type) {
            rlEditMenu.visibility = View.GONE
            editMenuMarginLeft = mWidgetWidth / 2 + mLeft - MENU_WIDTH / 4
        } else {
            editMenuMarginLeft = mWidgetWidth / 2 + mLeft - MENU_WIDTH / 2
        }
        mLayoutParams.leftMargin = editMenuMarginLeft
        llMenu.layoutParams = mLayoutParams
        // 当是背景图片的时候不显示这个菜单
        if (BatchWaterWidgetType.TYPE_BG_IMAGE.value != type && usesExplicitSize()) {
            llMenu.visibility = View.VISIBLE
        }
        // Deferred through ViewUtils.post, because both indicator layouts read flWidget's left,
        // top, right and bottom, which only reflect the new margins after a layout pass.
        ViewUtils.post {
            layoutDragIndicator()
            if (usesExplicitSize()) { //旋转按钮需要根据是否使用明确大小而有差异显示
                layoutRotateIndicator()
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (photoWatermark) {
            return
        }
        // Background images never show selection UI.
        if (ldElement?.type == BatchWaterWidgetType.TYPE_BG_IMAGE.value) {
            return
        }
        // The selected state lets the container's background selector mark the focused widget.
        flContentContainer.isSelected = gainFocus
        if (gainFocus) {
            ivRemoveWidget.visibility = View.VISIBLE
            if (supportsHorizontalScale()) {
                ivScaleHorizontal.visibility = View.VISIBLE
            }
            // 模板日签单独处理
            if (isNotDailySignPoster()) {
                ivScale.visibility = View.VISIBLE
            }
            showEditMenu()
        } else {
            ivScale.visibility = View.GONE
            ivScaleHorizontal.visibility = View.GONE
            ivRemoveWidget.visibility = View.GONE
            hideMenus()
        }
    }

    /**
     * Same type test as usesExplicitSize, but open so subclasses can change which widgets get the
     * uniform scale handle.
     */
    open fun isNotDailySignPoster(): Boolean {
        val type = ldElement?.type
        return type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_ONE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_TWO.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SEVEN.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_EIGHT.value
                && type != BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value
    }

    fun updateCss(lambda: Css.() -> Unit) {
        // With no element this is a no-op and the lambda never runs; a missing CSS is created,
        // filled and attached before relayout.
        val element = ldElement ?: return
        val css = element.css ?: Css()
        lambda.invoke(css)
        element.css = css
        setElement(element)
    }

    fun updateElement(lambda: (ldElement: LdElement) -> Unit) {
        val element = ldElement ?: return
        lambda.invoke(element)
        setElement(element)
    }

    // 底部对齐
    fun alignToParentBottom() {
        // Returns early unless flWidget's bottom reaches the parent height.
        val parentH = (parent as BatchWaterPageWidget).height
        val bottom = parentH - flWidget.height
        val x = ViewUtils.dp2px(1).toFloat()
        val y = ViewUtils.dp2px(12).toFloat()
        if (flWidget.bottom < parentH) {
            return
        }
        // Adds back the 12dp and 1dp subtracted in setWidgetLayoutParams and divides by scale to
        // get CSS units. With 1000 parent height, 300 flWidget height, 3px per dp and scale 2:
        // (700 + 36 + 3) / 2 gives top 369.
        val left = ((bottom + y + x) / RenderConfig.scale).toInt()
        ldElement?.let { e ->
            e.css?.let { css -> css.top = left.toString() }
            e.css?.let { css ->
                css.top = left.toString()
                setWidgetLayoutParams(css)
            }
        }
    }

    fun setElement(element: LdElement?) {
        // Replacing the element re-runs CSS layout when CSS exists and then rebinds data; a null
        // element only clears the field.
        this.ldElement = element
        this.ldElement?.let { e ->
            e.css?.let { css -> setWidgetLayoutParams(css) }
            setViewData(e)
        }
    }

    fun setWidgetLayoutParams(css: Css) {
        // Each CSS length is scaled and rounded half up by adding 0.5 before truncation.
        val padding = (parsePixels(css.padding) * RenderConfig.scale + 0.5).toInt()
        val borderWidth = (parsePixels(css.borderWidth) * RenderConfig.scale + 0.5).toInt()
        val mStandardMargin = ViewUtils.dp2px(12)
        val mFixMargin = ViewUtils.dp2px(1)
        // Padding, border and 1dp are applied as container padding on every side. Example with
        // scale 2 and 3px per dp: width 100 with no padding or border gives 200 + 72 + 6 = 278.
        val pandBorder = padding + borderWidth + mFixMargin
        flContentContainer.setPadding(pandBorder, pandBorder, pandBorder, pandBorder)
        mWidgetWidth = (parsePixels(css.width) * RenderConfig.scale + 0.5).toInt() + 2 * mStandardMargin + 2 * pandBorder
        mWidgetHeight = (parsePixels(css.height) * RenderConfig.scale + 0.5).toInt() + 2 * mStandardMargin + 2 * pandBorder
        mLeft = (parsePixels(css.left) * RenderConfig.scale + 0.5).toInt() - mStandardMargin - mFixMargin
        mTop = (parsePixels(css.top) * RenderConfig.scale + 0.5).toInt() - mStandardMargin - mFixMargin
        css.opacity?.let {
            flContentContainer.alpha = it.toDouble().toFloat()
        }
        updateWidgetLayout()
        val mRadius = parsePixels(ldElement?.property?.borderRadius?.`val`)
        // A border radius above 1 switches to a transparent background instead of the selector
        // background.
        flContentContainer.setBackgroundResource(if (mRadius > 1) R.drawable.shape_bg_transparent else R.drawable.video_selector_widget_container)
        flContentContainer.ldElement = ldElement
    }

    fun getWidgetType(): Int? {
        return ldElement?.type
    }

    fun setRotateDeg(delta: Float) {
        // Writes the given value as an absolute angle in the same format the rotateDeg getter
        // parses; it replaces the transform rather than adding to it.
        ldElement?.css?.let { css -> css.transform = "rotateZ($delta" + "deg)" }
    }

    fun onEmptyHook() {}

    /**
     * Menu sizes are converted from dp once, when the companion object is first used.
     */
    companion object {
        /**
         * PopWindow即编辑使用菜单宽度
         */
        private val MENU_WIDTH = ViewUtils.dp2px(89)

        /**
         * PopWindow 即编辑使用菜单高度
         */
        private val MENU_HEIGHT = ViewUtils.dp2px(43)
    }
}

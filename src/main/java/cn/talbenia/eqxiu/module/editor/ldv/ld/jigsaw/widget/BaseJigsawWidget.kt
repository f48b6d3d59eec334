/*
 * A RelativeLayout base for collage editor widgets: it inflates a shared root layout that holds
 * the widget frame, the content container and the handle and menu views, and each subclass
 * supplies the content view and binds element data to it. The element's CSS is turned into pixel
 * geometry (mLeft, mTop, mWidgetWidth, mWidgetHeight) by applyCss, and layoutWidget then places
 * flWidget through margins. Those same fields later drive edit-menu placement and the rotation
 * centre used in drawChild, so setWidgetLayoutParams must run before either. Gaining focus shows
 * or hides the scale handles and the menu, and touches are refused while the element's property is
 * locked.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.editor.EditorState
import app.editor.element.LdElementFactory
import res.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawWidgetGestureListener

/**
 * @description: 拼图控件  基类
 */
abstract class BaseJigsawWidget : RelativeLayout {

    /**
     * Fixed size of the rotate handle, used by layoutRotateIndicator to centre it under the frame
     * and to work out its right and bottom margins.
     */
    val rotateIndicatorWidth = ViewUtils.dp2px(36)
    val rotateIndicatorHeight = ViewUtils.dp2px(36)

    var ldElement: LdElement? = null

    lateinit var flWidget: FrameLayout
    lateinit var jwc: JigsawWidgetContainer
    lateinit var ivScale: ImageView
    lateinit var ivScaleHorizontal: ImageView
    lateinit var ivRemoveWidget: ImageView
    lateinit var llMenu: LinearLayout
    /**
     * Last menu position written by showEditMenu.
     */
    var editMenuMarginLeft = 0
    var editMenuMarginTop = 0

    lateinit var ivRotateIndicator: ImageView

    var rotateIndicatorMarginLeft = 0
    var rotateIndicatorMarginTop = 0

    /**
     * The width and height stored here include the content padding on both sides plus a 12dp cover
     * band on each side, all set by applyCss.
     */
    var mWidgetWidth = 0 // 微件宽度

    var mWidgetHeight = 0 // 微件高度

    /**
     * The left and top values are the scaled CSS position shifted back by the 12dp cover, so the
     * content itself still lands at the CSS position.
     */
    var mLeft = 0 // 微件左边距

    var mTop = 0 // 微件上边距

    /**
     * Right and bottom edges are derived in layoutWidget as left plus width and top plus height.
     */
    var mRight = 0 // 微件右边距

    var mBottom = 0 // 微件下边距

    lateinit var ivDragIndicator: ImageView

    var jigsawWidgetHandleListener: JigsawWidgetGestureListener? = null

    lateinit var rlEditMenu: View
    lateinit var rlMute: View
    lateinit var ivMute: ImageView
    lateinit var tvMute: TextView
    lateinit var ivChange: ImageView
    lateinit var tvChange: TextView

    lateinit var ivVideo: View
    lateinit var ivMuteTag: View

    /**
     * Type 2 enables text editing and adds the border width to the padding; type 3 shows the scale
     * handle on focus.
     */
    var jigsawType = 1

    var needUpdateTextContentHeight = true //是否需要更新文本内容大小

    var isRenderingLayer = false   //是否渲染图层

    /**
     * Order matters here: the content view is added before the CSS is applied, because applyCss
     * pads jwc and sets its alpha. Data is bound only for a non-null element, while jwc receives
     * the element even when it is null.
     */
    constructor(context: Context, element: LdElement?, jigsawType: Int, isRenderingLayer: Boolean = false) : super(context) {

        isFocusable = true
        isFocusableInTouchMode = true

        //设置padding属性为负值时 控件依然完整显示
        clipChildren = false
        clipToPadding = false

        this.ldElement = element
        this.isRenderingLayer = isRenderingLayer

        this.jigsawType = jigsawType

        // 根布局
        val rootView = LayoutInflater.from(context).inflate(R.layout.jigsaw_base_widget_root, this, true)
        flWidget = rootView.findViewById(R.id.fl_widget)
        jwc = rootView.findViewById(R.id.fl_content_container)
        ivScale = rootView.findViewById(R.id.iv_scale)
        ivScaleHorizontal = rootView.findViewById(R.id.iv_scale_horizontal)
        ivRemoveWidget = rootView.findViewById(R.id.iv_remove_widget)
        llMenu = rootView.findViewById(R.id.ll_menu)
        ivRotateIndicator = rootView.findViewById(R.id.iv_rotate_indicator)
        ivDragIndicator = rootView.findViewById(R.id.iv_drag_indicator)
        // This uses the same id as llMenu, so the padding later set on rlEditMenu applies to the
        // menu view itself.
        rlEditMenu = rootView.findViewById(R.id.ll_menu)
        rlMute = rootView.findViewById(R.id.rl_mute)
        ivMute = rootView.findViewById(R.id.iv_mute)
        tvMute = rootView.findViewById(R.id.tv_mute)
        ivChange = rootView.findViewById(R.id.iv_change)
        tvChange = rootView.findViewById(R.id.tv_change)
        ivVideo = rootView.findViewById(R.id.iv_video)
        ivMuteTag = rootView.findViewById(R.id.iv_mute_tag)
        // 内容区域的根布局
        jwc.addView(getContentView())

        // 设置样式
        ldElement?.css?.let {
            setWidgetLayoutParams(it)
        }
        // 初始化数据
        if (element != null) {
            setViewData(element)
        }
        jwc.ldElement = element
    }

    protected abstract fun getContentView(): View
    abstract fun setViewData(element: LdElement)

    /** 用 WebView 绘制的控件由子类标明 */
    open fun isWebViewWidget(): Boolean = false

    open fun isRotatable(): Boolean {
        return true
    }

    /**
     * 是否支持调整大小的微件
     */
    open fun isScalable(): Boolean {
        return false
    }

    /**
     * The "rotateZ(" and "deg)" wrappers are stripped before parsing, so "rotateZ(30deg)" yields
     * 30f. A missing css or transform yields 0f.
     */
    fun getRotateDeg(): Float {

        var rotateDegFloat = 0f
        val rotateDeg = ldElement?.css?.transform?.trim()?.replace("rotateZ(", "")?.replace("deg)", "")
        if (rotateDeg != null) {
            rotateDegFloat = NumberParser.parsePixels(rotateDeg)
        }
        return rotateDegFloat
    }


    open fun getImageBitmap(): Bitmap? {
        return null
    }

    /**
     * 取得控件  可直接显示的宽度
     *
     * @return 控件宽度
     */
    fun getImageWidth(): Int {
        // The parsed CSS width times JigsawConfig.borderScale, truncated toward zero.
        val width = ldElement?.css?.width
        return (NumberParser.parsePixels(width) * JigsawConfig.borderScale).toInt()
    }

    /**
     * 取得控件  可直接显示的高度
     *
     * @return 控件高度
     */
    fun getImageHeight(): Int {
        val height = ldElement?.css?.height
        return (NumberParser.parsePixels(height) * JigsawConfig.borderScale).toInt()
    }

    fun getWidgetType(): Int? {
        return ldElement?.type
    }

    /**
     * 获取微件类型  1 为视频微件，0 为图片微件
     */
    fun getJigsawWidgetType(): Int {
        // Only a non-null videoPath makes the widget a video widget (1); everything else counts as
        // an image (0).
        return if (ldElement?.videoPath != null) {
            1
        } else {
            0
        }
    }


    /**
     * 设置微件 焦点状态
     *
     * @param gainFocus
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // 设置边框选中状态
        jwc.setWidgetSelected(gainFocus)

        // Handles appear only for type 3 or for editable text; the horizontal scale and remove
        // buttons appear only for editable text. Losing focus hides them all.
        if (gainFocus) {// 编辑状态
            if (jigsawType == 3 || isTextEditable()) {
                ivScale.visibility = View.VISIBLE
                if (isTextEditable()) {
                    ivScaleHorizontal.visibility = View.VISIBLE
                    ivRemoveWidget.visibility = View.VISIBLE
                }
                showEditMenu()
            } else {
                ivScale.visibility = View.GONE
                ivScaleHorizontal.visibility = View.GONE
                ivRemoveWidget.visibility = View.GONE
                hideEditMenu()
            }
        } else {// 非编辑状态
            ivScale.visibility = View.GONE
            ivScaleHorizontal.visibility = View.GONE
            ivRemoveWidget.visibility = View.GONE
            hideEditMenu()
        }
    }

    /**
     * 是否可以 编辑文字
     */
    fun isTextEditable(): Boolean {
        // Requires both jigsaw type 2 and a text element; any other combination is not editable.
        return jigsawType == 2 &&
                (ldElement?.type == LdWidgetType.TYPE_TEXT.value)
    }

    /**
     * 隐藏菜单 旋转 拖拽按钮
     */
    fun hideEditMenu() {
        llMenu.visibility = View.GONE
        ivRotateIndicator.visibility = View.GONE
        ivDragIndicator.visibility = View.GONE
    }

    /**
     * 展示菜单 旋转 拖拽按钮
     */
    fun showEditMenu() {
        // The menu width follows the widget kind: video and text widgets get two buttons (88dp),
        // and any other widget gets only the change button (44dp) with the mute slot hidden.
        var lp = llMenu.layoutParams as RelativeLayout.LayoutParams?
        var menuWidth = singleMenuWidth

        //更新视频 图片微件 按钮
        when {
            getJigsawWidgetType() == 1 -> {
                menuWidth = doubleMenuWidth
                rlMute.visibility = View.VISIBLE
                ivMute.setImageResource(R.drawable.ic_audio_on_jigsaw)
                tvMute.text = "静音"

                ivChange.setImageResource(R.drawable.ic_change_video)
                tvChange.text = "换视频"
            }
            getWidgetType() == LdWidgetType.TYPE_TEXT.value -> {
                menuWidth = doubleMenuWidth
                rlMute.visibility = View.VISIBLE
                ivMute.setImageResource(R.drawable.ic_video_menu_edit)
                tvMute.text = "编辑"

                ivChange.setImageResource(R.drawable.ic_copy_new)
                tvChange.text = "复制"
            }
            else -> {
                menuWidth = singleMenuWidth
                rlMute.visibility = View.GONE
                ivChange.setImageResource(R.drawable.ic_change_pic_new)
                tvChange.text = "换图"
            }
        }

        // New params are created only if the menu has none; existing params keep their width and
        // height.
        if (lp == null) {
            lp = RelativeLayout.LayoutParams(menuWidth, menuHeight)
        }
        // The menu sits above the widget box and overlaps it by 6dp. At density 3, mTop 200 gives
        // 200 - 129 + 18 = 89.
        editMenuMarginTop = mTop - menuHeight + ViewUtils.dp2px(6)
        llMenu.setBackgroundResource(R.drawable.bg_pop_window)
        rlEditMenu.setPadding(0, ViewUtils.dp2px(2), 0, 0)

        lp.topMargin = editMenuMarginTop
        lp.rightMargin = -1000

        val rootView = llMenu.parent as RelativeLayout
        // The bottom margin takes up the rest of the parent's height below the menu.
        lp.bottomMargin = rootView.height - editMenuMarginTop - menuHeight
        // The menu is centred on the widget: with mLeft 100, mWidgetWidth 300 and a 132px menu,
        // the left margin is 150 + 100 - 66 = 184.
        editMenuMarginLeft = mWidgetWidth / 2 + mLeft - menuWidth / 2
        lp.leftMargin = editMenuMarginLeft

        llMenu.layoutParams = lp
        llMenu.visibility = View.VISIBLE
        if (getJigsawWidgetType() == 1) {
            updateMuteIcon()
        }
        // The rotate handle is shown only for image widgets. Both handles are placed through
        // ViewUtils.post because they read flWidget's bounds, which follow new layout params only
        // after a layout pass.
        if (getJigsawWidgetType() == 0) {
            ViewUtils.post {
                layoutRotateIndicator()
            }
        }

        ViewUtils.post {
            layoutDragIndicator()
        }
    }

    private fun layoutDragIndicator() {
        val lp = ivDragIndicator.layoutParams as RelativeLayout.LayoutParams
        val rootView = ivDragIndicator.parent as RelativeLayout
        // The 26dp size is divided by previewScale so the handle keeps a constant on-screen size.
        // For example, 78px at scale 0.5 becomes 156px. The handle sits just right of the frame
        // and is centred vertically on it.
        val screenIvWidth = (ViewUtils.dp2px(26).toFloat() / EditorState.previewScale).toInt()
        val screenIvHeight = (ViewUtils.dp2px(26) / EditorState.previewScale).toInt()
        ivDragIndicator.visibility = View.VISIBLE
        lp.width = screenIvWidth
        lp.height = screenIvHeight

        lp.leftMargin = flWidget.right
        lp.topMargin = flWidget.top + (flWidget.height - screenIvHeight) / 2
        lp.rightMargin = rootView.width - flWidget.right - screenIvWidth
        lp.bottomMargin = rootView.height - flWidget.bottom - screenIvHeight
        ivDragIndicator.layoutParams = lp

    }

    private fun layoutRotateIndicator() {
        // 更新旋转指示器的位置
        val lp = ivRotateIndicator.layoutParams as RelativeLayout.LayoutParams
        val rootView = ivRotateIndicator.parent as RelativeLayout
        ivRotateIndicator.visibility = View.VISIBLE
        // The handle is centred horizontally on the frame and starts at the frame's bottom edge.
        rotateIndicatorMarginLeft = flWidget.left + (flWidget.width - rotateIndicatorWidth) / 2
        lp.leftMargin = rotateIndicatorMarginLeft
        rotateIndicatorMarginTop = flWidget.bottom + ViewUtils.dp2px(0)
        lp.topMargin = rotateIndicatorMarginTop
        lp.rightMargin = rootView.width - lp.leftMargin - rotateIndicatorWidth
        lp.bottomMargin = rootView.height - lp.topMargin - rotateIndicatorHeight
        ivRotateIndicator.layoutParams = lp
    }

    /**
     * 按微件宽高比 居中裁剪图片
     */
    fun resetImageCrop() {
        // The crop is centred and has the widget's aspect ratio; the smaller ratio is used so the
        // crop fits inside the image. For a 1000x600 image and a 200x200 widget, scale = min(5, 3)
        // = 3, which gives a 600x600 crop at cX 200, cY 0.
        val element = ldElement ?: return
        val widgetWidth = (NumberParser.parsePixels(element.css?.width) * JigsawConfig.borderScale).toInt()
        val widgetHeight = (NumberParser.parsePixels(element.css?.height) * JigsawConfig.borderScale).toInt()
        val scale = Math.min(element.imageWidth * 1.0 / widgetWidth, element.imageHeight * 1.0 / widgetHeight)
        val cropWidth = (widgetWidth * scale).toInt()
        val cropHeight = (widgetHeight * scale).toInt()
        element.cX = (element.imageWidth - cropWidth) / 2
        element.cY = (element.imageHeight - cropHeight) / 2
        element.cWidth = cropWidth
        element.cHeight = cropHeight
    }


    /**
     * A Css is created if the element has none, then the lambda is applied and the widget is laid
     * out again. Nothing happens when ldElement is null.
     */
    fun updateCss(lambda: (Css.() -> Unit)) {
        ldElement?.apply {
            css = (css ?: Css()).apply(lambda)
            setWidgetLayoutParams(css!!)
        }
    }


    /**
     * 应用 css值
     */
    fun applyCss(css: Css) {

        // The padding and the border width are scaled and rounded half-up. With padding 10, border
        // 2 and borderScale 1.5, they become 15 and 3, so a type 2 widget gets 18px of padding.
        val csPadding = (NumberParser.parsePixels(css.padding) * JigsawConfig.borderScale + 0.5).toInt() //控件内部padding值 转为实际大小
        val borderWidth = (NumberParser.parsePixels(css.borderWidth) * JigsawConfig.borderScale + 0.5).toInt() //控件内部与边框之间的padding值 转为实际大小
        val coverDp = ViewUtils.dp2px(12)
        // This local is always 0, so it adds nothing to the padding or the position.
        var padding = 0
        var widgetPadding = padding + csPadding
        if (jigsawType == 2) {
            widgetPadding += borderWidth
        }

        jwc.setPadding(widgetPadding, widgetPadding, widgetPadding, widgetPadding)  //应用padding属性
        // For example, a CSS width of 100 with scale 1.5 and padding 18 gives 150 + 36 + 2 × 12dp.
        mWidgetWidth = ((NumberParser.parsePixels(css.width) * JigsawConfig.borderScale).toInt() + widgetPadding * 2) + coverDp * 2
        mWidgetHeight = ((NumberParser.parsePixels(css.height) * JigsawConfig.borderScale).toInt() + widgetPadding * 2) + coverDp * 2
        mLeft = (NumberParser.parsePixels(css.left) * JigsawConfig.borderScale + 0.5).toInt() - coverDp + padding
        mTop = (NumberParser.parsePixels(css.top) * JigsawConfig.borderScale + 0.5).toInt() - coverDp + padding
    }

    /**
     * 更新微件的 显示
     *
     * @param css
     */
    fun setWidgetLayoutParams(css: Css) {
        applyCss(css)

        // Opacity is applied to the content container only; the handles and the menu stay opaque.
        if (css.opacity != null) {
            jwc.alpha = css.opacity!!.toDouble().toFloat()
        }
        layoutWidget()
    }


    /**
     * // 按css样式 进行界面预览  包括 宽度 高度 left top 等等
     */
    fun layoutWidget() {
        // The right and bottom margins are measured against JigsawConfig's screen size rather than
        // this view's own size.
        mRight = mLeft + mWidgetWidth
        mBottom = mTop + mWidgetHeight
        var lp: LayoutParams? = flWidget.layoutParams as LayoutParams?
        if (lp == null) {
            lp = LayoutParams(mWidgetWidth, mWidgetHeight)
        }
        lp.width = mWidgetWidth
        lp.height = mWidgetHeight
        lp.setMargins(mLeft, mTop, JigsawConfig.screenWidth - mRight, JigsawConfig.screenHeight - mBottom)
        flWidget.layoutParams = lp
    }

    /**
     * 设置旋转角度
     */
    fun setRotateDeg(rotated: Float) {

        // This writes the format that getRotateDeg strips, so 45f is stored as "rotateZ(45.0deg)".
        ldElement?.css?.transform = "rotateZ(" + rotated + "deg)"
    }


    /**
     * 设置微件的边框大小
     */
    fun setWidgetBorderRect(rawHeight: Int) {
        // This sets the border in px with a white colour, but it does not call applyCss, so the
        // padding that includes the border changes only on the next setWidgetLayoutParams.
        val height = rawHeight

        ldElement?.css?.let {
            it.borderWidth = "${height}px"
            it.borderColor = "rgba(255,255,255,1)"
        }
        jwc.ldElement = ldElement
    }


    /**
     * 微件点击处理
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // When the element is locked, returning false refuses the whole gesture for this widget
        // and all its children.
        val element = ldElement
        var isWidgetLock = false //微件是否被锁定
        if (element != null) {
            val property = element.property
            isWidgetLock = (property != null && property.lock)
        }

        if (isWidgetLock) { //微件对象被锁定
            return false
        } else {
            return super.dispatchTouchEvent(ev)
        }

    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        var more: Boolean = false
        // The transform string is parsed again for each child that is drawn.
        val rotateDeg = getRotateDeg()

        // Rotation is applied only for non-zero angles. It turns every child, handles included,
        // about the widget's centre, and save/restore keeps it from carrying over to the next
        // child.
        if (rotateDeg != 0f) {
            canvas.save()
            canvas.rotate(rotateDeg, getCenterX(), getCenterY())
        }
        more = super.drawChild(canvas, child, drawingTime)

        if (rotateDeg != 0f) {
            canvas.restore()
        }
        return more
    }

    /**
     * The copy is a deep clone with a new id, offset by 20 so it does not cover the source. Near
     * the top it moves down-left, near the left it moves up-right, and otherwise up-left. For
     * example, top 5 and left 50 become left 30.0 and top 25.0. The values are written as bare
     * float strings with no unit.
     */
    fun duplicateElement(): LdElement? {
        val element = SerializationUtils.deepClone(ldElement)
        element?.id = LdElementFactory.nextId()
        element?.css?.let {
            if (NumberParser.parsePixels(it.top) < 10) {
                it.left = "${NumberParser.parsePixels(it.left) - 20}"
                it.top = "${NumberParser.parsePixels(it.top) + 20}"
            } else if (NumberParser.parsePixels(it.left) < 10) {
                it.left = "${NumberParser.parsePixels(it.left) + 20}"
                it.top = "${NumberParser.parsePixels(it.top) - 20}"
            } else {
                it.left = "${NumberParser.parsePixels(it.left) - 20}"
                it.top = "${NumberParser.parsePixels(it.top) - 20}"
            }
        }
        return element
    }


    private fun updateMuteIcon() {
        // The muted state picks the off icon and shows the corner tag; the unmuted state restores
        // the on icon and hides the tag.
        ivMute.setImageResource(if (isMuted()) R.drawable.ic_audio_off_jigsaw else R.drawable.ic_audio_on_jigsaw)
        if (isMuted()) {
            ivMuteTag.visibility = View.VISIBLE
        } else {
            ivMuteTag.visibility = View.GONE
        }
    }

    /**
     * With no element, the widget reports as not muted.
     */
    fun isMuted(): Boolean {
        if (ldElement != null) {
            return ldElement!!.isMute
        }
        return false
    }

    /**
     * The icon is refreshed even when there is no element, and it then shows the unmuted state.
     */
    fun setMuteStatus(isMute: Boolean) {
        ldElement?.isMute = isMute
        updateMuteIcon()
    }

    /**
     * Unlike the constructor, this neither updates jwc.ldElement nor re-applies the CSS layout.
     */
    fun setElement(element: LdElement?) {
        this.ldElement = element
        if (element != null) {
            setViewData(element)
        }
    }

    /**
     * The cover band is symmetric, so this equals the CSS centre. For example, mLeft 100 and width
     * 300 give 250. drawChild rotates around this point.
     */
    fun getCenterX(): Float = (mLeft + mLeft + mWidgetWidth) / 2f
    fun getCenterY(): Float = (mTop + mTop + mWidgetHeight) / 2f

    /**
     * Menu sizes in pixels, chosen in showEditMenu according to the number of buttons.
     */
    companion object {
        private val singleMenuWidth = ViewUtils.dp2px(44)
        private val doubleMenuWidth = ViewUtils.dp2px(88)
        private val menuHeight = ViewUtils.dp2px(43)
    }
}

/*
 * Base class for every widget on the video editor canvas. It inflates a shared root layout holding
 * remove and scale handles, an edit/copy menu, and a content container. Subclasses supply the
 * content view and bind element data. Element coordinates are scaled by LayoutMetrics.getScale()
 * and padded by 13dp on each side to leave room for the handles. The resulting bounds become
 * margins of flWidget inside the canvas. Focus changes show or hide the handles and menu, while
 * pin mode, dragging and the element type can suppress them. The editing setters change the shared
 * element in place and then recompute the layout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoWidgetHandleListener
import kotlin.math.min
import metrics.LayoutMetrics
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

/**
 * 视频编辑器中各种Widget的抽象超类，集合了所有Widget的公共特性
 */
abstract class BaseVideoWidget(
    context: Context,
    element: VideoElement?
) : RelativeLayout(context) {

    /**
     * Menu size in pixels; showEditMenu uses it to centre the menu and as the default layout
     * params.
     */
    companion object {
        /**
         * 编辑菜单的默认宽高
         */
        private val menuWidth = ViewUtils.dpToPx(89)
        private val menuHeight = ViewUtils.dpToPx(43)
    }

    /** 选中时显示的删除图标 */
    lateinit var ivRemoveWidget: ImageView

    /** 选中时显示的缩放图标 */
    lateinit var ivScale: ImageView
    /**
     * Made visible on focus only when canScaleHorizontal() returns true.
     */
    lateinit var ivScaleHorizontal: ImageView

    /** 选中时出现的编辑复制菜单部分 */
    lateinit var llMenu: LinearLayout

    /** 编辑菜单中的编辑入口图片，可根据Widget类型改变样式 */
    lateinit var ivEditWidget: ImageView

    /** Widget内容容器，绘制背景和边框，并随焦点切换选中状态 */
    lateinit var flContentContainer: VideoBgBorderContainer

    /** FrameLayout作为整个Widget的全局容器 */
    lateinit var flWidget: FrameLayout

    /** 编辑菜单中的编辑、复制入口 */
    lateinit var llVideoEditMenu: LinearLayout
    lateinit var llVideoCopyMenu: LinearLayout

    /** Widget在画布中的边界与尺寸（像素） */
    var mLeft = 0
    var mTop = 0
    var mRight = 0
    var mBottom = 0
    /**
     * Outer size in pixels, including 26dp of handle padding on top of the scaled element size;
     * mRight and mBottom are derived from these in updateLayoutParams.
     */
    var mWidgetWidth = 0
    var mWidgetHeight = 0
    private var focused = false
    private var dragging = false
    /**
     * While true, gaining focus shows no handles and showEditMenu returns early.
     */
    private var pinMode = false

    /** 编辑菜单的margin值 */
    var editMenuMarginTop = 0
    /**
     * Recomputed from the current bounds on every showEditMenu call.
     */
    var editMenuMarginLeft = 0

    /** Widget操作回调，如双击编辑 */
    var videoWidgetHandleListener: VideoWidgetHandleListener? = null

    /** Widget的数据层 */
    var videoElement: VideoElement? = null

    /** 关联的数字人实例 */
    var digitalHumanInstance: DigitalHumanInstance? = null

    /** 手势监听，处理双击事件 */
    val gestureDetector: GestureDetector

    /**
     * getContentView and setViewData are abstract calls made from this superclass constructor, so
     * they run before any subclass property initializers.
     */
    init {
        clipChildren = false
        clipToPadding = false
        videoElement = element
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.video_base_widget_root, this, true)
        flWidget = view.findViewById(ResourceIds.rl_widget)
        flContentContainer = view.findViewById(ResourceIds.fl_content_container)
        ivRemoveWidget = view.findViewById(ResourceIds.iv_remove_widget)
        ivScaleHorizontal = view.findViewById(ResourceIds.iv_scale_horizontal)
        ivScale = view.findViewById(ResourceIds.iv_scale)
        llMenu = view.findViewById(ResourceIds.ll_video_menu)
        ivEditWidget = view.findViewById(ResourceIds.iv_video_edit_widget)
        llVideoEditMenu = view.findViewById(ResourceIds.ll_video_edit_menu)
        llVideoCopyMenu = view.findViewById(ResourceIds.ll_video_copy_menu)

        // The onContentInflated hook runs before the content is added into the bordered container;
        // a null content view adds nothing.
        getContentView()?.let {
            onContentInflated(it)
            flContentContainer.addView(it)
        }

        // With a null element the bounds stay at zero and setViewData is never called.
        element?.let {
            //针对于用户上传视频做特殊处理
            if (it.type == VideoWidgetType.TYPE_USER_VIDEO.value || it.type == VideoWidgetType.TYPE_USER_VIDEO_NEW.value) {
                ivEditWidget.setImageResource(
                    DrawableRes.ic_video_edit_new_icon
                )
            }
            // Geometry is set before setViewData, so subclasses bind data with the layout params
            // already in place.
            setWidgetLayoutParams(it)
            setCommonData(it)
            setViewData(it)
        }
        isDrawingCacheEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            // Fires only on the ACTION_UP of the second tap, and only when the widget is not being
            // dragged and is interactive; it returns false so the event is not consumed.
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                val x = e.rawX
                val y = e.rawY
                if (!isDragging() && isInteractive() && e.action == MotionEvent.ACTION_UP) {
                    videoWidgetHandleListener?.onWidgetDoubleClick(this@BaseVideoWidget)
                }
                return false
            }
        })
    }

    /**
     * 实际处理对于数据层设置的Widget的mLeft, mTop，mWidth, mHeight等方法
     */
    private fun setWidgetLayoutParams(element: VideoElement) {
        // Border width in pixels is rounded half up and then gets 1dp extra; e.g. borderWidth 2 at
        // scale 1.5 gives (3.0+0.5).toInt() = 3, plus dpToPx(1), applied as padding on all four
        // sides.
        val fixOffsetBgRadius = 1
        val borderWidth = ((element.borderWidth ?: 0).toDouble() * LayoutMetrics.getScale()
                + 0.5).toInt() + ViewUtils.dpToPx(fixOffsetBgRadius)
        flContentContainer.run {
            setPadding(
                borderWidth,
                borderWidth,
                borderWidth,
                borderWidth
            )
        }

        // The 13dp margin on each side matches the 26dp added to width and height; e.g. left 100
        // at scale 2 gives mLeft = 200 - dpToPx(13).
        val widgetMargin = ViewUtils.dpToPx(13)
        mWidgetWidth =
            ViewUtils.dpToPx(26) + (element.width * LayoutMetrics.getScale() + 0.5).toInt()
        mWidgetHeight =
            ViewUtils.dpToPx(26) + (element.height * LayoutMetrics.getScale() + 0.5).toInt()
        mLeft = (element.left * LayoutMetrics.getScale() + 0.5).toInt() - widgetMargin
        mTop = (element.top * LayoutMetrics.getScale() + 0.5).toInt() - widgetMargin
        updateLayoutParams()

        // Inside this run block, videoElement and alpha resolve to the container's members;
        // assigning the element triggers the container's invalidate.
        flContentContainer.run {
            setBackgroundResource(
                //圆角大于1时使用透明背景，否则使用Selector背景
                if ((element.borderRadius ?: 0.0) > 1) DrawableRes.shape_bg_transparent
                else DrawableRes.video_selector_widget_container
            )
            videoElement = element
            element.opacity?.let {
                alpha = it.toFloat()
            }
        }
    }

    /**
     * Looks up the edit entry views by id on each call to swap their icon and label.
     */
    fun setEditIconAndTitle(iconResId: Int, title: String) {
        findViewById<ImageView>(ResourceIds.iv_video_edit_widget).setImageResource(iconResId)
        findViewById<TextView>(ResourceIds.tv_video_edit_widget).text = title
    }

    open fun canScaleHorizontal(): Boolean = false

    open fun canScale(): Boolean = true

    /**
     * Rotation is applied only for positive angles; the pivot is the widget box centre in parent
     * coordinates, e.g. mLeft 100 and mWidgetWidth 200 give centre x 200.
     */
    override fun drawChild(
        canvas: Canvas,
        child: View,
        drawingTime: Long
    ): Boolean {
        // 调用 super 前旋转 canvas，之后恢复，使子View按旋转角度绘制
        val deg = getRotateDeg().takeIf { it > 0 } ?: return super.drawChild(canvas, child, drawingTime)

        canvas.save()
        canvas.rotate(deg, getCenterX(), getCenterY())
        val ret = super.drawChild(canvas, child, drawingTime)
        canvas.restore()

        return ret
    }

    /**
     * Deep-copies the element and shifts it 20 units: down-left when top < 10, up-right when left
     * < 10, otherwise up-left; e.g. left 5, top 50 becomes left 25, top 30.
     */
    fun copyWithOffset(): VideoElement? {
        return SerializationUtils.deepCopy(videoElement)?.apply {
            if (top < 10.0) {
                left -= 20.0
                top += 20.0
            } else if (left < 10.0) {
                left += 20.0
                top -= 20.0
            } else {
                left -= 20.0
                top -= 20.0
            }
        }
    }

    fun isLocked(): Boolean {
        return videoElement?.lock ?: false
    }

    /**
     * Unlike init, this skips setCommonData and the user-video edit icon swap.
     */
    fun setElement(element: VideoElement?) {
        this.videoElement = element
        element?.let {
            setWidgetLayoutParams(it)
            setViewData(it)
        }
    }

    open fun isInteractive(): Boolean = true

    /**
     * The element is mutated in place and the whole layout recomputed, which also resets the
     * container's element and triggers its redraw.
     */
    fun setBackgroundColor2(color: String?) {
        videoElement?.let {
            it.backgroundColor = color
            setWidgetLayoutParams(it)
        }
    }

    fun setBorderColor(color: String?) {
        videoElement?.let {
            it.borderColor = color
            setWidgetLayoutParams(it)
        }
    }

    fun setBorderRadius(borderRadius: Float) {
        videoElement?.let {
            it.borderRadius = borderRadius.toDouble()
            setWidgetLayoutParams(it)
        }
    }

    /**
     * Width and height grow by twice the change in border width so the inner area keeps its size;
     * e.g. old 2, new 5 gives diff 6. The float is truncated, and the style is forced to solid.
     */
    fun setBorderWidth(borderWidth: Float) {
        videoElement?.let {
            val newWidth = borderWidth.toInt()
            val diff = (newWidth - (it.borderWidth ?: 0)) * 2
            it.width += diff
            it.height += diff
            it.borderWidth = newWidth
            it.borderStyle = "solid"
            setWidgetLayoutParams(it)
        }
    }

    fun setWidgetSelected(selected: Boolean) {
        focused = selected
    }

    /**
     * Half the smaller element side, in unscaled element units; 0 when there is no element.
     */
    fun getRadius(): Float {
        val needViewMetrics = videoElement ?: return 0f
        return min(needViewMetrics.width.toFloat(), needViewMetrics.height.toFloat()) / 2
    }

    /**
     * Centre of the full widget box, including the handle margin, in parent pixels.
     */
    fun getCenterX(): Float {
        return (mLeft + mLeft + mWidgetWidth) / 2f
    }

    fun getCenterY(): Float {
        return (mTop + mTop + mWidgetHeight) / 2f
    }

    fun getRotateDeg(): Float {
        val rotate = videoElement?.rotate ?: return 0f
        return rotate.toFloat()
    }

    /**
     * Returns early for non-interactive widgets, digital human elements and pin mode.
     */
    fun showEditMenu() {
        if (!isInteractive()) return
        val element = videoElement
        if (element != null && element.type == VideoWidgetType.TYPE_DIGITAL_HUMAN.value) return
        if (pinMode) return
        val layoutParams = llMenu.layoutParams as RelativeLayout.LayoutParams?
            ?: RelativeLayout.LayoutParams(menuWidth, menuHeight)
        // The menu sits above the widget, overlapping its top edge by 6dp, and is horizontally
        // centred on it.
        editMenuMarginTop = mTop - menuHeight + ViewUtils.dpToPx(6)
        val marginTop = editMenuMarginTop
        editMenuMarginLeft = mLeft + mWidgetWidth / 2 - menuWidth / 2
        val marginLeft = editMenuMarginLeft
        layoutParams.leftMargin = marginLeft
        layoutParams.rightMargin = -1000
        layoutParams.topMargin = marginTop
        llMenu.layoutParams = layoutParams
        llMenu.visibility = View.VISIBLE
        // For element types 203 and 101, the menu is hidden again right after its position is
        // updated.
        if (videoElement?.type == 203) {
            hideEditMenu()
        }
        if (videoElement?.type == 101) {
            hideEditMenu()
        }
    }

    fun hideEditMenu() {
        llMenu.visibility = View.GONE
    }

    fun setPinMode(pin: Boolean) {
        pinMode = pin
    }

    open fun isWrapHeight(): Boolean = false

    /**
     * Posting defers the read until after the pending layout pass, so measuredHeight reflects the
     * new content.
     */
    fun scheduleHeightUpdate() {
        post { updateHeightFromLayout(this@BaseVideoWidget) }
    }

    /**
     * Called after the element's content was edited; a wrap-height widget reads its new height
     * back once laid out.
     */
    fun onContentChanged() {
        if (isWrapHeight()) scheduleHeightUpdate()
    }

    /**
     * Converts the measured height back to element units; e.g. 326px measured, 26dp = 78px, scale
     * 2 gives height 124.
     */
    private fun updateHeightFromLayout(widget: BaseVideoWidget) {
        val height = widget.flWidget.measuredHeight
        widget.mWidgetHeight = height
        widget.mBottom = widget.mTop + height

        widget.videoElement?.let { element ->
            val padding = ViewUtils.dpToPx(26) // 与 setWidgetLayoutParams 中的边距一致
            element.height = (height - padding).toDouble() / LayoutMetrics.getScale().toDouble()
        }
    }

    /**
     * Same read-back as above, but leaves the element's height untouched.
     */
    private fun updateBottomFromLayout(widget: BaseVideoWidget) {
        val height = widget.flWidget.measuredHeight
        widget.mWidgetHeight = height
        widget.mBottom = widget.mTop + height
    }

    /**
     * 根据边界值更新容器的LayoutParams，自适应高度时在布局后回读实际高度
     */
    fun updateLayoutParams() {
        mRight = mLeft + mWidgetWidth
        mBottom = mTop + mWidgetHeight
        val layoutParams = flWidget.layoutParams as RelativeLayout.LayoutParams?
            ?: RelativeLayout.LayoutParams(mWidgetWidth, mWidgetHeight)
        layoutParams.width = mWidgetWidth
        layoutParams.height = mWidgetHeight
        var bottomMargin = LayoutMetrics.getCanvasHeight() - mBottom
        // Wrap-height widgets let their content decide the height; the real bottom is read back
        // after layout.
        if (isWrapHeight()) {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            bottomMargin = -10000
        }
        layoutParams.setMargins(mLeft, mTop, LayoutMetrics.getCanvasWidth() - mRight, bottomMargin)
        flWidget.layoutParams = layoutParams

        if (isWrapHeight()) {
            val widget = this
            post { updateBottomFromLayout(widget) }
        }
    }

    private fun setCommonData(element: VideoElement) {
    }

    /**
     * A null return leaves the content container empty.
     */
    protected abstract fun getContentView(): View?

    protected open fun onContentInflated(rootView: View) {}

    protected abstract fun setViewData(element: VideoElement)

    /**
     * Clearing the element makes later setters no-ops and makes getWidgetType return 0.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoElement = null
    }

    /**
     * The dynamic atmosphere type never shows handles or the menu, even when focused.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        focused = gainFocus
        flContentContainer.isSelected = gainFocus
        if (gainFocus && !pinMode && videoElement?.type != VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value) {
            ivRemoveWidget.visibility = View.VISIBLE
            if (canScaleHorizontal())
                ivScaleHorizontal.visibility = View.VISIBLE
            if (canScale())
                ivScale.visibility = View.VISIBLE
            showEditMenu()
        } else {
            ivScale.visibility = View.GONE
            ivScaleHorizontal.visibility = View.GONE
            ivRemoveWidget.visibility = View.GONE
            hideEditMenu()
        }
    }

    fun isDragging(): Boolean {
        return dragging
    }

    /**
     * Set by the caller during a drag; while true, double-tap editing is ignored.
     */
    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    fun getWidgetType(): Int = videoElement?.type ?: 0

}

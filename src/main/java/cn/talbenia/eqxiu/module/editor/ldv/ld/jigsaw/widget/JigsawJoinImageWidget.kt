/*
 * A focusable container for image joining that holds one GestureImageView. Gaining focus marks it
 * selected, enables scaling on the image, redraws it and binds it to the callback. While it is
 * selected, onDrawForeground paints a translucent filled rectangle over the whole view, and
 * touches on the image ask the grandparent not to intercept them, so gestures reach the image.
 * setImage replaces any previous child with a new gesture view each time it is called.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.giv.GestureImageView
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawWidgetCallback

/**
 * 拼图中用于拼接图片的widget，支持手势缩放
 */
class JigsawJoinImageWidget(context: Context, ) : RelativeLayout(context) {

    /**
     * FILL style with a translucent color covers the whole widget as a highlight rather than
     * outlining it.
     */
    private val paint: Paint = Paint().apply {
        color = Color.parseColor("#331593FF")
        strokeWidth = JigsawJoinImageWidget.strokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var selected = false
    var jigsawJoinImageWidgetHandleListener: JigsawWidgetCallback? = null
    var videoPath : String? = null
    var imagePath: String? = null

    init {
        // Focusable in touch mode lets requestFocus in the click handler succeed on touch screens,
        // which is what drives selection.
        isFocusable = true
        isFocusableInTouchMode = true
        // A ViewGroup skips its own draw pass by default, and onDrawForeground is reached from
        // that pass, so the highlight needs drawing enabled.
        setWillNotDraw(false)
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        if (selected && canvas != null) {
            drawBorder(canvas, paint)
        }
    }


    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Focus is the normal source of selection. Scaling on the image is switched on only while
        // focused, and the redraw shows or clears the highlight.
        selected = gainFocus
        iv?.setScalable(selected)
        postInvalidate()
        if (selected) {
            jigsawJoinImageWidgetHandleListener?.bindWidget(this)
        }
    }

    var iv : GestureImageView? = null
    private fun drawBorder(canvas : Canvas, paint: Paint) {
        // The rectangle spans the measured size from the origin, so it covers the whole widget.
        paint.strokeWidth = JigsawWidgetContainer.strokeWidth
        canvas.drawRect(
                RectF(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        measuredHeight.toFloat()
                ),
                paint
        )
    }

    /**
     * Each call drops the old child and builds a new gesture view. scalable defaults to false
     * until focus enables it.
     */
    fun setImage(bitmap: Bitmap?, scalable: Boolean = false) {
        removeAllViews()
        iv = GestureImageView(context).apply {
            setScalable(scalable)
            scaleType = ImageView.ScaleType.CENTER_CROP
            minScale = 0.1f
            maxScale = 10f
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

            // 选中时阻止外层拦截触摸事件
            setOnTouchListener { _, _ ->
                this@JigsawJoinImageWidget.parent?.parent?.requestDisallowInterceptTouchEvent(selected)
                false
            }
            setOnClickListener {
                if (ViewUtils.isFastClick()) return@setOnClickListener
                this@JigsawJoinImageWidget.requestFocus()
                // A tap both focuses the widget, which already binds it in onFocusChanged, and
                // binds it again directly.
                jigsawJoinImageWidgetHandleListener?.bindWidget(this@JigsawJoinImageWidget)
            }
        }
        addView(iv)
        iv?.setImageBitmap(bitmap)
    }

    fun getJigsawWidgetType() : Int{
        // 含有本地视频，那么他应该是视频类型的
        return if (videoPath != null) 1 else 0
    }

    companion object {
        /**
         * 0 dp, used as the paint's initial stroke width.
         */
        private val strokeWidth = ViewUtils.dpToPx(0).toFloat()
    }

    fun setSelectedStatus(selected: Boolean) {
        // Only changes the flag. Unlike a focus change, it neither redraws nor changes the image's
        // scalability.
        this.selected = selected
    }

}

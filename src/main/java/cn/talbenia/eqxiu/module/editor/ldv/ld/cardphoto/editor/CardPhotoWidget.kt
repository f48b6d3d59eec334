/*
 * FrameLayout that lays a mask image over a photo and lets the user drag, pinch-scale and
 * two-finger-rotate the photo. setPhotoPath decodes a file and fits it inside the widget less its
 * padding, centred through layout margins. widgetWidth and widgetHeight must be set before that
 * call, because the fit is computed from them. Every touch is intercepted and handled in
 * onTouchEvent, which keeps running translation, scale and rotation in fields and writes them to
 * the photo view's transform properties. The mask and an edit frame on the photo are visible only
 * while a gesture is active.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoBean
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

class CardPhotoWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs){
    /**
     * Gap kept between the fitted photo and the widget edges, converted from dp once at
     * construction.
     */
    private val verticalPadding: Int = ViewUtils.dip2px(context, 28)
    private val horizontalPadding: Int = ViewUtils.dip2px(context, 24)

    private lateinit var photoView: ImageView
    private lateinit var maskView: ImageView
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var marginLeft: Int = 0
    private var marginTop: Int = 0

    /**
     * Running transform, written to photoView on each move. This widget itself is never
     * transformed.
     */
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var scale: Float = 1f
    private var rotation: Float = 0f
    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f
    private var lastSpan: Float = 0f
    private var lastAngle: Float = 0f
    private var initialAngle: Float = 0f
    private var isRotating: Boolean = false
    /**
     * 0 means idle, 1 a one-finger drag, and 2 a two-finger scale or rotate.
     */
    private var touchMode: Int = 0
    private var pointerCount: Int = 0

    var widgetWidth: Int = 0
    var widgetHeight: Int = 0

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_card_photo_widget, this, true)
        photoView = view.findViewById(ResourceIds.iv_photo)
        maskView = view.findViewById(ResourceIds.iv_mask)
    }

    fun setPhotoPath(path: String?){
        // decodeFile returns null if the file cannot be decoded, and then nothing is changed.
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        // When padding would leave no room, the full widget size is used instead. For example,
        // widgetWidth 300 with horizontalPadding 72 gives 156.
        val ww = if (widgetWidth - horizontalPadding*2 > 0) widgetWidth - horizontalPadding*2 else widgetWidth
        val wh = if (widgetHeight - verticalPadding*2 > 0) widgetHeight - verticalPadding*2 else widgetHeight
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        // The smaller ratio makes the whole bitmap fit. A 156x400 area and a 1000x500 bitmap give
        // min(0.156, 0.8) = 0.156, so 156x78; the +0.5 rounds to the nearest pixel.
        val zoomRatio = min(1f * ww/bw, 1f*wh/bh)
        imageWidth = (bw*zoomRatio + 0.5f).toInt()
        imageHeight = (bh*zoomRatio + 0.5f).toInt()
        // Half of the leftover space on each axis centres the photo.
        marginLeft = (widgetWidth - imageWidth)/2
        marginTop = (widgetHeight - imageHeight)/2
        applyLayoutParams()
        photoView.setImageBitmap(bitmap)
    }

    fun setCardPhoto(cardPhotoBean: CardPhotoBean){
        maskView.setImageResource(cardPhotoBean.maskResId)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends all gestures to this widget's onTouchEvent and keeps them from the
        // child views.
        return true
    }

    private fun calculateAngle(event: MotionEvent): Float {
        // Gives the direction from pointer 1 to pointer 0 in degrees, as atan2 returns it, within
        // -180 to 180.
        return Math.toDegrees(atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())).toFloat()
    }

    private fun angleDelta(from: Float, to: Float): Float {
        var d = to - from
        // Wraps the difference into -180 to 180 so that crossing the ±180 seam is not read as a
        // near-full turn. From 170 to -170, d is -340, which becomes 20.
        if (d > 180f) d -= 360f
        if (d < -180f) d += 360f
        return d
    }

    private fun calculateSpan(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun applyLayoutParams(){
        (photoView.layoutParams as FrameLayout.LayoutParams).apply {
            width = imageWidth
            height = imageHeight
            leftMargin = marginLeft
            topMargin = marginTop
            photoView.layoutParams = this
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        when(event.action and MotionEvent.ACTION_MASK){
            MotionEvent.ACTION_DOWN -> {
                isRotating = false
                pointerCount = 1
                touchMode = 1
                lastRawX = event.rawX
                lastRawY = event.rawY
                maskView.visibility = View.VISIBLE
                photoView.setBackgroundResource(DrawableRes.shape_rect_text_edit)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Once fewer than two fingers remain, the gesture ends entirely. touchMode becomes
                // 0, so a remaining finger does not resume dragging.
                pointerCount--
                if (pointerCount < 2){
                    isRotating = false
                    touchMode = 0
                    maskView.visibility = View.GONE
                    photoView.background = null
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount++
                touchMode = 2
                if (pointerCount == 2) {
                    // The baseline span and angle are captured only when the second finger lands,
                    // so a third finger does not reset them.
                    lastSpan = calculateSpan(event)
                    lastAngle = calculateAngle(event)
                    initialAngle = lastAngle
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == 1){
                    translationX = translationX + event.rawX - lastRawX
                    translationY = translationY + event.rawY - lastRawY
                    photoView.translationX = translationX
                    photoView.translationY = translationY
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }else if (touchMode == 2){
                    val span = calculateSpan(event)
                    // The 10px dead zone filters jitter. lastSpan changes only when a step is
                    // applied, so small moves add up until they pass it. The change is damped by
                    // 0.7: a span going from 200 to 220 multiplies scale by 1.07.
                    if (abs(span - lastSpan) > 10f) {
                        // 缩放
                        scale *= (1 + (span - lastSpan) / lastSpan * 0.7f)
                        photoView.scaleX = scale
                        photoView.scaleY = scale
                        lastSpan = span
                    }
                    val angle = calculateAngle(event)
                    // Rotation begins only after the fingers turn at least 30 degrees from where
                    // they landed. Resetting lastAngle here keeps those first 30 degrees from
                    // being applied as a jump.
                    if (!isRotating && abs(angleDelta(initialAngle, angle)) >= 30) {
                        // 旋转
                        isRotating = true
                        lastAngle = angle
                    }
                    if (isRotating) {
                        rotation = rotation + angle - lastAngle
                        // A single wrap keeps rotation within -360 to 360.
                        if (rotation > 360f) {
                            rotation -= 360f
                        }
                        if (rotation < -360f) {
                            rotation += 360f
                        }
                        photoView.rotation = rotation
                        lastAngle = angle
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the last finger resets the gesture state and hides the mask and frame.
                // The accumulated transform is kept.
                isRotating = false
                touchMode = 0
                maskView.visibility = View.GONE
                photoView.background = null
            }
        }
        return true
    }
}

package cn.talbenia.eqxiu.module.editor.imagecutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 抠图结果的显示与橡皮擦：图片按初始宽高缩放显示，可拖动；橡皮擦模式下手指划过的像素被擦除，
 * 每一笔可撤销、重做，取消时回到进入橡皮擦模式前的图片。
 */
class CutoutImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface BitmapDrawListener {
        fun onBitmapDraw(nowBitmap: Bitmap?, offsetX: Float, offsetY: Float, screenX: Float, screenY: Float,
                         isInvalidPx: Boolean, scaleSize: Float)
    }

    private var bitmap: Bitmap? = null
    private var initialWidth = 0
    private var initialHeight = 0
    private var eraserMode = false
    private var paintWidth = 20f
    private var drawListener: BitmapDrawListener? = null
    private val undo = ArrayList<Bitmap>()
    private val redoList = ArrayList<Bitmap>()
    private var beforeErase: Bitmap? = null
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /** Told the undo and redo counts whenever either changes, so the menu can grey its buttons. */
    var revokeRedoCallback: ((Int, Int) -> Unit)? = null

    var currentScale = 1f
        private set
    var currentTranslateX = 0f
        private set
    var currentTranslateY = 0f
        private set

    fun setBitmapInitialWidth(width: Int) {
        initialWidth = width
    }

    fun setBitmapInitialHeight(height: Int) {
        initialHeight = height
    }

    /** 显示一张图片（复制为可擦除的图片），按初始宽高等比缩放。 */
    fun setBitmap(source: Bitmap?) {
        bitmap = source?.copy(Bitmap.Config.ARGB_8888, true)
        undo.clear()
        redoList.clear()
        notifyRevokeRedo()
        val b = bitmap
        if (b != null && initialWidth > 0 && initialHeight > 0) {
            currentScale = minOf(initialWidth.toFloat() / b.width, initialHeight.toFloat() / b.height)
        }
        invalidate()
    }

    fun setBitMapDrawListener(listener: BitmapDrawListener?) {
        drawListener = listener
    }

    fun translate(dx: Float, dy: Float) {
        currentTranslateX += dx
        currentTranslateY += dy
        invalidate()
    }

    fun reset() {
        currentScale = 1f
        currentTranslateX = 0f
        currentTranslateY = 0f
        bitmap = null
        undo.clear()
        redoList.clear()
        notifyRevokeRedo()
        invalidate()
    }

    fun setMPaintWidth(width: Int) {
        paintWidth = width.toFloat()
    }

    fun setEraserMode(enabled: Boolean) {
        eraserMode = enabled
        beforeErase = if (enabled) bitmap?.copy(Bitmap.Config.ARGB_8888, true) else null
    }

    /** 保存擦除结果：之后的取消不再回退。 */
    fun finishErase() {
        beforeErase = null
    }

    /** 放弃本次橡皮擦模式下的所有擦除。 */
    fun cancelErase() {
        beforeErase?.let { bitmap = it }
        beforeErase = null
        undo.clear()
        redoList.clear()
        notifyRevokeRedo()
        invalidate()
    }

    fun revoke() {
        val b = bitmap ?: return
        if (undo.isEmpty()) return
        redoList.add(b)
        bitmap = undo.removeAt(undo.size - 1)
        notifyRevokeRedo()
        invalidate()
    }

    fun redo() {
        val b = bitmap ?: return
        if (redoList.isEmpty()) return
        undo.add(b)
        bitmap = redoList.removeAt(redoList.size - 1)
        notifyRevokeRedo()
        invalidate()
    }

    private fun notifyRevokeRedo() {
        revokeRedoCallback?.invoke(undo.size, redoList.size)
    }

    private fun matrix(): Matrix = Matrix().apply {
        setScale(currentScale, currentScale)
        postTranslate(currentTranslateX, currentTranslateY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, matrix(), bitmapPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap ?: return false
        // 屏幕坐标换算成图片上的坐标
        val bx = (event.x - currentTranslateX) / currentScale
        val by = (event.y - currentTranslateY) / currentScale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (eraserMode) {
                    undo.add(b.copy(Bitmap.Config.ARGB_8888, true))
                    redoList.clear()
                    notifyRevokeRedo()
                    path.reset()
                    path.moveTo(bx, by)
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (eraserMode) {
                    path.lineTo(bx, by)
                    eraserPaint.strokeWidth = paintWidth / currentScale
                    Canvas(b).drawPath(path, eraserPaint)
                    drawListener?.onBitmapDraw(b, bx, by, event.rawX, event.rawY, true, currentScale)
                } else {
                    translate(event.x - lastX, event.y - lastY)
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                drawListener?.onBitmapDraw(b, bx, by, event.rawX, event.rawY, false, currentScale)
            }
        }
        return true
    }
}

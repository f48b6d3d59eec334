package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import progress.ProgressTextStyle

/**
 * Draws render progress as a line running clockwise round the view's border from the top centre,
 * with an optional outline of the whole border and the percentage in the middle.
 */
class SquareProgressViewTwo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var progress = 0.0
    private var strokeWidthPx = 4f * resources.displayMetrics.density
    private var outline = false
    private var showProgress = false
    private var percentStyle = ProgressTextStyle()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.BLACK }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.GRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPath = Path()
    private val progressPath = Path()

    fun setProgress(progress: Double) {
        this.progress = progress.coerceIn(0.0, 100.0)
        invalidate()
    }

    fun setColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setWidthInDp(width: Int) {
        strokeWidthPx = width * resources.displayMetrics.density
        invalidate()
    }

    fun setOutline(outline: Boolean) {
        this.outline = outline
        invalidate()
    }

    fun setShowProgress(show: Boolean) {
        showProgress = show
        invalidate()
    }

    fun setPercentStyle(style: ProgressTextStyle) {
        percentStyle = style
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidthPx / 2
        val w = width.toFloat()
        val h = height.toFloat()
        borderPath.reset()
        borderPath.moveTo(w / 2, half)
        borderPath.lineTo(w - half, half)
        borderPath.lineTo(w - half, h - half)
        borderPath.lineTo(half, h - half)
        borderPath.lineTo(half, half)
        borderPath.close()
        progressPaint.strokeWidth = strokeWidthPx
        outlinePaint.strokeWidth = strokeWidthPx
        if (outline) {
            canvas.drawPath(borderPath, outlinePaint)
        }
        val measure = PathMeasure(borderPath, true)
        progressPath.reset()
        measure.getSegment(0f, (measure.length * progress / 100.0).toFloat(), progressPath, true)
        canvas.drawPath(progressPath, progressPaint)
        if (showProgress) {
            textPaint.textAlign = percentStyle.align
            textPaint.textSize = percentStyle.textSize
            textPaint.color = percentStyle.textColor
            val text = progress.toInt().toString() + if (percentStyle.isPercentSign) percentStyle.customText else ""
            canvas.drawText(text, w / 2, h / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }
}

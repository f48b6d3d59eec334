/*
 * Renders a text watermark into a square transparent bitmap and can wrap it as a tiled drawable.
 * createWatermarkBitmap sizes the square to cover the larger side once rotated, then shifts the
 * canvas and rotates it by -45 degrees. It fills the canvas with rows of translucent white
 * shadowed text, with alternate rows offset by half a text width. createWatermarkDrawable turns
 * that bitmap into a BitmapDrawable repeating on both axes, and yields null whenever the bitmap is
 * null.
 */
package cn.talbenia.eqxiu.module.editor.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import res.R
import app.util.ViewUtils
import kotlin.math.sqrt

object WatermarkUtils {

    /**
     * 生成水印bitmap
     */
    fun createWatermarkBitmap(
        gContext: Context,
        gText: String,
        gWidth: Int,
        gHeight: Int,
        isAlbumList: Boolean
    ): Bitmap? {
        // Non-positive sizes, any Exception and an OutOfMemoryError while drawing all end in a
        // null result.
        if (gWidth <= 0 || gHeight <= 0) {
            return null
        }
        try {
            val textSize: Float
            val textPaddingSize: Float
            // Both branches give 12sp text and 50dp spacing between copies.
            if (isAlbumList) {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    gContext.resources.displayMetrics
                )
                textPaddingSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    gContext.resources.displayMetrics
                )
            } else {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    gContext.resources.displayMetrics
                )
                textPaddingSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    gContext.resources.displayMetrics
                )
            }

            val currentWmScreenWidth = ViewUtils.dp2px(240)

            // length is the larger side times sqrt(2), truncated: 300x200 gives sqrt(180000) =
            // 424, enough for the rotated rows to span the image.
            val length = if (gWidth > gHeight) {
                sqrt((gWidth * gWidth * 2).toDouble()).toInt()  //getting the diagonal
            } else {
                sqrt((gHeight * gHeight * 2).toDouble()).toInt()
            }

            var bitmap: Bitmap? = null
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val rect = Rect()
            paint.textSize = textSize
            // Bounds are measured after the text size is set, so the step sizes below match the
            // drawn text.
            paint.getTextBounds(gText, 0, gText.length, rect)
            val textWidth = rect.width()
            val textHeight = rect.height()

            try {
                bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap!!)
                canvas.drawColor(Color.TRANSPARENT)// 画布的颜色
                // 画笔的颜色
                paint.color = Color.WHITE
                // 设置透明度 0，完全透明 255 完全不透明
                paint.alpha = 127
                // 消除锯齿
                paint.isAntiAlias = true
                paint.isDither = true // 防抖动
                paint.isFilterBitmap = true// 对位图进行滤波处理
                // 设置阴影效果
                paint.setShadowLayer(3f, 0f, 1f, ViewUtils.getColor(R.color.c_1a000000))
                // 移动水印到一个合适的位置
                if (gWidth > gHeight) {
                    // Shifts the origin before rotating. For example, 300x200 with length 424 and
                    // padding 150 moves it by (-274, 274).
                    canvas.translate(gWidth - length - textPaddingSize, length - gWidth + textPaddingSize)
                } else {
                    canvas.translate(gHeight - length - textPaddingSize, length - gHeight + textPaddingSize)
                }
                canvas.rotate(-45f)
                var startX = 0
                // Columns advance by text width plus padding and rows by padding plus text height,
                // each truncated to Int, until both pass length. count makes odd rows start half a
                // text width to the right.
                while (startX <= length) {// 画布只有一层，要保证其内容填满照片
                    var startY = 0
                    var count = 0
                    while (startY <= length) {
                        if (count % 2 == 0) {
                            canvas.drawText(gText, startX.toFloat(), startY.toFloat(), paint)// 文本，以及跟画布顶部的距离（字体的最下边）
                        } else {// 如果需要隔行错列的排布方式的话
                            canvas.drawText(gText, startX.toFloat() + textWidth / 2, startY.toFloat(), paint)
                        }
                        count++
                        startY = (startY + textPaddingSize + textHeight).toInt()
                    }
                    startX = (startX + textWidth + textPaddingSize).toInt()
                }
                canvas.save()
                return bitmap
            } catch (e: OutOfMemoryError) {
                // Frees the partly drawn bitmap. Execution then falls through to the final return
                // null.
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                    bitmap = null
                }
            }
        } catch (e: Exception) {

        }
        return null
    }

    fun createWatermarkDrawable(
        gContext: Context,
        gText: String?,
        gWidth: Int,
        gHeight: Int,
        isAlbumList: Boolean
    ): Drawable? {
        // gText must be non-null, since !! throws before any of createWatermarkBitmap's catches
        // apply.
        createWatermarkBitmap(gContext, gText!!, gWidth, gHeight, isAlbumList)?.let { bitmap ->
            val drawable = BitmapDrawable(gContext.resources, bitmap)
            // REPEAT on both axes tiles the bitmap across bounds larger than itself.
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            drawable.setDither(true)
            return drawable
        }
        return null
    }
}

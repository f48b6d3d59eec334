/*
 * Computes, for a bitmap drawn in a view of given size, the per-axis scale factors and top-left
 * offset that copy each ImageView.ScaleType. The results are kept in fields for later reads.
 * computeMatrix must run before the getters: it resets every field, then fills them for the
 * requested type. The getters only return the last results. If any size is zero the call returns
 * early and the earlier results stay.
 */
package app.image2

import android.widget.ImageView
import kotlin.math.max

/**
 * 计算ImageView在不同ScaleType下的缩放参数
 */
internal class ImageScaleCalculator {

    /**
     * Factors that multiply the bitmap's width and height.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * One uniform factor for the chosen type; for FIT_XY it is the larger of the two axis factors.
     */
    private var scale = 1f
    /**
     * True when the chosen factor is the one that makes the bitmap's width equal the view's width.
     */
    private var scaledByWidth = false
    /**
     * Position of the scaled bitmap's top-left corner inside the view, in view pixels; negative
     * when the bitmap overflows.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    private fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        scaledByWidth = false
    }

    fun computeMatrix(viewW: Float, viewH: Float, bitmapW: Float, bitmapH: Float, scaleType: ImageView.ScaleType) {
        // A zero size would divide by zero below; returning before reset leaves the previous
        // values in place.
        if (viewW == 0f || viewH == 0f || bitmapW == 0f || bitmapH == 0f) return
        reset()

        val centerXOffset = (viewW - bitmapW) / 2f
        val centerYOffset = (viewH - bitmapH) / 2f
        val bmpRatio = bitmapW / bitmapH
        val viewRatio = viewW / viewH
        // scaleByW is the height ratio and scaleByH the width ratio: a 200x100 view and a 400x100
        // bitmap give scaleByW 1 and scaleByH 0.5.
        val scaleByW = viewH / bitmapH
        val scaleByH = viewW / bitmapW
        when (scaleType) {
            ImageView.ScaleType.FIT_XY -> {
                scale = max(scaleByH, scaleByW)
                scaledByWidth = scaleByH > scaleByW
                scaleX = scaleByH
                scaleY = scaleByW
            }
            ImageView.ScaleType.FIT_START -> {
                // A bitmap wider in proportion than the view is fitted by width so it fits whole:
                // 400x100 in 200x100 has ratio 4 > 2, factor 0.5, scaled size 200x50.
                if (bmpRatio > viewRatio) {
                    //bitmap比例宽
                    scale = scaleByH
                    scaledByWidth = true
                    scaleX = scaleByH
                    scaleY = scaleByH
                } else {
                    scale = scaleByW
                    scaledByWidth = false
                    scaleX = scaleByW
                    scaleY = scaleByW
                }
            }
            ImageView.ScaleType.FIT_END -> {
                if (bmpRatio > viewRatio) {
                    //bitmap比例宽
                    scale = scaleByH
                    scaledByWidth = true
                    scaleX = scaleByH
                    scaleY = scaleByH
                    // Pushes the bitmap to the bottom or right edge: in that example offsetY = 100
                    // - 50 = 50.
                    offsetY = viewH - bitmapH * scaleByH
                } else {
                    scale = scaleByW
                    scaledByWidth = false
                    scaleX = scaleByW
                    scaleY = scaleByW
                    offsetX = viewW - bitmapW * scaleByW
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                if (bmpRatio > viewRatio) {
                    //bitmap比例宽
                    scale = scaleByH
                    scaledByWidth = true
                    scaleX = scaleByH
                    scaleY = scaleByH
                    // Splits the spare space evenly: in that example offsetY = (100 - 50) / 2 =
                    // 25.
                    offsetY = (viewH - bitmapH * scaleByH) / 2f
                } else {
                    scale = scaleByW
                    scaledByWidth = false
                    scaleX = scaleByW
                    scaleY = scaleByW
                    offsetX = (viewW - bitmapW * scaleByW) / 2f
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only a bitmap strictly smaller on both axes stays at factor 1 and is centered;
                // one equal to the view on an axis falls to the fitting branch.
                if (bitmapW < viewW && bitmapH < viewH) {
                    offsetX = centerXOffset
                    offsetY = centerYOffset
                } else {
                    if (bmpRatio > viewRatio) {
                        //bitmap比例宽
                        scale = scaleByH
                        scaledByWidth = true
                        scaleX = scaleByH
                        scaleY = scaleByH
                        offsetY = (viewH - bitmapH * scaleByH) / 2f
                    } else {
                        scale = scaleByW
                        scaledByWidth = false
                        scaleX = scaleByW
                        scaleY = scaleByW
                        offsetX = (viewW - bitmapW * scaleByW) / 2f
                    }
                }
            }
            ImageView.ScaleType.CENTER_CROP -> {
                // Takes the opposite factor so the bitmap covers the view: 400x100 in 200x100 uses
                // the height factor 1, keeps width 400, and offsetX = (200 - 400) / 2 = -100, so
                // 100 pixels hang off each side.
                if (bmpRatio > viewRatio) {
                    //bitmap比例宽
                    scale = scaleByW
                    scaledByWidth = false
                    scaleX = scaleByW
                    scaleY = scaleByW
                    offsetX = (viewW - bitmapW * scaleByW) / 2f
                } else {
                    scale = scaleByH
                    scaledByWidth = true
                    scaleX = scaleByH
                    scaleY = scaleByH
                    offsetY = (viewH - bitmapH * scaleByH) / 2f
                }
            }
            ImageView.ScaleType.CENTER -> {
                // No scaling; a bitmap larger than the view gets negative offsets and is cropped
                // evenly on both sides.
                offsetX = centerXOffset
                offsetY = centerYOffset
            }
            else -> {
                // Any other type, such as MATRIX, is fitted by width with no offset.
                scale = scaleByH
                scaledByWidth = true
                scaleX = scaleByH
                scaleY = scaleByH
            }
        }
    }

    fun isScaledByWidth(): Boolean {
        return scaledByWidth
    }

    fun getScaleX(): Float {
        return scaleX
    }

    fun getScaleY(): Float {
        return scaleY
    }

    fun getOffsetX(): Float {
        return offsetX
    }

    fun getOffsetY(): Float {
        return offsetY
    }
}

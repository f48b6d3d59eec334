/*
 * Draws an image element of the editor layout. It resolves the element's source into a path and
 * loads it as a bitmap with Glide. It then crops the bitmap, either by the element's explicit crop
 * or centrally to the element's CSS size, mirrors it according to the rotate flags, caps its size,
 * and may mask it with an SVG shape before showing it. getContentView must run first, because it
 * assigns the lateinit views that the loading and watermark code write to. setViewData and both
 * flip toggles go through refreshImage, so every change reloads the image from its source rather
 * than editing the shown bitmap.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import account.AccountManager

import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.BitmapUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.SvgSize
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG

import java.io.File
import java.io.FileInputStream

import kotlin.math.min

class ImageWidget2(context: Context, element: LdElement?) : LdBaseWidget(context, element) {
    private lateinit var imageView: ImageView
    private lateinit var watermarkView: View

    /**
     * Caps the bitmap's width at three times the image view's width; for example, a 1200 px bitmap
     * in a 300 px view is scaled by 900/1200 = 0.75. Any exception returns the input unchanged.
     */
    private fun limitBitmapSize(bitmap: Bitmap): Bitmap {
        return try {
            if (bitmap.width <= imageView.width * 3) {
                bitmap
            } else {
                val scale = (imageView.width * 3) * 1f / bitmap.width
                if (bitmap.width > 0 && bitmap.height > 0) {
                    // The scale is zero when the view has no width yet, so instead the bitmap
                    // shrinks in steps of 1/1.4 until its ARGB_8888 size, at 4 bytes per pixel, is
                    // at most 100 MiB; an 8000×8000 bitmap needs two steps, ending near 4082×4082
                    // and about 67 MB.
                    if (scale > 0) {
                        BitmapUtils.scaleBitmap(bitmap, scale)
                    } else {
                        var tempScale = 1f
                        while (bitmap.width * tempScale * bitmap.height * tempScale * 4 > 100 * 1024 * 1024) {
                            tempScale /= 1.4f
                        }
                        if (tempScale < 1) {
                            BitmapUtils.scaleBitmap(bitmap, tempScale)
                        } else {
                            bitmap
                        }
                    }
                } else {
                    bitmap
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            bitmap
        }
    }

    /**
     * Counts failed loads for this widget as a whole; it only ever increases, so the five-attempt
     * limit spans every refreshImage call, not each one separately.
     */
    private var retryCount = 0

    private fun loadImage(path: String, element: LdElement) {
        Glide.with(context).load(path).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                e?.printStackTrace()
                // After the fifth failure the counter reaches 5 and no further attempt is made,
                // leaving imageView as it was.
                retryCount++
                if (retryCount < 5) {
                    loadImage(path, element)
                    Logger.info("------path: $path， retryCount = $retryCount")
                }
            }

            override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
                bitmap ?: return
                try {
                    val finalBitmap: Bitmap
                    // Without an explicit crop, the code takes a centred region whose size is the
                    // element's CSS size multiplied by the scale from getMinScale; a null
                    // element.property throws here and lands in the catch below.
                    if (element.property!!.crop == null) {
                        val width = NumberParser.instance.parsePixels(element.css?.width)
                        val height = NumberParser.instance.parsePixels(element.css?.height)

                        val bWidth = bitmap.width
                        val bHeight = bitmap.height

                        val scale = PictureUtil.getMinScale(width.toInt(), height.toInt(), bitmap.width, bitmap.height)
                        val dWidth = (width * scale).toInt()
                        val dHeight = (height * scale).toInt()
                        val offsetX = (bWidth - dWidth) / 2
                        val offsetY = (bHeight - dHeight) / 2
                        // Each dimension is clamped so the region stops at the bitmap edge; for
                        // example, bWidth 1000 and dWidth 800 give offsetX 100 and a width of 800.
                        // A negative offset makes createBitmap throw, which also lands in the
                        // catch.
                        val resultBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, if (offsetX + dWidth > bWidth) bWidth - offsetX else dWidth, if (offsetY + dHeight > bHeight) bHeight - offsetY else dHeight)

                        val flippedBitmap = flipBitmap(resultBitmap, element)
                        finalBitmap = limitBitmapSize(flippedBitmap)
                    } else {
                        // The crop rectangle is clamped to lie inside the bitmap: with a 500 px
                        // wide bitmap, a crop width of 600 and left of 50 become width 500 and
                        // left 0.
                        val crop = element.property?.crop!!
                        val bWidth = bitmap.width
                        val bHeight = bitmap.height
                        val width = min(bWidth, crop.width.toInt())
                        val height = min(bHeight, crop.height.toInt())
                        val left = minOf(crop.left.toInt(), bWidth - width)
                        val top = minOf(crop.top.toInt(), bHeight - height)
                        val resultBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)

                        val flippedBitmap = flipBitmap(resultBitmap, element)
                        finalBitmap = limitBitmapSize(flippedBitmap)
                    }
                    showBitmap(element, finalBitmap)
                } catch (e: Exception) {
                    Logger.error(e)
                    showBitmap(element, limitBitmapSize(bitmap))
                }
            }
        })
    }

    /**
     * Mirrors the bitmap when either rotate flag calls for it; postScale takes (sx, sy), so
     * rotateY drives the horizontal mirror and rotateX the vertical one. The input comes back
     * unchanged when property is null or neither flag flips.
     */
    private fun flipBitmap(bitmap: Bitmap, element: LdElement): Bitmap {
        element.property?.run {
            if (shouldFlip(rotateX) || shouldFlip(rotateY)) {
                val flipX: Float = if (shouldFlip(rotateX)) -1f else 1f
                val flipY: Float = if (shouldFlip(rotateY)) -1f else 1f
                val matrix = Matrix().apply {
                    postScale(flipY, flipX)
                }
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }

        return bitmap
    }

    /**
     * The SVG mask is fetched by a second asynchronous Glide request; a failed download or any
     * exception while masking shows the unmasked bitmap instead.
     */
    private fun showBitmap(element: LdElement, bitmap: Bitmap) {
        // 只有svg类型图片才需要进行裁剪矢量化处理
        val src = element.property?.container?.src
        if (!StringUtils.isEmpty(src)) {
            val svgUrl = PictureUtil.toCutUrl(src)

            Glide.with(context).load(svgUrl).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>?) {
                    try {
                        val bWidth = bitmap.width
                        val bHeight = bitmap.height

                        val svg = SVG.getFromInputStream(FileInputStream(resource))
                        var sWidth = svg.documentWidth
                        var sHeight = svg.documentHeight
                        // Negative sizes fall back to the view box, and then to 1000×1000.
                        if (sWidth < 0 || sHeight < 0) {
                            val viewBox = svg.documentViewBox
                            if (viewBox != null) {
                                viewBox.run {
                                    sWidth = width()
                                    sHeight = height()
                                }
                            }
                        }
                        if (sWidth < 0 || sHeight < 0) {
                            sWidth = 1000f
                            sHeight = 1000f
                        }
                        // Tiny documents are treated as unit-scaled, so 2.4×3 becomes 240×300
                        // before the scale is computed.
                        if (sWidth < 10 && sHeight < 10) {
                            sWidth *= 100f
                            sHeight *= 100f
                        }
                        // Writes the chosen SVG size back into the element's container, creating
                        // SvgSize if it is missing, so the element data carries the size along
                        // with the ratios set below.
                        element.property?.container?.run {
                            if (svgSize == null) {
                                svgSize = SvgSize()
                            }
                            svgSize!!.width = sWidth.toInt()
                            svgSize!!.height = sHeight.toInt()
                        }

                        val scale = PictureUtil.getMinScale(sWidth.toInt(), sHeight.toInt(), bWidth, bHeight)

                        val dWidth = (sWidth * scale).toInt()
                        val dHeight = (sHeight * scale).toInt()

                        // These are the fractions of the bitmap that the rendered shape covers;
                        // for example, dWidth 800 on a 1000 px bitmap gives 0.8.
                        val wRatio = dWidth * 1.0f / bWidth
                        val hRatio = dHeight * 1.0f / bHeight

                        element.property?.container?.svgSize?.run {
                            this.wRatio = wRatio
                            this.hRatio = hRatio
                        }

                        val offsetX = (bWidth - dWidth) / 2
                        val offsetY = (bHeight - dHeight) / 2

                        svg.setDocumentWidth(dWidth.toFloat())
                        svg.setDocumentHeight(dHeight.toFloat())
                        // The SVG is drawn centred at dWidth×dHeight on a transparent layer the
                        // size of the bitmap, so it lines up pixel for pixel with the photo.
                        val svgBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888)
                        svg.renderToCanvas(Canvas(svgBitmap), RectF(offsetX.toFloat(), offsetY.toFloat(), (offsetX + dWidth).toFloat(), (offsetY + dHeight).toFloat()))
                        // 将图片与svg矢量图进行合成处理
                        val resultBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(resultBitmap)
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        val paint = Paint()
                        // DST_IN keeps the photo's pixels only where the SVG layer is opaque,
                        // weighted by its alpha, so everything outside the shape becomes
                        // transparent.
                        val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        paint.setXfermode(xfermode)
                        canvas.drawBitmap(svgBitmap, 0f, 0f, paint)

                        imageView.setImageBitmap(resultBitmap)
                    } catch (e: Exception) {
                        Logger.error(e)
                        imageView.setImageBitmap(bitmap)
                    }
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    imageView.setImageBitmap(bitmap)
                }
            })
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Sets rotateY to the opposite of its current effective flip state and reloads from the
     * source, because the flip is applied only during loading.
     */
    fun toggleFlipY() {
        ldElement?.let {
            it.property?.let { property ->
                property.rotateY = !property.shouldFlip(property.rotateY)
            }
            refreshImage(it)
        }
    }

    /**
     * Does the same for rotateX, which mirrors the image vertically.
     */
    fun toggleFlipX() {
        ldElement?.let {
            it.property?.let { property ->
                property.rotateX = !property.shouldFlip(property.rotateX)
            }
            refreshImage(it)
        }
    }

    /**
     * Prefers pureSrc over src when it is non-empty. A null source becomes an empty path, local
     * pictures load as they are, and remote ones go through PictureUtil.toCutUrl.
     */
    fun refreshImage(ldElement: LdElement) {
        val finalPath = if (!TextUtils.isEmpty(ldElement.property?.pureSrc)) {
            ldElement.property?.pureSrc
        } else {
            ldElement.property?.src
        }.let {
            if (it == null) {
                ""
            } else if (ImageInfo.isLocalPicture(it)) {
                it
            } else {
                PictureUtil.toCutUrl(it)
            }
        }
        loadImage(finalPath, ldElement)
    }

    /**
     * The watermark appears only for non-enterprise accounts on elements whose hasCopyright is
     * true; a null element or property hides it.
     */
    fun updateWatermark() {
        if (!AccountManager.getInstance().isEnterpriseUser && ldElement?.property?.hasCopyright == true) {
            watermarkView.visibility = View.VISIBLE
        } else {
            watermarkView.visibility = View.GONE
        }
    }

    /**
     * Must run before any other method here, because it assigns the lateinit imageView and
     * watermarkView, and reading either earlier throws.
     */
    override fun getContentView(): View {
        val view = ViewUtils.inflateLayout(LayoutIds.ld_widget_image)
        imageView = view.findViewById(ResourceIds.iv_image)
        watermarkView = view.findViewById(ResourceIds.image_watermark)
        return view
    }

    /**
     * The image load is asynchronous, so the watermark state is set at once while the bitmap
     * arrives later.
     */
    public override fun setViewData(ldElement: LdElement) {
        refreshImage(ldElement)
        updateWatermark()
    }

    fun hideWatermark() {
        watermarkView.visibility = View.GONE
    }
}

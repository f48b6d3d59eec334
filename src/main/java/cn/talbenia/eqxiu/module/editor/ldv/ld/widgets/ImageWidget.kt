/*
 * Displays one image element in an ImageView. setViewData takes the source from the element's
 * first frame and, if it has one, loadImage fetches it with Glide as a bitmap. The bitmap is then
 * cropped, either centred to the CSS box or to an explicit crop rectangle, and shrunk when it is
 * far wider than the view. applyImageMask finally fetches the element's own src as an SVG and
 * keeps only the photo pixels that lie under its opaque parts. With no frame source, loadSvg
 * instead draws that src SVG at the widget's size. contentView is lateinit and set only in
 * getContentView, so that call must come before any load or flip touches it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.BitmapUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.Crop
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream
import kotlin.math.min

class ImageWidget(context: Context, data: LdElement?) : LdBaseWidget(context, data) {

    /**
     * Counts failed loads for this widget instance and is never reset here. The limit therefore
     * spans every loadImage call, giving five attempts in total.
     */
    private var retryCount = 0
    private lateinit var contentView: ImageView

    /**
     * Returns a smaller copy only when the bitmap is more than three times the view's width. For
     * example, a view 300 wide and a bitmap 1200 wide give 900 / 1200 = 0.75. If the view is not
     * laid out yet (width 0), the factor is 0, so the bitmap is returned unchanged.
     */
    private fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        return try {
            // 如果图片宽度大于3倍view的宽度,计算缩放系数
            val scaleFactor = when {
                bitmap.width > contentView.width * 3
                        && (contentView.width * 3f / bitmap.width) > 0
                        && bitmap.width > 0
                        && bitmap.height > 0
                -> contentView.width * 3f / bitmap.width
                else -> 0f
            }
            // 如果缩放倍数小于1，进行缩放
            when {
                // A factor of 0 means no scaling is needed, so the same bitmap is returned.
                scaleFactor > 0f -> BitmapUtils.scaleBitmap(bitmap, scaleFactor)
                else -> bitmap
            }
        } catch (e: Exception) {
            Logger.error ( e)
            bitmap
        }
    }

    private fun loadImage(path: String, data: LdElement) {
        Glide.with(context)
            .load(path)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    e?.printStackTrace()
                    // The first four failures each start a new load; the fifth reaches 5 and stops
                    // retrying without showing anything.
                    retryCount += 1
                    if (retryCount < 5) {
                        loadImage(path, data)
                        Logger.info("------path: $path， retryCount = $retryCount")
                    }

                }

                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource == null) {
                        return
                    }
                    try {
                        // A crop rectangle in frame0 takes precedence; without one, the image is
                        // centre-cropped to the element's CSS aspect ratio.
                        val frame: Crop? = data.property?.frames?.frame0?.crop
                       if (frame == null) {
                            val numberParser = NumberParser.instance
                            val width = numberParser.parsePixels(data.css?.width)
                            val height = numberParser.parsePixels(data.css?.height)
                            val originalWidth = resource.width
                            val originalHeight = resource.height
                            // The CSS box is multiplied by this scale to get a region in bitmap
                            // pixels.
                            val scale = PictureUtil.getMinScale(width.toInt(), height.toInt(), resource.width, resource.height)
                            val scaledWidth = (width * scale).toInt()
                            val scaledHeight = (height * scale).toInt()
                            // Centres that region. A 1000x800 bitmap with a 1000x500 region gives
                            // xOffset 0 and yOffset 150.
                            val xOffset = (originalWidth - scaledWidth) / 2
                            val yOffset = (originalHeight - scaledHeight) / 2
                            // 裁剪图片
                            val widthForBitmap = when {
                                xOffset + scaledWidth > originalWidth -> originalWidth - xOffset
                                else -> scaledWidth
                            }
                            val heightForBitmap = when {
                                yOffset + scaledHeight > originalHeight -> originalHeight - yOffset
                                else -> scaledHeight
                            }
                            val croppedBitmap = Bitmap.createBitmap(resource, xOffset, yOffset, widthForBitmap, heightForBitmap,)
                            val newBitmap = scaleDownBitmap(croppedBitmap)
                            applyImageMask(data, newBitmap)
                        } else {
                            val originalWidth = resource.width
                            val originalHeight = resource.height
                            val offsetX = frame.left.toInt()
                            val offsetY = frame.top.toInt()
                            // Limits the clip to the pixels left after the offset. A bitmap 800
                            // wide with left 600 and crop width 400 gives 200.
                            val clipWidth = min(originalWidth - offsetX, frame.width.toInt())
                            val clipHeight = min(originalHeight - offsetY, frame.height.toInt())
                            val croppedBitmap = Bitmap.createBitmap(resource, offsetX, offsetY, clipWidth, clipHeight)
                            val newBitmap = scaleDownBitmap(croppedBitmap)
                           applyImageMask(data, newBitmap)
                        }
                    } catch (e: Exception) {
                        // On any cropping error, the whole uncropped bitmap is still shrunk and
                        // masked, so something is shown.
                        Logger.error( e)
                        val newBitmap = scaleDownBitmap(resource)
                        applyImageMask(data, newBitmap)
                    }
                }
            })
    }


    /**
     * Used when the first frame has no source: the element's src is treated as an SVG and
     * stretched to the widget's current size.
     */
    private fun loadSvg(data: LdElement) {
        val src = data.property?.src
        if (!StringUtils.isEmpty(src)) {
            val path = PictureUtil.toCutUrl(src)
            Glide.with(context)
                .load(path)
                .downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                        if (resource != null) {
                            try {
                                // These are the widget's own bounds, not the image view's. Before
                                // layout they are 0, so createBitmap throws and the error is only
                                // logged.
                                val width = this@ImageWidget.width
                                val height = this@ImageWidget.height
                                val svg = resource.inputStream().use { SVG.getFromInputStream(it) }
                                svg.setDocumentWidth(width.toFloat())
                                svg.setDocumentHeight(height.toFloat())
                                val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                val renderOptions = RenderOptions()
                                renderOptions.viewPort(0f, 0f, width.toFloat(), height.toFloat())
                                renderOptions.preserveAspectRatio(PreserveAspectRatio.STRETCH)
                                svg.renderToCanvas(canvas, renderOptions)
                                contentView.setImageBitmap(bitmap)
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)

                    }
                })
        }
    }

    private fun applyFlip(data: LdElement) {
        val transformEl = data.property
        if (transformEl != null) {
            // A flip about the X axis mirrors the image top to bottom, which is why it sets
            // scaleY. The Y flip below likewise sets scaleX.
            val flipX = transformEl.shouldFlip(transformEl.rotateX)
            if (flipX) {
                contentView.scaleY = -1f
            } else {
                contentView.scaleY = 1f
            }
            val flipY = transformEl.shouldFlip(transformEl.rotateY)
            if (flipY) {
                contentView.scaleX = -1f
            } else {
                contentView.scaleX = 1f
            }
        }
    }

    // 以 SVG 作为蒙版裁剪图片，没有 SVG 时直接显示
    private fun applyImageMask(data: LdElement, bitmap: Bitmap) {
        val src = data.property?.src
        // Without an SVG source the bitmap is shown as is; every path through this method ends in
        // setImageBitmap.
        if (!StringUtils.isEmpty(src)) {
            val path = PictureUtil.toCutUrl(src)
            Glide.with(context)
                .load(path)
                .downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                        // A null file makes the FileInputStream constructor throw, which leads to
                        // the catch that shows the unmasked bitmap.
                        try {
                            val width = bitmap.width
                            val height = bitmap.height
                            val svg = FileInputStream(resource).use { SVG.getFromInputStream(it) }
                            // The SVG is rendered at the bitmap's exact size so that its pixels
                            // line up with the photo's one to one.
                            svg.setDocumentWidth(width.toFloat())
                            svg.setDocumentHeight(height.toFloat())
                            val svgBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val svgCanvas = Canvas(svgBitmap)
                            val renderOptions = RenderOptions()
                            renderOptions.viewPort(0f, 0f, width.toFloat(), height.toFloat())
                            renderOptions.preserveAspectRatio(PreserveAspectRatio.STRETCH)
                            svg.renderToCanvas(svgCanvas, renderOptions)
                            val maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(maskedBitmap)
                            canvas.drawBitmap(bitmap, 0f, 0f, null)
                            val paint = Paint().apply {
                                // DST_IN keeps the photo's pixels and multiplies them by the SVG's
                                // alpha, so transparent areas of the SVG cut holes in the image.
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                            }
                            canvas.drawBitmap(svgBitmap, 0f, 0f, paint)
                            contentView.setImageBitmap(maskedBitmap)
                        } catch (e: Exception) {
                            Logger.error ( e)
                            contentView.setImageBitmap(bitmap)
                        }
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        // A failed mask download still shows the cropped bitmap, just without the
                        // mask.
                        contentView.setImageBitmap(bitmap)
                    }
                })
        } else {
            contentView.setImageBitmap(bitmap)
        }
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(LayoutIds.ld_widget_image)
        contentView = view.findViewById(ResourceIds.iv_image)
        // FIT_XY stretches the bitmap to the view's bounds, which matches the STRETCH aspect mode
        // used when rendering the SVGs.
        contentView.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }

    override fun setViewData(ldElement: LdElement) {
        // Local pictures are loaded from their path unchanged; any other path is passed through
        // PictureUtil.toCutUrl first.
        val srcPath = ldElement.property?.frames?.frame0?.src
        val src = when {
            srcPath == null -> ""
            !ImageInfo.isLocalPicture(srcPath) -> {
                PictureUtil.toCutUrl(srcPath)
            }
            else -> srcPath
        }
        // An empty source means there is no raster image, so the element's src is drawn directly
        // as an SVG.
        if (!StringUtils.isEmpty(src)) {
            loadImage(src, ldElement)
        } else {
            loadSvg(ldElement)
        }
        // The flip is applied right away, without waiting for the asynchronous loads. It changes
        // only the view's scale, so it applies to whichever image later arrives.
        applyFlip(ldElement)
    }

}

/*
 * Binds image elements to thumbnail rows and shows, for each one, only the part that its crop
 * style selects. convert gets a URL from getPngUrl, which relies on resolveSrc and
 * buildThumbnailUrl to add cut, thumbnail and PNG format operations, then passes that URL to
 * loadImage. Glide caches the downloaded source on disk. A custom cache decoder then crops that
 * file through decodeRegion, using calcSampleSize and calcCropRect with the row's own element.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.res4.ViewIds

import app.util.ImageUrlBuilder
import app.util.IoUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import kotlin.math.abs

class QuickPicEditAdapter(
    layoutResId: Int,
    data: List<ElementBean>,
    fragment: H5PageFragment
) : BaseQuickAdapter<ElementBean, BaseViewHolder>(layoutResId, data) {

    private val elements: List<ElementBean> = data
    private val fragment: H5PageFragment = fragment

    /**
     * Registers the delete button click for this row, then clears the image when there is no
     * element or image URL, and leaves the row untouched when there is no view.
     */
    override fun convert(baseViewHolder: BaseViewHolder?, element: ElementBean?) {
        // Registers the delete icon so that taps on it reach the adapter's item child click
        // listener.
        baseViewHolder?.addOnClickListener(ViewIds.iv_delete_current_content)
        val ivContent = baseViewHolder?.getView<ImageView>(ViewIds.tv_pic_content)
        val content = baseViewHolder?.getView<RelativeLayout>(ViewIds.ll_pic_parent)
        if (element == null || StringUtils.isEmpty(getPngUrl(element)) || ivContent == null) {
            if (ivContent != null) {
                // Cancels any load still pending for this recycled view, so an earlier row's
                // bitmap cannot land after the clear.
                Glide.clear(ivContent)
                ivContent.setImageDrawable(null)
            }
            return
        }
        try {
            val picUrl = getPngUrl(element)
            loadImage(ivContent, picUrl!!, element)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the crop size (the css size when unset), the css size and the negated margins; the
     * callers here read only the crop size.
     */
    private fun computeCropSize(element: ElementBean, imgStyle: ImgStyleBean): IntArray {
        val width = element.css.width
        val height = element.css.height
        val cropWidth = imgStyle.width?.toInt() ?: width
        val cropHeight = imgStyle.height?.toInt() ?: height
        val top = imgStyle.marginTop?.toInt() ?: 0
        val left = imgStyle.marginLeft?.toInt() ?: 0
        return intArrayOf(cropWidth, cropHeight, width, height, -left, -top)
    }

    private fun decodeRegion(inputStream: InputStream, element: ElementBean): Bitmap {
        val decoder = BitmapRegionDecoder.newInstance(inputStream, true)
        val crop = BitmapFactory.Options().apply {
            inSampleSize = calcSampleSize(decoder.width, decoder.height, element)
        }
        try {
            return decoder.decodeRegion(cropRectFor(decoder.width, decoder.height, element), crop)
        } finally {
            // Frees the decoder's native memory even when decodeRegion throws.
            decoder.recycle()
        }
    }

    // Sample size relative to a 60dp thumbnail
    private fun calcSampleSize(width: Int, height: Int, element: ElementBean): Int {
        val targetW = ViewUtils.dpToPx(60)
        val targetH = ViewUtils.dpToPx(60)
        // Example: a 1080x720 source with 60dp equal to 180px gives min(6, 4) = 4; a source under
        // 180px gives 0, which BitmapFactory treats as 1.
        return minOf(width / targetW, height / targetH)
    }

    /**
     * Scales the style's crop window from css units to source pixels. Example: source width 1000,
     * style width 500, css width 250 and marginLeft -100 give l = 200 and rawW = 500, so the
     * region spans 200 to 700.
     */
    private fun calcCropRect(width: Int, height: Int, targetW: Int, targetH: Int, element: ElementBean): Rect {
        val imgStyle = element.properties.imgStyle ?: return Rect(0, 0, width, height)
        // A missing size reads as 0 and falls back to the css size, so it never divides by zero.
        val cropW = imgStyle.width?.toInt()?.takeIf { it != 0 } ?: targetW
        val cropH = imgStyle.height?.toInt()?.takeIf { it != 0 } ?: targetH
        val top = imgStyle.marginTop?.toInt() ?: 0
        val left = imgStyle.marginLeft?.toInt() ?: 0
        // abs turns the margins into positive offsets, and the cap keeps the edge inside the
        // bitmap.
        val l = abs((-left * width.toFloat() / cropW).toInt()).coerceAtMost(width - 1)
        val t = abs((-top * height.toFloat() / cropH).toInt()).coerceAtMost(height - 1)
        val rawW = (width.toFloat() * targetW / cropW).toInt()
        val rawH = (height.toFloat() * targetH / cropH).toInt()
        // Trims a region that runs past the right or bottom edge so that it ends at the border.
        val w = if (l + rawW > width) width - l else rawW
        val h = if (t + rawH > height) height - t else rawH
        // A region that comes out zero or negative is given a fixed size of 88 instead.
        return Rect(l, t, (if (w > 0) w else 88) + l, (if (h > 0) h else 88) + t)
    }

    private fun cropRectFor(width: Int, height: Int, element: ElementBean): Rect {
        val targetW = element.css.width
        val targetH = element.css.height
        return calcCropRect(width, height, targetW, targetH, element)
    }

    private fun loadImage(iv: ImageView, path: String, element: ElementBean) {
        // The memory cache is skipped and only the source is cached on disk, so every bind decodes
        // the region afresh from the cached file using this element's crop.
        Glide.with(fragment).load(path)
            .asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .cacheDecoder(object : ResourceDecoder<File, Bitmap> {
                override fun decode(source: File, width: Int, height: Int): Resource<Bitmap>? {
                    var inputStream: FileInputStream? = null
                    try {
                        inputStream = FileInputStream(source)
                        val bitmap = decodeRegion(inputStream, element)
                        // The pool lets Glide reuse the bitmap's memory once it is released.
                        return BitmapResource(bitmap, Glide.get(mContext).bitmapPool)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        IoUtils.closeQuietly(inputStream)
                    }
                    // Failures end here, and returning null tells Glide that nothing was decoded.
                    return null
                }

                override fun getId(): String = "cache_decoder"
            })
            .into(ImageBitmapTarget(iv))
    }

    private fun buildThumbnailUrl(element: ElementBean, src: String, imgStyle: ImgStyleBean): String {
        val size = computeCropSize(element, imgStyle)
        if (size[0] <= 0 || size[1] <= 0) return src

        // Drops any existing query so the thumbnail operation is the only one; for example, a
        // 150x100 crop gives path?imageMogr2/auto-orient/thumbnail/300x200>.
        val imagePath = src.split(Regex("\\?"))[0]
        val width = size[0] * 2
        val height = size[1] * 2
        return String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", imagePath, width, height)
    }

    private fun resolveSrc(element: ElementBean?): String? {
        if (element == null) return ""
        val properties = element.properties
        if (TextUtils.isEmpty(properties.src)) return ""

        val imgStyle = properties.imgStyle
        // Local storage paths skip all URL operations here.
        if (properties.src != null && properties.src.startsWith("/storage/")) {
            return properties.src
        }

        var src = PictureUtil.toCutUrl(properties.src)
        if (src.contains(".gif")) {
            // GIF sources are requested as PNG and returned before any size operation is added.
            return ImageUrlBuilder(src).apply { addParam("format", "png") }.build()
        }
        if (imgStyle == null) return src

        // A URL with no query, or with a query that has no thumbnail, crop or cut operation, is
        // rebuilt as a thumbnail URL.
        if (!src.contains("?") || (!src.contains("thumbnail") && !src.contains("crop") && !src.contains("cut"))) {
            return buildThumbnailUrl(element, src, imgStyle)
        }
        // A cut or crop URL without a thumbnail gets the doubled size as an extra step, for
        // example /300x200> for a 150x100 crop.
        if (!src.contains("thumbnail")) {
            val size = computeCropSize(element, imgStyle)
            if (size[0] > 0 && size[1] > 0) {
                src = String.format("%s/%sx%s>", src, size[0] * 2, size[1] * 2)
            }
        }
        return src
    }

    /**
     * 获取png 图片地址
     */
    fun getPngUrl(element: ElementBean): String? {
        var src = resolveSrc(element)
        if (src != null && !src.contains("format") && !src.contains(".jpg") && !src.contains(".jpeg") && !src.contains(".png")) {
            // This runs only when the URL names no format and no jpg, jpeg or png. A | chains onto
            // an imageMogr2 operation, a & extends a query and a ? starts one, so a.webp?x=1
            // becomes a.webp?x=1&imageMogr2/format/png.
            if (src.contains("imageMogr2")) {
                src += "|imageMogr2/format/png"
            } else if (src.contains("?")) {
                src += "&imageMogr2/format/png"
            } else {
                src += "?imageMogr2/format/png"
            }
        }
        return src
    }
}

/*
 * Fills each row of a quick-edit picture list with a small preview of an element's picture.
 * convert asks getPicUrl for an address, which builds on buildImageUrl. Local storage paths pass
 * through unchanged, gif addresses get a png format parameter, and other addresses get a size
 * suffix or thumbnail query at twice the element's styled size. A png format step is then appended
 * when no format or common extension is present. loadImage fetches that address with Glide and
 * keeps the source on disk, and its cache decoder cuts the part the element shows out of the
 * cached file at a reduced sample size before the bitmap reaches the view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.picmenu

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
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.ImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.res4.ViewIds

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import app.util.ImageUrlBuilder
import app.util.IoUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * <快捷编辑页面图片的adapter>
 */
class ScreenQuickPicEditAdapter(layoutResId: Int, private val mData: List<ElementBean>?,
    private val mFragment: H5ScreenPageFragment?) : BaseQuickAdapter<ElementBean, BaseViewHolder>(layoutResId, mData) {

    /**
     * Rows without a usable address have any pending Glide request cleared and their image
     * emptied, so a recycled row does not keep showing the previous element's picture.
     */
    override fun convert(holder: BaseViewHolder?, element: ElementBean?) {
        holder?.addOnClickListener(ViewIds.iv_delete_current_content)
        val picView = holder?.getView<ImageView>(ViewIds.tv_pic_content)
        val picParent = holder?.getView<RelativeLayout>(ViewIds.ll_pic_parent)
        if (element != null && !StringUtils.isEmpty(getPicUrl(element)) && picView != null) {
            val cutUrl = getPicUrl(element)!!
            loadImage(picView, cutUrl, element)
        } else if (picView != null) {
            Glide.clear(picView)
            picView.setImageDrawable(null)
        }
    }

    /**
     * Collect [imgWidth, imgHeight, cssWidth, cssHeight, -marginLeft, -marginTop] from element style.
     */
    private fun computeCropParams(element: ElementBean, imgStyle: ImgStyleBean): IntArray {
        val cssW = element.css.width
        val cssH = element.css.height
        // Missing image sizes fall back to the css box, and the margins are negated so a negative
        // style offset becomes a positive one; the callers shown only read the first two entries.
        val imgWidth = imgStyle.width?.toInt() ?: cssW
        val imgHeight = imgStyle.height?.toInt() ?: cssH
        val marginTop = imgStyle.marginTop?.toInt() ?: 0
        val marginLeft = imgStyle.marginLeft?.toInt() ?: 0
        return intArrayOf(imgWidth, imgHeight, cssW, cssH, -marginLeft, -marginTop)
    }

    /**
     * Create a BitmapRegionDecoder and decode the crop region with a sample size.
     */
    private fun decodeRegion(stream: InputStream, element: ElementBean): Bitmap {
        // The decoder is recycled in finally whether or not decoding succeeds, while the stream
        // stays with the caller, which closes it.
        val decoder = BitmapRegionDecoder.newInstance(stream, true)!!
        try {
            val options = BitmapFactory.Options()
            // The sample size comes out as 0 or 1 for files no larger than the preview, and the
            // platform treats values below 1 as 1.
            options.inSampleSize = computeSampleSize(decoder.getWidth(), decoder.getHeight(), element)
            val rect = cropRectFor(decoder.getWidth(), decoder.getHeight(), element)
            return decoder.decodeRegion(rect, options)
        } finally {
            decoder.recycle()
        }
    }

    /**
     * Compute inSampleSize against a 60dp preview size.
     */
    private fun computeSampleSize(fileWidth: Int, fileHeight: Int, element: ElementBean): Int {
        val targetWidth = ViewUtils.dp(60)
        val targetHeight = ViewUtils.dp(60)
        // Integer division rounds down, so sampling never shrinks the decode below the target; for
        // a 1200x900 file and a 180 px target the result is min(6, 5) = 5.
        val sampleW = fileWidth / targetWidth
        val sampleH = fileHeight / targetHeight
        return Math.min(sampleW, sampleH)
    }

    /**
     * Compute crop rectangle from -margin-left / -margin-top in element style,
     * scaled by the ratio of the file size to the styled image size.
     */
    private fun computeCropRect(fileWidth: Int, fileHeight: Int,
            cssW: Int, cssH: Int, element: ElementBean): Rect {
        // Without an image style, the whole file is decoded.
        val imgStyle = element.properties.imgStyle ?: return Rect(0, 0, fileWidth, fileHeight)
        // A missing size reads as 0 and falls back to the css size, so it never divides by zero.
        val imgWidth = imgStyle.width?.toInt()?.takeIf { it != 0 } ?: cssW
        val imgHeight = imgStyle.height?.toInt()?.takeIf { it != 0 } ?: cssH
        val marginTop = imgStyle.marginTop?.toInt() ?: 0
        val marginLeft = imgStyle.marginLeft?.toInt() ?: 0
        // Margins and the css window are scaled from styled size to file pixels: for a 2000x1000
        // file, a 400x200 image, a 200x100 box and margins of -100 and -50, the rect is (500, 250,
        // 1500, 750).
        val cropX = Math.abs((-marginLeft * fileWidth.toFloat() / imgWidth.toFloat()).toInt()).coerceAtMost(fileWidth - 1)
        val cropY = Math.abs((-marginTop * fileHeight.toFloat() / imgHeight.toFloat()).toInt()).coerceAtMost(fileHeight - 1)
        val cropWidth = (fileWidth.toFloat() * cssW / imgWidth.toFloat()).toInt()
        val cropHeight = (fileHeight.toFloat() * cssH / imgHeight.toFloat()).toInt()
        // Width and height are trimmed so the rect ends inside the file, and a result of zero or
        // less falls back to 88 px.
        val finalWidth = if (cropWidth + cropX > fileWidth) fileWidth - cropX else cropWidth
        val finalHeight = if (cropHeight + cropY > fileHeight) fileHeight - cropY else cropHeight
        return Rect(cropX, cropY, cropX + if (finalWidth > 0) finalWidth else 88,
            cropY + if (finalHeight > 0) finalHeight else 88)
    }

    /**
     * Compute crop rect using the element's css size.
     */
    private fun cropRectFor(fileWidth: Int, fileHeight: Int, element: ElementBean): Rect {
        // Passes the element's css box as the size of the visible window.
        return computeCropRect(fileWidth, fileHeight, element.css.width, element.css.height, element)
    }

    /**
     * Build the cut URL for the element.
     */
    private fun buildImageUrl(bean: ElementBean?): String? {
        if (bean == null) return ""
        val pic = bean.properties
        if (TextUtils.isEmpty(pic.src)) return ""
        val img = pic.imgStyle
        // Paths under /storage/ are returned without any address rewriting.
        if (pic.src?.startsWith("/storage/") == true) return pic.src
        var cutUrl = PictureUtil.toCutUrl(pic.src)
        // Gif addresses get a png format parameter in place of a size.
        if (cutUrl.contains(".gif")) {
            val builder = ImageUrlBuilder(cutUrl)
            builder.addParam("format", "png")
            cutUrl = builder.build()
        } else if (cutUrl.contains("?") && (cutUrl.contains("thumbnail")
                || cutUrl.contains("crop") || cutUrl.contains("cut"))) {
            // Addresses that already carry a crop or cut query get a size suffix at twice the
            // styled size, so 300x200 appends /600x400>, while ones with a thumbnail query are
            // left as they are.
            if (!cutUrl.contains("thumbnail")) {
                val p = computeCropParams(bean, img)
                if (p[0] > 0 && p[1] > 0) {
                    // 取两倍的尺寸
                    cutUrl = String.format("%s/%sx%s>", cutUrl, p[0] * 2, 2 * p[1])
                }
            }
        } else {
            // Addresses without such a query are rewritten into a thumbnail query.
            cutUrl = buildThumbnailUrl(bean, cutUrl, img)
        }
        return cutUrl
    }

    /**
     * Load the crop image into the ImageView, using Glide + cache decoder.
     * The crop happens in the cache decoder when loading from the cached file.
     */
    private fun loadImage(picView: ImageView?, cutUrl: String, element: ElementBean) {
        // The memory cache is skipped and only the source is kept on disk, so every load passes
        // through the cache decoder, which crops per element from the full file.
        Glide.with(mFragment).load(cutUrl).asBitmap().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).cacheDecoder(object : ResourceDecoder<File, Bitmap> {
                override fun decode(file: File?, width: Int, height: Int): Resource<Bitmap>? {
                    var fis: FileInputStream? = null
                    try {
                        fis = FileInputStream(file)
                        val bitmap = decodeRegion(fis, element)
                        return BitmapResource(bitmap, Glide.get(mContext).bitmapPool)
                    } catch (e: Exception) {
                        // Any failure is printed and null is returned, which Glide takes as a
                        // failed decode; the stream is closed in every case.
                        e.printStackTrace()
                        return null
                    } finally {
                        IoUtils.closeQuietly(fis)
                    }
                }

                // Glide uses this id as the decoder's key, and it is the same fixed value for
                // every element.
                override fun getId(): String {
                    return "cache_decoder"
                }

        }).into(object : ImageViewTarget<Bitmap>(picView) {
            // The decoded bitmap is set straight on the view.
            override fun setResource(bitmap: Bitmap?) {
                picView?.setImageBitmap(bitmap)
            }
        })
    }

    /**
     * 构建截取图片的地址
     */
    private fun buildThumbnailUrl(bean: ElementBean, cutUrl: String, img: ImgStyleBean): String {
        val p = computeCropParams(bean, img)
        // A size of zero or less leaves the address unchanged.
        if (p[0] <= 0 || p[1] <= 0) return cutUrl
        // Any existing query is dropped; for a styled size of 300x200 the result is
        // base?imageMogr2/auto-orient/thumbnail/600x400>.
        val splitUrl = cutUrl.split(Regex("\\?")).toTypedArray()
        // 取两倍的尺寸
        return String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", splitUrl[0], p[0] * 2, p[1] * 2)
    }

    /**
     * 获取返回的图片地址
     */
    fun getPicUrl(element: ElementBean): String? {
        val cutUrl = buildImageUrl(element)
        // Addresses that already name a format, or contain a jpg, jpeg or png extension, are
        // returned as they are.
        if (cutUrl == null || cutUrl.contains("format") || cutUrl.contains(".jpg") || cutUrl.contains(".jpeg") || cutUrl.contains(".png")) {
            return cutUrl
        }
        // Otherwise a png format step is added: piped with | onto an existing imageMogr2 chain,
        // joined with & onto another query, or started as a new query.
        return if (cutUrl.contains("imageMogr2")) {
            cutUrl + "|imageMogr2/format/png"
        } else {
            if (cutUrl.contains("?")) {
                "$cutUrl&imageMogr2/format/png"
            } else {
                "$cutUrl?imageMogr2/format/png"
            }
        }
    }

}

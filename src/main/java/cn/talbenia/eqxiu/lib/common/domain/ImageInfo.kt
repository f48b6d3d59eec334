/*
 * Describes one picture chosen for editing: where it came from, its location as url, uri or path,
 * its pixel size, and a crop box. The companion helpers read image sizes from files and compute a
 * centered crop box for a target aspect ratio. They also turn a crop box into a query string for
 * image URLs, or into a cropped JPEG saved under a new name. Two crop descriptions exist side by
 * side. The integer box left/top/width/height drives the URL string and cropBitmap. A separate
 * float rectangle is written only by setRect or setRectF and read only through rect or rectF.
 */
package cn.talbenia.eqxiu.lib.common.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import app.util.BitmapUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import java.io.Serializable

class ImageInfo : Serializable {
    companion object {
        private const val serialVersionUID = 1L
        const val IMAGE_FROM_TYPE_LOCAL = 0x1
        const val IMAGE_FROM_TYPE_MALL = 0x2
        const val IMAGE_FROM_TYPE_MINE = 0x3
        const val IMAGE_FROM_TYPE_CAMERA = 0x4
        const val IMAGE_FROM_TYPE_SHAPE = 0x5

        const val ARG_TAG_IMAGE_INFO = "image_info"

        /**
         * Only the dimensions reported by readImageOptions are used. The crop box starts as the
         * whole image: left and top are 0, and width and height equal the image size.
         */
        fun createFromPath(path: String): ImageInfo {
            val options = PictureUtil.readImageOptions(path)
            val info = ImageInfo()
            info.imageWidth = options.outWidth
            info.imageHeight = options.outHeight
            info.width = options.outWidth
            info.height = options.outHeight
            info.left = 0
            info.top = 0
            return info
        }

        /**
         * If decoding, cropping or saving throws, the exception is printed and the unchanged input
         * path is returned. The new file name is the current time in milliseconds.
         */
        fun cropPictureAndReSave(path: String, upX: Int, upY: Int, upWidth: Int, upHeight: Int): String {
            var result = path
            try {
                val bitmapLoad = BitmapFactory.decodeFile(path)
                var bitmap: Bitmap
                bitmap = BitmapUtils.cropBitmap(bitmapLoad, upX, upY, upWidth, upHeight, false)
                val name = System.currentTimeMillis().toString()
                result = PictureUtil.saveBitmapAsJpeg90(name, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * This changes the passed ImageInfo: a negative left or top is clamped to 0 before the
         * string is built.
         */
        fun getCropImageParams(info: ImageInfo): String {
            if (info.left < 0) {
                info.left = 0
            }
            if (info.top < 0) {
                info.top = 0
            }
            // For example, width 200, height 100, left 10 and top 0 give "...cut/!200x100a10a0".
            return "imageMogr2/auto-orient|imageMogr2/auto-orient/cut/!" + info.width + "x" + info.height + "a" + info.left + "a" + info.top
        }

        /**
         * Returns the text before the first '?'. For example, "a/b.jpg?x=1" becomes "a/b.jpg". A
         * url with no '?' is returned unchanged.
         */
        fun getOriginUrl(url: String): String {
            var result = url
            val length = url.length
            for (i in 0..length - 1) {
                if (url[i] == '?') {
                    result = url.substring(0, i)
                    return result //?前面截取的部分
                }
            }
            return result
        }

        fun getShortAdaptiveCropParams(upProportion: Float, path: String): ImageInfo {
            return getShortAdaptiveCropParams(upProportion, 1f, path)
        }

        /**
         * An empty path also counts as local here. This is a different test from the isLocal
         * property.
         */
        fun isLocalPicture(path: String): Boolean {
            return TextUtils.isEmpty(path) || path.contains("/storage/")
        }

        /**
         * The real width and height come from the file's decoded options rather than from a loaded
         * bitmap.
         */
        fun getShortAdaptiveCropParams(upProportionX: Float, upProportionY: Float, path: String): ImageInfo {
            val options = PictureUtil.readImageOptions(path)
            return getShortAdaptiveCropParams(upProportionX, upProportionY, options.outWidth.toFloat(), options.outHeight.toFloat())
        }

        /**
         * 自适应剪切比例
         * @param upProportionX 需要图片宽的比例
         * @param upProportionY 需要图片高的比例
         * @param realX 选择的图片宽
         * @param realY 选择的图片高
         */
        fun getShortAdaptiveCropParams(upProportionX: Float, upProportionY: Float, realX: Float, realY: Float): ImageInfo {
            val info = ImageInfo()
            val proportionCheckX = upProportionX / upProportionY
            val proportionCheckXProportionY = realX / realY

            // Takes this branch only when the image is strictly wider than the target ratio. Equal
            // ratios go to the else branch, where space is 0 and the whole image is kept.
            if (proportionCheckXProportionY > proportionCheckX) {

                //预期 宽是高的2倍 实际是3倍  -- 修正 选中宽定为选中高的2倍  图片需截取能够截取的预期宽度 为选中的高的2倍
                //  选中图片的高是预期宽的一半  --  修正 图片高不变 上下的图片不要 split = (原始高 - 预期高)/2
                val realCheckxX = realX                      //原始宽
                val rectCheckxX = realY * proportionCheckX //预期宽   = 原始高*预期比例
                // Example: target 2:1 with a 300x100 image. The target width is 100*2 = 200 and
                // space is (300-200)/2 = 50, so the crop is left 50, width 200, height 100.
                val space = (realCheckxX - rectCheckxX) / 2 //能修改的空间

                info.left = space.toInt()
                info.top = 0
                info.width = if (space + rectCheckxX > realCheckxX) (realCheckxX - space).toInt() else rectCheckxX.toInt()
                info.height = realY.toInt()

            } else {
                //预期 宽是高的2倍 实际是1.5倍  -- 修正 选中高定为选中宽的2倍  图片需截取能够截取的预期高度 为选中的宽的1/2
                //  选中图片的高是预期高的2倍  --  修正 图片宽不变 左右的图片不要 split = (原始宽 - 预期宽)/2
                val realCheckxY = realY          //原始高
                val rectCheckxY = realX / proportionCheckX //预期高 = 原始宽/预期比例
                // Example: target 2:1 with a 150x100 image. The target height is 150/2 = 75 and
                // space is (100-75)/2 = 12.5, so the crop is top 12 (truncated), height 75, width
                // 150.
                val space = (realCheckxY - rectCheckxY) / 2 //能修改的空间

                info.left = 0
                info.top = space.toInt()
                info.width = realX.toInt()
                info.height = if (space + rectCheckxY > realCheckxY) (realCheckxY - space).toInt() else rectCheckxY.toInt()
            }
            return info
        }
    }

    var fromType: Int = 0 // 来源类型
    var url: String? = null
    var uri: String? = null
    var path: String? = null
    /**
     * left, top, width and height are in source-image pixels. getCropImageParams, hasValidCropInfo
     * and cropBitmap read them.
     */
    var left: Int = 0 // 裁剪参数-左
    var top: Int = 0// 裁剪参数-上
    var width: Int = 0// 裁剪参数-宽
    var height: Int = 0// 裁剪参数-高
    /**
     * imageWidth and imageHeight hold the full picture size, which is separate from the crop box.
     */
    var imageWidth = 0 // 图片宽
    var imageHeight = 0 // 图片高
    var wrapperWidth= 0
    var wrapperHeight= 0

    /**
     * These four are written only by setRect and setRectF.
     */
    private var cropLeft: Float = 0f
    private var cropTop: Float = 0f
    private var cropRight: Float = 0f
    private var cropBottom: Float = 0f

    val hasValidCropInfo: Boolean
        get() = width > 0 && height > 0

    /**
     * Reading this goes through getCropImageParams, which can also clamp left and top on this
     * instance.
     */
    val pathWithCropParams: String
        get() = path + "?" + cropImageParams

    val cropImageParams: String
        get() = getCropImageParams(this)

    val serverUrl: String?
        get() = PictureUtil.toCutUrl(url)

    /**
     * Each float edge is truncated toward zero when it becomes an int.
     */
    val rect: Rect
        get() = Rect(cropLeft.toInt(), cropTop.toInt(), cropRight.toInt(), cropBottom.toInt())

    val rectF: RectF
        get() = RectF(cropLeft, cropTop, cropRight, cropBottom)

    /**
     * Float division: a height of 0 gives infinity, or NaN when width is also 0.
     */
    val widthHeightRatio: Float
        get() = width.toFloat() / height.toFloat()

    val isLocal: Boolean
        get() = path != null && FileUrlUtil.instance.isLocalStoragePath(path!!)

    /**
     * Sets only the crop box. imageWidth, imageHeight and the float rectangle are not touched.
     */
    fun init(left: Int, top: Int, width: Int, height: Int) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
    }

    fun setRect(rectF: Rect) {
        cropLeft = rectF.left.toFloat()
        cropTop = rectF.top.toFloat()
        cropRight = rectF.right.toFloat()
        cropBottom = rectF.bottom.toFloat()
    }

    fun setRectF(rectF: RectF) {
        cropLeft = rectF.left
        cropTop = rectF.top
        cropRight = rectF.right
        cropBottom = rectF.bottom
    }

    /**
     * Crops with the integer box, not with the rectangle from setRect or setRectF.
     */
    fun cropBitmap(src: Bitmap): Bitmap {
        return BitmapUtils.cropBitmapSafely(src, left, top, width, height)
    }

    override fun toString(): String {
        return "ImageInfo(fromType=$fromType, url=$url, uri=$uri, path=$path, left=$left, top=$top, width=$width, height=$height, imageWidth=$imageWidth, imageHeight=$imageHeight, wrapperWidth=$wrapperWidth, wrapperHeight=$wrapperHeight)"
    }


}

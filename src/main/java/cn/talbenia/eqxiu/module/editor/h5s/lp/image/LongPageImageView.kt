/*
 * Shows an image element on a long page: it sizes the content frame from the element's css, pads
 * the ImageView, and shows either the image or a no-image tip. A source is treated as a network
 * image, loaded through ImageLoader with the full URL, unless its path contains "/storage/". Any
 * other source is decoded by Glide as a bitmap, cropped to imageInfo when it is set, and
 * downscaled to at most twice the view width. getContentView assigns contentFrame and
 * onContentInflated assigns imageView and tvNoImageTip, and setViewData needs all three. The
 * companion builds image-processing parameter strings for cropping.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.image

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import app.image.ImageLoader
import app.page.LayoutConfig
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.BitmapUtils
import app.util.Logger
import app.util.ViewUtils
import kotlin.math.min

class LongPageImageView : LpWidget {

    lateinit var imageView: ImageView
    lateinit var tvNoImageTip: TextView
    lateinit var contentFrame: FrameLayout

    /**
     * When set, this is a crop rectangle in source-bitmap pixels applied only to local images;
     * network loads ignore it.
     */
    var imageInfo: ImageInfo? = null

    constructor(context: Context, elementBean: ElementBean?) : super(context, elementBean)

    override fun onContentInflated(view: View) {
        super.onContentInflated(view)
        imageView = view.findViewById(ViewIds.iv_images)
        tvNoImageTip = view.findViewById(ViewIds.tv_no_image_tip)
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(LayoutIds.view_longpage_image_widget_content)
        contentFrame = view as FrameLayout
        return contentFrame
    }

    override fun setViewData(elementBean: ElementBean) {
        // Sizes and positions the frame before the image loads; applyLayoutParams needs
        // contentFrame from getContentView.
        applyLayoutParams()
        val css: CssBean? = elementBean.css
        if (css != null) {
            val parser = NumberParser.instance
            val padLeft = parser.parsePixels(css.paddingLeft) * LayoutConfig.INSTANCE.contentScale
            val padRight = parser.parsePixels(css.paddingRight) * LayoutConfig.INSTANCE.contentScale
            val padTop = parser.parsePixels(css.paddingTop) * LayoutConfig.INSTANCE.contentScale
            val padBottom = parser.parsePixels(css.paddingBottom) * LayoutConfig.INSTANCE.contentScale
            imageView.setPadding(padLeft.toInt(), padTop.toInt(), padRight.toInt(), padBottom.toInt())
        }

        // INVISIBLE rather than GONE keeps each hidden view's space in the frame.
        if (hasSource()) {
            imageView.visibility = VISIBLE
            tvNoImageTip.visibility = INVISIBLE
        } else {
            imageView.visibility = INVISIBLE
            tvNoImageTip.visibility = VISIBLE
        }

        if (hasSource()) {
            if (isNetworkSource()) {
                ImageLoader.loadImageIfNotEmpty(context, imageUrl, imageView)
            } else {
                // Local files are loaded from the raw src, not from imageUrl.
                Glide.with(context)
                    .load(elementBean.properties.src)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap?, anim: GlideAnimation<in Bitmap>?) {
                            // A null bitmap is ignored, which leaves whatever the ImageView
                            // already showed.
                            if (bitmap == null) return
                            if (imageInfo == null) {
                                imageView.setImageBitmap(downscaleBitmap(bitmap))
                            } else {
                                // createBitmap throws if the rectangle falls outside the bitmap;
                                // the catch then shows the whole, uncropped bitmap instead.
                                try {
                                    val info: ImageInfo? = imageInfo
                                    val cropped = Bitmap.createBitmap(
                                        bitmap,
                                        info!!.left,
                                        info.top,
                                        info.width,
                                        info.height
                                    )
                                    imageView.setImageBitmap(downscaleBitmap(cropped))
                                } catch (e: Exception) {
                                    imageView.setImageBitmap(downscaleBitmap(bitmap))
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * The cap is twice the view's current width, e.g. view width 500 and bitmap width 1600 give a
     * ratio of 0.625, so the result is 1000 wide. If the view is not laid out yet, the width is 0,
     * the ratio is 0 and the bitmap is returned unscaled.
     */
    private fun downscaleBitmap(bitmap: Bitmap): Bitmap {
        try {
            val maxWidth: Int = imageView.width * 2
            if (bitmap.width > maxWidth) {
                val ratio = maxWidth * 1.0f / bitmap.width
                if (ratio > 0f && bitmap.width > 0 && bitmap.height > 0) {
                    return BitmapUtils.scaleBitmap(bitmap, ratio)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return bitmap
    }

    /**
     * Uses a non-null assertion on elementBean, so it is called only after hasSource has passed.
     */
    private fun isNetworkSource(): Boolean {
        val src = elementBean!!.properties.src
        return src != null && !src.contains("/storage/")
    }

    fun hasSource(): Boolean {
        return elementBean != null && !TextUtils.isEmpty(elementBean!!.properties.src)
    }

    /**
     * Returns an empty string without an element; otherwise it expands src through
     * PictureUtil.toFullUrl.
     */
    val imageUrl: String
        get() {
            if (elementBean == null) return ""
            return PictureUtil.toFullUrl(elementBean!!.properties.src)
        }

    /**
     * The cast requires the frame's parent to be a LinearLayout, otherwise it throws
     * ClassCastException. Width, height and left margin come from css scaled by the content scale;
     * the top and bottom margins are a fixed 8 dp.
     */
    private fun applyLayoutParams() {
        val params = contentFrame.layoutParams as LinearLayout.LayoutParams
        Logger.info("width:$contentWidth")
        Logger.info("height:$contentHeight")
        params.width = contentWidth
        params.height = contentHeight
        params.leftMargin = contentLeft
        params.topMargin = ViewUtils.dpToPx(8)
        params.bottomMargin = ViewUtils.dpToPx(8)
        contentFrame.layoutParams = params
    }

    /**
     * For example, a css height of 200 with scale 1.5 gives 300 px, truncated toward zero.
     */
    val contentHeight: Int
        get() {
            if (elementBean == null) return 0
            return (elementBean!!.css.height * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    val contentWidth: Int
        get() {
            if (elementBean == null) return 0
            return (elementBean!!.css.width * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    private val contentLeft: Int
        get() {
            if (elementBean == null) return 0
            return (elementBean!!.css.left * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    companion object ImageUrlBuilder {

        /**
         * Auto-orients the image, then cuts a width × height region at the left/top offset, e.g.
         * 300, 200, 10, 20 give "…cut/!300x200a10a20".
         */
        fun cropUrl(imageInfo: ImageInfo): String {
            return "imageMogr2/auto-orient|imageMogr2/auto-orient/cut/!" +
                imageInfo.width + "x" + imageInfo.height + "a" +
                imageInfo.left + "a" + imageInfo.top
        }

        /**
         * Takes the shorter side and cuts a centered square, e.g. 300 × 200 gives "…cut/200x200".
         */
        fun squareCropUrl(imageInfo: ImageInfo): String {
            val length = min(imageInfo.width, imageInfo.height)
            return "imageMogr2/auto-orient|imageMogr2/gravity/Center/cut/" + length + "x" + length
        }
    }
}

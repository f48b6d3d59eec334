/*
 * Shows one image inside a group watermark. setViewData reads the size from css and resolves src
 * to a local path or a cut URL. It then loads that path with Glide as a bitmap into a private
 * target. The target puts the bitmap into contentView, cropping it first when property.crop is
 * set, and reloads after failures. contentView is lateinit and is created in getContentView, so
 * that call must run before a load finishes.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.groupwater

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.Logger
import app.watermark.WatermarkSizeHelper
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class GroupWaterImage(context: Context, element: LdElement?) : BatchWaterBaseWidget(context, element) {
    /**
     * Counts failed loads for the whole widget, including loads started by updateImageSrc. It is
     * not reset in this class, so once it reaches 5 no more retries happen.
     */
    private var retryCount = 0

    lateinit var llContainer: RelativeLayout

    /**
     * ImageView控件大小
     * [0]为宽度
     * [1]为高度
     */
    private var sizes: IntArray? = null

    var elementBeans: ArrayList<ElementBean>? = null

    lateinit var contentView: ImageView

    override fun setViewData(ldElement: LdElement) {
        // css width and height must be non-null. The !! throws otherwise.
        sizes = intArrayOf(
            WatermarkSizeHelper.parsePixels(ldElement.css?.width!!).toInt(),
            WatermarkSizeHelper.parsePixels(ldElement.css?.height!!).toInt()
        )
        val path: String
        val imgUrl = ldElement.property?.src
        // A null src gives an empty path. A local picture path is used as-is. Anything else goes
        // through PictureUtil.toCutUrl.
        path = if (imgUrl == null) {
            ""
        } else if (ImageInfo.isLocalPicture(imgUrl)) {
            imgUrl
        } else {
            PictureUtil.toCutUrl(imgUrl)
        }
        loadImage(path, ldElement)
    }

    /**
     * 加载图片
     */
    private fun loadImage(path: String?, ld: LdElement) {
        // Each call builds a new target holding this widget and the path, so a retry reloads
        // exactly the same path.
        Glide.with(context)
            .load(path)
            .asBitmap()
            .into(GroupWaterImageTarget(ld, this, path))
    }

    /**
     * Replaces the list's contents instead of appending to them. A null argument leaves the
     * current list untouched.
     */
    fun addElementBeans(beans: ArrayList<ElementBean>?) {
        beans?.let {
            if (elementBeans == null) {
                elementBeans = ArrayList()
            } else {
                elementBeans!!.clear()
            }
            elementBeans!!.addAll(beans)
        }
    }

    fun updateImageSrc(path: String?) {
        ldElement?.let {
            // If property is null, the new path is not stored, but the load below still runs.
            it.property?.src = path
            loadImage(path, it)
        }
    }

    override fun getContentView(): View {
        contentView = ImageView(context)
        contentView.layoutParams = createLayoutParams()
        // CENTER_CROP fills the match-parent view and trims whatever overflows.
        contentView.scaleType = ImageView.ScaleType.CENTER_CROP
        return contentView
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
    }


    private class GroupWaterImageTarget(
        private val element: LdElement,
        private val outer: GroupWaterImage,
        private val path: String?
    ) : SimpleTarget<Bitmap>() {

        override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            e?.printStackTrace()
            // Trace: failures 1 through 4 each start another load. The fifth failure brings the
            // count to 5 and stops, so a path gets at most five attempts.
            outer.retryCount++
            if (outer.retryCount < 5) {
                outer.loadImage(path, element)
                Logger.info("------path: $path， retryCount = ${outer.retryCount}")
            }
        }

        override fun onResourceReady(
            resource: Bitmap?,
            glideAnimation: GlideAnimation<in Bitmap>?
        ) {
            if (resource == null) {
                return
            }
            // A null property throws here. Without a crop, the full bitmap is shown.
            if (element.property!!.crop == null) {
                outer.contentView.setImageBitmap(resource)
            } else {
                try {
                    val crop = element.property!!.crop!!
                    // Crop values are truncated to ints, so 10.7 becomes 10. A rectangle that
                    // falls outside the bitmap makes createBitmap throw. The catch below then
                    // shows the uncropped image.
                    val bp = Bitmap.createBitmap(
                        resource,
                        crop.left.toInt(),
                        crop.top.toInt(),
                        crop.width.toInt(),
                        crop.height.toInt()
                    )
                    outer.contentView.setImageBitmap(bp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    outer.contentView.setImageBitmap(resource)
                }
            }
        }
    }
}

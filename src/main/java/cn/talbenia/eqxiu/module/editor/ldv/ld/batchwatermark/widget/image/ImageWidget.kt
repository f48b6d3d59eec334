/*
 * Shows an image element of a batch watermark in a full-size, centre-cropped ImageView loaded
 * through Glide. setViewData picks a load path, and loadImage starts a bitmap request. Its
 * ImageLoadTarget either applies the element's crop rectangle or restarts the request on failure,
 * with retryCount shared by every request of the widget.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import app.util.Logger

import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class ImageWidget(context: Context, element: LdElement?) : BatchWaterBaseWidget(context, element) {
    private lateinit var contentView: ImageView

    override fun getContentView(): View {
        val image = ImageView(context)
        image.layoutParams = createLayoutParams()
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        contentView = image
        return image
    }

    override fun setViewData(ldElement: LdElement) {
        val path = ldElement.property?.src
        // A null src becomes an empty path, a local picture path is used as is, and any other path
        // goes through PictureUtil.toCutUrl.
        val finalPath = when {
            path == null -> ""
            ImageInfo.isLocalPicture(path) -> path
            else -> PictureUtil.toCutUrl(path)
        }

        loadImage(finalPath, ldElement)
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Counts failed loads for this widget across all its requests and is never reset.
     */
    private var retryCount = 0

    @SuppressLint("CheckResult")
    private fun loadImage(path: String, element: LdElement) {
        Glide.with(context).load(path)
                .asBitmap().into(ImageLoadTarget(element, path))
    }

    /**
     * Keeps the element and path so that a failure can restart the same request.
     */
    inner class ImageLoadTarget internal constructor(private val element: LdElement, private val path: String) :
            SimpleTarget<Bitmap>() {

        override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            e?.printStackTrace()
            // Each failure raises the count before the check, so a retry follows failures 1 to 4
            // and the fifth stops it, giving at most five load attempts.
            retryCount++
            if (retryCount < 5) {
                loadImage(path, element)
                Logger.info("------path: " + path + "， retryCount = " + retryCount)
            }
        }

        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
            resource?.let {
                // Crop values are truncated to whole pixels. If the rectangle lies outside the
                // bitmap, Bitmap.createBitmap throws and the uncropped bitmap is shown instead.
                val crop = element.property!!.crop
                if (crop == null) {
                    contentView.setImageBitmap(resource)
                } else {
                    try {
                        contentView.setImageBitmap(Bitmap.createBitmap(resource,
                                crop.left.toInt(),
                                crop.top.toInt(),
                                crop.width.toInt(),
                                crop.height.toInt()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        contentView.setImageBitmap(resource)
                    }
                }
            }
        }
    }
}

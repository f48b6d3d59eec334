/*
 * Glide target that hands a loaded bitmap to BatchWaterEditorActivity.onBitmapReady, cropped to
 * the element's crop rectangle when one is set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class CropBitmapTarget(private val element: LdElement,
                       private val activity: BatchWaterEditorActivity) : SimpleTarget<Bitmap>() {

    /**
     * A failure is only logged, and the activity gets no callback.
     */
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        super.onLoadFailed(e, errorDrawable)
        e?.printStackTrace()
    }

    /**
     * A null bitmap is dropped without notifying the activity.
     */
    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        if (resource == null) {
            return
        }
        // element.property must be non-null; this access is outside the try.
        val crop = element.property!!.crop
        if (crop == null) {
            activity.onBitmapReady(resource)
        } else {
            try {
                val ldCrop = element.property!!.crop
                // For example, a crop width of 100.9 becomes 100.
                val width = ldCrop!!.width.toInt()
                val height = ldCrop.height.toInt()
                val left = ldCrop.left.toInt()
                val top = ldCrop.top.toInt()
                // The crop values are truncated to Int. createBitmap throws if the rectangle
                // leaves the bitmap or has zero size; the catch then hands over the uncropped
                // bitmap instead.
                val bitmap = Bitmap.createBitmap(resource, left, top, width, height)
                activity.onBitmapReady(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.onBitmapReady(resource)
            }
        }
    }
}

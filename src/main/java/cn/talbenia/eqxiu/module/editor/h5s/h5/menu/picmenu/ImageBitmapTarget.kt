/*
 * Glide target that puts the loaded bitmap straight onto the given image view, and does nothing
 * when that view is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget

class ImageBitmapTarget(private val imageView: ImageView?) : ImageViewTarget<Bitmap>(imageView) {
    override fun setResource(resource: Bitmap?) {
        imageView?.setImageBitmap(resource)
    }
}

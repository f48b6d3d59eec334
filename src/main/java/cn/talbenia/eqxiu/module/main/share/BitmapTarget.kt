/*
 * Glide target that puts each loaded bitmap straight into the wrapped ImageView as its image
 * content, ignoring the animation argument.
 */
package cn.talbenia.eqxiu.module.main.share

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * bitmap target
 *
 */
class BitmapTarget(private val imageView: ImageView) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
        imageView.setImageBitmap(bitmap)
    }
}

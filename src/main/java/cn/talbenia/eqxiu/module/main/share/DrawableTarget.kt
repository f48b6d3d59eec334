/*
 * Glide target that sets each loaded drawable as the background of the wrapped view rather than as
 * image content, so it works on any View, not only an ImageView.
 */
package cn.talbenia.eqxiu.module.main.share

import android.view.View
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * drawable target, sets the loaded drawable as the view background
 *
 */
class DrawableTarget(private val targetView: View) : SimpleTarget<GlideDrawable>() {

    override fun onResourceReady(drawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>?) {
        targetView.background = drawable
    }
}

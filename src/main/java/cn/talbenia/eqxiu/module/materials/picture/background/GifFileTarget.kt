/*
 * Glide target that receives a downloaded GIF file, decodes it into a GifDrawable and shows it
 * animated in the given GifImageView.
 */
package cn.talbenia.eqxiu.module.materials.picture.background

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import java.io.File
import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class GifFileTarget(private val view: GifImageView) : SimpleTarget<File>() {

    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
        try {
            val gifDrawable = GifDrawable(resource)
            view.setImageDrawable(gifDrawable)
        } catch (e: IOException) {
            // Unreadable or undecodable files are only logged; the view keeps its previous
            // drawable.
            e.printStackTrace()
        }
    }
}

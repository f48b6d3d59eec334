/*
 * Shows each Photo as a square grid cell, sizing the GifImageView to a third of the usable screen
 * width and hiding the member and price badges. URLs ending in ".gif" are downloaded as a file by
 * Glide and decoded into an animated GifDrawable. All other URLs go through ImageLoader. The URL
 * is stored as a view tag before loading starts, so the nested target can drop downloads that
 * finish after the cell was rebound to another photo.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.upload

import android.view.ViewGroup
import android.widget.FrameLayout

import app.ids2.ViewIds
import app.image.ImageLoader
import app.util.ScreenUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.Photo

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.io.File
import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class UploadPictureAdapter(layoutResId: Int, data: MutableList<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

    // Three columns sharing the screen width minus 48dp of spacing
    private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(48)) / 3
    /**
     * Height equals width, so every cell is square.
     */
    private val itemHeight = itemWidth

    private fun loadImage(photo: Photo, view: GifImageView) {
        val url = photo.imageUrl
        // This must run before GifDrawableTarget is built, because the target captures this tag
        // when it is constructed.
        view.setTag(ViewIds.tb, url)
        if (url?.endsWith(".gif") == true) {
            Glide.with(mContext)
                .load(url)
                .downloadOnly(GifDrawableTarget(view))
        } else {
            ImageLoader.loadImageIfNotEmpty(mContext, url, view)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val view = helper.getView<GifImageView>(ViewIds.tb)
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.height = itemHeight
        params.width = itemWidth
        view.layoutParams = params
        helper.setGone(ViewIds.tv_member_flag, false)
        helper.setGone(ViewIds.ll_price_container, false)
        loadImage(item, view)
        helper.addOnClickListener(ViewIds.img_preview)
    }

    class GifDrawableTarget(private val view: GifImageView) : SimpleTarget<File>() {

        /**
         * Captured once at construction, so it holds the URL of the load that created this target.
         */
        private val boundTag: Any? = view.getTag(ViewIds.tb)

        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            // A recycled view now carries a newer URL tag, so a late download for the previous
            // photo is discarded instead of overwriting it.
            if (view.getTag(ViewIds.tb) != boundTag) return
            try {
                val gifDrawable = GifDrawable(resource)
                view.setImageDrawable(gifDrawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

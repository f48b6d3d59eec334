/*
 * Binds Photo items into a grid of square cells whose side is a third of the screen width after
 * 56dp is taken off. Each bind resets the recycled view, shows a VIP badge for priced items, and
 * then picks one of three loading paths. SVG URLs go through a shared Glide pipeline that decodes
 * streams into SVG and transcodes them to PictureDrawable. GIF URLs are downloaded to a file and
 * played as a GifDrawable. Everything else goes through ImageLoader. A view tag holding the GIF
 * URL lets late downloads for a recycled cell be dropped.
 */
package cn.talbenia.eqxiu.module.materials.picture.gallery

import android.app.Activity
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.Photo
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import app.ids2.ColorRes
import app.ids2.DimenRes
import app.ids2.DrawableRes
import app.ids2.ViewIds
import java.io.File
import java.io.IOException
import java.io.InputStream

class PictureAdapter(private val activity: Activity?, layoutResID: Int, data: List<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResID, data) {
    /**
     * Integer division drops the remainder, for example with a 1080px screen and 56dp equal to
     * 168px, (1080 - 168) / 3 = 304px.
     */
    private val itemWidth: Int = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(56)) / 3
    private val itemHeight: Int = itemWidth
    /**
     * Built once per adapter and reused for every SVG row: it streams the Uri, decodes it to SVG
     * with ImageDecoder and renders it to a PictureDrawable; cacheDecoder reads a cached source
     * file back through the same decoder.
     */
    private val requestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(activity)
            .using<Uri, InputStream>(Glide.buildStreamModelLoader(Uri::class.java, activity), InputStream::class.java)
            .from(Uri::class.java)
            .`as`(SVG::class.java)
            .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
            .sourceEncoder(StreamEncoder())
            .cacheDecoder(FileToStreamDecoder<SVG>(ImageDecoder()))
            .decoder(ImageDecoder())
            .listener(PictureDrawableListener<Uri>())

    /**
     * Runs on every bind of a recycled holder, so each visual property touched here is set on both
     * branches.
     */
    override fun convert(helper: BaseViewHolder, item: Photo) {
        val giv = helper.getView<GifImageView>(ViewIds.tb)
        var lp = giv.layoutParams
        // The image view's parent must be a RelativeLayout, or this cast throws
        // ClassCastException.
        lp = lp as RelativeLayout.LayoutParams
        lp.height = itemHeight
        lp.width = itemWidth
        giv.layoutParams = lp
        val tv = helper.getView<TextView>(ViewIds.tv_price)
        // Any positive price shows the VIP badge; zero or a negative price hides it.
        if (item.price > 0) {
            tv.visibility = View.VISIBLE
            tv.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
            tv.text = "VIP"
            tv.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
        } else {
            tv.visibility = View.GONE
        }
        helper.setVisible(ViewIds.img_preview, false)
        // Clearing the tag before choosing a path means a GIF download still pending for this
        // view's previous item no longer matches and is ignored.
        giv.setTag(ViewIds.tb, null)
        // The check is a case-sensitive suffix test on picUrl, and the early return means imageUrl
        // is never read for SVG items.
        if (!StringUtils.isEmpty(item.picUrl) && item.picUrl.endsWith(".svg")) {
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(item.picUrl))
                    .into(giv)
            return
        }
        // Non-SVG items need an imageUrl; a null value throws NullPointerException here.
        val imageUrl = item.imageUrl!!
        // This is a substring test, so a URL such as "a.gif?x=1" also takes the GIF path.
        if (imageUrl.contains(".gif")) {
            giv.setTag(ViewIds.tb, imageUrl)
            // If the activity is null or finishing, no request is made and the view keeps whatever
            // drawable it already had.
            if (activity != null && !activity.isFinishing) {
                try {
                    // downloadOnly fetches the raw file so that GifDrawable can play every frame
                    // of the animation.
                    Glide.with(activity).load(imageUrl).downloadOnly(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                            // The string comparison drops the result when the cell has since been
                            // bound to another URL or cleared.
                            if (giv.getTag(ViewIds.tb) != imageUrl) return
                            try {
                                val drawable = GifDrawable(resource)
                                giv.setImageDrawable(drawable)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            // Non-GIF, non-SVG images are loaded at the size given by the grid item dimension
            // resources.
            ImageLoader.loadSizedImage(activity, imageUrl, DimenRes.grid_item_local_pic_width, DimenRes.grid_item_local_pic_height, giv)
        }
    }

}

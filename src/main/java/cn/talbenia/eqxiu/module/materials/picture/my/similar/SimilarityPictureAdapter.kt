/*
 * Binds Photo items into square cells of a three-column grid, with a badge for member-free or
 * member-discount items and an overlay for unshelved ones. The cell size comes from the screen
 * width once, when the adapter is built, and convert applies it to every bound cell. loadImage
 * picks the loader from the image URL. GIFs are downloaded to a file and played through a
 * GifDrawable. SVGs go through a Glide request builder made in the constructor, and every other
 * URL goes to ImageLoader.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.similar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.R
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
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.io.IOException
import java.io.InputStream

class SimilarityPictureAdapter(
    layoutResId: Int,
    data: List<Photo>,
    context: Context
) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

    /**
     * Width shared by the three columns: screen width minus 56dp of margins and gaps. For example,
     * on a 1080px screen where 56dp is 168px, this is 912, so each cell is 304px.
     */
    private val itemSize = ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(56)

    private val itemWidth = itemSize / 3

    /**
     * Cells are square.
     */
    private val itemHeight = itemWidth

    /**
     * Built once and reused for every SVG row. The source stream is cached on disk unchanged
     * (StreamEncoder) and read back from that file through FileToStreamDecoder. ImageDecoder then
     * decodes it into an SVG, which is transcoded to a PictureDrawable.
     */
    private val svgRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> =
        Glide.with(context)
            .using(Glide.buildStreamModelLoader(Uri::class.java, context), InputStream::class.java)
            .from(Uri::class.java)
            .`as`(SVG::class.java)
            .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
            .sourceEncoder(StreamEncoder())
            .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
            .decoder(ImageDecoder())
            .listener(PictureDrawableListener())

    /**
     * Size and badge state are set on every bind, because recycled views keep whatever the
     * previous item left on them.
     */
    override fun convert(helper: BaseViewHolder, item: Photo) {
        val imageView = helper.getView<GifImageView>(R.id.tb)
        (imageView.layoutParams as FrameLayout.LayoutParams).run {
            height = itemHeight
            width = itemWidth
            imageView.layoutParams = this
        }
        val vipFlagView = helper.getView<TextView>(R.id.tv_member_flag)
        val unshelvedView = helper.getView<View>(R.id.iv_unshelved)
        // memberFreeFlag is checked first, so an item with both flags shows the VIP badge.
        // INVISIBLE keeps the badge's layout space.
        when {
            item.memberFreeFlag -> {
                vipFlagView.visibility = View.VISIBLE
                vipFlagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_sample)
                vipFlagView.text = "VIP"
                vipFlagView.setTextColor(ViewUtils.getColor(R.color.c_9D5117))
            }
            item.memberDiscountFlag -> {
                vipFlagView.visibility = View.VISIBLE
                vipFlagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_collection)
                vipFlagView.text = "会员折扣"
                vipFlagView.setTextColor(Color.WHITE)
            }
            else -> {
                vipFlagView.visibility = View.INVISIBLE
            }
        }
        loadImage(item, imageView)
        unshelvedView.visibility = if (item.isUnshelved) View.VISIBLE else View.GONE
    }

    private fun loadImage(photo: Photo, view: GifImageView) {
        // A null URL becomes empty, which falls through to the last branch; there,
        // loadImageIfNotEmpty receives the empty string.
        val url = photo.imageUrl ?: ""
        when {
            // This is a substring test, so ".gif" anywhere in the URL selects this branch, and it
            // is checked before ".svg".
            url.contains(".gif") -> {
                try {
                    Glide.with(mContext).load(url).downloadOnly(GifFileTarget(view))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The extension is tested on imageUrl, but the SVG request loads picUrl.
            url.contains(".svg") -> {
                svgRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(photo.picUrl))
                    .into(view)
            }
            else -> ImageLoader.loadImageIfNotEmpty(mContext, url, view)
        }
    }

    /**
     * Receives the file Glide downloaded and shows it as an animated GifDrawable in the cell.
     */
    private class GifFileTarget(private val view: GifImageView) :
        SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                val gifDrawable = GifDrawable(resource)
                // Plays the animation once instead of looping.
                gifDrawable.loopCount = 1
                view.setImageDrawable(gifDrawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Pages through a list of Photo objects in a ViewPager, one large picture per page.
 * instantiateItem inflates a page, and bindImage picks a loader: a local bitmap callback in
 * localMode, the SVG Glide pipeline built in init, or a download-to-file target for GIF and other
 * images that decodes the file and sizes the view. Each image view's tag holds the path it is
 * loading, and every async callback checks it, so a result is dropped if the view has moved on.
 * destroyItem clears the tag, and fitViewToBitmap enlarges small images to a minimum box.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.mall

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.ViewIds
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.util.ImageUrlBuilder
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class MallPicturePreviewAdapter(private val activity: MallPicturePreviewActivity, private val photos: List<Photo>) : PagerAdapter() {
    private var localMode = false
    private var currentView: View? = null
    /**
     * The thumb size is the box asked of the server and the fixed size for SVGs, and the min size
     * is the threshold for enlarging; if dp2px throws, all of them stay 0.
     */
    private var thumbWidth = 0
    private var thumbHeight = 0
    private var minWidth = 0
    private var minHeight = 0

    /**
     * Uri to InputStream to SVG to PictureDrawable; the source stream is cached on disk and
     * decoded again from the cached file with the same ImageDecoder.
     */
    private val glideBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>

    init {
        val viewList: List<GifImageView> = LinkedList()
        try {
            thumbWidth = ViewUtils.dp2px(330)
            thumbHeight = ViewUtils.dp2px(440)
            minWidth = ViewUtils.dp2px(280)
            minHeight = ViewUtils.dp2px(373)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        glideBuilder = Glide.with(activity)
                .using(Glide.buildStreamModelLoader(Uri::class.java, activity), InputStream::class.java)
                .from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
                .decoder(ImageDecoder())
                .listener(PictureDrawableListener())
    }

    private fun bindImage(view: ImageView, position: Int) {
        val gifView = view as GifImageView
        gifView.scaleType = ImageView.ScaleType.FIT_CENTER
        gifView.setBackgroundColor(Color.TRANSPARENT)
        val photo = photos[position]
        if (localMode) {
            val path = photo.path
            // The callback compares the tag with this path, so a bitmap that arrives after the
            // view is rebound or destroyed is ignored.
            view.tag = path
            ImageLoader.loadBitmapCallback(activity, path) {
                if (view.tag.toString() == path && it != null) {
                    gifView.setImageBitmap(it)
                }

            }
            return
        }
        //获取大图Url
        val fullPicPath = photo.fullPicPath
        if (!fullPicPath.isNullOrEmpty()) {
            view.setTag(fullPicPath)
            // SVGs get the fixed thumb size because they never go through fitViewToBitmap.
            if (fullPicPath.endsWith(".svg")) {
                gifView.layoutParams.width = thumbWidth
                gifView.layoutParams.height = thumbHeight
                glideBuilder
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .load(Uri.parse(fullPicPath))
                        .into(gifView)

            } else {
                val builder = ImageUrlBuilder(fullPicPath)
                // At a density of 3, for example, this gives the value "990x1320>".
                builder.addParam("thumbnail", thumbWidth.toString() + "x" + thumbHeight + ">")
                val url = builder.build()
                // GIFs are downloaded as raw files so GifDrawable can play them; the targets
                // compare against fullPicPath, not the built url, because that is what the tag
                // holds.
                if (url.contains(".gif")) {
                    Glide.with(activity).load(url).downloadOnly(GifFileTarget(fullPicPath, gifView, this))
                } else {
                    Glide.with(activity).load(url).downloadOnly(BitmapFileTarget(fullPicPath, gifView, this))
                }
            }
        } else {
            // Without a full path, a placeholder drawable is shown and sized like any other
            // bitmap.
            val bitmap = BitmapFactory.decodeResource(ViewUtils.getContext().resources, DrawableRes.ic_empty_common)
            fitViewToBitmap(bitmap, gifView)
            gifView.setImageBitmap(bitmap)
        }

    }

    private fun fitViewToBitmap(bitmap: Bitmap, view: GifImageView) {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        //当图片宽高都小于设定值时, 等比放大图片
        if (bitmap.width < minWidth && bitmap.height < minHeight) {
            val widthScale = minWidth.toFloat() / bitmapWidth
            val heightScale = minHeight.toFloat() / bitmapHeight
            val scale = if (widthScale < heightScale) widthScale else heightScale
            val width = (scale * bitmapWidth).toInt()
            val height = (scale * bitmapHeight).toInt()
            view.layoutParams.width = width
            view.layoutParams.height = height
        }
    }

    override fun getCount() = photos.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        // Clearing the loader, drawable and tag here stops pending callbacks from matching this
        // view.
        val imageView = view.findViewById<ImageView>(ViewIds.preview_pic_item) ?: return
        ImageLoader.clearImageView(imageView)
        imageView.setImageDrawable(null)
        imageView.tag = ""
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(LayoutIds.item_preview_picture, container, false)
        val imageView = view.findViewById<ImageView>(ViewIds.preview_pic_item)
        bindImage(imageView, position)
        container.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        currentView = view
        // The current page's root view is kept and tagged with its position.
        view.tag = position
    }

    /**
     * Gets the downloaded file and applies it only if the view still shows url; the view is sized
     * from the current frame, and if decoding throws IOException the view is left unchanged.
     */
    private class GifFileTarget(private val url: String, private val gifView: GifImageView, private val adapter: MallPicturePreviewAdapter) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                if (TextUtils.equals(url, gifView.tag.toString())) {
                    val gifDrawable = GifDrawable(resource)
                    val gifBitmap = gifDrawable.currentFrame
                    adapter.fitViewToBitmap(gifBitmap, gifView)
                    gifView.setImageDrawable(gifDrawable)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private class BitmapFileTarget(private val url: String, private val gifView: GifImageView, private val adapter: MallPicturePreviewAdapter) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            if (TextUtils.equals(url, gifView.tag.toString())) {
                // The sampled decode may return null, and then the view is left as it is.
                val bitmap: Bitmap? = PictureUtil.decodeSampledBitmapFromFile(adapter.activity, resource.path)
                if (bitmap != null) {
                    adapter.fitViewToBitmap(bitmap, gifView)
                    gifView.setImageBitmap(bitmap)
                }
            }
        }
    }
}

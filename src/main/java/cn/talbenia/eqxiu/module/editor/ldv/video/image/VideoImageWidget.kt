package cn.talbenia.eqxiu.module.editor.ldv.video.image

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import metrics.LayoutMetrics

import java.io.File
import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class VideoImageWidget(context: Context, videoElement: VideoElement) : BaseVideoWidget(context, videoElement) {

    private lateinit var imageView: ImageView

    override fun getContentView(): View {
        // A GifImageView accepts the GifDrawable set in the GIF path and also works as a plain
        // ImageView for static images.
        imageView = GifImageView(context)
        imageView.layoutParams = createLayoutParams()
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        setEditIconAndTitle(R.drawable.ic_ld_change_img, "换图")
        return imageView
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setViewData(videoElement: VideoElement) {
        val gifUrl = if (videoElement.isPictureOnline) {
            videoElement.fullUrl
        } else {
            // Throws if a local element has no url.
            videoElement.url!!
        }
        // The GIF path is taken when the file name looks like a GIF or the widget type is
        // TYPE_GIF.
        if (PictureUtil.isGifFile(gifUrl) || getWidgetType() == VideoWidgetType.TYPE_GIF.value) {
            // downloadOnly hands back the raw file so GifDrawable can decode every frame.
            Glide.with(context).load(gifUrl).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                    try {
                        val gifDrawable = GifDrawable(resource!!)
                        imageView.setImageDrawable(gifDrawable)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            if (videoElement.isPictureOnline) {
                // Decodes at 60% of the scaled element size to save memory: width 500 at scale 2.0
                // gives 600.
                val width: Int = (videoElement.width * LayoutMetrics.getScale() * 0.6).toInt()
                val height = (videoElement.height * LayoutMetrics.getScale() * 0.6).toInt()
                // A zero or negative size falls back to loading without an override.
                if (width > 0 && height > 0) {
                    Glide.with(context).load(videoElement.fullUrl).skipMemoryCache(true).override(width, height).into(imageView)
                } else {
                    Glide.with(context).load(videoElement.fullUrl).skipMemoryCache(true).into(imageView)
                }
            } else {
                // Local images load as a bitmap so the crop can be applied.
                Glide.with(context).load(videoElement.url).asBitmap().into(BitmapTarget(videoElement, this))
            }
        }
    }

    /**
     * A null bitmap is ignored. The crop from imageInfo is applied only when the element has one.
     */
    class BitmapTarget(private val element: VideoElement, private val widget: VideoImageWidget) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
            if (resource == null) {
                return
            }
            val imageInfo = element.imageInfo
            if (imageInfo == null) {
                widget.imageView.setImageBitmap(resource)
            } else {
                widget.imageView.setImageBitmap(imageInfo.cropBitmap(resource))
            }
        }
    }
}

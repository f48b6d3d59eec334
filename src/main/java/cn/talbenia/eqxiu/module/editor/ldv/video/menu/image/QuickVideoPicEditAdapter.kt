/*
 * Binds each VideoElement to a thumbnail with Glide and picks one of three load paths. GIFs are
 * downloaded as a file and decoded into a GifDrawable. Online pictures are loaded at a reduced
 * size. Local pictures are loaded as bitmaps and cropped by the element's imageInfo. The delete
 * icon is registered as a child click, so the menu's item-child listener receives it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.image

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import metrics.LayoutMetrics
import java.io.File
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import res.R

/**
 * @Description 视频图片快捷编辑适配器
 */
class QuickVideoPicEditAdapter(
        layoutResId: Int,
        data: List<VideoElement>?,
        private val activity: VideoEditorActivity?
)
: BaseQuickAdapter<VideoElement, BaseViewHolder>(layoutResId, data) {

    /**
     * When the item or the image view is null, only the delete click is registered and nothing is
     * loaded.
     */
    override fun convert(helper: BaseViewHolder?, item: VideoElement?) {
        helper?.addOnClickListener(R.id.iv_delete_current_content)
        val imageView = helper?.getView<ImageView>(R.id.tv_pic_content)
        val layout = helper?.getView<RelativeLayout>(R.id.ll_pic_parent)
        if (item != null && imageView != null) {
            // Online elements use fullUrl; other elements need a non-null url, or the !! throws.
            val url = if (item.isPictureOnline) {
                item.fullUrl
            } else {
                item.url!!
            }
            // Either a GIF file name or the GIF widget type selects this path, and both cases load
            // fullUrl.
            if (PictureUtil.isGifFile(url) || item.type == VideoWidgetType.TYPE_GIF.value) {
                Glide.with(activity).load(item.fullUrl).downloadOnly(GifFileTarget(imageView))
            } else {
                if (item.isPictureOnline) {
                    // The target size is 60% of the element's size at the layout scale; for
                    // example, a width of 500 at scale 2.0 gives 600 px.
                    val targetWidth = item.width * LayoutMetrics.getScale() * 0.6
                    val targetHeight = item.height * LayoutMetrics.getScale() * 0.6
                    // A zero or negative result, such as from unset dimensions, loads the image
                    // without overriding its size.
                    if (targetWidth <= 0 || targetHeight <= 0) {
                        Glide.with(activity).load(item.fullUrl).skipMemoryCache(true).into(imageView)
                    } else {
                        Glide.with(activity).load(item.fullUrl).skipMemoryCache(true).override(targetWidth.toInt(),
                                targetHeight.toInt()).into(imageView)
                    }

                } else {
                    // Local files go through ItemBitmapTarget so the bitmap can be cropped before
                    // it is shown.
                    Glide.with(activity).load(item.url).asBitmap().into(ItemBitmapTarget(item, imageView))
                }
            }
        }
    }


    class GifFileTarget(private val imageView: ImageView) : SimpleTarget<File>() {

        override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
            // A file that fails to decode is logged, and the view keeps whatever it showed before.
            val draw = try {
                GifDrawable(resource!!)
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            imageView.setImageDrawable(draw)
        }
    }

    class ItemBitmapTarget(private val element: VideoElement, private val imageView: ImageView) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
            if (resource == null) return
            val imageInfo = element.imageInfo
            // Without imageInfo the bitmap is shown as loaded; otherwise the result of cropBitmap
            // is shown.
            val bitmap = if (imageInfo == null) {
                resource
            } else {
                imageInfo.cropBitmap(resource)
            }
            imageView.setImageBitmap(bitmap)
        }

    }

}

/*
 * Binds each Photo to a square grid tile, shows a VIP badge for member-free photos and an overlay
 * for unshelved ones, and loads the image. GIF URLs are downloaded through Glide as a file and
 * decoded into a GifDrawable. Other URLs go to ImageLoader. The view tag under R.id.tb holds the
 * pending GIF target, so a recycled tile ignores results meant for its previous photo.
 */
package cn.talbenia.eqxiu.module.materials.picture.mall

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.R
import java.io.File
import java.io.IOException

class MallPictureAdapter(layoutResId: Int, list: MutableList<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, list) {
    /**
     * Three tiles share the width left after 56 dp. For example, on a 1080-pixel screen where
     * dp2px(56) returns 168, each tile is (1080 − 168) / 3 = 304 pixels square. Integer division
     * drops any remainder.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3
    private val itemHeight = itemWidth

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val ivPreview = helper.getView<GifImageView>(R.id.tb)
        // The cast requires the preview's parent to be a FrameLayout. Any other parent throws
        // ClassCastException.
        val params = ivPreview.layoutParams as FrameLayout.LayoutParams
        params.height = itemHeight
        params.width = itemWidth
        ivPreview.layoutParams = params

        val tvMemberFlag = helper.getView<TextView>(R.id.tv_member_flag)
        val ivUnShelved = helper.getView<View>(R.id.iv_unshelved)
        if (item.memberFreeFlag) {
            tvMemberFlag.visibility = View.VISIBLE
            tvMemberFlag.setBackgroundResource(R.drawable.shape_gradient_vip_free_sample)
            tvMemberFlag.text = "VIP"
            tvMemberFlag.setTextColor(ViewUtils.getColor(R.color.c_9D5117))
        } else {
            tvMemberFlag.visibility = View.INVISIBLE
        }
        loadImage(item,ivPreview)
        ivUnShelved.visibility = if (item.isUnshelved) View.VISIBLE else View.GONE
    }

    private fun loadImage(photo: Photo,gifView: GifImageView) {
        // A photo with a null imageUrl throws here.
        val imgUrl = photo.imageUrl!!
        (gifView.getTag(R.id.tb) as? Target<*>)?.let { Glide.clear(it) }
        // The suffix test is case-sensitive, so a ".GIF" URL takes the ImageLoader path.
        if (imgUrl.endsWith(".gif")) {
            try {
                gifView.setImageDrawable(null)
                // GIFs are downloaded and played once through a GifDrawable
                val target = object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                        // Discards the file if the view has since been rebound to another target.
                        if (gifView.getTag(R.id.tb) !== this) return
                        try {
                            // If decoding the downloaded file fails, the error is only logged and
                            // the view stays empty.
                            val gifDrawable = GifDrawable(resource)
                            gifDrawable.loopCount = 1
                            gifView.setImageDrawable(gifDrawable)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }
                gifView.setTag(R.id.tb, target)
                Glide.with(mContext).load(imgUrl).downloadOnly(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Clearing the tag makes any GIF target still in flight fail the identity check above.
            gifView.setTag(R.id.tb, null)
            ImageLoader.loadImageIfNotEmpty(mContext, imgUrl, gifView)
        }
    }
}

package cn.talbenia.eqxiu.module.sample.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.res5.LayoutIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import res.ColorRes
import res.DrawableRes
import res.ViewIds

/**
 * 视频模板列表（两列瀑布流）。mall 为 true 时是模板商城列表，每一项带右上角的“免费”标签；
 * 搜索结果传 false，不带标签。
 */
class VideoSampleAdapter(data: MutableList<VideoSample>?, private val mall: Boolean = true) :
    BaseQuickAdapter<VideoSample, BaseViewHolder>(LayoutIds.rv_item_sample, data) {

    /**
     * Two columns with 6dp gaps between and beside them.
     */
    private val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp(6) * 3) / 2

    override fun convert(helper: BaseViewHolder, item: VideoSample) {
        val cover = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val duration = helper.getView<TextView>(ViewIds.tv_product_type_name)
        val rightTag = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        helper.getView<ImageView>(ViewIds.iv_video_play).visibility = View.VISIBLE

        // vedioScreen 0 is a landscape (16:9) video, any other value portrait (9:16).
        val itemHeight = if (item.vedioScreen == 0) itemWidth * 9 / 16 else itemWidth * 16 / 9
        val params = cover.layoutParams
        params.width = itemWidth
        params.height = itemHeight
        cover.layoutParams = params
        cover.scaleType = ImageView.ScaleType.FIT_XY

        duration.visibility = View.VISIBLE
        duration.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ViewUtils.getDrawable(DrawableRes.ic_video_play_show), null, null, null
        )
        duration.text = formatDuration(item.vedioTime)

        if (mall) {
            rightTag.visibility = View.VISIBLE
            rightTag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
            rightTag.text = "免费"
            rightTag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else {
            rightTag.visibility = View.GONE
        }

        ImageLoader.loadRoundedImageSizedDefault(
            mContext, FileUrlUtil.instance.resolveUrl(item.cover ?: item.coverImg), cover,
            (itemWidth * 0.7F).toInt(), (itemHeight * 0.7F).toInt()
        )
    }

    /**
     * Seconds as "mm:ss", for example 75.4 gives "01:15".
     */
    private fun formatDuration(seconds: Double): String {
        val total = seconds.toInt()
        return String.format("%02d:%02d", total / 60, total % 60)
    }
}

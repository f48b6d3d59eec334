/*
 * Binds favourite video samples (VideoSample) into a grid whose column count comes from the
 * constructor. convert sizes each tile as 16:9 when vedioScreen is 0 and as 9:16 otherwise. It
 * shows the play icon, a duration label from formatDuration, the selection overlay and state, and
 * a free tag, and it loads the cover at 70% of the tile size. As in the light-design favourite
 * adapter, itemHeight is written and read within each bind. Selection state changes through
 * updateCollectData, which refreshes all rows. setSelectMode only sets a flag that takes effect on
 * the next bind.
 */
package cn.talbenia.eqxiu.module.sample.favourite.video

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoader
import res.ColorRes
import res.DrawableRes
import app.res5.LayoutIds
import res.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.LinkedList

/**
 * 视频收藏
 */
class VideoCollectAdapter(list: MutableList<VideoSample>?, columns: Int, showPrice: Boolean) :
    BaseQuickAdapter<VideoSample, BaseViewHolder>(LayoutIds.rv_item_sample, list) {
    /**
     * Subtracts dp(12) for each of columns + 1 gaps plus dp(8), then splits the rest evenly. For
     * example, 2 columns on a 1080 px screen with dp(1) = 3 px give (1080 - 108 - 24) / 2 = 474.
     */
    private var itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp(12) * (columns + 1) - ViewUtils.dp(8)) / columns
    /**
     * Stays 0 until the first convert call sets it from the orientation.
     */
    private var itemHeight = 0
    private var samples = LinkedList<VideoSample>()
    /**
     * May be replaced by the caller's list in updateCollectData. When it is null, nothing shows as
     * selected.
     */
    private var selectedList: LinkedList<VideoSample>? = LinkedList()
    private var selectMode = false
    private var selectAll = false
    private var showPrice = false
    /**
     * Values below 60 become "00:ss", truncated and zero-padded, so 7.9 gives "00:07" and 45 gives
     * "00:45". From 60 up, only whole minutes are shown with ":00": 125 gives "02:00" and 600
     * gives "10:00".
     */
    fun formatDuration(vedioTime: Double): String {
        var txt = ""
        if (vedioTime < 60) {
            val temp = vedioTime.toInt()
            txt = if (temp < 10) {
                "00:0$temp"
            } else {
                "00:$temp"
            }
        } else {
            val temp = (vedioTime / 60).toInt()
            txt = if (temp >= 10) {
                "$temp:00"
            } else {
                "0$temp:00"
            }
        }
        return txt
    }

    override fun convert(baseViewHolder: BaseViewHolder, videoSample: VideoSample) {
        val rightTagTextView = baseViewHolder.getView<TextView>(ViewIds.tv_right_top_flag)
        val projectPicImageView = baseViewHolder.getView<ImageView>(ViewIds.iv_bg_cover)
        val typeTextView = baseViewHolder.getView<TextView>(ViewIds.tv_product_type_name)
        val videoPlayIcon = baseViewHolder.getView<ImageView>(ViewIds.iv_video_play)
        val selectedFlag = baseViewHolder.getView<RelativeLayout>(ViewIds.selected_flag)
        val picBgParent = baseViewHolder.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        var drawable = ViewUtils.getDrawable(DrawableRes.ic_video_play_show)

        //添加播放图标
        typeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        //设置宽高
        if (videoSample.vedioScreen == 0) {
            val layoutParams = projectPicImageView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = itemWidth
            itemHeight = (itemWidth * 9) / 16

            layoutParams.height = itemHeight
            projectPicImageView.layoutParams = layoutParams
            val layoutParams1 = picBgParent.layoutParams as RelativeLayout.LayoutParams
            layoutParams1.width = itemWidth
            layoutParams1.height = (itemWidth * 9) / 16

            picBgParent.layoutParams = layoutParams1

        } else {
            val layoutParams = projectPicImageView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = itemWidth
            itemHeight = (itemWidth * 16) / 9
            layoutParams.height = itemHeight
            projectPicImageView.layoutParams = layoutParams
            val layoutParams1 = picBgParent.layoutParams as RelativeLayout.LayoutParams
            layoutParams1.width = itemWidth
            layoutParams1.height = (itemWidth * 16) / 9

            picBgParent.layoutParams = layoutParams1

        }
        typeTextView.visibility = View.VISIBLE
        videoPlayIcon.visibility = View.VISIBLE
        if (selectMode) {
            selectedFlag.visibility = View.VISIBLE
        } else {
            selectedFlag.visibility = View.GONE
        }

        //是否被选中
        val ivSelectedState = baseViewHolder.getView<ImageView>(ViewIds.iv_selected_state)
        // selectAll overrides the list. Otherwise membership follows VideoSample equality.
        if (selectAll) {
            ivSelectedState.isSelected = true
        } else {
            ivSelectedState.isSelected = if (selectedList != null) selectedList!!.contains(videoSample) else false
        }

        //设置收藏内容
        rightTagTextView.visibility = View.VISIBLE
        // The free tag and its styling are set on every bind, whatever the item holds.
        rightTagTextView.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
        rightTagTextView.text = "免费"
        rightTagTextView.setTextColor(ViewUtils.getColor(ColorRes.white))
        typeTextView.text = formatDuration(videoSample.vedioTime)
        projectPicImageView.setScaleType(ImageView.ScaleType.FIT_XY)
        // Requests the image at 70% of the tile, for example 331 x 186 for a 474 x 266 tile.
        // FIT_XY then stretches it to fill the view.
        ImageLoader.loadRoundedImageSizedDefault(
            mContext, FileUrlUtil.instance.resolveUrl(videoSample.cover), projectPicImageView,
            (itemWidth * 0.7F).toInt(), (itemHeight * 0.7F).toInt()
        )
    }

    fun updateCollectData(
        selectAll: Boolean,
        selectedList: LinkedList<VideoSample>?,
        normeTo: LinkedList<VideoSample>
    ) {
        this.selectAll = selectAll
        if (selectedList == null) {
            this.selectedList?.clear()
        } else {
            this.selectedList = selectedList
        }
        // Replaces the stored samples by reference; only the full refresh below updates the views.
        samples = normeTo
        notifyDataSetChanged()

    }

    /**
     * Does not notify. The caller must refresh for the overlay change to show.
     */
    fun setSelectMode(mode: Boolean) {
        selectMode = mode
    }

    /**
     * Runs after the property initializers above it, so it overwrites the field's false default
     * with the constructor argument.
     */
    init {
        this.showPrice = showPrice
    }
}

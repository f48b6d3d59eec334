/*
 * Binds light-design samples (NormeTo) into two-column tiles for browsing. convert resets
 * itemHeight, then derives it from the item's width/height ratio and sizes the cover and its
 * parent. It optionally labels the tile "海报", shows a free tag or rv_mai_parent, and loads a
 * thumbnail at the computed size. Numeric parsing for the free-tag decision is wrapped so that
 * unparsable counts just hide the tag. hasSelection, selectedPosition and pendingPosition hold a
 * single-selection state, and in this file only clearSelection writes them.
 */
package cn.talbenia.eqxiu.module.sample.ld

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import config.ColorRes
import config.DrawableRes
import config.ViewIds
import app.image.ImageLoader
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 轻设计样例
 */
class NormeToAdapter(
    private val activity: BaseActivity<*>,
    layoutResId: Int,
    list: MutableList<NormeTo>?,
    private val showPosterTag:Boolean=true) : BaseQuickAdapter<NormeTo, BaseViewHolder>(layoutResId, list){

    /**
     * Half of ScreenUtils.getScreenWidth() minus dp(44). For example, 1080 and 132 give 474.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp(44)) / 2

    /**
     * Reset to the default in convert and overwritten there when the item has dimensions.
     */
    private var itemHeight = (itemWidth * 1.5f).toInt()

    /**
     * Refreshes the previously selected row before resetting the index, because after the reset
     * that position can no longer be found. With nothing selected (-1), no row is refreshed.
     */
    fun clearSelection() {
        hasSelection = false
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        pendingPosition = -1
        selectedPosition = -1
    }

    /**
     * Readable from outside but writable only inside the adapter.
     */
    var hasSelection = false
        private set
    private var selectedPosition = -1
    private var pendingPosition = -1
    override fun convert(helper: BaseViewHolder, item: NormeTo) {
        // Resetting first keeps a previous item's ratio from carrying over when this item lacks
        // dimensions.
        itemHeight = (itemWidth * 1.5f).toInt()
        if (!StringUtils.isEmpty(item.height) && "0" != item.height && !StringUtils.isEmpty(item.width) && "0" != item.width) {
            // For example, width "750" and height "1000" with itemWidth 474 give 474 / 0.75 = 632.
            itemHeight = (itemWidth / (item.width!!.toFloat() / item.height!!.toFloat())).toInt()
        }
        val ivCover = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val picBgParent = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val tvFlag = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val tvType = helper.getView<TextView>(ViewIds.tv_product_type_name)
        val rvMaiParent = helper.getView<RelativeLayout>(ViewIds.rv_mai_parent)
        //设置宽高
        val layoutParams1 = ivCover.layoutParams as RelativeLayout.LayoutParams
        layoutParams1.height = itemHeight - ViewUtils.dp(2)
        layoutParams1.width = itemWidth - ViewUtils.dp(2)
        ivCover.layoutParams = layoutParams1
        val layoutParams = picBgParent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        picBgParent.layoutParams = layoutParams
        val price = item.price
        // With showPosterTag false, this method leaves tvType's visibility and text unchanged.
        if (showPosterTag){
            tvType.visibility = View.VISIBLE
            tvType.text = "海报"
        }

        val fontNums = item.fontNums
        val picNums = item.picNums
        try {
            val h2CollectFlag = item.h2CollectFlag
            if (h2CollectFlag == null || h2CollectFlag != 1) {
                rvMaiParent.visibility = View.GONE
                // 只有价格为0且图片数、字体数都为0时显示“免费”
                if ((price != null && price != 0) || StringUtils.isEmpty(picNums) || !(picNums != null && picNums.toInt() == 0) || StringUtils.isEmpty(
                        fontNums
                    ) || !(fontNums != null && fontNums.toInt() == 0)
                ) {
                    tvFlag.visibility = View.GONE
                } else {
                    tvFlag.visibility = View.VISIBLE
                    tvFlag.text = "免费"
                    tvFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
                    tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
                }
            } else {
                rvMaiParent.visibility = View.VISIBLE
                tvFlag.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvFlag.visibility = View.GONE
        }
        ivCover.scaleType = ImageView.ScaleType.FIT_XY
        val picPath = StringUtils.normalizePath(item.tmbPath)
        // Skips loading when the path is empty or is the literal text "null". The thumbnail URL
        // uses the width and height computed for this item.
        if (!TextUtils.isEmpty(picPath) && "null" != picPath) {
            ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toThumbnailUrl(picPath, itemWidth, itemHeight), ivCover)
        }
    }
}

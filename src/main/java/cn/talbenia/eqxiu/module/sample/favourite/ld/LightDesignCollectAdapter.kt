/*
 * Binds favourite light-design items (NormeTo) into two-column tiles and tracks which ones are
 * selected. convert sizes each tile from the item's width/height ratio. It then shows the
 * selection overlay and state, a status badge, and either a free tag or the rv_mai_parent block,
 * and loads a thumbnail at the computed size. itemHeight is shared mutable state: convert rewrites
 * it on each bind and reads it again in the same bind for layout and the thumbnail URL. Selection
 * changes arrive through updateCollectData, which refreshes the list. setSelectMode only sets the
 * flag, so it shows on the next bind.
 */
package cn.talbenia.eqxiu.module.sample.favourite.ld

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoader
import res.ColorRes
import res.DrawableRes
import res.ViewIds
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 轻设计收藏
 */
class LightDesignCollectAdapter(
    private val activity: BaseActivity<*>?,
    layoutResId: Int,
    list: MutableList<NormeTo>?
) : BaseQuickAdapter<NormeTo, BaseViewHolder>(layoutResId, list){
    /**
     * Half of what is left after subtracting dp(44) from ScreenUtils.getScreenWidth(). For example, 1080 and 132
     * give 474.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp(44)) / 2
    /**
     * The 1.5 ratio is the starting height. convert overwrites it on each bind, and an item
     * without dimensions falls back to the 1.5 ratio.
     */
    private var itemHeight = (itemWidth * 1.5f).toInt()
    /**
     * Starts empty. updateCollectData may swap in the caller's list by reference, after which the
     * caller's later edits change what shows as selected.
     */
    private var selectedList: ArrayList<NormeTo>? = ArrayList()
    private var samples = ArrayList<NormeTo>()
    /**
     * When true, each bound tile shows the selected_flag overlay.
     */
    private var selectMode = false
    private var selectAll = false

    /**
     * Every branch below sets visibility explicitly, because a recycled holder keeps whatever the
     * previous item set.
     */
    override fun convert(helper: BaseViewHolder, item: NormeTo) {
        //加入图片实际的宽高
        if (!StringUtils.isEmpty(item.height) && "0" != item.height && !StringUtils.isEmpty(item.width) && "0" != item.width) {
            // Keeps the item's aspect ratio at the fixed width. The "0" checks keep the divisor
            // from being zero. For example, width "800" and height "1200" with itemWidth 474 give
            // 474 / 0.667 = 711.
            itemHeight = (itemWidth / (item.width!!.toFloat() / item.height!!.toFloat())).toInt()
        } else {
            itemHeight = (itemWidth * 1.5f).toInt()
        }
        val ivCover = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val picBgParent = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val tvFlag = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val selectedFlag = helper.getView<RelativeLayout>(ViewIds.selected_flag)
        val rvMaiParent = helper.getView<RelativeLayout>(ViewIds.rv_mai_parent)

        //设置宽高
        val layoutParams1 = ivCover.layoutParams as RelativeLayout.LayoutParams
        // The cover is dp(2) smaller than its parent on each axis.
        layoutParams1.height = itemHeight - ViewUtils.dp(2)
        layoutParams1.width = itemWidth - ViewUtils.dp(2)
        ivCover.layoutParams = layoutParams1
        // The overlay gets the same LayoutParams instance as the cover, so both views share one
        // object and one size.
        selectedFlag.layoutParams = layoutParams1
        val layoutParams = picBgParent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        picBgParent.layoutParams = layoutParams
        if (selectMode) {
            selectedFlag.visibility = View.VISIBLE
        } else {
            selectedFlag.visibility = View.GONE
        }

        val status = item.status
        // Only status 3 shows the status_down badge; null or any other value hides it.
        if ((status == null) || (status != 3)) {
            helper.setVisible(ViewIds.status_down, false)
        } else {
            helper.setVisible(ViewIds.status_down, true)
        }

        //是否被选中
        val ivSelectedState = helper.getView<ImageView>(ViewIds.iv_selected_state)
        // selectAll overrides the list. Otherwise membership follows NormeTo equality.
        if (selectAll) {
            ivSelectedState.isSelected = true
        } else {
            // A null list counts as nothing selected.
            ivSelectedState.isSelected = if (selectedList != null) selectedList!!.contains(item) else false
        }

        //设置收藏内容
        val h2CollectFlag = item.h2CollectFlag
        // A flag of 1 shows rv_mai_parent and hides the tag. Otherwise the free tag appears only
        // when price is null or 0.
        if (h2CollectFlag == null || h2CollectFlag != 1) {
            rvMaiParent.visibility = View.GONE
            val price = item.price
            if (price == null || price == 0) {
                tvFlag.visibility = View.VISIBLE
                tvFlag.text = "免费"
                tvFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
                tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else {
                tvFlag.visibility = View.GONE
            }
        } else {
            rvMaiParent.visibility = View.VISIBLE
            tvFlag.visibility = View.GONE
        }
        val picPath = StringUtils.normalizePath(item.tmbPath)
        ivCover.scaleType = ImageView.ScaleType.FIT_XY
        // Loading is skipped when the path is empty or is the literal text "null". It is also
        // skipped when activity is null.
        if (!TextUtils.isEmpty(picPath) && "null" != picPath) {
            activity?.let {
                ImageLoader.loadRoundedBitmapDefault(
                    it,
                    PictureUtil.toThumbnailUrl(picPath, itemWidth, itemHeight),
                    ivCover
                )
            }
        }
    }

    /**
     * Stores the list and refreshes position 0 only.
     */
    private fun updateSamples(samples: ArrayList<NormeTo>) {
        this.samples = samples
        notifyItemChanged(0)
    }

    /**
     * 更新全选状态、选中列表和数据
     */
    fun updateCollectData(selectAll: Boolean, selectedList: ArrayList<NormeTo>?, normeTo: ArrayList<NormeTo>) {
        this.selectAll = selectAll
        // A null argument empties the current list in place instead of replacing it, so
        // selectedList stays non-null after this call.
        if (selectedList == null) {
            this.selectedList?.clear()
        } else {
            this.selectedList = selectedList
        }
        updateSamples(normeTo)
        // A full refresh follows, so selectAll and list changes reach every visible tile.
        notifyDataSetChanged()
    }

    /**
     * Does not notify. The caller must refresh for the overlay to appear or disappear.
     */
    fun setSelectMode(mode: Boolean) {
        selectMode = mode
    }
}

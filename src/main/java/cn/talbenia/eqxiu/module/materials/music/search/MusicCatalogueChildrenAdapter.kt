/*
 * Binds catalogue child entries into one of two layouts, chosen by the constructor flags. When
 * mode is 1 and styleFlag is 0, each item is a square cover tile sized to fit three across, with a
 * name strip over it. Any other combination shows the name as plain text. In both layouts a blank
 * name hides the item's content.
 */
package cn.talbenia.eqxiu.module.materials.music.search

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.ids2.DrawableRes
import app.ids2.ViewIds
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.MusicCatAttrBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicCatalogueChildrenAdapter(layoutRes: Int, data: MutableList<MusicCatAttrBean.MusicCatChildrenBean>?, private var mode: Int, private var styleFlag :Int):
    BaseQuickAdapter<MusicCatAttrBean.MusicCatChildrenBean, BaseViewHolder>(layoutRes, data) {

    /**
     * Computed once per adapter. For example, if screenWidth is 1080 and dp(130) returns 390, each
     * tile is 230 px square.
     */
    private val itemSize = (ViewUtils.screenWidth() - ViewUtils.dp(130)) / 3

    /**
     * Tile icons are picked by list position in this order, so the cycle repeats every six items.
     */
    private val iconResIds = intArrayOf(
        DrawableRes.ic_soundtrack_child_one,
        DrawableRes.ic_soundtrack_child_two,
        DrawableRes.ic_soundtrack_child_three,
        DrawableRes.ic_soundtrack_child_four,
        DrawableRes.ic_soundtrack_child_five,
        DrawableRes.ic_soundtrack_child_six
    )

    override fun convert(helper: BaseViewHolder, item: MusicCatAttrBean.MusicCatChildrenBean?) {
        val chidlreItemTv = helper.getView<TextView>(ViewIds.tv_cat_child_item)
        val musicTwoParent = helper.getView<FrameLayout>(ViewIds.rl_music_two_parent)
        val coverIv = helper.getView<ImageView>(ViewIds.iv_cover)
        val descTv = helper.getView<TextView>(ViewIds.tv_desc)
        val descAlphaBg = helper.getView<FrameLayout>(ViewIds.fl_desc_alpha_bg)

        if (mode == 1 && styleFlag == 0){
            val coverIvLayoutParams = coverIv.layoutParams as FrameLayout.LayoutParams
            coverIvLayoutParams.width = itemSize
            coverIvLayoutParams.height = itemSize
            coverIv.layoutParams = coverIvLayoutParams

            val descTvLayoutParams = descTv.layoutParams as FrameLayout.LayoutParams
            descTvLayoutParams.width = itemSize
            // The name strip is 40% of the tile height, so a 230 px tile gives a 92 px strip.
            descTvLayoutParams.height = (itemSize * 0.4).toInt()
            descTv.layoutParams = descTvLayoutParams
            // The background and the text share one LayoutParams object, so the translucent layer
            // always matches the text's size.
            descAlphaBg.layoutParams = descTvLayoutParams

            if (!StringUtils.isEmpty(item?.name)){
                musicTwoParent.visibility = View.VISIBLE
                chidlreItemTv.visibility = View.GONE
                val layoutParams = musicTwoParent.layoutParams
                descTv.text = item?.name
                // Position 7 gives index 1, the second icon. The modulo keeps the index inside the
                // six-entry array for any list length.
                val position = helper.layoutPosition % 6
                coverIv.setImageResource(iconResIds[position])
            }else{
                // INVISIBLE keeps the cell's space in the grid, so a blank entry leaves a gap
                // rather than shifting the tiles after it.
                musicTwoParent.visibility = View.INVISIBLE
            }
        }else{
            // The text layout hides the tile container entirely, so a recycled holder never shows
            // a leftover cover.
            musicTwoParent.visibility = View.GONE
            if (!StringUtils.isEmpty(item?.name)){
                chidlreItemTv.visibility = View.VISIBLE
                chidlreItemTv.text = item?.name
            }else{
                chidlreItemTv.visibility = View.GONE
            }
        }
    }
}

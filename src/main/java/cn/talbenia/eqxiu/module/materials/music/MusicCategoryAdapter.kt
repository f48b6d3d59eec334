/*
 * Binds each top-level music category row: its title, an icon picked by row position, and a nested
 * three-column grid of its subcategories driven by MusicCatalogueChildrenAdapter. Before the grid
 * is built, the subcategory list is padded in place with placeholder entries so that the last row
 * is full. The grid's click listener then ignores those placeholders. Icons are set and clicks
 * handled only when categoryType is 1. A click on a real subcategory opens MallMusicActivity with
 * the constructor's music, editor and product settings, and the result returns under request code
 * 217.
 */
package cn.talbenia.eqxiu.module.materials.music

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ViewUtils as DoubleUtils
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.ViewIds

import cn.talbenia.eqxiu.lib.common.domain.MusicCatAttrBean
import cn.talbenia.eqxiu.module.materials.music.mall.MallMusicActivity
import cn.talbenia.eqxiu.module.materials.music.search.MusicCatalogueChildrenAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicCategoryAdapter(
    layoutResId: Int,
    list: MutableList<MusicCatAttrBean.MusicCatParentBean>?,
    private var categoryType: Int,
    private var music: String?,
    private var haveTemplateMusic: Boolean,
    private var fromEditorType: Int,
    private var productType: Int
) : BaseQuickAdapter<MusicCatAttrBean.MusicCatParentBean, BaseViewHolder>(layoutResId, list) {

    private val iconRes = intArrayOf(
        DrawableRes.ic_music_cat_free,
        DrawableRes.ic_music_cat_instrument,
        DrawableRes.ic_music_cat_schools,
        DrawableRes.ic_music_cat_recommend,
        DrawableRes.ic_music_cat_emotion,
        DrawableRes.ic_music_cat_theme,
        DrawableRes.ic_music_cat_purpose,
        DrawableRes.ic_soundtrack_cat_hot,
        DrawableRes.ic_soundtrack_cat_free,
        DrawableRes.ic_soundtrack_cat_recommend,
        DrawableRes.ic_soundtrack_cat_eleven
    )
    /**
     * Icon sequence used when categoryType is 1. Row n takes iconOrder[n] for the first ten rows,
     * so the order here decides which icon each of the first ten categories shows.
     */
    private val iconOrder = intArrayOf(
        DrawableRes.ic_soundtrack_cat_hot,
        DrawableRes.ic_music_cat_purpose,
        DrawableRes.ic_music_cat_emotion,
        DrawableRes.ic_music_cat_instrument,
        DrawableRes.ic_music_cat_theme,
        DrawableRes.ic_soundtrack_cat_free,
        DrawableRes.ic_soundtrack_cat_recommend,
        DrawableRes.ic_soundtrack_cat_eleven,
        DrawableRes.ic_music_cat_schools,
        DrawableRes.ic_music_cat_recommend
    )

    override fun convert(helper: BaseViewHolder, item: MusicCatAttrBean.MusicCatParentBean?) {

        val name = helper.getView<TextView>(ViewIds.tv_music_one_title)
        val icon = helper.getView<ImageView>(ViewIds.iv_cat_icon)
        name.text = item?.name
        if (categoryType == 1) {
            if (helper.layoutPosition < iconOrder.size) {
                icon.setImageResource(iconOrder[helper.layoutPosition])
            } else {
                // Rows past the tenth get a random icon. The range 0..9 spans every index of the
                // ten-entry iconOrder, so the lookup stays in range, but the pick can change each
                // time the row is rebound.
                val index = (0..9).random()
                icon.setImageResource(iconOrder[index])
            }
        }
        val recyclerView = helper.getView<RecyclerView>(ViewIds.rv_music_category_two_level)
        // The grid ends up with three columns once spanCount is set below, and that is the width
        // the padding step fills to.
        val layoutManager = GridLayoutManager(mContext, 1)
        layoutManager.spanCount = 3
        recyclerView.layoutManager = layoutManager
        // 用占位项补齐到3的倍数，填满最后一行
        val childCategory = item?.childCategory
        // Padding writes into the bean's own list, so it persists. On a later bind the size is
        // already a multiple of three and nothing more is added. Example: 7 children gives 7 % 3 =
        // 1, so 3 - 1 = 2 placeholders are added, for 9 in all.
        if (childCategory != null && childCategory.size % 3 != 0) {
            val itemCount = 3 - childCategory.size % 3
            for (i in 1..itemCount) {
                childCategory.add(MusicCatAttrBean.MusicCatChildrenBean(-1, ""))
            }
        }
        // The child adapter receives the same padded list, so a clicked position indexes
        // item.childCategory directly in the listener below.
        val adapter = MusicCatalogueChildrenAdapter(
            LayoutIds.item_cat_music_children,
            item?.childCategory, categoryType, helper.layoutPosition
        )
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (categoryType == 1) {
                // Taps that isFastDoubleClick flags are dropped before any lookup, so they do not
                // start another activity.
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnItemClickListener
                }
                // 跳转第三级
                if (item != null && item.childCategory != null) {
                    // id为-1的占位项不可点击
                    if (item.childCategory?.get(position)?.id != null && item.childCategory?.get(position)?.id == -1L) {
                        return@setOnItemClickListener
                    }
                    val intent = Intent(mContext, MallMusicActivity::class.java)
                    intent.putExtra("id", item.childCategory?.get(position)?.id)
                    intent.putExtra("title", item.childCategory?.get(position)?.name)
                    // The music extra is put only when non-null, so the receiving activity finds
                    // it absent rather than null.
                    if (music != null)
                        intent.putExtra("music", music)
                    // file_type is always 2 here, whatever values the constructor received.
                    intent.putExtra("file_type", 2)
                    intent.putExtra("from_editor_type", fromEditorType)
                    intent.putExtra("have_template_music", haveTemplateMusic)
                    intent.putExtra("product_type", productType)
                    (mContext as SelectMusicActivity).startActivityForResult(intent, 217)
                }
            }
        }
    }
}

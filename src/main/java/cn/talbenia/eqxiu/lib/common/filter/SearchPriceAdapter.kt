/*
 * Lists price ranges by their cKey label. The row at selectedPosition gets white bold text on a
 * pink gradient, and the others get gray text on a light background. setSelectedPosition clamps
 * the index to the list and redraws every row.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.ViewIds

class SearchPriceAdapter(layoutResId: Int, data: List<PriceRange>?) : BaseQuickAdapter<PriceRange, BaseViewHolder>(layoutResId, data) {

    /**
     * Defaults to 0, so the first range is highlighted until a position is set.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: PriceRange) {
        val name = helper.getView<TextView>(ViewIds.tv_sample_filter_item)
        name.text = item.cKey
        val paint = name.paint
        if (helper.layoutPosition == selectedPosition) {
            name.setTextColor(ViewUtils.getColor(ColorRes.white))
            paint.isFakeBoldText = true
            helper.itemView.setBackgroundResource(DrawableRes.shape_gradient_pink_r8)
        } else {
            helper.itemView.setBackgroundResource(DrawableRes.shape_rect_f5f6fa_r8)
            paint.isFakeBoldText = false
            name.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
        }
    }

    /**
     * Leaves the selection unchanged while mData is null. An index at or past the end becomes the
     * last index: 9 on 4 ranges selects 3.
     */
    fun setSelectedPosition(position: Int) {
        if (mData == null) {
            return
        }
        selectedPosition = position
        if (position >= mData.size) {
            selectedPosition = mData.size - 1
        }
        notifyDataSetChanged()
    }
}

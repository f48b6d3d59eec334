/*
 * Shows product choices as (label, code) pairs. The row at selectedPosition gets white bold text
 * on a pink gradient, and the others get gray text on a light background. setSelectedPosition
 * stores the index without any check and redraws all rows.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.widget.TextView
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.ViewIds

class ProductFilterAdapter(resId: Int, data: MutableList<Pair<String, Int>>?) : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(resId, data) {

    private var selectedPosition = 0

    /**
     * Each branch sets the text color, bold flag and background, so a recycled holder never keeps
     * the previous row's styling.
     */
    override fun convert(helper: BaseViewHolder, item: Pair<String, Int>) {
        val name = helper.getView<TextView>(ViewIds.tv_sample_filter_item)
        name.text = item.first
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
     * There is no range check. An index outside the list highlights no row.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}

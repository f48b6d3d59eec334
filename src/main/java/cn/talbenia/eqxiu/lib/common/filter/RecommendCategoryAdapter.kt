/*
 * Shows recommended categories by name. The row at selectedPosition gets bold main-colored text on
 * a tinted background, and the others get plain dark text. setSelectedPosition only records the
 * index without notifying the list, so the change appears only when rows are next bound or the
 * caller refreshes the adapter.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.ViewIds

class RecommendCategoryAdapter(resId: Int, items: List<MallCategoryBean>) : BaseQuickAdapter<MallCategoryBean, BaseViewHolder>(resId, items) {

    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MallCategoryBean) {
        val name = helper.getView<TextView>(ViewIds.tv_category_name)
        name.text = item.name
        // The stored index is compared on every bind, so the highlight follows whatever
        // selectedPosition holds at bind time.
        val position = helper.layoutPosition
        if (selectedPosition == position) {
            val paint = name.paint
            paint.isFakeBoldText = true
            name.setBackgroundResource(DrawableRes.shape_rect_e9e0ff_r8)
            name.setTextColor(ViewUtils.getColor(ColorRes.main_color))
        } else {
            val paint = name.paint
            paint.isFakeBoldText = false
            name.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            name.setBackgroundResource(DrawableRes.shape_rect_f5f6fa_r8)
        }
    }

    /**
     * Ignored while mData is null. Otherwise the index is stored without clamping and without a
     * redraw.
     */
    fun setSelectedPosition(position: Int) {
        if (mData == null) {
            return
        }
        selectedPosition = position
    }
}

/*
 * Lists layout categories by name. The row at selectedPosition is drawn in the main color and the
 * others in a dark color, and the last row's divider is hidden. setSelectedPosition clamps the
 * index to the list and redraws every row.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.config2.ColorRes
import app.config2.ViewIds

class LayoutFilterAdapter(resId: Int, data: List<MallCategoryBean>?) : BaseQuickAdapter<MallCategoryBean, BaseViewHolder>(resId, data) {

    /**
     * Starts at 0, so the first row is highlighted until a position is set.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MallCategoryBean) {
        val tvName = helper.getView<TextView>(ViewIds.tv_sample_filter_item)
        val ivLine = helper.getView<ImageView>(ViewIds.iv_line)
        tvName.text = item.name
        if (helper.layoutPosition == selectedPosition) {
            tvName.setTextColor(ViewUtils.getColor(ColorRes.main_color))
        } else {
            tvName.setTextColor(ViewUtils.getColor(ColorRes.lib_color_111111))
        }

        // data.size - 1 is the last row, which gets no divider line.
        if (helper.layoutPosition == data.size - 1) {
            ivLine.visibility = View.GONE
        } else {
            ivLine.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while mData is null. A position past the end clamps to the last index: 7 on a
     * 5-item list selects 4. An empty list yields -1, which matches no row. Negative values are
     * kept as given.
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

    fun getSelectedPosition() = selectedPosition

}

/*
 * Shows a list of strings as sort options, drawing the row at selectedPosition in the main colour
 * and every other row in dark grey, and hiding the divider under the last row. setSelectedPosition
 * stores the index and redraws all rows, so convert reads the new value on the next bind.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.ColorRes
import app.config2.ViewIds
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchSortAdapter(layoutResId: Int, dataList: List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>
        (layoutResId, dataList) {

    /**
     * 当前选中的位置
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        if (mData == null) {
            return
        }
        selectedPosition = position
        // An index past the end is clamped to the last row, e.g. 7 on a three-item list becomes 2;
        // an empty list gives -1, so no row is highlighted.
        if (position >= mData.size) {
            selectedPosition = mData.size - 1
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val filterItem = helper.getView<TextView>(ViewIds.tv_sample_filter_item)
        val lineImg = helper.getView<ImageView>(ViewIds.iv_line)
        if (helper.layoutPosition == selectedPosition) {
            filterItem.setTextColor(ViewUtils.getColor(ColorRes.main_color))
        } else {
            filterItem.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333))
        }
        if (helper.layoutPosition == data.size - 1) {
            lineImg.visibility = View.GONE
        } else {
            lineImg.visibility = View.VISIBLE
        }
        filterItem.text = item
    }

    fun getSelectedPosition(): Int = selectedPosition
}

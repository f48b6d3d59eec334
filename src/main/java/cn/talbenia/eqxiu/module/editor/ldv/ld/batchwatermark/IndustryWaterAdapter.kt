/*
 * Adapter for the industry watermark list that highlights the item whose type equals selectedType.
 * Taps on the edit button reach the adapter's child-click listener.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.util.ViewUtils

class IndustryWaterAdapter(layoutResId: Int, data: List<SampleBean>)
    : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {
    /**
     * With -1, no item is highlighted unless some SampleBean has type -1.
     */
    private var selectedType: Int = -1


    /**
     * Both branches set every view because recycled holders keep the state of their previous item.
     */
    override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val parent = helper.getView<RelativeLayout>(R.id.rl_industry_parent)
        val selectView = helper.getView<ImageView>(R.id.iv_industry_select)
        val bgView = helper.getView<ImageView>(R.id.iv_bg_picture)
        val nameView = helper.getView<TextView>(R.id.tv_name)
        val selectMask = helper.getView<RelativeLayout>(R.id.rl_select_mask)
        val editButton = helper.getView<LinearLayout>(R.id.ll_edit_industry_water)
        // item.views is used as a drawable resource id.
        bgView.setImageResource(item.views)
        helper.addOnClickListener(R.id.ll_edit_industry_water)
        nameView.text = item.name
        if (item.type == selectedType) {
            selectView.isSelected = true
            // The edit button appears only on the selected item, and only for daily-sign-poster
            // types three, four, five, six and nine.
            if (item.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value || item.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value ||
                    item.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value || item.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                    || item.type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value) {
                editButton.visibility = View.VISIBLE
            } else {
                editButton.visibility = View.GONE
            }
            nameView.setTextColor(ViewUtils.getColor(R.color.white))
            nameView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            selectMask.visibility = View.VISIBLE
            nameView.setBackgroundResource(R.drawable.lib_shape_rect_246dff_bottom_r12)
        } else {
            nameView.setBackgroundResource(R.drawable.lib_shape_rect_edeff3_r12)
            selectMask.visibility = View.GONE
            editButton.visibility = View.GONE
            nameView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            selectView.isSelected = false
            nameView.setTextColor(ViewUtils.getColor(R.color.c_333333))
        }
    }

    /**
     * The whole list is rebound because the previously selected row also has to be reset.
     */
    fun setSelectedType(type: Int) {
        this.selectedType = type
        notifyDataSetChanged()
    }
}

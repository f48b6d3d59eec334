/*
 * A selection menu for date types shown as a horizontally scrolling two-row grid. getItemTabs
 * inflates the content and keeps the RecyclerView. prepareTabs then sets up its layout, item
 * clicks and adapter. The selected type lives in currentDateType, and its setter refreshes the
 * list. An item click updates the type and reports it through dateTypeSelectedCallback. Confirm
 * and cancel both hide the menu after the base handling.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.date

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.editor.date.DateFormatHelper
import app.model.ResultPair
import app.res2.LayoutIds
import app.res2.ResourceIds

class DateTypeMenu(context: Context, attrs: AttributeSet) : BaseMenuView(context, attrs) {

    /**
     * Pairs whose first is the label shown and whose second is the value compared with
     * currentDateType; fetched once when the menu is created.
     */
    private val dateTypes = DateFormatHelper.getDateTypeOptions()

    /**
     * Every assignment, including the one from an item click, refreshes the adapter and scrolls to
     * the matching option.
     */
    var currentDateType: String? = null
        set(value) {
            field = value
            refreshList()
        }

    var dateTypeSelectedCallback: ((String?) -> Unit)? = null

    var rvDateFormat: RecyclerView? = null
    var dateTypeAdapter: DateTypeAdapter? = null

    private fun refreshList() {
        dateTypeAdapter?.notifyDataSetChanged()
        rvDateFormat?.scrollToPosition(getSelectPosition())
    }

    /**
     * Linear scan returning the first option whose second equals currentDateType, falling back to
     * 0 when nothing matches. Example: seconds [a, b, c] with current c gives 2.
     */
    private fun getSelectPosition(): Int {
        dateTypes.forEachIndexed { index, item ->
            if (item.second == currentDateType) {
                return index
            }
        }
        return 0
    }

    override fun notifyCancel() {
        super.notifyCancel()
        hide()
    }

    override fun getItemTabs(): List<MenuTab> {
        val view: View = inflateContent(LayoutIds.menu_date_format)
        // prepareTabs depends on this assignment; if it runs while rvDateFormat is still null, the
        // safe calls skip the layout, click handling and adapter setup.
        rvDateFormat = view.findViewById(ResourceIds.rv_date_format)
        return listOf(MenuTab("时间类型", view))
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }

    override fun prepareTabs() {
        rvDateFormat?.run {
            // With HORIZONTAL orientation a span count of 2 means two rows filled column by
            // column, so five options take three columns.
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            setLayoutManager(layoutManager)
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    val item: ResultPair? = adapter.getItem(position) as ResultPair?
                    if (currentDateType == item?.second) {
                        return
                    }
                    currentDateType = item?.second
                    dateTypeSelectedCallback?.invoke(currentDateType)
                    dateTypeAdapter?.notifyDataSetChanged()
                }
            })
        }
        dateTypeAdapter = DateTypeAdapter(LayoutIds.item_date_type, dateTypes)
        rvDateFormat?.setAdapter(dateTypeAdapter)
    }

    /**
     * Inner so convert can read the outer currentDateType when marking the selected row.
     */
    inner class DateTypeAdapter(
        layoutResId: Int,
        dateTypeList: List<ResultPair>
    ) : BaseQuickAdapter<ResultPair, BaseViewHolder>(layoutResId, dateTypeList) {
        override fun convert(helper: BaseViewHolder, item: ResultPair) {
            val view: TextView = helper.getView(ResourceIds.tv_date_type)
            view.setText(item.first)
            view.setSelected(item.second == currentDateType)
        }
    }
}

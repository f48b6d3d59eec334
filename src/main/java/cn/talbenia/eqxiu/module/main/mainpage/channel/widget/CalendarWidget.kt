/*
 * Shows the floor's calendar cards in a horizontal list and opens CalendarSearchActivity when one
 * is tapped, passing the card to start at. initView reads data.calenders, hands it to setView to
 * build the adapter, and then installs the click listener. That listener reports the click after
 * starting the activity.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.CalendarCardBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.main.mainpage.calendar.CalendarCardAdapter
import cn.talbenia.eqxiu.module.main.mainpage.calendar.CalendarSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class CalendarWidget(
    context: Context,
    data: TemplateFloorBean
) : BaseMainPageWidget(context, data) {
    private lateinit var rvCalendar: RecyclerView
    private var calendarAdapter: CalendarCardAdapter? = null

    override fun getLayout(): Int {
        return LayoutRes.view_calendar_widget
    }

    private fun setView(list: ArrayList<CalendarCardBean>) {
        // The extra card is appended to the list held in data itself, not to a copy, so each call
        // to setView adds one more card to it.
        list.add(CalendarCardBean(2, 0,
            "", "",
            "", "", "",
            "", 2, ""))
        calendarAdapter = CalendarCardAdapter(list)
        rvCalendar.adapter = calendarAdapter
    }

    override fun initView(context: Context?, view: View) {
        rvCalendar = findViewById(ViewIds.rv_calendar)
        rvCalendar.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvCalendar.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dip2px(6), 0, ViewUtils.dip2px(6)))
        // With no data or no calenders list, no adapter is set and the list stays empty.
        data?.let {
            it.calenders?.run {
                setView(this)
            }
        }
        rvCalendar.addOnItemTouchListener(object: com.chad.library.adapter.base.listener.OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps flagged by ViewUtils.isFastClick are ignored.
                if (ViewUtils.isFastClick()) {
                    return
                }
                val calendarCardBean = adapter?.getItem(position) as CalendarCardBean?
                val intent = Intent(context, CalendarSearchActivity::class.java)
                // A card with itemType 2 starts the search at position 0, and any other card
                // passes its own position, so tapping the third card sends 2. The !! throws if the
                // adapter returns no item for that position.
                if (calendarCardBean!!.itemType == 2) {
                    intent.putExtra("calendar_card_position", 0)
                }else{
                    intent.putExtra("calendar_card_position", position)
                }
                context?.startActivity(intent)
                StatisticsTracker.setAdCodeAndReportClick("1461", "热点日历")
            }
        })
    }
}

/*
 * A tab strip that turns each tab choice into a date range and reports it to listener. The
 * selection listener is registered before the tabs are added, and the tabs are added unselected,
 * so no range is sent until a tab is selected. Selecting or reselecting a tab recomputes the range
 * from the current clock. The range fields live inside that anonymous listener and keep their
 * values between selections.
 */
package cn.talbenia.eqxiu.module.work.visitdata

import android.content.Context
import android.util.AttributeSet
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import com.google.android.material.tabs.TabLayout
import storage.StoragePaths
import java.text.SimpleDateFormat
import java.util.Date

class StatisticsDateTabLayout : TabLayout {

    var listener: OnDateRangeChangeListener? = null
    /**
     * Epoch milliseconds that start the first tab's range; 0 counts as unset and makes that range
     * start now.
     */
    var createTime: Long = 0

    interface OnDateRangeChangeListener {
        fun onDateRangeChanged(tab: Tab, startDate: Date?, startDateStr: String?, endDate: Date, endDateStr: String)
    }

    /**
     * Only the constructors that take an AttributeSet exist, so the view can only be built from a
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupTabs()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupTabs()
    }

    private fun setupTabs() {
        this.addOnTabSelectedListener(object : OnTabSelectedListener {
            lateinit var endDate: Date
            lateinit var endDateStr: String
            private var startDate: Date? = null
            private var startDateStr: String? = null
            // The pattern yields day-only strings such as 2000-01-31, using the device's default
            // locale and time zone.
            private var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

            private fun updateRange(tab: Tab) {
                when (tab.position) {
                    0 -> {
                        startDate = if (createTime != 0L) Date(createTime) else Date()
                        startDateStr = sdf.format(startDate)
                        endDate = Date()
                        endDateStr = sdf.format(endDate)
                    }
                    1 -> {
                        startDate = null
                        startDateStr = null
                        endDate = Date()
                        endDateStr = sdf.format(endDate)
                    }
                    2 -> {
                        startDate = null
                        startDateStr = null
                        // The end is exactly 24 hours before now, which formats as yesterday's
                        // date on ordinary days.
                        endDate = Date(System.currentTimeMillis() - DAY_MILLIS)
                        endDateStr = sdf.format(endDate)
                    }
                    3 -> {
                        // The start is seven times 24 hours before now, while the end comes from
                        // DateUtils.getYesterday instead of the clock arithmetic.
                        startDate = Date(System.currentTimeMillis() - WEEK_MILLIS)
                        startDateStr = sdf.format(startDate)

                        endDate = DateUtils.getYesterday()
                        endDateStr = sdf.format(endDate)
                    }
                }
                // The start may be null (tabs 1 and 2), but the end is always set, to match the
                // listener's non-null parameters.
                listener?.onDateRangeChanged(tab, startDate, startDateStr, endDate, endDateStr)
            }

            override fun onTabReselected(tab: Tab) {
                updateRange(tab)
            }

            override fun onTabSelected(tab: Tab) {
                updateRange(tab)
            }

            override fun onTabUnselected(tab: Tab) {
            }
        })
        for (label in StoragePaths.DateTabLabels.labels) {
            val tab = newTab()
            tab.text = label
            this.addTab(tab, false)
        }
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, so WEEK_MILLIS is 604,800,000 ms.
         */
        private val DAY_MILLIS: Long = 24 * 60 * 60 * 1000
        private val WEEK_MILLIS: Long = DAY_MILLIS * 7
    }
}

/*
 * Shows page-view trends for one scene as a line chart and a list, for a date range chosen in a
 * tab layout or a custom date picker. A tab change or picked range is stored in the date fields,
 * and the presenter is asked for hourly, daily or long-range data. The presenter answers through
 * showAccessData, which pads or sorts the result for the current tab and keeps it in accessList
 * and detailList. configureChart, configureXAxis and setChartData then draw it, and refreshList
 * fills the list. Each of these reads selectedTabPosition, so the drawing follows whichever tab is
 * selected when the answer arrives.
 */
package cn.talbenia.eqxiu.module.work.visitdata.access

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.StatisticsDatePicker
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.google.android.material.tabs.TabLayout

import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils

import storage.StoragePaths

import accesstrends.AccessTrendsPresenter
import accesstrends.AccessTrendsView

import adapter.ViewHolder
import adapter.ViewHolderAdapter

import work.R

import com.github.mikephil.charting.components.AxisBase

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Activity that wires the date tabs and date picker to the presenter and renders the presenter's
 * results; it also acts as its own click and date-set listener.
 */
class AccessTrendsActivity : BaseActivity<AccessTrendsPresenter>(),
        View.OnClickListener, AccessTrendsView, StatisticsDatePicker.OnDateSetListener {

    /**
     * View references stay null until initViews assigns them; every other method dereferences them
     * with !!, so those methods must only run after initViews.
     */
    private var tabLayout: StatisticsDateTabLayout? = null
    private var noDataView: View? = null
    private var lineChart: LineChart? = null
    private var backBtn: ImageView? = null
    private var checkDateTv: TextView? = null
    private var hasDataView: View? = null
    private var dataListView: ListView? = null
    private var svContainer: ScrollView? = null
    private var accessCountTv: TextView? = null
    /**
     * Replaced with a new adapter on every refreshList call rather than updated in place.
     */
    private var listAdapter: ViewHolderAdapter<AccessBean>? = null

    private var sceneId: String? = null
    /**
     * Falls back to "h5" in initData when the intent carries no work type; it is forwarded
     * unchanged to every presenter request.
     */
    private var workType = ""
    /**
     * Millisecond timestamp used as the tab layout's creation time and as the earliest date
     * offered by the custom picker; it defaults to 0 when the intent has no extra.
     */
    private var sceneCreateTime: Long = 0L
    /**
     * Set only by the tab listener; the seven-day chart counts its days forward from this date.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Raw presenter result for the latest response; the axis labels for tabs 0 and 4 and the list
     * for those tabs read names from it by position.
     */
    private var accessList: List<AccessBean>? = null
    /**
     * Padded per-slot list built for tabs 1, 2 and 3; the weekly axis labels and the hourly or
     * weekly list read it.
     */
    private var detailList: List<AccessBean>? = null
    private var datePicker: StatisticsDatePicker? = null

    /**
     * Gives weekly day names in the same yyyy-MM-dd form that showAccessData matches against the
     * names returned by the server.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun initData(savedInstanceState: Bundle?) {
        sceneId = intent.getStringExtra("sceneId")
        workType = intent.getStringExtra("work_type") ?: "h5"
        sceneCreateTime = intent.getLongExtra("scene_create_time", 0L)
        // The listener is installed before the tab is selected, so that it is already registered
        // when the selection is made.
        setupTabLayout()
        // Starts on the tab at position 3, the seven-day view.
        tabLayout!!.getTabAt(3)!!.select()
    }

    override fun initViews() {
        super.initViews()
        tabLayout = findViewById(R.id.tl_tab)
        noDataView = findViewById(R.id.scene_no_data)
        lineChart = findViewById(R.id.scene_data_line_chart)
        backBtn = findViewById(R.id.back_btn)
        checkDateTv = findViewById(R.id.check_date_tv)
        hasDataView = findViewById(R.id.scene_has_data)
        dataListView = findViewById(R.id.data_list_view)
        svContainer = findViewById(R.id.sv_container)
        accessCountTv = findViewById(R.id.access_count_tv)
    }

    override fun onClick(v: View) {
        // Taps that come too quickly after an earlier one are dropped before any action is taken.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == R.id.back_btn) {
            finish()
        }
    }

    /**
     * Called by the custom date picker; it stores the picked strings and loads the range.
     * startDate and endDate keep their previous values here.
     */
    override fun onDateSet(start: String, end: String) {
        startDateStr = start
        endDateStr = end
        loadDataByDateRange(start, end)
        checkDateTv!!.text = "时间：" + startDateStr + "至" + endDateStr
    }

    /**
     * Renders one presenter response. A null list shows the no-data view. Otherwise the chart is
     * cleared, the list stored, and the total and peak page views computed. For example, pv values
     * 3, 7 and 2 give a total of 12 and a peak of 7, so 14 is passed as yMax.
     */
    override fun showAccessData(dataList: List<AccessBean>?) {
        dismissLoading()
        if (dataList == null) {
            setDataVisibility(false)
            return
        }
        lineChart!!.clear()
        setAccessList(dataList)
        svContainer!!.smoothScrollTo(0, 0)
        setDataVisibility(true)
        var count = 0
        var maxPv = 0
        for (bean in dataList) {
            count += bean.pv
            if (maxPv < bean.pv) {
                maxPv = bean.pv
            }
        }
        accessCountTv!!.text = "浏览量：$count"
        when (tabLayout!!.selectedTabPosition) {
            // Hourly tabs: 25 slots numbered 0 to 24 are prefilled, each named with endDateStr.
            // Server entries are placed by their hour string. Slot 0 is then removed, leaving 24
            // entries for hours 1 to 24, which setChartData plots at x 1 to 24.
            1, 2 -> {
                val list24 = ArrayList<AccessBean>()
                var i = 0
                while (i < 25) {
                    list24.add(AccessBean(endDateStr, endDateStr, i.toString()))
                    i++
                }
                for (bean in dataList) {
                    try {
                        // A non-numeric hour throws here; that entry is logged and skipped, and
                        // its slot keeps its prefilled values.
                        val index = Integer.valueOf(bean.hour)
                        if (index >= 0 && index <= 24) {
                            list24[index].pv = bean.pv
                            list24[index].uv = bean.uv
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
                list24.removeAt(0)
                detailList = list24
                configureChart(list24, maxPv * 2, 5, 24, 24)
            }
            // Seven-day tab: one entry per day from startDate onward, named yyyy-MM-dd. Each
            // server entry whose name equals a day's name copies its counts in. A day with no
            // match keeps the values it was created with.
            3 -> {
                val list7 = ArrayList<AccessBean>()
                val calendar = Calendar.getInstance()
                for (i in 0..6) {
                    // The calendar is reset to startDate on each pass, so the offset i is always
                    // measured from the first day and never accumulates.
                    calendar.time = startDate
                    calendar.add(Calendar.DAY_OF_YEAR, i)
                    val timeStr = dateFormat.format(calendar.time)
                    list7.add(AccessBean(timeStr, timeStr, "0"))
                }
                for (newItem in list7) {
                    for (oldItem in dataList) {
                        if (TextUtils.equals(newItem.name, oldItem.name)) {
                            newItem.uv = oldItem.uv
                            newItem.pv = oldItem.pv
                        }
                    }
                }
                detailList = list7
                configureChart(list7, maxPv * 2, 5, 7, 7)
            }
            else -> {
                Collections.sort(dataList) { bean1, bean2 ->
                    if (bean1 != null && bean2 != null && !TextUtils.isEmpty(bean1.name) && !TextUtils.isEmpty(bean2.name)) {
                        bean1.name.compareTo(bean2.name)
                    } else {
                        (bean2 == null || TextUtils.isEmpty(bean2.name)).compareTo(bean1 == null || TextUtils.isEmpty(bean1.name))
                    }
                }
                configureChart(dataList, maxPv * 2, 5, 0, 0)
            }
        }
        refreshList()
    }

    private fun setAccessList(dataList: List<AccessBean>) {
        this.accessList = dataList
    }

    /**
     * Applies fixed touch, legend and left-axis styling, then delegates the x axis to
     * configureXAxis and the points to setChartData. granularity is used as the left axis label
     * count. axisMax and labelCount take effect only in configureXAxis's fallback branch.
     */
    private fun configureChart(dataList: List<AccessBean>, yMax: Int, granularity: Int, axisMax: Int, labelCount: Int) {
        lineChart!!.description.setEnabled(false)
        lineChart!!.setTouchEnabled(true)

        // Dragging and scaling are switched off just below, so the chart is effectively fixed in
        // place even though touch is enabled.
        lineChart!!.setDragDecelerationFrictionCoef(0.9f)
        lineChart!!.setDragEnabled(false)
        lineChart!!.setScaleEnabled(false)
        lineChart!!.setDrawGridBackground(false)
        lineChart!!.setHighlightPerDragEnabled(false)
        lineChart!!.setPinchZoom(true)

        lineChart!!.setBackgroundColor(Color.TRANSPARENT)

        VisitChartHelper.styleChart(lineChart!!)

        val l = lineChart!!.legend
        l.setEnabled(false)
        l.setForm(Legend.LegendForm.LINE)
        l.setTextSize(11f)
        l.setTextColor(Color.WHITE)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setDrawInside(true)

        configureXAxis(axisMax, labelCount)

        val leftAxis = lineChart!!.axisLeft
        // The minimum of -1 rather than 0 keeps a zero-valued line from lying on the bottom edge
        // of the chart.
        leftAxis.setAxisMinimum(-1f)
        leftAxis.setTextSize(10f)
        leftAxis.setDrawGridLines(true)
        leftAxis.setGranularityEnabled(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setLabelCount(granularity)
        val rightAxis = lineChart!!.axisRight
        rightAxis.setEnabled(false)

        setChartData(dataList)
    }

    /**
     * Chooses the x-axis range and label text from the selected tab. Each branch starts the axis
     * at 1, because setChartData numbers points from 1.
     */
    private fun configureXAxis(axisMax: Int, labelCount: Int) {
        val xAxis = lineChart!!.xAxis
        xAxis.setTextSize(10f)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setYOffset(4f)
        when {
            // Hourly tabs: 24 labels over 1 to 24, printed as plain integers.
            tabLayout!!.selectedTabPosition == 1 || tabLayout!!.selectedTabPosition == 2 -> {
                xAxis.setLabelCount(24)
                xAxis.setAxisMinimum(1f)
                xAxis.setAxisMaximum(24f)
                xAxis.setValueFormatter(IntValueAxisFormatter())
            }
            tabLayout!!.selectedTabPosition == 3 -> {
                // Label i maps to detailList entry i-1. Names longer than five characters drop
                // their first five, so a yyyy-MM-dd name loses its year and dash and shows as
                // MM-dd. Index 0 gives an empty label, and values above 7 print as numbers.
                xAxis.setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                        val idx = value.toInt()
                        return if (idx >= 0 && idx <= 7) {
                            var xChartName = ""
                            if (idx != 0) {
                                xChartName = detailList!![idx - 1].name ?: ""
                                if (xChartName.length > 5) {
                                    xChartName = xChartName.substring(5)
                                }
                            }
                            xChartName
                        } else {
                            idx.toString()
                        }
                    }
                })
                xAxis.setAxisMinimum(1f)
                xAxis.setAxisMaximum(7f)
                xAxis.setLabelCount(7, true)
            }
            tabLayout!!.selectedTabPosition == 4 -> {
                xAxis.setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                        val idx = value.toInt()
                        var xChartName = ""
                        // Labels come from accessList by 1-based position. Positions outside
                        // 1..size give an empty label.
                        if (idx >= 1 && idx <= accessList!!.size) {
                            xChartName = accessList!![idx - 1].name ?: ""
                        }
                        return xChartName
                    }
                })
                // More than five entries force exactly five evenly spaced labels. Fewer entries
                // get one label each, forced only when there are at least two. For example, 12
                // entries give 5 labels spread over 1 to 12.
                if (accessList!!.size > 5) {
                    xAxis.setLabelCount(5, true)
                    xAxis.setAxisMinimum(1f)
                    xAxis.setAxisMaximum(accessList!!.size.toFloat())
                } else {
                    xAxis.setLabelCount(accessList!!.size, accessList!!.size > 1)
                    xAxis.setAxisMinimum(1f)
                    xAxis.setAxisMaximum(accessList!!.size.toFloat())
                }
            }
            tabLayout!!.selectedTabPosition == 0 -> {
                xAxis.setValueFormatter(object : ValueFormatter() {
                    // This branch overrides getFormattedValue rather than getAxisLabel. The
                    // library's default getAxisLabel delegates to it, so the labels still come
                    // from accessList by 1-based position.
                    override fun getFormattedValue(value: Float): String {
                        val idx = value.toInt()
                        var xChartName = ""
                        if (idx >= 1 && idx <= accessList!!.size) {
                            xChartName = accessList!![idx - 1].name ?: ""
                        }
                        return xChartName
                    }
                })
                // Same scheme as tab 4, but capped at six forced labels.
                if (accessList!!.size > 6) {
                    xAxis.setLabelCount(6, true)
                    xAxis.setAxisMinimum(1f)
                    xAxis.setAxisMaximum(accessList!!.size.toFloat())
                } else {
                    xAxis.setLabelCount(accessList!!.size, accessList!!.size > 1)
                    xAxis.setAxisMinimum(1f)
                    xAxis.setAxisMaximum(accessList!!.size.toFloat())
                }
            }
            else -> {
                xAxis.setValueFormatter(null)
                xAxis.setLabelCount(labelCount)
                xAxis.setAxisMaximum(axisMax.toFloat())
            }
        }
    }

    /**
     * Prints the integer part of an axis value and leaves 0 and negative values blank.
     */
    private class IntValueAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val idx = value.toInt()
            return if (idx > 0) {
                "" + idx
            } else {
                ""
            }
        }
    }

    /**
     * Turns the list into one filled bezier line of page views. Entries are numbered from 1, so
     * three beans become points at x = 1, 2 and 3, matching the 1-based axis ranges and label
     * lookups in configureXAxis.
     */
    private fun setChartData(dataList: List<AccessBean>) {
        val color = resources.getColor(R.color.main_color)
        val values = ArrayList<Entry>()
        var idx = 0
        for (dataBean in dataList) {
            idx++
            values.add(Entry(idx.toFloat(), dataBean.pv.toFloat()))
        }
        val set1: LineDataSet
        set1 = LineDataSet(values, "")
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        set1.setDrawCircles(false)
        set1.setDrawIcons(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawFilled(true)
        set1.setCircleColor(color)
        set1.setLineWidth(2f)
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setColor(color)
        set1.setCircleRadius(4f)
        set1.setFillAlpha(65)
        set1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue())
        set1.setHighLightColor(Color.rgb(244, 117, 117))
        val data = LineData(set1)
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(9f)
        lineChart!!.data = data
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_access_trends
    }

    override fun setListener() {
        backBtn!!.setOnClickListener(this)
    }

    override fun createPresenter(): AccessTrendsPresenter {
        return AccessTrendsPresenter()
    }

    /**
     * Toggles between the no-data view and the data view. When there is no data the chart becomes
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private fun setDataVisibility(hasData: Boolean) {
        noDataView!!.visibility = if (hasData) View.GONE else View.VISIBLE
        hasDataView!!.visibility = if (hasData) View.VISIBLE else View.GONE
        lineChart!!.visibility = if (hasData) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Ranges shorter than 31 days go to the daily loader and longer ones to the long-range loader.
     * Without a network connection it only shows a toast. With an empty sceneId it does nothing,
     * and no loading indicator is shown.
     */
    private fun loadDataByDateRange(startDate: String?, endDate: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(R.string.network_error)
            return
        }
        if (!TextUtils.isEmpty(sceneId)) {
            showLoading()
            if (DateUtils.daysBetween(startDate, endDate) < 31) {
                presenter(this).loadDailyAccessData(sceneId!!, workType, startDate, endDate)
            } else {
                presenter(this).loadLongRangeAccessData(sceneId!!, workType, startDate, endDate)
            }
        }
    }

    /**
     * Requests hourly data for a single day under the same network and sceneId checks as
     * loadDataByDateRange.
     */
    private fun loadDataByDate(dateString: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(R.string.network_error)
            return
        }
        if (!TextUtils.isEmpty(sceneId)) {
            showLoading()
            presenter(this).loadHourlyAccessData(sceneId!!, workType, dateString)
        }
    }

    /**
     * Hands the creation time to the tab layout and installs the listener that reacts to every tab
     * change. The listener copies both dates into the fields first, because the loaders, labels
     * and showAccessData read them later.
     */
    private fun setupTabLayout() {
        tabLayout!!.createTime = sceneCreateTime
        tabLayout!!.listener = object : StatisticsDateTabLayout.OnDateRangeChangeListener {
            override fun onDateRangeChanged(tab: TabLayout.Tab, startDate: Date?, startDateString: String?, endDate: Date, endDateStr: String) {
                this@AccessTrendsActivity.startDate = startDate
                this@AccessTrendsActivity.startDateStr = startDateString
                this@AccessTrendsActivity.endDate = endDate
                this@AccessTrendsActivity.endDateStr = endDateStr
                when (tab.position) {
                    0 -> {
                        // The shared label flag is switched per tab. The hourly tabs turn it off,
                        // so list rows show hours instead of names.
                        isNameLabelEnabled = true
                        checkDateTv!!.text = "时间：" + startDateString + "至" + endDateStr
                        loadDataByDateRange(startDateString, endDateStr)
                    }
                    1 -> {
                        isNameLabelEnabled = false
                        checkDateTv!!.text = "时间：" + endDateStr
                        loadDataByDate(endDateStr)
                    }
                    2 -> {
                        isNameLabelEnabled = false
                        checkDateTv!!.text = "时间：$endDateStr"
                        loadDataByDate(endDateStr)
                    }
                    3 -> {
                        isNameLabelEnabled = true
                        checkDateTv!!.text = "时间：" + startDateString + "至" + endDateStr
                        loadDataByDateRange(startDateString, endDateStr)
                    }
                    // The custom-range tab does not load data itself; loading happens later in
                    // onDateSet, once the picker returns a range.
                    4 -> {
                        isNameLabelEnabled = true
                        // The hint dialog is shown only the first time the custom tab is chosen
                        if (!PreferenceUtils.getCommBoolean(StoragePaths.DateTabLabels.CUSTOM_DATE_HINT_SHOWN, false)) {
                            // The flag is written right after the dialog is shown, so later visits
                            // open the picker directly even if the dialog was dismissed without
                            // choosing anything.
                            showConfirmDialog()
                            PreferenceUtils.putCommBoolean(StoragePaths.DateTabLabels.CUSTOM_DATE_HINT_SHOWN, true)
                        } else {
                            showDatePicker(SimpleDateFormat("yyyy-MM-dd"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Current range as strings. They are set by the tab listener and onDateSet, used in the range
     * label, and used as names for padded hourly entries.
     */
    private var startDateStr: String? = null
    private var endDateStr: String? = null

    /**
     * Only the dialog's middle button leads on to the date picker; cancel and confirm just close
     * it.
     */
    private fun showConfirmDialog() {
        val hint = VisitChartHelper.createHintDialog()
        hint.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}

            override fun onConfirmClicked() {}

            override fun onBetweenClicked() {
                showDatePicker(SimpleDateFormat("yyyy-MM-dd"))
            }
        })
        hint.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Each call creates a fresh picker whose earliest selectable date is the scene's creation day,
     * formatted with the given pattern. The activity receives the result through onDateSet.
     */
    private fun showDatePicker(dateFormat: SimpleDateFormat) {
        datePicker = StatisticsDatePicker()
        val bundle = Bundle()
        bundle.putString("startDate", dateFormat.format(Date(sceneCreateTime)))
        datePicker!!.setArguments(bundle)
        datePicker!!.setOnDateSetListener(this)
        datePicker!!.show(supportFragmentManager, TAG)
    }

    /**
     * Rebuilds the list adapter from the same data the chart used. Hourly and weekly lists copy
     * detailList and reverse it, so the latest slot comes first.
     */
    private fun refreshList() {
        when (tabLayout!!.selectedTabPosition) {
            1, 2 -> {
                val refreshList = ArrayList(detailList!!)
                Collections.reverse(refreshList)
                listAdapter = object : ViewHolderAdapter<AccessBean>(this@AccessTrendsActivity, refreshList, R.layout.item_access_list) {
                    override fun convert(viewHolders: ViewHolder, item: AccessBean, pos: Int) {
                        var name = item.name
                        if (TextUtils.isEmpty(name)) {
                            name = item.time
                        }
                        if (!isNameLabelEnabled) {
                            // With the flag off, the row name becomes the hour followed by ": 00".
                            // For example, hour "13" shows as "13: 00".
                            name = item.hour + ": 00"
                        }
                        viewHolders.setText3(R.id.item_data_name, name)
                        viewHolders.setText3(R.id.item_data_count, item.pv.toString() + "")
                    }
                }
                dataListView!!.adapter = listAdapter
            }
            3 -> {
                val detailRefresh = ArrayList(detailList!!)
                Collections.reverse(detailRefresh)
                listAdapter = object : ViewHolderAdapter<AccessBean>(this@AccessTrendsActivity, detailRefresh, R.layout.item_access_list) {
                    override fun convert(viewHolders: ViewHolder, item: AccessBean, pos: Int) {
                        var name = item.name
                        if (TextUtils.isEmpty(name)) {
                            name = item.time
                        }
                        if (!isNameLabelEnabled) {
                            name = item.hour + ": 00"
                        }
                        viewHolders.setText3(R.id.item_data_name, name)
                        viewHolders.setText3(R.id.item_data_count, item.pv.toString() + "")
                    }
                }
                dataListView!!.adapter = listAdapter
            }
            else -> {
                val listRefresh = ArrayList(accessList!!)
                Collections.sort(listRefresh) { accessBean, accessBean1 ->
                    if (accessBean != null && accessBean1 != null && accessBean.name != null && accessBean1.name != null) {
                        accessBean.name!!.compareTo(accessBean1.name!!)
                    } else {
                        0
                    }
                }
                Collections.reverse(listRefresh)
                listAdapter = object : ViewHolderAdapter<AccessBean>(this@AccessTrendsActivity, listRefresh, R.layout.item_access_list) {
                    override fun convert(viewHolders: ViewHolder, item: AccessBean, pos: Int) {
                        var name = item.name
                        if (TextUtils.isEmpty(name)) {
                            name = item.time
                        }
                        if (!isNameLabelEnabled) {
                            name = item.hour + ": 00"
                        }
                        viewHolders.setText3(R.id.item_data_name, name)
                        viewHolders.setText3(R.id.item_data_count, item.pv.toString() + "")
                    }
                }
                dataListView!!.adapter = listAdapter
            }
        }
    }

    /**
     * isNameLabelEnabled lives in the companion object, so its value is shared by every instance
     * of this activity, not held per screen.
     */
    companion object {
        private val TAG = AccessTrendsActivity::class.java.simpleName
        private var isNameLabelEnabled = true
    }
}

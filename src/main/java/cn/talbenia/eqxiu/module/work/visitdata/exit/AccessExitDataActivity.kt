/*
 * Shows exit statistics for one scene: a combined chart with per-page time-length bars and a
 * page-exit-percentage line, plus a list of the same pages. Picking a date tab or a custom range
 * stores the range strings and calls requestData, which asks the presenter to load data. The
 * presenter answers through onLoadExitDataSuccess, which redraws the chart and rebuilds the list.
 * initViews must run before initData, because initData uses the lateinit views it assigns. The
 * custom-range tab shows a hint dialog the first time it is used, and the date picker after that.
 */
package cn.talbenia.eqxiu.module.work.visitdata.exit

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import adapter.ViewHolder
import adapter.ViewHolderAdapter

import app.resource.ColorRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.resource.StringIds

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.StatisticsDatePicker
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.PageOutBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TimeLengthBean
import cn.talbenia.eqxiu.module.work.visitdata.exit.AccessExitDataPresenter.MapData
import cn.talbenia.eqxiu.module.work.visitdata.exit.AccessExitDataPresenter.PageItemInfo

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout

import storage.StoragePaths.DateTabLabels

import java.text.SimpleDateFormat
import java.util.Date

import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils

/**
 * 退出数据
 */
class AccessExitDataActivity : BaseActivity<AccessExitDataPresenter>(), View.OnClickListener,
    AccessExitDataView, StatisticsDatePicker.OnDateSetListener {

    private lateinit var backBtn: ImageView
    private lateinit var tlTab: StatisticsDateTabLayout
    private lateinit var checkDateTv: TextView
    private lateinit var combinedChart: CombinedChart
    private lateinit var dataListView: ListView
    private lateinit var pageItemAdapter: ViewHolderAdapter<PageItemInfo>

    //开始日期，结束日期
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Defaults to "" when the extra is absent, in which case requestData never reaches the
     * presenter.
     */
    private val sceneId by intentExtra("sceneId", "")
    /**
     * Scene creation time in milliseconds, defaulting to 0L; it is handed to the tab layout and
     * used as the picker's earliest start date.
     */
    private val sceneCreateTime by intentExtra("scene_create_time", 0L)
    /**
     * startDateStr and endDateStr hold the current range as text; the tab listener and onDateSet
     * both overwrite them.
     */
    private var startDateStr = ""
    private var endDateStr = ""
    /**
     * Set in initData from the "work_type" extra, or "h5" when it is missing, and passed unchanged
     * to loadExitData.
     */
    private var workType = ""
    /**
     * A new picker instance is created on every showDatePicker call.
     */
    private var datePicker: StatisticsDatePicker? = null

    override fun getLayoutId() = LayoutIds.activity_access_exit_data

    companion object {
        private val TAG = AccessExitDataActivity::class.java.simpleName
    }

    override fun initData(bundle: Bundle?) {
        workType = intent.getStringExtra("work_type") ?: "h5"
        // The listener and creation time are set up before tab 3 is selected, so the tab selection
        // that starts the default range finds them in place.
        initDateTabLayout()
        // The !! throws if the tab layout holds fewer than four tabs.
        tlTab.getTabAt(3)!!.select()
        setEmptyChartText(combinedChart)
    }

    override fun initViews() {
        super.initViews()
        backBtn = findViewById(ResourceIds.back_btn)
        tlTab = findViewById(ResourceIds.tl_tab)
        checkDateTv = findViewById(ResourceIds.check_date_tv)
        combinedChart = findViewById(ResourceIds.combined_chart)
        dataListView = findViewById(ResourceIds.data_list_view)
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Taps that come too quickly after the previous one are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (view.id) {
            ResourceIds.back_btn -> finish()
        }
    }

    /**
     * Callback from the custom date picker; unlike the tab path, it requests data before updating
     * the range text.
     */
    override fun onDateSet(startDate: String, endDate: String) {
        startDateStr = startDate
        endDateStr = endDate
        requestData(startDate, endDate)
        checkDateTv.text = "时间：" + startDateStr + "至" + endDateStr
    }

    override fun onLoadExitDataFail(bean: ResultBean<*, MapData, *>?) {

    }

    override fun onLoadExitDataSuccess(result: ResultBean<*, MapData, *>) {
        // result.map!! throws if a success result carries no map; the chart is drawn first, then
        // the list.
        renderCombinedChart(result.map!!)
        bindPageList(result.map!!)
    }

    private fun bindPageList(mapData: MapData) {
        // A fresh adapter is built on every load, so a new range fully replaces the list rows.
        pageItemAdapter =
            object : ViewHolderAdapter<PageItemInfo>(this, mapData.getPageItemInfos(), LayoutIds.item_access_exit_data) {
                override fun convert(holder: ViewHolder?, t: PageItemInfo?, position: Int) {
                    if (holder == null) return
                    if (t == null) return
                    // Each row shows "第N页" from the page index, the raw time length, and the exit
                    // percentage with a % sign.
                    holder.setText3(ResourceIds.item_data_name, "第${t.pageIndex}页")
                    holder.setText3(ResourceIds.item_data_count, "${t.timeLen}")
                    holder.setText3(ResourceIds.tv_page_out, "${t.pageOutPercent}%")
                }
            }
        dataListView.adapter = pageItemAdapter
    }

    private fun renderCombinedChart(mapData: MapData) {
        combinedChart.apply {
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            setDragYEnabled(false)
            setDragXEnabled(true)
            setScaleEnabled(false)
            // Bars are drawn first so the exit line stays visible on top of them.
            drawOrder = arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
        }

        // The right axis carries the exit line, so it is fixed to 0–100 like a percentage.
        combinedChart.axisRight.apply {
            setDrawGridLines(false)
            setLabelCount(10, true)
            axisMaximum = 100F
            axisMinimum = 0F
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    if (axis == null) {
                        return ""
                    }
                    // The label comes from the value's position among the axis entries, not from
                    // the value itself: the first entry (i = 1) reads "10", the third reads "30",
                    // and even positions are blank. A value not found gives i = 0, which is even,
                    // so it is also blank.
                    val i = axis.mEntries.asList().indexOf(value) + 1
                    return if (i % 2 != 0) (i * 10).toString() else ""
                }
            })
            textColor = ViewUtils.getColor(ColorRes.c_9FA9BA)
        }

        combinedChart.axisLeft.apply {
            // The left axis scales to the bar data above zero, with ten forced labels and dashed
            // grid lines in the label colour.
            setLabelCount(10, true)
            axisMinimum = 0F
            textColor = ViewUtils.getColor(ColorRes.c_9FA9BA)
            setGridColor(textColor)
            setGridDashedLine(DashPathEffect(floatArrayOf(5F, 5F), 0F))
        }

        combinedChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            axisMinimum = 0F
            // Bars sit at x = 1..n, so the axis runs from 0 to n + 1 to leave a margin. For
            // example, 4 pages give a maximum of 5 and 6 labels (0..5); 8 pages give a maximum of
            // 9, and the label count of 10 is capped at 6. A null list gives a maximum of 1.
            val pageCount = (mapData.timeLength?.size ?: 0) + 1
            axisMaximum = pageCount.toFloat()
            val labelCount = pageCount + 1
            setLabelCount(if (labelCount > 6) 6 else labelCount, true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    if (axis == null) {
                        return ""
                    }
                    // The origin and anything at or below 0 stay unlabelled; other values are
                    // truncated to a whole page number.
                    return if (value > 0) "第" + value.toInt() + "页" else ""
                }
            }
            textColor = ViewUtils.getColor(ColorRes.c_9FA9BA)
        }

        val combinedData = CombinedData()
        // Both lists must be non-null here, or the !! throws.
        combinedData.setData(createBarData(mapData.timeLength!!))
        combinedData.setData(createLineData(mapData.pageOut!!, mapData.timeLength!!))
        combinedChart.data = combinedData
        combinedChart.invalidate()
    }

    /**
     * One bar per entry at x = index + 1, matching the x-axis labels; a null timeLen becomes a
     * zero-height bar.
     */
    private fun createBarData(list: MutableList<TimeLengthBean>): BarData {
        val entries = arrayListOf<BarEntry>()
        for ((index, bean) in list.withIndex()) {
            entries.add(BarEntry((index + 1).toFloat(), bean.timeLen?.toFloat() ?: 0F))
        }

        val dataSet = BarDataSet(entries, "")
        dataSet.color = Color.parseColor("#ffc7e5ff")
        dataSet.setDrawValues(false)
        val barData = BarData(dataSet)
        // Each bar takes a quarter of one x unit.
        barData.barWidth = 0.25F
        return barData
    }

    /**
     * Reorders exit percentages to follow the bar list by pageId, so point k lines up with bar k.
     * If durations hold pages A, B, C and pageOut holds only C (40) and A (10), the line is 10, 0,
     * 40. PageOut entries with no duration are dropped, and a duplicate pageId resolves to the
     * first match.
     */
    private fun createLineData(list: MutableList<PageOutBean>, durationList: MutableList<TimeLengthBean>): LineData {
        val newPageOutList = arrayListOf<PageOutBean>()
        for (timeLenBean in durationList) {
            var existBean = list.find { it.pageId == timeLenBean.pageId }
            if (existBean == null) {
                existBean = PageOutBean(timeLenBean.pageId, 0.0)
            }
            newPageOutList.add(existBean)
        }

        val entries = arrayListOf<Entry>()
        for ((index, bean) in newPageOutList.withIndex()) {
            entries.add(Entry((index + 1).toFloat(), bean.pageOutPercentage.toFloat()))
        }

        val dataSet = LineDataSet(entries, "Line DataSet")
        // Plotted against the 0–100 right axis rather than the time-length axis.
        dataSet.axisDependency = YAxis.AxisDependency.RIGHT
        dataSet.color = Color.parseColor("#FF5A89")
        dataSet.lineWidth = 3F
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircleHole(true)
        dataSet.circleRadius = 4F
        dataSet.circleColors = listOf(Color.parseColor("#FF5A89"))
        val lineData = LineData()
        lineData.addDataSet(dataSet)
        return lineData
    }

    private fun initDateTabLayout() {
        // Creation time is given to the tab layout before it reports any range.
        tlTab.createTime = sceneCreateTime
        tlTab.listener = object : StatisticsDateTabLayout.OnDateRangeChangeListener {
            override fun onDateRangeChanged(
                tab: TabLayout.Tab,
                startDate: Date?,
                startDateStr: String?,
                endDate: Date,
                endDateStr: String
            ) {
                this@AccessExitDataActivity.startDate = startDate
                // A null start string is stored as "", and that empty string is what tabs 0 and 3
                // then request.
                this@AccessExitDataActivity.startDateStr = startDateStr ?: ""
                this@AccessExitDataActivity.endDate = endDate
                this@AccessExitDataActivity.endDateStr = endDateStr
                // Tabs 0 and 3 request the full start-to-end range; tabs 1 and 2 request only the
                // end day, as both bounds; tab 4 opens the custom range flow.
                when (tab.position) {
                    0 -> {
                        checkDateTv.text = "时间：" + startDateStr + "至" + endDateStr
                        requestData(this@AccessExitDataActivity.startDateStr, this@AccessExitDataActivity.endDateStr)
                    }
                    1, 2 -> {
                        checkDateTv.text = "时间：" + endDateStr
                        requestData(this@AccessExitDataActivity.endDateStr, this@AccessExitDataActivity.endDateStr)
                    }
                    3 -> {
                        checkDateTv.text = "时间：" + startDateStr + "至" + endDateStr
                        requestData(this@AccessExitDataActivity.startDateStr, this@AccessExitDataActivity.endDateStr)
                    }
                // 自选时间
                    4 -> {
                        // The flag is saved as soon as the hint is shown, so later taps go
                        // straight to the picker even if the hint was cancelled.
                        if (!PreferenceUtils.getCommBoolean(DateTabLabels.firstTabKey, false)) {
                            showConfirmDialog()
                            PreferenceUtils.putCommBoolean(DateTabLabels.firstTabKey, true)
                        } else {
                            showDatePicker(SimpleDateFormat("yyyy-MM-dd"))
                        }
                    }
                }
            }
        }
    }

    private fun requestData(startDate: String, endDate: String) {
        // Without a network connection, only a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error)
            return
        }

        if (!TextUtils.isEmpty(sceneId)) {
            presenter(this).loadExitData(sceneId, workType, startDate, endDate)
        }

    }

    private fun showConfirmDialog() {
        // Confirming the hint opens the picker; cancel and the middle button do nothing, so no
        // range is chosen.
        val dialog = VisitChartHelper.createHintDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                showDatePicker(SimpleDateFormat("yyyy-MM-dd"))
            }

            override fun onCancelClicked() {
            }

            override fun onBetweenClicked() {
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun showDatePicker(sdf: SimpleDateFormat) {
        datePicker = StatisticsDatePicker()
        val args = Bundle()
        // The scene's creation date, as yyyy-MM-dd, is passed as the picker's "startDate"
        // argument, and this activity receives the chosen range through onDateSet.
        args.putString("startDate", sdf.format(Date(sceneCreateTime)))
        datePicker!!.arguments = args
        datePicker!!.setOnDateSetListener(this)
        datePicker!!.show(supportFragmentManager, TAG)
    }


    private fun setEmptyChartText(chart: Chart<*>) {
        // Shown until the first successful load assigns chart data.
        chart.setNoDataText("暂无数据")
        chart.setNoDataTextColor(Color.parseColor("#999999"))
    }

    /**
     * The presenter whose loadExitData calls back onLoadExitDataSuccess or onLoadExitDataFail.
     */
    override fun createPresenter() = AccessExitDataPresenter()

}

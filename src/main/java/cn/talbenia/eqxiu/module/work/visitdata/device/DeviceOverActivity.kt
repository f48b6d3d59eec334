/*
 * Shows how visits to one scene split across device types, as percentage labels plus a ranked
 * horizontal bar chart. initViews binds the views and initData then reads the intent extras.
 * initData configures the date tab layout and selects its first tab. Date-range callbacks from the
 * tab layout, and from the custom date picker, store startDate/endDate, update the time label and
 * call loadData. loadData asks the presenter for two results, which come back through
 * showDeviceData (percentage labels) and showDeviceList (bar chart). initData uses lateinit views,
 * so initViews must have run before it.
 */
package cn.talbenia.eqxiu.module.work.visitdata.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import storage.StoragePaths
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.resource.StringIds
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.StatisticsDatePicker
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.BarDateBean
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.HorizontalBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.DeviceBean
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

class DeviceOverActivity : BaseActivity<DeviceDataPresenter>(), DeviceDataView, View.OnClickListener, StatisticsDatePicker.OnDateSetListener {
    private lateinit var backBtn: ImageView
    private lateinit var llNewContainer: View
    private lateinit var tlTab: StatisticsDateTabLayout
    private lateinit var checkTimeTv: TextView
    private lateinit var tvIos: TextView
    private lateinit var tvAndroid: TextView
    private lateinit var tvPc: TextView
    private lateinit var tvOther: TextView
    private lateinit var horizontalBarChart: HorizontalBar

    private var startDate: String? = null
    private var endDate: String? = null
    private var sceneId: String? = null
    private var workType: String? = null
    /**
     * Defaults to 0 when the extra is absent. It bounds the tab layout and is the earliest date
     * offered by the picker.
     */
    private var createTime: Long = 0
    private var datePicker: StatisticsDatePicker? = null

    override fun getLayoutId(): Int
        = LayoutIds.activity_device_over

    override fun initData(bundle: Bundle?) {
        sceneId = intent.getStringExtra("sceneId")
        createTime = intent.getLongExtra("scene_create_time", 0)
        workType = intent.getStringExtra("work_type")
        llNewContainer.visibility = View.VISIBLE
        initTabLayout()
        // The !! throws if the tab layout holds no tabs at this point.
        val firstTab = tlTab.getTabAt(0)!!
        firstTab.select()
    }

    override fun initViews() {
        super.initViews()
        backBtn = findViewById(ResourceIds.back_btn)
        llNewContainer = findViewById(ResourceIds.ll_new_container)
        tlTab = findViewById(ResourceIds.tl_tab)
        checkTimeTv = findViewById(ResourceIds.check_time_tv)
        tvIos = findViewById(ResourceIds.tv_ios)
        tvAndroid = findViewById(ResourceIds.tv_android)
        tvPc = findViewById(ResourceIds.tv_pc)
        tvOther = findViewById(ResourceIds.tv_other)
        horizontalBarChart = findViewById(ResourceIds.horizontal_bar_chart)
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
    }

    override fun showDeviceData(data: DeviceDataPresenter.DeviceData) {
        tvIos.text = "${data.getPercent(data.iOS)}%"
        tvAndroid.text = "${data.getPercent(data.Android)}%"
        tvPc.text = "${data.getPercent(data.PC)}%"
        tvOther.text = "${data.getPercent(data.Others)}%"
    }

    override fun showDeviceList(list: List<DeviceBean>?) {
        showDeviceChart(list)
    }

    override fun createPresenter(): DeviceDataPresenter = DeviceDataPresenter()

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped, so repeated taps
        // cannot call finish twice.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.back_btn -> finish()
        }
    }

    private fun loadData(startDate: String?, endDate: String?) {
        // When offline, no request is sent and the labels and chart keep whatever they last
        // showed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error)
            return
        }

        // A null or empty sceneId skips both requests silently.
        if (!TextUtils.isEmpty(sceneId)) {
            // Only the statistics request substitutes "h5" for a missing workType; the overview
            // request below receives workType as it is, possibly null.
            presenter(this).loadDeviceStatistics(sceneId!!, workType ?: "h5", startDate, endDate)
            presenter(this).loadDeviceOverview(sceneId!!, workType, startDate, endDate)
        }
    }

    private fun initTabLayout() {
        tlTab.createTime = createTime
        tlTab.listener = object : StatisticsDateTabLayout.OnDateRangeChangeListener {
            override fun onDateRangeChanged(tab: TabLayout.Tab, startDate: Date?, startDateStr: String?, endDate: Date, endDateStr: String) {
                // Both fields are overwritten before the position is checked, including for tab 4,
                // whose picker result later replaces them in onDateSet.
                this@DeviceOverActivity.startDate = startDateStr
                this@DeviceOverActivity.endDate = endDateStr
                // Positions 0 and 3 query the full range. Positions 1 and 2 query a single day,
                // using endDateStr for both bounds. Position 4 opens the hint dialog or the custom
                // picker instead of loading.
                when (tab.position) {
                    0 -> {
                        checkTimeTv.text = "时间：${startDateStr}至$endDateStr"
                        loadData(startDateStr, endDateStr)
                    }
                    1, 2 -> {
                        checkTimeTv.text = "时间：${endDateStr}"
                        loadData(endDateStr, endDateStr)
                    }
                    3 -> {
                        checkTimeTv.text = "时间：${startDateStr}至$endDateStr"
                        loadData(startDateStr, endDateStr)
                    }
                    4 -> {
                        // The hint dialog is shown only the first time a custom range is chosen
                        if (!PreferenceUtils.getCommBoolean(StoragePaths.DateTabLabels.KEY_CUSTOM_DATE_HINT_SHOWN, false)) {
                            showConfirmDialog()
                            PreferenceUtils.putCommBoolean(StoragePaths.DateTabLabels.KEY_CUSTOM_DATE_HINT_SHOWN, true)
                        } else showDatePicker()
                    }
                }
            }
        }
    }

    /**
     * Rounds to the nearest whole percent and returns 0 when total is 0, so there is no division
     * by zero. Examples: 1 of 3 gives 33.33, which rounds to 33, and 2 of 3 gives 66.67, which
     * rounds to 67. Rounded shares need not add up to exactly 100.
     */
    private fun calcPercent(value: Int, total: Int): Int {
        if (total == 0) return 0
        return Math.round(value.toFloat() * 100 / total)
    }

    private fun showDeviceChart(list: List<DeviceBean>?) {
        // A null list is treated as empty, so the chart is cleared rather than left stale.
        val rawList = list ?: ArrayList()
        var totalVisits = 0
        rawList.forEach { bean ->
            totalVisits += bean.value
        }
        val sortList = ArrayList<BarDateBean>()
        rawList.forEach { bean ->
            val b = BarDateBean(bean.name, bean.value)
            // Each share is taken from the total of every entry, not just the ten drawn, so the
            // drawn bars can add up to less than 100%.
            b.percent = calcPercent(bean.value, totalVisits)
            b.barText = "${bean.value}次浏览(${b.percent}%)"
            sortList.add(b)
        }
        // The order comes from BarDateBean's own compareTo.
        Collections.sort(sortList)
        // Keeps at most the first ten after sorting; with 15 entries, 10 bars are drawn. subList
        // is a view backed by sortList.
        val top10 = if (sortList.size > 10) sortList.subList(0, 10) else sortList
        horizontalBarChart.setDates(top10, false)
    }

    private fun showConfirmDialog() {
        val hintDialog = VisitChartHelper.createHintDialog()
        hintDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            // The picker opens only on confirm; cancelling leaves the range and data unchanged.
            override fun onConfirmClicked() {
                showDatePicker()
            }
            override fun onCancelClicked() {}
            override fun onBetweenClicked() {}
        })
        hintDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun showDatePicker() {
        datePicker = StatisticsDatePicker()
        val bundle = Bundle()
        // The picker's lower bound is the scene's creation day, formatted with the device's
        // default time zone. A createTime of 0 yields the epoch date.
        bundle.putString("startDate", SimpleDateFormat("yyyy-MM-dd").format(Date(createTime)))
        datePicker!!.arguments = bundle
        datePicker!!.setOnDateSetListener(this)
        datePicker!!.show(supportFragmentManager, TAG)
    }

    /**
     * Called by the picker with the chosen bounds, which replace the stored range and reload the
     * data as tabs 0 and 3 do.
     */
    override fun onDateSet(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        checkTimeTv.text = "时间：${this.startDate}至${this.endDate}"
        loadData(this.startDate, this.endDate)
    }

    companion object {
        /**
         * Used as the fragment tag when showing the date picker.
         */
        private val TAG = DeviceOverActivity::class.java.simpleName
    }
}

/*
 * Shows where a work's visitors came from over a chosen date range. Date tabs or a custom date
 * picker set the range, and loadData asks MapOverPresenter for per-province counts. showMapData
 * then renders a province map bitmap through MapRenderTask. It also sets the total view count and
 * fills a bar chart with each province's share, keeping ten bars at most. initData touches tlTab,
 * so initViews must already have assigned the views when it runs.
 */
package cn.talbenia.eqxiu.module.work.visitdata.location

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.StatisticsDatePicker
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.BarDateBean
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.HorizontalBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.work.visitdata.EqxSvgUtil
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.MapBean
import com.google.android.material.tabs.TabLayout
import storage.StoragePaths as AppConstants
import mapover.MapOverPresenter
import mapover.MapOverView
import resource.R
import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/**
 * 地图概览
 */
class MapOverActivity : BaseActivity<MapOverPresenter>(), View.OnClickListener, MapOverView, StatisticsDatePicker.OnDateSetListener {

    private var sceneId: String? = null
    private var sceneCreateTime: Long = 0
    private var workType: String? = null

    private var startDate: String? = null
    private var endDate: String? = null

    private lateinit var backBtn: ImageView
    private lateinit var tlTab: StatisticsDateTabLayout
    private lateinit var checkTimeTv: TextView
    private lateinit var accessCountTv: TextView

    private lateinit var horizontalBarChart: HorizontalBar
    private lateinit var sceneDataMapChart: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_map_over
    }

    override fun initData(savedInstanceState: Bundle?) {
        sceneId = intent.getStringExtra("sceneId")
        // A missing extra leaves 0, which is then used as the creation time by the tab layout and
        // the custom date picker.
        sceneCreateTime = intent.getLongExtra("scene_create_time", 0L)
        workType = intent.getStringExtra("work_type")
        this.initTabLayout()
        // initTabLayout has to run first, so the range listener is in place when the first tab is
        // selected; the !! throws if the layout has no tabs.
        tlTab.getTabAt(0)!!.select()
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
    }

    override fun initViews() {
        super.initViews()
        backBtn = findViewById(R.id.back_btn)
        tlTab = findViewById(R.id.tl_tab)
        checkTimeTv = findViewById(R.id.check_time_tv)
        accessCountTv = findViewById(R.id.access_count_tv)
        horizontalBarChart = findViewById(R.id.horizontal_bar_chart)
        sceneDataMapChart = findViewById(R.id.scene_data_map_chart)
    }

    override fun onClick(v: View) {
        // Taps that come too quickly after the previous one are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == R.id.back_btn) {
            finish()
        }
    }

    override fun onDateSet(start: String, end: String) {
        this.startDate = start
        this.endDate = end
        checkTimeTv.text = "时间：" + startDate + "至" + endDate
        // Called back by StatisticsDatePicker once a custom range is chosen.
        loadData(startDate, endDate)
    }

    override fun showMapData(list: List<MapBean>?) {
        dismissLoading()
        // A null result is treated as an empty list, giving an empty map, a count of 0 and no
        // bars.
        val list = list ?: ArrayList<MapBean>()
        renderMap(list)

        var totalCount = 0
        list.forEach {
            totalCount += it.num
        }
        accessCountTv.text = "浏览：$totalCount"
        showBarChart(list, totalCount)
    }

    override fun createPresenter(): MapOverPresenter {
        return MapOverPresenter()
    }

    /**
     * Without a network, only a toast is shown. An empty sceneId skips the request silently, and a
     * null workType falls back to "h5".
     */
    private fun loadData(startDate: String?, endDate: String?) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(R.string.network_error)
            return
        }
        if (!TextUtils.isEmpty(sceneId)) {
            presenter(this).getMapData(sceneId, workType ?: "h5", startDate, endDate)
        }
    }

    /**
     * 初始化日期控件
     */
    private fun initTabLayout() {
        tlTab.createTime = sceneCreateTime
        tlTab.listener = object : StatisticsDateTabLayout.OnDateRangeChangeListener {
            override fun onDateRangeChanged(tab: TabLayout.Tab, startDateTime: Date?, start: String?, endDateTime: Date, end: String) {
                // Tabs 0 and 3 load the full start-to-end range. Tabs 1 and 2 load the single day
                // end, used as both bounds. Tab 4 is the custom range.
                when (tab.position) {
                    0 -> {
                        checkTimeTv.text = "时间：" + start + "至" + end
                        loadData(start, end)
                    }
                    1 -> {
                        checkTimeTv.text = "时间：" + end
                        loadData(end, end)
                    }
                    2 -> {
                        checkTimeTv.text = "时间：" + end
                        loadData(end, end)
                    }
                    3 -> {
                        checkTimeTv.text = "时间：" + start + "至" + end
                        loadData(start, end)
                    }
                    4 -> {
                        val hasAlreadyShown = PreferenceUtils.getCommBoolean(AppConstants.Prefs.CUSTOM_DATE_HINT_SHOWN, false)
                        // On the first use of tab 4, only the hint dialog appears, and its middle
                        // button opens the picker. After that the picker opens directly.
                        if (!hasAlreadyShown) {
                            showConfirmDialog()
                            // The flag is saved as soon as the dialog is shown, whatever button is
                            // pressed, so the hint appears only once.
                            PreferenceUtils.putCommBoolean(AppConstants.Prefs.CUSTOM_DATE_HINT_SHOWN, true)
                        } else {
                            openDatePicker()
                        }
                    }
                }
            }
        }
    }

    private fun showBarChart(list: List<MapBean>, totalCount: Int) {
        var mList: MutableList<BarDateBean> = ArrayList()
        val map = EqxSvgUtil.getProvinceNameMap()
        list.forEach {
            // The province map turns the raw name into the label; a name missing from the map
            // gives a null label.
            val barBean = BarDateBean(map[it.name], it.num)
            // Example: 30 of 120 views gives 25.0, shown as "30次浏览(25%)". If every num is 0, then
            // p is 0/0 = NaN and Math.round returns 0.
            val p = it.num / totalCount.toFloat() * 100
            try {
                barBean.percent = Math.round(p)
                barBean.barText = "${it.num}次浏览(${barBean.percent}%)"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mList.add(barBean)
        }
        // Sorting uses BarDateBean's own ordering, and only the first ten after sorting are
        // charted; subList is a view over mList.
        Collections.sort<BarDateBean?>(mList)
        if (mList.size > 10) {
            mList = mList.subList(0, 10)
        }
        horizontalBarChart.setDates(mList, true)
    }

    private fun showConfirmDialog() {
        val dialog = VisitChartHelper.createHintDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            // Only the middle button leads to the picker; cancel and confirm just close the hint.
            override fun onBetweenClicked() {
                openDatePicker()
            }

            override fun onConfirmClicked() {
            }
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun openDatePicker() {
        val datePickerDialogFragment = StatisticsDatePicker()

        val bundle = Bundle()
        // The picker's earliest date is the creation time formatted as yyyy-MM-dd in the device's
        // default time zone.
        bundle.putString("startDate", SimpleDateFormat("yyyy-MM-dd").format(Date(sceneCreateTime)))
        datePickerDialogFragment.arguments = bundle

        datePickerDialogFragment.setOnDateSetListener(this)
        datePickerDialogFragment.show(supportFragmentManager, TAG)
    }

    private fun renderMap(list: List<MapBean>) {
        val task = MapRenderTask(list, this)
        task.execute2()
    }

    /**
     * doInBackground builds the map bitmap from the counts. onResult hides loading and sets the
     * image only when a bitmap came back, so a null result leaves the previous image.
     */
    private class MapRenderTask(private val list: List<MapBean>, private val activity: MapOverActivity) : BackgroundTask<Bitmap?>() {
        override fun onResult(result: Bitmap?) {
            activity.dismissLoading()
            if (result != null) {
                activity.sceneDataMapChart.setImageBitmap(result)
            }
        }

        override fun doInBackground(): Bitmap? {
            val map = HashMap<String?, Int?>()
            list.forEach {
                // Null names are keyed as "", and when names repeat the last count wins.
                map[if (it.name == null) "" else it.name] = it.num
            }
            return EqxSvgUtil.drawProvinceMap(map)
        }
    }

    companion object {
        private val TAG = MapOverActivity::class.java.simpleName
    }
}

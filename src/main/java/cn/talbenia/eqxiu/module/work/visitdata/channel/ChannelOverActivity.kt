/*
 * Shows a work's visitor channel breakdown as a "viewed from" list and a "shared to" list, for a
 * date range picked on a tab strip. Each range change, from a preset tab or from the custom date
 * picker through onDateSet, sends loadShareChannels and loadViewFromChannels to the presenter with
 * the same bounds. The presenter answers through showShareChannels and showViewFromChannels, which
 * rebuild each list's adapter. Two text tabs switch which list container is visible. The total
 * starts as the intent's value and is replaced by the sum of the view-from counts once a non-empty
 * list arrives.
 */
package cn.talbenia.eqxiu.module.work.visitdata.channel

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.util.PreferenceUtils
import app.util.ViewUtils
import adapter.ViewHolder
import adapter.ViewHolderAdapter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.StatisticsDatePicker
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.ChannelBean
import com.google.android.material.tabs.TabLayout
import storage.StoragePaths
import math.PercentUtil
import visitdata.VisitDataPresenter
import visitdata.VisitDataView
import work.R
import java.text.SimpleDateFormat
import java.util.Date

class ChannelOverActivity : BaseActivity<VisitDataPresenter>(), View.OnClickListener, VisitDataView,
    StatisticsDatePicker.OnDateSetListener {
    private lateinit var backBtn: ImageView
    private lateinit var tvTabLeft: TextView
    private lateinit var tvTabRight: TextView
    private lateinit var tvTotalNum: TextView
    private lateinit var tlTab: StatisticsDateTabLayout
    private lateinit var chanelOverList: ListView

    private lateinit var llNewApiContainer: View
    private lateinit var llViewFromContainer: View
    private lateinit var llShareToContainer: View

    private lateinit var checkTimeTv: TextView
    private lateinit var chanelShareTo: ListView
    private lateinit var chanelReadFrom: ListView

    /**
     * Holds the last custom range delivered by onDateSet; the preset tabs never update these
     * fields.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var sceneId: String? = null
    /**
     * Creation time in epoch milliseconds, passed to the tab layout and formatted as the picker's
     * start date.
     */
    private var createTime: Long = 0
    private var datePicker: StatisticsDatePicker? = null
    private var totalPv: Int = 0
    private var workType: String = ""
    /**
     * A value of 1 makes setListener open the share-to side; any other value leaves view-from
     * selected.
     */
    private var tabIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_channel_over
    }

    /**
     * Touches lateinit views, so initViews must already have run, or the access throws
     * UninitializedPropertyAccessException.
     */
    override fun initData(bundle: Bundle?) {
        sceneId = intent.getStringExtra("sceneId")
        createTime = intent.getLongExtra("scene_create_time", 0)
        // A missing work_type extra falls back to "h5".
        workType = intent.getStringExtra("work_type") ?: "h5"
        totalPv = intent.getIntExtra(TOTAL_PV_KEY, 0)
        tabIndex = intent.getIntExtra("tab_index", 0)
        tvTotalNum.text = totalPv.toString()

        // Installs the range listener before the first tab is selected, so a change reported by
        // that selection reaches the presenter calls.
        setupDateTabs()

        tlTab.getTabAt(0)!!.select()

        chanelOverList.visibility = View.GONE
        llNewApiContainer.visibility = View.VISIBLE

        tvTabLeft.isSelected = true
        llViewFromContainer.visibility = View.VISIBLE
        tvTabRight.isSelected = false
        llShareToContainer.visibility = View.GONE
    }

    private fun setupDateTabs() {
        tlTab.createTime = createTime
        tlTab.listener = object : StatisticsDateTabLayout.OnDateRangeChangeListener {
            override fun onDateRangeChanged(
                tab: TabLayout.Tab,
                startDate: Date?,
                startDateStr: String?,
                endDate: Date,
                endDateStr: String
            ) {
                // Positions 0 and 3 query startDateStr through endDateStr and label the full
                // range. Positions 1 and 2 pass endDateStr as both bounds, so a single day is
                // queried: an end day D gives start D and end D. Position 4 only opens the custom
                // flow, whose result arrives in onDateSet.
                when (tab.position) {
                    0 -> {
                        checkTimeTv.text = "时间：$startDateStr"+"至"+endDateStr
                        presenter(this@ChannelOverActivity).loadShareChannels(sceneId, workType, startDateStr, endDateStr)
                        presenter(this@ChannelOverActivity).loadViewFromChannels(sceneId, workType, startDateStr, endDateStr)
                    }
                    1 -> {
                        checkTimeTv.text = "时间：$endDateStr"
                        presenter(this@ChannelOverActivity).loadShareChannels(sceneId, workType, endDateStr, endDateStr)
                        presenter(this@ChannelOverActivity).loadViewFromChannels(sceneId, workType, endDateStr, endDateStr)
                    }

                    2 -> {
                        checkTimeTv.text = "时间：$endDateStr"
                        presenter(this@ChannelOverActivity).loadShareChannels(sceneId, workType, endDateStr, endDateStr)
                        presenter(this@ChannelOverActivity).loadViewFromChannels(sceneId, workType, endDateStr, endDateStr)
                    }

                    3 -> {
                        checkTimeTv.text = "时间：$startDateStr"+"至"+endDateStr
                        presenter(this@ChannelOverActivity).loadShareChannels(sceneId, workType, startDateStr, endDateStr)
                        presenter(this@ChannelOverActivity).loadViewFromChannels(sceneId, workType, startDateStr, endDateStr)
                    }

                    4 -> {
                        // The hint dialog is shown only the first time the custom range is picked
                        if (!PreferenceUtils.getCommBoolean(StoragePaths.DateTabLabels.CUSTOM_DATE_HINT_SHOWN, false)) {
                            showConfirmDialog()
                            PreferenceUtils.putCommBoolean(StoragePaths.DateTabLabels.CUSTOM_DATE_HINT_SHOWN, true)
                        } else {
                            showDatePicker()
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        backBtn = findViewById(R.id.back_btn)
        tvTabLeft = findViewById(R.id.tv_tab_left)
        tvTabRight = findViewById(R.id.tv_tab_right)
        tvTotalNum = findViewById(R.id.tv_total_num)
        tlTab = findViewById(R.id.tl_tab)
        chanelOverList = findViewById(R.id.chanel_over_list)

        llNewApiContainer = findViewById(R.id.ll_new_api_container)
        llViewFromContainer = findViewById(R.id.ll_view_from_container)
        llShareToContainer = findViewById(R.id.ll_share_to_container)

        checkTimeTv = findViewById(R.id.check_time_tv)
        chanelShareTo = findViewById(R.id.chanel_share_to)
        chanelReadFrom = findViewById(R.id.chanel_read_from)
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
        val clickListener = View.OnClickListener { v -> switchTab(v) }
        tvTabLeft.setOnClickListener(clickListener)
        tvTabRight.setOnClickListener(clickListener)
        // Relies on initData having already set tabIndex; performClick goes through switchTab, so
        // the right container is shown exactly as a user tap would show it.
        if (tabIndex == 1) {
            tvTabRight.performClick()
        }
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too quick are ignored before the id is
        // checked.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.back_btn -> finish()
        }
    }

    override fun createPresenter(): VisitDataPresenter {
        return VisitDataPresenter()
    }


    /**
     * Clears both tabs and hides both containers first, then selects the tapped view, so at most
     * one container is visible at a time; an unknown id would leave both hidden.
     */
    private fun switchTab(v: View) {
        tvTabLeft.isSelected = false
        tvTabRight.isSelected = false
        llViewFromContainer.visibility = View.GONE
        llShareToContainer.visibility = View.GONE

        v.isSelected = true
        when (v.id) {
            R.id.tv_tab_left -> {
                llViewFromContainer.visibility = View.VISIBLE
            }
            R.id.tv_tab_right -> {
                llShareToContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the picked bounds and reloads both lists with them, the same pair of calls the preset
     * tabs make.
     */
    override fun onDateSet(start: String, end: String) {
        this.startDate = start
        this.endDate = end
        checkTimeTv.text = "时间：${this.startDate}"+"至"+"${this.endDate}"
        presenter(this).loadShareChannels(sceneId, workType, start, end)
        presenter(this).loadViewFromChannels(sceneId, workType, start, end)
    }

    override fun showShareChannels(channels: List<ChannelBean>) {
        val shareToAdapter = ShareToAdapter(channels, context, R.layout.item_channel_over)
        chanelShareTo.adapter = shareToAdapter
    }

    /**
     * The total is recomputed from this list only; share-to results never change it.
     */
    override fun showViewFromChannels(channels: List<ChannelBean>) {
        updateTotalNum(channels)
        val readFromAdapter = ReadFromAdapter(channels, context, R.layout.item_channel_over)
        chanelReadFrom.adapter = readFromAdapter
    }

    /**
     * Sums value across channels, so values 3, 5 and 2 show 10. A null or empty list returns early
     * and keeps the previous number, which at first is the intent's total_pv.
     */
    private fun updateTotalNum(channels: List<ChannelBean>?) {
        if (channels == null || channels.isEmpty()) {
            return
        }

        var totalNum = 0
        for (channelBean in channels) {
            totalNum += channelBean.value
        }
        tvTotalNum.text = totalNum.toString()
    }

    /**
     * Share-to rows format percent with PercentUtil.formatPercent, while read-from rows round it
     * to a whole number; both append "%".
     */
    private class ShareToAdapter(list: List<ChannelBean>?, context: Context?, layoutRes: Int) :
        ViewHolderAdapter<ChannelBean>(context, list, layoutRes) {
        override fun convert(helper: ViewHolder, item: ChannelBean, position: Int) {
            helper.setText3(R.id.channel_name_tv, item.name)
            helper.setText3(R.id.channel_percent_tv, PercentUtil.formatPercent(item.percent) + "%")
            helper.setText3(R.id.channel_count_tv, item.value.toString() + "")
            val v = helper.findView<View>(R.id.channel_dot_iv)
            // Color.parseColor throws IllegalArgumentException when item.color is not a colour
            // string it accepts, such as "#RRGGBB".
            v.setBackgroundColor(Color.parseColor(item.color))
        }
    }

    private class ReadFromAdapter(list: List<ChannelBean>?, context: Context?, layoutRes: Int) :
        ViewHolderAdapter<ChannelBean>(context, list, layoutRes) {
        override fun convert(helper: ViewHolder, item: ChannelBean, position: Int) {
            helper.setText3(R.id.channel_name_tv, item.name)
            // Math.round gives the nearest whole number, so 33.6 shows "34%" and 33.4 shows "33%".
            helper.setText3(R.id.channel_percent_tv, Math.round(item.percent).toString() + "%")
            helper.setText3(R.id.channel_count_tv, item.value.toString() + "")
            val v = helper.findView<View>(R.id.channel_dot_iv)
            v.setBackgroundColor(Color.parseColor(item.color))
        }
    }

    /**
     * The hint dialog leads to the picker only through its middle button; the confirm and cancel
     * callbacks take no action here.
     */
    private fun showConfirmDialog() {
        val hintDialog = VisitChartHelper.createHintDialog()
        hintDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {

            }

            override fun onCancelClicked() {

            }

            override fun onBetweenClicked() {
                    showDatePicker()
            }
        })
        hintDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * A new picker is made on each call. Its "startDate" argument is the creation day as
     * yyyy-MM-dd in the device's default time zone, and a missing scene_create_time extra leaves
     * 0, the epoch day. The activity is the picker's listener, so the chosen range comes back
     * through onDateSet.
     */
    private fun showDatePicker() {
        datePicker = StatisticsDatePicker()
        val bundle = Bundle()
        bundle.putString("startDate", SimpleDateFormat("yyyy-MM-dd").format(Date(createTime)))
        datePicker!!.arguments = bundle
        datePicker!!.setOnDateSetListener(this)
        datePicker!!.show(supportFragmentManager, TAG)
    }

    companion object {
        /**
         * Fragment tag under which the date picker is shown.
         */
        private val TAG = ChannelOverActivity::class.java.simpleName
        /**
         * Intent key for the total shown before any channel list arrives.
         */
        private val TOTAL_PV_KEY = "total_pv"
    }

}

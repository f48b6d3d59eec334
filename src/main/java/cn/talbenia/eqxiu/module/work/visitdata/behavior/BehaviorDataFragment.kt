package cn.talbenia.eqxiu.module.work.visitdata.behavior

import account.AccountManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.json.JsonResultListener
import app.util.PhoneUtils2
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.databinding.FragmentBehaviorDataBinding
import cn.talbenia.eqxiu.module.work.databinding.ViewBehaviorDataVipBinding
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.DeviceDistBean
import cn.talbenia.eqxiu.module.work.visitdata.channel.ChannelOverActivity
import cn.talbenia.eqxiu.module.work.visitdata.device.DeviceOverActivity
import cn.talbenia.eqxiu.module.work.visitdata.exit.AccessExitDataActivity
import cn.talbenia.eqxiu.module.work.visitdata.location.MapOverActivity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import org.json.JSONObject

/**
 * 行为数据: visitors and forms, devices, WeChat sources and shares, visit time and places of the
 * "scene" argument over a chosen period, each with a link to its overview screen.
 */
class BehaviorDataFragment : BaseFragment<AllDayPresenter>(), BehaviorDataView, View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentBehaviorDataBinding::class.java, this)
    private lateinit var vipBinding: ViewBehaviorDataVipBinding

    private val scene by argument<Scene?>("scene", null)

    private val timeSlots by lazy { VisitChartHelper.buildDateOptions(scene?.createTime ?: 0L) }
    private var totalPv = 0
    private var formCount = 0

    override fun createPresenter(): AllDayPresenter = AllDayPresenter()

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun initData() {
        // The member part sits below the device distribution, in the same column.
        vipBinding = ViewBehaviorDataVipBinding.inflate(layoutInflater, binding.pieChartDeviceDistribution.parent as ViewGroup, true)
        binding.stlPeriod.setTabData(timeSlots.map { it.title }.toTypedArray())
        updateVipMask()
        showFormCounts()
        selectPeriod(0)
    }

    override fun setListener() {
        binding.stlPeriod.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.stlPeriod.currentTab = position
                selectPeriod(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.tvDeviceDistributionDetail.setOnClickListener(this)
        vipBinding.tvLocationDistributionDetail.setOnClickListener(this)
        vipBinding.tvVisitTimeDetail.setOnClickListener(this)
        vipBinding.tvWxVisitDetail.setOnClickListener(this)
        vipBinding.tvWxShareDetail.setOnClickListener(this)
        vipBinding.tvBuyVipLocation.setOnClickListener(this)
        vipBinding.tvBuyVipVisitTime.setOnClickListener(this)
        vipBinding.tvBuyVipWxShare.setOnClickListener(this)
        vipBinding.tvBuyVipWxVisit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_device_distribution_detail -> openOverview(DeviceOverActivity::class.java)
            R.id.tv_location_distribution_detail -> openOverview(MapOverActivity::class.java)
            R.id.tv_visit_time_detail -> openOverview(AccessExitDataActivity::class.java)
            R.id.tv_wx_visit_detail -> openOverview(ChannelOverActivity::class.java)
            R.id.tv_wx_share_detail -> openOverview(ChannelOverActivity::class.java)
            R.id.tv_buy_vip_location, R.id.tv_buy_vip_visit_time, R.id.tv_buy_vip_wx_share, R.id.tv_buy_vip_wx_visit -> openVipDialog()
        }
    }

    /**
     * Called by VisitDataActivity with the totals of the work; kept until the view is made.
     */
    fun updateFormCounts(totalUv: Int, formCount: Int) {
        totalPv = totalUv
        this.formCount = formCount
        if (!isAdded) return
        showFormCounts()
    }

    private fun showFormCounts() {
        binding.tvVisitorCnt.text = totalPv.toString()
        binding.tvFormCntTop.text = formCount.toString()
        // Share of visitors who sent a form, e.g. 3 forms from 12 visitors is 25%.
        binding.tvFormCntBelow.text = (if (totalPv == 0) 0 else formCount * 100 / totalPv).toString() + "%"
    }

    private fun selectPeriod(position: Int) {
        val timeSlot = timeSlots[position]
        val startDate = PhoneUtils2.dateToDateStr(timeSlot.startDate.time)
        val endDate = PhoneUtils2.dateToDateStr(timeSlot.endDate.time)
        vipBinding.tvPeriod.text = "时间：" + startDate + "至" + endDate
        presenter(this).loadAllDayData(scene?.id ?: "", scene?.worksTypeStr ?: "h5", startDate, endDate)
    }

    private fun openOverview(activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
        intent.putExtra("sceneId", scene?.id)
        intent.putExtra("work_type", scene?.worksTypeStr)
        intent.putExtra("scene_create_time", scene?.createTime ?: 0L)
        intent.putExtra("total_pv", totalPv)
        startActivity(intent)
    }

    /**
     * The member parts are masked unless the account is a member, the check the basic data page
     * makes; the purchase callback runs it again.
     */
    private fun updateVipMask() {
        val mask = if (AccountManager.getInstance().isEnterpriseUser()) View.GONE else View.VISIBLE
        vipBinding.llVipMaskLocation.visibility = mask
        vipBinding.llVipMaskVisitTime.visibility = mask
        vipBinding.llVipMaskWxShare.visibility = mask
        vipBinding.llVipMaskWxVisit.visibility = mask
    }

    private fun openVipDialog() {
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", scene?.attrGroup ?: 2)
        dialog.arguments = bundle
        dialog.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(json: JSONObject?) {
                updateVipMask()
            }
        })
        dialog.show(childFragmentManager, BuyVipDialogFragment.TAG)
    }

    override fun onAllDayDataLoaded(resultBean: ResultBean<*, AllDayBean, *>?) {
        val bean = resultBean?.map ?: return
        showDeviceDistribution(bean.device)
        showVisitTime(bean)
    }

    /**
     * One slice per kind of device that visited, sized by its visits.
     */
    private fun showDeviceDistribution(device: DeviceDistBean?) {
        val entries = ArrayList<PieEntry>()
        if (device != null) {
            listOf("iOS" to device.iOS, "Android" to device.Android, "PC" to device.PC, "其他" to device.Others).forEach { (name, count) ->
                if ((count ?: 0) > 0) entries.add(PieEntry(count!!.toFloat(), name))
            }
        }
        val chart = binding.pieChartDeviceDistribution
        if (entries.isEmpty()) {
            chart.clear()
            return
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(Color.parseColor("#1593FF"), Color.parseColor("#FF5A89"), Color.parseColor("#FFC53D"), Color.parseColor("#9FA9BA"))
        chart.data = PieData(dataSet)
        chart.invalidate()
    }

    /**
     * One bar per page, at x = 1..n, its height the time spent on that page.
     */
    private fun showVisitTime(bean: AllDayBean) {
        val entries = ArrayList<BarEntry>()
        bean.timeLength?.forEachIndexed { index, item ->
            entries.add(BarEntry((index + 1).toFloat(), (item.timeLen ?: 0.0).toFloat()))
        }
        val chart = vipBinding.combinedChartVisitTime
        if (entries.isEmpty()) {
            chart.clear()
            return
        }
        val data = CombinedData()
        data.setData(BarData(BarDataSet(entries, "")))
        chart.data = data
        chart.invalidate()
    }

    override fun onAllDayDataFailed(resultBean: ResultBean<*, AllDayBean, *>?) {
        ViewUtils.showToast(R.string.load_fail)
    }
}

/*
 * Shows visit statistics for one scene over a chosen period: total page views, a line chart, a Wx
 * visitor list and a switch for Wx visitor auth. selectPeriod stores the period's date strings and
 * requests day statistics, and onDayStatistics then fills the total, the chart and the list. The
 * chart path reshapes the points according to the current tab, sets a matching x axis formatter
 * and plots pv at x = 1, 2, 3 and so on. A switch change goes to the presenter, and onWxAuthState
 * posts VisitRefreshEvent, which this fragment handles by reloading totals that then set the
 * switch.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.databinding.FragmentBasicDataBinding
import cn.talbenia.eqxiu.module.work.visitdata.VisitChartHelper
import cn.talbenia.eqxiu.module.work.visitdata.access.AccessTrendsActivity
import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.WxVisitor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.image.ImageLoader
import app.json.JsonResultListener
import app.router.RouterUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.Logger
import app.util.PhoneUtils2
import app.util.ViewUtils
import account.AccountManager
import state.CouponRefreshEvent
import state.VisitRefreshEvent
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements BasicDataView: the on... callbacks near the end update the views from statistics
 * results, and onClick handles the fragment's own buttons.
 */
class BasicDataFragment : BaseFragment<BasicVisitPresenter>(), BasicDataView, View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentBasicDataBinding::class.java, this)

    /**
     * Both arguments may be absent; requests then fall back to an empty id, the "h5" work type and
     * an empty user id.
     */
    private val scene by argument<Scene?>("scene", null)
    private val userId by argument<String?>("userId", null)

    private var adapter: WxVisitorAdapter? = null
    /**
     * Built lazily from the scene creation time, or 0 when there is no scene; its titles become
     * the tabs, so tab position n always selects timeSlots[n].
     */
    private val timeSlots by lazy { VisitChartHelper.buildDateOptions(scene?.createTime ?: 0L) }
    /**
     * Backing list of the visitor adapter; it is cleared and refilled in place on each
     * day-statistics result, so the adapter is created once and afterwards only notified.
     */
    private val wxVisitors: ArrayList<WxVisitor> = ArrayList()
    /**
     * 1 when Wx visitor auth is on, otherwise 0; it drives both the switch state and what a switch
     * click does.
     */
    private var wxAuth: Int = 0

    /**
     * Set by selectPeriod and read again when the result arrives: fillWeekData counts seven days
     * from startDateStr and fillHourData builds each hour slot from endDate.
     */
    private var startDateStr: String = ""
    private var endDate: String = ""
    /**
     * fillWeekData parses startDateStr and formats its generated day names with this pattern, so
     * server day names are only merged when they equal those strings.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun createPresenter(): BasicVisitPresenter = BasicVisitPresenter()

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun initData() {
        // Paired with unregister in onDestroyView; EventBus throws when an already registered
        // subscriber registers again, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
        binding.stlPeriod.setTabData(timeSlots.map { it.title }.toTypedArray())

        initChart()

        binding.rvWxVisitor.layoutManager = LinearLayoutManager(context)

        hideVipSeeMore()
        // Loads the first period straight away, before any tab is tapped.
        selectPeriod(0)
    }

    override fun setListener() {
        binding.stlPeriod.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // currentTab is set before loading because showAccessChart and setupXAxis read it
                // to decide how to shape and label the returned data.
                binding.stlPeriod.currentTab = position
                selectPeriod(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.tvAccessTrendDetail.setOnClickListener(this)
        binding.llOpenVipSeeMore.setOnClickListener(this)
        binding.flSwitchContainer.setOnClickListener(this)
        binding.tvShareDialog.setOnClickListener(this)
        binding.tvShareDialog2.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops rapid repeated taps so a double tap cannot open a dialog or send an auth change
        // twice.
        if (ViewUtils.isFastClick()) return
        val id = v.id
        when (id) {
            R.id.tv_access_trend_detail -> {
                openAccessTrends()
            }
            R.id.ll_open_vip_see_more -> {
                openVipDialog()
            }
            R.id.tv_share_dialog, R.id.tv_share_dialog2 -> {
                onShareClick()
            }
            R.id.fl_switch_container -> {
                onWxSwitchClick()
            }
        }
    }

    private fun initChart() {
        binding.lcData.apply {
            setNoDataText("暂无数据")
            setNoDataTextColor(ViewUtils.getColor(R.color.c_9FA9BA))
        }
    }

    private fun selectPeriod(position: Int) {
        // position must be a valid index into timeSlots; for example tab 2 reads timeSlots[2],
        // whose start and end dates become both the request range and the period label.
        val timeSlot = timeSlots[position]
        startDateStr = PhoneUtils2.dateToDateStr(timeSlot.startDate.time)
        endDate = PhoneUtils2.dateToDateStr(timeSlot.endDate.time)
        binding.tvPeriod.text = "时间：" + startDateStr + "至" + endDate
        presenter(this).getDayStatistics(scene?.id ?: "", scene?.worksTypeStr ?: "h5", startDateStr, endDate, userId ?: "")
    }

    private fun refreshSwitch() {
        // Skips the update when the fragment is not attached to an activity.
        if (!isAdded) return
        binding.switchFormMsg.isChecked = wxAuth == 1
    }

    /**
     * Hides the VIP prompt row; runs at start and again from the VIP purchase dialog's result
     * listener.
     */
    private fun hideVipSeeMore() {
        isEnterpriseUser()
        binding.llOpenVipSeeMore.visibility = View.GONE
    }

    private fun isEnterpriseUser(): Boolean {
        return AccountManager.getInstance().isEnterpriseUser()
    }

    private fun showShareDialog() {
        // Nothing is shared without a scene, because every value below is read from it.
        if (scene == null) return

        val postcard = RouterUtils.buildPostcard("/main/share/dialog")
        // The cover falls back to the scene image when it is null or empty, and the chosen one
        // goes through PictureUtil.toCutUrl.
        var cover = scene?.cover
        if (cover.isNullOrEmpty()) {
            cover = scene?.image?.imgSrc
        }
        // The share type is chosen in order: form if isFormScene, else lp if isLpScene, otherwise
        // h5.
        if (scene?.isFormScene() == true) {
            postcard.withString("share_type", "share_type_form")
        } else if (scene?.isLpScene() == true) {
            postcard.withString("share_type", "share_type_lp")
        } else {
            postcard.withString("share_type", "share_type_h5")
        }
        postcard.withString("share_cover", PictureUtil.toCutUrl(cover))
        postcard.withString("share_desc", scene?.description)
        var name = scene?.name
        // An empty name falls back to the scene title.
        if (TextUtils.isEmpty(name)) {
            name = scene?.title
        }
        postcard.withString("share_title", name)
        postcard.withString("share_url", scene?.scenePreviewUrl)
        postcard.withBoolean("show_generate_qr_code", true)
        postcard.withBoolean("show_save_as_image", true)

        postcard.withString("sceneId", scene?.id)
        postcard.withSerializable("scene", scene)
        (postcard.navigation() as DialogFragment).show(childFragmentManager, "")
    }

    private fun showAccessChart(accesses: List<AccessBean>) {
        var accesses = accesses
        // Shapes the points per tab: tab 0 merges days into months, tab 1 pads to 24 hourly
        // points, tab 2 to seven daily points, and any other tab plots the list as received.
        when (binding.stlPeriod.currentTab) {
            0 -> {
                accesses = groupByMonth(accesses)
            }
            1 -> accesses = fillHourData(accesses)
            2 -> accesses = fillWeekData(accesses)
        }

        binding.lcData.apply {
            description.isEnabled = false
            setTouchEnabled(true)
            dragDecelerationFrictionCoef = 0.9f
            //触摸  拖拽
            setDragEnabled(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            isHighlightPerDragEnabled = false
            //x y轴同时放大缩小
            setPinchZoom(true)
            setBackgroundColor(Color.TRANSPARENT)

            // setupXAxis must receive the reshaped list so its label count, axis range and
            // formatter line up with the plotted points.
            setupXAxis(accesses)

            axisRight.isEnabled = false

            legend.isEnabled = false

            val axisYColor = ViewUtils.getColor(R.color.c_9FA9BA)
            xAxis.setTextColor(axisYColor)

            axisLeft.apply {
                // The left axis starts at -1, so a run of zero counts is drawn above the bottom
                // edge of the plot rather than on it.
                setAxisMinimum(-1f)
                setTextColor(axisYColor)
                setGridColor(textColor)
                setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))
                setDrawAxisLine(false)
                setGranularityEnabled(true)
                setLabelCount(5)
            }
        }
        drawLineChart(accesses)
        binding.lcData.invalidate()
    }

    private fun setupXAxis(items: List<AccessBean>) {
        // Shows the no-visit view when the reshaped list is empty.
        if (items.isEmpty()) {
            binding.llWorkNoVisit.visibility = View.VISIBLE
        } else {
            binding.llWorkNoVisit.visibility = View.GONE
        }
        var xAxisFormatter: ValueFormatter? = null
        val xAxis = binding.lcData.xAxis
        xAxis.apply {
            setTextSize(10f)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            setYOffset(4f)
            when (binding.stlPeriod.currentTab) {
                0 -> {
                    val labels = ArrayList<String>()
                    val groupedMap = mutableMapOf<String, MutableList<AccessBean>>()

                    for (data in items) {
                        // The key is the first seven characters of the name, so a yyyy-MM-dd name
                        // gives yyyy-MM; items here were already merged by groupByMonth, so each
                        // name is already its own key and one label results per point. A shorter
                        // name throws, is logged and joins the empty-key group.
                        val key: String = try {
                            data.name.substring(0, 7) //按照yyyy-MM分组
                        } catch (e: Exception) {
                            Logger.error(e)
                            ""
                        }
                        groupedMap.getOrPut(key) { mutableListOf() }.add(data)
                    }

                    // mutableMapOf keeps insertion order, so labels follow the point order and
                    // label n names the point at x = n.
                    for ((key) in groupedMap) {
                        labels.add(key)
                    }
                    // At most six labels are forced: 10 months give 6 evenly spread labels, 3
                    // months give 3, and a single month is not forced.
                    if (labels.size > 6) {
                        setLabelCount(6, true)
                    } else {
                        setLabelCount(labels.size, labels.size > 1)
                    }
                    // The range 1..labels.size matches the x positions drawLineChart gives the
                    // points.
                    setAxisMinimum(1f)
                    setAxisMaximum(labels.size.toFloat())
                    xAxisFormatter = LabelListFormatter(labels)
                }
                else -> if (binding.stlPeriod.currentTab == 1) {
                    // Hourly view: 24 forced labels on x 1..24, matching the 24 points from
                    // fillHourData; NumberAxisFormatter prints each position as a whole number.
                    setLabelCount(24, true)
                    setAxisMinimum(1f)
                    setAxisMaximum(24f)
                    xAxisFormatter = NumberAxisFormatter()
                } else if (binding.stlPeriod.currentTab == 2) {
                    // Weekly view: seven positions labelled from the item names, matching the
                    // seven points produced by fillWeekData.
                    xAxisFormatter = DayAxisFormatter(items)
                    setAxisMinimum(1f)
                    setAxisMaximum(7f)
                    setLabelCount(7, true)
                } else {
                    // Any other tab shows up to five forced labels taken from the item names, over
                    // x 1..items.size.
                    if (items.size > 5) {
                        setLabelCount(5, true)
                    } else {
                        setLabelCount(items.size, items.size > 1)
                    }
                    setAxisMinimum(1f)
                    setAxisMaximum(items.size.toFloat())
                    xAxisFormatter = NameAxisFormatter(items)
                }
            }
        }
        xAxis.valueFormatter = xAxisFormatter
    }

    /**
     * Merges daily points into one per month by summing pv and uv; for example three days of one
     * month with pv 2, 3 and 5 become one point named yyyy-MM with pv 10. Months keep the order in
     * which they first appear, and a name shorter than seven characters is logged and grouped
     * under an empty key.
     */
    private fun groupByMonth(dataList: List<AccessBean>): List<AccessBean> {
        val temp = ArrayList<AccessBean>()
        // 使用Map按照yyyy-MM分组数据
        val groupedData = mutableMapOf<String, MutableList<AccessBean>>()

        for (data in dataList) {
            val key: String = try {
                data.name.substring(0, 7) //按照yyyy-MM分组
            } catch (e: Exception) {
                Logger.error(e)
                ""
            }
            groupedData.getOrPut(key) { mutableListOf() }.add(data)
        }
        for ((key, value) in groupedData) {
            // 分组后的处理
            val bean = AccessBean()
            bean.name = key
            bean.pv = value.sumOf { it.pv }
            bean.uv = value.sumOf { it.uv }
            temp.add(bean)
        }

        return temp
    }
    /**
     * 将一天中的每个小时填充到 HourOfDayInfo 数据列表中
     *
     * @param hourOfDayInfos 包含按小时统计的 HourOfDayInfo 数据列表
     */
    private fun fillHourData(hourOfDayInfos: List<AccessBean>): List<AccessBean> {
        // Holds slots for 0 to 24, 25 in all, so a parsed hour can index its slot directly.
        val newHourOfDaysInfos: MutableList<AccessBean> = ArrayList()

        // 填充一天中的每个小时
        for (i in 0..24) {
            // Each slot is built from endDate and its hour number as a string.
            val hourOfDayInfo = AccessBean(endDate, endDate, i.toString())
            newHourOfDaysInfos.add(hourOfDayInfo)
        }

        // 更新已存在的小时数据
        for (hourOfDayInfo in hourOfDayInfos) {
            // An hour that fails to parse is printed and skipped, and values outside 0..24 are
            // ignored; for example hour "13" overwrites pv and uv of slot 13.
            try {
                val hourStr = hourOfDayInfo.hour
                val hour = hourStr.toInt()
                if (hour in 0..24) {
                    val existingInfo: AccessBean = newHourOfDaysInfos[hour]
                    existingInfo.pv = hourOfDayInfo.pv
                    existingInfo.uv = hourOfDayInfo.uv
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Removing slot 0 leaves 24 points for hours 1 to 24, which plot at x 1..24 to match the
        // hourly axis.
        newHourOfDaysInfos.removeAt(0)
        return newHourOfDaysInfos
    }

    /**
     * Builds seven day points starting at startDateStr and copies pv and uv from the server item
     * whose name equals each day string; days with no match keep their initial values.
     */
    private fun fillWeekData(dayOfWeekInfos: List<AccessBean>): List<AccessBean> {
        val newDayOfWeekInfo: MutableList<AccessBean> = ArrayList()
        val calendar = Calendar.getInstance()

        for (i in 0..6) {
            // Re-parsed on every pass so each offset counts from the start day; Calendar rolls
            // over month ends, so a start on the 30th of a 31-day month gives the 30th, the 31st,
            // then the 1st to the 5th. A startDateStr not in yyyy-MM-dd form makes parse throw.
            calendar.time = dateFormat.parse(startDateStr)
            calendar.add(Calendar.DAY_OF_YEAR, i)
            val dateStr = dateFormat.format(calendar.time)
            newDayOfWeekInfo.add(AccessBean(dateStr, dateStr, "0"))
        }

        // 更新已存在的日期数据
        for (dayOfWeekInfo in newDayOfWeekInfo) {
            for (existingInfo in dayOfWeekInfos) {
                // If several server items share a name, the last one wins.
                if (TextUtils.equals(dayOfWeekInfo.name, existingInfo.name)) {
                    dayOfWeekInfo.uv = existingInfo.uv
                    dayOfWeekInfo.pv = existingInfo.pv
                }
            }
        }
        return newDayOfWeekInfo
    }

    /**
     * Plots pv only, item i at x = i + 1, as a smooth filled line without circles; uv is not
     * drawn.
     */
    private fun drawLineChart(accessList: List<AccessBean>) {
        val color = resources.getColor(R.color.main_color)
        val values = ArrayList<Entry>()

        for ((i, it) in accessList.withIndex()) {
            values.add(Entry((i + 1).toFloat(), it.pv.toFloat()))
        }
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.setDrawCircles(false)
        set1.setDrawIcons(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawFilled(true)
        set1.setCircleColor(color)
        set1.setLineWidth(2f)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.setColor(color)
        set1.setCircleRadius(4f)
        set1.setFillAlpha(65)
        set1.setFillColor(ColorTemplate.getHoloBlue())
        set1.setHighLightColor(Color.rgb(244, 117, 117))
        val lineData = LineData(set1)
        lineData.setValueTextColor(Color.BLACK)
        lineData.setValueTextSize(9f)
        binding.lcData.setData(lineData)
    }

    private fun deleteWxVisitor(wxAuth: Int) {
        // Sends the given auth value, 1 to turn on or 0 to turn off, for the current scene.
        presenter(this).setWxAuthState(scene?.id ?: "", scene?.worksTypeStr ?: "h5", wxAuth)
    }

    private fun openVipDialog() {
        val dialogFragment: DialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putString("vip_dialog_rights_media_id", 1463.toString())
        bundle.putInt("product_type", scene?.attrGroup ?: 2)
        bundle.putInt("benefit_id", 37)
        dialogFragment.arguments = bundle
        (dialogFragment as BuyVipDialogFragment).setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(jsonObject: JSONObject?) {
                hideVipSeeMore()
            }
        })
        dialogFragment.show(childFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showOpenWxVisitorAuthHint() {
        val dialogFragment = WxVisitorHintDialogFragment()
        // Turning auth on needs confirmation in this hint dialog, and only its confirm sends 1.
        dialogFragment.setConfirmCallback {
            deleteWxVisitor(1)
        }
        dialogFragment.show(childFragmentManager, WxVisitorHintDialogFragment.TAG)
    }

    fun updateWxAuth(isOpen: Boolean) {
        // Maps the boolean onto the 1 or 0 that wxAuth and the switch use.
        wxAuth = if (isOpen) 1 else 0
        refreshSwitch()
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        // Reloads the period of the tab that is currently selected.
        selectPeriod(binding.stlPeriod.currentTab)
    }
    @Subscribe
    fun onEvent(event: VisitRefreshEvent) {
        // Reloads totals, whose result sets the switch through onTotalStatistics; onWxAuthState
        // posts this event, so every auth change ends up back here.
        presenter(this).getTotalStatistics(scene?.id ?: "", scene?.worksTypeStr ?: "h5")
    }

    private fun openAccessTrends() {
        val intent = Intent(activity, AccessTrendsActivity::class.java)
        intent.putExtra("sceneId", scene?.id)
        intent.putExtra("work_type", scene?.worksTypeStr)
        intent.putExtra("scene_create_time", scene?.createTime ?: 0L)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun onWxSwitchClick() {
        // When auth is off a click asks for confirmation first; when it is on, a click turns it
        // off at once.
        if (wxAuth == 0) {
            showOpenWxVisitorAuthHint()
        } else {
            deleteWxVisitor(0)
        }
    }

    override fun onStatisticsLoadFail() {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onDayStatistics(resultBean: ResultBean<*, AllDayBean, *>) {
        // A result without map is ignored, leaving the previous views in place.
        if (resultBean.map == null) return
        val bean = resultBean.map
        // Total is the sum of pv over the view list; a null list shows 0.
        val total = bean!!.view?.sumOf { it.pv }

        binding.tvTotalPv.text = "浏览量：${total ?: 0}"

        // The chart is redrawn only when the view list is present; otherwise the previous chart
        // remains.
        if (bean.view != null) {
            showAccessChart(bean.view!!)
        }

        wxVisitors.clear()
        bean.weixinVisitor?.let {
            wxVisitors.addAll(it)
        }

        if (adapter == null) {
            adapter = WxVisitorAdapter(R.layout.rv_item_wx_visitor, wxVisitors)
            binding.rvWxVisitor.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        // Shows the empty-visitor view when the refilled list has no entries.
        binding.llNoWxVisitorData.visibility = if (wxVisitors.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onTotalStatistics(resultBean: ResultBean<*, TotalBean, *>) {
        if (resultBean.map == null) return
        val totalBean = resultBean.map
        updateWxAuth(totalBean!!.openWxAuth)
    }

    override fun onDayStatisticsFail(resultBean: ResultBean<*, AllDayBean, *>?) {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onWxAuthState(wxAuth: Int) {
        // Stores the presenter's state, updates the switch and posts VisitRefreshEvent so totals
        // reload.
        this.wxAuth = wxAuth
        refreshSwitch()
        EventBus.getDefault().post(VisitRefreshEvent())
    }

    private fun onShareClick() {
        if (scene == null) return
        // Sharing stops here when needBindPhone returns true.
        if (PhoneUtils.needBindPhone(mActivity)) return
        showShareDialog()
    }

    inner class WxVisitorAdapter(layoutResId: Int, data: ArrayList<WxVisitor>) : BaseQuickAdapter<WxVisitor, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: WxVisitor) {
            // Rows alternate background by position: even rows white, odd rows c_fafafa.
            if (helper.layoutPosition % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.WHITE)
            } else {
                helper.itemView.setBackgroundColor(ViewUtils.getColor(R.color.c_fafafa))
            }
            val tvVisitor = helper.getView<TextView>(R.id.tv_visitor)
            val ivVisitor = helper.getView<ImageView>(R.id.iv_visitor)
            val tvFormerVisitor = helper.getView<TextView>(R.id.tv_former_visitor)
            val ivFormerVisitor = helper.getView<ImageView>(R.id.iv_former_visitor)
            val tvVisitTime = helper.getView<TextView>(R.id.tv_visit_time)
            val tvAction = helper.getView<TextView>(R.id.tv_action)
            tvVisitor.text = item.n
            tvAction.text = item.e
            // A non-empty a is loaded as a bitmap into iv_visitor; otherwise the default drawable
            // is shown.
            if (!TextUtils.isEmpty(item.a)) {
                ImageLoader.loadBitmapCallback(this@BasicDataFragment.context, item.a) { bitmap -> setAvatar(ivVisitor, bitmap) }
            } else {
                ivVisitor.setImageResource(R.drawable.ic_wx_visit_default)
            }
            // An empty pn shows "--" and hides its image; otherwise pa, if present, is loaded into
            // that image, else the default drawable.
            if (TextUtils.isEmpty(item.pn)) {
                tvFormerVisitor.text = "--"
                ivFormerVisitor.visibility = View.GONE
            } else {
                tvFormerVisitor.text = item.pn
                ivFormerVisitor.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.pa)) {
                    ImageLoader.loadBitmapCallback(this@BasicDataFragment.context, item.pa) { bitmap -> setFormerAvatar(ivFormerVisitor, bitmap) }
                } else {
                    ivFormerVisitor.setImageResource(R.drawable.ic_wx_visit_default)
                }
            }
            // Two lines from t: the date, then the time.
            tvVisitTime.text = PhoneUtils2.dateToDateStr(item.t) + "\n" + PhoneUtils2.dateToTimeStr(item.t)
        }

        private fun setAvatar(ivVisitor: ImageView, bitmap: Bitmap) {
            ivVisitor.setImageBitmap(bitmap)
        }

        private fun setFormerAvatar(ivFormerVisitor: ImageView, bitmap: Bitmap) {
            ivFormerVisitor.setImageBitmap(bitmap)
        }
    }
}

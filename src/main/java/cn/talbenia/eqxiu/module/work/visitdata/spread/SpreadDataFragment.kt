package cn.talbenia.eqxiu.module.work.visitdata.spread

import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.visitdata.basic.WxVisitorHintDialogFragment
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadLevelBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import state.CouponRefreshEvent
import state.SpreadRefreshEvent
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.json.JsonResultListener
import app.router.RouterUtils
import app.util.Logger
import app.util.SessionCookies
import util.StringUtils
import app.util.UrlUtils
import app.util.ViewUtils
import account.AccountManager
import app.image.ImageLoader

/**
 * Shows spread statistics for the "scene" argument: a stats web page, a bar chart of seven spread
 * levels, a ranked visitor list and an on/off switch for wx auth. The scene may be null, in which
 * case requests go out with an empty id and works type "h5".
 */
class SpreadDataFragment : BaseFragment<DynamicElementPresenter>(), ElementZOrderComparator,View.OnClickListener{
    private val scene: Scene? by argument("scene", null)

    private lateinit var rvWxVisitor: RecyclerView

    private lateinit var tvShareDialog: View
    private lateinit var tvShareDialog1: View

    private lateinit var flSwitchContainer: View
    private lateinit var llVipMaskWxVisit: View
    private lateinit var llVipMaskWxVisitSpread: View
    private lateinit var tvBuyVipWxVisit: View
    private lateinit var tvBuyVipWxVisitSpread: View
    private lateinit var llWxVisitRoot: View
    private lateinit var switchFormMsg: Switch
    private lateinit var llNoWxVisitorData: LinearLayout
    private lateinit var llNoWxVisitorData1: LinearLayout
    private lateinit var llDataSpread: View


    private lateinit var chart: BarChart

    private var wxSpreadAdapter: WxSpreadAdapter? = null
    private val spreadList = ArrayList<SpreadBean>()
    private val levels = ArrayList<Float>()
    private var totalSpread = 0f
    private var webView: WebView? = null
    private var wxAuthState: Int = 0

    /**
     * This always returns true, so updateVipMask always hides both masks and lets the root wrap
     * its content.
     */
    private val isWxAuthorized: Boolean
        get() = true

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        switchFormMsg = rootView.findViewById(R.id.switch_form_msg_spread)
        flSwitchContainer = rootView.findViewById(R.id.fl_switch_container_spread)
        chart = rootView.findViewById(R.id.lc_data_spread)
        llWxVisitRoot = rootView.findViewById(R.id.ll_wx_visit_spread_root)
        rvWxVisitor = rootView.findViewById(R.id.rv_wx_visitor_spread)
        webView = rootView.findViewById(R.id.web_view)
        llVipMaskWxVisit = rootView.findViewById(R.id.ll_vip_mask_wx_visit)
        llVipMaskWxVisitSpread = rootView.findViewById(R.id.ll_vip_mask_wx_visit_spread)
        tvBuyVipWxVisit = rootView.findViewById(R.id.tv_buy_vip_wx_visit)
        tvBuyVipWxVisitSpread = rootView.findViewById(R.id.tv_buy_vip_wx_visit_spread)
        llNoWxVisitorData = rootView.findViewById(R.id.ll_no_wx_visitor_data)
        llNoWxVisitorData1 = rootView.findViewById(R.id.ll_no_wx_visitor_data1)
        llDataSpread = rootView.findViewById(R.id.ll_data_spread)
        tvShareDialog = rootView.findViewById(R.id.tv_share_dialog)
        tvShareDialog1 = rootView.findViewById(R.id.tv_share_dialog1)


    }

    override fun getRootView(): Int {
        return R.layout.fragment_spread_data
    }

    override fun initData() {
        // Registered here and unregistered in onDestroyView; the two calls must stay paired or
        // events reach a fragment whose views are gone.
        EventBus.getDefault().register(this)
        rvWxVisitor.layoutManager = LinearLayoutManager(context)
        updateVipMask()
        // initWebView must run before the id is appended, because syncCookies derives the cookie
        // path from baseUrl as it is at that moment.
        initWebView()
        // String concatenation with a null id appends the text "null".
        baseUrl += scene?.id
        loadPageUrl(baseUrl)
        presenter(this).loadSpreadData(scene?.id ?: "", scene?.worksTypeStr ?: "h5")
    }

    override fun setListener() {
        tvBuyVipWxVisit.setOnClickListener(this)
        tvBuyVipWxVisitSpread.setOnClickListener(this)
        flSwitchContainer.setOnClickListener(this)
        tvShareDialog.setOnClickListener(this)
        tvShareDialog1.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps so a double tap cannot open two dialogs or send two auth
        // requests.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_buy_vip_wx_visit, R.id.tv_buy_vip_wx_visit_spread -> showBuyVipDialog()
            R.id.fl_switch_container_spread -> onSwitchClicked()
            R.id.tv_share_dialog, R.id.tv_share_dialog1 -> onShareClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    private fun showBuyVipDialog() {
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putString("vip_dialog_rights_media_id", "1399")
        bundle.putInt("product_type", scene?.attrGroup ?: 2)
        bundle.putInt("benefit_id", 80)
        dialog.arguments = bundle
        dialog.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(json: JSONObject) {
                // After a purchase result the masks are recomputed rather than waiting for a
                // reload.
                updateVipMask()
            }
        })
        dialog.show(childFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showWxVisitorHint() {
        val dialog = WxVisitorHintDialogFragment()
        dialog.setConfirmCallback {
            // Turning the switch on goes through the hint dialog and only sends authorize = 1 on
            // confirm.
            requestSpreadData(1)
        }
        dialog.show(childFragmentManager, WxVisitorHintDialogFragment.TAG)
    }

    private fun onSwitchClicked() {
        if (wxAuthState == 0) {
            showWxVisitorHint()
        } else {
            // Any state other than 0 is treated as on, so this click turns it off.
            requestSpreadData(0)
        }
    }

    private fun onShareClicked() {
        if (null == scene) {
            return
        }
        // Sharing stops here when a phone binding is still needed.
        if (PhoneUtils.needBindPhone(mActivity)) return
        showShareDialog()
    }

    private fun updateVipMask() {
        val ahutorized = isWxAuthorized
        llVipMaskWxVisit.visibility = if (ahutorized) View.GONE else View.VISIBLE
        llVipMaskWxVisitSpread.visibility = if (ahutorized) View.GONE else View.VISIBLE
        // 270 dp is the fixed height while masked; unmasked it wraps content.
        val height = if (ahutorized) ViewGroup.LayoutParams.WRAP_CONTENT else ViewUtils.dip2px(270)
        llWxVisitRoot.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    private fun stripScheme(url: String): String {
        var result = url.replace("http://", "").replace("https://", "")
        if (result.contains("/")) {
            result = result.substring(0, result.lastIndexOf('/'))
        }
        return result
    }

    private fun initWebView() {
        syncCookies()
        val settings = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.allowFileAccess = true
        settings?.builtInZoomControls = false
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        settings?.blockNetworkImage = false
        settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings?.builtInZoomControls = true
        settings?.setSupportZoom(false)
        webView?.webChromeClient = WebChromeClient()
        webView?.webViewClient = LoginWebViewClient(mActivity)
        webView?.isScrollContainer = false
        webView?.isVerticalScrollBarEnabled = false
        webView?.isHorizontalFadingEdgeEnabled = false
    }

    private var baseUrl = "https://app.eqxiu.com/ab/#/stats/h5/"
    private fun loadPageUrl(url: String?) {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            try {
                // The query is built on the part before '#' and the fragment is put back last.
                // Anything added after a '#' would become part of the fragment, not the query.
                val ref = URL(url).ref
                var hash = ""
                if (!StringUtils.isEmpty(ref)) {
                    hash = "#$ref"
                    url = url!!.replace(hash.toRegex(), "")
                }
                val finalUrl = UrlUtils.appendQueryParam(url, "platform", "2") + "&userId=" + AccountManager.getInstance().accountId + hash
                webView?.loadUrl(finalUrl)
                Logger.info("url=$finalUrl")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    private fun showShareDialog() {
        if (scene == null) {
            return
        }
        val postcard = RouterUtils.buildPostcard("/main/share/dialog")
        var cover = scene?.cover
        // A null or empty cover falls back to the scene image source.
        if (null == cover || "" == cover) {
            cover = scene?.image?.imgSrc
        }
        // Checked in this order: form, then lp, then h5 for everything else.
        if (scene != null && scene!!.isFormScene) {
            postcard.withString("share_type", "share_type_form")
        } else if (scene != null && scene!!.isLpScene) {
            postcard.withString("share_type", "share_type_lp")
        } else {
            postcard.withString("share_type", "share_type_h5")
        }
        postcard.withString("share_cover", PictureUtil.toCutUrl(cover))
        postcard.withString("share_desc", scene?.description)
        var shareTitle: String? = scene?.name
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = scene?.title
        }
        postcard.withString("share_title", shareTitle)
        postcard.withString("share_url", scene?.scenePreviewUrl)
        postcard.withBoolean("show_generate_qr_code", true)
        postcard.withBoolean("show_save_as_image", true)
        postcard.withString("sceneId", scene?.id)
        postcard.withSerializable("scene", scene)
        val fragment = postcard.navigation() as DialogFragment
        fragment.show(childFragmentManager, "")
    }

    private fun requestSpreadData(authorize: Int) {
        presenter(this).setWxAuth(scene?.id ?: "", scene?.worksTypeStr ?: "h5", authorize)
    }

    private fun syncCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Old session cookies are cleared before the current JSESSIONID is set, so the page does
        // not run with a stale session.
        cookieManager.removeSessionCookie()
        val jsessionId = SessionCookies.getJsessionId()
        val domain = SessionCookies.getCookieDomain()
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(domain)) {
            cookieManager.setCookie(domain, "JSESSIONID=$jsessionId; domain=$domain")
        }
        val safeBaseUrl = stripScheme(baseUrl)
        // The second cookie is keyed by the stripped base url; unlike the first, it does not need
        // a domain from SessionCookies.
        if (!TextUtils.isEmpty(safeBaseUrl) && !TextUtils.isEmpty(jsessionId)) {
            cookieManager.setCookie(safeBaseUrl, "JSESSIONID=$jsessionId; domain=$safeBaseUrl")
        }
    }

    private fun refreshSwitch() {
        // Results can arrive after the fragment is detached; the switch is only touched while it
        // is added.
        if (!isAdded) {
            return
        } else {
            switchFormMsg.isChecked = wxAuthState == 1
        }
    }


    override fun setWxAuthSuccess(result: Int) {
        wxAuthState = result
        refreshSwitch()
        // This fragment receives its own event, which reloads total data; onTotalDataSuccess then
        // sets the switch from the server value.
        EventBus.getDefault().post(SpreadRefreshEvent())
    }


    @Subscribe
    fun onEvent(event: SpreadRefreshEvent) {
        presenter(this).loadTotalData(scene?.id ?: "", scene?.worksTypeStr ?: "h5")
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {

    }

    fun setWxAuthState(openWxAuth: Boolean) {
        wxAuthState = if (openWxAuth) 1 else 0
        refreshSwitch()
    }


    override fun onTotalDataSuccess(resultBean: ResultBean<*, TotalBean, *>) {
        // A missing map leaves the switch as it was.
        val map = resultBean.map ?: return
        val openWxAuth = map.openWxAuth
        setWxAuthState(openWxAuth)
    }


    override fun onRequestFail() {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onSpreadDataSuccess(data: ArrayList<SpreadBean>?, levelList: SpreadLevelBean?) {
        levels.clear()
        // Levels a to g fill x positions 0 to 6 in that order. When levelList is null, levels
        // stays empty and totalSpread keeps its previous value.
        levelList?.let {
                levels.add(it.a)
                levels.add(it.b)
                levels.add(it.c)
                levels.add(it.d)
                levels.add(it.e)
                levels.add(it.f)
                levels.add(it.g)
                totalSpread = 0f
                totalSpread += levelList.a + levelList.b + levelList.c + levelList.d + levelList.e + levelList.f + levelList.g
        }
        if(totalSpread == 0f){
            llDataSpread.visibility = View.GONE
            llNoWxVisitorData.visibility = View.VISIBLE
        }else{
            llNoWxVisitorData.visibility = View.GONE
        }
        renderChart()

        // The adapter holds this same list, so it is refilled in place and never replaced.
        spreadList.clear()
        data?.let{
            spreadList.addAll(it)
        }
        when(wxSpreadAdapter){
            null->{
                wxSpreadAdapter = WxSpreadAdapter(R.layout.rv_item_wx_spread_visitor, spreadList)
                rvWxVisitor.adapter = wxSpreadAdapter
            }else->{
                wxSpreadAdapter?.notifyDataSetChanged()
            }
        }
        if(spreadList.isEmpty()){
            llNoWxVisitorData1.visibility = View.VISIBLE
        }else{
            llNoWxVisitorData1.visibility = View.GONE
            // Stops parent views from taking the WebView's gestures; returning false still lets
            // the WebView handle the touch.
            webView?.setOnTouchListener { view, _ ->
                (view as WebView).requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    /**
     * 渲染传播层级柱状图
     */
    private fun renderChart() {

        chart.description.setEnabled(false)

        // Bar values are drawn only while fewer than 60 entries are visible; the seven levels stay
        // under that.
        chart.setMaxVisibleValueCount(60)

        val xx=chart.xAxis

        xx.setPosition(XAxis.XAxisPosition.BOTTOM)
        xx.setDrawGridLines(false)
        xx.setTextColor(Color.parseColor("#111111"))
        xx.setTextSize(11F)
        xx.setValueFormatter(LevelAxisFormatter())

        chart.axisRight.setEnabled(false)
        chart.axisLeft.setAxisMinimum(0f)
        chart.setScaleEnabled(false)
        chart.setDrawValueAboveBar(true)
        chart.animateY(1500)

        chart.legend.setEnabled(false)
        // The marker gets the total as an Int, e.g. 12.7f becomes 12.
        val mv = AiTextLibraryPresenter(mActivity, totalSpread.toInt())
        mv.setChartView(chart)
        chart.setMarker(mv)

        val values = ArrayList<BarEntry>()

        for (i in levels.indices) {
            val j = levels[i]
            val `val` = j.toFloat()
            /*
            BarEntry 第一参数代表 X轴上的横坐标位置
                     第二参数代表 Y轴上的纵坐标位置
            * */
            values.add(BarEntry(i.toFloat(), `val`))
        }

        // The else branch runs only when the chart has no data yet; it builds the first BarDataSet
        // from the entries.
        if (chart.data != null && chart.data.getDataSetCount() > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet

            set1.setValues(values)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(values, "Data Set")
            set1.setDrawIcons(false)
            set1.setHighLightColor(Color.parseColor("#FF5A89"))
            set1.setColors(Color.parseColor("#ACC8FF"))


            val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the datasets
            val data = com.github.mikephil.charting.data.BarData(dataSets)

            chart.data = data

            chart.setFitBars(true)
        }

    }

    /**
     * Turns an x value into a level label, e.g. 0f gives "第1层" and 6f gives "第7层"; negative values
     * and a null axis give "".
     */
    class LevelAxisFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String? {
            if(axis==null){
                return  ""
            }
            return if (value >= 0) {
                val num = value.toInt()+1
                "第"+num+"层"
            } else {
                ""
            }
        }
    }

    override fun onAllDayData(bean: ResultBean<*, AllDayBean, *>) {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun createPresenter(): DynamicElementPresenter {
        return DynamicElementPresenter()
    }

    private class LoginWebViewClient(private val activity: BaseActivity<*>) : WebViewClient() {
        override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
            // Any url containing "login" anywhere is blocked: the empty url is loaded instead and
            // true is returned.
            if (url.contains("login")) {
                webview.loadUrl("")
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webview.loadUrl(url)
                return true
            }
            return false
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // On any SSL error the load is cancelled and the page is not shown.
            handler.cancel()
        }
    }


    inner class WxSpreadAdapter(layoutResId: Int, dataSources: ArrayList<SpreadBean>) : BaseQuickAdapter<SpreadBean, BaseViewHolder>(layoutResId, dataSources) {

        override fun convert(helper: BaseViewHolder, item: SpreadBean) {
            // One-based rank. Ranks 1 to 3 get badge backgrounds, later ranks show the number as
            // text.
            val curPosition = helper.layoutPosition + 1

            val tvSpreadNum: TextView = helper.getView(R.id.tv_spread_num)

            val tvVisitor: TextView = helper.getView(R.id.tv_visitor)
            val ivVisitor: ImageView = helper.getView(R.id.iv_visitor)
            val tvAction: TextView = helper.getView(R.id.tv_action)

            when (curPosition) {
                1 -> tvSpreadNum.setBackgroundResource(R.drawable.ic_tipping_point_status1)
                2 -> tvSpreadNum.setBackgroundResource(R.drawable.ic_tipping_point_status2)
                3 -> tvSpreadNum.setBackgroundResource(R.drawable.ic_tipping_point_status3)
                else -> tvSpreadNum.text = "" + curPosition
            }
            tvVisitor.text = item.nick_name
            if (!TextUtils.isEmpty(item.img)) {
                ImageLoader.loadBitmapCallback(this@SpreadDataFragment.context, item.img) { iv -> applyBitmap(ivVisitor, iv) }
            } else {
                ivVisitor.setImageResource(R.drawable.ic_wx_visit_default)
            }

            var sPv = item.spv
            // 10000 shows as "10000", 10001 to 100000 as "1万+", and above 100000 as "10万+".
            if (sPv in 10001..100000) {
                tvAction.text = "1万+"
            } else if (item.spv > 100000) {
                tvAction.text = "10万+"
            } else {
                tvAction.text = item.spv.toString()
            }

        }

        private fun applyBitmap(view: ImageView, bitmap: Bitmap) {
            view.setImageBitmap(bitmap)
        }
    }
}

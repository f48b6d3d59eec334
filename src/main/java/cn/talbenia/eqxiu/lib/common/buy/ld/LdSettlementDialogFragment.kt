package cn.talbenia.eqxiu.lib.common.buy.ld

import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerCallback
import app.banner.BannerPresenter
import app.banner.BannerView
import app.config2.AnimRes2
import app.config2.AppStateStore
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.json.JsonResultListener
import login.LoginEvent
import app.util.AppManager
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.AppConfig
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateBannerDomain
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoProperties
import cn.talbenia.eqxiu.lib.common.operationdialog.MainOptionDialogFragment
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponGoodsBean
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import shop.goods.PayResultCallback
import state.CouponRefreshEvent
import state.PaySuccessEvent
import java.io.InputStream
import java.util.Date

/**
 * Implements BannerView so presenter results arrive in showOperateBanner and hideBanner, and
 * either of them may dismiss the dialog; clicks on all five bound views go through onClick.
 */
class LdSettlementDialogFragment : BaseDialogFragment<BannerPresenter>(), View.OnClickListener, BannerView {

    private lateinit var vipFreeView: View
    private lateinit var personalUseView: View
    private lateinit var backButton: ImageView
    private lateinit var protocolView: TextView
    private lateinit var personalCommercialLayout: RelativeLayout
    private lateinit var settlementRecyclerView: RecyclerView
    private lateinit var payRootView: View
    /**
     * These defaults match those passed to getLong and getInt in setArguments, so a missing key
     * keeps the same value, while a null bundle makes the fields null instead.
     */
    private var sceneId: Long? = -1
    private var platform: Int? = -1
    private var appToolType: Int? = 0

    private var headerView: View? = null
    private var settlementAdapter: SettlementTemplateAdapter? = null
    /**
     * The items shown in the list and sent to payment; normalizeGoodsPrices replaces the
     * properties of each item.
     */
    private var copyrightList: ArrayList<CopyrightGoodsInfo>? = null
    private var goodsInfoProperties: GoodsInfoProperties? = null

    private var price: Int = 0
    private var cover: String? = null

    /**
     * Receives true when the user picks personal use and false after a VIP payment result; the
     * dialog dismisses itself in both cases.
     */
    var dialogListener: BannerCallback? = null

    /**
     * False until the first back press; that press runs checkPageLeaveTime instead of closing, and
     * any later press closes directly.
     */
    private var exitConfirmed = false

    private var gifBanner: GifImageView? = null

    private var defaultProductId: Long? = 0
    private var productId: Long? = defaultProductId
    private var showerId: String? = null

    /**
     * Shows the marketing dialog for a banner built in showOperateBanner; exceptions, such as
     * requireFragmentManager throwing once the fragment is detached, are logged rather than
     * rethrown.
     */
    private fun showBannerDialog(bannerAll: Banner?) {
        try {
            if (bannerAll != null) {
                MainOptionDialogFragment.MainOptionDialogBuilder()
                        .setActivity(activity as BaseActivity<*>?)
                        .setBanner(bannerAll)
                        .build().apply {
                            this?.show(requireFragmentManager(), "")
                        }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_ld_settlement
    }

    /**
     * Arguments are parsed as soon as they are set, so the fields are filled before initData uses
     * them; the keys must match those used by whoever builds this fragment.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // When a key is absent, the casts yield null, which leaves the list empty and makes
        // normalizeGoodsPrices a no-op.
        copyrightList = args?.getSerializable("good_list") as ArrayList<CopyrightGoodsInfo>?
        goodsInfoProperties = args?.getSerializable("good_info_doc") as GoodsInfoProperties?
        sceneId = args?.getLong("sceneId", -1)
        platform = args?.getInt("platform", -1)
        appToolType = args?.getInt("app_tool_type", 0)
        showerId = args?.getString("shower_id")
    }

    override fun createPresenter() = BannerPresenter()

    companion object {
        // The class simple name, exposed through getTag so that callers can show or find this
        // dialog under a stable tag.
        private val tag = LdSettlementDialogFragment::class.java.simpleName
        fun getTag(): String {
            return tag
        }
    }

    override fun isNeedLightTitleBar() = true

    override fun bindViews(view: View) {
        super.bindViews(view)
        vipFreeView = view.findViewById(ViewIds.ll_ld_vip_free) ////会员免费
        personalUseView = view.findViewById(ViewIds.tv_personal_use) //个人使用
        backButton = view.findViewById(ViewIds.iv_back) // 返回
        protocolView = view.findViewById(ViewIds.tv_protocol) //授权协议
        settlementRecyclerView = view.findViewById(ViewIds.rv_settlement_content) //作品结算列表
        personalCommercialLayout = view.findViewById(ViewIds.rl_personal_commercial) // 个人商用布局
        payRootView = view.findViewById(ViewIds.ll_pay_root)    //bottom_view
    }

    override fun setListener() {
        vipFreeView.setOnClickListener(this)
        personalUseView.setOnClickListener(this)
        backButton.setOnClickListener(this)
        protocolView.setOnClickListener(this)
        personalCommercialLayout.setOnClickListener(this)
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroyView; the header must be
     * inflated and the prices normalized before setupRecyclerView, so that the first bind already
     * shows the derived purpose titles.
     */
    override fun initData() {
        EventBus.getDefault().register(this)//注册EventBus
        initHeaderView()
        //价格处理
        normalizeGoodsPrices()

        setupRecyclerView()
    }

    fun setupRecyclerView() {
        settlementRecyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        settlementAdapter = SettlementTemplateAdapter(LayoutIds.item_settlement_product, copyrightList)
        // headerView must already be inflated by initHeaderView; the header is added before the
        // adapter is attached to the list.
        settlementAdapter!!.addHeaderView(headerView)//填头布局
        settlementRecyclerView.adapter = settlementAdapter
        settlementAdapter?.bindToRecyclerView(settlementRecyclerView)
    }

    /**
     * Gives every item a fresh GoodsInfoProperties by a JSON round trip of the shared object, so
     * price edits on one item never touch another item or goodsInfoProperties itself.
     */
    private fun normalizeGoodsPrices() {
        val commercialInMonthJson = JsonUtils.toJson(goodsInfoProperties?.commercialInMonth)
        val commercialInYearJson = JsonUtils.toJson(goodsInfoProperties?.commercialInYear)
        val mutilCommercialYearJson = JsonUtils.toJson(goodsInfoProperties?.mutilCommercialInYear)
        val goodsJsonStr = JsonUtils.toJson(goodsInfoProperties)
        copyrightList?.let {
            for (index in it.indices) {
                // Deserializing the same string once per item creates independent copies; the
                // result is null when goodsInfoProperties is null, and every later properties?.
                // write is then skipped.
                it[index].properties = JsonUtils.fromJson(goodsJsonStr, object : TypeToken<GoodsInfoProperties>() {}.type) as GoodsInfoProperties?
                when {
                    //单张
                    it[index].settleType == 1 -> {
                        // A settleType 1 item supplies productId; when several exist the last one
                        // wins, and a non-numeric id gives null, so no product_id goes into the
                        // pay bundle.
                        productId = it[index].id?.toLongOrNull()
                    }
                    //月
                    it[index].settleType == 2 -> {
                        // Monthly items: the month price is the item price divided by 12 with
                        // integer division, so 1200 gives 100 and 1199 gives 99. The year price is
                        // the discount price when it is positive, otherwise the full price, and
                        // the multi-year price is ten times that, so a discount of 300 gives 300
                        // and 3000.
                        it[index].properties?.currentSelectBuyType = "month"
                        it[index].price?.toInt()?.let { priceInt ->
                            it[index].properties?.commercialInMonth?.price = priceInt / 12
                        }

                        if (it[index].discountPrice > 0) {
                            it[index].properties?.commercialInYear?.price = it[index].discountPrice
                            it[index].properties?.mutilCommercialInYear?.price = it[index].discountPrice * 10
                        } else {
                            it[index].properties?.commercialInYear?.price =it[index].price
                            it[index].price?.toInt()?.let { priceInt ->
                                it[index].properties?.mutilCommercialInYear?.price =
                                    priceInt * 10
                            }
                        }
                    }
                    //年
                    it[index].settleType == 3 -> {
                        // Yearly items follow the same year and multi-year rule as monthly ones,
                        // but keep the month price from the shared properties.
                        it[index].properties?.currentSelectBuyType = "year"
                        if (it[index].discountPrice > 0) {
                            it[index].properties?.commercialInYear?.price =
                                it[index].discountPrice
                            it[index].properties?.mutilCommercialInYear?.price =
                                it[index].discountPrice * 10
                        } else {
                            it[index].properties?.commercialInYear?.price =
                                it[index].price
                            it[index].price?.toInt()?.let { priceInt ->
                                it[index].properties?.mutilCommercialInYear?.price =
                                    priceInt * 10
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides on the first back press whether to show a marketing banner or to close; the period
     * comes from AppConfig in seconds, with 30 when there is no config, and is compared in
     * milliseconds.
     */
    private fun checkPageLeaveTime() {
        val printMemberConversionPeriod: Int
        val appConfig: AppConfig? = AppStateStore.instance.getAppConfig()
        printMemberConversionPeriod = if (appConfig == null) 30 else appConfig.getPrintMemberConversionPeriod()
        //上次离开结算页的时间
        val lastLeaveTime: Long = PreferenceUtils.getCommLong("work_clearing_page_leave", Date(System.currentTimeMillis()).getTime() - 1L * 60 * 1000)
        val timeInterval: Long = Date(System.currentTimeMillis()).getTime() - lastLeaveTime
        Logger.info("时间差=$timeInterval")
        if (timeInterval > printMemberConversionPeriod * 1000) {//超时，弹弹窗
            // The counter persists across visits and is incremented before use, so the first
            // banner request passes 1, the next passes 2, and so on.
            var printMemberClearingMaxNum: Int = PreferenceUtils.getCommInt("work_clearing_page_leave_time", 0)
            PreferenceUtils.putCommInt("work_clearing_page_leave_time", ++printMemberClearingMaxNum)
            // The dialog stays open here; it closes later through hideBanner, through
            // showOperateBanner with no picture, or on a second back press.
            presenter(this).loadBanner(printMemberClearingMaxNum)
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(view: View?) {
        // Clicks that ViewUtils.isFastClick flags are ignored before any branch runs, including
        // the two-step back handling.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            //返回
            ViewIds.iv_back -> {
                if (!exitConfirmed) {
                    exitConfirmed = true
                    checkPageLeaveTime()
                } else {
                    dismissAllowingStateLoss()
                }
            }
            //会员免费
            ViewIds.ll_ld_vip_free ->{
                // Opens the VIP dialog on tab 0 with the professional page selected;
                // rl_personal_commercial below opens the same dialog on the poster page.
                showVipPayDialog(0, true)
            }
            //授权协议
            ViewIds.tv_protocol -> {
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "授权许可协议")
                intent.putExtra("url", "https://help.example/doc/3698")
                startActivity(intent)
            }
            //个人使用
            ViewIds.tv_personal_use ->{
                // Personal use reports true and closes without any purchase.
                dialogListener?.onResult(true)
                dismissAllowingStateLoss()
            }
            ViewIds.rl_personal_commercial ->{
                showVipPayDialog(0, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //设置动画
        val window = dialog!!.window
        // The animation and full-size layout are applied in onStart, once the dialog window
        // exists.
        window?.setWindowAnimations(AnimRes2.animate_dialog_left_right) // 添加动画
        // The page spans the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Light status bar icons need API 23, hence the check; the flag is OR-ed in so that the
        // other system UI flags stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.statusBarColor =
                resources.getColor(ColorRes.c_f2f2f7) // 设置顶部状态栏颜色

            var systemUiVisibility = dialog!!.window!!.decorView.systemUiVisibility
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  // 设置状态栏字体为黑色
            dialog!!.window!!.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    // 监听OnKey事件
    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused to receive key events through the listener
        // below.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Handles only ACTION_DOWN of the back key, in the same two steps as the iv_back click,
        // and returns true so that the key is consumed; every other key returns false and passes
        // on.
        view?.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按返回键时的操作
                    if (!exitConfirmed) {
                        exitConfirmed = true
                        checkPageLeaveTime()
                    } else {
                        dismissAllowingStateLoss()
                    }
                    return@OnKeyListener true
                }
            }
            false
        })
    }

    /**
     * BannerView callback: with no banner to show, the page closes.
     */
    override fun hideBanner() {
        dismissAllowingStateLoss()
    }

    /**
     * 显示中间营销弹窗
     *
     * @param operateBean 运营位信息实体Bean
     */
    override fun showOperateBanner(operateBean: EqxOperateBannerDomain.Operate) {
        // A non-null picture path builds a Banner and records couponId for getCoupon. An empty
        // path stores the coupon but shows nothing, and both empty and null paths close the page
        // below.
        operateBean.picSrc?.let {
            var bannerAll: Banner? = Banner()
            bannerAll?.path = it
            bannerAll?.couponId = operateBean.couponId
            couponId = operateBean.couponId
            if (it != "") {
                showBannerDialog(bannerAll)
            }
        }
        if (TextUtils.isEmpty(operateBean.picSrc)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The coupon of the last operate banner; it stays null until showOperateBanner sets it, and
     * while it is null getCoupon does nothing.
     */
    private var couponId: String? = null
    @Subscribe
    fun getCoupon(event: LoginEvent) {
        //判断是否是当前Activity的广播
        if (activity == AppManager.getTopActivity()) {
            // Only the instance whose activity is on top claims the coupon, then posts
            // PaySuccessEvent to the other subscribers.
            couponId?.let {
                presenter(this).receiveCoupon(it)
                EventBus.getDefault().post(PaySuccessEvent())
            }
        }
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        // A coupon refresh closes the page only for enterprise accounts.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the register in initData; the exit time written next is
        // what checkPageLeaveTime reads on the next visit.
        EventBus.getDefault().unregister(this)
        //记录退出
        PreferenceUtils.putCommLong("work_clearing_page_leave", Date(System.currentTimeMillis()).getTime())
    }

    /**
     * 设置头布局
     */
    private fun initHeaderView() {
        // Inflated once in initData; setupRecyclerView then adds it as the adapter header.
        headerView = ViewUtils.inflate(LayoutIds.header_ld_settlement)
        gifBanner = headerView?.findViewById(ViewIds.iv_settlement_banner)
    }

    inner class SettlementTemplateAdapter(layoutResId: Int, data: ArrayList<CopyrightGoodsInfo>?) :
            BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, data) {
        /**
         * A Glide chain that reads a Uri as a stream, decodes it to SVG and transcodes it to a
         * PictureDrawable; it is built once per adapter and reused for every svg thumbnail.
         */
        private val imageRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> =
                Glide.with(activity)
                        .using(Glide.buildStreamModelLoader(Uri::class.java, activity),
                                InputStream::class.java)
                        .from(Uri::class.java)
                        .`as`(SVG::class.java)
                        .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                        .sourceEncoder(StreamEncoder())
                        .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
                        .decoder(ImageDecoder())
                        .listener(PictureDrawableListener())
        /**
         * Rows are drawn by settleType: 1 loads the cut cover with a fixed name, 3 loads a
         * thumbnail that falls back to productTypeMap.path, and 2 shows a bundled icon with the
         * title in both text views.
         */
        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo?) {
            if (item == null) return
            val ivSettlementPic = helper.getView<ImageView>(ViewIds.iv_settlement)
            val tvPurpose = helper.getView<TextView>(ViewIds.tv_use_purpose)
            val tvName = helper.getView<TextView>(ViewIds.tv_name)

            if (item.settleType == 1) {//单张
                ImageLoader.loadFragmentImage(this@LdSettlementDialogFragment, PictureUtil.toCutUrl(item.cover), ivSettlementPic!!)
                tvName!!.text = "模板设计费"
            } else if (item.settleType == 3) {//年
                var tmbPath = item.productTypeMap?.tmbPath
                if (StringUtils.isEmpty(tmbPath)) {
                    tmbPath = item.productTypeMap?.path
                }
                if (!StringUtils.isEmpty(tmbPath)) {
                    val path = PictureUtil.toCutUrl(tmbPath)
                    // SVG paths go through the custom Glide chain with source caching; all other
                    // paths use the shared ImageLoader.
                    if (path.endsWith(".svg")) {
                        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE).load(Uri.parse(path)).into(ivSettlementPic!!)
                    } else {
                        ImageLoader.loadFragmentImage(this@LdSettlementDialogFragment, path, ivSettlementPic!!)
                    }
                }
                tvName!!.text = item.title
            } else if (item.settleType == 2) {   //字体
                tvPurpose!!.visibility = View.VISIBLE
                tvPurpose.text = item.title
                tvName!!.text = item.title
                ivSettlementPic!!.setImageResource(DrawableRes.ic_settlement_font)
            }

            // The purpose text then follows the buy type chosen in normalizeGoodsPrices, and
            // overwrites the title that type 2 rows set above.
            if (item.settleType == 1) {
                //单张不设置使用用途
            } else if (item.properties?.currentSelectBuyType == "multiYear") {
                tvPurpose!!.text = item.properties?.mutilCommercialInYear?.title
            } else if (item.properties?.currentSelectBuyType == "year") {
                tvPurpose!!.text = item.properties?.commercialInYear?.title
            } else if (item.properties?.currentSelectBuyType == "month") {
                tvPurpose!!.text = item.properties?.commercialInMonth?.title
            }
        }
    }

    /**
     * Builds one CouponGoodsBean per list item plus a PayInfo, then shows BuyVipDialogFragment as
     * a child; changeTab and isProfessionalPage only change bundle values.
     */
    private fun showVipPayDialog(changeTab: Int, isProfessionalPage: Boolean) {
        copyrightList?.let { list ->
            val payInfo = PayInfo()
            val goodsList: MutableList<CouponGoodsBean> = java.util.ArrayList()
            for (index in list.indices) {
                val settlementProduct = list[index]
                val bean = CouponGoodsBean()
                bean.synMallCreate = 0
                bean.count = "1"
                // A single item with a positive price becomes product type 1 at the item price,
                // and a settleType 2 or 3 item with a positive price becomes type 2 priced by its
                // chosen buy type. An item that fails both tests still adds a bean with only count
                // and synMallCreate set.
                if (settlementProduct.settleType == 1 && settlementProduct.price != null && settlementProduct.price!! > 0) {
                    bean.productId = copyrightList!![index].id.toString()
                    bean.productName = copyrightList!![index].title
                    bean.productType = "1"
                    bean.templateId = copyrightList!![index].id.toString()
                    bean.price = copyrightList!![index].price.toString()
                        copyrightList!![index].artistUid?.let {
                            bean.productCreator = it
                        }
                } else if ((settlementProduct.settleType == 3 || settlementProduct.settleType == 2) &&
                        copyrightList!![index].price != null && copyrightList!![index].price!! > 0
                ) {
                    bean.productName = settlementProduct.title
                    bean.productId = settlementProduct.id.toString()
                    bean.productType = "2"
                    // buyType codes are 2 for multi-year, 1 for year and 3 for month; for example,
                    // a yearly item whose normalized year price is 300 sends price "300" with
                    // buyType "1".
                    if (settlementProduct.properties?.currentSelectBuyType == "multiYear") {
                        settlementProduct.properties?.mutilCommercialInYear?.price?.toInt()?.let { price ->
                            bean.price = price.toString()
                            bean.buyType = "2"
                        }

                    } else if (settlementProduct.properties?.currentSelectBuyType == "year") {
                        settlementProduct.properties?.commercialInYear?.price?.toInt()?.let { price ->
                            bean.price = price.toString()
                            bean.buyType = "1"
                        }

                    } else if (settlementProduct.properties?.currentSelectBuyType == "month") {//月
                        settlementProduct.properties?.commercialInMonth?.price?.toInt()?.let { price ->
                            bean.price = price.toString() //商品价格
                            bean.buyType = "3"
                        }
                    }
                }
                goodsList.add(bean)
            }
            // A null sceneId or productId leaves the PayInfo default untouched.
            sceneId?.let { payInfo.id = it }
            productId?.let { payInfo.productId = it.toInt() }

            payInfo.title = "海报作品结算"
            payInfo.cover = PictureUtil.toCutUrl(cover)
            payInfo.payType = 15        //支付类型
            payInfo.goodsJsonStr = JsonUtils.toJson(goodsList)    //商品列表
            payInfo.category = "3"
            payInfo.price = price.toString()
            val fragment = BuyVipDialogFragment()
            val bundle = Bundle()
            bundle.putString("vip_dialog_rights_media_id", "1400")
            bundle.putBoolean("is_show_pay_result_page", false)
            // Exactly one of the two page flags is true.
            if (isProfessionalPage) { //选中专业版
                bundle.putBoolean("is_poster_vip_page", false)
                bundle.putBoolean("is_professional_vip_page", true)
            } else {//选中海报版
                bundle.putBoolean("is_poster_vip_page", true)
                bundle.putBoolean("is_professional_vip_page", false)
            }
            bundle.putSerializable("pay_info", payInfo)
            bundle.putInt("benefit_id", 91)
            productId?.let { bundle.putInt("product_id", it.toInt()) }
            bundle.putInt("vip_dialog_change_tab", changeTab)
            bundle.putString("sample_verify_type", "print")
            bundle.putInt("product_type", 7)
            fragment.arguments = bundle
            // A pay result waits 500 ms before reporting false and closing; a JSON VIP result does
            // the same at once.
            fragment.setPayResultHandler(object : PayResultCallback {
                override fun onPayResult(data: JSONObject?) {
                    ViewUtils.postDelayed(500) {
                        dialogListener?.onResult(false)
                        dismissAllowingStateLoss()
                    }
                }
            })
            //以json对象返回结果
            fragment.setVipPayResult(object : JsonResultListener {
                override fun onJsonResult(data: JSONObject?) {
                    dialogListener?.onResult(false)
                    dismissAllowingStateLoss()
                }
            })
            // The child fragment manager ties the purchase dialog to the lifecycle of this
            // fragment.
            val transaction = childFragmentManager.beginTransaction()
            fragment.show(transaction, BuyVipDialogFragment.TAG)
        }
    }
}

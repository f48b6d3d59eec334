/*
 * Shows a full-screen bottom dialog for buying SMS packages: the user picks a package, an optional
 * coupon and WeChat or Alipay, then an order is submitted through PayPresenter. Data arrives
 * through PaymentView callbacks. showGoodsList fills the package strip and, the first time,
 * selects its first item; showWxPayOrder stores the per-goods coupon JSON that updateCoupons
 * reads; the order callbacks hand off to an installed payment app or an SDK helper. The selected
 * goods, price, coupon and xiu dian deduction are shared fields read by both updatePayButton and
 * submitOrder, so every selection change recomputes or resets them before the button text is
 * refreshed. A Handler loop redraws the coupon countdown every second.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import banner.BannerUtils

import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.EqxCouponDomain
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.PayMethod
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.eqxiu.lib.common.pay.coupon.VipCouponListFragment
import cn.talbenia.eqxiu.lib.common.pay.result.VipBuyFailDialogFragment
import cn.talbenia.eqxiu.lib.common.share.WeChatShare
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import cn.talbenia.eqxiu.lib.common.util.ThirdPartyLauncher
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import app.common.view.EmptyLoadingView
import app.image.ImageLoader
import app.login.WxPayHelper
import app.net.ServerUrls
import app.pay2.AlipayHelper
import app.pay2.PayResultHandler
import app.util.AppUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import app.config2.AnimRes2
import app.config2.AppStateStore
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import account.AccountManager
import shop.goods.PayResultCallback
import shop.goods.SubGoodsBuilder
import state.CouponRefreshEvent
import state.VipRefreshEvent
import dialog.PermissionDialogListener

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BuySmsFragment : BaseDialogFragment<PayPresenter>(), PaymentView, View.OnClickListener {
    companion object {
        /**
         * Tag used when this dialog is shown through a FragmentManager.
         */
        val TAG = BuySmsFragment::class.java.simpleName
        /**
         * Lives in the companion, so the selection is shared by every instance of this dialog;
         * initData resets it to 0 before goods load so a stale id from an earlier dialog is not
         * reused.
         */
        private var selectedGoodsId = 0
        /**
         * Computed once, when the companion is first initialised: a third of the screen width
         * minus 52dp, less 10dp. For example, a 1080px screen at density 3 gives (1080 - 156) / 3
         * - 30 = 278px. SmsItemAdapter uses it when there are more than three packages.
         */
        private var itemWidth = ((ViewUtils.getScreenWidth() - ViewUtils.dp2px(52)) / 3.0f - ViewUtils.dp2px(10)).toInt()
        private var itemHeight = ViewUtils.dp2px(96)
        private var selectedGoodsName = ""
    }

    /**
     * Overwritten in setArguments with the "sms_type" argument, which becomes null when the bundle
     * is null or lacks the key.
     */
    private var smsType: String? = "29"

    /**
     * Stays -1 unless setArguments receives a bundle; submitOrder sends it as "productType" only
     * when it is not -1.
     */
    private var productType = -1
    private var alipayHelper: AlipayHelper? = null
    private var wxPayHelper: WxPayHelper? = null
    // type = 0 表示微信支付 type=1 表示支付宝支付
    private var payType = 0

    /**
     * Set by the pay button and consumed once by onResume, so the order status is queried only
     * after a payment attempt, not on every resume.
     */
    private var needPayRetry = false

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Backing list shared with SmsItemAdapter; showGoodsList refills it in place so the adapter
     * keeps the same list instance.
     */
    private val goodsItems = ArrayList<GoodsItem>()
    private var smsItemAdapter: SmsItemAdapter? = null
    // 订单号，用于查询订单状态
    private var orderId = ""
    /**
     * Sent unchanged as the coupon id argument of submitOrder; the coupon itself is identified by
     * selectedCoupon's couponUserId.
     */
    private var couponId = -1
    private val payMethods = ArrayList<PayMethod>()
    private var payMethodAdapter: PayMethodAdapter? = null

    /**
     * goodsPrice is treated as hundredths of a yuan, while the two deductions are whole yuan.
     * Integer division drops the fraction: goodsPrice 1990, coupon 5, no xiu dian gives 19 - 0 - 5
     * = 14, shown as "确认支付 14元".
     */
    private fun updatePayButton() {
        val xiuPrice = goodsPrice / 100 - xiuDianDeduction - couponReduce
        val payText = "确认支付 $xiuPrice" + "元"
        tvPayBtn.text = payText
    }

    /**
     * Stores the listener that finishPayment notifies with a null result after a successful
     * payment.
     */
    fun setPayCallback(callback: PayResultCallback?) {
        payCallback = callback
    }

    private var payCallback: PayResultCallback? = null
    /**
     * Price of the selected package in hundredths of a yuan, copied from GoodsItem.price whenever
     * the selection changes.
     */
    private var goodsPrice = 0
    /**
     * Whole-yuan amount of the selected coupon; it is 0 when no coupon applies.
     */
    private var couponReduce = 0
    /**
     * Set only by showWxPayOrder. updateCoupons reads it on the next package click or goods list
     * load, so storing it does not refresh the coupon row by itself.
     */
    private var couponJson: JSONObject? = null

    /**
     * Rebuilds couponList from the JSON entry keyed by the selected goods id, then keeps
     * couponPosition in range, drops an expired selection and recomputes couponReduce. The coupon
     * row is hidden when there is no coupon or when the chosen one has expired.
     */
    private fun updateCoupons(json: JSONObject?, newItems: ArrayList<GoodsItem>?) {
        // Views may be gone once the fragment is detached, so late presenter callbacks stop here.
        if (!isAdded) {
            return
        }
        couponList.clear()
        if (newItems != null && newItems.isNotEmpty()) {
            // The coupon JSON maps each goods id, written as a string, to that package's coupon
            // array; only the selected package's array is parsed.
            val string = json?.optString(selectedGoodsId.toString())
            if (string != null) {
                JsonUtils.fromJsonType<ArrayList<EqxCouponDomain>>(string, object : TypeToken<ArrayList<EqxCouponDomain>>() {}.type)?.let {
                    couponList.addAll(it)
                }
            }
        }
        if (couponList.size > 0) {
            llUseCoupon.visibility = View.VISIBLE
            // 如果优惠券列表减小则重刷优惠券数量
            if (couponPosition >= couponList.size) {
                // Example: the previous position was 3 and the new list has 2 coupons, so the
                // index becomes 1 and the lookup below stays in bounds.
                couponPosition = couponList.size - 1
            }
            selectedCoupon = couponList[couponPosition]
            // 重置优惠券，当优惠券变化时候
            if (selectedCoupon != null) {
                // 判断所选优惠券是否过期
                val countDown = (selectedCoupon!!.endDate - System.currentTimeMillis()) / 1000
                if (countDown <= 0) {
                    // 过期了则不显示优惠券
                    llUseCoupon.visibility = View.GONE
                    selectedCoupon = null
                }
            }
            // An expired or missing coupon leaves no deduction, which keeps updatePayButton and
            // submitOrder in line with what is shown.
            couponReduce = if (selectedCoupon != null) {
                selectedCoupon!!.reduceAmount
            } else {
                0
            }
            tvUseCouponPrice.text = "-" + couponReduce + "元"
        } else {
            llUseCoupon.visibility = View.GONE
            selectedCoupon = null
        }
    }

    private var couponPosition = 0
    private var selectedCoupon: EqxCouponDomain? = null
    private var couponList = ArrayList<EqxCouponDomain>()
    /**
     * The lateinit views are all assigned in bindViews and must not be touched before it runs.
     */
    private lateinit var llProfessionalVipMsg: View
    private lateinit var ivEditFormBack: ImageView
    private lateinit var tvPayBtn: TextView
    private lateinit var rvSmsGoods: RecyclerView
    private lateinit var tvXiuDianNum: TextView
    private lateinit var llVipUseXiuDian: LinearLayout
    private lateinit var tvUseXiuDianPrice: TextView
    private lateinit var ivSmsBuyVip: ImageView
    private lateinit var tvEqXiuWx: TextView
    private lateinit var tvVipInvoice: TextView
    private lateinit var rvPayMethod: RecyclerView
    private lateinit var llUseCoupon: View
    private lateinit var tvUseCouponPrice: TextView
    private lateinit var tvAppCountDown: TextView
    // 0: 微信 1: 支付宝
    private var payChannel = -1
    /**
     * Sent as "artistUID" in every submitOrder call.
     */
    private var artistUid = "-1"
    // 会员权益ID
    private var benefitId = -1
    /**
     * Parsed once from HTML so the account name renders in colour; initData assigns it to
     * tvEqXiuWx.
     */
    private val tipText: Spanned =
        Html.fromHtml("3、如有问题或疑问请关注 <font color='#FF5A89'>示例应用公众号</font> 解决问题")

    /**
     * Whole-yuan deduction subtracted in updatePayButton and passed to submitOrder;
     * resetXiuDianSelection puts it back to 0 after a package or coupon change.
     */
    private var xiuDianDeduction = 0
    private var xiuDianPoints = 0

    override fun getRootView(): Int {
        return LayoutIds.form_buy_sms_dialog
    }

    /**
     * Resolves every lateinit view from the dialog layout; setListener and initData rely on these
     * fields being set first.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llProfessionalVipMsg = rootView.findViewById(ViewIds.ll_professional_vip_msg)
        ivEditFormBack = rootView.findViewById(ViewIds.iv_edit_form_back)
        tvPayBtn = rootView.findViewById(ViewIds.tv_pay_btn)
        rvSmsGoods = rootView.findViewById(ViewIds.rv_sms_goods)
        tvXiuDianNum = rootView.findViewById(ViewIds.tv_xiu_dian_num)
        llVipUseXiuDian = rootView.findViewById(ViewIds.ll_vip_use_xiu_dian)
        tvUseXiuDianPrice = rootView.findViewById(ViewIds.tv_use_xiu_dian_price)
        ivSmsBuyVip = rootView.findViewById(ViewIds.iv_sms_buy_vip)
        tvEqXiuWx = rootView.findViewById(ViewIds.tv_eq_xiu_wx)
        tvVipInvoice = rootView.findViewById(ViewIds.tv_vip_invoice)
        rvPayMethod = rootView.findViewById(ViewIds.lv_pay_method)
        llUseCoupon = rootView.findViewById(ViewIds.ll_use_app_coupon)
        tvUseCouponPrice = rootView.findViewById(ViewIds.tv_use_coupon_price)
        tvAppCountDown = rootView.findViewById(ViewIds.tv_app_count_down)
    }

    /**
     * Lays out the two payment options in a two-column grid that does not scroll vertically. It
     * rebuilds payMethods each time and reuses the adapter if it already exists, so a second call
     * only refreshes the rows.
     */
    private fun initPayMethod() {
        rvPayMethod.run {
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp2px(8), 0, ViewUtils.dp2px(8)))
        }

        payMethods.clear()
        // Method type 0 is WeChat and 1 is Alipay, matching the payType values that
        // PayMethodAdapter compares against.
        payMethods.add(PayMethod(0).apply {
            title = "微信支付"
            iconId = DrawableRes.ic_wxpay
        })
        payMethods.add(PayMethod(1).apply {
            title = "支付宝支付"
            iconId = DrawableRes.ic_alipay
        })

        if (payMethodAdapter == null) {
            payMethodAdapter = PayMethodAdapter(LayoutIds.item_pay_method, payMethods)
            rvPayMethod.adapter = payMethodAdapter
        } else {
            payMethodAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Routes view clicks to onClick and adds item-touch listeners for the two lists.
     */
    override fun setListener() {
        ivEditFormBack.setOnClickListener(this)
        tvPayBtn.setOnClickListener(this)
        llProfessionalVipMsg.setOnClickListener(this)
        llVipUseXiuDian.setOnClickListener(this)
        tvEqXiuWx.setOnClickListener(this)
        tvVipInvoice.setOnClickListener(this)
        llUseCoupon.setOnClickListener(this)
        rvPayMethod.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap only changes payType; the full refresh redraws both rows so the highlight
                // and checkbox move to the tapped method.
                val method = adapter?.getItem(position) as PayMethod?
                method?.let {
                    payType = it.methodType
                    payMethodAdapter?.notifyDataSetChanged()
                }
            }
        })
        rvSmsGoods.addOnItemTouchListener(object : OnItemClickListener() {
            // The order matters here. Selection fields are set first, so the adapter redraw, the
            // coupon lookup by selectedGoodsId and the price in updatePayButton all see the new
            // package. The xiu dian reset comes last because a new price can make an earlier
            // deduction invalid.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val goodsItem = goodsItems[position]
                selectedGoodsId = goodsItem.id
                selectedGoodsName = goodsItem.name
                goodsPrice = goodsItem.price
                smsItemAdapter?.notifyDataSetChanged()
                updateCoupons(couponJson, goodsItems)
                if (selectedCoupon != null) {
                    // The countdown is restarted only when the new package still has a valid
                    // coupon.
                    startCountDown()
                }
                // 切换商品时 优惠劵面额或者折扣可能变化
                updatePayButton()
                resetXiuDianSelection()
            }
        })
    }

    override fun createPresenter(): PayPresenter = PayPresenter()

    @SuppressLint("SetTextI18n")
    override fun initData() {
        initPayHelpers()
        selectedGoodsId = 0
        presenter(this).loadGoodsItems()
        // 更新秀点
        updateXiuDianView()
        presenter(this).requestOrderInfo("1261")
        presenter(this).loadGoodsDetail("186")
        tvEqXiuWx.text = tipText
        initPayMethod()
    }

    private fun initPayHelpers() {
        // The Alipay result handler closes the dialog on success. On failure it shows a toast and
        // posts CouponRefreshEvent, and a pending result does nothing.
        alipayHelper = AlipayHelper(context, object : PayResultHandler() {
            override fun onSuccess() {
                finishPayment()
            }

            override fun onFailure() {
                ViewUtils.showToastRes(StringIds.pay_fail)
                EventBus.getDefault().post(CouponRefreshEvent())
            }

            override fun onPending() {}
        })
        wxPayHelper = WxPayHelper(context)
    }

    /**
     * Does nothing until a payment callback has stored an order id.
     */
    private fun checkOrderStatus() {
        if (!TextUtils.isEmpty(orderId)) {
            presenter(this).queryOrderStatus(orderId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateXiuDianView() {
        val leftXiuDian = PreferenceUtils.getCommInt("xiu_dian_num", 0)
        // 展示秀点
        if (leftXiuDian > 0) {
            tvXiuDianNum.text = "（剩余$leftXiuDian" + "秀点）"
            llVipUseXiuDian.visibility = View.VISIBLE
        } else {
            llVipUseXiuDian.visibility = View.GONE
        }
        resetXiuDianSelection()
    }

    /**
     * Each message calls startCountDown, which posts the next message after one second. This forms
     * a loop that ends when no coupon is selected, when the coupon expires, or when onDestroyView
     * removes pending messages.
     */
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            startCountDown()
        }
    }

    /**
     * Linear search by selectedGoodsId; null means the stored id matches no loaded package, for
     * example before goods have loaded.
     */
    private fun findSelectedGoods(goodsItems: ArrayList<GoodsItem>): GoodsItem? {
        for (g in goodsItems) if (g.id == selectedGoodsId) return g
        return null
    }

    /**
     * Returns to the "不使用" state with a zero deduction. Callers run updatePayButton afterwards, or
     * before a later price change, so the button total matches.
     */
    private fun resetXiuDianSelection() {
        xiuDianDeduction = 0
        xiuDianPoints = 0
        tvUseXiuDianPrice.text = "不使用"
        tvUseXiuDianPrice.setTextColor(resources.getColor(ColorRes.c_999999))
    }

    /**
     * Formats the seconds left on the selected coupon as HH:MM:SS and schedules the next tick.
     * When the coupon has expired it posts CouponRefreshEvent instead and stops the loop.
     */
    private fun startCountDown() {
        if (selectedCoupon != null) {
            val countDown = (selectedCoupon!!.endDate - System.currentTimeMillis()) / 1000
            if (countDown <= 0) {
                // 通知刷新优惠券
                EventBus.getDefault().post(CouponRefreshEvent())
                return
            }
            // Example: 3725 seconds left gives hour 1, minute (3725 % 3600) / 60 = 2 and second 5,
            // shown as "01:02:05". Hours are not capped, so the hour field can grow past 24.
            val hour = countDown / 3600
            val minute = (countDown % 3600) / 60
            val second = countDown % 60
            val countText = String.format("%02d:%02d:%02d", hour, minute, second)
            tvAppCountDown.text = countText
            Logger.info("countText=$countText")
            // 每隔一秒计算倒计时
            countDownHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    /**
     * Opens the VIP purchase dialog with fixed arguments and the current productType. It needs the
     * host activity, because mActivity is force-unwrapped.
     */
    private fun showBuyVipDialog() {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_dialog_rights_media_id", "1394")
        bundle.putInt("benefit_id", 296)
        bundle.putInt("product_type", productType)
        bundle.putBoolean("is_basic_vip_page", true)
        buyVipDialogFragment.arguments = bundle
        buyVipDialogFragment.show(mActivity!!.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showWechatGuide() {
        // Confirm-style hint dialog; its confirm button opens the WeChat app through WeChatShare.
        val dialog = OperationDialogFragment.OperationDialogBuilder()
                .configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE,
                        ViewUtils.getString(StringIds.cancel), ViewUtils.getString(StringIds.open_wx), null,
                        ViewUtils.getString(StringIds.hint), ViewUtils.getString(StringIds.already_copy_wx_public_num),
                        Gravity.CENTER)
                .setListener(object : PermissionDialogListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        WeChatShare(mActivity!!).openWeChatApp()
                    }
                })
                .build()
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Hides the coupon row once the presenter reports the payment is finished.
     */
    override fun onPayFinished() {
        llUseCoupon.visibility = View.GONE
    }

    override fun showLoading2() {}

    override fun hideLoading() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_edit_form_back -> {
                dismiss()
            }
            ViewIds.ll_professional_vip_msg -> {
                showBuyVipDialog()
            }
            ViewIds.ll_vip_use_xiu_dian -> {
            }
            ViewIds.tv_eq_xiu_wx -> {
                // 复制微信公众号
                val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里
                clipboardManager.text = "example_account"
                showWechatGuide()
            }
            ViewIds.ll_use_app_coupon -> {
                // Hands the current coupon list and position to the picker. The callback applies
                // the chosen coupon's reduction and index, clears the xiu dian deduction and
                // refreshes the button total.
                val couponFragment = VipCouponListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("coupon_list", couponList)
                        putInt("coupon_position", couponPosition)
                    }
                    setOnCouponSelected { selected: EqxCouponDomain, position: Int ->
                        couponReduce = selected.reduceAmount
                        tvUseCouponPrice.text = "-$couponReduce" + "元"
                        selectedCoupon = selected
                        couponPosition = position
                        resetXiuDianSelection()
                        updatePayButton()
                    }
                }
                // Shown as a child fragment, so it is tied to this dialog's lifecycle.
                couponFragment.show(childFragmentManager, "")
            }
            ViewIds.tv_vip_invoice -> {
                // Opens the invoice page in the in-app web view, passing a title and a URL.
                val intent = Intent(mActivity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "开发票")
                intent.putExtra("url", ServerUrls.invoiceUrl)
                startActivity(intent)
            }
            ViewIds.tv_pay_btn -> {
                // The flag is raised before submitting, so onResume can query the order status
                // when the user comes back from the payment app.
                needPayRetry = true
                submitOrder()
            }
        }
    }

    /**
     * WeChat order path. The order id and channel 0 are stored only when WeChat is installed,
     * before launching the mini program; otherwise the loading state is cleared so the user can
     * retry.
     */
    override fun showTip(orderId: String, msg: String?) {
        if (AppUtils.isWeChatInstalled(mActivity)) {
            this.orderId = orderId
            payChannel = 0
            ThirdPartyLauncher.launchWechatMiniProgram(mActivity, orderId, msg)
        } else {
            ViewUtils.showToast("您未安装微信")
            dismissLoading()
        }
    }

    /**
     * Only stores the JSON; updateCoupons reads it on the next goods load or package click.
     */
    override fun showWxPayOrder(obj: JSONObject) {
        couponJson = obj
    }

    /**
     * Shows the first banner's image when it has a path. The click listener is set even when no
     * image loaded, and it opens whatever bannerInfo was parsed.
     */
    override fun showAlipayOrder(obj: JSONObject?) {
        // 查询坑位信息
        val bannerInfo = BannerCache.parseFirstBanner(obj)
        if (!TextUtils.isEmpty(bannerInfo?.path)) {
            ImageLoader.loadImageSourceCache(mActivity, bannerInfo?.path, ivSmsBuyVip)
            ivSmsBuyVip.visibility = View.VISIBLE
        }
        ivSmsBuyVip.setOnClickListener {
            BannerUtils.openBanner(mActivity, bannerInfo, 0)
        }
    }

    /**
     * Builds the order parameters from the selected package and the current deductions. It returns
     * silently when no package matches selectedGoodsId.
     */
    private fun submitOrder() {
        val selectedGoods = findSelectedGoods(goodsItems) ?: return
        showLoading()
        val keyValues = mutableMapOf("artistUID" to artistUid)
        if (benefitId != -1) {
            keyValues["benefitId"] = benefitId.toString()
            Logger.debugTagged("SignatureBenefitId", benefitId.toString())
        }
        if (productType != -1) {
            keyValues["productType"] = productType.toString()
        }
        keyValues["subGoods"] = SubGoodsBuilder.buildSubGoods(selectedGoods.id.toString(), selectedGoods.goodsName, "8", "1")
        // Converts the whole-yuan coupon to hundredths before subtracting: goodsPrice 1990 with a
        // 5 yuan coupon gives 1990 - 500 = 1490. The xiu dian deduction is not part of this value;
        // it is passed as its own argument below.
        keyValues["paidPrice"] =
                (goodsPrice - couponReduce * 100).toString()
        presenter(this).submitOrder(0L, xiuDianDeduction, 0, payType, couponId, 7, selectedCoupon?.couponUserId ?: 0, 0, "", keyValues)
    }

    /**
     * Only "SUCCESS" completes the payment; any other value, including null, is ignored.
     */
    override fun showError5(info: String?) {
        when (info) {
            "SUCCESS" -> {
                finishPayment()
            }
        }
    }

    /**
     * Refreshes the account, whose listener posts the coupon and VIP refresh events. It then
     * closes the dialog and notifies the caller's PayResultCallback with null.
     */
    private fun finishPayment() {
        AccountManager.getInstance().requestAccountInfo(LoginSuccessListener(), false)
        dismiss()
        payCallback?.onPayResult(null)
    }

    /**
     * Alipay scan path. It mirrors showTip with channel 1, and it clears the loading state when
     * Alipay is not installed.
     */
    override fun showDialog(payUrl: String?, orderId: String) {
        if (AppUtils.isAlipayInstalled(mActivity)) {
            payChannel = 1
            this.orderId = orderId
            ThirdPartyLauncher.launchAlipayScan(mActivity, payUrl)
        } else {
            ViewUtils.showToast("您未安装支付宝")
            dismissLoading()
        }
    }

    /**
     * Refills the shared list in place. Only the first call, while the adapter is null, selects
     * list[0] and sets up the RecyclerView, so that call needs a non-empty list. Each call then
     * recomputes coupons, restarts the countdown and refreshes the price.
     */
    override fun showGoodsList(list: ArrayList<GoodsItem>) {
        goodsItems.clear()
        goodsItems.addAll(list)
        if (smsItemAdapter == null) {
            selectedGoodsId = list[0].id
            selectedGoodsName = list[0].name
            goodsPrice = list[0].price
            linearLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            rvSmsGoods.layoutManager = linearLayoutManager
            val itemDecoration = SpaceItemDecoration(ViewUtils.dp2px(5))
            rvSmsGoods.addItemDecoration(itemDecoration)
            smsItemAdapter = SmsItemAdapter(LayoutIds.item_form_buy_sms, goodsItems)
            rvSmsGoods.adapter = smsItemAdapter
        }
        updateCoupons(couponJson, goodsItems)
        startCountDown()
        updatePayButton()
    }

    /**
     * Clears loading, shows the error message and then opens the purchase-failure dialog.
     */
    override fun payInfoFail(msg: String) {
        dismissLoading()
        showError(msg)
        val vipPayFailDialog = VipBuyFailDialogFragment()
        vipPayFailDialog.show(childFragmentManager, "")
    }

    /**
     * A price of exactly "0" means nothing is left to pay, so the payment completes without
     * launching the Alipay SDK.
     */
    override fun startAlipay(info: AlipayInfo?, orderId: String, price: String) {
        dismissLoading()
        this.orderId = orderId
        if (price == "0") {
            finishPayment()
            return
        }
        alipayHelper?.pay(info?.params)
    }

    /**
     * Same as startAlipay, but for WeChat: a "0" price finishes immediately, otherwise WxPayHelper
     * pays with the returned order info.
     */
    override fun startWxpay(info: WxpayInfo?, orderId: String, price: String) {
        dismissLoading()
        this.orderId = orderId
        if (price == "0") {
            finishPayment()
            return
        }
        wxPayHelper?.pay(info)
    }

    inner class SmsItemAdapter(layoutResId: Int, data: ArrayList<GoodsItem>) :
            BaseQuickAdapter<GoodsItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Sizes each card, fills in price and amount, and styles the card as selected when its id
         * equals selectedGoodsId. A package click therefore only needs notifyDataSetChanged to
         * move the highlight.
         */
        override fun convert(helper: BaseViewHolder, item: GoodsItem) {
            val screenWidth = ViewUtils.getScreenWidth()
            val defaultWidth = ((screenWidth - ViewUtils.dp2px(52)) / 3.0f).toInt()
            val llGoodsItem = helper.getView<RelativeLayout>(ViewIds.ll_goods_item)
            val tvXd = helper.getView<TextView>(ViewIds.tv_xd)
            val tvXdDes = helper.getView<TextView>(ViewIds.tv_xd_des)
            val tvBuyNumber = helper.getView<TextView>(ViewIds.tv_buy_number)
            val icMail = helper.getView<ImageView>(ViewIds.ic_mail)
            val tvBuyMsgLabel = helper.getView<TextView>(ViewIds.tv_buy_msg_label)
            val tvXiuDianOriginPrice = helper.getView<TextView>(ViewIds.tv_xiu_dian_origin_price)

            val lp = llGoodsItem.layoutParams
            // 秀点条目数量大于3条后，按照最小的
            if (goodsItems.size > 3) {
                lp.width = itemWidth
            } else {
                lp.width = defaultWidth
            }
            lp.height = itemHeight
            llGoodsItem.layoutParams = lp
            // Prices are in hundredths of a yuan, so 1990 is shown as 19.
            tvXd.text = (item.price / 100).toString()
            tvBuyNumber.text = item.amount.toString() + "条"
            // The struck-through original price is shown only when it is higher than the selling
            // price.
            if (item.propertiesBean.originalPrice > item.price) {
                tvXiuDianOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvXiuDianOriginPrice.visibility = View.VISIBLE
                tvXiuDianOriginPrice.text = "原价" + (item.propertiesBean.originalPrice / 100).toString() + "元"
            } else {
                tvXiuDianOriginPrice.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.goodsRemark)) {
                tvBuyMsgLabel.visibility = View.VISIBLE
                tvBuyMsgLabel.text = item.goodsRemark
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so cards keep the same
                // layout whether or not they have a remark.
                tvBuyMsgLabel.visibility = View.INVISIBLE
            }
            if (selectedGoodsId == item.id) {
                icMail.setImageResource(DrawableRes.ic_mail_less)
                llGoodsItem.setBackgroundResource(DrawableRes.shape_rect_1593ff_r4_alpha5_add_stroke_blue)
                tvXd.setTextColor(ViewUtils.getColor(ColorRes.main_color))
                tvBuyNumber.setTextColor(ViewUtils.getColor(ColorRes.main_color))
                tvXdDes.setTextColor(ViewUtils.getColor(ColorRes.main_color))
            } else {
                tvBuyNumber.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
                icMail.setImageResource(DrawableRes.ic_mail_more)
                llGoodsItem.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r8)
                tvXd.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
                tvXdDes.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
            }
        }
    }

    inner class PayMethodAdapter(layoutResId: Int, data: ArrayList<PayMethod>) :
            BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutResId, data) {
        /**
         * Highlights the row whose methodType equals payType with a coloured background, bold
         * title and checked box; every other row is reset, because views are recycled.
         */
        override fun convert(helper: BaseViewHolder, item: PayMethod) {
            val tvTitle = helper.getView<TextView>(ViewIds.tv_title)
            tvTitle.text = item.title
            helper.getView<ImageView>(ViewIds.iv_icon).setImageResource(item.iconId)
            val checked = helper.getView<LinearLayout>(ViewIds.ll_pay_method_checked)
            if (payType == item.methodType) {
                checked.setBackgroundResource(DrawableRes.shape_rect_1593ff_r100)
                tvTitle.paint.isFakeBoldText = true
            } else {
                checked.setBackgroundResource(DrawableRes.shape_rect_gray_r100)
                tvTitle.paint.isFakeBoldText = false
            }
            // 选择器也要改变
            helper.getView<CheckBox>(ViewIds.cb_method).isChecked = (payType == item.methodType)
        }
    }

    /**
     * Clears any loading left from an external payment app. It queries the order once when
     * needPayRetry is set and the config switch for the current method is 1, for example payType 1
     * with zfbYeepayUseSwitch 1.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        if (((AppStateStore.instance.getAppConfig()?.yeepayUseSwitch ?: 0) == 1 && payType == 0) || ((AppStateStore.instance.getAppConfig()?.zfbYeepayUseSwitch ?: 0) == 1 && payType == 1)) {
            if (needPayRetry) {
                checkOrderStatus()
                needPayRetry = false
            }
        }
    }

    /**
     * Makes the dialog window full screen with a transparent background, bottom gravity and its
     * own animation; a touch outside or back press dismisses it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.statusBarColor = resources.getColor(ColorRes.transparent)
        window?.navigationBarColor = resources.getColor(ColorRes.white)
        window?.setWindowAnimations(AnimRes2.animate_dialog)
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wlp
    }

    /**
     * When a bundle is present, a missing "product_type" defaults to 2; when the bundle is null,
     * productType becomes -1.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        smsType = args?.getString("sms_type")
        productType = args?.getInt("product_type", 2) ?: -1
    }

    /**
     * After the account reloads, posts events so other screens refresh coupons and VIP state.
     */
    class LoginSuccessListener : EmptyLoadingView() {
        override fun onAccountLoaded(account: Account?) {
            super.onAccountLoaded(account)
            EventBus.getDefault().post(CouponRefreshEvent())
            EventBus.getDefault().post(VipRefreshEvent())
        }
    }

    /**
     * Removes pending countdown ticks so the Handler loop stops and does not touch views after
     * they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownHandler.removeMessages(0)
    }
}

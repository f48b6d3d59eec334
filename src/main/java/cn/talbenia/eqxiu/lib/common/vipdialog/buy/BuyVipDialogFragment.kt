/*
 * Runs a bottom-sheet dialog where the user picks a VIP goods card and a payment method, reads the
 * agreement text and pays through WeChat or Alipay. This class implements PayView. Goods, benefits
 * and banner data are requested from PayOrderPresenter in initPayMethods and arrive through the
 * PayView overrides, which fill the adapters and preselect the first goods card. The pay button
 * checks the session, may ask for agreement consent, then submitOrder sends the order; payment
 * starts in startAlipay, startWxPay, showPayState or showPayCode. SDK callbacks, EventBus events
 * and an order status query on resume all lead into onPaySuccess, which refreshes the account,
 * shows the reward step and reports statistics. Shared fields such as selectedGoodsId,
 * selectedPayMethod, agreementMode, autoRenewType and orderNo are read by the adapters, the click
 * handlers and the payment callbacks.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.buy

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import login.LoginResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.EmptyLoadingView
import app.config2.AnimRes2
import app.config2.AppStateStore
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import app.image.ImageLoader
import app.json.FontPurchasedEvent
import app.json.JsonResultListener
import app.login.WeChatPayCancelEvent
import app.login.WeChatPaySuccessEvent
import app.login.WxPayHelper
import app.net.ServerUrls
import app.pay.PayOrderPresenter
import app.pay.PayView
import app.pay2.AlipayHelper
import app.pay2.PayResultHandler
import account.AccountManager
import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.CreativityVipItem
import cn.talbenia.eqxiu.lib.common.domain.MergePayGoodsBean
import cn.talbenia.eqxiu.lib.common.domain.PayMethod
import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.ThirdPartyLauncher
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.vipdialog.address.CollectAwardDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.imageview.ShapeableImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import shop.goods.PayResultCallback
import state.CouponRefreshEvent
import state.VipRefreshEvent
import app.util.AppManager
import app.util.AppUtils
import app.util.JsonUtils
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils

/**
 * Acts as the presenter's PayView and as the click listener for the close icon and pay button; the
 * presenter comes from createPresenter and is reached through presenter(this).
 */
class BuyVipDialogFragment : BaseDialogFragment<PayOrderPresenter>(), PayView, View.OnClickListener {

    companion object {
        /**
         * Simple class name, usable as the fragment tag when this dialog is shown.
         */
        val TAG: String = BuyVipDialogFragment::class.java.simpleName
    }

    /**
     * Set when the pay button is pressed. onResume uses it at most once, to query order status
     * when the selected method's yeepay switch is on, and then clears it.
     */
    private var pendingPayCheck: Boolean = false
    /**
     * Payment channel of the current QR or mini-program order: 1 after showPayState, 0 after
     * showPayCode, -1 before either. showOrderNo adds a foreground check only when it is 0.
     */
    private var payType: Int = -1
    /**
     * Caller callbacks, both invoked with null once the account has been reloaded after a
     * successful payment.
     */
    private var payResultHandler: PayResultCallback? = null
    private var vipPayResult: JsonResultListener? = null

    private lateinit var ivVipDialogClose: View
    private lateinit var rvPayMethod: RecyclerView
    private lateinit var rvVipGoods: RecyclerView
    private lateinit var tvVipPayInfo: TextView
    private lateinit var tvAppVipProtocol: TextView
    private lateinit var rvInterests: RecyclerView
    private lateinit var ivVipGoods: ImageView
    private lateinit var tvGoodsDesc: TextView
    private lateinit var cbAgreement: CheckBox
    /**
     * Created in initPayHelpers and null before initData, which is why the pay calls go through
     * safe calls.
     */
    private var alipayHelper: AlipayHelper? = null
    private var wxpayHelper: WxPayHelper? = null
    private var vipGoodsAdapter: VipGoodsAdapter? = null
    /**
     * Id of the goods card shown as selected; 0 until showVipItems picks the first card.
     * findSelectedGoods matches on this id, so ids in vipGoodsList are expected to be unique.
     */
    private var selectedGoodsId: Int = 0
    /**
     * Number of rewards on the selected goods; 0 makes showAwardDialog show a toast instead of the
     * reward dialog.
     */
    private var rewardCount: Int = 0
    /**
     * Copied from the selected goods. 1 locks the payment method and dims the Alipay row; 3 forces
     * Alipay as the selected method.
     */
    private var autoRenewType: Int = 0
    /**
     * Besides laying out the goods row, it centres a tapped card with a smooth scroll.
     */
    private lateinit var centerLinearLayoutManager: CenterLinearLayoutManager
    /**
     * 0 for WeChat and 1 for Alipay, matching the PayMethod types created in initPayMethods;
     * submitOrder sends it as the pay type.
     */
    private var selectedPayMethod: Int = 0
    /**
     * The same list instance is given to PayMethodAdapter, so changes here are what the payment
     * grid shows.
     */
    private var payMethods: ArrayList<PayMethod> = arrayListOf()
    private var payMethodAdapter: PayMethodAdapter? = null
    /**
     * Id of the order being paid. When it is empty, checkPayStatus and both tracking methods do
     * nothing; trackPaySuccess clears it.
     */
    private var orderNo: String = ""

    /**
     * Fragment arguments with defaults. -1 for productType or benefitId means not supplied:
     * submitOrder leaves them out of the request, and trackTabPage reports nothing.
     */
    private val productId: Int by argument("product_id", -1)
    private val showerId: String by argument("shower_id", "-1")
    private val benefitId: Int by argument("benefit_id", -1)
    private val productType: Int by argument("product_type", -1)
    private val rightsMediaId: String by argument("vip_dialog_rights_media_id", "")

    // 为1时需勾选自动续费协议
    private var agreementMode: Int = 2

    /**
     * Asks for consent when the checkbox is unchecked in agreement mode 1. Confirming ticks the
     * checkbox before submitting, so the order goes out just as if the user had checked it. Cancel
     * does nothing, and the middle button is hidden.
     */
    private fun showAgreementDialog() {
        val commonDialog = EqxiuCommonDialog()
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                cbAgreement.isChecked = true
                submitOrder()
            }

            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {}
        })
        commonDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                leftBtn.text = "取消"
                rightBtn.text = "继续开通"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                message.gravity = Gravity.LEFT
                title.text = "会员开通确认"
                message.text = "我已阅读并同意《会员-用户协议》《自动续费协议》，确认开通该套餐。"
                message.textSize = 14f
                message.setTextColor(resources.getColor(ColorRes.c_666666))
                betweenBtn.visibility = View.GONE
            }
        })
        commonDialog.show(childFragmentManager, "CommonDialog")
    }

    override fun createPresenter(): PayOrderPresenter = PayOrderPresenter()

    /**
     * Registers a callback that is called with null after the account has been reloaded following
     * a successful payment.
     */
    fun setPayResultHandler(payResultHandler: PayResultCallback) {
        this.payResultHandler = payResultHandler
    }

    fun setVipPayResult(vipPayResult: JsonResultListener) {
        this.vipPayResult = vipPayResult
    }

    /**
     * The lateinit views bound here are used by setListener, initData and the adapters; any access
     * before this runs throws.
     */
    override fun bindViews(rootView: View) {
        ivVipDialogClose = rootView.findViewById(ViewIds.iv_vip_dialog_close)
        rvPayMethod = rootView.findViewById(ViewIds.rv_pay_method)
        rvVipGoods = rootView.findViewById(ViewIds.rv_vip_goods)
        tvVipPayInfo = rootView.findViewById(ViewIds.tv_dialog_vip_pay_info)
        tvAppVipProtocol = rootView.findViewById(ViewIds.tv_app_vip_protocol)
        rvInterests = rootView.findViewById(ViewIds.rv_interests)
        ivVipGoods = rootView.findViewById(ViewIds.iv_vip_goods)
        tvGoodsDesc = rootView.findViewById(ViewIds.tv_goods_desc)
        cbAgreement = rootView.findViewById(ViewIds.iv_agreement)
    }

    override fun setListener() {
        tvVipPayInfo.setOnClickListener(this)
        ivVipDialogClose.setOnClickListener(this)
        // A tap on the payment grid changes the method unless autoRenewType is 1. In that case the
        // tap is ignored and the method set by the goods choice stays.
        rvPayMethod.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val payMethod: PayMethod? = adapter?.getItem(position) as PayMethod?
                if (payMethod != null) {
                    if (autoRenewType == 1) {
                        return
                    }
                    selectedPayMethod = payMethod.methodType
                    payMethodAdapter?.notifyDataSetChanged()
                }
            }
        })
        // Selecting a goods card copies its id, reward count, autoRenew flag and autoRenewType
        // into the shared fields. It then redraws both lists and the agreement text so all three
        // match the new card.
        rvVipGoods.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val vipItem: CreativityVipItem = adapter.getItem(position) as CreativityVipItem
                selectedGoodsId = vipItem.id
                rewardCount = vipItem.rewardDTOs?.size ?: 0
                agreementMode = vipItem.autoRenew
                autoRenewType = vipItem.autoRenewType
                val isBlank = TextUtils.isEmpty(vipItem.description)
                if (isBlank) {
                    tvGoodsDesc.visibility = View.GONE
                } else {
                    tvGoodsDesc.visibility = View.VISIBLE
                    tvGoodsDesc.text = vipItem.description
                }
                // The consent checkbox is visible only for goods whose autoRenew is 1.
                if (agreementMode == 1) {
                    cbAgreement.visibility = View.VISIBLE
                } else {
                    cbAgreement.visibility = View.GONE
                }
                // Every goods change resets the payment method: autoRenewType 3 picks Alipay (1)
                // and anything else picks WeChat (0). Any earlier choice by the user is dropped.
                if (autoRenewType == 3) {
                    selectedPayMethod = 1
                } else {
                    selectedPayMethod = 0
                }
                vipGoodsAdapter?.notifyDataSetChanged()
                payMethodAdapter?.notifyDataSetChanged()
                // Rebuilt here because both the text and its span offsets depend on agreementMode.
                setupProtocolText()
                // Centres the tapped card only when there are more than two cards and it is
                // neither the first nor the last. For example, with four cards, taps on positions
                // 1 and 2 scroll, and taps on 0 and 3 do not.
                if (vipGoodsList.size > 2 && position != 0 && position != vipGoodsList.size - 1) {
                    centerLinearLayoutManager.smoothScrollToPosition(rvVipGoods, RecyclerView.State(), position)
                }
            }
        })
    }

    override fun initData() {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        EventBus.getDefault().register(this)
        initPayHelpers()
        initRecyclerViews()
        // Runs before any goods arrive, so the first text uses the default agreementMode of 2.
        setupProtocolText()
        initPayMethods()
        trackTabPage()
    }

    /**
     * Maps productType to a tab label for the page-view report. Only 2, 11, 10, 7 and 15 have
     * labels; -1 returns early, and any other value leaves tab null, so nothing is reported.
     */
    private fun trackTabPage() {
        if (productType == -1) {
            return
        }
        var tab: String? = null
        when (productType) {
            2 -> tab = "h5"
            11 -> tab = "form"
            10 -> tab = "ls"
            7 -> tab = "print"
            15 -> tab = "video"
        }
        if (!StringUtils.isEmpty(tab)) {
            StatisticsTracker.reportOrderPageView("购买弹窗_会员tab页", productId.toString(), tab!!, "会员购买弹窗页")
        }
    }

    /**
     * Shows the first banner parsed from the response as the header image. When the banner or its
     * path is missing, the default rights image is shown instead.
     */
    override fun handleOrderJson(body: JSONObject) {
        val banner: Banner? = BannerCache.parseFirstBanner(body)
        if (TextUtils.isEmpty(banner?.path)) {
            ivVipGoods.setImageResource(DrawableRes.ic_vip_default_rights_title)
            return
        }
        ImageLoader.loadImageSourceCache(mActivity, banner?.path, ivVipGoods)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_buy_vip_dialog
    }

    override fun onPayFinished() {
        // Restores the default header image once payment finishes.
        ivVipGoods.setImageResource(DrawableRes.ic_vip_default_rights_title)
    }

    override fun onPayCancel() {

    }

    /**
     * Debounced by isFastClick. The pay button needs a session cookie; without one, login is shown
     * and nothing else happens.
     */
    override fun onClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            ViewIds.iv_vip_dialog_close -> dismissAllowingStateLoss()
            ViewIds.tv_dialog_vip_pay_info -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLogin()
                    return
                }
                // Set before the agreement check, so the resume-time status query is armed even
                // when the user backs out of the consent dialog.
                pendingPayCheck = true
                if (agreementMode == 1) {
                    if (!cbAgreement.isChecked) {
                        showAgreementDialog()
                        return
                    }
                }
                submitOrder()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides any loading indicator left over from submitOrder when the user returns from the
     * payment app. If the selected method's yeepay switch is on and a press is pending, the order
     * status is queried once. For example, WeChat selected with yeepayUseSwitch 1 calls
     * checkPayStatus and clears the flag. Agreement mode 1 forces both switches to 0, so
     * auto-renew goods never trigger this query.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        var yeepayUseSwitch: Int = AppStateStore.instance.getAppConfig()?.yeepayUseSwitch ?: 0
        var zfbYeepayUseSwitch: Int = AppStateStore.instance.getAppConfig()?.zfbYeepayUseSwitch ?: 0
        if (agreementMode == 1) {
            yeepayUseSwitch = 0
            zfbYeepayUseSwitch = 0
        }
        if ((selectedPayMethod == 0 && yeepayUseSwitch == 1) || (selectedPayMethod == 1 && zfbYeepayUseSwitch == 1)) {
            if (pendingPayCheck) {
                checkPayStatus()
                pendingPayCheck = false
            }
        }
        // Focus is taken so the key listener receives key events.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            onKeyDismiss(v, keyCode, event)
        }
    }

    /**
     * Builds the agreement line with clickable spans at fixed character offsets, so any edit to
     * either text means recounting the offsets. Both texts put seven characters before the opening
     * bracket at index 7, which lets the user-agreement span start at index 8 in both.
     */
    private fun setupProtocolText() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.clear()
        if (agreementMode == 1) {
            spannableStringBuilder.append("开通之前请阅读《会员-用户协议》《自动续费协议》，支付后可开发票，点此管理自动续费。")
        } else {
            spannableStringBuilder.append("支付即视为同意《会员-用户协议》，支付后可开发票，点此管理自动续费。")
        }
        // Opens the auto-renew management screen for accounts that are renewing. Otherwise it
        // opens a web page titled for auto-renew management.
        val manageSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (AccountManager.getInstance().isRenewing) {
                    goActivity(AutoRenewalManagementActivity::class.java)
                } else {
                    val intent = Intent(activity, LinkWebViewActivity::class.java)
                    intent.putExtra("name", "管理自动续费")
                    intent.putExtra("url", "https://lps.vendor-pages.example/ls/I30nFYnx?bt=yxy&eip=true")
                    startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }
        val invoiceSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "开发票")
                intent.putExtra("url", ServerUrls.invoiceUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }
        val userSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "用户协议")
                intent.putExtra("url", "https://help.vendor.example/doc/3702/")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // ClickableSpans receive taps only with LinkMovementMethod set on the TextView.
        tvAppVipProtocol.movementMethod = LinkMovementMethod.getInstance()
        spannableStringBuilder.setSpan(userSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The longer mode-1 text shifts the later links: the auto-renew agreement spans 16 to 24,
        // the invoice 29 to 32 and management 33 to 41. In the other text, the invoice spans 21 to
        // 24 and management 25 to 33.
        if (agreementMode == 1) {
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (ViewUtils.isFastClick()) {
                        return
                    }
                    val intent = Intent(activity, LinkWebViewActivity::class.java)
                    intent.putExtra("name", "自动续费协议")
                    intent.putExtra("url", "https://help.vendor.example/doc/3253/")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(invoiceSpan, 29, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(manageSpan, 33, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(invoiceSpan, 21, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(manageSpan, 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvAppVipProtocol.text = spannableStringBuilder
    }

    /**
     * Returns false, so the key event is not marked as consumed even though the dialog closes.
     */
    private fun onKeyDismiss(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // 任意按键都关闭弹框
        dismissAllowingStateLoss()
        return false
    }

    /**
     * Window attributes are applied each time the dialog starts, once its window exists. Tapping
     * outside or pressing back cancels the dialog.
     */
    override fun onStart() {
        super.onStart()
        // 横向全屏
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val window = dialog?.window
        val attributes = window?.attributes
        // The dialog is anchored to the bottom at full width. Its height removes one fifteenth of
        // the screen: a 2400 px screen gives 2400 − 160 = 2240 px.
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // 弹框高度为屏幕高度减去屏幕高度的1/15
            attributes.height = ViewUtils.screenHeight() - ViewUtils.screenHeight() / 15
        }
        // The transparent status bar colour set next takes effect only when the window draws
        // system bar backgrounds.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(ColorRes.transparent)
        window?.setWindowAnimations(AnimRes2.animate_dialog)
    }

    @Subscribe
    fun onWeChatPayCancel(event: WeChatPayCancelEvent) {
        // Acts only when this dialog's activity is the current one, so WeChat cancellations from
        // other screens do not refresh coupons here.
        if (activity == AppManager.getCurrentActivity()) {
            EventBus.getDefault().post(CouponRefreshEvent())
        }
    }

    @Subscribe
    fun onWeChatPaySuccess(event: WeChatPaySuccessEvent) {
        // The foreground check keeps a WeChat success from another screen from running this
        // dialog's success flow.
        if (activity == AppManager.getCurrentActivity()) {
            onPaySuccess()
        }
    }

    /**
     * Any font purchase event closes this dialog.
     */
    @Subscribe
    fun onEvent(event: FontPurchasedEvent) {
        dismissAllowingStateLoss()
    }

    /**
     * Alipay results arrive through this handler. Success goes to onPaySuccess, failure shows a
     * toast and refreshes coupons, and pending does nothing.
     */
    private fun initPayHelpers() {
        alipayHelper =
            AlipayHelper(context, object : PayResultHandler() {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onPending() {
                }

                override fun onFailure() {
                    ViewUtils.showToast(StringIds.pay_fail)
                    EventBus.getDefault().post(CouponRefreshEvent())
                }
            })
        wxpayHelper = WxPayHelper(context)
    }

    /**
     * Serves directly as VipGoodsAdapter's data, and showVipItems refills this same list.
     */
    private var vipGoodsList = arrayListOf<CreativityVipItem>()

    /**
     * Method types 0 and 1 are the values selectedPayMethod is compared against. The pay-method
     * adapter already received this list in initRecyclerViews, so the entries added here are the
     * rows it shows. The presenter requests follow.
     */
    private fun initPayMethods() {
        payMethods.clear()
        payMethods.add(PayMethod(0).apply {
            title = "微信支付"
            iconId = DrawableRes.ic_wxpay
        })
        payMethods.add(PayMethod(1).apply {
            title = "支付宝支付"
            iconId = DrawableRes.ic_alipay
        })
        presenter(this).queryMediaByIds(rightsMediaId)
        presenter(this).loadVipBenefits(1010, 4)
        presenter(this).loadCreativityVipItems("391")
    }

    private fun initRecyclerViews() {
        val context = context

        // Two columns, so both payment methods sit side by side.
        rvPayMethod.layoutManager = object : GridLayoutManager(context, 2) {}
        rvPayMethod.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp(8), 0, ViewUtils.dp(8)))
        payMethodAdapter = PayMethodAdapter(LayoutIds.item_pay_method, payMethods)
        rvPayMethod.adapter = payMethodAdapter
        //会员商品横向
        centerLinearLayoutManager = CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvVipGoods.layoutManager = centerLinearLayoutManager
        rvVipGoods.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp(4), 0, ViewUtils.dp(4)))
        //menu横向
        rvInterests.layoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.HORIZONTAL
        )
        rvInterests.addItemDecoration(SpaceItemDecoration(ViewUtils.dp(0)))
    }

    /**
     * Skips when the fragment is not added, because the resources lookup below would fail. It also
     * does nothing when no goods card is selected. The price is converted with getYuanMoney and
     * given a yuan suffix. Enterprise users get the renew label instead of the confirm-and-pay
     * label.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshPayInfo() {
        if (isDetached || !isAdded) {
            return
        }
        val currentGoods: CreativityVipItem = findSelectedGoods(vipGoodsList) ?: return
        val price: String = CreativityVipItem.getYuanMoney(currentGoods.price) + "元"
        val btnText: String =
            if (AccountManager.getInstance().isEnterpriseUser) "立即续费" else "确认协议并支付"
        tvVipPayInfo.text = "$btnText $price"
        tvVipPayInfo.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
        tvVipPayInfo.setTextColor(resources.getColor(ColorRes.c_643400))
    }

    /**
     * Linear search by selectedGoodsId. It returns null for an empty list or an id that is not
     * present, which makes refreshPayInfo, submitOrder and showAwardDialog return early.
     */
    private fun findSelectedGoods(vipGoodsList: ArrayList<CreativityVipItem>): CreativityVipItem? {
        for (good in vipGoodsList) {
            if (good.id == selectedGoodsId) {
                return good
            }
        }
        return null
    }

    /**
     * Binds the goods cards; the first card is twice as wide as the rest. With a 1080 px screen
     * and dp(11) = 33 px, the other cards are 360 − 33 = 327 px wide and the first is 654 px.
     */
    inner class VipGoodsAdapter(resId: Int, data: ArrayList<CreativityVipItem>) :
        BaseQuickAdapter<CreativityVipItem, BaseViewHolder>(resId, data) {
        override fun convert(holder: BaseViewHolder, item: CreativityVipItem) {
            val index: Int = holder.layoutPosition
            val screenWidth = (ViewUtils.screenWidth() / 3) - ViewUtils.dp(11)
            val ivCoverBg = holder.getView<EqxRoundImageView>(ViewIds.iv_good_cover_bg)
            if (index == 0) {
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = screenWidth * 2
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = screenWidth
                holder.itemView.layoutParams = layoutParams
            }
            val rlOuterVipContainer: View = holder.getView(ViewIds.rl_outer_vip_container)
            // Binding the selected card also refreshes the pay button, so the button follows every
            // rebind after a selection change.
            if (item.id == selectedGoodsId) {
                selectedGoodsId = item.id
                rlOuterVipContainer.setBackgroundResource(DrawableRes.shape_vip_card_super_edb15a_r8)
                refreshPayInfo()
            } else {
                rlOuterVipContainer.setBackgroundResource(DrawableRes.shape_rect_gold_edeff3_r8)
            }
            val tvPromotion = holder.getView<TextView>(ViewIds.tv_promotion)
            if (!TextUtils.isEmpty(item.goodsRemark)) {
                tvPromotion.visibility = View.VISIBLE
                tvPromotion.text = item.goodsRemark
            } else {
                tvPromotion.visibility = View.GONE
            }
            // The cover URL is passed through toCutUrl before loading.
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(item.mainImage), ivCoverBg)
        }
    }

    private fun submitOrder() {
        // Returns without showing the loading indicator when the selected id is not in the loaded
        // list.
        val currentGoods: CreativityVipItem = findSelectedGoods(vipGoodsList) ?: return
        showLoading()
        val level = 7
        // This local shadows the payType field, which only showPayState and showPayCode change.
        val payType = selectedPayMethod
        val data: MutableMap<String, String> = mutableMapOf()
        // The artist id is always sent; benefitId and productType are sent only when supplied.
        data["artistUID"] = "$showerId"
        if (benefitId != -1) {
            data["benefitId"] = "$benefitId"
        }
        if (productType != -1) {
            data["productType"] = "$productType"
        }
        // subGoods is a JSON list. It holds the main goods as type 12 with count 1 and the
        // account's company id, plus at most one reward, the first of rewardDTOs, as type 13 with
        // its own price.
        val goodsList: ArrayList<MergePayGoodsBean?> = arrayListOf()
        var item = MergePayGoodsBean()
        item.goodsId = "${currentGoods.id}"
        item.count = "1"
        item.goodsName = currentGoods.goodsName
        item.type = "12"
        item.enterpriseId = AccountManager.getInstance().companyId
        item.createEnterprise = "0"
        goodsList.add(item)
        var rewardGoods: MergePayGoodsBean
        if (!currentGoods.rewardDTOs.isNullOrEmpty()) {
            rewardGoods = MergePayGoodsBean()
            val reward = currentGoods.rewardDTOs!![0]
            rewardGoods.goodsId = reward.id.toString()
            rewardGoods.count = "1"
            rewardGoods.goodsName = reward.rewardName
            rewardGoods.type = "13"
            rewardGoods.price = reward.price
            goodsList.add(rewardGoods)
        }
        val toJson = JsonUtils.toJson(goodsList)
        data["subGoods"] = toJson
        data["paidPrice"] = "${currentGoods.price}"
        // The presenter receives the agreement mode, the chosen method, the goods discount price
        // and the extra map in a single call.
        presenter(this).submitOrder(
            0,
            agreementMode,
            payType,
            productId,
            level,
            0,
            currentGoods.upDiscountPrice,
            data
        )
    }

    /**
     * Marks the row whose methodType equals selectedPayMethod with the check icon and a checked
     * box. When autoRenewType is 1, the Alipay row is dimmed to 40% opacity, matching the click
     * handler, which ignores taps in that state.
     */
    inner class PayMethodAdapter(resId: Int, data: ArrayList<PayMethod>) :
        BaseQuickAdapter<PayMethod, BaseViewHolder>(resId, data) {

        override fun convert(helper: BaseViewHolder, item: PayMethod) {
            //设置支付方式
            helper.getView<TextView>(ViewIds.tv_title).text = item.title
            helper.getView<ImageView>(ViewIds.iv_icon).setImageResource(item.iconId)
            val ivPaymentMethod = helper.getView<ShapeableImageView>(ViewIds.iv_payment_method)
            if (selectedPayMethod == item.methodType) {
                ivPaymentMethod.visibility = View.VISIBLE
            } else {
                ivPaymentMethod.visibility = View.GONE
            }
            val llPayMethodContainer = helper.getView<LinearLayout>(ViewIds.ll_pay_method_checked)
            if (autoRenewType == 1 && item.methodType == 1) {
                llPayMethodContainer.alpha = 0.4f
            } else {
                llPayMethodContainer.alpha = 1f
            }
            helper.getView<CheckBox>(ViewIds.cb_method).isChecked = selectedPayMethod == item.methodType
        }
    }

    /**
     * Replaces the list and preselects the first card's id, autoRenewType, reward count and
     * description; agreementMode and selectedPayMethod are left unchanged. An empty list leaves
     * the earlier selection fields as they were and shows no cards. A new adapter is set on each
     * call, and binding the selected card fills the pay button.
     */
    override fun showVipItems(vipGoods: List<CreativityVipItem>) {
        vipGoodsList.clear()
        vipGoodsList.addAll(vipGoods)
        val size: Int = vipGoodsList.size
        if (size > 0) {
            autoRenewType = vipGoodsList[0].autoRenewType
            selectedGoodsId = vipGoodsList[0].id
            rewardCount = vipGoodsList[0].rewardDTOs?.size ?: 0
            val description = vipGoodsList[0].description
            if (TextUtils.isEmpty(description)) {
                tvGoodsDesc.visibility = View.GONE
            } else {
                tvGoodsDesc.visibility = View.VISIBLE
                tvGoodsDesc.text = description
            }
        }
        vipGoodsAdapter = VipGoodsAdapter(LayoutIds.item_all_vip_goods, vipGoodsList)
        rvVipGoods.adapter = vipGoodsAdapter
    }

    /**
     * Alipay scan path. Without Alipay installed, it warns, hides the loading indicator and stops
     * with orderNo unchanged. Otherwise it records the order, sets payType to 1 and reports order
     * creation before launching.
     */
    override fun showPayState(qrCode: String?, orderId: String) {
        if (!AppUtils.isAlipayInstalled(mActivity)) {
            ViewUtils.showWarning("您未安装支付宝")
            dismissLoading()
            return
        }
        orderNo = orderId
        payType = 1
        trackOrderCreated()
        ThirdPartyLauncher.launchAlipayScan(mActivity, qrCode)
    }

    /**
     * WeChat mini-program path; it mirrors showPayState but sets payType to 0.
     */
    override fun showPayCode(orderId: String, miniProgramPath: String?) {
        if (!AppUtils.isWeChatInstalled(mActivity)) {
            ViewUtils.showWarning("您未安装微信")
            dismissLoading()
            return
        }
        orderNo = orderId
        payType = 0
        trackOrderCreated()
        ThirdPartyLauncher.launchWechatMiniProgram(mActivity, orderId, miniProgramPath)
    }

    /**
     * Handles an order status result. SUCCESS leads to onPaySuccess, though for WeChat (payType 0)
     * only while this dialog's activity is in front. Any other result, again only in front,
     * reloads the account and then refreshes coupons.
     */
    override fun showOrderNo(result: String?) {
        if ("SUCCESS" == result) {
            if (payType == 0) {
                if (activity == AppManager.getCurrentActivity()) {
                    onPaySuccess()
                }
            } else {
                onPaySuccess()
            }
        } else {
            if (activity == AppManager.getCurrentActivity()) {
                AccountManager.getInstance().requestAccountInfo(object : EmptyLoadingView() {
                    override fun onAccountLoaded(account: Account?) {
                        super.onAccountLoaded(account)
                        EventBus.getDefault().post(CouponRefreshEvent())
                    }
                }, false)
            }
        }
    }

    /**
     * With no rewards it only shows a toast and leaves the dialog open. Otherwise it passes the
     * first reward's name, icon and id to the reward dialog. That dialog is shown on the
     * activity's fragment manager, so it stays up after this dialog is dismissed right afterwards.
     */
    private fun showAwardDialog() {
        if (rewardCount == 0) {
            ViewUtils.showToast("示例会员购买成功！")
            return
        }
        val selectedGood = findSelectedGoods(vipGoodsList) ?: return
        val collectAward = CollectAwardDialogFragment()
        val bundle = Bundle()
        if (!selectedGood.rewardDTOs.isNullOrEmpty()) {
            bundle.putString("commodity_name", selectedGood.rewardDTOs!![0].rewardName)
            bundle.putString("commodity_url", selectedGood.rewardDTOs!![0].icon)
            bundle.putString("commodity_dto_id", selectedGood.rewardDTOs!![0].id.toString())
        }
        collectAward.arguments = bundle
        collectAward.show(mActivity.supportFragmentManager, "collectAwardDialogFragment")
        dismissAllowingStateLoss()
    }

    private fun onPaySuccess() {
        // The account refresh runs one second after success. Its callback notifies vipPayResult
        // and payResultHandler and posts coupon and VIP refresh events.
        ViewUtils.runDelayed(1000L) {
            refreshAccount()
        }
        // showAwardDialog may dismiss this dialog. trackPaySuccess runs after it and clears
        // orderNo, so a later resume check finds no order to query.
        showAwardDialog()
        trackPaySuccess()
    }

    /**
     * A price of exactly "0" counts as already paid and skips the SDK. Any other string, including
     * "0.00", goes to Alipay with the order parameters.
     */
    override fun startAlipay(alipayInfo: AlipayInfo?, orderId: String?, price: String) {
        dismissLoading()
        if (orderId != null) {
            orderNo = orderId
        }
        trackOrderCreated()
        if ("0" == price) {
            onPaySuccess()
        } else {
            alipayHelper?.pay(alipayInfo?.params)
        }
    }

    /**
     * Same as startAlipay, except that a zero-price success fires only while this dialog's
     * activity is in front; otherwise the success is skipped.
     */
    override fun startWxPay(wxpayInfo: WxpayInfo?, orderId: String?, price: String) {
        dismissLoading()
        if (orderId != null) {
            orderNo = orderId
        }
        trackOrderCreated()
        if ("0" == price) {
            if (activity == AppManager.getCurrentActivity()) {
                onPaySuccess()
            }
        } else {
            wxpayHelper?.pay(wxpayInfo)
        }
    }

    /**
     * A new adapter is built for each response and replaces the benefits row.
     */
    override fun showVipBenefits(vipBenefits: ArrayList<VipBenefitBean>) {
        val benefitsAdapter = BenefitsAdapter(LayoutIds.item_vip_dialog_benefits, vipBenefits)
        rvInterests.adapter = benefitsAdapter
    }

    /**
     * Clears the loading indicator shown by submitOrder and shows the message as a toast.
     */
    override fun showPayFailure(message: String) {
        dismissLoading()
        ViewUtils.showToast(message)
    }

    /**
     * Each benefit cell is one fifth of the screen width minus 16 dp, using integer division. For
     * example, 1080 px with dp(16) = 48 gives (1080 − 48) / 5 = 206 px. Icon and corner-mark paths
     * are prefixed with https:, so they are expected to start with a double slash.
     */
    inner class BenefitsAdapter(resId: Int, data: ArrayList<VipBenefitBean>) :
        BaseQuickAdapter<VipBenefitBean, BaseViewHolder>(resId, data) {

        override fun convert(helper: BaseViewHolder, item: VipBenefitBean) {
            val frameLayout = helper.getView<FrameLayout>(ViewIds.fl_vip_benefits)
            val ivIcon = helper.getView<ImageView>(ViewIds.iv_vip_benefits_icon)
            val tvTitle = helper.getView<TextView>(ViewIds.tv_vip_benefits_title)
            val ivTag = helper.getView<ImageView>(ViewIds.iv_vip_promotion)
            val screenWidth = (ViewUtils.screenWidth() - ViewUtils.dp(16)) / 5
            val layoutParams = frameLayout?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = screenWidth
            }
            frameLayout.layoutParams = layoutParams
            if (!TextUtils.isEmpty(item.icon)) {
                ImageLoader.loadImageSourceCache(mActivity, "https:" + item.icon, ivIcon)
            }
            if (!TextUtils.isEmpty(item.cornerMark)) {
                ivTag.visibility = View.VISIBLE
                ImageLoader.loadImageSourceCache(mActivity, "https:" + item.cornerMark, ivTag)
            } else {
                ivTag.visibility = View.GONE
            }
            tvTitle.text = item.name
        }
    }

    /**
     * Shown on the child fragment manager. A successful login refreshes the pay button after one
     * second; it does not resubmit the order.
     */
    private fun showLogin() {
        val loginFragment: LoginFragment = LoginFragment.newInstance()
        loginFragment.setLoginResultListener(object : LoginResultListener {
            override fun onLoginSuccess() {
                this@BuyVipDialogFragment.onLoginSuccess()
            }
        })
        loginFragment.show(childFragmentManager, LoginFragment.TAG)
    }

    private fun onLoginSuccess() {
        ViewUtils.runDelayed(1000L) {
            refreshPayInfoDelayed()
        }
    }

    private fun refreshPayInfoDelayed() {
        refreshPayInfo()
    }

    /**
     * Does nothing without an order number, for example after trackPaySuccess has cleared it.
     */
    private fun checkPayStatus() {
        if (!TextUtils.isEmpty(orderNo)) {
            presenter(this).queryOrderStatus(orderNo)
        }
    }

    private fun refreshAccount() {
        AccountManager.getInstance().requestAccountInfo(object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account?) {
                super.onAccountLoaded(account)
                vipPayResult?.onJsonResult(null)
                payResultHandler?.onPayResult(null)
                EventBus.getDefault().post(CouponRefreshEvent())
                EventBus.getDefault().post(VipRefreshEvent())
            }
        }, false)
    }

    /**
     * Reports order creation only once orderNo is set. With an ad code present, the report uses
     * the ad flags and the max label and no product id; without one, it passes the product id
     * instead.
     */
    private fun trackOrderCreated() {
        if (!StringUtils.isEmpty(orderNo)) {
            if (!StringUtils.isEmpty(StatisticsTracker.adCode)) {
                StatisticsTracker.reportPayClick(
                    true,
                    true,
                    "会员订单创建成功",
                    "sr_vip_conv",
                    "521",
                    "",
                    "max",
                    "会员购买弹窗页",
                    orderNo,
                    "基础版"
                )
            } else {
                StatisticsTracker.reportPayClick(
                    false,
                    false,
                    "会员订单创建成功",
                    "sr_vip_conv",
                    "521",
                    productId.toString(),
                    "",
                    "会员购买弹窗页",
                    orderNo,
                    "基础版"
                )
            }
        }
    }

    /**
     * Uses the same ad-code split as trackOrderCreated for the payment report. It then clears
     * orderNo whether or not anything was reported, which ends the current order.
     */
    private fun trackPaySuccess() {
        if (!StringUtils.isEmpty(orderNo)) {
            if (!StringUtils.isEmpty(StatisticsTracker.adCode)) {
                StatisticsTracker.reportPay(
                    true,
                    true,
                    "会员支付成功",
                    "sr_vip_conv",
                    "52",
                    "",
                    "max",
                    "会员购买弹窗页",
                    orderNo
                )
            } else {
                StatisticsTracker.reportPay(
                    false,
                    false,
                    "会员支付成功",
                    "sr_vip_conv",
                    "52",
                    productId.toString(),
                    "",
                    "会员购买弹窗页",
                    orderNo
                )
            }
        }
        orderNo = ""
    }
}

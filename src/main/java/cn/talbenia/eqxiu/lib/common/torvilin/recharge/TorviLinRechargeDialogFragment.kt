package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dialog.PermissionDialogListener
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.childlike.wxapi.WXEntryActivity
import cn.talbenia.childlike.wxapi.WXEntryActivity.WxLoginEvent
import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.domain.CountData
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.PayMethod
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.operationdialog.CommonDialogBinder28Support
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.ViewHolder
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.eqxiu.lib.common.torvilin.deposit.RedPacketWithdrawActivity
import cn.talbenia.eqxiu.lib.common.torvilin.record.RedRecordActivity
import cn.talbenia.eqxiu.lib.common.util.ThirdPartyLauncher
import cn.talbenia.eqxiu.lib.common.util.argumentLazy
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config2.AnimRes2
import app.config2.AppStateStore
import app.config2.ColorRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import shop.goods.SubGoodsBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.pay2.AlipayHelper
import app.pay2.PayResultHandler
import app.router.RouterUtils
import state.PaySuccessEvent
import state.RefreshEvent
import app.util.AppUtils
import app.util.AppUtils as InstallUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.vip.dialog.VipDialogHelper
import app.login.WeChatPaySuccessEvent
import app.login.WxPayHelper
import java.text.DecimalFormat

/**
 * desc   : 红包充值
 */
class TorviLinRechargeDialogFragment : BaseDialogFragment<RechargePresenter>(), RechargeView, View.OnClickListener {
    /**
     * Read from the "product_type" argument, -1 when absent; initData copies it into
     * productModuleType, and hideLoading passes it to VipDialogHelper.
     */
    private val productType by argumentLazy("product_type", -1)
    /**
     * When not -1, submitRecharge sends it as redpackType inside a "properties" JSON string; -1
     * leaves the key out of the body.
     */
    private val fromWhere by argumentLazy("from_where", -1)
    private var mApi: IWXAPI? = null
    /**
     * Last WxLoginEvent received in onEvent; requestWeChatLogin reads the unionId, openId, name,
     * sex and token fields from its info.
     */
    private var wxEvent: WxLoginEvent? = null
    /**
     * Set by showAccountUpdate; while null, handleThirdUserInfo skips both dialogs and goes
     * straight to requestWeChatLogin.
     */
    private var account: Account? = null
    private lateinit var tvImmediatelyRecharge: TextView
    private lateinit var etRechargeBalance: EditText
    private lateinit var tvRedPacketSum: TextView
    private lateinit var tvRedDeposit: TextView
    private lateinit var rvPayMethod: RecyclerView
    private lateinit var tvTorviLinSettleMoney: TextView
    private lateinit var tvRedRechargeExplain: TextView
    private lateinit var tvRedRechargeExplain2: TextView
    private lateinit var titleBar: TitleBar
    private lateinit var torviLinBalance: TextView
    private var accountBalanceBean: AccountBalanceBean? = null
    /**
     * Goods id taken from the first item in showGoodsList; while it is still 0, submitRecharge
     * builds the body but sends no payment request.
     */
    private var id = 0
    private var goodsName = ""
    private var mWxPayHandler: WxPayHelper? = null
    private var orderId: String? = null
    private var rechargeAmountListener: RechargeAmountListener? = null
    /**
     * Raw text of the amount field in yuan, replaced on every text change; it starts at "100",
     * matching the 99.00/1.00 fee text set in initData.
     */
    private var rechargeAmount = "100"
    /**
     * One-shot flag: showAccountBalance clears it and reports hbBalance to the listener only while
     * it is true.
     */
    private var isLoadAmount = false
    private var mAlipayHandler: AlipayHelper? = null
    /**
     * Selected pay method type: 0 for WeChat and 1 for Alipay, as built in initPayMethod. It is
     * passed unchanged to requestPayment.
     */
    private var payType = 0
    private val payMethodList = ArrayList<PayMethod>()
    private var payMethodAdapter: PayMethodAdapter? = null
    /**
     * Copied from productType in initData; -1 keeps "productType" out of the order body.
     */
    private var productModuleType = -1//商品系统模块类型
    /**
     * -1 keeps "benefitId" out of the order body; artistUid below follows the same rule for
     * "artistUID".
     */
    private var benefitId = -1
    private var artistUid = -1
    private var properties: JSONObject = JSONObject()
    /**
     * Sent as the binding type by requestWeChatLogin, bindThirdAccount and requestBindAccount.
     */
    private var loginWayType = ""
    /**
     * Withdrawable amount in yuan with two decimals, derived from the cents value in
     * showAccountBalance.
     */
    private var canRewardBalance = "0"
    /**
     * Set by withdrawal and recharge taps. onResume consumes it to refresh the balance once the
     * user comes back from another screen or app.
     */
    private var isClickWithDraw = false
    /**
     * Set by showStatus. navigateAuth routes 0 to real-name auth, 1 to enterprise card binding and
     * 2 to personal card binding, and the value is also sent as bank_card_type.
     */
    private var accountIdenty = 0//认证主体类型
    /**
     * Auth status from showBindBankStatus. 1 opens bank withdrawal, 3 shows the under-review toast, and
     * only 0 or 2 let navigateAuth route anywhere.
     */
    private var status = 0

    override fun createPresenter(): RechargePresenter {
        return RechargePresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_red_recharge
    }

    /**
     * Fills the lateinit view fields. initData and setListener read them, so they must run after
     * this method.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        titleBar = rootView.findViewById(ViewIds.title_bar)
        tvImmediatelyRecharge = rootView.findViewById(ViewIds.tv_immediately_recharge)
        etRechargeBalance = rootView.findViewById(ViewIds.et_recharge_balance)
        tvRedPacketSum = rootView.findViewById(ViewIds.tv_red_packet_sum)
        tvRedDeposit = rootView.findViewById(ViewIds.tv_red_deposit)
        rvPayMethod = rootView.findViewById(ViewIds.rv_pay_method)
        tvTorviLinSettleMoney = rootView.findViewById(ViewIds.tv_red_paper_settle_money)
        tvRedRechargeExplain = rootView.findViewById(ViewIds.tv_red_recharge_explain)
        tvRedRechargeExplain2 = rootView.findViewById(ViewIds.tv_red_recharge_explain2)
        torviLinBalance = rootView.findViewById(ViewIds.red_paper_balance)
    }

    /**
     * Sets up the WeChat API, the title bar, the pay list, the pay helpers and the EventBus
     * registration, then fires the four presenter loads. Their answers arrive later through the
     * show* callbacks.
     */
    override fun initData() {
        // 将该app注册到微信
        mApi = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID_PLACEHOLDER", true)
        // 将应用的appId注册到微信
        mApi?.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        titleBar.setBackClickListener {
            dismissAllowingStateLoss()
        }
        titleBar.setRightTextClickListener {
            val intent = Intent(activity, RedRecordActivity::class.java)
            startActivity(intent)
        }
        // Needs rvPayMethod, which bindViews fills.
        initPayMethod()
        initHelper()
        productModuleType = productType
        // Registration lets the @Subscribe methods below receive events; onDestroyView removes it.
        EventBus.getDefault().register(this)
        mWxPayHandler = WxPayHelper(activity)
        // Default fee text for the starting amount 100 at 1%: 100 × 1 / 100 = 1.00 fee, so 99.00
        // arrives.
        tvRedPacketSum.text =
            Html.fromHtml("实际到账<font color='#F44033'>99.00</font>元（手续费<font color='#F44033'>1.00</font>元，由第三方收取）")
        tvRedRechargeExplain.text =
            Html.fromHtml("1、当前余额包含红包充值、打赏和商品订单结算收入金额，不包含待结算订单；<br></br>2、商品订单金额将在用户支付后最长7日结算，结算时扣除<font color='#FF5A89'>1％</font>支付手续费，结算后可在余额提现；<br></br>3、红包余额仅能用于作品红包组件消耗，不支持在星禾平台购买其它产品；<br></br>4、支付服务、资金保管及提现服务等，由第三方支付平台向您提供，您应自行承担相关风险，且星禾无法为您开具发票；<br></br>5、红包充值、提现须向第三方支付平台支付手续费，手续费不支持退款；")
        tvRedRechargeExplain2.text =
            Html.fromHtml("6、《红包使用攻略》，<font color='#FF5A89'>点此查看</font>")
        tvRedRechargeExplain2.setOnClickListener {
            openTorviLinGuide()
        }
        // Each load answers through the view callbacks, such as showStatus, showGoodsList,
        // showCountData and showAccountBalance.
        presenter(this).getAuthStatus()
        presenter(this).loadGoodsItems("15")
        presenter(this).loadAccountCount()
        presenter(this).loadAccountBalance()
        // Puts the cursor at index 3. The field's text must already be at least three characters
        // long.
        etRechargeBalance.setSelection(3)
    }

    //开启第三方登录
    private fun handleThirdUserInfo() {
        if (account == null) {
            requestWeChatLogin()
            return
        }
        if (account!!.isWeiXinTheOnlyLoginWay()) {
            createEqxCommonDialog {
                setViewBinder(object : CommonDialogBinder28Support() {
                    override fun convertView(holder: ViewHolder?, dialog: DialogFragment) {
                        holder?.let {
                            it.setText(
                                ViewIds.tv_content,
                                "该微信已被其他账号绑定，在微信端取消授权后重新绑定即可。"
                            )
                            it.setText(ViewIds.tv_cancel, "取消")
                            it.setText(ViewIds.tv_confirm, "重新绑定")
                        }
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onConfirmClicked() {
                        startWeChatLogin()
                        this@createEqxCommonDialog.dismiss()
                    }

                    override fun onCancelClicked() {
                        this@createEqxCommonDialog.dismiss()
                    }

                    override fun onBetweenClicked() {}
                })
            }.show(requireActivity().supportFragmentManager, EqxiuCommonDialog::class.java.name)
        } else {
            createEqxCommonDialog {
                setViewBinder(object : CommonDialogBinder28Support() {
                    override fun convertView(holder: ViewHolder?, dialog: DialogFragment) {
                        holder?.let {
                            it.setText(
                                ViewIds.tv_content,
                                "您当前选择的微信已被其他账号绑定，是否更换微信进行绑定。"
                            )
                            it.setText(ViewIds.tv_cancel, "取消")
                            it.setText(ViewIds.tv_confirm, "更换绑定")
                        }
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onConfirmClicked() {
                        requestBindAccount()
                        this@createEqxCommonDialog.dismiss()
                    }

                    override fun onCancelClicked() {
                        this@createEqxCommonDialog.dismiss()
                    }

                    override fun onBetweenClicked() {}
                })
            }.show(requireActivity().supportFragmentManager, EqxiuCommonDialog::class.java.name)
        }
    }

    /**
     * Sets WXEntryActivity's source type to 2 before sending the auth request; the login result is
     * handled by onEvent(WxLoginEvent).
     */
    private fun startWeChatLogin() {
        WXEntryActivity.setSourceType(2)
        sendWeChatAuth()
    }

    /**
     * Builds the login params from the stored wxEvent: "openId" carries the unionId and "openId2"
     * carries the openId. The body holds the openId and app id for submitWithParams.
     */
    private fun requestWeChatLogin() {
        val body = LinkedHashMap<String, String>()
        val params = JSONObject()
        params.put("type", loginWayType)
        params.put("openId", wxEvent?.info?.optString("unionId", ""))
        params.put("headImgUrl", wxEvent?.info?.optString("headImgUrl", ""))
        params.put("accessToken", wxEvent?.info?.optString("accessToken", ""))
        // sex arrives as a string and is sent as an int, with "0" used when the key is missing.
        params.put("sex", Integer.valueOf(wxEvent?.info?.optString("sex", "0")).toInt())
        params.put("expires", wxEvent?.info?.optString("expires", ""))
        params.put("name", wxEvent?.info?.optString("name", ""))
        params.put("openId2", wxEvent?.info?.optString("openId", ""))
        body["openId"] = wxEvent?.info?.optString("openId", "") ?: ""
        body["appId"] = "WECHAT_APP_ID_PLACEHOLDER"
        presenter(this).submitWithParams(params, body)
    }

    //红包使用攻略
    private fun openTorviLinGuide() {
        val intent = Intent(activity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "玩转APP红包功能")
        intent.putExtra("url", "https://lps.example/ls/0hUaT1nj")
        startActivity(intent)
    }

    //发起微信授权登录信息
    private fun sendWeChatAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        mApi?.sendReq(req)
    }

    //提现
    private fun onDepositClick() {
        if (AppUtils.isFastClick()) return
        isClickWithDraw = true
        presenter(this).queryBankCardBindStatus()
        val config = AppStateStore.instance.getAppConfig()
        if ((config?.getWithdrawalYeepayUseSwitch() ?: 0) == 0) {
            val intent = Intent(context, RedPacketWithdrawActivity::class.java)
            // Request code 1801 lets onActivityResult read the returned balance and refresh.
            startActivityForResult(intent, 1801)
        } else {
            when (status) {
                1 -> {
                    intent2bankDeposit()
                }
                3 -> {
                    AppUtils.toastMessage("正在审核中")
                }
                else -> {
                    showConfirmDialog()
                }
            }
        }
    }

    /**
     * Passes the balance bean as JSON and accountIdenty as the card type. Request code 1801 routes
     * the result to the same refresh as the in-app withdrawal.
     */
    private fun intent2bankDeposit() {
        val bean = JsonUtils.toJson(accountBalanceBean)
        RouterUtils.buildPostcard("/my/auth/bank/deposit")
            .withInt("bank_card_type", accountIdenty)
            .withInt("from_where_withdraw", 1)
            .withString("bank_balance_bean", bean)
            .navigation(mActivity, 1801)
    }

    /**
     * Asks the user to finish real-name auth and card binding. Confirm continues through
     * checkPhoneVerify; cancel and the middle button do nothing.
     */
    private fun showConfirmDialog() {
        createEqxCommonDialog {
            setViewBinder(object : CommonDialogBinder28Support() {
                override fun convertView(holder: ViewHolder?, dialog: DialogFragment) {
                    holder?.setText(
                        ViewIds.tv_content,
                        "请您至APP内先完成实名认证，并绑卡后再做提现操作。"
                    )
                    holder?.setText(ViewIds.tv_cancel, "取消")
                    holder?.setText(ViewIds.tv_confirm, "去认证")
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    checkPhoneVerify()
                }

                override fun onCancelClicked() {
                }

                override fun onBetweenClicked() {
                }
            })
        }.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * On Alipay success, isLoadAmount is set before paySuccess, so the reloaded balance is also
     * handed to the listener. Failure only shows a toast, and pending is ignored.
     */
    private fun initHelper() {
        mAlipayHandler = AlipayHelper(context, object : PayResultHandler() {
            override fun onSuccess() {
                isLoadAmount = true
                paySuccess()
            }

            override fun onPending() {}

            override fun onFailure() {
                AppUtils.toastResId(StringIds.pay_fail)
            }
        })
        mWxPayHandler = WxPayHelper(context)
    }

    /**
     * 加载支付方式
     */
    private fun initPayMethod() {
        rvPayMethod.apply {
            // Vertical scrolling is turned off, so the short list never scrolls on its own.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(SpaceItemDecoration(AppUtils.dp2px(8)))
        }
        payMethodList.clear()
        val method1 = PayMethod(0).apply {
            title = "微信支付"
            iconId = DrawableRes.ic_wxpay
        }
        payMethodList.add(method1)
        val method2 = PayMethod(1).apply {
            title = "支付宝支付"
            iconId = DrawableRes.ic_alipay
        }
        payMethodList.add(method2)
        if (payMethodAdapter == null) {
            payMethodAdapter = PayMethodAdapter(LayoutIds.item_pay_method, payMethodList)
            rvPayMethod.adapter = payMethodAdapter
        } else {
            payMethodAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Reached after phone bind or verify returns, or directly once the phone was verified today.
     * An accountIdenty outside 0–2 opens nothing.
     */
    private fun navigateAuth() {
        if (status == 0 || status == 2) {
            when (accountIdenty) {
                0 -> {
                    RouterUtils.buildPostcard("/my/auth/real/name").navigation()
                }
                1 -> {
                    RouterUtils.buildPostcard("/my/auth/bind/enterprise/bank/card")
                        .navigation(mActivity)
                }
                2 -> {
                    RouterUtils.buildPostcard("/my/auth/bind/personal/bank/card")
                        .navigation(mActivity)
                }
            }
        }
    }

    override fun setListener() {
        tvImmediatelyRecharge.setOnClickListener(this)
        etRechargeBalance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Runs on every edit. An empty field shows "立即充值0元" and zero fees. Otherwise the fee
            // is 1% of the amount, for example "250" gives a charge of 2.5 and 247.5 arriving.
            // These doubles are concatenated without formatting, so they can show one decimal or
            // more.
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                rechargeAmount = charSequence.toString()
                val editText = if (TextUtils.isEmpty(rechargeAmount)) "0" else rechargeAmount
                val money = String.format("立即充值%s元", editText)
                tvImmediatelyRecharge.text = money
                if (rechargeAmount != "") {
                    val charge =
                        1 * rechargeAmount.toDouble() / 100
                    tvRedPacketSum.text =
                        Html.fromHtml(
                            "实际到账<font color='#F44033'>" +
                                    (rechargeAmount.toDouble() - charge) +
                                    "</font>元（手续费<font color='#F44033'>"
                                    + charge + "</font>元，由第三方收取）"
                        )
                } else {
                    tvRedPacketSum.text =
                        Html.fromHtml(
                            "实际到账<font color='#F44033'>0</font>元（手续费<font color='#F44033'>0</font>元，由第三方收取）"
                        )
                }
            }
        })
        tvRedDeposit.setOnClickListener {
            onDepositClick()
        }

        // A tap stores the row's methodType and redraws every row, so only the row that matches
        // payType shows as checked.
        rvPayMethod.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val payMethod = adapter?.getItem(position) as PayMethod?
                payMethod?.let {
                    payType = it.methodType
                    payMethodAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Optional keys are added only when their source is not -1. paidPrice is in cents, so "100"
     * yuan becomes "10000". The request and the loading view start only after showGoodsList has
     * set a nonzero id.
     */
    private fun submitRecharge() {
        val body = LinkedHashMap<String, String>()
        if (artistUid != -1) {
            body["artistUID"] = artistUid.toString()
        }
        if (benefitId != -1) {
            body["benefitId"] = benefitId.toString()
        }
        if (productModuleType != -1) {
            body["productType"] = productModuleType.toString()
        }
        if (fromWhere != -1) {
            val params = JSONObject()
            params.putOpt("redpackType", fromWhere.toString())
            val properties = params.toString()
            body["properties"] = properties
        }
        body["subGoods"] =
            SubGoodsBuilder.buildSubGoods(id.toString(), goodsName, "6", etRechargeBalance.text.toString())
        // toLong requires the field to hold a whole number of yuan.
        body["paidPrice"] = (rechargeAmount.toLong() * 100).toString()
        if (id != 0) {
            showLoading()
            presenter(this).requestPayment(payType, body)
        }
    }

    /**
     * Only RESULT_OK is handled. Code 1801, withdrawal, shows the returned balance if present and
     * refreshes. Codes 11 (verify) and 12 (bind) reload account info and then continue with
     * navigateAuth.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1801) {
                //提现后刷新余额
                val balance = data?.getStringExtra("balance")
                if (!TextUtils.isEmpty(balance)) {
                    torviLinBalance.text = balance
                }
                paySuccess()
            }
            if (requestCode == 11) {
                AccountManager.getInstance().fetchAccountInfo(null)
                navigateAuth()
            } else if (requestCode == 12) {
                AccountManager.getInstance().fetchAccountInfo(null)
                navigateAuth()
            }
        }
    }

    /**
     * With no phone bound it opens the bind page with code 12. If the daily verification flag is
     * false it opens the verify page with code 11. Otherwise it goes straight to navigateAuth.
     * real_name_page is added only for personal identity 0.
     */
    private fun checkPhoneVerify() {
        if (!AccountManager.getInstance().isBindOrRelationPhone()) {
            val postcard = RouterUtils.buildPostcard("/stable/phone/bind")
            postcard.withString("desc", "出于安全风险考虑，需验证手机号")
            if (accountIdenty == 0) {
                postcard.withBoolean("real_name_page", true)
            }
            startActivityForResult(postcard, 12)
        } else {
            Logger.info("PHONE_NUM_CODE_ONCE_A_DAY=${PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)}")
            if (!PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)) {
                val postcard = RouterUtils.buildPostcard("/stable/phone/verify")
                postcard.withString("desc", "出于安全风险考虑，需验证手机号")
                if (accountIdenty == 0) {
                    postcard.withBoolean("real_name_page", true)
                }
                startActivityForResult(postcard, 11)
            } else {
                navigateAuth()
            }
        }
    }

    /**
     * Used by the recharge button above the limit. It navigates without a request code, so
     * onActivityResult does not pick the flow up again afterwards.
     */
    private fun navigateToPhoneVerify() {
        if (!AccountManager.getInstance().isBindOrRelationPhone()) {
            val postcard = RouterUtils.buildPostcard("/stable/phone/bind")
            postcard.withString("desc", "出于安全风险考虑，需验证手机号")
            postcard.withBoolean("my_only_auth", true)
            postcard.withBoolean("from_personal_auth_info", true)
            postcard.navigation(mActivity)
        } else {
            val postcard = RouterUtils.buildPostcard("/stable/phone/verify")
            postcard.withString("desc", "出于安全风险考虑，需验证手机号")
            postcard.withBoolean("my_only_auth", true)
            if (accountIdenty == 0) {
                postcard.withBoolean("from_personal_auth_info", true)
            }
            postcard.navigation(mActivity)
        }
    }

    override fun showBindBankStatus(isAuth: Int) {
        this.status = isAuth
    }

    /**
     * Stores the identity type and then asks the presenter for the bank-card bind status.
     */
    override fun showStatus(status: Int) {
        accountIdenty = status
        presenter(this).queryBankCardBindStatus()
    }

    /**
     * Only the first item is used. A null goodsName keeps the previous name.
     */
    override fun showGoodsList(list: List<GoodsItem>?) {
        list?.let {
            it[0]?.apply {
                this@TorviLinRechargeDialogFragment.id = id
                goodsName?.let { newName -> this@TorviLinRechargeDialogFragment.goodsName = newName }
            }
        }
    }

    /**
     * Starts the WeChat mini-program payment when WeChat is installed. The loading view then stays
     * up until onResume dismisses it; without WeChat it is dismissed here.
     */
    override fun showPayParams(orderId: String, payParams: String?) {
        if (InstallUtils.isWeChatInstalled(mActivity)) {
            ThirdPartyLauncher.launchWechatMiniProgram(mActivity, orderId, payParams)
        } else {
            AppUtils.toastMessage("您未安装微信")
            dismissLoading()
        }
    }

    /**
     * Same pattern for Alipay: launch the scan when installed, otherwise toast and dismiss the
     * loading view.
     */
    override fun showPayMessage(payParams: String?) {
        if (InstallUtils.isAlipayInstalled(mActivity)) {
            ThirdPartyLauncher.launchAlipayScan(mActivity, payParams)
        } else {
            AppUtils.toastMessage("您未安装支付宝")
            dismissLoading()
        }
    }

    /**
     * A null result shows a default rebind message. A result with a null msg shows nothing.
     */
    override fun showCreateResult(result: ResultBean<*, *, *>?) {
        if (result == null) {
            showBindFailDialog("微信绑定失败，请重试", "重新绑定")
        } else {
            result.msg?.let { showBindFailDialog(it, "重新绑定") }
        }
    }

    /**
     * Result code 110213 sends the WeChat login request instead of showing the message.
     */
    override fun showAccountResult(result: ResultBean<*, *, Account>?) {
        if (result == null) {
            showInfo("绑定失败，请重试")
        } else {
            if (result.code == 110213) {
                requestWeChatLogin()
            } else {
                showInfo(result.msg)
            }
        }
    }

    override fun showQueryResult(result: ResultBean<*, *, *>?) {
        if (result == null) {
            showInfo("绑定失败，请重试")
        } else {
            showInfo(result.msg)
        }
    }

    /**
     * Registers the account listener and shows the success toast, whatever the result holds.
     */
    override fun showResultBean(result: ResultBean<*, *, *>?) {
        presenter(this).registerAccountListener()
        AppUtils.toastMessage("绑定微信成功")
    }

    /**
     * Cancelable dialog whose confirm button restarts the WeChat auth and whose cancel does
     * nothing; it is shown on the activity's fragment manager.
     */
    private fun showBindFailDialog(message: String, btnText: String) {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = true
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                startWeChatLogin()
            }

            override fun onCancelClicked() {
            }

            override fun onBetweenClicked() {}
        })
        dialog.setViewBinder(object : CommonDialogBinder28Support() {
            override fun convertView(holder: ViewHolder?, dialog: DialogFragment) {
                holder?.setText(ViewIds.tv_content, message)
                holder?.setText(ViewIds.tv_confirm, btnText)
            }
        })
        dialog.show(requireActivity().supportFragmentManager, "CommonDialog")
    }

    override fun showOrderError(message: String) {
        AppUtils.toastMessage(message)
    }

    override fun showPayUrl(msg: String?) {
        AppUtils.toastMessage(msg)
    }

    /**
     * Ignores info and submits the WeChat login built from the stored wxEvent.
     */
    override fun showPayResult(info: ResultBean<*, *, *>?) {
        requestWeChatLogin()
    }

    /**
     * Stores the updated account, which may be null, and lets handleThirdUserInfo choose the next
     * step.
     */
    override fun showAccountUpdate(result: ResultBean<*, *, Account>?) {
        account = result?.obj
        handleThirdUserInfo()
    }

    /**
     * Besides dismissing the loading view, opens the VIP dialog through VipDialogHelper with the
     * fixed value 337 and productType.
     */
    override fun hideLoading() {
        dismissLoading()
        VipDialogHelper.show(
            this.mActivity,
            337,
            productType,
            false,
            false,
            null
        )
    }

    /**
     * Replaces the loading view with the no-permission notice.
     */
    override fun showLoading4() {
        dismissLoading()
        showNoPermissionDialog()
    }

    /**
     * Single "确定" button with title and message. Every listener callback is empty.
     */
    private fun showNoPermissionDialog() {
        val builder = OperationDialogFragment.OperationDialogBuilder()
            .configureDefault(VisibleEnum.GONE, VisibleEnum.GONE, "确定", null, null, "提示", "你还没有开启充值服务的权限，\n请联系主账号的所有者帮你开启。")
            .setListener(object : PermissionDialogListener() {
                override fun onCancel() {
                }

                override fun onConfirm() {
                }

                override fun onButtonClick(input: EditText?, button: Int) {
                }
            })
            .build()
        builder.showDialog(activity?.supportFragmentManager)
    }

    /**
     * Stores the order id and starts Alipay. Both info and mAlipayHandler, set in initHelper, must
     * be non-null here.
     */
    override fun showAlipay(info: AlipayInfo?, orderId: String) {
        dismissLoading()
        this.orderId = orderId
        mAlipayHandler!!.pay(info!!.params)
    }

    /**
     * Stores the order id, starts the WeChat pay helper, then dismisses the loading view.
     */
    override fun showWxpay(wxpayInfo: WxpayInfo, orderId: String) {
        this.orderId = orderId
        mWxPayHandler?.pay(wxpayInfo)
        dismissLoading()
    }

    /**
     * Shows the given message, or a default retry text when it is null, and dismisses the loading
     * view.
     */
    override fun showRechargeTip(msg: String?) {
        AppUtils.toastMessage(msg ?: "支付失败，请重试")
        dismissLoading()
    }

    override fun hideRechargeDialog() {}
    /**
     * Formats the pending amount with two decimals, for example 3.5 as "3.50", and shows 0.00 when
     * data or the value is null.
     */
    override fun showCountData(data: CountData?) {
        val decimalFormat = DecimalFormat("#0.00")
        tvTorviLinSettleMoney.text = "待结算金额(元) ${decimalFormat.format(data?.remainBlance ?: 0.0)}"
    }

    /**
     * Converts cents to yuan with two decimals, for example a totalBalance of 12345 shows
     * "123.45". The listener is told only when isLoadAmount was set, and gets hbBalance as a
     * float, for example 5000 becomes 50.0.
     */
    override fun showAccountBalance(m: AccountBalanceBean?) {
        val decimalFormat = DecimalFormat("#0.00")
        m?.let {
            canRewardBalance = decimalFormat.format(it.canRewardBalance.toDouble() / 100.0f)
        }
        accountBalanceBean = m
        m?.let {
            torviLinBalance.text = decimalFormat.format(it.totalBalance.toDouble() / 100.0f)
        }
        if (!isLoadAmount) return
        isLoadAmount = false
        m?.let {
            rechargeAmountListener?.onAmountChanged(it.hbBalance / 100.0f)
        }
    }

    /**
     * Only the recharge button is handled, and it is debounced. It rejects empty or zero amounts,
     * then compares the amount with the configured limit, 50 when no config exists. For example,
     * with limit 50, an amount of 30 submits directly, while 50 goes through the phone and
     * real-name checks first.
     */
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_immediately_recharge -> {
                // Set so that onResume refreshes the balance when the user returns from the
                // payment app.
                isClickWithDraw = true
                if (rechargeAmount == "") {
                    AppUtils.toastError("充值金额不能为空")
                    return
                } else if (rechargeAmount.toInt() == 0) {
                    AppUtils.toastError("充值金额不能为0")
                    return
                }
                val isClickPhoneToday =
                    PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)
                val rechargeAmount = this.rechargeAmount.toInt()
                val config = AppStateStore.instance.getAppConfig()
                if (rechargeAmount >= (config?.getRedpackUpLimit() ?: 50)) {
                    if (!isClickPhoneToday) {
                        navigateToPhoneVerify()
                    } else {
                        //已验证手机号：个人主体先去实名认证，其它主体直接充值
                        if (accountIdenty == 0) {
                            val postcard = RouterUtils
                                .buildPostcard("/my/auth/personal/real/name")
                            postcard.withBoolean("my_only_auth", true)
                            postcard.navigation(mActivity)
                        } else {
                            submitRecharge()
                        }
                    }
                } else {
                    submitRecharge()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Pairs with the registration in initData, so no events reach this fragment once its view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Keeps the event for requestWeChatLogin and queries the binding with its unionId.
     */
    @Subscribe
    fun onEvent(event: WxLoginEvent) {
        wxEvent = event
        val unionId = event.info.optString("unionId", "")
        bindThirdAccount(loginWayType, unionId)
    }

    /**
     * Dismisses any loading view left open by a pay launch. After a withdrawal or recharge tap, it
     * refreshes once, clears the flag and sets isLoadAmount, so the next showAccountBalance also
     * reports to the listener.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        //提现后返回时刷新余额
        if (isClickWithDraw) {
            paySuccess()
            isClickWithDraw = false
            isLoadAmount = true
        }
    }

    private fun bindThirdAccount(type: String, openid: String) {
        presenter(this).queryRechargeResult(type, openid)
    }

    private fun requestBindAccount() {
        // account may be null, in which case a null id is passed to confirmRecharge.
        presenter(this).confirmRecharge(account?.id, loginWayType)
    }

    /**
     * Reapplies the window setup on every start: cancel on outside touch, full width and height at
     * the bottom, the slide animation and the status bar color. dialog must be non-null here.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            val window = window
            val params = window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.setWindowAnimations(AnimRes2.animate_dialog_left_right)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = resources.getColor(ColorRes.c_FE5051)
        }
    }

    companion object {

    }

    /**
     * Sets isLoadAmount so the reloaded balance also reaches the listener.
     */
    @Subscribe
    fun onWeChatPaySuccess(event: WeChatPaySuccessEvent) {
        //微信支付成功后刷新余额
        isLoadAmount = true
        paySuccess()
    }

    @Subscribe
    fun onEvent(event: RefreshEvent) {
        // Reloading the auth status starts the showStatus path again, which updates accountIdenty
        // and the bank status.
        presenter(this).getAuthStatus()
    }

    /**
     * Shared refresh after payment, withdrawal return and resume: it reloads the balance and posts
     * PaySuccessEvent for other subscribers.
     */
    private fun paySuccess() {
        presenter(this).loadAccountBalance()
        EventBus.getDefault().post(PaySuccessEvent())
    }

    /**
     * Inner class so each row can compare its methodType with the fragment's payType. The matching
     * row gets the highlighted background, the check icon and a checked box; every other row gets
     * the gray style.
     */
    inner class PayMethodAdapter(layoutResId: Int, data: ArrayList<PayMethod>) :
        BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PayMethod) {
            helper.setText(ViewIds.tv_title, item.title)
            val ivIcon = helper.getView<ImageView>(ViewIds.iv_icon)
            val ivChecked = helper.getView<View>(ViewIds.iv_payment_method)
            ivIcon.setImageResource(item.iconId)
            val llMethodChecked = helper.getView<LinearLayout>(ViewIds.ll_pay_method_checked)
            //payType：0 微信，1 支付宝
            if (payType == item.methodType) {
                llMethodChecked.setBackgroundResource(DrawableRes.shape_rect_1593ff_r4_alpha5_add_stroke_blue)
                ivChecked.visibility = View.VISIBLE
            } else {
                llMethodChecked.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r8)
                ivChecked.visibility = View.GONE
            }
            val checkbox = helper.getView<CheckBox>(ViewIds.cb_method)
            checkbox.isChecked = payType == item.methodType
        }
    }

    /**
     * Exposes the account last set by showAccountUpdate, or null.
     */
    val getTvTorviLinRecharge: Account?
        get() = account

    /**
     * Exposes the last WxLoginEvent, or null before any has arrived.
     */
    val wxLoginEvent: WxLoginEvent?
        get() = wxEvent

    /**
     * The listener receives hbBalance in yuan, only on the balance answer that follows a set
     * isLoadAmount.
     */
    fun setRechargeAmountListener(listener: RechargeAmountListener) {
        rechargeAmountListener = listener
    }

}

/*
 * Shows an enterprise account's balance and pending settlement amount, and drives the withdrawal
 * flow. initData asks the presenter for the balance, the remaining balance and the account type.
 * The presenter answers through the DepositView callbacks, which either render amounts or store
 * accountBalance, accountType and bindState. A withdraw tap then opens the red-packet withdraw
 * screen, the bank deposit route, or a dialog that leads through phone binding or verification to
 * a bank-card or real-name route chosen by accountType. Screens started for a result report back
 * through onActivityResult by request code.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise.deposit

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config2.AppStateStore
import app.ids.LayoutIds
import app.ids.ViewIds
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.torvilin.deposit.RedPacketWithdrawActivity
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import org.greenrobot.eventbus.EventBus
import state.PaySuccessEvent
import java.text.DecimalFormat

@SuppressLint("SetTextI18n")
class EnterpriseDepositFragment : BaseFragment<EnterpriseDepositPresenter>(), DepositView, View.OnClickListener {
    private lateinit var tvEnterpriseAssetDescribe: TextView
    private lateinit var tbEnterpriseAsset: TitleBar
    private lateinit var tvEnterpriseAssetDeposit: TextView
    private lateinit var tvEnterpriseAssetAccountName: TextView
    private lateinit var tvTotalMoney: TextView
    private lateinit var tvCloseAnAccount: TextView
    /**
     * Last balance received by showBalance. It is serialized into the bank deposit route's extras,
     * so it stays null until the first successful balance response.
     */
    private var accountBalance: AccountBalanceBean? = null
    /**
     * Result of the account-type query. The value 0 leads to the real-name route, 1 to the
     * enterprise bank card and 2 to the personal bank card; 0 also adds real_name_page to the
     * phone screens.
     */
    private var accountType: Int = 0
    /**
     * Bank binding state from the server: 1 allows withdrawal, 3 shows the under-review toast, and
     * 0, 2 or any other value prompts binding. It stays 0 until a bind-status response arrives.
     */
    private var bindState = 0

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvEnterpriseAssetDescribe = rootView.findViewById(ViewIds.tv_enterprise_asset_describe)
        tbEnterpriseAsset = rootView.findViewById(ViewIds.tb_enterprise_asset)
        tvEnterpriseAssetDeposit = rootView.findViewById(ViewIds.tv_enterprise_asset_deposit)
        tvEnterpriseAssetAccountName = rootView.findViewById(ViewIds.tv_enterprise_asset_account_name)
        tvTotalMoney = rootView.findViewById(ViewIds.tv_total_money)
        tvCloseAnAccount = rootView.findViewById(ViewIds.tv_close_an_account)
    }

    override fun setListener() {
        tvEnterpriseAssetDescribe.setOnClickListener(this)
        tbEnterpriseAsset.setBackClickListener { hostActivity.finish() }
        tvEnterpriseAssetDeposit.setOnClickListener(this)
    }

    /**
     * Starts three separate queries whose results arrive through showBalance, showWithdrawFailure
     * and showAccountType; showAccountType then starts a further bind-status query.
     */
    override fun initData() {
        val fromHtml = Html.fromHtml("1、企业资金管理可分为企业统一收款（默认）和成员各自收款，如需修改结算方式，可到电脑端升级旗舰版后修改，<font color='#FF5A89'>详见介绍</font>")
        tvEnterpriseAssetDescribe.text = fromHtml
        tvEnterpriseAssetAccountName.text = AccountManager.getInstance().companyName
        val currentId = AccountManager.getInstance().companyId
        presenter(this).queryAccountBalance(currentId)
        presenter(this).queryRemainBalance(currentId)
        presenter(this).queryAccountType()
    }

    /**
     * Only RESULT_OK results are handled. Code 1801 comes from either withdraw screen and reloads
     * the balance. Codes 11 and 12 come from phone verification and phone binding; they refresh
     * the bound phone and resume the bank-card step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 1801) {
                TextUtils.isEmpty(data?.getStringExtra("balance"))
                refreshBalance()
            }
            if (requestCode == 11 || requestCode == 12) {
                AccountManager.getInstance().fetchBindPhone()
                routeToBankCardBinding()
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            ViewIds.tv_enterprise_asset_describe -> {
                val intent = Intent(hostActivity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "在线收款/打赏结算方式修改介绍")
                intent.putExtra("url", "https://lps.promo.example/ls/7Cpbn68n?bt=yxy")
                startActivity(intent)
            }
            ViewIds.tv_enterprise_asset_deposit -> {
                // Ignores a rapid second tap so the withdraw screen or dialog does not open twice.
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                presenter(this).queryBankBindStatus()
                // A missing config or a switch of 0 sends the user to the red-packet withdraw
                // screen and skips every bank-card check.
                if ((AppStateStore.instance.getAppConfig()?.yeepayUseSwitch ?: 0) == 0) {
                    val intent = Intent(hostActivity, RedPacketWithdrawActivity::class.java)
                    startActivityForResult(intent, 1801)
                } else {
                    when (bindState) {
                        0 -> {
                            showConfirmDialog()
                        }
                        // When the card is bound, the account type, the balance as JSON and a
                        // from_where_withdraw of 2 are passed to the bank deposit route, which
                        // reports back with request code 1801.
                        1 -> {
                            val balanceJson = JsonUtils.toJson(accountBalance)
                            val p = RouterUtils.buildPostcard("/my/auth/bank/deposit")
                            p.withInt("bank_card_type", this.accountType)
                            p.withString("bank_balance_bean", balanceJson)
                            p.withInt("from_where_withdraw", 2)
                            startActivityForResult(p, 1801)
                        }
                        2 -> {
                            showConfirmDialog()
                        }
                        3 -> ViewUtils.showToast("正在审核中")
                        else -> {
                            showConfirmDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the type first so that routeToBankCardBinding and the phone screens read it, then
     * refreshes bindState.
     */
    override fun showAccountType(f: Int) {
        accountType = f

        presenter(this).queryBankBindStatus()
    }

    override fun showBalance(bean: AccountBalanceBean?) {
        val format = DecimalFormat("#0.00")
        accountBalance = bean
        bean?.let {
            val totalBalance = it.totalBalance
            // Amounts arrive in hundredths and are shown with two decimals, so 12345 becomes
            // 123.45; a null bean leaves the text unchanged.
            tvTotalMoney.text = format.format(totalBalance.toDouble() / 100)
        }
    }

    /**
     * Renders the pending settlement amount from queryRemainBalance with the same scaling, so 500
     * shows as 5.00 after the label.
     */
    override fun showWithdrawFailure(bean: Int) {
        val format = DecimalFormat("#0.00")
        tvCloseAnAccount.text = "待结算金额(元) " + format.format(bean.toDouble() / 100)
    }

    override fun setBindState(state: Int) {
        bindState = state
    }

    override fun createPresenter(): EnterpriseDepositPresenter {
        return EnterpriseDepositPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_enterprise_assets
    }

    /**
     * 刷新余额
     */
    private fun refreshBalance() {
        val currentId = AccountManager.getInstance().companyId
        presenter(this).queryAccountBalance(currentId)

        // Posts PaySuccessEvent on the default EventBus so that other subscribers can react after
        // a completed withdrawal.
        EventBus.getDefault().post(PaySuccessEvent())
    }

    /**
     * Gates bank-card binding behind phone checks. An account with no bound or related phone goes
     * to phone binding (request 12). Otherwise, unless the shared flag phone_num_code_once_a_day
     * is true, it goes to phone verification (request 11). Only when both checks pass does it
     * route directly; in the other cases onActivityResult calls routeToBankCardBinding later.
     */
    private fun startWithdrawCheck() {
        if (!AccountManager.getInstance().isBindOrRelationPhone) {
            val p = RouterUtils.buildPostcard("/stable/phone/bind")
                    .withString("desc", "出于安全风险考虑，需验证手机号")
            if (accountType == 0) {
                p.withBoolean("real_name_page", true)
            }
            startActivityForResult(p, 12)
            return
        }
        Logger.info("PHONE_NUM_CODE_ONCE_A_DAY=" + PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false))
        if (!PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)) {
            val p = RouterUtils.buildPostcard("/stable/phone/verify")
                    .withString("desc", "出于安全风险考虑，需验证手机号")
            if (accountType == 0) {
                p.withBoolean("real_name_page", true)
            }
            startActivityForResult(p, 11)
            return
        }
        routeToBankCardBinding()
    }

    /**
     * Used for every state except bound (1) and under review (3). The confirm button starts the
     * phone checks, while the cancel and middle buttons do nothing.
     */
    private fun showConfirmDialog() {
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = "请先绑定银行卡后再提现"
                    betweenBtn.visibility = View.GONE
                    rightBtn.text = "绑定银行卡"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    startWithdrawCheck()
                }

                override fun onBetweenClicked() {}
                override fun onCancelClicked() {}
            })
        }
        eqxCommonDialog.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Acts only when bindState is 0 or 2 and picks the route by accountType. Any other account
     * type or bind state does nothing. The real-name route is opened without the host activity as
     * context.
     */
    private fun routeToBankCardBinding() {
        when (bindState) {
            0, 2 -> when (accountType) {
                0 -> {
                    RouterUtils.buildPostcard("/my/auth/real/name").navigation()
                }
                1 -> {
                    RouterUtils.buildPostcard("/my/auth/bind/enterprise/bank/card").navigation(hostActivity)
                }
                2 -> RouterUtils.buildPostcard("/my/auth/bind/personal/bank/card").navigation(hostActivity)
            }
        }
    }

    companion object
}

/*
 * Shows the withdrawal screen for a bound bank card. On start it converts the passed balance JSON
 * from cents into two-decimal yuan strings, fills the input with the withdrawable amount and asks
 * the presenter for the bound card's details. The presenter answers through showBankInfo, which
 * keeps the card as JSON and shows a masked card number. Tapping apply checks the entered amount
 * against the stored balances, then opens BankDepositDialogFragment with the card JSON, the
 * normalized amount and the withdraw source. When that dialog reports success, the activity
 * returns RESULT_OK and finishes.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindEnterpriseBankInfoActivity
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindPersonalBankInfoActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.ids.LayoutIds
import app.ids.ViewIds
import ui.ActivityUtils
import app.util.JsonUtils
import app.util.ViewUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 银行账户提现界面
 */
@Route(path = "/my/auth/bank/deposit")
class BankDepositActivity : BaseActivity<BankAuthPresenter>(), BankView, View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var tvApplyDeposit: View
    private lateinit var viewStatusBar: View
    private lateinit var llModifyBankInfo: View
    private lateinit var etInputDepositBalance: EditText
    private lateinit var tvBankCardName: TextView
    private lateinit var tvBankCardNum: TextView
    private lateinit var tvBalanceDepositTip: TextView

    // 绑卡信息相关的对象
    private var bankCardInfo = ""
    /**
     * Value 1 fetches enterprise details and any other value fetches personal ones; in onClick
     * only 2 opens the personal bind screen, and every other value opens the enterprise one.
     */
    private val bankCardType by intentExtra("bank_card_type", 2)
    // 银行卡余额相关的对象
    private val bankBalanceBean by intentExtra("bank_balance_bean", "")
    // 是个人提现还是企业提现
    private val fromWhereWithdraw by intentExtra("from_where_withdraw", 1)

    /**
     * Set from the input field on apply, then reformatted to two decimals before it is passed to
     * the dialog.
     */
    private var depositMoney = "0.00"
    private var totalBalanceText = "0"   // 账户总余额
    private var withdrawableBalance = "0"   // 总可提现余额
    private var settlingBalance = "0"// 结算中余额
    private var yeepayCanRewardBalance = "0"// 最低提现金额
    private var hbBalance = "0"

    override fun getLayoutId(): Int {
        return LayoutIds.activity_bank_withdraw
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.tb_bank_withdraw)
        tvApplyDeposit = findViewById(ViewIds.tv_apply_deposit)
        viewStatusBar = findViewById(ViewIds.view_status_bar)
        llModifyBankInfo = findViewById(ViewIds.ll_modify_bank_info)
        etInputDepositBalance = findViewById(ViewIds.et_input_deposit_balance)
        tvBankCardName = findViewById(ViewIds.tv_bank_card_name)
        tvBankCardNum = findViewById(ViewIds.tv_bank_card_num)
        tvBalanceDepositTip = findViewById(ViewIds.tv_balance_deposit_tip)
    }

    override fun initData(bundle: Bundle?) {
        ActivityUtils.setTransparentStatusBar(this)
        ViewUtils.setStatusBarHeight(viewStatusBar)
        ActivityUtils.setLightStatusBar(this)

        // 金额以分为单位，需要改为以元为单位
        if (!TextUtils.isEmpty(bankBalanceBean)) {
            val df = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
            val accountBalanceBean = JsonUtils.fromJson(bankBalanceBean, AccountBalanceBean::class.java)
            // Cents become yuan, e.g. a totalBalance of 12345 gives "123.45".
            totalBalanceText = df.format(accountBalanceBean.totalBalance / 100.0)
            withdrawableBalance = df.format(accountBalanceBean.canRewardBalance / 100.0)
            settlingBalance = df.format(accountBalanceBean.canNotRewardBalance / 100.0)
            yeepayCanRewardBalance = df.format(accountBalanceBean.yeepayCanRewardBalance / 100.0)
            hbBalance = df.format(accountBalanceBean.hbBalance / 100.0)
        }

        // 调用接口，展示绑定的银行卡卡号以及名称等信息
        if (bankCardType == 1) presenter(this).fetchAuthDetail("enterprise") else presenter(this).fetchAuthDetail("personal")

        // Pre-fills the withdrawable amount, so tapping apply without editing requests the full
        // withdrawable balance.
        etInputDepositBalance.setText(withdrawableBalance)
        // Html.fromHtml colors the withdrawable and settling amounts inside the tip sentence.
        tvBalanceDepositTip.setText(Html.fromHtml("当前账户余额为" + totalBalanceText.toString() + "元，可提现余额为" + "<font color='#FF5A89'>"
                + withdrawableBalance + "</font>" + "元，银行结算中余额" + "<font color='#FF5A89'>"
                + settlingBalance + "</font>" + "元，T+1日银行结算后可提现"))
    }

    override fun setListener() {
        titleBar.setBackClickListener { finish() }
        tvApplyDeposit.setOnClickListener(this)
        llModifyBankInfo.setOnClickListener(this)
    }

    override fun showLoadError() {}

    override fun showErrorMessage(error: String?) {
        ViewUtils.showToast(error)
    }

    override fun showBankList(personalBackList: List<BankBean>?, enterpriseBackList: List<BankBean>?) {
    }

    override fun createPresenter(): BankAuthPresenter {
        return BankAuthPresenter()
    }

    override fun showBankInfo(bankInfoBean: BankInfoBean?) {
        bankCardInfo = JsonUtils.toJson(bankInfoBean)
        tvBankCardName.text = bankInfoBean?.bankName

        // A null bean or a null bankNo gives an empty number, which then falls into the
        // short-number branch and shows nothing.
        var bankNum = bankInfoBean?.bankNo ?: ""
        val stringBuilder = StringBuilder()
        // Numbers longer than 15 characters have indices 8 to 11 replaced with '*', e.g.
        // 6222021234567890123 shows as 62220212****7890123; shorter numbers are shown whole.
        if (bankNum.length > 15) {
            for (i in bankNum.indices) {
                val c = bankNum[i]
                if (i in 8..11) {
                    stringBuilder.append('*')
                } else {
                    stringBuilder.append(c)
                }
            }
        } else {
            stringBuilder.append(bankNum)
        }
        tvBankCardNum.text = stringBuilder
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.ll_modify_bank_info -> {// 修改银行卡信息
                if (bankCardType == 2) {// 个人银行卡修改信息
                    val intent = Intent(this, BindPersonalBankInfoActivity::class.java)
                    intent.putExtra("IS_MODIFY_BANK_INFO", true)
                    intent.putExtra("bank_card_info", bankCardInfo)
                    startActivity(intent)
                } else {// 企业银行卡修改信息
                    val intent = Intent(this, BindEnterpriseBankInfoActivity::class.java)
                    intent.putExtra("IS_MODIFY_BANK_INFO", true)
                    intent.putExtra("bank_card_info", bankCardInfo)
                    startActivity(intent)
                }
            }
            ViewIds.tv_apply_deposit -> {// 申请提现
                // Drops repeated taps so the dialog cannot be opened twice.
                if (ViewUtils.isFastClick()) return
                depositMoney = etInputDepositBalance.text.toString()
                // The 100 yuan threshold is tested against the total balance, not the withdrawable
                // one.
                if (totalBalanceText.toDouble() < 100) {
                    ViewUtils.showToast("不足100元不可提现")
                    return
                }
                if (TextUtils.isEmpty(depositMoney)) {
                    ViewUtils.showToast("请输入大于0的提现金额")
                    return
                }
                // An input such as ".5" is rewritten to "0.5" in the field itself, so the user
                // sees the corrected value.
                if (depositMoney.startsWith(".")) {
                    etInputDepositBalance.setText("0" + depositMoney)
                    depositMoney = etInputDepositBalance.text.toString()
                }

                if (depositMoney.toDouble() == 0.0) {
                    ViewUtils.showToast("请输入大于0的提现金额")
                    return
                }
                // The minimum only applies when it is positive; e.g. with a minimum of 10.00, an
                // input of 5 is rejected.
                if (yeepayCanRewardBalance.toDouble() > 0 && depositMoney.toDouble() < yeepayCanRewardBalance.toDouble()) {
                    ViewUtils.showToast("输入金额需大于等于${yeepayCanRewardBalance.toDouble()}元")
                    return
                }
                // Amounts above the withdrawable balance are rejected; an amount exactly equal to
                // it passes.
                if (depositMoney.toDouble() > withdrawableBalance.toDouble()) {
                    ViewUtils.showToast("输入金额超出当前剩余可提现余额")
                    return
                }

                val bankDepositDialogFragment = BankDepositDialogFragment()
                val bundle = Bundle()
                bundle.putString("bank_card_info", bankCardInfo)
                bundle.putInt("from_where_withdraw", fromWhereWithdraw)
                // Normalizes to two decimals so the dialog shows and converts a fixed format, e.g.
                // "12.5" becomes "12.50".
                depositMoney = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(depositMoney.toDouble())
                bundle.putString("bank_deposit_amount", depositMoney)
                bankDepositDialogFragment.arguments = bundle

                // The dialog runs this only after the withdrawal succeeds, which closes this
                // screen with RESULT_OK.
                bankDepositDialogFragment.setResultCallback {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                bankDepositDialogFragment.show(supportFragmentManager, "BankDepositDialogFragment")
            }
        }
    }
}

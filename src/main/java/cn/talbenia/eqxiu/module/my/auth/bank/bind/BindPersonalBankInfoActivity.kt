package cn.talbenia.eqxiu.module.my.auth.bank.bind

import app.account.AccountView
import app.account.BankCardPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.my.auth.bank.BankInfoBean
import cn.talbenia.eqxiu.module.my.auth.bank.ChooseBankInfoActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import res.R
import state.RefreshEvent
import state.RewardEvent
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 绑定银行卡（个人）: the card holder is the person who passed real-name verification; only the
 * card number and the bank are filled in here.
 */
@Route(path = "/my/auth/bind/personal/bank/card")
class BindPersonalBankInfoActivity : BaseActivity<BankCardPresenter>(), AccountView {

    private lateinit var ivBindBankClose: ImageView
    private lateinit var tvBindBankInfo: TextView
    private lateinit var tvCardHolderName: TextView
    private lateinit var etBankAccount: EditText
    private lateinit var tvSelectOpenBank: TextView
    private lateinit var cbAgreeProtocol: CheckBox
    private lateinit var tvBindBankDealDesc: TextView
    private lateinit var tvBindBankSubmit: View

    /**
     * The real name the verification screen hands on.
     */
    private val bankCardName by lazyExtra("bank_card_name", "")

    private val bankCardInfo by lazyExtra("bank_card_info", "")

    private val isModifyBankInfo by lazyExtra("IS_MODIFY_BANK_INFO", false)

    private var bankName = ""
    private var bankCode = ""
    private var bankAccountType = ""

    override fun getLayoutId() = R.layout.activity_bind_bank_personal_account

    override fun createPresenter() = BankCardPresenter()

    override fun initViews() {
        super.initViews()
        ivBindBankClose = findViewById(R.id.iv_bind_bank_close)
        tvBindBankInfo = findViewById(R.id.tv_bind_bank_info)
        tvCardHolderName = findViewById(R.id.tv_card_holder_name)
        etBankAccount = findViewById(R.id.et_bank_account)
        tvSelectOpenBank = findViewById(R.id.tv_select_open_bank)
        cbAgreeProtocol = findViewById(R.id.cb_agree_protocol)
        tvBindBankDealDesc = findViewById(R.id.tv_bind_bank_deal_desc)
        tvBindBankSubmit = findViewById(R.id.tv_bind_bank_submit)
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvCardHolderName.text = bankCardName
        if (isModifyBankInfo) {
            val bankInfo: BankInfoBean? = JsonUtils.fromJsonType(bankCardInfo,
                    BindEnterpriseBankInfoActivity.BankInfoTypeToken().type)
            tvBindBankInfo.text = "修改银行卡"
            tvCardHolderName.text = bankInfo?.realName
            etBankAccount.setText(bankInfo?.bankNo)
            tvSelectOpenBank.text = bankInfo?.bankName
            bankName = bankInfo?.bankName ?: ""
            bankCode = bankInfo?.bankCode ?: ""
            bankAccountType = bankInfo?.bankAccountType ?: ""
        } else tvBindBankInfo.text = "绑定银行卡"
        tvBindBankDealDesc.text = Html.fromHtml("提交即同意<font color='#FF5A89'>《示例应用商家收款协议》 </font>")
        // The verified name from the server replaces the one handed on.
        presenter(this).loadAuthInfo("personal")
    }

    override fun setListener() {
        ivBindBankClose.setOnClickListener { finish() }

        tvSelectOpenBank.setOnClickListener {
            // 1000 must match the bank-selection branch in onActivityResult.
            startActivityForResult(Intent(this, ChooseBankInfoActivity::class.java), 1000)
        }

        tvBindBankDealDesc.setOnClickListener {
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", "商家收款协议")
            intent.putExtra("url", "https://lps.example/ls/VcD3eKJb?bt=yxy")
            startActivity(intent)
        }

        tvBindBankSubmit.setOnClickListener {
            val holderName = tvCardHolderName.text.toString()
            if (StringUtils.isEmpty(holderName)) {
                ViewUtils.showToast("持卡人姓名不能为空")
                return@setOnClickListener
            }
            val bankAccount = etBankAccount.text.toString().trim()
            if (StringUtils.isEmpty(bankAccount)) {
                ViewUtils.showToast("银行卡号不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(tvSelectOpenBank.text.toString())) {
                ViewUtils.showToast("请选择开户行")
                return@setOnClickListener
            }
            if (!cbAgreeProtocol.isChecked) {
                ViewUtils.showMessage("请先同意协议后再提交")
                return@setOnClickListener
            }
            // A personal card has no account-opening licence.
            presenter(this).bindBankCard(holderName, bankAccount, bankName, bankCode, bankAccountType,
                    "", "", "personal")
        }
    }

    override fun onLoginSuccess(name: String, bankName: String) {
        if (!TextUtils.isEmpty(name)) tvCardHolderName.text = name
        if (this.bankName.isEmpty()) this.bankName = bankName
    }

    override fun onCodeSent(msg: String) {
        ViewUtils.showMessage(msg)
    }

    override fun onError(msg: String) {
        ViewUtils.showMessage(msg)
    }

    /**
     * Runs once the card is submitted.
     */
    override fun onLogout() {
        if (isModifyBankInfo) ViewUtils.showMessage("修改信息已提交，审核成功后可进行下一步操作")
        else ViewUtils.showMessage("信息已提交，审核成功后可进行下一步操作")
        EventBus.getDefault().post(RefreshEvent())
        EventBus.getDefault().post(RewardEvent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            data.getStringExtra("bank_card_name")?.let { tvSelectOpenBank.text = it; bankName = it }
            data.getStringExtra("bank_card_code")?.let { bankCode = it }
            bankAccountType = "DEBIT"
        }
    }
}

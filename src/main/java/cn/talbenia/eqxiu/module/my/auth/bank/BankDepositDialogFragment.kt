/*
 * Confirmation dialog for a bank withdrawal. It reads the card JSON, the yuan amount and the
 * withdraw source from its arguments, shows the amount and a masked card number, and on confirm
 * sends the amount in cents through the presenter's bindBankCard. The presenter's showLoadError
 * callback is handled as completion: it shows a success toast, runs the resultCallback set by the
 * opener, posts PaySuccessEvent and dismisses. Outside touches do not cancel the dialog, which is
 * centered and 320dp wide.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import account.AccountManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import com.google.gson.reflect.TypeToken
import ids.AnimIds
import app.ids.LayoutIds
import app.ids.ViewIds
import org.greenrobot.eventbus.EventBus
import state.PaySuccessEvent
import app.util.JsonUtils
import app.util.ViewUtils

/**
 *
 * 银行卡提现dialog.
 */
class BankDepositDialogFragment : BaseDialogFragment<BankAuthPresenter>(), BankView, View.OnClickListener {
    private lateinit var ivBankBalanceClose: ImageView
    private lateinit var btnEnterpriseConfirm: Button
    private lateinit var tvDepositMoney: TextView
    private lateinit var tvBankName: TextView
    private lateinit var tvBankAccount: TextView


    /**
     * showLoadError always invokes this with an empty string.
     */
    private var resultCallback: ((String) -> Unit)? = null

    // 绑卡信息相关的对象
    private val bankCardInfo by argument("bank_card_info", "")
    // 银行提现金额
    private val bankDepositAmount by argument("bank_deposit_amount", "0")
    // 是个人提现还是企业提现
    private val fromWhereWithdraw by argument("from_where_withdraw", 1)

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_bank_balance_deposit
    }

    override fun createPresenter(): BankAuthPresenter {
        return BankAuthPresenter()
    }

    override fun showBankInfo(bankInfoBean: BankInfoBean?) {
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        ivBankBalanceClose = rootView.findViewById(ViewIds.iv_bank_balance_close)
        btnEnterpriseConfirm = rootView.findViewById(ViewIds.btn_enterprise_confirm)
        tvDepositMoney = rootView.findViewById(ViewIds.tv_deposit_money)
        tvBankName = rootView.findViewById(ViewIds.tv_bank_name)
        tvBankAccount = rootView.findViewById(ViewIds.tv_bank_account)
    }

    override fun initData() {

        // An empty or unparsable argument can leave the bean null; the ?. calls below then show no
        // bank name and an empty number.
        val bankInfoBean = JsonUtils.fromJson<BankInfoBean>(bankCardInfo, object : TypeToken<BankInfoBean>() {}.type)

        tvDepositMoney.text = "￥$bankDepositAmount"
        tvBankName.text = bankInfoBean?.bankName
        var bankNum = bankInfoBean?.bankNo ?: ""

        val builder = StringBuilder()
        // Same masking rule as the activity: characters at indices 8 to 11 become '*' only when
        // the number is longer than 15 characters.
        if (bankNum.length > 15) {
            for (i in bankNum.indices) {
                val c = bankNum[i]
                if (i in 8..11) {
                    builder.append('*')
                } else {
                    builder.append(c)
                }
            }
        } else {
            builder.append(bankNum)
        }
        tvBankAccount.text = builder
    }

    /**
     * Here this callback marks a finished withdrawal rather than a load failure.
     */
    override fun showLoadError() {
        ViewUtils.showToast("银行卡提现成功")
        // Runs before dismissing so the opening activity can set its result and finish.
        resultCallback?.invoke("")
        EventBus.getDefault().post(PaySuccessEvent())
        dismissAllowingStateLoss()
    }

    override fun showErrorMessage(error: String?) {
        ViewUtils.showToast(error)
    }

    override fun showBankList(personalBackList: List<BankBean>?, enterpriseBackList: List<BankBean>?) {
    }

    override fun setListener() {
        ivBankBalanceClose.setOnClickListener(this)
        btnEnterpriseConfirm.setOnClickListener(this)
    }

    /**
     * Must be set before the presenter reports completion, or the opener is not notified.
     */
    fun setResultCallback(callback: ((String) -> Unit)?) {
        this.resultCallback = callback
    }

    override fun onClick(v: View?) {
        // The debounce applies to both the close and confirm buttons.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            ViewIds.iv_bank_balance_close -> {// 关闭提现弹窗
                dismissAllowingStateLoss()
            }
            ViewIds.btn_enterprise_confirm -> {// 确定申请
                try {
                    // 元转为分
                    val money = Math.round(bankDepositAmount.toDouble() * 100)
                    var authType = ""
                    // authType stays empty unless fromWhereWithdraw is 2, in which case the
                    // account's companyId is sent.
                    if (fromWhereWithdraw == 2) authType = AccountManager.getInstance().companyId
                    presenter(this).bindBankCard(money, authType)
                } catch (e: Exception) {
                    ViewUtils.showToast("提现失败，请稍后重试")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Disables outside-touch dismissal so the dialog can only be closed by its close button or
        // by a completed withdrawal.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.apply {
            setWindowAnimations(AnimIds.dialog_anim_pop_in_out)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dpToPx(320)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}

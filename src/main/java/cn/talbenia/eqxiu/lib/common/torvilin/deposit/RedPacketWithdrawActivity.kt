/*
 * Runs the red packet withdrawal screen. It loads the withdrawable balance and the linked Alipay
 * nickname through DepositPresenter, checks the typed amount on every keystroke, and sends the
 * amount in cents with transferAmount. Alipay authorization is a round trip. A describeView tap
 * asks the presenter for auth info, and showDepositError receives that string and calls startAuth.
 * startAuth runs AuthTask on a worker thread and hands the result map to authHandler on the main
 * thread, which calls bindAlipayAccount. Every exit path returns the current balance string to the
 * caller under the "balance" extra with RESULT_OK.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.deposit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import com.alipay.sdk.app.AuthTask
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.ViewUtils
import state.PaySuccessEvent
import ui.ActivityUtils
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The DepositView overrides below are the callbacks DepositPresenter uses to push results back
 * into this screen.
 */
class RedPacketWithdrawActivity:BaseActivity<DepositPresenter>(),DepositView,View.OnClickListener{


    /**
     * Message code that tags the authorization result posted by startAuth; authHandler acts only
     * on this value.
     */
    private val authMessageWhat = 2
    private lateinit var statusBarView:View
    private lateinit var titleBar:TitleBar
    private lateinit var describeView:TextView
    private lateinit var tipView:TextView
    private lateinit var balanceInput:EditText
    private lateinit var depositButton:TextView
    private lateinit var explainView:TextView
    /**
     * Latest text from the amount field; the watcher may cut it to two decimals before it is used.
     */
    private var inputText = ""
    //当前可提现金额
    private var balance = "0.00"

    /**
     * Passed unchanged to every presenter call and to the authorization flow.
     */
    private var appId = "YOUR_ALIPAY_APP_ID"
    private var authCode = ""
    /**
     * Auth info string received in showDepositError; startAuth refuses to run while it is empty.
     */
    private var authInfo = ""
    /**
     * Empty means no Alipay account is authorized; onClick blocks withdrawal until showDepositTip
     * stores a non-empty name.
     */
    private var nickName = ""

    @SuppressLint("HandlerLeak")
    private val authHandler = object :Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                authMessageWhat -> {
                    // The cast relies on msg.obj being the map returned by authV2 in startAuth.
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // resultStatus 为“9000”且 resultCode 为“200”时代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        authCode = authResult.authCode
                        ViewUtils.showToast("授权成功")
                        // The bind result comes back only through the presenter's view callbacks.
                        presenter(this@RedPacketWithdrawActivity).bindAlipayAccount(appId,authCode)
                    } else {
                        ViewUtils.showToast("授权失败")
                    }

                }
            }
        }
    }

    override fun createPresenter(): DepositPresenter? {
        return DepositPresenter()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_red_paper_deposit
    }

    /**
     * Fills the lateinit view fields; setListener and initData dereference them and would throw if
     * they ran before this.
     */
    override fun initViews() {
        super.initViews()
        statusBarView = findViewById(ViewIds.deposit_status_bar)
        titleBar = findViewById(ViewIds.red_deposit_title_bar)
        describeView = findViewById(ViewIds.tv_red_packet_deposit_describe)
        tipView = findViewById(ViewIds.tv_red_packet_deposit_tip)
        balanceInput = findViewById(ViewIds.et_deposit_balance)
        depositButton = findViewById(ViewIds.tv_immediately_deposit)
        explainView = findViewById(ViewIds.tv_red_deposit_explain)
    }



    override fun setListener() {
        depositButton.setOnClickListener(this)
        balanceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Checks the field after every edit and decides whether the tip is clickable and
            // whether the button is enabled (full alpha) or dimmed to 0.3.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputText = s.toString()
                when {
                    // An empty field re-enables the button; onClick then catches the empty amount
                    // with a warning.
                    inputText.isNullOrEmpty() -> {
                        tipView.isClickable = true
                        depositButton.isClickable = true
                        depositButton.alpha = 1f
                        tipView.text = Html.fromHtml("当前账户余额¥$balance，<font color='#FF5A89'>全部提现</font>")
                        tipView.setTextColor(resources.getColor(ColorRes.c_999999))
                    }
                    // A leading "." becomes "0." with the cursor after it; setText fires this
                    // watcher again, and "0." parses as 0.0, so it falls into the below-100
                    // branch.
                    inputText.startsWith(".") ->{
                        balanceInput.setText("0.")
                        balanceInput.setSelection(2)
                    }
                    else -> {
                        // Keeps at most two decimals. For "12.345" the length is 6 and the dot is
                        // at index 2, so 6-1-2=3 exceeds 2 and the text is cut to the first 5
                        // characters, "12.34"; setText re-enters the watcher with the shorter
                        // text.
                        if (inputText.contains(".") && inputText.length - 1 - s.toString().indexOf(".") > 2) {
                            inputText = inputText.subSequence(0, s.toString().indexOf(".") + 2 + 1).toString()
                            balanceInput.setText(inputText)
                            balanceInput.setSelection(inputText.length)
                        }
                        when{
                            // Checks run in order: below 100, above 5000, then above balance. Both
                            // 100 and 5000 themselves pass. With balance "250.00", an input of
                            // "300" passes the first two checks and is blocked by the third.
                            inputText.toDouble() < 100 ->{
                                tipView.text = "不足100元不可提现"
                                tipView.setTextColor(resources.getColor(ColorRes.c_f44033))
                                tipView.isClickable = false
                                depositButton.alpha = 0.3f
                                depositButton.isClickable = false
                            }
                            inputText.toDouble()>5000 ->{
                                tipView.text = "超出5000元不可提现"
                                tipView.setTextColor(resources.getColor(ColorRes.c_f44033))
                                tipView.isClickable = false
                                depositButton.alpha = 0.3f
                                depositButton.isClickable = false
                            }
                            balance.toDouble() < balanceInput.text.toString().toDouble() -> {
                                tipView.text = "输入金额超过余额"
                                tipView.setTextColor(resources.getColor(ColorRes.c_f44033))
                                tipView.isClickable = false
                                depositButton.alpha = 0.3f
                                depositButton.isClickable = false
                            }
                            else ->{
                                tipView.isClickable = true
                                depositButton.isClickable = true
                                depositButton.alpha = 1f
                                tipView.text = Html.fromHtml("当前账户余额¥$balance，<font color='#FF5A89'>全部提现</font>")
                                tipView.setTextColor(resources.getColor(ColorRes.c_999999))
                            }
                        }

                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        //点击全部提现
        tipView.setOnClickListener {
            balanceInput.setText(balance)
            balanceInput.setSelection(balance.length)
        }
        //异步执行自动弹出软键盘
        balanceInput.postDelayed({
            balanceInput.requestFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(balanceInput, 0)
        }, 500)
        //隐藏软键盘
        balanceInput.setOnFocusChangeListener { view, b ->
            if (!b) {
                //失去焦点
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        }
        // Hides the keyboard, then returns the same result as returnBalanceAndFinish.
        titleBar.setBackClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(titleBar.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val intent = Intent()
            intent.putExtra("balance",balance)
            setResult(RESULT_OK, intent)
            finish()
        }
        describeView.setOnClickListener{
            // Starts authorization; the auth info the presenter obtains comes back through
            // showDepositError.
            presenter(this).getAlipayAuthCode(appId)
        }
    }

    /**
     * Balance and tip show "0.00" until loadAccountBalance answers through showAccountBalance;
     * loadNickName answers through showDepositTip.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.initStatusBar(this)
        ViewUtils.fitStatusBarHeight(statusBarView)
        ActivityUtils.applyStatusBarStyle(this)
        describeView.text = Html.fromHtml("请先授权支付宝账号，再进行提现。钱款到账账户为您所授权的支付宝账号。<font color='#FF5A89'>点此授权支付宝</font>")
        tipView.text = Html.fromHtml("当前账户余额¥$balance，<font color='#FF5A89'>全部提现</font>")
        explainView.text = Html.fromHtml("""1、提现金额：<font color='#FF5A89'>100-5000元</font> /笔/日，余额<font color='#FF5A89'>不足100元</font>不可提现。<br></br>2、提现申请提交后，提现记录查询会有延迟，请耐心等待。<br></br>3、提现申请后3个工作日到账。如有问题可联系客服010-55501234<br></br>""")
        presenter(this).loadAccountBalance()
        presenter(this).loadNickName(appId)
    }



    override fun onClick(v: View) {
        // Ignores repeated taps in quick succession, so one press cannot start two transfers.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_immediately_deposit -> {
                if(balanceInput.text.toString() == ""){
                    ViewUtils.showWarning("提现金额不能为空")
                    return
                }

                // Withdrawal requires an authorized account, which is known only from a non-empty
                // nickName.
                if (nickName == ""){
                    ViewUtils.showWarning(" 请先授权支付宝账号再进行提现")
                    return
                }
                showLoading()
                // Converts yuan to integer cents. "123.45" times 100 gives roughly 12344.999… as a
                // double; Math.round turns it into 12345, sent as "12345". Plain truncation would
                // give 12344.
                presenter(this).transferAmount(appId,Math.round(balanceInput.text.toString().toDouble() * 100).toInt().toString())

            }
        }
    }

    /**
     * Consumes the back key. Back returns the current balance to the caller, the same way the title
     * bar back button does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            val intent = Intent()
            intent.putExtra("balance",balance)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Callback that reports an Alipay authorization failure.
     */
    override fun showLoading3() {
        ViewUtils.showToast("支付宝授权失败")
    }

    override fun hideLoading() {

    }

    override fun showEmptyState() {
        //刷新操作
        presenter(this).loadNickName(appId)

    }

    override fun showDepositError(authInfo: String) {
        // Stored before startAuth, which reads the field rather than taking a parameter.
        this.authInfo = authInfo
        //开始授权，拉取支付宝的接口
        startAuth()
    }

    /**
     * Ends the loading started in onClick. It then shows the success dialog, reloads the balance,
     * and posts PaySuccessEvent to EventBus subscribers. The balance returned when the dialog is
     * confirmed is whatever showAccountBalance has stored by then.
     */
    override fun onDepositSuccess() {
        dismissLoading()
        //提现成功
        showWithdrawSuccessDialog()
        presenter(this).loadAccountBalance()
        EventBus.getDefault().post(PaySuccessEvent())
    }

    override fun showDepositTip(nickName: String) {
        // Stored even when empty, so a cleared nickname blocks withdrawal again.
        this.nickName = nickName
        //nickName为空表示支付宝未授权，不更新提示
        if (nickName != "") {
            describeView.text = Html.fromHtml("钱款到账账户为<font color='#FD8B00''>您当前授权的账号${nickName}</font>请确认无误后再进行提现申请（授权账号异常？<font color='#FF5A89'>点此修改</font>）")
        }

    }

    /**
     * authV2 returns only once authorization finishes, so it runs on a new thread and the result
     * crosses back through authHandler.
     */
    private fun startAuth() {
        //拉取支付宝接口，开始授权
        if (TextUtils.isEmpty(authInfo)) {
            ViewUtils.showToast("支付宝授权失败")
            return
        }
        val authRunnable = Runnable {
            // 构造AuthTask 对象
            val authTask = AuthTask(this)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(authInfo, true)
            // Tagged with authMessageWhat so authHandler's when branch picks it up.
            val msg = Message()
            msg.what = authMessageWhat
            msg.obj = result
            authHandler.sendMessage(msg)

        }
        Thread(authRunnable).start()
    }

    /**
     * Same result as the back key and title bar paths: the caller gets the current balance string.
     */
    private fun returnBalanceAndFinish(){
        val intent = Intent()
        intent.putExtra("balance",balance)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Non-cancelable dialog with the given text, a hidden title and two buttons; no button
     * listener is attached here.
     */
    private fun showErrorDialog(error:String){
        val dialog = EqxiuCommonDialog()
        dialog.setCancelable(false)
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder{
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = error
                message.textSize = 16f
                message.setTextColor(resources.getColor(ColorRes.c_111111))
                betweenBtn.visibility = View.GONE
            }

        })
        dialog.show(supportFragmentManager, "CommonDialog")


    }

    /**
     * Only the right button is shown; confirming toasts success and closes the screen with the
     * balance result.
     */
    private fun showWithdrawSuccessDialog(){
        val dialog = EqxiuCommonDialog()
        dialog.setCancelable(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {

            override fun onConfirmClicked() {
                ViewUtils.showToast("提现成功")
                returnBalanceAndFinish()
            }

            override fun onCancelClicked() {
            }

            override fun onBetweenClicked() {
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "知道了"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.GONE
                title.visibility = View.GONE
                message.text = "\n提现申请已提交\n请到您绑定的支付宝账号余额查询"
                message.textSize = 16f
                message.setTextColor(resources.getColor(ColorRes.c_111111))
                betweenBtn.visibility = View.GONE
            }

        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }


    override fun showAccountBalance(bean: AccountBalanceBean?) {
        val divce = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
        if (bean != null) {
            tipView.text = Html.fromHtml("当前账户余额¥${divce.format(bean.canRewardBalance.toDouble()/100f)}"+"，<font color='#FF5A89'>全部提现</font>")
            balance = divce.format(bean.canRewardBalance.toDouble()/100f).toString()
        }
    }

    /**
     * Ends the loading from onClick. A null message shows a generic failure text; otherwise the
     * given message is shown in the error dialog.
     */
    override fun showOrderId(msg: String?) {
        dismissLoading()
        if (msg == null){
            showErrorDialog("申请失败，请重试")
        }else{
            showErrorDialog(msg)
        }
    }

}

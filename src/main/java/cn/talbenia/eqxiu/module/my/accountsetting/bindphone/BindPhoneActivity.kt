/*
 * Runs a phone verification screen that collects an 11-digit phone number and a six-digit SMS
 * code, then verifies, binds or changes the phone depending on the verify_type extra. initData
 * wires the input watchers and click handlers to presenter calls, and the presenter answers
 * through the BindPhoneView callbacks below. For bind or change, the next step calls
 * verifyPhoneCode. A result carrying an account opens a merge screen. Otherwise the flow chains
 * checkVerifyCode, checkPhoneCode, userCheckCodeSuccess and sendBindPhoneCode. The EventBus
 * registration made in initData is removed in onDestroy, and a FinishEvent closes the screen.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.bindphone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import account.AccountManager
import app.ids.LayoutIds
import app.ids.ViewIds
import app.util.KeyboardUtils
import app.util.PhoneUtils2
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.my.accountsetting.merge.AccountMergeActivity
import cn.talbenia.eqxiu.module.my.accountsetting.merge.AccountMergeUnavailableActivity
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneBindSucceedActivity
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.FinishEvent

@Route(path = "/my/bind/phone")
class BindPhoneActivity : BaseActivity<BindPhonePresenter>(), BindPhoneView {
    private lateinit var ivClose: ImageView
    private lateinit var tvBoldChangePhone: TextView
    private lateinit var tvTitle: TextView
    private lateinit var etPhone: EditText
    private lateinit var vcetVerifyCode: VerifySmsCodeEditText
    private lateinit var btnNextStep: Button

    /**
     * Read lazily from the launching intent, defaulting to false; it is only forwarded to the
     * merge screens.
     */
    private val showRelatePhone: Boolean by lazy {
        intent?.getBooleanExtra("show_relate_phone", false) ?: false
    }

    /**
     * When true, the close icon is hidden and onBackPressed does nothing, so the screen can be
     * left only through the flow or a FinishEvent.
     */
    private val hideGoBack: Boolean by lazy {
        intent?.getBooleanExtra("hide_go_back", false) ?: false
    }

    /**
     * Defaults to "verify_type_pure_verify". Any value other than the change and bind values is
     * handled like pure verify in the title, the button text and both click handlers.
     */
    private val verifyType: String by intentExtra("verify_type", "verify_type_pure_verify")
    /**
     * Captured when the next-step button is clicked, so getUserInfoByPhoneSuccess forwards the
     * code that was submitted even if the field is edited afterwards.
     */
    private var verifyCode = ""

    /**
     * Clears both inputs and passes an empty phone to getVerifyIsEnable, so the get-code control
     * matches the blank number.
     */
    private fun resetInputs() {
        etPhone.setText("")
        etPhone.requestFocus()
        vcetVerifyCode.verifyCode = ""
        vcetVerifyCode.getVerifyIsEnable("")
    }

    override fun sendBindCodeSuccess(result: ResultBean<*, *, *>) {
        showInfo("验证码发送成功")
        vcetVerifyCode.startCountDown()
    }

    override fun initData(bundle: Bundle?) {
        // Uses the lateinit views, so initViews must have assigned them before this runs;
        // otherwise the access throws.
        EventBus.getDefault().register(this)
        //是否展示返回按钮
        if (hideGoBack) {
            ivClose.visibility = View.GONE
        } else {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener { onBackPressed() }
        }

        // Picks the bold heading text from verifyType and keeps tvTitle INVISIBLE in every branch,
        // so the layout space is still reserved.
        if (verifyType == "verify_type_change_phone") {
            tvBoldChangePhone.visibility = View.VISIBLE
            tvTitle.visibility = View.INVISIBLE
            tvBoldChangePhone.text = "更换手机号"
        } else if (verifyType == "verify_type_bind_phone") {
            tvTitle.visibility = View.INVISIBLE
            tvBoldChangePhone.visibility = View.VISIBLE
            tvBoldChangePhone.text = "绑定手机号"
        } else {
            tvTitle.visibility = View.INVISIBLE
            tvBoldChangePhone.visibility = View.VISIBLE
            tvBoldChangePhone.text = "验证中心"
        }
        // 验证码输入变化时，更新下一步按钮状态
        vcetVerifyCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Uses the same enable rule as the phone watcher. Here the code comes from the edited
            // text and the phone from etPhone, so a change in either input re-evaluates the
            // button.
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString().trim()  //验证码
                val phone = etPhone.text.toString().trim()  //手机号
                btnNextStep.isEnabled = PhoneUtils2.isPhoneNumber(phone) && PhoneUtils2.isVerifyCode(code) //是否启用下一步按钮
            }
        })

        // 点击了"获取验证码"按钮
        vcetVerifyCode.tvGetVerifyCode.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            if (!PhoneUtils2.isPhoneNumber(phone)) {
                showInfo("请输入正确的手机号")
            } else {
                // Pure verify sends the unbind code for any valid number. Change and bind first
                // reject the number already on the current account.
                if (verifyType == "verify_type_pure_verify") {
                    //发送解绑验证码
                    presenter(this).sendUnbindPhoneCode(phone)
                } else {
                    //修改绑定手机号的 发送绑定验证码
                    if (TextUtils.equals(phone, AccountManager.getInstance().phone)) {
                        showInfo("该手机号已经绑定了当前账号")
                    } else {
                        presenter(this).sendChangePhoneCode(phone)
                    }
                }
            }
        }
        // 输入的手机号码
        etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        // Because of the 11-character LengthFilter, pasted longer input is truncated before this
        // watcher sees it.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val code = vcetVerifyCode.verifyCode  //验证码
                val phone = s.toString().trim()   //手机号
                // Passes the current phone so the get-code control can follow the number's
                // validity.
                vcetVerifyCode.getVerifyIsEnable(phone)
                btnNextStep.isEnabled = PhoneUtils2.isPhoneNumber(phone) && PhoneUtils2.isVerifyCode(code) //是否启用下一步按钮
            }
        })
        btnNextStep.text = if (verifyType == "verify_type_change_phone") {
            "更换手机号"
        } else {
            if (verifyType == "verify_type_bind_phone")
                "确认绑定"
            else "验证"
        }
        // 下一步按钮
        btnNextStep.setOnClickListener {
            // Checks the code by exact length 6 rather than by isVerifyCode. For example, "12345"
            // shows the invalid-code message and sends nothing.
            verifyCode = vcetVerifyCode.verifyCode
            val phone = etPhone.text.toString().trim()
            if (!PhoneUtils2.isPhoneNumber(phone)) {
                showInfo("请输入正确的手机号")
            } else if (verifyCode.length != 6) {
                showInfo("请输入正确的验证码")
            } else {
                // Only the bind and change path shows loading. It is dismissed by the fail
                // callbacks, by userBindPhoneSuccess or after launching a merge screen.
                if (verifyType == "verify_type_pure_verify") {
                    presenter(this).unbindPhone(phone, verifyCode)
                } else {
                    showLoading()
                    presenter(this).verifyPhoneCode(phone, verifyCode)
                }
            }
        }
        etPhone.isFocusable = true
        etPhone.isFocusableInTouchMode = true
        etPhone.requestFocus()
        // The keyboard is requested 200 ms after focus is requested, not immediately.
        ViewUtils.postDelayed(200) {
            KeyboardUtils.showKeyboard(this@BindPhoneActivity, etPhone)
        }
    }

    /**
     * A non-null obj means the number resolved to an account, so a merge screen opens. A null obj
     * continues the bind path through checkVerifyCode while loading stays visible.
     */
    override fun getUserInfoByPhoneSuccess(result: ResultBean<*, AccountMergeInfo, Account>) {
        if (null != result.obj) {
            val account = result.obj!!
            val phone = etPhone.text.toString().trim()

            val isMergeAvail = result.map?.isMergeAvail ?: false
            val isExchangeAvail = result.map?.isExchangeAvail ?: 0
            // An isExchangeAvail of 1 or 2 selects the unavailable screen. Any other value,
            // including 0 when map is null, selects the merge screen.
            val intent = if (isExchangeAvail == 1 || isExchangeAvail == 2) {
                Intent(this, AccountMergeUnavailableActivity::class.java)
            } else {
                Intent(this, AccountMergeActivity::class.java)
            }
            intent.putExtra("account_info", account)
            intent.putExtra("phone_num", phone)
            intent.putExtra("verify_code", verifyCode)
            intent.putExtra("is_merge_avail", isMergeAvail)
            intent.putExtra("show_relate_phone", showRelatePhone)
            intent.putExtra("is_exchange_avail", isExchangeAvail)
            startActivity(intent)
            // The activity is not finished here, so the user returns to it from the merge screen.
            dismissLoading()
        } else {
            checkVerifyCode()
        }
    }

    override fun setListener() {
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        tvBoldChangePhone = findViewById(ViewIds.tv_bold_change_phone)
        etPhone = findViewById(ViewIds.et_phone)
        vcetVerifyCode = findViewById(ViewIds.vcet_verify_code)
        btnNextStep = findViewById(ViewIds.btn_next_step)
        tvTitle = findViewById(ViewIds.tv_title)
    }


    override fun createPresenter(): BindPhonePresenter? = BindPhonePresenter()

    override fun getLayoutId(): Int = LayoutIds.fragment_bind_phone

    /**
     * A null bean gives a generic failure. Code 110213 is treated like a lookup with no account
     * and proceeds to checkVerifyCode with loading still shown. Any other code shows the server
     * message.
     */
    override fun getUserInfoByPhoneFail(bean: ResultBean<*, AccountMergeInfo, Account>?) {
        if (null == bean) {
            dismissLoading()
            showInfo("手机号绑定失败，请重试")
        } else {
            if (bean.code == 110213) {
                checkVerifyCode()
            } else {
                dismissLoading()
                showInfo(bean.msg)
            }
        }
    }

    /**
     * Toasts obj if present, opens the success screen with a message chosen by verifyType,
     * finishes, and then asks AccountManager to reload account info.
     */
    override fun userBindPhoneSuccess(result: ResultBean<*, *, *>) {
        dismissLoading()
        // 处理绑定手机的回调结果
        result.obj?.also {
            ViewUtils.showToast(result.obj.toString())
        }
        val intent = Intent(this, PhoneBindSucceedActivity::class.java)
        intent.putExtra("message", if (verifyType == "verify_type_change_phone") "手机号更换成功！" else "手机号绑定成功！")
        startActivity(intent)
        finish()
        AccountManager.getInstance().loadAccountInfo()
    }

    /**
     * Falls back to a generic message when the bean is null or its msg is empty.
     */
    override fun userCheckBindCodeFail(bean: ResultBean<*, *, *>?) {
        dismissLoading()
        if (bean == null || TextUtils.isEmpty(bean.msg)) {
            showInfo("验证码校验失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }

    /**
     * Reached after successful verification; the screen is replaced by the wipe-account screen.
     */
    override fun userCheckBindCodeSuccess(result: ResultBean<*, *, *>) {
        //校验验证码成功,跳转到账号注销页
        startActivity(Intent(this@BindPhoneActivity, WipeAccountActivity::class.java))
        finish()
    }

    override fun userBindPhoneFail(bean: ResultBean<*, *, *>?) {
        dismissLoading()
        if (bean == null) showInfo("手机绑定失败，请重试")
        else showInfo(bean.msg)
    }

    /**
     * Like userCheckBindCodeFail, an empty msg falls back to the generic text.
     */
    override fun sendBindCodeFail(bean: ResultBean<*, *, *>?) {
        if (bean == null || TextUtils.isEmpty(bean.msg)) showInfo("发送验证码失败，请重试")
        else showInfo(bean.msg)
    }

    /**
     * Re-reads both inputs instead of using the verifyCode field. The code is trimmed here but not
     * at the next-step click.
     */
    fun checkVerifyCode() {
        val account = etPhone.text.toString().trim() //手机号
        val code = vcetVerifyCode.verifyCode.trim() //验证码
        presenter(this).checkPhoneCode(account, code)
    }

    /**
     * After the code check passes, requests the bind code for the same trimmed number.
     */
    override fun userCheckCodeSuccess(result: ResultBean<*, *, *>) {
        val phone = etPhone.text.toString().trim()
        presenter(this).sendBindPhoneCode(phone)
    }

    override fun userCheckCodeFail(bean: ResultBean<*, *, *>?) {
        dismissLoading()
        if (null == bean) {
            showInfo("验证失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }

    override fun userSendCodeSuccess(result: ResultBean<*, *, *>) {
        showInfo("验证码发送成功")
        vcetVerifyCode.startCountDown()
    }

    /**
     * Only request code 100 with change=true resets the inputs, for switching to another number. A
     * null data intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.also {
            if (requestCode == 100 && it.getBooleanExtra("change", false)) {
                //更换另一个手机号
                resetInputs()
            }
        }
    }

    override fun onBackPressed() {
        if (hideGoBack) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(finishEvent: FinishEvent) {
        finish()
    }

    /**
     * Unlike sendBindCodeFail, a non-null bean shows its msg even when that msg is empty.
     */
    override fun userSendCodeFail(bean: ResultBean<*, *, *>?) {
        if (null == bean) {
            showInfo("验证码发送失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }
}

/*
 * Lets the user type a phone number and an SMS code and bind that number to the account. Text
 * watchers keep the get-code control and the confirm button in step with the inputs. Both taps
 * hand the work to VerifyCodePresenter with type 0, and results come back through the
 * VerifyCodeView callbacks. If the number already belongs to an account, a merge screen opens;
 * otherwise submitBindPhone checks the code. When the bind-or-relation code step succeeds, the
 * bound phone is fetched again, a real-name page chosen by the launch extras may open,
 * PhoneBoundEvent is posted and the screen finishes with RESULT_OK.
 */
package cn.talbenia.eqxiu.module.stable.verifycode

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.CommonPhoneEditText
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.router.RouterUtils
import state.PhoneBoundEvent
import app.util.Logger
import app.util.PhoneUtils2
import app.util.ViewUtils

@Route(path = "/stable/phone/bind")
class PhoneBindActivity : BaseActivity<VerifyCodePresenter>(), VerifyCodeView {

    /**
     * Launch-extra flags. The two "from" flags and realNamePage pick, in that priority, which
     * real-name page opens after a successful bind, and myOnlyAuth is passed on to the personal
     * and enterprise pages.
     */
    private var myOnlyAuth = false

    private var fromPersonalAuthInfo = false

    private var fromEnterpriseAuthInfo = false

    private var realNamePage = false

    /**
     * Holds the code as it was when confirm was last tapped; getUserInfoByPhoneSuccess passes it
     * to the merge screens as verify_code.
     */
    private var verifyCode = ""

    private lateinit var titleBar: TitleBar
    private lateinit var tvPhoneNum: CommonPhoneEditText
    private lateinit var vsGetSmsCode: VerifySmsCodeEditText
    private lateinit var btnLogin: Button
    private lateinit var tvDesc: TextView

    override fun getLayoutId(): Int
        = LayoutIds.activity_phone_bind

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ResourceIds.title_bar)
        tvPhoneNum = findViewById(ResourceIds.tv_phone_num)
        vsGetSmsCode = findViewById(ResourceIds.vs_get_sms_code)
        btnLogin = findViewById(ResourceIds.btn_login)
        tvDesc = findViewById(ResourceIds.tv_desc)
    }

    override fun initData(bundle: Bundle?) {
        // Registered here and unregistered in onDestroy, so this instance receives PhoneBoundEvent
        // only while it is alive.
        EventBus.getDefault().register(this)
        val desc = intent.getStringExtra("desc")
        tvDesc.text = desc
        fromPersonalAuthInfo = intent.getBooleanExtra("from_personal_auth_info", false)
        fromEnterpriseAuthInfo = intent.getBooleanExtra("from_enterprise_auth_info", false)
        myOnlyAuth = intent.getBooleanExtra("my_only_auth", false)
        realNamePage = intent.getBooleanExtra("real_name_page", false)
        vsGetSmsCode.hint = "请输入验证码"
        // Every edit of the code re-evaluates whether confirm may be tapped.
        vsGetSmsCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        })
        tvPhoneNum.setContentVerifyCodeType()
        tvPhoneNum.setHint("请输入正确的手机号")
        tvPhoneNum.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The phone field drives both controls: the get-code control is enabled or disabled
            // for the current number, then confirm is re-evaluated.
            override fun afterTextChanged(s: Editable?) {
                val phone = tvPhoneNum.value
                vsGetSmsCode.getVerifyIsEnable(phone)
                updateLoginButton()
            }
        })
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        // Sets the get-code state for whatever the field holds before the first edit fires the
        // watcher.
        val phone = tvPhoneNum.value
        vsGetSmsCode.getVerifyIsEnable(phone)
        vsGetSmsCode.tvGetVerifyCode.setOnClickListener { _ ->
            val phoneNum = tvPhoneNum.value
            // A number that PhoneUtils2 rejects shows a message and neither sends a code nor
            // starts the countdown.
            if (!PhoneUtils2.isPhoneNumber(phoneNum)) {
                showInfo("请输入正确的手机号")
                return@setOnClickListener
            }
            // This screen passes type 0 where PhoneVerifyActivity passes 1 to the same presenter
            // calls.
            presenter(this).sendCodeByType(phoneNum, 0)
            vsGetSmsCode.startCountDown()
        }
        btnLogin.setOnClickListener {
            val verifyedCode = vsGetSmsCode.verifyCode
            verifyCode = verifyedCode
            val phoneNum = tvPhoneNum.value
            // The relation type is always -1 here, while PhoneVerifyActivity sends the one from
            // its launch extras.
            presenter(this).bindPhone(phoneNum, verifyedCode, 0, -1)
        }
    }

    override fun userBindPhoneSuccess(result: ResultBean<*, *, *>) {
        // A successful bind call does not close the screen; it sends the trimmed number on through
        // the presenter's sendCode. Finishing happens only in userBindOrRelationPhoneCodeSuccess
        // or onEvent.
        val phoneNum = tvPhoneNum.value.trim()
        presenter(this).sendCode(phoneNum)
    }

    override fun userBindPhoneFail(bean: ResultBean<*, *, *>?) {
        // A null bean gets a generic retry message; otherwise the server message is shown.
        if (bean == null) {
            showInfo("手机绑定失败，请重试")
        } else {
            showInfo((bean.msg))
        }
    }

    override fun userBindOrRelationPhoneCodeSuccess(result: ResultBean<*, *, *>) {
        if (result.obj != null) {
            ViewUtils.showToastMessage("${result.obj}")
        }
        // Asks AccountManager to fetch the bound phone again before routing away.
        AccountManager.getInstance().fetchBindPhone()
        Logger.info("userBindPhoneSuccess")
        // Only the first flag that is true routes: personal first, then enterprise, then the plain
        // real-name page. If none is set, the screen just finishes.
        if (fromPersonalAuthInfo) {
            RouterUtils.buildPostcard("/my/auth/personal/real/name")
                .withBoolean("my_only_auth", myOnlyAuth)
                .navigation(this)
        } else if (fromEnterpriseAuthInfo) {
            RouterUtils.buildPostcard("/my/auth/enterprise/real/name")
                .withBoolean("my_only_auth", myOnlyAuth)
                .navigation(this)
        } else if (realNamePage) {
            RouterUtils.buildPostcard("/my/auth/real/name").navigation()
        }
        // Because this instance is registered, the post also reaches its own onEvent.
        EventBus.getDefault().post(PhoneBoundEvent())
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun userBindOrRelationPhoneCodeFail(bean: ResultBean<*, *, *>?) {
        ViewUtils.showToast(bean?.msg)
    }

    override fun userCheckBindCodeSuccess(result: ResultBean<*, *, *>) {
        ViewUtils.showToast("发送验证码成功")
    }

    override fun userCheckBindCodeFail(bean: ResultBean<*, *, *>?) {
        ViewUtils.showToast(bean?.msg)
    }

    override fun getUserInfoByPhoneSuccess(result: ResultBean<*, AccountMergeInfo, Account>) {
        // A non-null obj means the number already has an account, so a merge page opens. A null
        // obj sends the bind straight to the code check.
        val accountInfo = result.obj
        if (null != accountInfo) {
            val mPhoneNum = tvPhoneNum.value.trim()
            val mMergeInfo = result.map
            // With no map, isMergeAvail is false and exchangeInfo is 0, which selects the merge
            // page rather than the unavailable one.
            val isMergeAvail = if (mMergeInfo != null) mMergeInfo.isMergeAvail else false
            val exchangeInfo = result.map?.isExchangeAvail ?: 0
            // The phone already belongs to another account: offer a merge, or explain why it is unavailable
            val postcard = if (exchangeInfo == 1 || exchangeInfo == 2) {
                RouterUtils.buildPostcard("/my/account/merge/unavailable")
            } else {
                RouterUtils.buildPostcard("/my/account/merge")
            }
            postcard.withSerializable("account_info", accountInfo)
            postcard.withString("phone_num", mPhoneNum)
            postcard.withString("verify_code", verifyCode)
            postcard.withBoolean("is_merge_avail", isMergeAvail)
            postcard.withInt("is_exchange_avail", exchangeInfo)
            postcard.navigation()
        } else {
            submitBindPhone()
        }
    }

    override fun getUserInfoByPhoneFail(bean: ResultBean<*, AccountMergeInfo, Account>?) {
        if (bean == null) {
            showInfo("手机号绑定失败，请重试")
        } else {
            // Error code 110213 is handled like the no-account case and goes on to the code check;
            // any other error shows its message.
            if (bean.code == 110213) {
                submitBindPhone()
            } else {
                showInfo(bean.msg)
            }
        }
    }

    override fun createPresenter(): VerifyCodePresenter {
        return VerifyCodePresenter()
    }

    /**
     * Confirm is enabled only when PhoneUtils2 accepts both the number and the code.
     */
    fun updateLoginButton() {
        val phoneNum = tvPhoneNum.value
        val eto = vsGetSmsCode.verifyCode
        btnLogin.isEnabled = PhoneUtils2.isPhoneNumber(phoneNum) && PhoneUtils2.isVerifyCode(eto)
    }

    /**
     * Trims both inputs, unlike the confirm tap, and asks the presenter to check the code.
     */
    fun submitBindPhone() {
        val phone = tvPhoneNum.value.trim()
        val verifyCode = vsGetSmsCode.verifyCode.trim()
        presenter(this).checkCode(phone, verifyCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request 100 that carries change=true clears both fields. Clearing them
        // fires the text watchers, which turn confirm off again.
        if (data != null && requestCode == 100) {
            if (data.getBooleanExtra("change", false)) {
                tvPhoneNum.etContent.setText("")
                vsGetSmsCode.etContent.setText("")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs for every PhoneBoundEvent, including the one this screen posts itself, and closes the
     * screen with RESULT_OK.
     */
    @Subscribe
    fun onEvent(event: PhoneBoundEvent) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}

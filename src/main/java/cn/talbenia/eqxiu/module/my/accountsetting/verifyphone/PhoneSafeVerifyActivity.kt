/*
 * Verifies the user's cached phone number with an SMS code, then returns RESULT_OK to the caller.
 * initData reads the number from CacheStore and shows a masked copy. setListener wires sending and
 * checking the code through PhoneSafeVerifyPresenter, which reports back through the
 * VerifyPhoneView callbacks. Of those callbacks, only a successful check closes the screen; the
 * others show a toast.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.verifyphone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.ViewIds
import app.router.RouterUtils
import app.util.CacheStore
import app.util.PhoneUtils2
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

/**
 * 手机号验证
 */
class PhoneSafeVerifyActivity : BaseActivity<PhoneSafeVerifyPresenter>(), VerifyPhoneView {

    private lateinit var titleBar: TitleBar
    private lateinit var vsGetSmsCode: VerifySmsCodeEditText
    private lateinit var btnLogin: Button
    private lateinit var tvNotReceived: TextView
    private lateinit var tvPhoneNum: TextView

    /**
     * Filled from CacheStore in initData and read by every click handler and by updateLoginButton;
     * it stays empty when the cache has no entry.
     */
    private var phone = ""

    companion object {}

    override fun getLayoutId(): Int {
        return LayoutIds.activity_phone_safe_verify
    }

    override fun createPresenter(): PhoneSafeVerifyPresenter {
        return PhoneSafeVerifyPresenter()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        vsGetSmsCode = findViewById(ViewIds.vs_get_sms_code)
        btnLogin = findViewById(ViewIds.btn_login)
        tvNotReceived = findViewById(ViewIds.tv_not_received)
        tvPhoneNum = findViewById(ViewIds.tv_phone_num)
    }

    override fun initData(bundle: Bundle?) {
        val phone = CacheStore.getString("bind_or_relation_phone_num")
        this.phone = phone ?: ""

        // 隐藏手机号中间四位
        var hidePhone = ""
        // Numbers of 10 characters or fewer are not masked at all and leave the label empty. For
        // an 11-character value such as 12345678901, indices 3 to 6 become stars, which gives
        // 123****8901.
        if (this.phone.length > 10) {
            for ((key, value) in this.phone.withIndex()) {
                hidePhone += if (key in 3..6) {
                    "*"
                } else {
                    value
                }
            }
        }

        tvPhoneNum.text = hidePhone

        vsGetSmsCode.hint = "请输入验证码"

        vsGetSmsCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateLoginButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }

        // Reads phone, so it sees the cached number only if initData has already run.
        vsGetSmsCode.getVerifyIsEnable(phone)

        vsGetSmsCode.tvGetVerifyCode.setOnClickListener {
            // Refuses to request a code for an invalid number. The countdown starts as soon as the
            // request is issued, not when it succeeds.
            if (!PhoneUtils2.isPhoneNumber(phone)) {
                showInfo("请输入正确的手机号")
                return@setOnClickListener
            }

            presenter(this).sendSmsCode(phone, 1)
            vsGetSmsCode.startCountDown()
        }

        btnLogin.setOnClickListener {
            val verifyCode = vsGetSmsCode.verifyCode
            presenter(this).verifySmsCode(phone, verifyCode, 1)
        }

        tvNotReceived.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/stable/webview/tencent").navigation()
        }
    }

    /**
     * Enabled only when both the stored phone and the typed code pass the PhoneUtils2 checks, so
     * an invalid cached number keeps the button disabled whatever is typed.
     */
    fun updateLoginButton() {
        val verifyCode = vsGetSmsCode.verifyCode
        btnLogin.isEnabled = PhoneUtils2.isPhoneNumber(phone) && PhoneUtils2.isVerifyCode(verifyCode)
    }

    /**
     * Sets RESULT_OK with an empty Intent, so the caller learns only that verification passed.
     */
    override fun userCheckBindCodeSuccess(result: ResultBean<*, *, *>) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    //发送验证码失败
    override fun userBindOrRelationPhoneCodeFail(resultBean: ResultBean<*, *, *>?) {
        // resultBean is null when the reply could not be parsed or the request failed, so the
        // toast then gets a null message.
        ViewUtils.showToast(resultBean?.msg)
    }

    override fun userCheckBindCodeFail(resultBean: ResultBean<*, *, *>?) {
        ViewUtils.showToast(resultBean?.msg)
    }

    override fun userBindOrRelationPhoneCodeSuccess(result: ResultBean<*, *, *>) {
        ViewUtils.showToast(result.msg)
    }
}

/*
 * Confirms by SMS code a phone number that was stored in CacheStore earlier rather than typed on
 * this screen. The number is shown with its middle digits masked. The get-code tap and the confirm
 * tap send it to VerifyCodePresenter with type 1 and the relation type from the launch extras. A
 * successful bind either routes to a real-name page chosen by the launch flags or shows a toast.
 * It then records a preference flag and finishes with RESULT_OK.
 */
package cn.talbenia.eqxiu.module.stable.verifycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.alibaba.android.arouter.facade.annotation.Route
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.router.RouterUtils
import app.util.CacheStore
import app.util.PhoneUtils2
import app.util.PreferenceUtils
import app.util.ViewUtils

@Route(path = "/stable/phone/verify")
class PhoneVerifyActivity : BaseActivity<VerifyCodePresenter>(), VerifyCodeView {

    private var fromPersonalAuthInfo = false

    private var fromEnterpriseAuthInfo = false

    private var myOnlyAuth = false

    private var realNamePage = false

    /**
     * Set once in initData and sent unchanged with every request. The relation type falls back to
     * -1 when the phone_reltype extra is missing.
     */
    private var phoneNum = ""
    private var phoneRelType = -1

    private lateinit var titleBar: TitleBar
    private lateinit var tvPhoneNum: TextView
    private lateinit var vsGetSmsCode: VerifySmsCodeEditText
    private lateinit var btnLogin: Button
    private lateinit var tvDesc: TextView

    override fun getLayoutId(): Int
        = LayoutIds.activity_phone_verify

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ResourceIds.title_bar)
        tvPhoneNum = findViewById(ResourceIds.tv_phone_num)
        vsGetSmsCode = findViewById(ResourceIds.vs_get_sms_code)
        btnLogin = findViewById(ResourceIds.btn_login)
        tvDesc = findViewById(ResourceIds.tv_desc)
    }

    override fun initData(bundle: Bundle?) {
        val desc = intent.getStringExtra("desc")
        tvDesc.text = desc

        fromPersonalAuthInfo = intent.getBooleanExtra("from_personal_auth_info", false)
        fromEnterpriseAuthInfo = intent.getBooleanExtra("from_enterprise_auth_info", false)
        myOnlyAuth = intent.getBooleanExtra("my_only_auth", false)
        realNamePage = intent.getBooleanExtra("real_name_page", false)
        phoneRelType = intent.getIntExtra("phone_reltype", -1)

        // A missing cache entry gives an empty number, which then fails the PhoneUtils2 checks in
        // both tap handlers.
        phoneNum = CacheStore.getString("bind_or_relation_phone_num") ?: ""
        // Mask the middle digits of the phone number
        var secureName: StringBuilder = StringBuilder()
        // Only numbers longer than ten characters are masked, with indexes 3 to 6 turned into
        // stars, so 12345678901 shows as 123****8901. Shorter numbers leave secureName empty, so
        // the view shows nothing.
        if (phoneNum.length > 10) {
            phoneNum.forEachIndexed { index, c ->
                if (index in 3..6) {
                    secureName.append('*')
                } else {
                    secureName.append(c)
                }
            }
        }
        tvPhoneNum.text = secureName

        vsGetSmsCode.hint = "请输入验证码"
        // The number cannot change on this screen, so only edits to the code re-evaluate confirm.
        vsGetSmsCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        // phoneNum is fixed once initData has run, so the get-code button state is decided once.
        vsGetSmsCode.getVerifyIsEnable(phoneNum)
        vsGetSmsCode.tvGetVerifyCode.setOnClickListener {
            if (!PhoneUtils2.isPhoneNumber(phoneNum)) {
                showInfo("请输入正确的手机号")
                return@setOnClickListener
            }
            // Passes type 1 where PhoneBindActivity passes 0 to the same call.
            presenter(this).sendCodeByType(phoneNum, 1)
            vsGetSmsCode.startCountDown()
        }
        btnLogin.setOnClickListener {
            val verifyCode = vsGetSmsCode.verifyCode
            // Sends the code as typed, together with the relation type from the launch extras.
            presenter(this).bindPhone(phoneNum, verifyCode, 1, phoneRelType)
        }
    }

    /**
     * Confirm is enabled only when both the cached number and the typed code pass the PhoneUtils2
     * checks.
     */
    fun updateConfirmButton() {
        val verifyCode = vsGetSmsCode.verifyCode
        btnLogin.isEnabled = PhoneUtils2.isPhoneNumber(phoneNum) && PhoneUtils2.isVerifyCode(verifyCode)
    }

    override fun userBindPhoneFail(bean: ResultBean<*, *, *>?) {
    }

    override fun userBindOrRelationPhoneCodeFail(bean: ResultBean<*, *, *>?) {
        ViewUtils.showToast(bean?.msg)
    }

    override fun userCheckBindCodeSuccess(result: ResultBean<*, *, *>) {
        ViewUtils.showToast(result.msg)
    }

    override fun userBindOrRelationPhoneCodeSuccess(result: ResultBean<*, *, *>) {
    }

    override fun userCheckBindCodeFail(bean: ResultBean<*, *, *>?) {
        ViewUtils.showToast(bean?.msg)
    }

    override fun createPresenter(): VerifyCodePresenter {
        return VerifyCodePresenter()
    }

    override fun userBindPhoneSuccess(result: ResultBean<*, *, *>) {
        // Same route priority as PhoneBindActivity: personal, then enterprise, then the plain
        // real-name page, which here also receives myOnlyAuth. With no flag set, only a success
        // toast appears.
        if (fromPersonalAuthInfo) {
            RouterUtils.buildPostcard("/my/auth/personal/real/name")
                    .withBoolean("my_only_auth", myOnlyAuth)
                    .navigation(this)
        } else if (fromEnterpriseAuthInfo) {
            RouterUtils.buildPostcard("/my/auth/enterprise/real/name")
                    .withBoolean("my_only_auth", myOnlyAuth)
                    .navigation(this)
        } else if (realNamePage) {
            RouterUtils.buildPostcard("/my/auth/real/name")
                    .withBoolean("my_only_auth", myOnlyAuth)
                    .navigation(this)
        } else {
            ViewUtils.showToast("手机号验证成功")
        }
        // Set on every successful verify, whichever branch ran, before the screen finishes with
        // RESULT_OK.
        PreferenceUtils.putCommBoolean("phone_num_code_once_a_day", true)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun getUserInfoByPhoneSuccess(result: ResultBean<*, AccountMergeInfo, Account>) {
    }

    override fun getUserInfoByPhoneFail(bean: ResultBean<*, AccountMergeInfo, Account>?) {
    }
}

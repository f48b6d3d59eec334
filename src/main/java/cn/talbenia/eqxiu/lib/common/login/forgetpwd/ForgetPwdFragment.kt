/*
 * This is the forgot-password entry screen: the user types a phone number or an email, and the
 * next-step button, enabled only while the field is non-empty, sends the input by format to the
 * presenter's SMS or email code request. The presenter answers through the ForgetPwdView callbacks
 * onSmsCodeSent and onEmailCodeSent. On code 200 these push VerifyCodeFragment or
 * ResetPasswordEmailSuccessFragment onto the AccountActivity; otherwise they show a message.
 * bindViews must run before initData and setListener, because both use the lateinit views.
 */
package cn.talbenia.eqxiu.lib.common.login.forgetpwd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import anim.AnimConfig
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.JsonUtils
import app.util.Logger
import app.util.PhoneUtils2
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.CommonAccountEditText
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.verifycode.VerifyCodeFragment
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class ForgetPwdFragment : BaseAccountFragment<ForgetPwdPresenter>(), View.OnClickListener,
    ForgetPwdView {

    companion object

    private var childManager: FragmentManager? = null
    private var animConfig: AnimConfig? = null

    /**
     * This is filled from the field only when an SMS code response has code 200, and is then
     * passed on as phone_num.
     */
    private var submittedPhone = ""
    /**
     * This is the prefill value from the user_name argument; it is empty when there are no
     * arguments or the key is absent.
     */
    private val username: String by lazy {
        if (arguments == null) {
            ""
        } else {
            arguments?.getString("user_name", "") ?: ""
        }
    }

    override fun getRootView(): Int = LayoutIds.fragment_forget_password

    lateinit var btnNextStep: Button
    lateinit var caetPhoneOrMail: CommonAccountEditText
    lateinit var ivClose: ImageView
    lateinit var tvTitle: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnNextStep = rootView.findViewById(ViewIds.btn_next_step)
        caetPhoneOrMail = rootView.findViewById(ViewIds.caet_phone_or_mail)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
    }

    override fun initData() {
        childManager = getChildFragmentManager()
        // The config is created at most once per instance and released in onDestroy.
        if (animConfig == null) {
            animConfig = AnimConfig()
        }
        tvTitle.text = "忘记密码"
        caetPhoneOrMail.hint = "请输入手机号／邮箱"
        btnNextStep.isEnabled = false
        caetPhoneOrMail.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnNextStep.isEnabled = s.toString().length > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(View.OnClickListener { it -> finishAccount(this@ForgetPwdFragment, it) })
        if (!username.isNullOrEmpty()) {
            caetPhoneOrMail.value = username
        }
    }

    override fun setListener() {
        btnNextStep.setOnClickListener(View.OnClickListener { it -> onNextClick(this@ForgetPwdFragment, it) })
    }

    override fun onClick(v: View) {}

    private fun finishAccount(fragment: ForgetPwdFragment, it: View) {
        fragment.accountActivity?.popFragmentSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (animConfig != null) {
            animConfig!!.release()
            animConfig = null
        }
    }

    override fun createPresenter(): ForgetPwdPresenter {
        return ForgetPwdPresenter()
    }

    /**
     * Taps inside ViewUtils.isFastClick's window are dropped. Phone format is tested first, so
     * input that passes both checks goes to the SMS request.
     */
    private fun onNextClick(fragment: ForgetPwdFragment, it: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val usertext = fragment.caetPhoneOrMail.value
        if (PhoneUtils2.isPhone(usertext)) {
            fragment.presenter(fragment).requestSmsCode(usertext)
        } else if (PhoneUtils2.isEmail(usertext)) {
            fragment.presenter(fragment).requestEmailCode(usertext)
        } else {
            // For input that matches neither format, all-digit text gets the phone message and
            // anything else gets the email message; the combined format message is then shown in
            // both cases.
            if (StringUtils.isNumeric(usertext)) {
                ViewUtils.showToast("手机格式不正确")
            } else {
                ViewUtils.showToast("邮箱格式不正确")
            }

            ViewUtils.showToast("手机(邮箱)格式错误")
        }
    }

    /**
     * The response is mapped to ResultBean only to read its code. For example, code 1022 shows the
     * not-registered notice, and any code other than 200 or 1022 toasts the msg field.
     */
    override fun onSmsCodeSent(result: JSONObject) {
        try {
            val resultBean = JsonUtils.fromJsonObjectType(
                result, object : TypeToken<ResultBean<*, *, *>>() {}.type) as ResultBean<*, *, *>
            when (resultBean.code) {
                200 -> {
                    // The phone is read from the field when the response arrives, not captured
                    // when the request was sent.
                    submittedPhone = caetPhoneOrMail.value
                    val fragment: Fragment = VerifyCodeFragment()
                    val bundle = Bundle()
                    bundle.putString("from_class_name", ForgetPwdFragment::class.java.simpleName)
                    bundle.putString("phone_num", submittedPhone)
                    fragment.arguments = bundle
                    accountActivity?.addFragment(fragment)
                }
                1022 -> {
                    showInfo("您输入的手机号码尚未注册")
                }
                else -> {
                    // getString throws when msg is missing, and the catch below then only logs the
                    // error.
                    ViewUtils.showToast(result.getString("msg"))
                }
            }
        } catch (e: Exception) {
            Logger.errorTagged(ForgetPwdFragment::class.java.simpleName, e.message)
        }
    }

    override fun onEmailCodeSent(result: JSONObject) {
        try {
            // optInt yields 0 when code is absent, which falls through to the else branch.
            when (result.optInt("code")) {
                200 -> {
                    val fragment: Fragment = ResetPasswordEmailSuccessFragment()
                    val bundle = Bundle()
                    // The email is trimmed before it is passed on, unlike the phone number given
                    // to VerifyCodeFragment.
                    bundle.putString("email", caetPhoneOrMail.value.trim())
                    fragment.arguments = bundle
                    accountActivity?.addFragment(fragment)
                }
                1003 -> {
                    ViewUtils.showToast("用户不存在")
                }
                else -> {
                    ViewUtils.showToast(result.optString("msg"))
                }
            }
        } catch (e: Exception) {
            Logger.errorTagged(ForgetPwdFragment::class.java.simpleName, e.message)
        }
    }

}

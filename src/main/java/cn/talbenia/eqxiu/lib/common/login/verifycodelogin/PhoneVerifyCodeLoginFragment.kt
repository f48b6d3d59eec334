/*
 * A phone-number and SMS-code login screen, with WeChat, QQ and guest entry points. bindViews
 * caches the views, initData attaches text watchers that keep the login button's enabled state in
 * step with both inputs, and setListener wires the clicks. Each login click first records
 * loginType and then calls ensureAgreementChecked, which either lets the login go ahead or shows
 * the agreement dialog and replays the same login once the user accepts. Results come back through
 * the VerifyCodeLoginView callbacks: a first-time registration sets a default password, and its
 * success opens a notice dialog before finishing. The has_callback argument decides whether the
 * back button and the guest entry are shown, and it is passed on to the password-login screen.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycodelogin

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.R

import app.util.KeyboardUtils
import app.util.PhoneUtils2 as PhoneUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.widget.CommonPhoneEditText
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginAgreement
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.VerifyCodeDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.booleanExtra
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog

/**
 * 手机号验证码登录
 */
class PhoneVerifyCodeLoginFragment : BaseAccountFragment<VerifyCodeLoginPresenter>(), VerifyCodeLoginView{

    //登录按钮
    private lateinit var btnLogin: Button
    //验证码内容
    private lateinit var vcetGetSmsCode: VerifySmsCodeEditText
    //微信登录
    private lateinit var llLoginTypeWeiXin: LinearLayout
    //登录类型 qq登录
    private lateinit var llLoginTypeQq: LinearLayout
    //登录类型 游客登录
    private lateinit var llLoginTypeGuest: LinearLayout
    //无法登录 按钮
    private lateinit var tvCanNotLogin: TextView
    //用户协议与隐私政策描述
    private lateinit var tvAgreementDesc: TextView
    //用户协议复选框
    private lateinit var cbAgreement: CheckBox
    //手机号输入栏
    private lateinit var caetVerifyCode: CommonPhoneEditText
    //通过密码登录文字按钮
    private lateinit var tvLoginByPwd: TextView
    //返回
    private lateinit var ivBack: ImageView

    //登录方式  0 短信登录 ，1 微信登录， 2 QQ登录
    private var loginType = 0
    //是否存在回调
    private val hasCallback: Boolean by booleanExtra("has_callback", false)

    /**
     * Layout resource that the base fragment inflates for this screen.
     */
    override fun getRootView(): Int {
        return R.layout.fragment_phone_verify_code_login
    }

    override fun createPresenter(): VerifyCodeLoginPresenter {
        return VerifyCodeLoginPresenter()
    }

    /**
     * Every access here goes to lateinit views, so bindViews must already have run; an unbound
     * field would throw UninitializedPropertyAccessException.
     */
    override fun initData() {
        vcetGetSmsCode.hint = "请输入验证码"
        vcetGetSmsCode.setGetVerifyCodeBtnBg(R.drawable.bg_selector_get_verify_code)
        // On every edit of the code field, the login button's enabled state is recomputed.
        vcetGetSmsCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        caetVerifyCode.setContentVerifyCodeType()
        caetVerifyCode.setHint("请输入手机号")
        caetVerifyCode.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each phone edit re-checks two things: whether the get-code button is usable (via
                // getVerifyIsEnable with the current number) and whether login is possible.
                val phoneNum = caetVerifyCode.getValue()
                vcetGetSmsCode.getVerifyIsEnable(phoneNum)
                updateLoginButtonState()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        //处理登录方式相关视图逻辑
        setupLoginTypeViews()
        //初始化协议文字
        LoginAgreement.setupAgreementText(requireActivity(), tvAgreementDesc)
    }

    /**
     * Looks up each widget once and stores it in the lateinit fields that every other method
     * reads.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        btnLogin = view.findViewById(R.id.btn_login)
        vcetGetSmsCode = view.findViewById(R.id.vcet_get_sms_code)
        llLoginTypeWeiXin = view.findViewById(R.id.ll_login_type_wei_xin)
        llLoginTypeQq = view.findViewById(R.id.ll_login_type_qq)
        llLoginTypeGuest = view.findViewById(R.id.ll_login_type_guest)
        tvCanNotLogin = view.findViewById(R.id.tv_can_not_login)
        tvAgreementDesc = view.findViewById(R.id.tv_agreement_desc)
        cbAgreement = view.findViewById(R.id.cb_agreement)
        caetVerifyCode = view.findViewById(R.id.caet_verify_code)
        tvLoginByPwd = view.findViewById(R.id.tv_login_by_pwd)
        ivBack = view.findViewById(R.id.iv_back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 点击空白处收起键盘
        view.setOnClickListener {
            // A tap on any empty part of the root view closes the soft keyboard.
            KeyboardUtils.hideKeyboard(activity, view)
        }
    }

    /**
     * 设置登录方式相关视图的逻辑
     */
    private fun setupLoginTypeViews() {

        // Switches to password login. It forwards has_callback under the same key that
        // booleanExtra reads, so the next screen keeps the same back-button and guest behaviour.
        tvLoginByPwd.setOnClickListener {
            // isFastClick makes the handler return early on rapid repeat taps; the same guard
            // opens every click handler in this fragment.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            KeyboardUtils.hideKeyboard(activity, view)
            val pwdLoginFragment = PwdLoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("has_callback", hasCallback)
                }
            }
            accountActivity?.addFragment(pwdLoginFragment)
        }

        // With hasCallback true, the back button is shown and the guest entry further down is
        // hidden; with false, it is the other way round.
        if (hasCallback) {
            ivBack.visibility = View.VISIBLE
        } else {
            ivBack.visibility = View.GONE
        }
        ivBack.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Closes the hosting account activity, leaving this screen without logging in.
            accountActivity?.finish()
        }

        if (hasCallback) {
            llLoginTypeGuest.visibility = View.GONE
        } else {
            llLoginTypeGuest.visibility = View.VISIBLE
        }

    }

    override fun setListener() {

        btnLogin.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // loginType must be set before the agreement check, because the dialog's accept
            // callback uses it to decide which login to replay.
            loginType = 0
            if (ensureAgreementChecked()) {
                submitLogin()
            }
        }

        vcetGetSmsCode.tvGetVerifyCode.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val phoneNum = caetVerifyCode.getValue()
            // An invalid number only shows a message; no dialog opens and no code is requested.
            if (!PhoneUtils.isPhoneValid(phoneNum)) {
                showInfo("请输入正确的手机号")
                return@setOnClickListener
            }

            val verifyCodeDialogFragment = VerifyCodeDialogFragment()
            // phoneNum is captured when the click happens, so editing the field while the dialog
            // is open does not change which number gets the SMS. The countdown starts only in
            // requestVerifyCode's completion lambda.
            verifyCodeDialogFragment.verifyCallback = {
                accountActivity?.requestVerifyCode(phoneNum = phoneNum){
                    vcetGetSmsCode.startCountDown()
                }
            }
            verifyCodeDialogFragment.show(childFragmentManager, VerifyCodeDialogFragment.TAG)
        }

        llLoginTypeWeiXin.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            loginType = 1
            if (ensureAgreementChecked()) {
                accountActivity?.loginByWeixin()
            }
        }

        llLoginTypeQq.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            loginType = 2
            if (ensureAgreementChecked()) {
                accountActivity?.loginByQQ()
            }
        }

        tvCanNotLogin.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // The "cannot log in" entry opens the user-agreement page through LoginAgreement.
            LoginAgreement.openUserAgreement(requireActivity())
        }

        //用户协议点击事件
        tvAgreementDesc.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Tapping the agreement text flips the checkbox, just like tapping the box itself.
            cbAgreement.isChecked = !cbAgreement.isChecked
        }

        llLoginTypeGuest.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // The guest entry skips login and goes straight to the main screen.
            accountActivity?.finishToMain()
        }
    }

    /**
     * 点击登录按钮
     */
    private fun submitLogin() {
        // 触发登录请求。
        val verifyCode = vcetGetSmsCode.verifyCode
        // Reads the phone number and code at the moment of the call, including when it is replayed
        // from the agreement dialog.
        presenter(this).loginByVerifyCode(caetVerifyCode.getValue(), verifyCode)
    }

    /**
     * 确认用户是否勾选"我已阅读......"
     */
    private fun ensureAgreementChecked(): Boolean {

        // The method returns false whenever the box is unchecked, even if the user then accepts.
        // In that case the chosen login runs inside the dialog callback, so callers must not also
        // proceed on false.
        if (!cbAgreement.isChecked) {

            val context = requireContext()

            LoginAgreement.showAgreementDialog(context) {

                // 同意后勾选，再按原登录方式继续
                cbAgreement.isChecked = true
                // The when has no else branch. Only 0, 1 and 2 are ever assigned to loginType, and
                // any other value would do nothing.
                when (loginType) {

                    0 -> submitLogin()
                    1 -> accountActivity?.loginByWeixin()
                    2 -> accountActivity?.loginByQQ()

                }

            }
            return false
        }
        return true
    }

    override fun onQuickLoginSuccess(result: ResultBean<*, LoginActionBean, Account>) {
        // map carries the LoginActionBean that tells whether this login created a new account.
        val actionBean = result.map
        //首次注册则打开 注册提示弹窗
        if (actionBean != null && actionBean.isRegister()) {
            //用户手机号
            val phone = caetVerifyCode.getValue()
            accountActivity?.setLoginMode(1)
            //注册后需要设置默认密码
            presenter(this).loginByPassword(phone.takeLast(6))
        } else {
            // An existing account refreshes and closes right away, without showing the dialog.
            accountActivity?.refreshAndFinish()
        }
    }

    override fun onQuickLoginFail(result: ResultBean<*, LoginActionBean, Account>?) {
        // A null result and an empty message both fall back to the generic retry text. Code 110540
        // opens the limit page only when map is present.
        if (result == null) {
            showInfo("登录失败，请重试")
        } else if (result.code == 110540) {
            if (result.map != null) {
                LoginAgreement.openLimitPage(result.map!!)
            } else {
                showInfo("登录失败，请重试")
            }
        } else {
            if (TextUtils.isEmpty(result.msg)) {
                showInfo("登录失败，请重试")
            } else {
                showInfo(result.msg)
            }
        }
    }

    override fun onUserSetPwdSuccess(result: ResultBean<*, *, *>) {
        // After the default password is set, finishing waits until the user dismisses the
        // registration dialog.
        showRegisterDialog()
    }

    override fun onUserSetPwdFail(result: ResultBean<*, *, *>?) {

        // Uses the same fallback as a login failure: the server message if there is one, otherwise
        // the generic retry text.
        if (result == null) {
            showInfo("登录失败，请重试")
        } else if (TextUtils.isEmpty(result.msg)) {
            showInfo("登录失败，请重试")
        } else {
            showInfo(result.msg)
        }
    }

    /**
     * 弹出注册成功对话框
     */
    private fun showRegisterDialog() {

        // Only the middle button is visible, so onBetweenClicked is the only callback with a body;
        // the other two are left empty.
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {

                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = "提示"
                    message.text = "注册成功，您的默认密码为手机号后六位。为了您的账号安全，您可在【个人中心】-【设置】中修改个人密码。"
                    leftBtn.visibility = View.GONE
                    rightBtn.visibility = View.GONE
                    betweenBtn.text = "好的"

                }

            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {

                override fun onCancelClicked() { }

                override fun onConfirmClicked() { }

                override fun onBetweenClicked() {
                    // The dialog is dismissed first, then the activity is refreshed and closed.
                    this@createEqxCommonDialog.dismiss()
                    accountActivity?.refreshAndFinish()
                }

            })
        }
        dialog.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * 使获取登录按钮，根据手机号码和 验证码框中的输入内容，来确认按钮状态
     */
    fun updateLoginButtonState() {

        val phoneNum = caetVerifyCode.getValue()

        val verifyCode = vcetGetSmsCode.verifyCode

        // 如果 手机号和验证码内容 都合法，则使按钮可操作。
        btnLogin.isEnabled = PhoneUtils.isPhoneValid(phoneNum) && PhoneUtils.isVerifyCodeValid(verifyCode)

    }

}

/*
 * Lets the user set a login password. initViews binds the lateinit view fields, and initData wires
 * the close, input and submit handlers. A submit click passes the password to the presenter's
 * changePassword. The presenter answers through the UserPwdView callbacks below, which either
 * broadcast a PasswordChangedEvent and close the screen or show an error.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.setpwdsafe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.account.pwd.PasswordPresenter
import app.account.pwd.UserPwdView
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import org.greenrobot.eventbus.EventBus
import state.PasswordChangedEvent

/**
 * 设置登录密码
 */
class SetPasswordSafeActivity: BaseActivity<PasswordPresenter>(), UserPwdView{

    /**
     * All four views are lateinit and are assigned in initViews, so reading them before it runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var ivClose: ImageView
    lateinit var caetPassword: CommonPasswordEditText
    lateinit var btnSubmit: Button

    override fun getLayoutId(): Int = LayoutIds.activity_set_password_safe

    override fun initViews() {
        super.initViews()
        tvTitle = findViewById(ViewIds.tv_title)
        ivClose = findViewById(ViewIds.iv_close)
        caetPassword = findViewById(ViewIds.caet_password)
        btnSubmit = findViewById(ViewIds.btn_submit)
    }

    override fun initData(bundle: Bundle?) {
        tvTitle.text = "设置登录密码"
        ivClose.visibility = View.VISIBLE

        ivClose.setOnClickListener {
            finish()
        }

        caetPassword.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enables submit only when the trimmed text has 6 to 16 characters; a null
                // Editable counts as empty, so the button stays disabled.
                btnSubmit.isEnabled = (s ?: "").trim().length in 6..16
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        btnSubmit.setOnClickListener {

            var userPwd = caetPassword.value

            // Empty input is rejected with a prompt before any length or format check.
            if (StringUtils.isEmpty(userPwd)) {
                showInfo("请输入密码")
                return@setOnClickListener
            }

            // Repeats the range check on the value itself and adds the isValidPassword format
            // rule, so input outside these rules never reaches the presenter.
            if (userPwd.length < 6 || userPwd.length > 16 || !StringUtils.isValidPassword(userPwd)) {
                showInfo(ViewUtils.getString(StringIds.input_pwd_right_length))
                return@setOnClickListener
            }

            presenter(this).changePassword(userPwd)
        }
    }

    override fun setListener() {

    }

    override fun userSetPwdSuccess(resultBean: ResultBean<*, *, *>) {
        EventBus.getDefault().post(PasswordChangedEvent())
        finish()
    }

    /**
     * A null bean means there is no parsed server reply, so a fixed retry message is shown instead
     * of resultBean.msg.
     */
    override fun userSetPwdFail(resultBean: ResultBean<*, *, *>?) {
        if (resultBean == null) {
            showInfo("设置密码失败，请重试")
        } else {
            showInfo(resultBean.msg)
        }
    }

    override fun createPresenter(): PasswordPresenter = PasswordPresenter()
}

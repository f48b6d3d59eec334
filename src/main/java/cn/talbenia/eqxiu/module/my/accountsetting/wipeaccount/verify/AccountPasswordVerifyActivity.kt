/*
 * Asks the user to enter their credentials again before the wipe countdown screen opens.
 * onNextStepClick checks that both fields are filled, builds a JSON body from the current
 * account's baseUser and the typed password, and passes it to UserInfoPresenter.loadUserInfo. The
 * presenter answers through onVerifySuccess, which starts WipeAccountActivity, or through
 * onVerifyFailed, which shows the server message or a retry prompt.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.verify

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import account.AccountManager

import app.ids.LayoutIds
import app.ids.ViewIds
import app.userinfo.UserInfoPresenter
import app.userinfo.UserInfoView
import app.util.JsonUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountActivity

import org.json.JSONObject

class AccountPasswordVerifyActivity : BaseActivity<UserInfoPresenter>(), UserInfoView {
    /**
     * This is taken once when the activity is constructed, and its baseUser identifies the user in
     * the verification request.
     */
    private val account: Account = AccountManager.getInstance().currentAccount
    private lateinit var btnNextStep: Button
    private lateinit var etUsername: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_account_password_verify
    }

    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvTitle.text = "验证中心"
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    override fun initViews() {
        super.initViews()
        btnNextStep = findViewById(ViewIds.btn_next_step)
        etUsername = findViewById(ViewIds.et_username)
        etPassword = findViewById(ViewIds.et_password)
        tvTitle = findViewById(ViewIds.tv_title)
        ivClose = findViewById(ViewIds.iv_close)
    }

    override fun setListener() {
        btnNextStep.setOnClickListener(this::onNextStepClick)
    }

    /**
     * Both inputs are trimmed, so a field holding only spaces counts as empty and triggers the
     * prompt.
     */
    private fun onNextStepClick(view: View?) {
        // The request identifies the user by account.baseUser; the typed username is only checked
        // for being non-empty.
        val username = etUsername.text.toString().trim()
        val password = etPassword.text.toString().trim()
        if (TextUtils.isEmpty(username)) {
            showInfo("请输入账号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            showInfo("请输入密码")
            return
        }
        // The body has the shape {"user": <baseUser object>, "pwd": password}. baseUser is
        // serialized and then parsed into a JSONObject so it nests as an object rather than as a
        // quoted string.
        val user = JSONObject()
        user.put("user", JSONObject(JsonUtils.toJson(account.baseUser)))
        user.put("pwd", password)
        presenter(this).loadUserInfo(user)
    }

    /**
     * This screen is not finished, so closing WipeAccountActivity returns here.
     */
    override fun onVerifySuccess(resultBean: ResultBean<*, *, *>) {
        val intent = Intent(this, WipeAccountActivity::class.java)
        startActivity(intent)
    }

    /**
     * A null bean means there was no usable server result, so a generic retry message is shown
     * instead of msg.
     */
    override fun onVerifyFailed(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("验证失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }
}

package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount

import android.content.Intent
import android.os.Bundle
import android.view.View

import account.AccountManager

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.verify.AccountPasswordVerifyActivity
import cn.talbenia.eqxiu.module.my.databinding.FragmentWipeAccountConfirmBinding

/**
 * First step of deregistering, opened from the security screen: tells what deregistering means,
 * shows the account's bound phone, and leads on to the password check, then the countdown.
 */
class WipeAccountConfirmActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var binding: FragmentWipeAccountConfirmBinding

    override fun initViews() {
        super.initViews()
        binding = FragmentWipeAccountConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBar.titleText.text = "账号注销"
        binding.titleBar.closeIcon.visibility = View.VISIBLE
        binding.hintText.text = "注销后，账号的作品、素材、会员权益和余额将被清空且无法恢复"
        val account = AccountManager.getInstance().currentAccount
        // Self-service deregistering needs a bound phone; without one the row stays hidden.
        if (account != null && account.isBindPhone) {
            binding.cancelPhoneText.text = "当前账号绑定手机号：" + PhoneUtils.formatPhone(account.phone)
            binding.cancelBySelfLayout.visibility = View.VISIBLE
        } else {
            binding.cancelBySelfLayout.visibility = View.GONE
        }
    }

    override fun setListener() {
        binding.titleBar.closeIcon.setOnClickListener { finish() }
        binding.titleBar.backText.setOnClickListener { finish() }
        binding.nextStepButton.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                startActivity(Intent(this, AccountPasswordVerifyActivity::class.java))
            }
        }
    }
}

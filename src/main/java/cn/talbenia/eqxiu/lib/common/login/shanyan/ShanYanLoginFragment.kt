package cn.talbenia.eqxiu.lib.common.login.shanyan

import android.os.Bundle
import app.config2.LayoutIds
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.eqxiu.lib.common.util.booleanExtra

/**
 * One-tap login page of the operator login SDK. This build has no such SDK, so the page hands
 * over to the phone verify-code login as soon as it is shown.
 */
class ShanYanLoginFragment : BaseAccountFragment<ShanyanLoginPresenter>() {

    private val hasCallback: Boolean by booleanExtra("has_callback", false)

    override fun getRootView(): Int = LayoutIds.fragment_shan_yan_login

    override fun createPresenter(): ShanyanLoginPresenter = ShanyanLoginPresenter()

    override fun initData() {
        val fragment = PhoneVerifyCodeLoginFragment()
        fragment.arguments = Bundle().apply { putBoolean("has_callback", hasCallback) }
        accountActivity?.addFragment(fragment)
    }

    override fun setListener() {
    }
}

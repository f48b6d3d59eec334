package cn.talbenia.eqxiu.module.my.auth.enterprise.deposit

import android.os.Bundle
import app.ids.LayoutIds
import app.ids.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Adds a new deposit fragment on every initData call. State loss is allowed, so a commit after
 * state is saved is dropped instead of throwing.
 */
@Route(path = "/my/enterprise/deposit")
class EnterpriseDepositActivity : BaseActivity<BasePresenter<*, *>?>() {

    private var depositFragment: EnterpriseDepositFragment? = null

    override fun setListener() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        depositFragment = EnterpriseDepositFragment()
        fragmentTransaction.add(ViewIds.ll_enterprise_assets, depositFragment!!)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int = LayoutIds.activity_enterprise_assets
}

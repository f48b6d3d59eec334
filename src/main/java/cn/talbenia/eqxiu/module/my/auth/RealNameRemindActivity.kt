/*
 * Presents the choice between personal and enterprise real-name authentication and routes to the
 * chosen screen. Both routes forward the incoming "my_only_auth" flag. When initData runs, it
 * starts a bound-phone fetch and registers on EventBus. Any RealNameEvent then closes this screen,
 * and onDestroy removes the registration. No presenter is used.
 */
package cn.talbenia.eqxiu.module.my.auth

import android.os.Bundle
import android.view.View
import app.ids.LayoutIds
import app.ids.ViewIds
import app.router.RouterUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.RealNameEvent

@Route(path = "/my/auth/real/name")
class RealNameRemindActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var tbRealName: TitleBar
    private lateinit var tvOwnedAuth: View
    private lateinit var tvCompanyAuth: View

    /**
     * Read from the launching intent, defaulting to false when the extra is absent, and forwarded
     * as is to either target route.
     */
    private val myOnlyAuth: Boolean by intentExtra(this, "my_only_auth", false)

    override fun initData(bundle: Bundle?) {
        AccountManager.getInstance().fetchBindPhone()
        // Must stay paired with the unregister in onDestroy, or the bus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        super.initViews()
        tbRealName = findViewById(ViewIds.tb_real_name)
        tvOwnedAuth = findViewById(ViewIds.tv_owned_auth)
        tvCompanyAuth = findViewById(ViewIds.tv_company_auth)
    }

    override fun setListener() {
        tbRealName.setBackClickListener { finish() }
        tvOwnedAuth.setOnClickListener { v -> goToPersonalAuth() }
        tvCompanyAuth.setOnClickListener { v -> goToEnterpriseAuth() }
    }

    /**
     * Both navigation helpers differ only in route path; each builds a postcard, attaches the flag
     * and navigates from this activity.
     */
    private fun goToEnterpriseAuth() {
        val postcard = RouterUtils.build("/my/auth/enterprise/real/name")
        postcard.withBoolean("my_only_auth", isOnlyAuth())
        postcard.navigation(this)
    }

    private fun goToPersonalAuth() {
        val postcard = RouterUtils.build("/my/auth/personal/real/name")
        postcard.withBoolean("my_only_auth", isOnlyAuth())
        postcard.navigation(this)
    }

    private fun isOnlyAuth() = myOnlyAuth

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId() = LayoutIds.activity_real_name_remind

    /**
     * Any RealNameEvent closes the screen, whatever it carries. With no thread mode given,
     * EventBus delivers on the posting thread.
     */
    @Subscribe
    fun onEvent(event: RealNameEvent) {
        finish()
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}

/*
 * Shows the signed-in user's name and VIP membership state on an account page and sends taps on
 * its rows to other screens. bindViews fills the lateinit view fields, and initData and
 * setListener then rely on them. initData subscribes to the EventBus and fetches the account. The
 * fetch callbacks and the two event handlers all feed refreshUserName and refreshVipState, which
 * read AccountManager and SessionCookies to decide what is visible. onClick passes each tap
 * through throttle, network and session checks before dispatching on the view id, and onDestroy
 * ends the bus subscription that initData began.
 */
package cn.talbenia.eqxiu.module.main.account

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import account.AccountManager

import app.common.view.EmptyLoadingView
import app.json.JsonResultListener
import app.net.ServerUrls
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.router.RouterUtils
import app.util.NetworkUtils
import app.util.SessionCookies
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity
import cn.talbenia.eqxiu.module.main.account.equity.MyEquityActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import state.AccountUpdateEvent
import state.CouponRefreshEvent

class MinePageFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Every field is lateinit, so reading one before bindViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holderStatusBar: View
    private lateinit var tvVipName: TextView
    private lateinit var tvVipLogo: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvOpenVip: TextView
    private lateinit var llMyRights: LinearLayout
    private lateinit var llAccountSetting: LinearLayout
    private lateinit var llGetBill: LinearLayout
    private lateinit var llOpinionFeedback: LinearLayout
    private lateinit var llMyMaterial: LinearLayout
    private lateinit var llAccountInfo: LinearLayout
    private lateinit var tvVipTimeOfExpiration: TextView
    private lateinit var tvManageAutomaticRenewal: TextView

    override fun getRootView() = LayoutRes.fragment_mine_page

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        holderStatusBar = rootView.findViewById(ViewIds.holder_status_bar)
        tvVipName = rootView.findViewById(ViewIds.tv_vip_name)
        tvVipLogo = rootView.findViewById(ViewIds.tv_vip_logo)
        tvUserName = rootView.findViewById(ViewIds.tv_user_name)
        tvOpenVip = rootView.findViewById(ViewIds.tv_open_vip)
        llMyRights = rootView.findViewById(ViewIds.ll_my_rights)
        llAccountSetting = rootView.findViewById(ViewIds.ll_account_setting)
        llGetBill = rootView.findViewById(ViewIds.ll_get_bill)
        llOpinionFeedback = rootView.findViewById(ViewIds.ll_opinion_feedback)
        llMyMaterial = rootView.findViewById(ViewIds.ll_my_material)
        llAccountInfo = rootView.findViewById(ViewIds.ll_account_info)
        tvVipTimeOfExpiration = rootView.findViewById(ViewIds.tv_vip_time_of_expiration)
        tvManageAutomaticRenewal = rootView.findViewById(ViewIds.tv_manage_automatic_renewal)
    }

    override fun initData() {
        // Gives the placeholder view the status bar's height so the content starts below the bar.
        ViewUtils.setStatusBarHeight(holderStatusBar)
        // This subscription is what lets the two onEvent handlers run, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        // A successful load refreshes both the name and the VIP views. A failed load refreshes
        // only the name, so the VIP views keep whatever state the layout or an earlier refresh
        // left.
        AccountManager.getInstance().fetchAccountInfo(true, object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account) {
                super.onAccountLoaded(account)
                refreshUserName()
                refreshVipState()
            }

            override fun onAccountLoadFailed() {
                super.onAccountLoadFailed()
                refreshUserName()
            }
        })
        val string = SpannableString("管理自动续费")
        // The span runs from index 0 to 6 and covers all six characters of the label. If the text
        // is shortened, the end index must shrink with it, or setSpan throws
        // IndexOutOfBoundsException.
        string.setSpan(UnderlineSpan(), 0, 6, 0)
        tvManageAutomaticRenewal.text = string
    }

    /**
     * No presenter is created; all work happens directly in the fragment.
     */
    override fun createPresenter() = null

    override fun onClick(v: View) {
        // The guards run in order: a repeat tap is dropped, then a missing network shows a toast,
        // then a missing session cookie opens the login dialog whichever row was tapped.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_connection_unavailable)
            return
        }
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog()
            return
        }
        // Only the ids wired in setListener reach this point, and an id not listed here does
        // nothing.
        when (v.id) {
            ViewIds.ll_account_info -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                } else {
                    RouterUtils.buildPostcard("/my/user/center").navigation()
                }
            }
            ViewIds.ll_my_rights -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                } else {
                    goActivity(MyEquityActivity::class.java)
                }
            }
            ViewIds.ll_account_setting -> {
                RouterUtils.buildPostcard("/my/account/setting").navigation()
            }
            ViewIds.ll_get_bill -> openInvoicePage()
            ViewIds.ll_opinion_feedback -> openFeedbackPage()
            ViewIds.ll_my_material -> RouterUtils.buildPostcard("/materials/my").navigation()
            // The VIP dialog gets a fresh callback on each tap.
            ViewIds.tv_open_vip -> VipDialogHelper.showDefault(mActivity, VipOpenCallback())
            ViewIds.tv_manage_automatic_renewal -> goActivity(AutoRenewalManagementActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the bus from holding and delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * An account update triggers a full refetch, and a failed refetch leaves the views as they
     * are.
     */
    @Subscribe
    fun onEvent(event: AccountUpdateEvent) {
        AccountManager.getInstance().fetchAccountInfo(true, object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account) {
                super.onAccountLoaded(account)
                refreshUserName()
                refreshVipState()
            }

            override fun onAccountLoadFailed() {
                super.onAccountLoadFailed()
            }
        })
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        refreshVipState()
    }

    /**
     * One listener serves all eight views, and onClick tells them apart by view id.
     */
    override fun setListener() {
        tvOpenVip.setOnClickListener(this)
        llMyRights.setOnClickListener(this)
        llAccountSetting.setOnClickListener(this)
        llGetBill.setOnClickListener(this)
        llOpinionFeedback.setOnClickListener(this)
        llMyMaterial.setOnClickListener(this)
        llAccountInfo.setOnClickListener(this)
        tvManageAutomaticRenewal.setOnClickListener(this)
    }

    /**
     * Without a session it resets the name, logo, open button and expiration line to the
     * logged-out look. With a session it sets only the name and leaves the VIP views to
     * refreshVipState.
     */
    private fun refreshUserName() {
        if (!SessionCookies.hasJsessionId()) {
            tvUserName.text = ViewUtils.getString(StringIds.login_immediately)
            tvVipLogo.visibility = View.GONE
            tvOpenVip.visibility = View.VISIBLE
            tvVipTimeOfExpiration.text = "开通VIP，解锁全部会员尊享权益"
        } else {
            tvUserName.text = AccountManager.getInstance().getAccountName()
        }
    }

    private fun refreshVipState() {
        // isEnterpriseUser alone decides which VIP layout is shown.
        val isVip = AccountManager.getInstance().isEnterpriseUser
        if (isVip) {
            tvVipName.visibility = View.GONE
            tvVipLogo.visibility = View.VISIBLE
            tvOpenVip.visibility = View.GONE
            val s = AccountManager.getInstance().expiryDate
            // The line is built as the localized label, a full-width colon, then the expiry
            // string. For example, an expiry of "2030-01-01" gives label + "：2030-01-01".
            tvVipTimeOfExpiration.text = resources.getString(StringIds.time_of_expiration) + "：" + s
        } else {
            tvVipName.visibility = View.VISIBLE
            tvVipLogo.visibility = View.GONE
            tvOpenVip.visibility = View.VISIBLE
            tvVipTimeOfExpiration.text = "开通VIP，解锁全部会员尊享权益"
        }
        // The auto-renewal link depends only on isRenewing, separately from the VIP branch above.
        if (AccountManager.getInstance().isRenewing) {
            tvManageAutomaticRenewal.visibility = View.VISIBLE
        } else {
            tvManageAutomaticRenewal.visibility = View.GONE
        }
    }

    private fun openInvoicePage() {
        // Opens a routed web page with a title, the invoice URL and an isBill flag as extras.
        val postcard = RouterUtils.buildPostcard("/eqxiu/webview/product")
        postcard.withString("title", "开发票")
        postcard.withString("url", ServerUrls.invoiceUrl)
        postcard.withBoolean("isBill", true)
        postcard.navigation()
    }

    private fun openFeedbackPage() {
        RouterUtils.buildPostcard("/stable/webview/tencent").navigation()
    }

    private fun showLoginDialog() {
        // Using the child fragment manager ties the dialog to this fragment's lifecycle, and it is
        // shown under LoginFragment.TAG.
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the fragment.
     */
    class VipOpenCallback : JsonResultListener {
        override fun onJsonResult(obj: JSONObject) {
        }
    }
}

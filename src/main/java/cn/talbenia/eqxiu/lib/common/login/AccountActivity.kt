/*
 * Runs the sign-in flow: it picks a starting login fragment from the start_type extra and stacks
 * later account fragments in one container. It also relays verify-code, WeChat and account-loading
 * results from LoginPresenter and the WeChat entry screen. Once an account loads, a registration
 * shows a two-second notice and then opens phone binding with request code 101. Both that return
 * and a plain login ask the presenter for operators. A non-empty operator list adds a selection
 * fragment; otherwise onLoginSuccess returns RESULT_OK to the caller or routes to the main screen.
 * The has_callback extra and loginMode decide what is posted and reported two seconds after
 * success.
 */
package cn.talbenia.eqxiu.lib.common.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.view.EmptyLoadingView
import app.config2.AppStateStore
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import app.router.RouterUtils
import app.util.AppManager
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.childlike.wxapi.WXEntryActivity
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.Login
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.base.LastLoginType
import cn.talbenia.eqxiu.lib.common.login.operatorselect.OperatorSelectFragment
import cn.talbenia.eqxiu.lib.common.login.shanyan.ShanYanLoginFragment
import cn.talbenia.eqxiu.lib.common.login.tencent.TencentLoginFragment
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.ChannelHelper
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import state.AccountUpdateEvent

class AccountActivity : BaseActivity<LoginPresenter>(), LoginView {
    private var wxApi: IWXAPI? = null
    /**
     * Only this class can assign it; wxLoginHandler reads its code when message 0 arrives.
     */
    var loginInfo: Login? = null
        private set

    // 再次点击退出应用的时间
    private var lastBackPressTime: Long = 0
    /**
     * loadAccountInfo sets 2 after a registration. Value 2 matches neither branch in
     * postLoginEventAndReport, so no second statistic is sent, because the register event was
     * already reported.
     */
    private var loginMode = 0  // 0 登录，1注册
    /**
     * Read once on first access and then cached, so removing the preference in loadAccountInfo
     * does not change this value for the life of this activity.
     */
    val isRegister by lazy {
        PreferenceUtils.getCommBoolean("is_phone_register", false)
    }

    /**
     * createIntent never sets has_callback, so it stays false unless a caller adds the extra
     * itself.
     */
    private val hasCallback by lazyExtra("has_callback", false)
    private val shouldExitApp by lazyExtra("should_exit_app", false)
    private val startType by lazyExtra("start_type", "")

    private val extraParams = mutableMapOf<String, String>()

    /**
     * Holds only the latest request's callback, so a second request replaces the first;
     * onOperationFail invokes it.
     */
    private var verifyCodeCallback: () -> Unit = {}

    /**
     * Calls FragmentManager's non-public noteStateNotSaved through reflection so that a pop after
     * onSaveInstanceState is not refused. If the lookup or call throws, the trace is printed and
     * popping still goes ahead.
     */
    private fun executePendingStateNotSaved() {
        try {
            val method = FragmentManager::class.java.getDeclaredMethod("noteStateNotSaved")
            method.isAccessible = true
            method.invoke(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData(bundle: Bundle?) {
        // Both combined start types fall back to phone verify-code login when WifiManager reports
        // no connection info. Any other value, including the empty default, also starts phone
        // verify-code login.
        val fragment = when (startType) {
            "tencent_login_or_phone_verify_login" -> {
                val wifiManager: WifiManager = application.getSystemService(WIFI_SERVICE) as WifiManager

                val info: WifiInfo? = wifiManager.connectionInfo
                if (info == null) {
                    PhoneVerifyCodeLoginFragment()
                } else {
                    TencentLoginFragment()
                }
            }
            "shan_yan_login_or_phone_verify_login" -> {
                val wifiManager: WifiManager = application.getSystemService(WIFI_SERVICE) as WifiManager

                val info: WifiInfo? = wifiManager.connectionInfo
                if (info == null) {
                    PhoneVerifyCodeLoginFragment()
                } else {
                    ShanYanLoginFragment()
                }
            }
            "phone_verify_code_login" -> PhoneVerifyCodeLoginFragment()
            else -> PhoneVerifyCodeLoginFragment()
        }
        // Starts from the caller's fragment_arguments bundle, or an empty one, and adds
        // has_callback so the fragment sees the same flag as the activity.
        fragment.arguments = (intent.getBundleExtra("fragment_arguments") ?: Bundle()).apply {
            putBoolean("has_callback", hasCallback)
        }

        addFragment(fragment)
        initWeixinApi()
    }

    override fun onOperationFail(result: ResultBean<*, *, *>, type: String) {
        dismissLoading()
        verifyCodeCallback.invoke()
    }

    override fun onOperationDone(bean: ResultBean<*, *, *>?, type: String) {
        dismissLoading()
        bean?.let {
            if (it.msg.isNullOrEmpty()) {
                showInfo("获取验证码失败，请重试")
            } else {
                showInfo(it.msg)
            }
        } ?: kotlin.run {
            showInfo("获取验证码失败，请重试")
        }
    }

    /**
     * The cast throws for any fragment that is not a BaseAccountFragment. ShanYan and phone
     * verify-code fragments first clear every current fragment and hide the close button, since
     * they become the only screen; other fragments are stacked with close shown.
     */
    fun addFragment(fragment: Fragment) {
        (fragment as BaseAccountFragment<*>).showClose = true
        if(fragment is ShanYanLoginFragment) { //进入闪验登录页时线删除其他Fragment
            removeAllFragments()
            fragment.showClose = false
        }else if(fragment is PhoneVerifyCodeLoginFragment){
            removeAllFragments()
            fragment.showClose = false
        }
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fl_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
        // Runs the removal commit and this add right away, so countAccountFragments and
        // onBackPressed see the new stack at once.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * This removal is not added to the back stack, so a back press cannot bring the removed
     * fragments back.
     */
    fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragmentList = supportFragmentManager.fragments
        fragmentList.forEach {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
    }

    fun popFragmentSafely() {
        executePendingStateNotSaved()
        supportFragmentManager.popBackStackImmediate()
    }

    fun countAccountFragments(): Int {
        // Counts only BaseAccountFragment instances, so other fragments in the manager, such as
        // dialogs, do not affect the back-press rules.
        return supportFragmentManager.fragments.count {
            it is BaseAccountFragment<*>
        }
    }

    fun requestVerifyCode(phoneNum: String, successCallback: () -> Unit) {
        verifyCodeCallback = successCallback
        presenter(this).quickLogin(phoneNum)
    }

    fun requestBindVerifyCode(phoneNum: String, successCallback: () -> Unit) {
        verifyCodeCallback = successCallback
        presenter(this).sendSmsCode(phoneNum)
    }

    fun finishToMain() {
        navigateToMain()
        finish()
    }

    fun onLoginSuccess() {
        // The login event and statistic are sent two seconds later through ViewUtils, so they run
        // even though the activity finishes straight away below.
        ViewUtils.postDelayed(2000) {
            postLoginEventAndReport(this)
        }
        AccountManager.getInstance().loadAccountInfo()
        // With has_callback the caller gets RESULT_OK and stays in front; otherwise the main route
        // opens before this screen closes.
        if (hasCallback) {
            ViewUtils.showTextToast("登录成功")
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            navigateToMain()
            finish()
        }
    }

    override fun getUserOperatorsSuccess(resultBean: ResultBean<OperatorBean, *, *>) {
        // A non-empty operator list opens the selection screen. An empty list or a failed request
        // completes login directly. The team flag follows the list, as the account settings set it.
        AppStateStore.instance.teamFlag = resultBean.hasListData
        if (resultBean.hasListData) {
            val fragment = OperatorSelectFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList so the operators can travel as a Serializable
                    // argument.
                    putSerializable("operators", ArrayList(resultBean.list!!))
                }
            }
            addFragment(fragment)
        } else {
            onLoginSuccess()
        }
    }

    fun initWeixinApi() {
        // Creates the WeChat API with signature checking on and registers the app id, which
        // loginByWeixin needs before sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        wxApi!!.registerApp("WECHAT_APP_ID_PLACEHOLDER")
    }

    override fun getUserOperatorsFail(bean: ResultBean<OperatorBean, *, *>?) {
        onLoginSuccess()
    }

    fun onDismissPlaceholder() {
    }

    /**
     * Any result code for 101, including a cancelled binding, goes on to fetch operators.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 绑定手机号页面返回
        if (requestCode == 101) refreshAndFinish()
    }

    override fun getLayoutId(): Int
        = LayoutIds.activity_account

    override fun setListener() {

    }

    /**
     * With one account fragment, back either finishes or needs a second press within 3000 ms to
     * exit. For example, a press at 10,000 ms stores the time and shows the hint, and a press at
     * 12,500 ms exits (2,500 < 3000). A press at 14,000 ms instead (4,000 ms later) only restarts
     * the wait.
     */
    override fun onBackPressed() {
        if (countAccountFragments() == 1) {
            if (!shouldExitApp) {
                finish()
            } else {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastBackPressTime < 3000) {
                    AppManager.exitApp()
                } else {
                    lastBackPressTime = currentTime
                    showInfo("再次点击退出应用")
                }
            }
        }else if(countAccountFragments() > 0 ){ //正在展示OperatorSelectFragment则不能返回
            // When the last fragment is OperatorSelectFragment, the press is swallowed, so the
            // user must pick an operator.
            val fragments  = supportFragmentManager.fragments
            if(fragments.last()!= null && fragments.last() is OperatorSelectFragment) {

            }else {
                super.onBackPressed()
            }
        }else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.info("called......")
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    private fun navigateToMain() {
        RouterUtils.buildPostcard("/main/main").navigation()
    }

    /**
     * A null account does nothing and leaves any loading indicator shown. A loaded account goes to
     * phone binding after a registration, otherwise to fetching operators.
     */
    fun loadAccountInfo() {
        AccountManager.getInstance().fetchAccountInfo(true, object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account?) {
                super.onAccountLoaded(account)
                account?.let {
                    Logger.info("loadAccountInfo")
                    if (isRegister) {
                        setLoginMode(2)
                        showCountdownDialog()
                        StatisticsTracker.reportAwakenFeedback("register", ChannelHelper.getInstance().getChannelCode())
                        // Removed so a later launch of this screen is not treated as a
                        // registration again.
                        PreferenceUtils.removeComm("is_phone_register")
                    } else {
                        refreshAndFinish()
                    }
                }
            }

            override fun onAccountLoadFailed() {
                super.onAccountLoadFailed()
                showInfo("登录失败，请重试")
            }
        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun setLoginMode(mode: Int) {
        this.loginMode = mode
    }

    fun applyStatusBarColor() {
        val window: Window? = window
        if (window != null) {
            window.statusBarColor = resources.getColor(ColorRes.c_f2f2f7)
        }
    }

    /**
     * 创建注册成功时显示的倒计时dialog
     */
    fun showCountdownDialog() {
        // The button container is hidden, so the dialog offers no button; StartObserveBindPhone
        // closes it.
        val countdownDialog = createEqxCommonDialog {
            setViewBinder { tvTitle, tvMessage, _, _, _ ->
                tvTitle.text = "提示"
                tvMessage.text = "根据国家法规对于账号实名的要求，在进行下一步操作前，请完成手机号绑定。"
            }
            setReadyCallback {
                hideButtonContainer()
            }
        }
        countdownDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())

        // The timer runs for 2000 ms and ignores its one-second ticks. On finish it dismisses the
        // dialog and opens phone binding with request code 101, which onActivityResult handles.
        StartObserveBindPhone(countdownDialog, this).start()
    }

    fun refreshAndFinish() {
        refreshLoginState()
    }

    /**
     * The presenter's answer arrives in getUserOperatorsSuccess or getUserOperatorsFail, which
     * both end in either operator selection or onLoginSuccess.
     */
    fun refreshLoginState() {
        presenter(this).fetchOperatorInfo()
    }

    class StartObserveBindPhone(
        private val dialog: EqxiuCommonDialog, private val activity: AccountActivity
    ) : CountDownTimer(2000, 1000) {
        override fun onFinish() {
            dialog.dismiss()
            RouterUtils
                .buildPostcard("/my/bind/phone")
                .withBoolean("hide_go_back", true)
                .withBoolean("show_relate_phone", true)
                .withString("verify_type", "verify_type_bind_phone")
                .navigation(activity, 101)
        }

        override fun onTick(millisUntilFinished: Long) = Unit
    }

    // 微信登录结果回调
    private val wxLoginHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Code 0 loads the account only when loginInfo holds 200, and it leaves loading
                // shown. Codes 2, 1 and 3 each show their result and dismiss loading, and 4 only
                // dismisses. A null loginInfo when 0 arrives loads nothing.
                0 -> if (loginInfo?.code == 200) {
                    loadAccountInfo()
                }
                2 -> {
                    loadAccountInfo()
                    dismissLoading()
                }
                1 -> {
                    ViewUtils.showToast(StringIds.login_failed)
                    dismissLoading()
                }
                3 -> {
                    ViewUtils.showToast(StringIds.weixin_relate_fail)
                    dismissLoading()
                }
                4 -> dismissLoading()
                else -> {
                    // do nothing
                }
            }
        }
    }

    fun loginByWeixin() {
        // Without the WeChat app, this returns before any state changes and before loading is
        // shown.
        if (!wxApi!!.isWXAppInstalled) {
            ViewUtils.showToast(StringIds.no_weixin_app)
            return
        }
        // The WeChat login type is stored permanently before the request is sent, whatever the
        // outcome.
        PreferenceUtils.putPermanentString(LastLoginType::class.java.simpleName, "WEIXIN")
        WXEntryActivity.setSourceType(1)
        // WXEntryActivity delivers the login outcome to wxLoginHandler as message codes 0 to 4.
        WXEntryActivity.setCallbackHandler(wxLoginHandler)
        showLoading()
        // The request asks for the snsapi_userinfo scope with a fixed state string.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        wxApi!!.sendReq(req)
    }

    // Stand-in for QQ sign-in: no QQ SDK is in this build, so it answers as when the app is missing.
    fun loginByQQ() {
        ViewUtils.showToast("未安装QQ")
    }

    companion object {
        /**
         * should_exit_app is stored both as an activity extra, read by onBackPressed, and inside
         * fragment_arguments, which initData hands on to the first fragment with has_callback
         * added.
         */
        fun createIntent(context: Context, startType: String, fromClassName: String, shouldExitApp: Boolean): Intent {
            val intent = Intent(context, AccountActivity::class.java)
            intent.putExtra("start_type", startType)
            intent.putExtra("should_exit_app", shouldExitApp)
            val arguments = Bundle()
            arguments.putBoolean("should_exit_app", shouldExitApp)
            intent.putExtra("fragment_arguments", arguments)
            return intent
        }

        /**
         * Posts AccountUpdateEvent only when a caller waits for the result. The statistic follows
         * loginMode: 0 reports login, 1 reports register, and any other value reports nothing.
         */
        private fun postLoginEventAndReport(accountActivity: AccountActivity) {
            if (accountActivity.hasCallback) {
                EventBus.getDefault().post(
                    AccountUpdateEvent(
                        AccountManager.getInstance().currentAccount
                    )
                )
            }
            when (accountActivity.loginMode) {
                0 -> {
                    //统计登录
                    StatisticsTracker.reportAwakenFeedback("login", ChannelHelper.getInstance().getChannelCode())

                }
                1 -> {
                    // 统计注册
                    StatisticsTracker.reportAwakenFeedback("register", ChannelHelper.getInstance().getChannelCode())
                }
            }
        }
    }
}

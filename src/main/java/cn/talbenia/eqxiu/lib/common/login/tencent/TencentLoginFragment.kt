/*
 * Runs one-tap phone-number login through the RichAuth SDK. It falls back to the verify-code login
 * fragment whenever a step fails or the user leaves. initData sets a timeout and pre-fetches the
 * number, and on success startTokenLogin opens the SDK authorization page styled by buildUiConfig,
 * whose custom content view and listeners call back into this fragment. The token goes to the
 * presenter's loginByToken, and the view callbacks onFlashSdkQuickLoginSuccess or
 * onFlashSdkQuickLoginFail then close the SDK page and either finish or fall back. Two cached
 * dialogs are shared state: a loading dialog shown over the SDK page during login clicks, and an
 * agreement dialog for the unticked-protocol case.
 */
package cn.talbenia.eqxiu.lib.common.login.tencent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import resources.ColorRes
import resources.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import app.util.PreferenceUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.widget.LoadingDialog
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.AccountActivity
import cn.talbenia.eqxiu.lib.common.login.LoginAgreement
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.shanyan.UserAgreementDialog
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.rich.oauth.callback.AuthLoginClickListener
import com.rich.oauth.callback.AuthPageInListener
import com.rich.oauth.callback.CheckboxCheckedChangeListener
import com.rich.oauth.callback.CheckboxUnCheckedClickListener
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.PressBackListener
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.RichLogUtil

import org.json.JSONObject

/**
 * Serves as the TencentLoginView for its presenter and as a click listener; onClick handles only
 * the agreement dialog's cancel and confirm ids.
 */
class TencentLoginFragment : BaseAccountFragment<TencentLoginPresenter>(), TencentLoginView,
    View.OnClickListener {
    /**
     * Created on first use in showAgreementDialog and reused afterwards, so it keeps the text and
     * login callback from that first call.
     */
    private var agreementDialog: UserAgreementDialog? = null

    /**
     * Created once by showLoadingDialog and shown while the SDK handles a login click;
     * dismissLoadingDialog clears it when the page opens or fails to open.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read from the fragment argument has_callback, false when absent, and forwarded unchanged to
     * the fallback fragment by goToPhoneLogin.
     */
    private val hasCallback: Boolean by argument("has_callback", false)

    /**
     * UI配置， 可根据项目情况设置UI
     */
    private fun buildUiConfig(): UIConfigBuild {
        val builder = UIConfigBuild.Builder()

        // The inflated layout supplies the back button, carrier text and other-way link on the SDK
        // page; requireContext throws if the fragment is detached, which is why startTokenLogin
        // checks isAdded first.
        builder.setAuthContentView(createAuthContentView(requireContext(), LayoutIds.oauth_root_view))
        // 修改登录页状态栏颜色
        builder.setStatusBar(Color.WHITE, true)
        // 设置 应用侧自己添加到 contentView 是否系统适配, 即 与系统状态栏的关系
        builder.setFitsSystemWindows(true)
        // 登录 基础
        builder.setNumberColor(Color.BLACK) // 修改手机号码字体颜色
        builder.setNumberSize(25, true) // 修改手机号码字体大小
        builder.setNumberOffsetX(0) // 手机号码 x轴偏移
        builder.setNumberOffsetY(244) // 手机号码 y轴偏移
        builder.setLoginBtnBg(DrawableRes.shape_gradient_pink_r) // 修改登录按钮背景
        builder.setLoginBtnText("本机号码 一键登录/注册") // 修改登录按钮文字
        builder.setLoginBtnTextSize(16) // 修改登录按钮文字大小
        builder.setLoginBtnTextBold(true) // 修改登录按钮文字是否加粗
        // Width is the screen width in dp minus the two 30 dp side margins set below, e.g. a 360
        // dp wide screen gives a 300 dp button.
        builder.setLoginBtnWidth(ViewUtils.px2dp(ViewUtils.getScreenWidth()) - 60) // 修改登录按钮宽度
        builder.setLoginBtnHight(44)
        builder.setLoginBtnTextColor(Color.WHITE)  // 修改登录按钮文字颜色
        builder.setLogBtnOffsetY(416) // 设置 登录按钮 y轴偏移
        builder.setLogBtnMarginLeft(30) // 设置 登录按钮 左侧距离
        builder.setLogBtnMarginRight(30) // 设置 登录按钮 右侧距离
        // The protocol box starts unticked, so a first login tap goes through the uncheck-dialog
        // path configured below instead of straight to the token request.
        builder.setProtocolSelected(false)
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)
        builder.setCheckTipText("请勾选同意服务条款")
        builder.setProtocol("示例平台用户服务协议", "https://help.app.example/doc/3255")
        builder.setSecondProtocol("隐私权政策和权限说明", "https://lib.app.example/app/private_andrChi.html")
        builder.setPrivacyContentText("同意\$\$运营商条款\$\$、示例平台用户服务协议、隐私权政策和权限说明并授权示例平台获取本机号码")
        builder.setPrivacyBookSymbol(true) // 设置 隐私 书名号 是否存在
        builder.setPrivacyOffsetY(344) // 设置 隐私 y轴偏移
        builder.setPrivacyMarginLeft(28) // 设置 隐私 左侧边距
        builder.setPrivacyMarginRight(28) // 设置 隐私 右侧边距
        builder.setPrivacyTextSize(12) // 设置 隐私 字体大小 sp
        builder.setPrivacyColor(ViewUtils.getColor(ColorRes.main_color),ViewUtils.getColor(ColorRes.c_999999)) // 设置 隐私 文字颜色
        // 隐私条款相对于授权页面布局方式
        builder.setIsGravityCenter(false)
        builder.setCheckBoxLocation(0) // 设置 checkbox 位置
        builder.setCheckBoxImageWidth(18) // 设置 checkbox 图片大小
        builder.setCheckBoxImageheight(18) // 设置 checkbox 图片大小
        builder.setCheckBoxLocation(1) // 设置 checkbox 位置
        builder.setPrivacyNavTextSize(15) // 设置 第二隐私页面 头部 字体大小
        builder.setPrivacyNavReturnBackClauseLayoutResID(LayoutIds.title_layout) // 设置 第二隐私页面 头布局
        // 设置 协议页面 状态栏 文字颜色
        builder.setClauseStatusColor(Color.WHITE)
        // 设置 授权页不自动关闭
        builder.setAutoClosAuthPage(false)
        // 设置 应用语言类型，0 为简体中文
        builder.setAppLanguageType(0)
        // 设置 授权登录页 底部导航栏是否隐藏
        builder.setBottomNavigationHidden(false)

        builder.setAuthLoginClickListener(object : AuthLoginClickListener{
            override fun onLoginClickStart(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e(this::class.java.name, "onLoginClickStart")
                // Uses the context the SDK passes in, so the dialog is attached to the
                // authorization page rather than to this fragment's activity.
                showLoadingDialog(context)
            }

            override fun onLoginClickComplete(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e(this::class.java.name, "onLoginClickComplete")
            }
        })
        builder.setAuthLoginPageInListener(object : AuthPageInListener{
            override fun onAuthPageInFailure(msg: String) {
                // If the page cannot open, the click-time loading dialog is cleared and the user
                // continues with verify-code login.
                dismissLoadingDialog()
                goToPhoneLogin()
            }

            override fun onAuthPageInSuccess(msg: String) {
                RichLogUtil.e("AuthSDK", "进入授权页面成功")
                dismissLoadingDialog()
            }

        })
        builder.setOnCheckboxCheckedChange(CheckboxCheckedListener())
        builder.setCheckboxUnCheckedClickListener(CheckboxUncheckedClickListener())
        // 未勾选协议，点击登录
        builder.setUncheckDialogAuthLoginListener { context, back ->
            showAgreementText(context, back)
        }
        // 返回键退出页面监听
        builder.setOnPressBackListener(object : PressBackListener{
            // System back on the SDK page also pushes the verify-code fragment, so leaving the
            // page never ends on an empty screen.
            override fun onPressBackListener() {
                RichLogUtil.e(this::class.java.name, "返回监听")
                goToPhoneLogin()
            }

        })
        return builder.build()
    }

    /**
     * Runs from the asynchronous pre-login callback, so it returns when the fragment is no longer
     * added, because buildUiConfig would otherwise throw in requireContext.
     */
    private fun startTokenLogin() {
        if (!isAdded) return

        RichAuth.getInstance().login(
            activity,
            buildUiConfig(),
            object : TokenCallback {
                override fun onTokenSuccessResult(token: String, carrier: String) {
                    RichLogUtil.e("token received")
                    // Only the token is passed on and the carrier string is ignored; the
                    // presenter's result comes back through onFlashSdkQuickLoginSuccess or
                    // onFlashSdkQuickLoginFail.
                    presenter(this@TencentLoginFragment).loginByToken(token)
                }

                override fun onTokenFailureResult(error: String) {
                    // Any token failure sends the user to verify-code login without showing the
                    // error text.
                    goToPhoneLogin()
                }
            }
        )
    }

    /**
     * Hides rather than dismisses, so showAgreementDialog can show the cached instance again.
     */
    private fun hideAgreementDialog() {
        if (null != agreementDialog && agreementDialog!!.isShowing) {
            agreementDialog?.hide()
        }
    }

    private fun dismissLoadingDialog() {
        // Any exception from dismissing is printed and swallowed so the SDK callback that called
        // this keeps running.
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens name and url in LinkWebViewActivity; used for the carrier clause, whose name and url
     * depend on the operator type.
     */
    class LinkSpan(
        private val context: Context,
        private val name: String,
        private val url: String
    )
        : ClickableSpan() {
        override fun onClick(widget: View) {
            // Returns without opening anything when ViewUtils.isFastClick reports a rapid repeat
            // tap.
            if (ViewUtils.isFastClick()) return
            val intent = Intent(context, LinkWebViewActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The superclass is not called, so the paint keeps the color set by the
            // ForegroundColorSpan on the same range and only the underline is turned off.
            ds.isUnderlineText = false
        }
    }

    /**
     * Same pattern as LinkSpan, but the tap goes to LoginAgreement.openHelpDoc for the service
     * agreement.
     */
    class UserAgreementSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            LoginAgreement.openHelpDoc(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Same pattern as LinkSpan, but the tap goes to LoginAgreement.openPrivacyPolicy.
     */
    class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ViewUtils.isFastClick()) return
            LoginAgreement.openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }


    /**
     * 创建一个容器以满足SDK授权页面复杂样式的需求
     *
     * @param context 上下文
     * @param layout  根布局
     * @return 创建的容器
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun createAuthContentView(context: Context, @LayoutRes layout: Int): View {
        // The wrapper serves only as the inflation parent, so the layout's root attributes resolve
        // as RelativeLayout params; with attachToRoot false, the inflated layout is returned on
        // its own.
        val mRelativeLayout = RelativeLayout(context)
        val rlAgreement = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mRelativeLayout.layoutParams = rlAgreement
        val relativeLayout = LayoutInflater.from(context).inflate(layout, mRelativeLayout, false) as RelativeLayout

        // 自定义控件
        relativeLayout.findViewById<ImageView>(ViewIds.cmcc_ouath_navi_return).setOnClickListener {
            RichLogUtil.e("退出页面")
            // Because auto-close is off, the custom back button has to close the SDK page itself
            // before falling back to verify-code login.
            RichAuth.getInstance().closeOauthPage()
            goToPhoneLogin()
        }
        // For any operator value other than the three handled, the text keeps whatever the layout
        // defines.
        val stateText = relativeLayout.findViewById<TextView>(ViewIds.cmcc_ouath_state_text)
        // 运营商类型："1" 移动，"2" 联通，"3" 电信
        when (RichAuth.getInstance().getOperatorType(context)) {
            "1" -> {
                stateText.text = "手机认证服务由中国移动提供"
            }
            "2" -> {
                stateText.text = "手机认证服务由中国联通提供"
            }
            "3" -> {
                stateText.text = "手机认证服务由中国电信提供"
            }
        }

        // The other-way link does exactly what the back button does.
        relativeLayout.findViewById<View>(ViewIds.cmcc_ouath_other_way).setOnClickListener {
            RichLogUtil.e("退出页面")
            RichAuth.getInstance().closeOauthPage()
            goToPhoneLogin()
        }
        return relativeLayout
    }

    /**
     * Only the first call builds the dialog; later calls show it again, so a later string or back
     * argument is ignored. Confirm passes true to the SDK callback so the login continues.
     */
    private fun showAgreementDialog(context: Context, string: SpannableStringBuilder, back: AuthLoginCallBack)  {
        if (agreementDialog == null) {
            val dialog = UserAgreementDialog.create(context, string)
            dialog.setOnConfirm {
                back.onAuthLoginCallBack(true)
            }
            agreementDialog = dialog
        }
        agreementDialog?.show()

    }

    /**
     * 未勾选协议点击登录时，显示协议确认弹窗 供用户选择
     */
    private fun showAgreementText(context: Context, back: AuthLoginCallBack) {
        // The highlight color is fixed here, separate from the main_color used for the SDK page's
        // privacy text.
        val color: Int = Color.parseColor("#FF5A89")

        var name = ""
        var url = ""
        // Picks the carrier clause name and url using the same operator codes as
        // createAuthContentView.
        when (RichAuth.getInstance().getOperatorType(context)) {
            "1" -> {
                name = "中国移动认证服务条款"
                url = "https://wap.cmpassport.com/resources/html/contract.html"
            }
            "2" -> {
                name = "中国联通认证服务条款"
                url = "https://msv6.wosms.cn/html/oauth/protocol2.html"
            }
            "3" -> {
                name = "中国电信认证服务条款"
                url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
            }
        }
        val builder = StringBuilder("为了保障你的合法权益，请阅读并同意")
        // Offsets are recorded while building. The prefix is 17 characters, so indexStart is 17.
        // With a 10-character name the first range is 17..29 (the brackets add 2), and indexEnd
        // becomes 30 after the connecting character. The agreement title is 12 characters, so
        // indexEnd2 is 43 and the privacy title spans 43..55.
        var indexStart = builder.length
        builder.append("《")
            .append(name)
            .append("》")
            .append("和")
        var indexEnd =  builder.length
        builder.append("《示例平台用户服务协议》")
            .append("、")
        var indexEnd2 =  builder.length
        val content = builder.append("《隐私权政策和权限说明》")
            .append("并授权示例平台获得本机号码")
        val spannableStringBuffer = SpannableStringBuilder(content)

        val linkSpan = LinkSpan(context, name, url)
        // Each range gets a color span and a clickable span with identical bounds. The lengths
        // repeat the literals appended above, so any change to a title must be made in both
        // places.
        spannableStringBuffer.setSpan(ForegroundColorSpan(color), indexStart, indexStart + name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuffer.setSpan(ForegroundColorSpan(color), indexEnd, indexEnd + "《示例平台用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuffer.setSpan(ForegroundColorSpan(color), indexEnd2, indexEnd2 + "《隐私权政策和权限说明》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val  userAgreementSpan = UserAgreementSpan(context)
        val  privacyPolicySpan = PrivacyPolicySpan(context)
        spannableStringBuffer.setSpan(linkSpan, indexStart, indexStart + name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //让超链接可以点击
        spannableStringBuffer.setSpan(userAgreementSpan, indexEnd, indexEnd + "《示例平台用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //让超链接可以点击
        spannableStringBuffer.setSpan(privacyPolicySpan, indexEnd2, indexEnd2 + "《隐私权政策和权限说明》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //让超链接可以点击


        showAgreementDialog(context, spannableStringBuffer, back)
    }

    /**
     * Dismisses any dialog already showing and shows the cached one again, so repeated login
     * clicks reuse a single dialog; errors are printed and swallowed.
     */
    private fun showLoadingDialog(context: Context) {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }

            if (loadingDialog == null) {
                // Bound to the context of the first call; later calls with a different context
                // still show this instance.
                loadingDialog = LoadingDialog.newInstance(context, StringIds.logging_in)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each call adds a new fallback fragment through the hosting account activity; nothing is
     * added when accountActivity is null.
     */
    private fun goToPhoneLogin() {
        val fragment: Fragment = PhoneVerifyCodeLoginFragment()
        val bundle = Bundle()
        bundle.putBoolean("has_callback", hasCallback)
        fragment.arguments = bundle
        accountActivity?.addFragment(fragment)
    }

    /**
     * A null result, an empty message or any other code shows a message, closes the SDK page and
     * falls back. Code 110540 instead opens the limit page when a map is present and returns,
     * leaving the SDK page open.
     */
    override fun onFlashSdkQuickLoginFail(resultBean: ResultBean<*, LoginActionBean?, *>?) {
        if (resultBean == null) {
            showInfo("一键登录失败,请使用其他方式登录")
        } else if (resultBean.code == 110540) {
            if (resultBean.map != null) {
                LoginAgreement.openLimitPage(resultBean.map)
            } else {
                showInfo("一键登录失败,请使用其他方式登录")
            }
            dismissLoading()
            return
        } else if (TextUtils.isEmpty(resultBean.msg)) {
            showInfo("一键登录失败,请使用其他方式登录")
        } else {
            showInfo(resultBean.msg)
        }
        dismissLoading()
        RichAuth.getInstance().closeOauthPage()
        goToPhoneLogin()
    }

    /**
     * Only logs the new checkbox state; the tick is not stored anywhere in this class.
     */
    class CheckboxCheckedListener : CheckboxCheckedChangeListener{
        override fun onCheckboxCheckedChange(isChecked: Boolean) {
            RichLogUtil.e(this::class.java.name, isChecked)
        }

    }

    /**
     * Only logs; the unchecked-login path that does something is the uncheck-dialog listener set
     * in buildUiConfig.
     */
    class CheckboxUncheckedClickListener : CheckboxUnCheckedClickListener{
        override fun onCheckboxChecked(context: Context, jsonObject: JSONObject) {
            RichLogUtil.e(this::class.java.name, false)

        }

    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    override fun onFlashSdkQuickLoginSuccess(resultBean: ResultBean<*, LoginActionBean, Account>) {
        if (activity == null) {
            return
        }
        resultBean.map?.let {
            // An action containing _register_ marks a new account: the new_user_gift flag is
            // stored, login mode 1 is set on the activity and the presenter fetches the auth
            // config.
            if (it.action != null && it.action!!.contains("_register_")) {
                PreferenceUtils.putBoolean("new_user_gift", true)
                accountActivity?.setLoginMode(1)
                notifyNewUserGift()
            }
        }
        dismissLoading()
        // With auto-close off, the SDK page has to be closed here before the activity refreshes
        // and finishes.
        RichAuth.getInstance().closeOauthPage()
        accountActivity?.refreshAndFinish()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_shan_yan_login
    }

    override fun initData() {
        // The base loading state stays up until a result or failure callback dismisses it; the
        // overtime is set before preLogin so it already applies to the pre-fetch.
        showLoading()
        RichAuth.getInstance().setDebugMode(false)
        // 设置超时时间后预取号
        RichAuth.getInstance().setOverTime(8000)
        RichAuth.getInstance().preLogin(requireActivity(), object : PreLoginCallback {
            override fun onPreLoginSuccess() {
                // A successful pre-login goes straight to the SDK authorization page.
                startTokenLogin()
            }

            override fun onPreLoginFailure(errorMsg: String) {
                dismissLoading()
                goToPhoneLogin()
            }
        })
    }

    private fun notifyNewUserGift() {
        presenter(this).fetchAuthConfig()
    }

    /**
     * Left empty because all listeners are attached in buildUiConfig and createAuthContentView.
     */
    override fun setListener() {
    }

    /**
     * Both ids only hide the agreement dialog; the login itself resumes through the dialog's
     * setOnConfirm callback.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ViewIds.tv_cancel) {
            hideAgreementDialog()
        } else if (id == ViewIds.tv_confirm) {

            hideAgreementDialog()
        }
    }

    override fun createPresenter(): TencentLoginPresenter {
        return TencentLoginPresenter()
    }


}

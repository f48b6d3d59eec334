/*
 * Runs the account security screen: it loads the current account through SafePresenter, fills the
 * account, phone and account-deletion rows, and drives the binding of QQ and WeChat identities.
 * Presenter results come back through the SafeView callbacks. Login, password, account-change and
 * WeChat-login events arrive over the default EventBus, which is registered in onCreate and
 * unregistered in onDestroy. A WeChat login event stores its info and calls changePhone.
 * onChangePhoneSuccess saves the returned account and either binds at once or first asks for
 * confirmation, whose confirm calls verifyPhone. onVerifySuccess then builds the third-party user
 * JSON and sends it with saveSafeSettings.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds
import login.LoginEvent
import app.util.PreferenceUtils
import app.util.ViewUtils
import account.AccountManager
import account.PermissionDialogHelper
import cn.talbenia.childlike.wxapi.WXEntryActivity
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.AccountSecurityItem
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.base.LastLoginType
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.ArtistUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.my.accountsetting.changephone.ChangePhoneActivity
import cn.talbenia.eqxiu.module.my.accountsetting.safe.resetpwd.ResetPwdActivity
import cn.talbenia.eqxiu.module.my.accountsetting.setpwdbyphone.SetPwdByPhoneFragment
import cn.talbenia.eqxiu.module.my.accountsetting.setpwdsafe.SetPasswordSafeActivity
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountConfirmActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.AccountChangedEvent
import state.PasswordChangedEvent

class SafeActivity : BaseActivity<SafePresenter>(), SafeView, View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var asiWipeAccount: AccountSecurityItem
    private lateinit var asiAccount: AccountSecurityItem
    private lateinit var asiPhone: AccountSecurityItem
    /**
     * Written only by onVerifyStatus: code 1 sets the WeChat flag, code 2 sets the QQ flag, and
     * code 0 clears both.
     */
    private var isQqLoginTypeSet = false
    private var isWxLoginTypeSet = false
    /**
     * Account returned in onChangePhoneSuccess. While it is null, the deal methods skip the
     * confirmation dialog and bind directly; otherwise unbindThirdAccount reads its id.
     */
    private var account: Account? = null
    /**
     * Latest WeChat login event. bindThirdAccount reads its info JSON and returns without sending
     * anything while it is null.
     */
    private var wxInfo: WXEntryActivity.WxLoginEvent? = null
    private var wxApi: IWXAPI? = null
    /**
     * QQ profile fields (gender, figureurl_qq_2, nickname), read with defaults by bindThirdAccount
     * and by the QQ dialogs through qqInfo2.
     */
    private var qqInfoExtra = JSONObject()
    /**
     * QQ token fields openid, access_token and expires_in, read with getString, which throws
     * JSONException if a key is absent.
     */
    private var qqInfo = JSONObject()
    /**
     * Compared with "qq" to choose the QQ path in bindThirdAccount and onChangePhoneSuccess; any
     * other value takes the WeChat path. It is also sent as the type field of the user JSON.
     */
    private var loginType = ""
    /**
     * Called from onChangePhoneSuccess on the QQ path. With no account it binds at once. Otherwise
     * it shows one of two confirmation dialogs that differ only in message: when
     * isQQTheOnlyLoginWay is true the text says the original account's content is given up, and
     * when it is false the text says content is not moved. Confirm in either dialog calls
     * unbindThirdAccount, and cancel only dismisses.
     */
    private fun dealThirdUserInfoQQ() {
        if (account == null) {
            bindThirdAccount()
        } else {
            if (account!!.isQQTheOnlyLoginWay) {
                val dialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                            title.text = "提示"
                            // qqInfo2 returns qqInfoExtra, so the nickname comes from the QQ
                            // profile JSON.
                            val nickname = qqInfo2.optString("nickname")
                            // account2 returns account, which the enclosing branch already found
                            // non-null before building the dialog.
                            message.text = ("QQ\"" + nickname + "\"已与示例应用账号" + account2!!.loginName
                                    + "绑定。点击【确定】QQ将绑定至当前账号，并视为自动放弃原账号下所有内容和权益")
                            leftBtn.visibility = View.VISIBLE
                            leftBtn.text = "取消"
                            betweenBtn.visibility = View.GONE
                            rightBtn.visibility = View.VISIBLE
                            rightBtn.text = "确定"
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onBetweenClicked() {

                        }

                        override fun onCancelClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                        }

                        override fun onConfirmClicked() {
                            // The prompt is dismissed before unbindThirdAccount starts the
                            // verifyPhone request.
                            this@createEqxCommonDialog.dialog!!.dismiss()
                            unbindThirdAccount()
                        }
                    })
                }
                dialog.show(supportFragmentManager, EqxiuCommonDialog::class.java.name)
            } else {
                val dialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                            title.text = "提示"
                            val nickname = qqInfo2.optString("nickname")
                            message.text = ("QQ\"" + nickname + "\"已与示例应用账号" + account2!!.loginName
                                    + "绑定。点击【确定】QQ将绑定至当前账号。*账号内容不发生迁移*")
                            leftBtn.visibility = View.VISIBLE
                            leftBtn.text = "取消"
                            betweenBtn.visibility = View.GONE
                            rightBtn.visibility = View.VISIBLE
                            rightBtn.text = "确定"
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onBetweenClicked() {

                        }

                        override fun onCancelClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                        }

                        override fun onConfirmClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                            unbindThirdAccount()
                        }
                    })
                }
                dialog.show(supportFragmentManager, EqxiuCommonDialog::class.java.name)
            }
        }
    }

    /**
     * Matches dealThirdUserInfoQQ for WeChat. isWeiXinTheOnlyLoginWay chooses between the
     * give-up-content message and the no-migration message, the name comes from the stored WeChat
     * event, and confirm calls unbindThirdAccount.
     */
    private fun dealThirdUserInfoWeixin() {
        if (account == null) {
            bindThirdAccount()
        } else {
            if (account!!.isWeiXinTheOnlyLoginWay) {
                val dialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                            title.text = "提示"
                            // wxInfo2 returns wxInfo, which the WxLoginEvent handler stores before
                            // it calls changePhone.
                            val name = wxInfo2!!.info.optString("name")
                            message.text = ("微信\"" + name + "\"已与示例应用账号" + account2!!.loginName
                                    + "绑定。点击【确定】微信将绑定至当前账号，并视为自动放弃原账号下所有内容和权益")
                            leftBtn.visibility = View.VISIBLE
                            leftBtn.text = "取消"
                            betweenBtn.visibility = View.GONE
                            rightBtn.visibility = View.VISIBLE
                            rightBtn.text = "确定"
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onBetweenClicked() {

                        }

                        override fun onCancelClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                        }

                        override fun onConfirmClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                            unbindThirdAccount()
                        }
                    })
                }
                dialog.show(supportFragmentManager, EqxiuCommonDialog::class.java.name)
            } else {
                val dialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                            title.text = "提示"
                            val name = wxInfo2!!.info.optString("name")
                            message.text = ("微信\"" + name + "\"已与示例应用账号" + account2!!.loginName
                                    + "绑定。点击【确定】微信将绑定至当前账号。*账号内容不发生迁移*")
                            leftBtn.visibility = View.VISIBLE
                            leftBtn.text = "取消"
                            betweenBtn.visibility = View.GONE
                            rightBtn.visibility = View.VISIBLE
                            rightBtn.text = "确定"
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onBetweenClicked() {

                        }

                        override fun onCancelClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                        }

                        override fun onConfirmClicked() {
                            this@createEqxCommonDialog.dialog!!.dismiss()
                            unbindThirdAccount()
                        }
                    })
                }
                dialog.show(supportFragmentManager, EqxiuCommonDialog::class.java.name)
            }
        }
    }

    /**
     * 绑定第三方账号
     */
    private fun bindThirdAccount() {
        // The type field carries loginType. The QQ branch leaves thirdParamMap empty, while the
        // WeChat branch fills openId and appId; both results go to saveSafeSettings together.
        val userInfo = JSONObject()
        val thirdParamMap = HashMap<String, String>()
        userInfo.put("type", loginType)
        if (TextUtils.equals(loginType, "qq")) {
            // A missing token key throws here and aborts the whole bind, while the profile fields
            // below fall back to defaults.
            val openId = qqInfo.getString("openid")
            val accessToken = qqInfo.getString("access_token")
            val expiresIn = qqInfo.getString("expires_in")

            // Gender defaults to 男, so sex is 1 unless the profile gives another value; for
            // example, 女 gives 0.
            val gender = qqInfoExtra.optString("gender", "男")
            userInfo.put("openId", openId)
            userInfo.put("headImgUrl", qqInfoExtra.optString("figureurl_qq_2", ""))
            userInfo.put("accessToken", accessToken)
            userInfo.put("sex", if (TextUtils.equals("男", gender)) 1 else 0)
            userInfo.put("name", qqInfoExtra.optString("nickname", ""))
            userInfo.put("expires", expiresIn)
        } else {
            // Returns without a request when no WeChat login event has been stored.
            val wxJson = wxInfo?.info ?: return
            // openId is filled from the unionId, while the WeChat openId goes to openId2 and into
            // thirdParamMap.
            userInfo.put("openId", wxJson.optString("unionId", ""))
            userInfo.put("headImgUrl", wxJson.optString("headImgUrl", ""))
            userInfo.put("accessToken", wxJson.optString("accessToken", ""))
            // toInt throws NumberFormatException if the stored sex is not an integer string; an
            // absent key defaults to "0" and gives 0.
            userInfo.put("sex", wxJson.optString("sex", "0").toInt())
            userInfo.put("expires", wxJson.optString("expires", ""))
            userInfo.put("name", wxJson.optString("name", ""))
            userInfo.put("openId2", wxJson.optString("openId", ""))
            thirdParamMap["openId"] = wxJson.optString("openId", "")
            thirdParamMap["appId"] = "YOUR_WX_APP_ID"
        }
        presenter(this).saveSafeSettings(userInfo, thirdParamMap)
    }

    /**
     * Reached from the confirm button of the first-step unbind dialogs. It reads the current
     * account from AccountManager. With no password set, it opens SetPasswordSafeActivity. With a
     * password and a bound phone, it shows SetPwdByPhoneFragment with setpassword set to 0. With a
     * password but no phone, it opens ResetPwdActivity.
     */
    fun goToSetPassword() {
        val currentAccount = AccountManager.getInstance().getCurrentAccount()
        if (currentAccount.isPasswordSet) {
            if (currentAccount.isBindPhone) {
                val pwdByPhoneFragment = SetPwdByPhoneFragment()
                val bundle = Bundle()
                bundle.putInt("setpassword", 0)
                pwdByPhoneFragment.arguments = bundle
                pwdByPhoneFragment.show(supportFragmentManager, SetPwdByPhoneFragment.TAG)
            } else {
                goActivity(ResetPwdActivity::class.java)
            }
        } else {
            startActivity(Intent(this, SetPasswordSafeActivity::class.java))
        }
    }

    /**
     * Requests the account again through listenAccountChange, the same call initData uses to fill
     * the rows.
     */
    override fun onUpdateSuccess(bean: ResultBean<*, *, *>?) {
        presenter(this)!!.listenAccountChange()
    }

    /**
     * A null result shows a generic bind-failure text; otherwise the message carried by the result
     * is shown.
     */
    override fun onUpdateFail(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("绑定失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }

    /**
     * Clears the permanent LastLoginType preference only when it holds QQ.name, leaving any other
     * value untouched, and then requests the account again.
     */
    override fun onQqBindSuccess() {
        if (TextUtils
                        .equals(PreferenceUtils.getPermanentString(LastLoginType::class.java.simpleName, ""),
                                LastLoginType.QQ.name)) {
            PreferenceUtils.putPermanentString(LastLoginType::class.java.simpleName, "")
        }
        presenter(this)!!.listenAccountChange()
    }

    override fun onQqBindFail() {
        ViewUtils.showTextRes(StringIds.qq_unrelate_fail)
    }

    /**
     * Same as onQqBindSuccess, but clears the preference only when it holds WEIXIN.name.
     */
    override fun onWeixinBindSuccess() {
        if (TextUtils
                        .equals(PreferenceUtils.getPermanentString(LastLoginType::class.java.simpleName, ""),
                                LastLoginType.WEIXIN.name)) {
            PreferenceUtils.putPermanentString(LastLoginType::class.java.simpleName, "")
        }
        presenter(this)!!.listenAccountChange()
    }

    override fun onWeixinBindFail() {
        ViewUtils.showTextRes(StringIds.wx_unrelate_fail)
    }

    /**
     * Ends the loading started in initData and shows a load failure.
     */
    override fun onAccountChanged() {
        dismissLoading()
        ViewUtils.showTextRes(StringIds.load_fail)
    }

    /**
     * setListener and initData read these lateinit views, so running either of them before this
     * would throw UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        asiWipeAccount = findViewById(ViewIds.asi_wipe_account)
        asiAccount = findViewById(ViewIds.asi_account)
        asiPhone = findViewById(ViewIds.asi_phone)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so the @Subscribe handlers below receive
        // events only during this lifetime.
        EventBus.getDefault().register(this)
    }

    override fun createPresenter(): SafePresenter {
        return SafePresenter()
    }

    /**
     * Queries the verify status, registers the WeChat API, shows loading and requests the account.
     * The deletion row starts clickable, and the artist-flag result then decides its visibility: a
     * hidden result or an error both make it INVISIBLE, which keeps its layout space.
     */
    override fun initData(bundle: Bundle?) {
        presenter(this).queryVerifyStatus()
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi!!.registerApp("YOUR_WX_APP_ID")
        showLoading()
        presenter(this)!!.listenAccountChange()
        asiWipeAccount.initValues("账号注销", null, true, View.OnClickListener {
            if (!ViewUtils.isFastClick()) {
                startActivity(Intent(this@SafeActivity, WipeAccountConfirmActivity::class.java))
            }
        })
        // 根据查询结果决定是否显示账号注销入口
        ArtistUtil.requestArtistFlag(AccountManager.getInstance().getCurrentAccount().id, object : ArtistUtil.ArtistCheckCallback {
            override fun onResult(hidden: Boolean) {
                asiWipeAccount.visibility = if(hidden) View.INVISIBLE else View.VISIBLE
            }

            override fun onError() {
                asiWipeAccount.visibility = View.INVISIBLE
            }
        })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_account_safety
    }

    override fun showMessage(message: String?) {
        ViewUtils.showText(message)
    }

    override fun onClick(v: View) {

    }

    /**
     * Read-only accessors to private state, used by the anonymous dialog binders above.
     */
    val qqInfo2: JSONObject
        get() = qqInfoExtra

    val account2: Account?
        get() = account

    val wxInfo2: WXEntryActivity.WxLoginEvent?
        get() = wxInfo

    /**
     * Ends loading and shows the login name. If permission "1404" is not granted, the no-power tip
     * is filled and the phone row is left unset. Otherwise the phone row shows the formatted phone
     * and opens ChangePhoneActivity, or shows 未绑定 and starts phone binding. Any exception is
     * printed and swallowed, which can leave the rows partly filled.
     */
    override fun onAccountLoaded(account: Account) {
        try {
            dismissLoading()
            asiAccount.initValues("账号", account.loginName, false, null)
            if (!PermissionDialogHelper
                            .checkPermission("1404", false, null, null)) {
                val tvNopower = findViewById<TextView>(ViewIds.tv_no_power_tip)
                val tipPrevious = resources.getString(StringIds.no_power_tip)
                // The suffix is the registered name for "1404" when one exists, or the generic
                // no_this_power string otherwise; it fills the placeholder in no_power_tip.
                val tipSuffix = if (PermissionDialogHelper.permissionNames
                                        .get("1404") != null)
                    PermissionDialogHelper.permissionNames
                            .get("1404")
                else
                    resources.getString(StringIds.no_this_power)
                val tip = String.format(tipPrevious, tipSuffix)
                tvNopower.text = tip
            } else {
                if (account.isBindPhone) {
                    // The number shown comes from AccountManager, not from the account passed in.
                    val phone = PhoneUtils.formatPhone(AccountManager.getInstance().phone)
                    asiPhone.initValues("手机号", phone, true, View.OnClickListener {
                        if (!ViewUtils.isFastClick()) {
                            startActivity(Intent(SafeActivity@ this, ChangePhoneActivity::class.java))
                        }
                    })
                } else {
                    asiPhone.initValues("手机号", "未绑定", true, View.OnClickListener {
                        if (!ViewUtils.isFastClick()) {
                            PhoneUtils.goBindPhone(SafeActivity@ this)
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onVerifyFail(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("绑定失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }

    /**
     * A null result shows a generic failure. Result code 110213 goes on to bindThirdAccount for
     * either type, and any other code shows the message carried by the result.
     */
    override fun onChangePhoneFail(bean: ResultBean<*, *, Account>?) {
        if (bean == null) {
            showInfo("绑定失败，请重试")
        } else {
            if (bean.code == 110213) {
                if (TextUtils.equals(loginType, "qq")) {
                    bindThirdAccount()
                } else {
                    bindThirdAccount()
                }
            } else {
                showInfo(bean.msg)
            }
        }
    }

    /**
     * Requires a non-null bean. It stores the returned account, which may be null, and then takes
     * the QQ or WeChat confirmation path by loginType.
     */
    override fun onChangePhoneSuccess(bean: ResultBean<*, *, Account>?) {
        account = bean!!.obj
        if (loginType == "qq") {
            dealThirdUserInfoQQ()
        } else {
            dealThirdUserInfoWeixin()
        }
    }

    /**
     * Codes other than 0, 1 and 2 leave both flags unchanged.
     */
    override fun onVerifyStatus(code: Int) {
        when (code) {
            0 -> {
                isQqLoginTypeSet = false
                isWxLoginTypeSet = false
            }
            1 -> {
                isQqLoginTypeSet = false
                isWxLoginTypeSet = true
            }
            2 -> {
                isQqLoginTypeSet = true
                isWxLoginTypeSet = false
            }
        }
    }

    /**
     * Sends the third-party bind request once verification succeeds.
     */
    override fun onVerifySuccess(bean: ResultBean<*, *, *>?) {
        bindThirdAccount()
    }

    @Subscribe
    fun onEvent(e: LoginEvent) {
        presenter(this)!!.listenAccountChange()
    }

    @Subscribe
    fun onEvent(e: PasswordChangedEvent) {
        when {
            e.getFrom() == "Auth" -> presenter(this).queryVerifyStatus()
            else -> presenter(this)?.listenAccountChange()
        }
    }

    @Subscribe
    fun onEvent(e: AccountChangedEvent) {
        presenter(this)?.listenAccountChange()
    }

    /**
     * Stores the event for bindThirdAccount and the WeChat dialog, then calls changePhone with
     * loginType and the unionId, which starts the bind flow.
     */
    @Subscribe
    fun onEvent(e: WXEntryActivity.WxLoginEvent) {
        wxInfo = e
        val openId = e.info.optString("unionId", "")
        bindWxAccount(loginType, openId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindWxAccount(type: String, openIdStr: String) {
        presenter(this).changePhone(type, openIdStr)
    }

    /**
     * Needs a non-null account; it is called only from the confirm buttons of dialogs shown when
     * account is set.
     */
    private fun unbindThirdAccount() {
        presenter(this).verifyPhone(account!!.id, loginType)
    }

}

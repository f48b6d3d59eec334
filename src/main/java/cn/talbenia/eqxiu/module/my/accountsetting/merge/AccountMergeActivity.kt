/*
 * Shows the screen for a phone number that another account already holds, and offers three
 * actions: change the bound phone, merge the accounts, or link the phone. The screen is filled
 * from intent extras. initViews assigns the lateinit views that initData fills, so it must run
 * first; otherwise the first view access throws. Each click is sent from onClick to a presenter
 * request. The presenter answers through the MergeView callbacks. The success callbacks reload the
 * account through AccountManager, open a result screen and finish this one, while the failure
 * callbacks only show a message.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.AccountMergeSucceedActivity
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneExchangeSucceedActivity
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneRelateSucceedActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide

import res.R

import util.StringUtils
import app.util.ViewUtils
import app.util.PhoneUtils2 as DateUtils

import account.AccountManager

@Route(path = "/my/account/merge")
class AccountMergeActivity : BaseActivity<AccountMergePresenter>(), MergeView, View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var tvExchange: TextView
    private lateinit var tvMergeAccount: TextView
    private lateinit var tvIgnore: TextView
    private lateinit var tvMergeDesc: TextView
    private lateinit var tvIgnoreDesc: TextView
    private lateinit var tvLoginName: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvOccupied: TextView
    private lateinit var tvRegisterTime: TextView
    private lateinit var ivAvatar: ImageView

    /**
     * Holds the intent extras, which are read once in initData; phoneNum and verifyCode are only
     * sent with presenter requests and are never edited here.
     */
    private var account: Account? = null
    private var phoneNum: String? = null
    private var verifyCode: String? = null
    /**
     * Shows or hides the merge button and its description; it defaults to false, so both stay
     * hidden when the extra is missing.
     */
    private var mergeAvailable: Boolean = false
    /**
     * Shows or hides the ignore button, which links the phone, and its description.
     */
    private var showRelatePhone: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_account_merge
    }

    override fun createPresenter(): AccountMergePresenter? {
        return AccountMergePresenter()
    }

    /**
     * The occupied-number text keeps the first three and last four characters, so "13812345678"
     * shows as "138****5678"; a null number becomes an empty string and shows only "****".
     */
    override fun initData(savedInstanceState: Bundle?) {
        account = intent.getSerializableExtra("account_info") as Account?
        phoneNum = intent.getStringExtra("phone_num")
        verifyCode = intent.getStringExtra("verify_code")
        mergeAvailable = intent.getBooleanExtra("is_merge_avail", false)
        showRelatePhone = intent.getBooleanExtra("show_relate_phone", false)
        tvMergeAccount.setVisibility(if (mergeAvailable) View.VISIBLE else View.GONE)
        tvMergeDesc.setVisibility(if (mergeAvailable) View.VISIBLE else View.GONE)
        tvIgnore.setVisibility(if (showRelatePhone) View.VISIBLE else View.GONE)
        tvIgnoreDesc.setVisibility(if (showRelatePhone) View.VISIBLE else View.GONE)
        tvLoginName.setText(account?.getLoginName())
        tvUserName.setText(account?.getName())
        // Masks the middle digits of the phone number
        tvOccupied.setText("当前手机号" + phoneNum.orEmpty().take(3) + "****" + phoneNum.orEmpty().takeLast(4) + "被另一个账号占用")
        // A missing or non-numeric regTime gives null, and the register time view then keeps
        // whatever the layout set.
        val regTime = account?.getBaseUser()?.regTime?.toLongOrNull()
        if (regTime != null) {
            tvRegisterTime.setText(DateUtils.formatTime(regTime))
        }
        loadAvatar()
    }

    private fun loadAvatar() {
        var avatarUrl = account?.getBaseUser()?.headImg
        // Addresses containing "qlogo" are loaded as they are, and any other non-null address
        // first goes through PictureUtil.toFullUrl; the logo drawable covers both loading and
        // failure.
        if (avatarUrl != null && !avatarUrl.contains("qlogo")) {
            avatarUrl = PictureUtil.toFullUrl(avatarUrl)
        }
        Glide.with(this)
                .load(avatarUrl)
                .asBitmap()
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.ic_logo)
                .into(ivAvatar)
    }

    protected override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        tvExchange = findViewById(R.id.tv_exchange)
        tvMergeAccount = findViewById(R.id.tv_merge_account)
        tvIgnore = findViewById(R.id.tv_ignore)
        tvMergeDesc = findViewById(R.id.tv_merge_desc)
        tvIgnoreDesc = findViewById(R.id.tv_ignore_desc)
        tvLoginName = findViewById(R.id.tv_login_name)
        tvUserName = findViewById(R.id.tv_user_name)
        tvOccupied = findViewById(R.id.tv_occupied)
        tvRegisterTime = findViewById(R.id.tv_register_time)
        ivAvatar = findViewById(R.id.iv_avatar)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        tvExchange.setOnClickListener(this)
        tvMergeAccount.setOnClickListener(this)
        tvIgnore.setOnClickListener(this)
    }

    /**
     * Each call, from whichever presenter request ends its loading, reloads the account and opens
     * AccountMergeSucceedActivity with the account and phone extras, then closes this screen.
     */
    override fun hideLoading() {
        refreshAccountInfo()
        val intent = Intent(this@AccountMergeActivity, AccountMergeSucceedActivity::class.java)
        intent.putExtra("account_info", account)
        intent.putExtra("phone_num", phoneNum)
        startActivity(intent)
        finish()
    }


    /**
     * Falls back to a fixed phone-change failure text when the presenter gives no message.
     */
    override fun showErrorMessage(codeMessage: String?) {
        if (!StringUtils.isEmpty(codeMessage)) {
            ViewUtils.showToast(codeMessage)
        } else {
            ViewUtils.showToast("换绑手机号失败")
        }
    }

    /**
     * Passes the returned account, not the one from the intent, along with its third-party
     * registration value as "tagId".
     */
    override fun mergeAccountSuccess(accountInfo: Account) {
        refreshAccountInfo()
        val intent = Intent(this@AccountMergeActivity, PhoneExchangeSucceedActivity::class.java)
        intent.putExtra("account_info", accountInfo)
        intent.putExtra("tagId", accountInfo.getThirdReg().toInt())
        startActivity(intent)
        finish()
    }

    override fun relatePhoneSuccess(bean: ResultBean<*, BindOrRelationResult, *>) {
        // Code 4 counts as linked. Codes 5 and 6 show the server message and keep the screen open,
        // and any other code, or a null map, does nothing.
        if (bean.map?.code == 4) {
            refreshAccountInfo()
            val intent = Intent(this@AccountMergeActivity, PhoneRelateSucceedActivity::class.java)
            startActivity(intent)
            finish()
        } else if (bean.map?.code == 5 || bean.map?.code == 6) {
            ViewUtils.showToast(bean.map?.message)
        }
    }

    override fun relatePhoneFail(bean: ResultBean<*, BindOrRelationResult, *>?) {
        // An empty or null message, or a null bean, shows the default retry text, so the bean!!
        // below runs only when a message exists.
        if (TextUtils.isEmpty(bean?.msg)) {
            showInfo("关联手机号失败，请重试")
        } else {
            showInfo(bean!!.msg)
        }
    }

    override fun mergeAccountFail(msg: String?) {
        if (TextUtils.isEmpty(msg)) {
            showInfo("账号合并失败，请重试")
        } else {
            showInfo(msg)
        }
    }

    private fun refreshAccountInfo() {
        AccountManager.getInstance().loadAccountInfo()
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps so the same request is not sent twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == R.id.tv_exchange) {
            exchangePhone()
        } else if (v.id == R.id.tv_merge_account) {
            mergeAccount()
        } else if (v.id == R.id.tv_ignore) {
            relatePhone()
        }
    }

    private fun exchangePhone() {
        // Changing the phone needs only the number, while merging and linking also need the verify
        // code; when any of them is missing the tap does nothing.
        if (phoneNum == null) {
            return
        }
        presenter(this).requestPhoneCode(phoneNum!!)
    }

    private fun mergeAccount() {
        if (phoneNum == null || verifyCode == null) {
            return
        }
        presenter(this).verifyCode(phoneNum!!, verifyCode!!)
    }

    private fun relatePhone() {
        if (phoneNum == null || verifyCode == null) {
            return
        }
        presenter(this).relatePhone(phoneNum!!, verifyCode!!)
    }
}

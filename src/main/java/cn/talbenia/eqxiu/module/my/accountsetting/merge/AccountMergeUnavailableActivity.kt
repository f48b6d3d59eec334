/*
 * Screen shown when the entered phone number cannot be rebound because it already belongs to
 * another account. It reads the account, phone, SMS code and flags from its intent extras, then
 * builds highlighted explanation texts and loads the avatar. The ignore action sends relatePhone
 * through AccountMergePresenter, and the presenter reports back through the MergeView callbacks.
 * Only relatePhoneSuccess and relatePhoneFail act. When the map code is 4, the screen reloads
 * account info, opens PhoneRelateSucceedActivity and finishes itself.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneRelateSucceedActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide

import account.AccountManager

import res.R

import app.util.ViewUtils
import app.util.PhoneUtils2

/**
 * Both the extras and the views below must be set before initData fills the views in.
 */
@Route(path = "/my/account/merge/unavailable")
class AccountMergeUnavailableActivity :
    BaseActivity<AccountMergePresenter>(),
    MergeView, View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var tvChangeOtherPhone: TextView
    private lateinit var tvIgnore: TextView
    private lateinit var tvIgnoreDesc: TextView
    private lateinit var tvDesc1: TextView
    private lateinit var tvDesc2: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvOccupied: TextView
    private lateinit var ivAvatar: ImageView

    private var account: Account? = null
    private var phoneNum: String? = null
    private var verifyCode: String? = null

    /**
     * This flag controls both whether the ignore button and its description are shown and whether
     * relatePhoneWithCode can be reached from a click.
     */
    private var showRelatePhone = false
    /**
     * A single span instance is shared by the texts. A span object can be attached to only one
     * Spannable at a time.
     */
    private val highlightSpan = ForegroundColorSpan(Color.parseColor("#FF5A89"))
    /**
     * 1 selects the member-account wording. Any other value selects the enterprise sub-account
     * wording in the text setters.
     */
    private var exchangeAvailable = 1

    override fun createPresenter() = AccountMergePresenter()

    override fun initData(bundle: Bundle?) {
        account = intent.getSerializableExtra("account_info") as Account?
        phoneNum = intent.getStringExtra("phone_num")
        verifyCode = intent.getStringExtra("verify_code")
        showRelatePhone = intent.getBooleanExtra("show_relate_phone", false)
        // The default of 1 means a missing extra falls back to the member-account wording.
        exchangeAvailable = intent.getIntExtra("is_exchange_avail", 1)

        tvIgnore.visibility = if (showRelatePhone) View.VISIBLE else View.GONE
        tvIgnoreDesc.visibility = if (showRelatePhone) View.VISIBLE else View.GONE
        tvUserName.text = account?.name
        setOccupiedText()
        setDesc1Text()
        setDesc2Text()
        loadAvatar()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        tvChangeOtherPhone = findViewById(R.id.tv_change_other_phone)
        tvIgnore = findViewById(R.id.tv_ignore)
        tvIgnoreDesc = findViewById(R.id.tv_ignore_desc)
        tvDesc1 = findViewById(R.id.tv_desc_1)
        tvDesc2 = findViewById(R.id.tv_desc_2)
        tvUserName = findViewById(R.id.tv_user_name)
        tvOccupied = findViewById(R.id.tv_occupied)
        ivAvatar = findViewById(R.id.iv_avatar)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        tvChangeOtherPhone.setOnClickListener(this)
        tvIgnore.setOnClickListener(this)
    }

    /**
     * Left empty: this screen never calls requestPhoneCode or verifyCode, so nothing arrives here.
     */
    override fun mergeAccountSuccess(account: Account) {

    }

    override fun mergeAccountFail(msg: String?) {

    }

    /**
     * Only map codes 4, 5 and 6 are handled. Any other code, including a null map, produces no
     * visible change.
     */
    override fun relatePhoneSuccess(result: ResultBean<*, BindOrRelationResult, *>) {
        when (result.map?.code) {
            4 -> {
                // Account info is reloaded before the success screen opens, and this screen
                // finishes so that back navigation skips it.
                clearSession()
                startActivity(Intent(this, PhoneRelateSucceedActivity::class.java))
                finish()
            }
            5, 6 -> ViewUtils.showToast(result.map?.message)
        }
    }

    override fun relatePhoneFail(bean: ResultBean<*, BindOrRelationResult, *>?) {
        // An empty or null msg falls back to the fixed retry text. Otherwise the non-null
        // assertion is safe because isEmpty returned false.
        if (TextUtils.isEmpty(bean?.msg)) {
            showInfo("关联手机号失败，请重试")
        } else {
            showInfo(bean!!.msg)
        }
    }

    override fun hideLoading() {}

    /**
     * This is a no-op, so presenter errors such as network failures or unparseable relate replies
     * show nothing on this screen.
     */
    override fun showErrorMessage(msg: String?) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ignore -> relatePhoneWithCode()

            R.id.tv_change_other_phone -> onBackPressed()
        }
    }

    override fun getLayoutId() = R.layout.activity_account_merge_unavailable

    private fun setOccupiedText() {
        // A missing or non-numeric regTime becomes 0 before formatting.
        val date = account?.baseUser?.regTime?.toLongOrNull() ?: 0L
        val regTime = PhoneUtils2.formatDate(date)
        val content: SpannableString
        if (exchangeAvailable == 1) {
            // The phone is masked to its first three and last four characters. For example,
            // "12345678901" becomes "123****8901", and a null phone gives just "****".
            val text = "当前手机号${phoneNum.orEmpty().take(3)}****${phoneNum.orEmpty().takeLast(4)}" +
                    "已被另一个幼趣设计账号（登录名：${account?.loginName}）占用，且该账号为会员账号，注册时间：$regTime。"
            content = SpannableString(text)
            // The span covers the 4-character phrase found by indexOf. If the phrase were absent,
            // start would be -1 and setSpan would fail.
            val start = text.indexOf("会员账号")
            content.setSpan(highlightSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val text = "当前手机号${phoneNum.orEmpty().take(3)}****${phoneNum.orEmpty().takeLast(4)}" +
                    "关联了一个或多个企业子账号，注册时间：$regTime。"
            content = SpannableString(text)
            // Here the span covers 13 characters starting at the matched phrase, which is the
            // whole sub-account clause.
            val start = text.indexOf("关联了")
            content.setSpan(highlightSpan, start, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvOccupied.text = content
    }

    private fun setDesc1Text() {
        val text: String = if (exchangeAvailable == 1) {
            "▪ 由于该账号为会员账号，为避免因换绑手机号导致该会员账号无法正常登录，暂不支持在手机端进行换绑。"
        } else {
            "▪ 由于该手机号关联了一个或多个企业子账号，为避免因换绑手机号导致该账号无法正常登录，暂不支持在手机端进行换绑。"
        }
        val content = SpannableString(text)
        // This uses the same phrases and span lengths as setOccupiedText, so the two texts
        // highlight matching wording.
        if (exchangeAvailable == 1) {
            val start = text.indexOf("会员账号")
            content.setSpan(highlightSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val start = text.indexOf("关联了")
            content.setSpan(highlightSpan, start, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvDesc1.text = content
    }

    private fun setDesc2Text() {
        val text: String = if (exchangeAvailable == 1) {
            "▪ 您可至【我的】-【账号设置】-【退出登录】退出当前账号并登录该会员账号，或更换其他手机号完成换绑。"
        } else {
            "▪ 您可至【我的】-【账号设置】-【退出登录】退出当前账号并登录该账号，或更换其他手机号完成换绑。"
        }
        tvDesc2.text = text
    }

    private fun loadAvatar() {
        var image = account?.baseUser?.headImg
        // Avatar URLs containing "qlogo" are loaded unchanged. All other non-null URLs go through
        // PictureUtil.toCutUrl, and a null URL falls back to the ic_logo placeholder and error
        // image.
        if (image != null && !image.contains("qlogo")) {
            image = PictureUtil.toCutUrl(image)
        }
        Glide.with(this)
            .load(image)
            .asBitmap()
            .placeholder(R.drawable.ic_logo)
            .error(R.drawable.ic_logo)
            .into(ivAvatar)
    }

    private fun relatePhoneWithCode() {
        // The method returns without a request if the phone or code extra is missing.
        val phone = phoneNum ?: return
        val sms = verifyCode ?: return
        presenter(this).relatePhone(phone, sms)
    }

    private fun clearSession() {
        // The session is not cleared directly here. The method only asks AccountManager to reload
        // the account info.
        AccountManager.getInstance().loadAccountInfo()
    }
}

/*
 * Collects an enterprise bank account, opening bank, licence number and licence photo, checks
 * them, and passes them to BankCardPresenter.bindBankCard. initViews binds the lateinit widgets,
 * and it must do so before initData or setListener reads them. initData fills the form from a JSON
 * extra in modify mode and calls loadAuthInfo. Two results return through onActivityResult:
 * request 1000 sets the opening bank, and request 1012 uploads a licence picture whose URL goes
 * into licencePhotoUrl. The presenter answers through AccountView callbacks, which show messages,
 * fill the account name, or post events and close the screen.
 */
package cn.talbenia.eqxiu.module.my.auth.bank.bind

import app.account.AccountView
import app.account.BankCardPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.my.auth.bank.BankInfoBean
import cn.talbenia.eqxiu.module.my.auth.bank.ChooseBankInfoActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import res.R
import app.router.RouterUtils
import state.RefreshEvent
import state.RewardEvent
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 绑定银行账户（企业）
 */
@Route(path = "/my/auth/bind/enterprise/bank/card")
class BindEnterpriseBankInfoActivity : BaseActivity<BankCardPresenter>(), AccountView {

    /**
     * This subclass keeps the generic type BankInfoBean available at runtime, so Gson-based
     * parsing can build that bean.
     */
    class BankInfoTypeToken : TypeToken<BankInfoBean>()

    private lateinit var ivBindBankClose : ImageView
    private lateinit var tvBindBankInfo : TextView
    private lateinit var tvBindBankSubmit : View
    private lateinit var tvBindBankDealDesc : TextView
    private lateinit var tvSelectOpenBank : TextView
    private lateinit var cbEnterpriseAgreeProtocol : CheckBox
    private lateinit var tvEnterpriseBankName : TextView
    private lateinit var etEnterpriseBankAccount : EditText
    private lateinit var tvUploadLicenseCopy : TextView
    private lateinit var ivUploadLicenseInfo : ImageView
    private lateinit var etUploadLicenseCode : EditText
    private lateinit var tvBankLicenseCode : TextView
    private lateinit var tvBankLicense : TextView

    /**
     * Holds the JSON of the existing bank info. It is empty by default and is only parsed when
     * isModifyBankInfo is true.
     */
    private val bankCardInfo by lazyExtra("bank_card_info", "")

    /**
     * When true, the screen uses the "修改" title, prefills the form and shows the modify wording in
     * the success message.
     */
    private val isModifyBankInfo by lazyExtra("IS_MODIFY_BANK_INFO", false)

    /**
     * The licence photo URL as returned by the upload or the prefill. An empty value blocks
     * submission, and the URL is passed through PictureUtil.toFullUrl before sending.
     */
    private var licencePhotoUrl = ""
    /**
     * Set by the bank chooser, the prefill or onLoginSuccess. Whichever of these runs last decides
     * what bindBankCard receives.
     */
    private var bankName = ""
    private var bankCode = ""
    /**
     * Becomes "DEBIT" whenever a bank choice returns OK.
     */
    private var bankAccountType = ""

    /**
     * Reads the picked image path and uploads it. A loading dialog stays up until either callback
     * dismisses it.
     */
    private fun uploadLicenseImage(data: Intent?) {
        if (data == null) return
        var path: String? = null
        // A missing extra defaults to 1. Only types 1 and 4 read "path"; any other type leaves
        // path null, so the toast shows and nothing uploads.
        when (data.getIntExtra("image_from_type", 1)) {
            1 -> path = data.getStringExtra("path")
            4 -> path = data.getStringExtra("path")
        }
        if (StringUtils.isEmpty(path)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }
        showLoadingWithMsg("图片上传中...")
        CloudUploader.uploadImage(path, object : UploadCallback<String> {
            // On failure, licencePhotoUrl keeps its earlier value and the "请上传" hint comes back.
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
                tvUploadLicenseCopy.setHint("请上传")
            }

            override fun onUploaded(url: String?, size: Long) {
                dismissLoading()
                // An empty URL counts as a failure. A real URL clears the hint and shows a rounded
                // preview with a 4 dp radius.
                if (!TextUtils.isEmpty(url)) {
                    tvUploadLicenseCopy.setHint("")
                    licencePhotoUrl = url ?: ""
                    ImageLoader.loadRoundedImageWithRadius(this@BindEnterpriseBankInfoActivity.context,
                            ViewUtils.dip2px(4), PictureUtil.toFullUrl(licencePhotoUrl), ivUploadLicenseInfo)
                } else {
                    tvUploadLicenseCopy.setHint("请上传")
                    ViewUtils.showToast("上传失败，请重试")
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (isModifyBankInfo) {
            // Parsing can yield null. Every read uses ?. so a null bean leaves the views blank and
            // the fields set to "".
            val bankInfo: BankInfoBean? = JsonUtils.fromJsonType(bankCardInfo, BankInfoTypeToken().type)
            tvBindBankInfo.text = "修改银行账户"
            tvEnterpriseBankName.text = bankInfo?.realName
            etEnterpriseBankAccount.setText(bankInfo?.bankNo)
            tvSelectOpenBank.text = bankInfo?.bankName
            etUploadLicenseCode.setText(bankInfo?.openAccountLicenceNo)
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dip2px(4), bankInfo?.openAccountLicenceUrl, ivUploadLicenseInfo)
            licencePhotoUrl = bankInfo?.openAccountLicenceUrl ?: ""
            bankName = bankInfo?.bankName ?: ""
            bankCode = bankInfo?.bankCode ?: ""
            bankAccountType = bankInfo?.bankAccountType ?: ""
        } else tvBindBankInfo.text = "绑定银行账户"
        tvBindBankDealDesc.text = Html.fromHtml("提交即同意<font color='#FF5A89'>《示例应用商家收款协议》 </font>")
        // Asks the presenter for auth info of the "enterprise" type.
        presenter(this).loadAuthInfo("enterprise")
    }

    override fun getLayoutId() = R.layout.activity_bind_bank_enterprise_account

    override fun createPresenter() = BankCardPresenter()

    override fun initViews() {
        super.initViews()
        ivBindBankClose = findViewById(R.id.iv_bind_bank_close)
        tvBindBankInfo = findViewById(R.id.tv_bind_bank_info)
        tvBindBankSubmit = findViewById(R.id.tv_bind_bank_submit)
        tvBindBankDealDesc = findViewById(R.id.tv_bind_bank_deal_desc)
        tvSelectOpenBank = findViewById(R.id.tv_select_open_bank)
        cbEnterpriseAgreeProtocol = findViewById(R.id.cb_enterprise_agree_protocol)
        tvEnterpriseBankName = findViewById(R.id.tv_enterprise_bank_name)
        etEnterpriseBankAccount = findViewById(R.id.et_enterprise_bank_account)
        tvUploadLicenseCopy = findViewById(R.id.tv_upload_license_copy)
        ivUploadLicenseInfo = findViewById(R.id.iv_upload_license_info)
        etUploadLicenseCode = findViewById(R.id.et_upload_license_code)
        tvBankLicenseCode = findViewById(R.id.tv_bank_license_code)
        tvBankLicense = findViewById(R.id.tv_bank_license)
    }

    override fun onCodeSent(msg: String) {
        ViewUtils.showMessage(msg)
    }

    override fun onError(msg: String) {
        ViewUtils.showMessage(msg)
    }

    override fun setListener() {
        ivBindBankClose.setOnClickListener { finish() }

        // Both licence labels open a new sample dialog under the same tag.
        tvBankLicenseCode.setOnClickListener {
            val fragment = BindBankLicenseDialogFragment()
            fragment.show(supportFragmentManager, "BindBankLicenseDialogFragment")
        }

        tvBankLicense.setOnClickListener {
            val fragment = BindBankLicenseDialogFragment()
            fragment.show(supportFragmentManager, "BindBankLicenseDialogFragment")
        }

        tvUploadLicenseCopy.setOnClickListener {
            val postcard = RouterUtils.buildPostcard("/materials/picture/select")
            postcard.withString("select_type", "local_picture")
            postcard.withBoolean("hide_jigsaw", true)
            // Request code 1012 must match the branch in onActivityResult that triggers the
            // upload.
            postcard.navigation(this, 1012)
        }

        // Runs the checks in order, and the first failure stops submission. Whitespace handling
        // depends on StringUtils.isEmpty. Only the agreement check uses showMessage instead of a
        // toast.
        tvBindBankSubmit.setOnClickListener {
            val enterpriseBankName = tvEnterpriseBankName.text.toString()
            if (StringUtils.isEmpty(enterpriseBankName)) {
                ViewUtils.showToast("开户行名称不能为空")
                return@setOnClickListener
            }
            val enterpriseBankAccount = etEnterpriseBankAccount?.text.toString()
            if (StringUtils.isEmpty(enterpriseBankAccount)) {
                ViewUtils.showToast("开户行账号不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(tvSelectOpenBank?.text.toString())) {
                ViewUtils.showToast("请选择开户行")
                return@setOnClickListener
            }
            val uploadLicenseCode = etUploadLicenseCode?.text.toString()
            if (StringUtils.isEmpty(uploadLicenseCode)) {
                ViewUtils.showToast("请输入开户许可证编号")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(licencePhotoUrl)) {
                ViewUtils.showToast("请上传开户许可证")
                return@setOnClickListener
            }
            if (!cbEnterpriseAgreeProtocol.isChecked) {
                ViewUtils.showMessage("请先同意协议后再提交")
                return@setOnClickListener
            }
            // The name sent first is the text of tvEnterpriseBankName. bankName is the separate
            // field set by the chooser, the prefill or onLoginSuccess.
            presenter(this).bindBankCard(enterpriseBankName, enterpriseBankAccount, bankName,
                    bankCode, bankAccountType, uploadLicenseCode, PictureUtil.toFullUrl(licencePhotoUrl), "enterprise")
        }

        tvSelectOpenBank.setOnClickListener {
            val intent = Intent(this, ChooseBankInfoActivity::class.java)
            // Request code 1000 must match the chooser branch in onActivityResult.
            startActivityForResult(intent, 1000)
        }

        tvBindBankDealDesc.setOnClickListener {
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", "商家收款协议")
            intent.putExtra("url", "https://lps.example/ls/VcD3eKJb?bt=yxy")
            startActivity(intent)
        }
    }

    /**
     * Fills the account name and replaces bankName. If this arrives after the user picks a bank,
     * it overwrites that choice.
     */
    override fun onLoginSuccess(name: String, bankName: String) {
        tvEnterpriseBankName.text = name
        this.bankName = bankName
    }

    /**
     * Shows the message for the current mode, posts RefreshEvent and RewardEvent to any
     * subscribers, then closes the screen.
     */
    override fun onLogout() {
        if (isModifyBankInfo) ViewUtils.showMessage("修改信息已提交，审核成功后可进行下一步操作")
        else ViewUtils.showMessage("信息已提交，审核成功后可进行下一步操作")
        EventBus.getDefault().post(RefreshEvent())
        EventBus.getDefault().post(RewardEvent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so cancelling the chooser or picker keeps the
        // earlier values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    if (data == null) return
                    val bankCardName = data.getStringExtra("bank_card_name")
                    val bankCardCode = data.getStringExtra("bank_card_code")
                    // A null extra leaves the matching value unchanged. For example, if only a
                    // name comes back, the view and bankName update while bankCode stays as it
                    // was; bankAccountType still becomes "DEBIT".
                    bankCardName?.let { tvSelectOpenBank.text = it; bankName = it }
                    bankCardCode?.let { bankCode = it }
                    bankAccountType = "DEBIT"
                }
                1012 -> uploadLicenseImage(data)
            }
        }
    }

}

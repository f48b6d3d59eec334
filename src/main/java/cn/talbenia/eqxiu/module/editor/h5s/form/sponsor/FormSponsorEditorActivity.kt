/*
 * Edits the sponsor block of a form: a copy of the ElementBean passed in the intent, or a freshly
 * created sponsor element, is shown as a name field, a phone field, a logo image and four
 * contact-way tabs, and edits are written straight back into its formRelevant properties. Text
 * watchers copy typed name and phone into the element, and tab clicks set contactWay and swap
 * panels through switchContactWay. An image tap runs picture selection, then cropping, then an
 * upload for local files, then applyPickedImage, with selectedTab remembering across that round
 * trip which slot the image fills. Saving validates the fields and returns the edited element,
 * while back asks for confirmation and finishes without a result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.sponsor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.res4.AnimRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import app.util.PhoneUtils2
import util.StringUtils
import app.util.ViewUtils
import theme.ColorRes
import app.image.ImageLoader
import form.element.FormWidgetFactory

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivityNew
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType

/**
 * Runs without a presenter, since createPresenter returns null, and acts as the click listener for
 * every image slot and contact tab.
 */
class FormSponsorEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {


    private lateinit var titleBar: TitleBar
    private lateinit var nameEditText: EditText
    private lateinit var officialAccountAddLayout: LinearLayout
    private lateinit var officialAccountChangeLayout: RelativeLayout
    private lateinit var officialAccountPicture: ImageView
    private lateinit var microSignalAddLayout: LinearLayout
    private lateinit var microSignalChangeLayout: RelativeLayout
    private lateinit var microSignalPicture: ImageView
    private lateinit var wechatGroupQrLayout: RelativeLayout
    private lateinit var wechatGroupAddLayout: LinearLayout
    private lateinit var wechatGroupPicture: ImageView
    private lateinit var officialParentLayout: RelativeLayout
    private lateinit var microSignalParentLayout: RelativeLayout
    private lateinit var wechatGroupParentLayout: RelativeLayout
    private lateinit var phoneParentLayout: LinearLayout
    private lateinit var sponsorPortrait: ImageView
    private lateinit var officialAccountTab: TextView
    private lateinit var wechatNumberTab: TextView
    private lateinit var wechatGroupTab: TextView
    private lateinit var phoneTab: TextView
    private lateinit var phoneEditText: EditText
    private lateinit var changeHeadText: TextView
    /**
     * Set once in initData, then changed in place by the watchers, tab clicks and image results;
     * saveSponsor sends this same object back to the caller.
     */
    var element: ElementBean? = null
        private set
    /**
     * Image slot for the next picture result: 1 official account, 2 wechat, 3 wechat group, 4
     * logo. The default of 1 sends a result that arrives without a prior launchPictureSelect to
     * the official-account slot.
     */
    private var selectedTab = 1

    companion object {}


    override fun getLayoutId(): Int = LayoutIds.activity_form_sponsor_editor

    override fun initData(bundle: Bundle?) {
        // Edits are made on a clone of the passed bean rather than on the extra itself; with no
        // extra, a new sponsor element comes from FormWidgetFactory.
        val serializableExtra = intent.getSerializableExtra("element_bean") as ElementBean?
        if (serializableExtra != null) {
            element = SerializationUtils.clone(serializableExtra)
        } else {
            element = FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_SPONSOR)
        }
        // Caps phone input at 11 characters.
        phoneEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(11))
        // Runs after element is assigned, because binding reads every field from element.
        bindElementData()
    }

    override fun initViews() {
        super.initViews()

        titleBar = findViewById(ViewIds.titleBar)
        nameEditText = findViewById(ViewIds.et_name)
        officialAccountAddLayout = findViewById(ViewIds.ll_add_official_account)
        officialAccountChangeLayout = findViewById(ViewIds.change_official_account_pic)
        officialAccountPicture = findViewById(ViewIds.iv_official_account_picture)
        microSignalAddLayout = findViewById(ViewIds.ll_add_micro_signal_qr_code)
        microSignalChangeLayout = findViewById(ViewIds.change_micro_signal_qr_code_pic)
        wechatGroupQrLayout = findViewById(ViewIds.change_wechat_group_qr_code_pic)
        wechatGroupAddLayout = findViewById(ViewIds.ll_add_wechat_group_qr_code)
        microSignalPicture = findViewById(ViewIds.iv_micro_signal_picture)
        wechatGroupPicture = findViewById(ViewIds.iv_wechat_group_picture)
        officialParentLayout = findViewById(ViewIds.rl_offical_account_qrcode)
        microSignalParentLayout = findViewById(ViewIds.rl_micro_signal_qrcode)
        wechatGroupParentLayout = findViewById(ViewIds.rl_wechat_group_qrcode)
        phoneParentLayout = findViewById(ViewIds.rl_phone_parent)
        sponsorPortrait = findViewById(ViewIds.iv_sponsor_portrait)
        officialAccountTab = findViewById(ViewIds.tv_tab_official_account)
        wechatNumberTab = findViewById(ViewIds.tv_tab_wechat_number)
        wechatGroupTab = findViewById(ViewIds.tv_tab_wechat_group)
        phoneTab = findViewById(ViewIds.tv_tab_phone)
        phoneEditText = findViewById(ViewIds.et_telephone)
        changeHeadText = findViewById(ViewIds.tv_change_head)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }


        //保存
        titleBar.setRightImageButtonClickListener {
            saveSponsor()
        }


        // Caps the sponsor name at 14 characters.
        nameEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(14))

        //输入框监听
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            // Each edit is mirrored into formRelevant.name at once, so saveSponsor can send
            // element without reading the field again; if formRelevant is null the text is simply
            // not stored.
            override fun afterTextChanged(editable: Editable?) {
                val formRelevant = element?.properties?.formRelevant
                formRelevant?.name = editable?.toString()
            }
        })

        //输入框监听
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val formRelevant = element?.properties?.formRelevant
                // Same mirroring for the phone; saveSponsor validates the field text, which this
                // keeps equal to formRelevant.phone.
                formRelevant?.phone = editable?.toString()
            }
        })
        // Every image slot, the logo and the four tabs route to onClick below.
        officialAccountAddLayout.setOnClickListener(this)
        officialAccountChangeLayout.setOnClickListener(this)
        microSignalChangeLayout.setOnClickListener(this)
        microSignalAddLayout.setOnClickListener(this)
        wechatGroupQrLayout.setOnClickListener(this)
        wechatGroupAddLayout.setOnClickListener(this)
        sponsorPortrait.setOnClickListener(this)
        officialAccountTab.setOnClickListener(this)
        wechatNumberTab.setOnClickListener(this)
        wechatGroupTab.setOnClickListener(this)
        phoneTab.setOnClickListener(this)
    }

    private fun bindElementData() {
        // With no formRelevant nothing is bound: the fields stay empty and no tab is selected.
        val formRelevant = element?.properties?.formRelevant ?: return
        with(formRelevant) {
            name?.let {
                // The stored name goes through StringUtils.toDisplayText before it is shown.
                nameEditText.setText(StringUtils.toDisplayText(it), TextView.BufferType.EDITABLE)
            }
            phone?.let {
                phoneEditText.setText(it, TextView.BufferType.EDITABLE)
            }
            // Moves the cursor after any prefilled text so that typing appends to it.
            if (!StringUtils.isEmpty(phoneEditText.text.toString())) {
                phoneEditText.setSelection(phoneEditText.text.length)
            }
            if (!StringUtils.isEmpty(nameEditText.text.toString())) {
                nameEditText.setSelection(nameEditText.text.length)
            }
            // 设置logo
            logo?.let {
                // The logo is loaded only when its src is non-empty, with 4dp rounded corners;
                // otherwise the layout's default image stays.
                if (!StringUtils.isEmpty(it.src)) {
                    //显示图片
                    val borderRadius = ViewUtils.dp2px(4)
                    ImageLoader.loadCroppedRoundedImage(this@FormSponsorEditorActivity, borderRadius, PictureUtil.toFullUrl(it.src), sponsorPortrait)
                }
            }

            //切换联系方式tab栏状态
            switchContactWay(contactWay)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // 892 is the request code launchPictureSelect passes as 0x37c, so this is the
                // picked picture. Its path goes on to the crop screen with a 1:1 aspect ratio, and
                // the crop result comes back as 261.
                892 -> {
                    if (data == null) return
                    val path = data.getStringExtra("path")
                    val intent = Intent(this, CropImageActivityNew::class.java)
                    intent.putExtra("path", path)
                    intent.putExtra("type", 2)
                    intent.putExtra("imageWidth", 1)
                    intent.putExtra("imageHeight", 1)
                    intent.putExtra("from_where", "value_from_ai_editor")
                    startActivityForResult(intent, 261)
                    overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
                }
                261 -> {
                    if (data == null) return
                    // A missing intent or a missing image_info ends handling silently.
                    val imageInfo = data.getSerializableExtra("image_info") as ImageInfo?
                            ?: return
                    // Local images are uploaded first, and the returned src replaces path before
                    // the image is applied, so the element stores the uploaded location. Non-local
                    // images are applied at once.
                    if (imageInfo.isLocal) {
                        showLoading()
                        CloudUploader.uploadImage(imageInfo.path, object : UploadCallback<String> {
                            override fun onUploaded(src: String?, size: Long) {
                                imageInfo.path = src
                                dismissLoading()
                                // Applies pathWithCropParams, not the bare path, to the slot
                                // chosen by selectedTab.
                                applyPickedImage(imageInfo, imageInfo.pathWithCropParams)
                            }

                            // On failure only the loading indicator is closed; nothing is applied,
                            // so the slot keeps its previous image.
                            override fun onFailed() {
                                dismissLoading()
                                Logger.info("called......")
                            }
                        })
                    } else {
                        applyPickedImage(imageInfo, imageInfo.pathWithCropParams)
                    }
                }
            }

        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any dispatch.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ViewIds.tv_upgrade_vip_base_edition -> {
                showBuyVipDialog(false)
            }
            ViewIds.tv_upgrade_vip_profession_edition -> {
                showBuyVipDialog(true)
            }
            ViewIds.ll_add_official_account, ViewIds.change_official_account_pic -> {
                // The add and change views of each picture share a slot number, and the numbers
                // match the cases in applyPickedImage.
                launchPictureSelect(1)
            }
            ViewIds.change_micro_signal_qr_code_pic, ViewIds.ll_add_micro_signal_qr_code -> {
                launchPictureSelect(2)
            }
            ViewIds.change_wechat_group_qr_code_pic, ViewIds.ll_add_wechat_group_qr_code -> {
                launchPictureSelect(3)
            }
            ViewIds.iv_sponsor_portrait -> {
                launchPictureSelect(4)
            }
            ViewIds.tv_tab_official_account -> {
                // contactWay is stored before the UI switches, so the element that is saved
                // reflects the last tab tapped.
                element?.properties?.formRelevant?.contactWay = "officialAccounts"
                switchContactWay("officialAccounts")
            }
            ViewIds.tv_tab_wechat_number -> {
                element?.properties?.formRelevant?.contactWay = "wechat"
                switchContactWay("wechat")
            }
            ViewIds.tv_tab_wechat_group -> {
                element?.properties?.formRelevant?.contactWay = "wechatGroup"
                switchContactWay("wechatGroup")
            }
            ViewIds.tv_tab_phone -> {
                element?.properties?.formRelevant?.contactWay = "phone"
                switchContactWay("phone")
            }
        }
    }

    private fun launchPictureSelect(selected: Int) {
        selectedTab = selected
        // Opens picture selection through the router with compression requested; the result
        // arrives in onActivityResult under 892.
        val rAction = RouterUtils.buildPostcard("/materials/picture/select")
        rAction.withBoolean("should_compress", true)
        rAction.withInt("product_type", 11)
        rAction.navigation(this, 0x37c)
    }

    private fun showExitConfirmDialog() {
        val confirmExitDialog = EqxiuCommonDialog()
        // The dialog cannot be cancelled, so only its buttons close it. Confirm finishes without
        // calling setResult, which discards the edits, and cancel just dismisses.
        confirmExitDialog.isCancelable = false
        confirmExitDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}

            override fun onConfirmClicked() {
                finish()
            }

            override fun onBetweenClicked() {

            }
        })
        // Shows only the left and right buttons and hides the title and middle button, leaving a
        // two-choice prompt.
        confirmExitDialog.setViewBinder { title, message, leftBtn, betweenBtn, rightBtn ->
            leftBtn.text="取消"
            rightBtn.text="确定"
            rightBtn.visibility = View.VISIBLE
            leftBtn.visibility = View.VISIBLE
            title.visibility = View.GONE
            message.text = "还未保存，确定退出吗？"
            message.textSize = 16f
            message.setTextColor(resources.getColor(ColorRes.c_111111))
            betweenBtn.visibility = View.GONE
        }
        confirmExitDialog.show(supportFragmentManager, "CommonDialog")
    }

    private fun showBuyVipDialog(is_basic_vip: Boolean) {
        val vipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        bundle.putInt("benefit_id", 339)
        bundle.putInt("product_type", 11)
        vipDialogFragment.arguments = bundle
        vipDialogFragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Back always asks for confirmation, even when nothing was changed.
     */
    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private fun applyPickedImage(imageInfo: ImageInfo, path: String?) {
        // An empty path is ignored, so the slot and element stay as they were.
        if (StringUtils.isEmpty(path)) {
            return
        }
        // The slot is the one recorded by the last launchPictureSelect. For example, tapping the
        // wechat-group add layout sets 3, so the cropped image lands in wechatGroup.src and in the
        // group picture view.
        when (selectedTab) {
            //公众号
            1 -> {
                // If officialAccounts is null, src is not stored, but the view still switches to
                // the change layout and shows the picture.
                element?.properties?.formRelevant?.officialAccounts?.src = path
                officialAccountAddLayout.visibility = View.GONE
                officialAccountChangeLayout.visibility = View.VISIBLE
                ImageLoader.loadCroppedRoundedImage(context,ViewUtils.dp2px(4),PictureUtil.toFullUrl(path),officialAccountPicture)
            }
            //微信号
            2 -> {
                element?.properties?.formRelevant?.wechat?.src = path
                microSignalAddLayout.visibility = View.GONE
                microSignalChangeLayout.visibility = View.VISIBLE
                ImageLoader.loadCroppedRoundedImage(context,ViewUtils.dp2px(4),PictureUtil.toFullUrl(path),microSignalPicture)
            }
            //微信群
            3 -> {
                element?.properties?.formRelevant?.wechatGroup?.src = path
                wechatGroupQrLayout.visibility = View.VISIBLE
                wechatGroupAddLayout.visibility = View.GONE
                ImageLoader.loadCroppedRoundedImage(context,ViewUtils.dp2px(4),PictureUtil.toFullUrl(path),wechatGroupPicture)
            }
            //主办方头像
            4 -> {
                // The logo has no add/change pair and only its image view is refreshed.
                element?.properties?.formRelevant?.logo?.src = path
                ImageLoader.loadCroppedRoundedImage(context,ViewUtils.dp2px(4),PictureUtil.toFullUrl(path),sponsorPortrait)
            }
        }

    }


    private fun saveSponsor() {
        // Checks run in order and stop at the first failure with a toast: the trimmed name must be
        // non-empty, then the phone rules below.
        val name = nameEditText.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            ViewUtils.showToast("请输入主办方名称")
            return
        }
        // A phone is required only when the phone tab is selected, but any non-empty phone must
        // pass isPhoneNumber whichever tab is active. For example, a partial number left in the
        // field blocks saving even with the wechat tab chosen.
        if (phoneTab.isSelected) {
            if (StringUtils.isEmpty(phoneEditText.text.toString())) {
                ViewUtils.showToast("请输入手机号码")
                return
            }
        }
        if (!StringUtils.isEmpty(phoneEditText.text.toString())) {
            if (!PhoneUtils2.isPhoneNumber(phoneEditText.text.toString())) {
                ViewUtils.showToast("电话号码格式错误")
                return
            }
        }

        val intent = Intent()
        // Returns the edited element under the same key it was received with.
        intent.putExtra("element_bean", element)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * @param contactWay 联系方式
     * 设置四个tab按钮的切换
     */
    private fun switchContactWay(contactWay: String) {
        // Exactly one tab is marked selected when contactWay is one of the four values;
        // saveSponsor reads phoneTab's selected state to decide whether a phone is required.
        officialAccountTab.isSelected = (contactWay == "officialAccounts")
        wechatNumberTab.isSelected = (contactWay == "wechat")
        wechatGroupTab.isSelected = (contactWay == "wechatGroup")
        phoneTab.isSelected = (contactWay == "phone")
        when (contactWay) {
        // 公众号
            "officialAccounts" -> {
                officialParentLayout.visibility = View.VISIBLE
                microSignalParentLayout.visibility = View.GONE
                wechatGroupParentLayout.visibility = View.GONE
                phoneParentLayout.visibility = View.GONE
                // 图片
                val src = element?.properties?.formRelevant?.officialAccounts?.src
                if (!StringUtils.isEmpty(src)) {
                    officialAccountAddLayout.visibility = View.GONE
                    officialAccountChangeLayout.visibility = View.VISIBLE
                    ImageLoader.loadCroppedRoundedImage(this,ViewUtils.dp2px(4),PictureUtil.toFullUrl(src),officialAccountPicture)
                } else {
                    officialAccountAddLayout.visibility = View.VISIBLE
                    officialAccountChangeLayout.visibility = View.GONE
                }

            }
            //微信号
            "wechat" -> {
                microSignalParentLayout.visibility = View.VISIBLE
                wechatGroupParentLayout.visibility = View.GONE
                phoneParentLayout.visibility = View.GONE
                officialParentLayout.visibility = View.GONE
                // 图片
                val src = element?.properties?.formRelevant?.wechat?.src
                if (!StringUtils.isEmpty(src)) {
                    microSignalAddLayout.visibility = View.GONE
                    microSignalChangeLayout.visibility = View.VISIBLE
                    ImageLoader.loadCroppedRoundedImage(this,ViewUtils.dp2px(4),PictureUtil.toFullUrl(src),microSignalPicture)
                } else {
                    microSignalAddLayout.visibility = View.VISIBLE
                    microSignalChangeLayout.visibility = View.GONE
                }
            }
            //微信群
            "wechatGroup" -> {
                wechatGroupParentLayout.visibility = View.VISIBLE
                microSignalParentLayout.visibility = View.GONE
                phoneParentLayout.visibility = View.GONE
                officialParentLayout.visibility = View.GONE
                // 图片
                val src = element?.properties?.formRelevant?.wechatGroup?.src
                if (!StringUtils.isEmpty(src)) {
                    wechatGroupQrLayout.visibility = View.VISIBLE
                    wechatGroupAddLayout.visibility = View.GONE
                    ImageLoader.loadCroppedRoundedImage(this,ViewUtils.dp2px(4),PictureUtil.toFullUrl(src),wechatGroupPicture)
                } else {
                    wechatGroupQrLayout.visibility = View.GONE
                    wechatGroupAddLayout.visibility = View.VISIBLE
                }
            }
            //手机号码
            "phone" -> {
                phoneParentLayout.visibility = View.VISIBLE
                officialParentLayout.visibility = View.GONE
                microSignalParentLayout.visibility = View.GONE
                wechatGroupParentLayout.visibility = View.GONE
                // Refills the phone field from the element only when a phone is stored; switching
                // tabs never clears the field.
                val phone = element?.properties?.formRelevant?.phone
                if (!StringUtils.isEmpty(phone)) {
                    phoneEditText.setText(element?.properties?.formRelevant?.phone)
                }

            }
        }

    }
}

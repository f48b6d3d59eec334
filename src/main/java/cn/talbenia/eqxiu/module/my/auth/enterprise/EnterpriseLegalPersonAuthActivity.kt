/*
 * Collects an enterprise's legal-person and contact details, plus photos of both sides of the
 * legal person's ID card, and submits them through RealNamePresenter. initData takes the request
 * object from the intent and asks the presenter for the current auth state. A setAuthStep(1)
 * callback loads existing details, and submitEnterpriseAuth uses them to prefill the form. Tapping
 * a card image opens the picture picker; onActivityResult passes the result to handlePickedImage,
 * which uploads the file and stores the returned path. submitAuth validates the form, copies it
 * into the request object and submits it, and hideAuthProgress finishes the flow.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.my.auth.AuthView
import cn.talbenia.eqxiu.module.my.auth.RealNamePresenter
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindEnterpriseBankInfoActivity
import app.image.ImageLoader
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils
import ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ViewIds
import state.PasswordChangedEvent
import state.RealNameEvent
import state.RefreshEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class EnterpriseLegalPersonAuthActivity : BaseActivity<RealNamePresenter>(), AuthView, View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var nextText: TextView
    /*正面*/
    private lateinit var frontImage: ImageView
    /*上传正面*/
    private lateinit var changeFrontImage: ImageView
    /*反面*/
    private lateinit var reverseImage: ImageView
    /*上传反面*/
    private lateinit var changeReverseImage: ImageView
    private lateinit var frontBackground: RelativeLayout
    private lateinit var reverseBackground: RelativeLayout
    private lateinit var legalNameEdit: EditText
    private lateinit var legalIdCardEdit: EditText
    private lateinit var contactNameEdit: EditText
    private lateinit var contactPhoneEdit: EditText
    private lateinit var contactEmailEdit: EditText
    private lateinit var contactIdCardEdit: EditText

    //客服电话
    private lateinit var servicePhoneEdit: EditText

    /**
     * Request object that arrives through the "enterprise_auth_info" intent extra. When it is
     * null, submitAuth still validates the form but submits nothing.
     */
    private var enterpriseParam: EnterpriseRequestParam? = null
    /**
     * Comes from the "my_only_auth" extra and defaults to false. When true, the button reads 提交
     * and success posts PasswordChangedEvent instead of opening the bank-binding screen.
     */
    private val isMyOnlyAuth: Boolean by extra("my_only_auth", false)
    /**
     * Path of the front photo as returned by the uploader or by loaded details, and empty until
     * one exists. It is passed through PictureUtil.toFullUrl both for display and for submission.
     */
    private var frontPhotoUrl = ""
    private var backPhotoUrl = ""

    /**
     * The side is 0 for the front of the card and any other value for the back. Null data returns
     * silently, with no toast.
     */
    private fun handlePickedImage(side: Int, data: Intent?) {
        data ?: return

        // The source type defaults to 1. Only types 1 and 4 read "path"; any other type leaves the
        // path null and ends in the failure toast below.
        val fromType = data.getIntExtra("image_from_type", 1)
        var imagePath: String? = null
        if (fromType == 4) {
            imagePath = data.getStringExtra("path")
        } else if (fromType == 1) {
            imagePath = data.getStringExtra("path")
        }

        if (StringUtils.isEmpty(imagePath)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }
        // The loading dialog opened here is dismissed in both upload callbacks, so every outcome
        // clears it.
        showLoadingWithMsg("图片上传中...")
        CloudUploader.uploadImage(imagePath, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }

            override fun onUploaded(filePath: String?, fileSize: Long) {
                dismissLoading()
                // A non-empty path is stored for its side, the placeholder background is replaced
                // with the plain rounded shape, and the photo is drawn with 4dp corners.
                if (!TextUtils.isEmpty(filePath)) {
                    if (side == 0) {
                        frontPhotoUrl = filePath ?: ""
                        frontBackground.setBackgroundResource(DrawableIds.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toFullUrl(frontPhotoUrl), frontImage)
                    } else {
                        backPhotoUrl = filePath ?: ""
                        reverseBackground.setBackgroundResource(DrawableIds.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toFullUrl(backPhotoUrl),
                                reverseImage)
                    }
                } else {
                    // An empty upload result restores the card placeholder only if that side has
                    // no earlier photo. A previously uploaded photo keeps its plain background.
                    if (side == 0) {
                        if (StringUtils.isEmpty(frontPhotoUrl)) {
                            frontBackground.setBackgroundResource(DrawableIds.ic_front_of_id_card)
                        } else {
                            frontBackground.setBackgroundResource(DrawableIds.shape_rect_gray_f5f6f9_r4)
                        }
                    } else {
                        if (StringUtils.isEmpty(backPhotoUrl)) {
                            reverseBackground.setBackgroundResource(DrawableIds.ic_reverse_side_of_id_card)
                        } else {
                            reverseBackground.setBackgroundResource(DrawableIds.shape_rect_gray_f5f6f9_r4)
                        }
                    }

                    ViewUtils.showToast("上传失败，请重试")
                }
            }
        })
    }

    /**
     * Each check runs in the order shown, and the first one that fails shows its toast and stops.
     * For example, a valid legal ID with no back photo stops at the photo check before the contact
     * fields are read.
     */
    private fun submitAuth(v: View) {
        val legalName = legalNameEdit.text.toString()
        if (StringUtils.isEmpty(legalName)) {
            ViewUtils.showToast("企业法人姓名不能为空")
            return
        }
        val legalIdCard = legalIdCardEdit.text.toString()
        if (StringUtils.isEmpty(legalIdCard)) {
            ViewUtils.showToast("企业法人身份证不能为空")
            return
        }
        // The same ID-number format check is applied again below to the contact's number.
        if (!StringUtils.isValidIdCard(legalIdCard)) {
            ViewUtils.showToast("企业法人身份证不合法")
            return
        }
        // Both sides are required; a front photo on its own still fails here.
        if (StringUtils.isEmpty(frontPhotoUrl) || StringUtils.isEmpty(backPhotoUrl)) {
            ViewUtils.showToast("请上传身份证照片")
            return
        }
        val contactName = contactNameEdit.text.toString()
        if (StringUtils.isEmpty(contactName)) {
            ViewUtils.showToast("企业联系人不能为空")
            return
        }
        val contactPhone = contactPhoneEdit.text.toString()
        if (StringUtils.isEmpty(contactPhone)) {
            ViewUtils.showToast("联系人手机号不能为空")
            return
        }
        val contactEmail = contactEmailEdit.text.toString()
        if (StringUtils.isEmpty(contactEmail)) {
            ViewUtils.showToast("联系人邮箱不能为空")
            return
        }
        val contactIdCard = contactIdCardEdit.text.toString()
        if (StringUtils.isEmpty(contactIdCard)) {
            ViewUtils.showToast("请输入联系人身份证号")
            return
        }
        if (!StringUtils.isValidIdCard(contactIdCard)) {
            ViewUtils.showToast("联系人身份证不合法")
            return
        }
        val servicePhone = servicePhoneEdit.text.toString()
        if (StringUtils.isEmpty(servicePhone)) {
            ViewUtils.showToast("客服电话不能为空")
            return
        }
        // Fields are written only into an existing request object, and photo paths are stored as
        // full URLs.
        if (enterpriseParam != null) {
            enterpriseParam!!.legalName = legalName
            enterpriseParam!!.legalLicenceNo = legalIdCard
            enterpriseParam!!.legalLicenceFrontUrl = PictureUtil.toFullUrl(frontPhotoUrl)
            enterpriseParam!!.legalLicenceBackUrl = PictureUtil.toFullUrl(backPhotoUrl)
            enterpriseParam!!.contactName = contactName
            enterpriseParam!!.contactMobile = contactPhone
            enterpriseParam!!.contactEmail = contactEmail
            enterpriseParam!!.contactLicenceNo = contactIdCard
            enterpriseParam!!.customerServiceCalls = servicePhone
        }
        //提交
        if (enterpriseParam != null) {
            presenter(this).submitEnterpriseAuth(enterpriseParam!!)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra casts to null rather than throwing, because the target type is nullable.
        enterpriseParam = intent?.getSerializableExtra("enterprise_auth_info") as EnterpriseRequestParam?
        if (isMyOnlyAuth) {
            nextText.text = "提交"
        }
        presenter(this).loadHasAuth()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.tb_enterprise_legal_auth)
        nextText = findViewById(ViewIds.tv_legal_auth_next)
        frontImage = findViewById(ViewIds.iv_front_of_id_card)
        changeFrontImage = findViewById(ViewIds.iv_change_front_of_id_card)
        reverseImage = findViewById(ViewIds.iv_card_reverse_side_of_id_card)
        changeReverseImage = findViewById(ViewIds.iv_change_reverse_side_of_id_card)
        frontBackground = findViewById(ViewIds.rl_front_bg)
        reverseBackground = findViewById(ViewIds.rl_reverse_bg)
        legalNameEdit = findViewById(ViewIds.et_legal_name)
        legalIdCardEdit = findViewById(ViewIds.et_legal_id_card)
        contactNameEdit = findViewById(ViewIds.et_contact_name)
        contactPhoneEdit = findViewById(ViewIds.et_contact_phone)
        contactEmailEdit = findViewById(ViewIds.et_contact_email)
        contactIdCardEdit = findViewById(ViewIds.et_contact_id_card)
        servicePhoneEdit = findViewById(ViewIds.et_service_phone)
    }

    override fun setListener() {
        // Only the two card images open the picker; the "change" icons get no listener here.
        titleBar.setBackClickListener { finish() }
        nextText.setOnClickListener { v -> submitAuth(v) }
        frontImage.setOnClickListener(this)
        reverseImage.setOnClickListener(this)
    }

    /**
     * Prefills the form from loaded details. Setting both photo paths lets submitAuth pass the
     * photo check without a new upload.
     */
    override fun submitEnterpriseAuth(param: EnterpriseRequestParam?) {
        param?.let {
            legalNameEdit.setText(it.legalName)
            legalIdCardEdit.setText(it.legalLicenceNo)

            frontPhotoUrl = it.legalLicenceFrontUrl
            backPhotoUrl = it.legalLicenceBackUrl
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toFullUrl(it.legalLicenceFrontUrl), frontImage)
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toFullUrl(it.legalLicenceBackUrl), reverseImage)

            contactNameEdit.setText(it.contactName)
            contactPhoneEdit.setText(it.contactMobile)
            contactEmailEdit.setText(it.contactEmail)
            contactIdCardEdit.setText(it.contactLicenceNo)
            servicePhoneEdit.setText(it.customerServiceCalls)
        }
    }

    /**
     * Only offset 1 triggers loading the "enterprise" details; every other offset does nothing.
     */
    override  fun setAuthStep(offset: Int) {
        if (offset == 1) {
            presenter(this).loadAuthDetail("enterprise")
        }
    }

    override fun showAlertMessage(msg: String) {
        ViewUtils.showMessage(msg)

    }

    override fun showRegionList(data: ArrayList<RegionBean>?) {
    }
    override fun showErrorMessage(msg: String?) {
        ViewUtils.showMessage(msg)
    }
    override  fun showUploadError(msg: String) {
    }

    /**
     * Only RESULT_OK results are handled. Codes 1013 and 1014 match the front and back requests
     * sent from onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1013) {
                handlePickedImage(0, data)
            } else if (requestCode == 1014) {
                handlePickedImage(1, data)
            }
        }
    }

    override fun onClick(view: View?) {
        // Repeated quick taps are ignored, so the picker is not opened twice.
        if (ViewUtils.isFastClick()) {
            return
        }

        val id = view?.id
        if (id == ViewIds.iv_front_of_id_card) {
            // Opens the picker limited to local pictures with the jigsaw option hidden. The result
            // returns with code 1013 for the front; the branch below uses 1014 for the back.
            RouterUtils.buildPostcard("/materials/picture/select")
                    .withString("select_type", "local_picture")
                    .withBoolean("hide_jigsaw", true)
                    .navigation(this, 1013)
        } else if (id == ViewIds.iv_card_reverse_side_of_id_card) {
            RouterUtils.buildPostcard("/materials/picture/select")
                    .withString("select_type", "local_picture")
                    .withBoolean("hide_jigsaw", true)
                    .navigation(this, 1014)
        }
    }

    /**
     * The next step depends on isMyOnlyAuth: the full flow continues to bank binding, while the
     * auth-only flow just notifies listeners. Both paths then post the realname and refresh events
     * and close this screen.
     */
    override fun hideAuthProgress() {
        if (!isMyOnlyAuth) {
            goActivity(BindEnterpriseBankInfoActivity::class.java)
        } else {
            val event = PasswordChangedEvent()
            event.setFrom("Auth")
            EventBus.getDefault().post(event)
        }
        ViewUtils.showMessage("企业实名认证成功")
        EventBus.getDefault().post(RealNameEvent())
        EventBus.getDefault().post(RefreshEvent())
        finish()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_enterprise_legal_person_auth
    }

    override fun createPresenter(): RealNamePresenter {
        return RealNamePresenter()
    }
}

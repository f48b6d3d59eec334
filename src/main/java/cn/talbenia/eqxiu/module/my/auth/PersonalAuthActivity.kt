/*
 * Runs the personal real-name verification form: it collects a name, an ID number, a validity
 * period and photos of both sides of the ID card, then sends them to RealNamePresenter. On start
 * it asks the presenter whether verification already exists. A status of 2 makes it load the saved
 * details, which return through submitEnterpriseAuth to prefill and lock the form. Photo taps open
 * a picture selector with request codes 10 and 11; the picked file is uploaded and the returned
 * path is kept for submission. Dates are held as epoch-millisecond strings, and validityType
 * decides whether an end date is required.
 */
package cn.talbenia.eqxiu.module.my.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeYearMonthDaySelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.my.R
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindPersonalBankInfoActivity
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseRequestParam
import cn.talbenia.eqxiu.module.my.auth.enterprise.RegionBean

import app.image.ImageLoader
import app.router.RouterUtils
import app.util.CacheStore
import util.StringUtils
import app.util.ViewUtils

import com.alibaba.android.arouter.facade.annotation.Route

import state.PasswordChangedEvent
import state.RealNameEvent
import state.RefreshEvent

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

@Route(path = "/my/auth/personal/real/name")
class PersonalAuthActivity : BaseActivity<RealNamePresenter>(), AuthView, View.OnClickListener {
    /**
     * Path of the uploaded front photo, or the front path from loaded details; submit refuses an
     * empty value and passes it through PictureUtil.toFullUrl.
     */
    private var portraitPhoto: String? = null
    /**
     * Path of the uploaded back photo, with the same rules as portraitPhoto.
     */
    private var nationalEmblemPhoto: String? = null
    /**
     * Epoch milliseconds as a string, null until a start date is picked or prefilled; the end
     * picker uses it as its lower limit.
     */
    private var startTimeMillis: String? = null
    /**
     * Epoch milliseconds as a string; the start picker uses it as its upper limit, and submit
     * requires it only when validityType is 0.
     */
    private var endTimeMillis: String? = null

    /**
     * Index into the validity selector's two items; 1 hides the end-date row and makes submit
     * write "-长期" instead of an end date.
     */
    private var validityType = 0//0 期限有效   1 长期有效

    /**
     * Intent extra, false when absent; when true the button reads "提交" and success posts
     * PasswordChangedEvent instead of opening bank binding.
     */
    private val myOnlyAuth by extra("my_only_auth", false)

    override fun getLayoutId() = R.layout.activity_person_auth

    override fun initData(bundle: Bundle?) {
        tvNameTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>姓名</font>")
        tvIdCard.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>身份证号</font>")
        tvCertificateTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>证件有效期</font>")
        tvStartTimeTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>开始时间</font>")
        tvEndTimeTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>结束时间</font>")

        if (isOnlyAuth()) {
            tvConfirmSubmit.text = "提交"
        }

        // The presenter's answer comes back through setAuthStep.
        presenter(this).loadHasAuth()
    }

    /**
     * Binds every lateinit view field; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        tvNameTitle = findViewById(R.id.tv_name_title)
        tvTitleBar = findViewById(R.id.titleBar)
        tvIdCard = findViewById(R.id.tv_industry_title)
        tvCertificateTitle = findViewById(R.id.tv_certificate_validity_title)
        tvStartTimeTitle = findViewById(R.id.tv_start_time_title)
        tvEndTimeTitle = findViewById(R.id.tv_end_time_title)
        tvCertificateValidity = findViewById(R.id.tv_certificate_validity)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)

        ivFrontOfIdCard = findViewById(R.id.iv_front_of_id_card)
        ivChangeFrontOfIdCard = findViewById(R.id.iv_change_front_of_id_card)
        ivCardReverseId = findViewById(R.id.iv_card_reverse_side_of_id_card)
        ivChangeReverseSideOfIdCard = findViewById(R.id.iv_change_reverse_side_of_id_card)
        etName = findViewById(R.id.et_name)
        etIdCard = findViewById(R.id.et_industry)
        tvConfirmSubmit = findViewById(R.id.tv_confirm_submit)
        llSelectEndTime = findViewById(R.id.ll_select_end_time)
        rlFrontBg = findViewById(R.id.rl_front_bg)
        rlReverseBg = findViewById(R.id.rl_reverse_bg)

    }

    override fun setListener() {
        // Routing the title-bar back to onBackPressed makes it show the same exit confirmation as
        // the system back key.
        tvTitleBar.setBackClickListener {
            onBackPressed()
        }
        tvConfirmSubmit.setOnClickListener(this@PersonalAuthActivity)
        tvEndTime.setOnClickListener(this@PersonalAuthActivity)
        tvStartTime.setOnClickListener(this@PersonalAuthActivity)
        tvCertificateValidity.setOnClickListener(this@PersonalAuthActivity)
        ivFrontOfIdCard.setOnClickListener(this@PersonalAuthActivity)
        ivCardReverseId.setOnClickListener(this@PersonalAuthActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so the earlier photo and path stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 10 is the one used for the front side in onClick and maps to type
                // 0; 11 is the back side and maps to type 1.
                10 -> {
                    uploadIdCardImage(0, data)
                }
                11 -> {
                    uploadIdCardImage(1, data)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Drops taps that come too soon after the last one, so a double tap cannot open two
        // pickers or submit twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_certificate_validity -> {
                showValidityPicker()
            }
            R.id.tv_start_time -> {
                showStartTimePicker()
            }
            R.id.tv_end_time -> {
                showEndTimePicker()
            }
            // Checks run in a fixed order: name, ID number, start date, end date (fixed-term
            // only), then both photos. The first failure shows its toast and returns, so only one
            // message appears at a time.
            R.id.tv_confirm_submit -> {
                val name = etName.text.toString()
                if (StringUtils.isEmpty(name)) {
                    ViewUtils.showToast("请输入姓名")
                    return
                }
                val idCard = etIdCard.text.toString()
                //身份证号
                if (StringUtils.isEmpty(idCard)) {
                    ViewUtils.showToast("请输入身份证号")
                    return
                } else if (!StringUtils.isIdCard(idCard)) {
                    ViewUtils.showToast("身份证号不合法")
                    return
                }
                val date: String
                if (StringUtils.isEmpty(startTimeMillis)) {
                    ViewUtils.showToast("请选择开始时间")
                    return
                } else {
                    if (validityType == 0) {
                        //证件有效期
                        if (StringUtils.isEmpty(endTimeMillis)) {
                            ViewUtils.showToast("请选择结束时间")
                            return
                        } else {
                            // For example, start and end values for 2020-01-01 and 2040-01-01 give
                            // "2020.01.01-2040.01.01", and long-term validity gives
                            // "2020.01.01-长期". This is the same shape submitEnterpriseAuth splits
                            // on "-".
                            date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(startTimeMillis?.toLong()) + "-" + SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(endTimeMillis?.toLong())
                        }
                    } else {
                        date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(startTimeMillis?.toLong()) + "-长期"
                    }
                }

                // Photos are checked last, so text and date problems are reported before a missing
                // upload.
                if (StringUtils.isEmpty(portraitPhoto) || StringUtils.isEmpty(nationalEmblemPhoto)) {
                    ViewUtils.showToast("请上传身份证照片")
                    return
                }
                // Falls back to an empty string when no phone number is cached, so the presenter
                // always receives a non-null value.
                val phoneNum = CacheStore.getString("bind_or_relation_phone_num") ?: ""
                presenter(this).submitPersonalAuth(name, idCard, phoneNum, date, PictureUtil.toFullUrl(portraitPhoto), PictureUtil.toFullUrl(nationalEmblemPhoto))

            }
            R.id.iv_front_of_id_card -> {
                // Opens the selector for local pictures only; request code 10 marks the result as
                // the front side in onActivityResult.
                val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                postcard.withString("select_type", "local_picture")
                postcard.withBoolean("hide_jigsaw", true)
                postcard.navigation(this@PersonalAuthActivity, 10)
            }
            R.id.iv_card_reverse_side_of_id_card -> {
                // Same selector as the front side, but request code 11 routes the result to the
                // back side.
                val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                postcard.withString("select_type", "local_picture")
                postcard.withBoolean("hide_jigsaw", true)
                postcard.navigation(this@PersonalAuthActivity, 11)
            }
        }
    }

    /**
     * Opens on the chosen start date or on today. When an end date exists it is passed as the
     * upper limit, so the start cannot fall after it.
     */
    private fun showStartTimePicker() {
        val time = System.currentTimeMillis()
        val dateTimeSelector = BottomDateTimeYearMonthDaySelector.getInstance("", startTimeMillis?.toLong() ?: time)
        endTimeMillis?.let {
            dateTimeSelector.setEndTimeLimit(it.toLong())
        }
        dateTimeSelector.setOnDateTimeSelectedListener { date ->
            try {
                // Stores the picked value's string form; submit and the other picker read it back
                // with toLong, while the label shows it as "yyyy年MM月dd日".
                startTimeMillis = date.toString()
                val dateForm = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                tvStartTime.text = dateForm.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        dateTimeSelector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * The initial date prefers the current end date, then the start date, then now; the start
     * date, if set, becomes the lowest date that can be picked.
     */
    private fun showEndTimePicker() {
        var time = System.currentTimeMillis()
        if (!StringUtils.isEmpty(endTimeMillis)) {
            endTimeMillis?.let { time = it.toLong() }
        } else if (!StringUtils.isEmpty(startTimeMillis)) {
            startTimeMillis?.let { time = it.toLong() }
        }
        val dateTimeSelector = BottomDateTimeYearMonthDaySelector.getInstance("", time)
        startTimeMillis?.let {
            dateTimeSelector.setStartTimeLimit(it.toLong())
        }
        dateTimeSelector.setOnDateTimeSelectedListener { date ->
            try {
                endTimeMillis = date.toString()
                val dateForm = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                tvEndTime.text = dateForm.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        dateTimeSelector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Only status 2 loads the saved "personal" details; any other status leaves the form empty and
     * editable.
     */
    override fun setAuthStep(status: Int) {
        if (status == 2) {
            presenter(this).loadAuthDetail("personal")
        }
    }

    override fun showErrorMessage(message: String) {

    }

    /**
     * Fills the form from saved details and makes both text fields unfocusable. The photo paths
     * are stored as given, so a later submit or upload works from these values.
     */
    override fun submitEnterpriseAuth(param: EnterpriseRequestParam?) {
        etName.isFocusable = false
        etIdCard.isFocusable = false

        etName.setText(param?.realName)
        etIdCard.setText(param?.identityCard)
        portraitPhoto = param?.frontPath
        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dp2px(4), param?.frontPath, ivFrontOfIdCard)
        // "2020.01.01-长期" splits into ["2020.01.01", "长期"] and sets long-term mode. A null
        // expiryDate becomes the string "null", which gives one part, so the date fields are left
        // unset.
        val startEndTime = param?.expiryDate.toString().split("-")

        val dateForm = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        if (startEndTime.size > 1) {
            val startTime = SimpleDateFormat("yyyy.MM.dd").parse(startEndTime[0]).time
            startTimeMillis = startTime.toString()
            tvStartTime.text = dateForm.format(startTime)
            if (startEndTime[1] == "长期") {
                validityType = 1
                tvCertificateValidity.text = "长期有效"
                llSelectEndTime.visibility = View.GONE
            } else {
                val endTime = SimpleDateFormat("yyyy.MM.dd").parse(startEndTime[1]).time
                endTimeMillis = endTime.toString()
                tvEndTime.text = dateForm.format(endTime)
            }
        }

        nationalEmblemPhoto = param?.backPath
        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dp2px(4), param?.backPath, ivCardReverseId)

        // Gray backgrounds replace the placeholder card artwork behind the loaded photos.
        rlReverseBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)
        rlFrontBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)

    }


    override fun showUploadError(message: String) {
        ViewUtils.showMessage(message)
    }

    /**
     * type 0 is the front side and 1 is the back side. The path is read only when image_from_type
     * is 4 or 1, and the default is 1; any other value leaves it null and ends with the retry
     * toast.
     */
    private fun uploadIdCardImage(type: Int, data: Intent?) {
        data ?: return
        var needUploadPath: String? = null
        // 4 and 1 are the image source types returned by the picture selector
        when (data.getIntExtra("image_from_type", 1)) {
            4 -> {
                needUploadPath = data.getStringExtra("path")
            }
            1 -> {
                needUploadPath = data.getStringExtra("path")
            }
        }

        if (StringUtils.isEmpty(needUploadPath)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }

        // The loading dialog is dismissed in both upload callbacks, on success and on failure.
        showLoadingWithMsg("图片上传中...")

        CloudUploader.uploadImage(needUploadPath, object : UploadCallback<String> {
            // An empty result counts as a failed upload, and the previous path is kept. The
            // placeholder artwork returns only if that side had no photo yet; otherwise the gray
            // background stays behind the photo already shown.
            override fun onUploaded(t: String?, cloudId: Long) {
                dismissLoading()
                if (TextUtils.isEmpty(t)) {
                    if (type == 0) {
                        if (StringUtils.isEmpty(portraitPhoto)) {
                            rlFrontBg.setBackgroundResource(R.drawable.ic_front_of_id_card)
                        } else {
                            rlFrontBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)
                        }
                    } else {
                        if (StringUtils.isEmpty(nationalEmblemPhoto)) {
                            rlReverseBg.setBackgroundResource(R.drawable.ic_reverse_side_of_id_card)
                        } else {
                            rlReverseBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)
                        }
                    }
                    ViewUtils.showToast("上传失败，请重试")
                } else {
                    // On success the returned path replaces the old one and the photo is loaded
                    // from its full URL with 4dp rounded corners.
                    if (type == 0) {
                        portraitPhoto = t
                        rlFrontBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dp2px(4), PictureUtil.toFullUrl(portraitPhoto), ivFrontOfIdCard)
                    } else {
                        nationalEmblemPhoto = t
                        rlReverseBg.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dp2px(4), PictureUtil.toFullUrl(nationalEmblemPhoto), ivCardReverseId)
                    }
                }
            }

            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }
        })
    }

    override fun showRegionList(regionList: java.util.ArrayList<RegionBean>?) {

    }

    override fun showAlertMessage(message: String?) {
        ViewUtils.showMessage(message)
    }

    /**
     * Called when verification succeeds. The name is read before finish() and sent to bank binding
     * as the cardholder name, unless only-auth mode is on, which posts PasswordChangedEvent
     * instead. Both paths post RealNameEvent and RefreshEvent, then close the screen.
     */
    override fun hideAuthProgress() {
        ViewUtils.showMessage("实名认证成功")
        val bankName = etName.text.toString()
        if (!isOnlyAuth()) {
            val intent = Intent(this@PersonalAuthActivity, BindPersonalBankInfoActivity::class.java)
            intent.putExtra("bank_card_name", bankName)
            startActivity(intent)
        } else {
            EventBus.getDefault().post(PasswordChangedEvent())
        }
        EventBus.getDefault().post(RealNameEvent())
        EventBus.getDefault().post(RefreshEvent())
        finish()
    }

    private fun isOnlyAuth(): Boolean {
        return myOnlyAuth
    }

    override fun createPresenter() = RealNamePresenter()

    /**
     * Back never closes the screen directly; only the dialog's confirm button calls finish().
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // Made non-cancelable, so the dialog closes only through its buttons; cancel and the
        // hidden middle button do nothing here.
        val dialog = EqxiuCommonDialog()
        dialog.setCancelable(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {

            }

            override fun onConfirmClicked() {
                finish()
            }
        })

        // Shows only the message and the cancel and confirm buttons; the title and the middle
        // button are hidden.
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "实名认证内容未保存，确定退出吗？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(R.color.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * View references assigned in initViews.
     */
    private lateinit var ivFrontOfIdCard: ImageView//身份证正面
    private lateinit var ivChangeFrontOfIdCard: ImageView//更换身份证正面
    private lateinit var ivCardReverseId: ImageView//身份证反面
    private lateinit var ivChangeReverseSideOfIdCard: ImageView//更换身份证反面
    private lateinit var etName: EditText//姓名
    private lateinit var etIdCard: EditText//身份证号
    private lateinit var tvConfirmSubmit: TextView//提交审核
    private lateinit var tvCertificateValidity: TextView
    private lateinit var tvNameTitle: TextView
    private lateinit var tvIdCard: TextView
    private lateinit var tvCertificateTitle: TextView
    private lateinit var tvStartTimeTitle: TextView
    private lateinit var tvEndTimeTitle: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var rlReverseBg: RelativeLayout
    private lateinit var rlFrontBg: RelativeLayout
    private lateinit var llSelectEndTime: LinearLayout
    private lateinit var tvTitleBar: TitleBar

    /**
     * Opens with the current validityType selected. Position 0 shows the end-date row and 1 hides
     * it. Switching to long-term keeps endTimeMillis, so it still caps the start picker, but
     * submit ignores it.
     */
    private fun showValidityPicker() {
        val selector = BottomItemSelector.getInstance("", arrayOf("期限有效", "长期有效"), validityType)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                validityType = position
                if (position == 0) {
                    llSelectEndTime.visibility = View.VISIBLE
                    tvCertificateValidity.text = "期限有效"
                } else {
                    tvCertificateValidity.text = "长期有效"
                    llSelectEndTime.visibility = View.GONE
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    companion object
}

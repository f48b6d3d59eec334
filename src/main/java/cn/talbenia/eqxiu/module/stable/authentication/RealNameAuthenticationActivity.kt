/*
 * Collects the data for a real-name identity check and submits it through RealNameAuthPresenter.
 * The data is a name, an ID number, a validity period and uploaded photos of both sides of the ID
 * card. Each picker, text watcher and upload callback writes its own field and then calls
 * updateSubmitButton, which only recolours the submit view. onClick validates everything again
 * before building the validity string and calling the presenter. Photos are picked on another
 * routed screen, return through onActivityResult, and are uploaded with CloudUploader before their
 * URLs are stored. Back presses always go through a confirmation dialog instead of closing at
 * once.
 */
package cn.talbenia.eqxiu.module.stable.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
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

import com.alibaba.android.arouter.facade.annotation.Route

import app.res3.DrawableRes
import app.res3.LayoutIds
import app.res3.ResourceIds

import app.config2.ColorRes

import app.image.ImageLoader
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 实名认证页面
 */
@Route(path = "/stable/real/name/authentication")
class RealNameAuthenticationActivity : BaseActivity<RealNameAuthPresenter>(), AuthenticationView, View.OnClickListener {

    /**
     * Set from the position chosen in showValidityPicker. Only the value 0 makes endTime mandatory
     * in updateSubmitButton and at submit; any other value is treated as long-term.
     */
    private var certificateValidityType = 0//0是有期限，1是长期
    /**
     * All view fields are bound in initViews. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvNameTitle: TextView
    private lateinit var titleBar: TitleBar
    private lateinit var tvIdCardTitle: TextView
    private lateinit var tvCertificateTitle: TextView
    private lateinit var tvStartTimeTitle: TextView
    private lateinit var tvEndTimeTitle: TextView
    private lateinit var tvCertificateValidity: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var ivFrontOfIdCard: ImageView
    private lateinit var ivChangeFrontOfIdCard: ImageView
    private lateinit var ivCardReverseId: ImageView
    private lateinit var ivChangeReverseIdCard: ImageView
    private lateinit var etName: EditText
    private lateinit var etIdCard: EditText
    private lateinit var tvConfirmSubmit: TextView
    private lateinit var llSelectEndTime: LinearLayout
    private lateinit var rlFrontBg: RelativeLayout
    private lateinit var rlReverseBg: RelativeLayout

    /**
     * Both times are stored as Long.toString values from the picker callbacks and parsed back with
     * toLong where they are used. Each stays null until its picker returns a value.
     */
    private var startTime: String? = null// 毫秒时间戳
    private var endTime: String? = null// 毫秒时间戳
    /**
     * Both photo fields hold the URL returned by CloudUploader, not the local file path. Each
     * stays null until an upload for that side succeeds.
     */
    private var portraitPath: String? = null// 正面
    private var nationalEmblemPath: String? = null// 反面

    override fun createPresenter(): RealNameAuthPresenter {
        return RealNameAuthPresenter()
    }

    /**
     * 点击返回键
     */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so the page closes only when the dialog is confirmed.
        showExitDialog()
    }

    /**
     * 显示退出提示弹窗
     */
    private fun showExitDialog() {
        val dialog = EqxiuCommonDialog()
        // Touching outside the dialog or pressing back does not dismiss it; the user must pick a
        // button. The cancel and middle callbacks do nothing, so the page stays open.
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                finish()
            }

            override fun onCancelClicked() {
            }

            override fun onBetweenClicked() {
            }
        })
        // Reuses the shared dialog layout in a two-button form, with the title and the middle
        // button hidden.
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "实名认证内容未保存，确定退出吗？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(ColorRes.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })

        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * 显示结束时间选择器
     */
    private fun showEndTimePicker() {
        // The picker opens on endTime if one is set, otherwise on startTime, otherwise on the
        // current time. For example, with only startTime chosen, it opens on that start date.
        var currentTime = System.currentTimeMillis()
        if (!StringUtils.isEmpty(endTime)) endTime?.let { currentTime = it.toLong() }
        else if (!StringUtils.isEmpty(startTime)) startTime?.let { currentTime = it.toLong() }

        val instance = BottomDateTimeYearMonthDaySelector.getInstance("", currentTime)
        // The chosen start time is passed as the picker's start limit; it is not passed when no
        // start time has been picked yet.
        if (startTime != null) instance.setStartTimeLimit(startTime!!.toLong())
        instance.setOnDateTimeSelectedListener { EndTime -> onEndTimeSelected(EndTime) }
        instance.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * 选中结束时间
     * @param EndTime 结束时间
     */
    private fun onEndTimeSelected(EndTime: Long) {
        try {
            // endTime is assigned before formatting. If the formatter throws, the new value is
            // kept but the label is not updated.
            endTime = EndTime.toString()

            val formatter: Format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            tvEndTime.text = formatter.format(EndTime)

            // The submit view is recoloured after every date pick, because endTime can be the last
            // missing field.
            updateSubmitButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示开始时间选择器
     */
    private fun showStartTimePicker() {
        val currentTime = System.currentTimeMillis()
        // This picker opens on the stored start time or on now. A chosen end time becomes its end
        // limit, mirroring showEndTimePicker.
        val instance = BottomDateTimeYearMonthDaySelector.getInstance("",
                if (startTime != null) startTime!!.toLong() else currentTime)
        if (endTime != null) instance.setEndTimeLimit(endTime!!.toLong())
        instance.setOnDateTimeSelectedListener { StartTime -> onStartTimeSelected(StartTime) }
        instance.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * 选中开始时间
     * @param StartTime 开始时间
     */
    private fun onStartTimeSelected(StartTime: Long) {
        try {
            startTime = StartTime.toString()

            val formatter: Format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            // The label shows the year, month and day with Chinese unit characters, while the
            // field keeps the raw millisecond value for submission.
            tvStartTime.text = formatter.format(StartTime)

            updateSubmitButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理照片返回
     * @param type 类型，0 正面，1 反面
     * @param data
     */
    private fun handleIdCardImage(type: Int, data: Intent?) {
        // A result without an Intent is ignored silently, and the current photo for that side
        // stays.
        if (data == null) {
            return
        }

        var imagePath: String? = null
        // The type defaults to 1 when the extra is absent. Only types 4 and 1 read the path extra;
        // any other type leaves imagePath null and falls through to the failure toast below.
        val imageType = data.getIntExtra("image_from_type", 1)

        if (imageType == 4) {
            imagePath = data.getStringExtra("path")
        } else if (imageType == 1) {
            imagePath = data.getStringExtra("path")
        }

        if (StringUtils.isEmpty(imagePath)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }

        // The loading overlay stays up until the upload finishes. Both onUploaded and onFailed
        // dismiss it.
        showLoadingWithMsg("图片上传中...")
        CloudUploader.uploadImage(imagePath, object : UploadCallback<String> {
            override fun onUploaded(innerCloudImgUrl: String?, technology: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(innerCloudImgUrl)) {
                    // type 0 writes the front-side fields, and any other value writes the reverse
                    // side.
                    if (type == 0) {
                        portraitPath = innerCloudImgUrl
                        // The placeholder drawable behind the image is replaced by a plain rounded
                        // gray shape, so the uploaded picture is shown on a neutral background.
                        rlFrontBg.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(portraitPath), ivFrontOfIdCard)
                        updateSubmitButton()
                    } else {
                        nationalEmblemPath = innerCloudImgUrl
                        rlReverseBg.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r4)
                        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(nationalEmblemPath), ivCardReverseId)
                        updateSubmitButton()
                    }
                } else {
                     // An empty URL counts as a failure. The placeholder comes back only if that
                     // side has no earlier upload; otherwise the earlier URL and its image stay,
                     // and so does the gray background.
                     if (type == 0) {//正面
                         if (StringUtils.isEmpty(portraitPath)) {
                             rlFrontBg.setBackgroundResource(DrawableRes.ic_front_of_id_card)
                         } else {
                             rlFrontBg.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r4)
                         }
                     } else {
                         if (StringUtils.isEmpty(nationalEmblemPath)) {
                             rlReverseBg.setBackgroundResource(DrawableRes.ic_reverse_side_of_id_card)
                         } else {
                             rlReverseBg.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r4)
                         }
                     }
                    ViewUtils.showToast("上传失败，请重试")
                }
            }

            // A failed upload changes no stored path or background, so any earlier photo for that
            // side remains valid for submission.
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }
        })
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        // The result here is purely visual: the click listener stays active whether the view is
        // gray or blue, and onClick runs its own checks. For example, with a valid name, ID
        // number, start time and both photos, but type 0 and no end time, the view stays gray;
        // switching to long-term turns it blue.
        if (StringUtils.isEmpty(etName.text.toString())
                || StringUtils.isEmpty(etIdCard.text.toString())
                || StringUtils.isEmpty(startTime)
                || StringUtils.isEmpty(portraitPath)
                || StringUtils.isEmpty(nationalEmblemPath)
                || !StringUtils.isValidIdCard(etIdCard.text.toString())) {
            tvConfirmSubmit.setBackgroundResource(DrawableRes.shape_bg_d1d2dd_r22)
        } else {
            //如果是有期限 结束时间不为空才可以提交，长期则不需要结束时间
            if (certificateValidityType == 0 && StringUtils.isEmpty(endTime)) {
                tvConfirmSubmit.setBackgroundResource(DrawableRes.shape_bg_d1d2dd_r22)
            } else {
                tvConfirmSubmit.setBackgroundResource(DrawableRes.shape_bg_blue_r)
            }
        }
    }

    /**
     * 显示证件有效期选择器
     */
    private fun showValidityPicker() {
        // The item order must match certificateValidityType: position 0 is fixed-term and position
        // 1 is long-term. The current type is passed in as the preselected item.
        val items = arrayOf("", "")
        items[0] = "期限有效"
        items[1] = "长期有效"
        val instance = BottomItemSelector.getInstance("", items, certificateValidityType)
        instance.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                certificateValidityType = position
                // Hiding the end-time row does not clear endTime. A date picked earlier is reused
                // if the user switches back to fixed-term.
                if (position == 0) {
                    llSelectEndTime.visibility = View.VISIBLE
                    tvCertificateValidity.text = "期限有效"
                } else {
                    tvCertificateValidity.text = "长期有效"
                    llSelectEndTime.visibility = View.GONE
                }
                updateSubmitButton()
            }
        })
        instance.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_real_name_authentication
    }

    /**
     * This relies on the title views already being bound by initViews. Each label gets a red
     * asterisk before a dark label to mark it as required.
     */
    override fun initData(bundle: Bundle?) {
        //颜色不一样
        tvNameTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>姓名</font>")
        tvIdCardTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>身份证号</font>")
        tvCertificateTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>证件有效期</font>")
        tvStartTimeTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>开始时间</font>")
        tvEndTimeTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>结束时间</font>")
    }

    override fun initViews() {
        // The base class setup runs first, and then every lateinit view is looked up in the layout
        // returned by getLayoutId.
        super.initViews()

        tvNameTitle = findViewById(ResourceIds.tv_name_title)
        titleBar = findViewById(ResourceIds.titleBar)
        tvIdCardTitle = findViewById(ResourceIds.tv_industry_title)
        tvCertificateTitle = findViewById(ResourceIds.tv_certificate_validity_title)
        tvStartTimeTitle = findViewById(ResourceIds.tv_start_time_title)
        tvEndTimeTitle = findViewById(ResourceIds.tv_end_time_title)
        tvCertificateValidity = findViewById(ResourceIds.tv_certificate_validity)
        tvStartTime = findViewById(ResourceIds.tv_start_time)
        tvEndTime = findViewById(ResourceIds.tv_end_time)
        ivFrontOfIdCard = findViewById(ResourceIds.iv_front_of_id_card)
        ivChangeFrontOfIdCard = findViewById(ResourceIds.iv_change_front_of_id_card)
        ivCardReverseId = findViewById(ResourceIds.iv_card_reverse_side_of_id_card)
        ivChangeReverseIdCard = findViewById(ResourceIds.iv_change_reverse_side_of_id_card)
        etName = findViewById(ResourceIds.et_name)
        etIdCard = findViewById(ResourceIds.et_industry)
        tvConfirmSubmit = findViewById(ResourceIds.tv_confirm_submit)
        llSelectEndTime = findViewById(ResourceIds.ll_select_end_time)
        rlFrontBg = findViewById(ResourceIds.rl_front_bg)
        rlReverseBg = findViewById(ResourceIds.rl_reverse_bg)
    }

    override fun setListener() {
        // The title bar back button goes through onBackPressed, so both back paths show the same
        // exit dialog.
        titleBar.setBackClickListener {
            onBackPressed()
        }
        tvConfirmSubmit.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        tvStartTime.setOnClickListener(this)
        tvCertificateValidity.setOnClickListener(this)

        // Both watchers call updateSubmitButton after every edit, so the submit colour follows the
        // typed name and ID number.
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton()
            }
        })
        etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton()
            }
        })
        // Tapping either card image opens the picture selector; onClick tells the sides apart by
        // view id.
        ivFrontOfIdCard.setOnClickListener(this)
        ivCardReverseId.setOnClickListener(this)
    }

    /**
     * Shows the success toast, returns RESULT_OK to the starting screen and finishes without the
     * exit dialog. Neither parameter is read.
     */
    override fun showAuthResult(success: Boolean?, message: String?) {
        ViewUtils.showToast("认证成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A null message shows nothing. The page stays open in every case, so the user can correct the
     * data and submit again.
     */
    override fun showAuthError(message: String?) {
        if (message != null) {
            ViewUtils.showToast(message)
        }
    }


    /**
     * Only RESULT_OK results carrying one of the two request codes are handled, so a cancelled
     * selection leaves the stored photos unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FRONT_IMAGE) {
                handleIdCardImage(0, data)
            } else if (requestCode == REQUEST_REVERSE_IMAGE) {
                handleIdCardImage(1, data)
            }
        }
    }

    override fun onClick(view: View?) {
        // Rapid repeated taps are dropped, so one quick double tap cannot open two pickers or
        // start two submissions.
        if (ViewUtils.isFastClick()) return

        when (view?.id) {
            //结束时间
            ResourceIds.tv_end_time -> {
                showEndTimePicker()
            }
            //选择开始时间
            ResourceIds.tv_start_time -> {
                showStartTimePicker()
            }
            //证件有效期限
            ResourceIds.tv_certificate_validity -> {
                showValidityPicker()
            }
            //选择身份证照片-正面
            ResourceIds.iv_front_of_id_card -> {
                // Opens the routed picture selector for local pictures only. Its result returns to
                // onActivityResult under REQUEST_FRONT_IMAGE.
                val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                postcard.withString("select_type", "local_picture")
                postcard.withBoolean("hide_jigsaw", true)
                postcard.navigation(this, REQUEST_FRONT_IMAGE)
            }
            //选择身份证照片-反面
            ResourceIds.iv_card_reverse_side_of_id_card -> {
                // Same as the front side, but the result returns under REQUEST_REVERSE_IMAGE so it
                // is stored in nationalEmblemPath.
                val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                postcard.withString("select_type", "local_picture")
                postcard.withBoolean("hide_jigsaw", true)
                postcard.navigation(this, REQUEST_REVERSE_IMAGE)
            }
            //提交
            ResourceIds.tv_confirm_submit -> {
                //姓名
                val name = etName.text?.toString()
                //身份证号
                val idCard = etIdCard.text?.toString()
                // The checks run in a fixed order and each one returns at the first failure, so
                // only one toast is shown. The end time is checked last, and only for fixed-term
                // validity.
                if (StringUtils.isEmpty(name)) {
                    ViewUtils.showToast("请输入姓名")
                    return
                }
                if (StringUtils.isEmpty(idCard)) {
                    ViewUtils.showToast("请输入身份证号")
                    return
                }
                if (!StringUtils.isValidIdCard(idCard)) {
                    ViewUtils.showToast("身份证号不合法")
                    return
                }
                if (StringUtils.isEmpty(startTime)) {
                    ViewUtils.showToast("请选择开始时间")
                    return
                }
                if (StringUtils.isEmpty(portraitPath) || StringUtils.isEmpty(nationalEmblemPath)) {
                    ViewUtils.showToast("请上传身份证照片")
                    return
                }
                //证件有效期
                var certificateValidity = ""
                // For fixed-term validity the string is the start and end dates joined by a
                // hyphen, each written as a four-digit year, two-digit month and two-digit day
                // separated by dots. For long-term validity the start date is followed by a hyphen
                // and the long-term label.
                if (certificateValidityType == 0) {//有效期
                    if (StringUtils.isEmpty(endTime)) {
                        ViewUtils.showToast("请选择结束时间")
                        return
                    }
                    val formatter: Format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    // The toLong calls are safe here because both times were checked above and
                    // always come from the Long.toString values set by the picker callbacks.
                    val startT = formatter.format(startTime?.toLong())
                    val endT = formatter.format(endTime?.toLong())
                    certificateValidity = startT + "-" + endT
                } else {//长期
                    val formatter: Format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    val startT = formatter.format(startTime?.toLong())
                    certificateValidity = startT + "-长期"
                }

                // Repeats the earlier emptiness checks, so the non-null assertions in the call
                // below hold.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idCard)) {
                    return
                }

                // Both photo URLs are passed through the same toCutUrl conversion used for
                // display. The presenter answers through showAuthResult or showAuthError.
                presenter(this).submitAuthentication(name!!, idCard!!, "1", certificateValidity,
                        PictureUtil.toCutUrl(portraitPath),
                        PictureUtil.toCutUrl(nationalEmblemPath))
            }
        }
    }

    companion object {
        /**
         * These two codes tell onActivityResult which card side a selected picture belongs to.
         */
        private val REQUEST_FRONT_IMAGE = 10
        private val REQUEST_REVERSE_IMAGE = 11
    }
}

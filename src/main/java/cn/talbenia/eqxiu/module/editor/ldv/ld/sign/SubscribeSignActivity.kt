/*
 * Provides the form for subscribing to a daily sign, or editing or cancelling an existing one:
 * enterprise name, address, phone, a daily push hour, and optional logo and QR code images.
 * initData asks the presenter for the current subscription, and getDaySignSuccess fills the form
 * and sets signId, which later picks create or update when the main button is tapped. Images come
 * from a routed picture selector opened with request code 10 (logo) or 11 (QR code), are uploaded
 * with CloudUploader, and the returned URLs are kept in logoUrl and qrCodeUrl until submission.
 * Presenter callbacks then open the preview screen after a save, or close the preview and this
 * screen after a cancel.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.sign

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.preview.DaySignPreviewActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.image.ImageLoader
import app.router.RouterUtils
import app.util.AppManager
import app.util.AppUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/ldv/ld/subscribe/sign")
class SubscribeSignActivity : BaseActivity<DaySignPresenter>(), SignView, View.OnClickListener {
    private lateinit var etEnterpriseName: EditText
    private lateinit var etEnterpriseAddress: EditText
    private lateinit var etEnterprisePhone: EditText
    private lateinit var tvSignTime: TextView
    private lateinit var ivDaySignBack: ImageView
    private lateinit var tvCancelDaySign: TextView
    private lateinit var ivEnterpriseLogo: ImageView
    private lateinit var ivQrCode: ImageView
    private lateinit var tvBeginDaySign: TextView
    private lateinit var ivDeleteEnterpriseLogo: ImageView
    private lateinit var ivDeleteQrCode: ImageView
    private lateinit var ivAddLogoIcon: ImageView
    private lateinit var ivAddQrCodeIcon: ImageView
    /**
     * Labels shown in the bottom selector, where position i stands for hour i + 6, so the 19
     * entries run from "6:00" (0) to "24:00" (18).
     */
    private val timeRange: Array<String> = arrayOf("6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "24:00")
    /**
     * The hour value sent as pushTime for each selector position. It must keep the same length and
     * order as timeRange, because one position indexes both arrays.
     */
    private val timeRangValue: Array<String> = arrayOf("6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24")
    /**
     * Selector position that is preselected when the time picker opens. The default 4 maps to
     * "10:00", which matches the default pushTime "10" and the label set in initData.
     */
    private var pushHour = 4
    /**
     * An empty string means no logo. Both URLs are submitted as they stand, so a cleared image is
     * sent as empty.
     */
    private var logoUrl = ""
    private var qrCodeUrl = ""
    private var pushTime = "10"
    /**
     * 0 means the server reported no existing subscription; a non-zero id switches the main button
     * to update and shows the cancel entry.
     */
    private var signId = 0
    override fun getLayoutId(): Int
        = R.layout.activity_subscribe_sign

    override fun initViews() {
        super.initViews()
        ivDaySignBack = findViewById(R.id.iv_day_sign_back)
        tvCancelDaySign = findViewById(R.id.tv_cancel_day_sign)
        etEnterpriseName = findViewById(R.id.et_enterprise_name)
        etEnterpriseAddress = findViewById(R.id.et_enterprise_address)
        etEnterprisePhone = findViewById(R.id.et_enterprise_phone)
        // Phone keypad input is set here in code for the phone field.
        etEnterprisePhone.inputType = InputType.TYPE_CLASS_PHONE
        tvSignTime = findViewById(R.id.tv_sign_time)
        ivEnterpriseLogo = findViewById(R.id.iv_enterprise_logo)
        ivQrCode = findViewById(R.id.iv_qr_code)
        tvBeginDaySign = findViewById(R.id.tv_begin_day_sign)
        ivDeleteEnterpriseLogo = findViewById(R.id.iv_delete_enterprise_logo)
        ivDeleteQrCode = findViewById(R.id.iv_delete_qr_code)
        ivAddLogoIcon = findViewById(R.id.iv_add_logo_icon)
        ivAddQrCodeIcon = findViewById(R.id.iv_add_qr_code_icon)
    }

    override fun setListener() {
        ivDaySignBack!!.setOnClickListener(this)
        tvCancelDaySign!!.setOnClickListener(this)
        tvBeginDaySign!!.setOnClickListener(this)
        tvSignTime!!.setOnClickListener(this)
        ivEnterpriseLogo!!.setOnClickListener(this)
        ivQrCode!!.setOnClickListener(this)
        ivDeleteEnterpriseLogo!!.setOnClickListener(this)
        ivDeleteQrCode!!.setOnClickListener(this)
    }

    override fun initData(`object`: Bundle?) {
        // Default label that stays consistent with pushTime "10" and pushHour 4 until the query
        // result replaces all three.
        tvSignTime!!.text = "10:00"
        presenter(this).queryDaySign()
    }

    override fun onClick(view: View?) {
        // Drops taps that come too close together, so a double tap cannot submit twice or open two
        // selectors.
        if (ViewUtils.isFastClick()) {
            return
        }
        val i = view?.id
        if (i == R.id.tv_sign_time) {
            // The selector opens with an empty title and the current pushHour highlighted.
            val bottomItemSelector = BottomItemSelector.getInstance("", timeRange, pushHour)
            bottomItemSelector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    tvSignTime!!.text = timeRange[position]
                    // Label, position and value are updated together so the next opening and the
                    // next submission agree. For example, position 3 gives "9:00", pushHour 3 and
                    // pushTime "9".
                    pushHour = position
                    pushTime = timeRangValue[position]
                }
            })
            bottomItemSelector.show(supportFragmentManager, BottomItemSelector.TAG)
        } else if (i == R.id.iv_delete_enterprise_logo) {//点击删除logo
            // Clearing the URL is what removes the logo from the next save; setImageResource(0)
            // only clears what is shown.
            logoUrl = ""
            ivEnterpriseLogo!!.setImageResource(0)
            ivDeleteEnterpriseLogo!!.visibility = View.INVISIBLE
            ivAddLogoIcon!!.visibility = View.VISIBLE
        } else if (i == R.id.iv_delete_qr_code) {//点击删除二维码
            qrCodeUrl = ""
            ivQrCode!!.setImageResource(0)
            ivDeleteQrCode!!.visibility = View.INVISIBLE
            ivAddQrCodeIcon!!.visibility = View.VISIBLE
        } else if (i == R.id.tv_cancel_day_sign) {//取消日签
            showConfirmDialog()
        } else if (i == R.id.iv_day_sign_back) {
            finish()
        } else if (i == R.id.tv_begin_day_sign) {//开始订阅
            // signId comes from getDaySignSuccess, so the choice between create and update depends
            // on the query having returned first.
            if (signId == 0) {//添加日签
                presenter(this).subscribeDaySign(etEnterpriseName.text.toString(), etEnterpriseAddress.text.toString(),
                        etEnterprisePhone.text.toString(), pushTime, logoUrl, qrCodeUrl)
            } else {//修改日签
                presenter(this).updateDaySign(signId, etEnterpriseName.text.toString(),
                        etEnterpriseAddress.text.toString(), etEnterprisePhone.text.toString(), pushTime, logoUrl, qrCodeUrl)
            }
        } else if (i == R.id.iv_enterprise_logo) {
            //企业logo
            RouterUtils.buildPostcard("/materials/picture/select").apply {
                // The result returns to onActivityResult with request code 10, which marks it as
                // the logo.
                withString("select_type", "local_picture")
                withBoolean("hide_jigsaw", true)
                navigation(this@SubscribeSignActivity, 10)
            }
        } else if (i == R.id.iv_qr_code) {
            //二维码
            RouterUtils.buildPostcard("/materials/picture/select").apply {
                withString("select_type", "local_picture")
                withBoolean("hide_jigsaw", true)
                navigation(this@SubscribeSignActivity, 11)
            }
        }
    }

    private fun showConfirmDialog() {
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                // Only the message and two buttons are used: the title and the middle button are
                // hidden.
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    leftBtn.text = "取消订阅"
                    rightBtn.text = "再想想"
                    message.text = "取消后，将不会再收到每日推送的日签"
                    betweenBtn.visibility = View.GONE
                    title.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onBetweenClicked() {
                }

                // Only this callback acts; confirm and middle clicks close the dialog without
                // changes.
                override fun onCancelClicked() {
                    cancelSign()
                }

                override fun onConfirmClicked() {
                }
            })
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun createPresenter(): DaySignPresenter {
        return DaySignPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and request codes other than 10 and 11 are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10 -> {
                    handleImageResult(10, data)
                }
                11 -> {
                    handleImageResult(11, data)
                }
            }
        }
    }

    private fun handleImageResult(requestCode: Int, data: Intent?) {
        if (data == null) return
        var url: String? = null
        // The type defaults to 1 when it is missing. Types 1 and 4 both read "path"; any other
        // type leaves url null and leads to the error toast below.
        val type = data.getIntExtra("image_from_type", 1)
        if (type == 4) {
            url = data.getStringExtra("path")
        } else if (type == 1) {
            url = data.getStringExtra("path")
        }
        if (StringUtils.isEmpty(url)) {
            ViewUtils.showErrorToast("图片添加失败,请重新选择")
        } else {
            // The loading dialog is dismissed in both upload callbacks, so it closes on success,
            // empty result or failure.
            showLoadingWithMsg("图片上传中...")
            CloudUploader.uploadImage(url, object : UploadCallback<String> {
                // This url is the uploaded remote address and shadows the local path. requestCode,
                // captured from handleImageResult, decides which slot receives it.
                override fun onUploaded(url: String?, size: Long) {
                    dismissLoading()
                    if (!TextUtils.isEmpty(url)) {
                        if (requestCode == 10) {
                            logoUrl = url ?: ""
                            ivDeleteEnterpriseLogo!!.visibility = View.VISIBLE
                            ivAddLogoIcon!!.visibility = View.GONE
                            // toCutUrl is applied only for display; logoUrl keeps the raw uploaded
                            // URL that is later submitted.
                            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(logoUrl), ivEnterpriseLogo)
                        } else {
                            ivDeleteQrCode!!.visibility = View.VISIBLE
                            ivAddQrCodeIcon!!.visibility = View.GONE
                            qrCodeUrl = url ?: ""
                            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(qrCodeUrl), ivQrCode)
                        }
                    } else {
                        ViewUtils.showErrorToast("上传失败，请重试")
                    }
                }

                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showErrorToast("上传失败，请重试")
                }
            })
        }
    }

    /**
     * Receives the stored subscription and copies its id, image URLs and push time into the fields
     * that the submit and time-picker paths read.
     */
    override fun getDaySignSuccess(bean: DaySignBean) {
        signId = bean.id
        logoUrl = bean.logo
        qrCodeUrl = bean.qrCode
        pushTime = bean.pushTime
        // With no subscription (id 0) the cancel entry is hidden and the button reads as "start
        // subscription"; otherwise it reads as "save changes".
        if (signId == 0) {
            tvCancelDaySign!!.visibility = View.GONE
            tvBeginDaySign!!.text = "开始订阅"
        } else {
            tvCancelDaySign!!.visibility = View.VISIBLE
            tvBeginDaySign!!.text = "保存修改"
        }
        etEnterpriseName.setText(bean.title)
        etEnterpriseAddress.setText(bean.address)
        etEnterprisePhone.setText(bean.phone)
        // The logo is loaded and its delete icon shown only when a URL exists, so an empty logo
        // leaves the view as it is.
        if (!TextUtils.isEmpty(bean.logo)) {
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(bean.logo), ivEnterpriseLogo)
            ivDeleteEnterpriseLogo!!.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(bean.qrCode)) {
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(bean.qrCode), ivQrCode)
            ivDeleteQrCode!!.visibility = View.VISIBLE
        }
        // The label is rebuilt from the hour value, so "9" becomes "9:00".
        tvSignTime!!.text = pushTime + ":00"
        if (!TextUtils.isEmpty(pushTime)) {
            // This converts the hour back to a selector position by undoing the +6 offset, so "9"
            // becomes 3, the index of "9:00" in timeRange.
            pushHour = pushTime.toInt() - 6
        }
    }

    /**
     * The success toast appears only when notifications are enabled. The flag picks its text: true
     * gives the saved-changes message and false the new-subscription message. Navigation to the
     * preview happens either way.
     */
    override fun setSignedStatus(isShowFloatBtn: Boolean) {
        if (AppUtils.isNotificationEnabled(this)) {
            if (isShowFloatBtn) {
                ViewUtils.showToast("保存成功，请关注推送")
            } else {
                ViewUtils.showToast("订阅日签成功，请关注推送")
            }
        }
        // Navigation runs 100 ms later through a posted callback rather than immediately.
        ViewUtils.postDelayed(100) { navigateToPreview() }
    }

    /**
     * Reports that the subscription was cancelled, then after 100 ms closes the preview screen if
     * it is open, along with this one.
     */
    override fun showSignLoading() {
        ViewUtils.showToast("日签订阅已取消")
        ViewUtils.postDelayed(100) { finishPreviewActivity() }

    }

    override fun onSignFail(msg: String) {
        ViewUtils.showToast(msg)
    }

    private fun finishPreviewActivity() {
        // Looks up a running preview instance. If there is none the cast yields null, and only
        // this screen is finished.
        val previewActivity = AppManager.findActivity(DaySignPreviewActivity::class.java) as DaySignPreviewActivity?
        previewActivity?.let {
            it.finish()
        }
        // After the preview is finished, this screen is finished as well.
        finish()
    }

    private fun navigateToPreview() {
        // CLEAR_TOP reuses a preview already in the task and closes the activities above it. The
        // "is_open_notice" extra is always true here.
        val intent1 = Intent(this, DaySignPreviewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent1.putExtra("is_open_notice", true)
        startActivity(intent1)
        finish()
    }

    /* 取消订阅 */
    private fun cancelSign() {
        // Uses the signId loaded by the query; the presenter's reply comes back through
        // showSignLoading or onSignFail.
        presenter(this).cancelDaySign(signId)
    }
}

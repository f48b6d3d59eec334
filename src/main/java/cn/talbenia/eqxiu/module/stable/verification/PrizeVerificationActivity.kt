/*
 * Screen that looks up a prize by its verification code, shows it and lets the user write it off.
 * A code typed into the field, or one returned by the scan screen, goes through search() to the
 * presenter's verifyCode. The presenter answers with showPrize, searchPrizeFail or
 * showPrizeLoading. The bean from a successful lookup is kept in prizeBean; confirmWriteOff hands
 * it to writeOff, and showPrizeSuccess later updates it, so a write-off can only follow a lookup.
 * showPrize2 redraws the prize card from a bean's fields and status.
 */
package cn.talbenia.eqxiu.module.stable.verification

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import app.image.ImageLoader
import app.router.RouterUtils
import stable.R
import app.util.KeyboardUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.stable.databinding.ActivityPrizeVerificationBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import ui.ActivityUtils

@Route(path = "/stable/prize/verification")
class PrizeVerificationActivity : BaseActivity<PrizeVerificationPresenter>(), PrizeVerifyView, View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityPrizeVerificationBinding::class.java, this)
    /**
     * Prize from the latest successful lookup, null until showPrize runs. While it is null its
     * status never equals "0", so confirmWriteOff does nothing.
     */
    private var prizeBean: PrizeBean? = null

    override fun createPresenter() = PrizeVerificationPresenter()

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        ActivityUtils.setupWindow(this)
        window.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.pic_bg_prize_verification))
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { onBackPressed() }
        binding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the clear button only when the text has non-blank content, so a field
                // holding only spaces keeps it hidden.
                binding.ivClearTxt.visibility = if(editable?.toString()?.trim().orEmpty().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        // All five clickable views share onClick, which dispatches on the view id.
        binding.tvSearch.setOnClickListener(this)
        binding.ivClearTxt.setOnClickListener(this)
        binding.llScan.setOnClickListener(this)
        binding.llScanBtn.setOnClickListener(this)
        binding.tvVerify.setOnClickListener(this)
    }


    /**
     * 核销码校验出错
     */
    override fun searchPrizeFail(msg: String?) {
        // Closes the loading indicator opened by search() before showing the message, which is
        // null when the request itself failed.
        dismissLoading()
        showError(msg)
    }

    /**
     * 核销失败
     */
    override fun verifyPrizeFail(msg: String?) {
        // Only the message is shown; the held prize and its card stay as they were, so the
        // write-off can be tried again.
        showError(msg)
    }

    /**
     * 无核销权限，请联系主办方
     */
    override fun showPrizeLoading() {
        // Reached when the lookup returns code 960015. Closes the loading indicator and shows a
        // dialog saying the current account has no write-off permission and should contact the
        // organiser.
        dismissLoading()
        EqxiuCommonDialog.showMessage(supportFragmentManager, "当前账号无核销权限\n请联系主办方")
    }

    /**
     * 展示奖品信息
     */
    override fun showPrize(prizeBean: PrizeBean) {
        // Stores the bean before drawing it, so a later confirmWriteOff and showPrizeSuccess act
        // on this prize.
        this.prizeBean = prizeBean
        showPrize2(prizeBean)
        dismissLoading()
    }

    /**
     * 核销成功
     */
    override fun showPrizeSuccess() {
        showInfo("核销成功")
        // Marks the held prize as written off locally by setting status "1" and redraws it, rather
        // than querying again.
        this.prizeBean?.let {
            it.status = "1"
            showPrize2(it)
        }
    }

    private fun search() {
        val verificationCode = binding.etVerificationCode.text.toString().trim()
        // A blank or all-space entry stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(verificationCode)) {
            ViewUtils.showToast("请输入核销码")
            return
        }
        KeyboardUtils.hideKeyboard(this, binding.etVerificationCode)
        showLoadingWithMsg("正在查询...")
        // The loading shown above is closed by showPrize, searchPrizeFail or showPrizeLoading,
        // whichever the presenter calls.
        presenter(this).verifyCode(verificationCode)
    }

    private fun confirmWriteOff() {
        // Only status "0" starts a write-off. Taps on a prize in any other status, or before any
        // lookup, are ignored, so the non-null assertion is reached only with a held bean.
        if ("0" == prizeBean?.status) presenter(this).writeOff(prizeBean!!)
    }

    private fun showPrize2(prize: PrizeBean) {
        // Replaces the scan prompt with the prize card.
        binding.llPrizeRoot.visibility = View.VISIBLE
        binding.llScan.visibility = View.GONE

        val avatar = prize.headimgurl
        val nickname = prize.nickname
        val activityName = prize.activityName
        val levelName = prize.prizeLevelName
        val prizeName = prize.prizeName
        val verificationCode = prize.winCode
        val startRedemptionTime = DateUtils.formatDate(prize.startRedemptionTime)
        val endRedemptionTime = DateUtils.formatDate(prize.endRedemptionTime)
        val status = prize.status

        // An empty avatar URL falls back to the round logo instead of loading an image.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadCircleImage(this, PictureUtil.toCutUrl(avatar), binding.ivAvatar)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.ic_logo_round)
        }
        binding.tvName.text = nickname
        binding.tvActivityName.text = activityName
        binding.tvPrizeLevel.text = "奖项等级：$levelName"
        binding.tvPrizeName.text = "奖品名称：$prizeName"
        binding.tvPrizeCode.text = "兑奖码：$verificationCode"
        // The start and end dates, each formatted by DateUtils, are joined with a hyphen into a
        // single range.
        binding.tvPrizeTime.text = "兑奖期限：$startRedemptionTime-$endRedemptionTime"
        // Status "1", which showPrizeSuccess sets, shows the verified badge and a grey button with
        // white text. "2" shows the overdue badge and hides the button and crown. Any other value,
        // including "0" and null, shows the active button with no badge.
        when (status) {
            "1" -> {
                binding.ivVerificationStatus.visibility = View.VISIBLE
                binding.ivVerificationStatus.setImageResource(R.drawable.ic_prize_verified)
                binding.flPrizeDetail.setBackgroundResource(R.drawable.shape_gradient_prize_normal)
                binding.tvVerify.visibility = View.VISIBLE
                binding.tvVerify.setBackgroundResource(R.drawable.shape_rect_d8d8d8_r100)
                binding.tvVerify.setTextColor(Color.WHITE)
                binding.ivCrown.visibility = View.VISIBLE
            }
            "2" -> {
                binding.ivVerificationStatus.visibility = View.VISIBLE
                binding.ivVerificationStatus.setImageResource(R.drawable.ic_prize_overdue)
                binding.flPrizeDetail.setBackgroundResource(R.drawable.shape_gradient_prize_overdue)
                binding.tvVerify.visibility = View.GONE
                binding.ivCrown.visibility = View.GONE
            }
            else -> {
                binding.ivVerificationStatus.visibility = View.GONE
                binding.flPrizeDetail.setBackgroundResource(R.drawable.shape_gradient_prize_normal)
                binding.tvVerify.visibility = View.VISIBLE
                binding.tvVerify.setBackgroundResource(R.drawable.shape_gradient_vip_free)
                binding.tvVerify.setTextColor(ViewUtils.getColor(R.color.c_643400))
                binding.ivCrown.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 818 is the request code startScan passes to navigation, so only results from the scan
        // screen are handled here.
        if (RESULT_OK == resultCode && requestCode == 818) {
            val verificationCode = data?.getStringExtra("verify_code")
            // A scanned code fills the field and runs the same search as a typed one; an empty or
            // missing extra is ignored.
            if (!TextUtils.isEmpty(verificationCode)) {
                binding.etVerificationCode.setText(verificationCode, TextView.BufferType.NORMAL)
                search()
            }
        }
    }

    override fun onClick(v: View) {
        // Returns early when ViewUtils.isFastClick() reports a rapid repeat tap, so a double tap
        // does not send two searches or write-offs.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.tv_search -> {
                search()
            }
            R.id.iv_clear_txt -> {
                // Clearing the text fires afterTextChanged, which hides this clear button again.
                binding.etVerificationCode.setText("", TextView.BufferType.NORMAL)
            }
            R.id.ll_scan -> {
                startScan()
            }
            R.id.ll_scan_btn -> {
                startScan()
            }
            R.id.tv_verify -> {
                confirmWriteOff()
            }
        }
    }

    private fun startScan() {
        // The scan screen opens only from the permission callback. It receives the
        // is_prize_verification flag and request code 818, and its result comes back through
        // onActivityResult.
        PermissionRequester.requestCameraPermission(this) {
            RouterUtils.buildPostcard("/my/scan/login")
                .withBoolean("is_prize_verification", true)
                .navigation(this@PrizeVerificationActivity, 818)
        }
    }

}

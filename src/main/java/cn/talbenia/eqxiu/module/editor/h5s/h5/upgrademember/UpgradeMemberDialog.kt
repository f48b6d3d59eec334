/*
 * Shows a fixed-size, centered dialog telling the user their membership has expired, with a
 * days/hours/minutes countdown and a button that opens BuyVipDialogFragment. The caller sets
 * expireTime and baseTime (epoch milliseconds), the product type, the benefit id and a
 * PurchaseListener before showing it, because initData reads them once to build the text and the
 * countdown end. The countdown refreshes itself through a Handler every ten seconds until time
 * runs out or the view is destroyed. A purchase result closes both dialogs and then notifies the
 * PurchaseListener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment

import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds

import app.json.JsonResultListener
import app.util.ViewUtils
import purchase.PurchaseListener

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 升级会员弹窗
 */
class UpgradeMemberDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var llBuyVip: View
    private lateinit var ivClose: ImageView
    private lateinit var llCountDownParent: View
    private lateinit var tvExpirationDes: TextView
    private lateinit var tvDay: TextView
    private lateinit var tvHour: TextView
    private lateinit var tvMinute: TextView
    private var sourceName: String? = null  //来源
    private var expireTime: Long = 0 //到期时间
    /**
     * Epoch milliseconds; the countdown ends exactly 30 days after this instant, so it must be set
     * before initData runs.
     */
    private var baseTime: Long = 0 //本次弹窗的基准时间
    private var countDownEndTime: Long = 0 //倒计时终点
    private var purchaseListener: PurchaseListener? = null
    var title: String? = "升级会员"
        set(h) {
            field = h
        }
    // The description line the caller gives, kept beside the title.
    var desc: String? = null
    /**
     * Both stay -1 unless the caller sets them, and are passed unchanged into the purchase
     * dialog's arguments.
     */
    private var productType: Int = -1
    private var benefitId: Int = -1

    fun setBenefitId(k: Int) {
        this.benefitId = k
    }

    /**
     * 跳转到购买vip弹窗
     */
    private fun openBuyVipDialog(position: Int) {
        // Arguments and the result callback are attached before show, so the callback is
        // registered before any payment can complete.
        val targetDialog = BuyVipDialogFragment()
        val args = Bundle()
        args.putBoolean("is_basic_vip_page", true)
        args.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        args.putInt("product_type", productType)
        args.putInt("benefit_id", benefitId)
        args.putBoolean("is_show_pay_result_page", false)
        targetDialog.arguments = args
        // 设置支付结果回调
        targetDialog.setVipPayResult(PurchaseCallback(targetDialog, this))
        targetDialog.show(requireActivity().supportFragmentManager, "BuyVipDialogFragment")
    }


    private class PurchaseCallback(
        val fragment: BuyVipDialogFragment,
        val dialog: UpgradeMemberDialog
    ) :
        JsonResultListener {

        /**
         * Runs on whatever result the purchase dialog delivers. The state-loss variants let both
         * dismissals go through even after the host activity has saved its state. The listener is
         * called only after both dialogs are closing.
         */
        override fun onJsonResult(jsonObject: JSONObject?) {
            ViewUtils.showToast("会员购买成功")
            fragment.dismissAllowingStateLoss()
            dialog.dismissAllowingStateLoss()
            dialog.getPurchaseListener()?.onPurchase()
        }
    }

    private fun updateCountDown() {
        // Remaining whole seconds. Example: 90061 s gives day 90061/86400 = 1, hour 90061/3600 =
        // 25 mod 24 = 1, minute 90061/60 = 1501 mod 60 = 1, shown as 01 / 01 / 01.
        val inTime = (countDownEndTime - System.currentTimeMillis()) / 1000
        if (inTime > 0) {
            llCountDownParent.visibility = View.VISIBLE
            val day = (inTime / (60 * 60 * 24)).toInt()
            if (day > 0) {
                tvDay.text = String.format("%02d", day)
            } else {
                tvDay.text = "00"
            }
            val hour = (inTime / (60 * 60) % 24).toInt()
            if (hour > 0) {
                tvHour.text = String.format("%02d", hour)
            } else {
                tvHour.text = "00"
            }
            val minute = (inTime / 60 % 60).toInt()
            if (minute > 0) {
                tvMinute.text = String.format("%02d", minute)
            } else {
                tvMinute.text = "00"
            }
            // Schedules the next tick in 10 seconds. The chain stops once remaining time is zero
            // or less and the row is hidden, or once onDestroyView has nulled the handler.
            countDownHandler?.sendEmptyMessageDelayed(0, 10000)
        } else {
            llCountDownParent.visibility = View.GONE
        }
    }

    private var countDownHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateCountDown()
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llBuyVip = rootView.findViewById(ViewIds.ll_buy_vip)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        llCountDownParent = rootView.findViewById(ViewIds.ll_count_down_parent)
        tvExpirationDes = rootView.findViewById(ViewIds.tv_expiration_des)
        tvDay = rootView.findViewById(ViewIds.tv_day)
        tvHour = rootView.findViewById(ViewIds.tv_hour)
        tvMinute = rootView.findViewById(ViewIds.tv_minute)
    }

    override fun initData() {
        // 30*24*60*60 = 2,592,000 fits in Int, and multiplying by 1000L turns the product into
        // Long (2,592,000,000 ms), which Int could not hold.
        countDownEndTime = baseTime + 30 * 24 * 60 * 60 * 1000L
        // Formats expireTime as a year-month-day string using the device's default locale and time
        // zone.
        val expirationTime = SimpleDateFormat("yyyy年MM月dd日").format(Date(expireTime))
        tvExpirationDes.text = "您的会员已于${expirationTime}过期"
        updateCountDown()
    }

    override fun onClick(v: View) {
        // A tap that ViewUtils.isFastClick flags as too soon after the previous one is ignored, so
        // a double tap cannot open two purchase dialogs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_buy_vip -> openBuyVipDialog(0)
            ViewIds.iv_close -> dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending tick and nulls the handler, so updateCountDown's safe call schedules
        // nothing more once the views are gone.
        countDownHandler?.removeMessages(0)
        countDownHandler = null
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not close this dialog. The window is fixed at 310 by 382 dp and
        // centered, and the attributes are assigned back so the size and gravity take effect.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        if (window != null) {
            // 设置显示动画
            window.setWindowAnimations(StyleRes.dialog_anim_pop_in_out)
            val wl = window.attributes
            if (wl != null) {
                wl.gravity = Gravity.CENTER
                wl.width = ViewUtils.dp2px(310)
                wl.height = ViewUtils.dp2px(382)
            }
            window.attributes = wl
        }
    }

    override fun setListener() {
        llBuyVip.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_upgrade_member
    }

    companion object {
        private val TAG = this.javaClass.simpleName
    }

    fun getPurchaseListener(): PurchaseListener? {
        return purchaseListener
    }

    fun setPurchaseListener(purchaseListener: PurchaseListener?) {
        this.purchaseListener = purchaseListener

    }

    fun setSourceName(name: String?) {
        sourceName = name
    }

    fun setExpireTime(l: Long) {
        this.expireTime = l
    }

    fun setBaseTime(m: Long) {
        baseTime = m
    }

    /**
     * 设置产品类型
     */
    fun setProductType(j: Int) {
        this.productType = j
    }
}

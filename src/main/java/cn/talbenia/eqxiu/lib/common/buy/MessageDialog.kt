package cn.talbenia.eqxiu.lib.common.buy

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import app.config2.LayoutIds
import app.config2.ViewIds

class MessageDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var llCancel: View
    private lateinit var ivClose: ImageView
    private lateinit var tvMsgVerify: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvNoteSize: TextView
    private lateinit var llBuySms: View
    private lateinit var llBuyVip: View
    private var dialogWidth = 310
    private var cancelCallback: Function0<Unit>? = null
    private var confirmCallback: Function0<Unit>? = null
    private var productType = 2
    private var noteSize = 0
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCancel = rootView.findViewById(ViewIds.ll_cancel)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvMsgVerify = rootView.findViewById(ViewIds.tv_msg_verify)
        llBuySms = rootView.findViewById(ViewIds.ll_buy_sms)
        llBuyVip = rootView.findViewById(ViewIds.ll_buy_vip)
        tvMessage = rootView.findViewById(ViewIds.tv_message)
        tvNoteSize = rootView.findViewById(ViewIds.tv_note_size)
    }

    @SuppressLint("")
    override fun initData() {
        val message = "该作品中包含【手机号验证】组件，用于验证填写人手机号真实性，建议充值/开通会员使用该组件，或者替换为普通的手机号填写组件"
        val spannable = SpannableStringBuilder(message)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF5A89")), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMessage.text = spannable
        tvNoteSize.text = "" + noteSize
    }

    override fun onClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = view.id
        if (id == ViewIds.ll_cancel) {
            cancelCallback?.invoke()
            dismissAllowingStateLoss()
        } else if (id == ViewIds.iv_close) {
            dismissAllowingStateLoss()
        } else if (id == ViewIds.tv_msg_verify) {
            showSmsVerifyHelp()
        } else if (id == ViewIds.ll_buy_sms) {
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        } else if (id == ViewIds.ll_buy_vip) {
            showBuyVipDialog()
            dismissAllowingStateLoss()
        }
    }

    private fun showBuyVipDialog() {
        val buyVipDialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        bundle.putInt("benefit_id", 296)
        bundle.putInt("product_type", productType)
        bundle.putBoolean("is_professional_vip_page", true)
        buyVipDialog.arguments = bundle
        buyVipDialog.show(mActivity!!.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showSmsVerifyHelp() {
        val postcard = RouterUtils.buildPostcard("")
        postcard.withString("title", "什么是短信验证码？")
        postcard.withString("url", "")
        postcard.navigation()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        var window: Window? = null
        if (dialog != null) {
            window = dialog!!.window
        }
        var attributes: WindowManager.LayoutParams? = null
        if (window != null) {
            attributes = window.attributes
        }
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            attributes.width = ViewUtils.dp(dialogWidth)
            attributes.height = ViewUtils.dp(315)
        }
        window?.attributes = attributes
    }

    override fun setListener() {
        llCancel.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvMsgVerify.setOnClickListener(this)
        llBuySms.setOnClickListener(this)
        llBuyVip.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_msg
    }

    fun setCancelCallback(cancelCallback: Function0<Unit>?) {
        this.cancelCallback = cancelCallback
    }

    fun setConfirmCallback(confirmCallback: Function0<Unit>?) {
        this.confirmCallback = confirmCallback
    }

    fun setProductType(productType: Int) {
        this.productType = productType
    }

    fun setNoteSize(noteSize: Int) {
        this.noteSize = noteSize
    }
}

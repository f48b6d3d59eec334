/*
 * Shows a share sheet with a title that offers two choices: share a webpage to a WeChat session,
 * or switch to QrCodeShareDialog. Taps on the top holder or on cancel close the sheet. initData
 * creates the WeChatShare instance that shareToWechat needs, so sharing depends on initData having
 * run. Both actions dismiss the sheet after they are handled.
 */
package cn.talbenia.eqxiu.lib.common.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.argument
import app.config2.AnimRes2
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds

class WxQrcodeShareDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private val title by argument("title", "")
    private val shareTitle by argument("share_title", "")
    private val shareDesc by argument("share_desc", "")
    private val shareCover by argument("share_cover", "")
    private val shareUrl by argument("share_url", "")

    private lateinit var shareToWX: WeChatShare

    private lateinit var tvTitle: TextView
    private lateinit var holderTop: View
    private lateinit var llWechat: View
    private lateinit var llQrCode: View
    private lateinit var tvCancel: View

    /**
     * Passes on only shareUrl, along with a fixed description and four wedding backgrounds, so the
     * QR dialog builds four pages.
     */
    private fun showQrCodeDialog() {
        QrCodeShareDialog().apply {
            arguments = Bundle().apply {
                putString("share_url", shareUrl)
                putString("share_desc", "分享给宾客")
                putSerializable("bg_image_res_ids", arrayListOf(
                    DrawableRes.pic_wedding_qr_bg1,
                    DrawableRes.pic_wedding_qr_bg2,
                    DrawableRes.pic_wedding_qr_bg3,
                    DrawableRes.pic_wedding_qr_bg4
                ))
            }
            // Shown through the activity's fragment manager, so the new dialog stays up when this
            // sheet is dismissed just after.
            show(this@WxQrcodeShareDialog.activity!!.supportFragmentManager, QrCodeShareDialog.getTag())
        }
        dismiss()
    }

    private fun shareToWechat() {
        // Sends the URL, cover, title and description as a webpage to the session scene, then
        // closes the sheet.
        shareToWX.shareWebpage(WeChatShare.sceneSession, shareUrl, shareCover, shareTitle, shareDesc)
        dismiss()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        holderTop = rootView.findViewById(ViewIds.holder_top)
        llWechat = rootView.findViewById(ViewIds.ll_wechat)
        llQrCode = rootView.findViewById(ViewIds.ll_qr_code)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
    }

    override fun initData() {
        // context!! throws if the fragment is not attached when initData runs.
        shareToWX = WeChatShare(context!!)

        tvTitle.text = title
    }

    override fun onClick(view: View) {
        if (ViewUtils.isFastDoubleClick()) {
            return
        }

        when (view.id) {
            // The top holder acts as a tap area above the sheet and closes it the same way as
            // cancel.
            ViewIds.holder_top, ViewIds.tv_cancel -> dismissAllowingStateLoss()
            ViewIds.ll_wechat -> shareToWechat()
            ViewIds.ll_qr_code -> showQrCodeDialog()
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                setWindowAnimations(AnimRes2.animate_dialog)
                // A transparent window background and status bar let only the layout's own drawing
                // show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun setListener() {
        holderTop.setOnClickListener(this)
        llWechat.setOnClickListener(this)
        llQrCode.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
    }

    override fun createPresenter() = null

    override fun getRootView() = LayoutIds.fragment_dialog_wx_qr_share

    companion object {
        private val TAG = WxQrcodeShareDialog::class.java.simpleName
    }
}

/*
 * Turns shareUrl into one QR bitmap with a logo and puts it on a pager page for each background
 * image passed in the arguments. The user can share the page on screen or save it to the album.
 * bindViews finds the views, initData builds the pages and their selection state, and setListener
 * wires the clicks. Both actions capture the current page's cv_container to a PNG file and pass
 * its path on. onStart shows the window centred at 320 by 526 dp.
 */
package cn.talbenia.eqxiu.lib.common.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.QrCodeUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.adapter.CommonPageAdapter
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.argument
import app.config2.AnimRes2
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds

/**
 * 二维码分享
 */
class QrCodeShareDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private val shareDesc by argument("share_desc", "")
    private val shareUrl by argument("share_url", "")
    /**
     * Null when the argument is absent, and then no pages are built and the pager stays empty.
     */
    private val bgImageResIds by argument<ArrayList<Int>?>("bg_image_res_ids", null)

    /**
     * Pages are kept in background order, so a list index equals the pager position used by
     * saveCurrentQrCode and onPageSelected.
     */
    private val views = ArrayList<View>()

    private lateinit var vpQrCode: ViewPager
    private lateinit var tvDesc: TextView
    private lateinit var llWechat: View
    private lateinit var llDownload: View
    private lateinit var ivClose: View

    private var qrBitmap: Bitmap? = null

    /**
     * Captures the current page's container at scale 1 and saves it as a PNG named after the
     * current time in milliseconds. A null path makes both callers stop without any message.
     */
    private fun saveCurrentQrCode(): String? {
        val view = views[vpQrCode.currentItem]
        val view1 = view.findViewById<View>(ViewIds.cv_container)
        val bitmap = PictureUtil.captureViewAtScale(view1, 1)
        return PictureUtil.saveBitmapAsPng(System.currentTimeMillis().toString(), bitmap)
    }

    private fun shareToWechat() {
        val path = saveCurrentQrCode() ?: return
        ShareHelper.shareImage(0, context, path)
    }

    private fun saveQrCodeToAlbum() {
        val path = saveCurrentQrCode() ?: return
        PictureUtil.insertImageToGallery(context, path)
        showInfo("二维码保存成功，请到相册中查看")
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        vpQrCode = rootView.findViewById(ViewIds.vp_qr_code)
        tvDesc = rootView.findViewById(ViewIds.tv_desc)
        llWechat = rootView.findViewById(ViewIds.ll_wechat)
        llDownload = rootView.findViewById(ViewIds.ll_download)
        ivClose = rootView.findViewById(ViewIds.iv_close)
    }

    override fun initData() {
        tvDesc.text = shareDesc

        // 生成二维码
        val logoBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_logo)
        // Only one 100 by 100 dp bitmap is made, and every page shows that same instance.
        qrBitmap = QrCodeUtils.createQrCodeWithDefaultColors(shareUrl, ViewUtils.dp(100), ViewUtils.dp(100), logoBitmap)

        vpQrCode.apply {
            // Sets the limit to the page count so that all pages stay attached. For example, four
            // backgrounds give a limit of 4, and a null list gives 0.
            offscreenPageLimit = bgImageResIds?.size ?: 0
            pageMargin = 0
            // Uses normal drawing order and draws pages on a hardware layer while the transform
            // runs.
            setPageTransformer(false, QrCodePageTransform(), View.LAYER_TYPE_HARDWARE)

            bgImageResIds?.forEach {
                val view = ViewUtils.inflateLayout(LayoutIds.view_qr_code)
                val ivBg = view.findViewById<ImageView>(ViewIds.iv_qr_bg)
                val ivCode = view.findViewById<ImageView>(ViewIds.iv_qr_code)
                ivBg.setImageResource(it)
                ivCode.setImageBitmap(qrBitmap)
                views.add(view)
            }

            adapter = object : CommonPageAdapter(views) {}
            val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Only the page at position is marked selected. For position 2 of 4 pages, pages
                // 0, 1 and 3 are cleared.
                override fun onPageSelected(position: Int) {
                    views.forEachIndexed { index, view ->
                        view.isSelected = index == position
                    }
                }
            }
            // The listener is kept in a local so that it can be called by hand right after, to
            // mark page 0 as selected.
            addOnPageChangeListener(listener)

            // 默认选中第一个
            listener.onPageSelected(0)
        }
    }

    override fun onClick(view: View) {
        // Quick repeated taps are dropped, so one tap cannot save or share twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }

        when (view.id) {
            ViewIds.ll_wechat -> shareToWechat()
            ViewIds.ll_download -> saveQrCodeToAlbum()
            // Dismissing while allowing state loss avoids an exception if the state has already
            // been saved.
            ViewIds.iv_close -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                setWindowAnimations(AnimRes2.dialog_anim_pop_in_out)
                // The edited attributes are assigned back to the window so that the centre gravity
                // and fixed size take effect.
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = ViewUtils.dp(320)
                    height = ViewUtils.dp(526)
                }
            }
        }
    }

    override fun setListener() {
        llWechat.setOnClickListener(this)
        llDownload.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    override fun createPresenter() = null

    override fun getRootView() = LayoutIds.fragment_dialog_qr_code_share

    companion object {
        private val TAG = QrCodeShareDialog::class.java.simpleName

        /**
         * Used as the fragment tag when WxQrcodeShareDialog shows this dialog.
         */
        fun getTag() = TAG
    }

    class QrCodePageTransform : EqxBasePageTransform(1f, 0.86f)
}

/*
 * Shows a full-screen dialog that previews an exported long image and lets the user choose to
 * export it with or without a watermark. setArguments copies the aspect ratio, the image path and
 * the list of fonts flagged for replacement into fields, and initData reads those fields, so
 * arguments must be set before the views are initialized. initData sizes the preview, loads the
 * image and picks the font notice text and the watermark option from the account type. onClick
 * passes the watermark choice out through watermarkChoiceCallback, and dismissCallback runs on
 * every dismissal.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.export

import account.AccountManager
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.util.MaterialReplacedDialogHelper
import app.image.ImageLoader
import res.R
import app.util.ViewUtils

class ExportLongImageDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(),
    View.OnClickListener {
    /**
     * Width-to-height ratio of the image: a 600px-wide preview with ratio 0.5 gets a height of
     * 1200px; when null, the layout's height is kept.
     */
    private var heightRatio: Float? = 0f
    private lateinit var tvExportLpDes: TextView
    private lateinit var ivClose: ImageView
    private lateinit var holderTop: View
    private lateinit var llExportWithoutWatermark: View
    private lateinit var tvExportWithWatermark: View

    private var imageUrls: String? = null

    /**
     * The %s slot takes the number of flagged fonts, and the markup is rendered with Html.fromHtml
     * in initData.
     */
    private var warningText = "<font color='#666666' size='12'>您的作品包含</font>" +
            "<font color='#111111' size='12'>%s</font>" +
            "<font color='#666666' size='12'>个侵权字体素材，导出后商用有风险，建议您升级会员。</font>"
    /**
     * Shown to enterprise users instead of warningText; tapping the text opens the replacement
     * dialog through showCopyrightDialog.
     */
    private var vipText = "<font color='#666666' size='12'>尊敬的会员，您作品内的</font>" +
            "<font color='#111111' size='12'>%s</font>" +
            "<font color='#666666' size='12'>个字体素材仅授权H5/长页传播，导出图片后智能替换为相似字体。</font>" +
            "<font color='#FF5A89' size='12'>查看替换素材</font>"
    private var fontReplaceList: ArrayList<FontReplaceDomain>? = ArrayList()
    private lateinit var givImageView: ImageView
    /**
     * Receives true for export with a watermark and false for export without one.
     */
    private var watermarkChoiceCallback: ((Boolean) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        holderTop = rootView.findViewById(R.id.holder_top)
        llExportWithoutWatermark = rootView.findViewById(R.id.ll_export_without_watermark)
        tvExportWithWatermark = rootView.findViewById(R.id.tv_export_with_watermark)
        tvExportLpDes = rootView.findViewById(R.id.tv_export_lp_des)
        givImageView = rootView.findViewById(R.id.giv)
    }

    override fun getRootView(): Int = R.layout.fragment_dialog_export_long_image

    override fun initData() {
        val givLp = givImageView.layoutParams as FrameLayout.LayoutParams
        // The preview is the screen width minus 160dp, so on a 1080px screen where 160dp is 480px
        // it is 600px wide.
        givLp.width = ViewUtils.getScreenWidth() - ViewUtils.dp2px(160)
        heightRatio?.let {
            givLp.height = (givLp.width.toFloat() / it).toInt()
        }

        givImageView.layoutParams = givLp
        ImageLoader.loadFileImage(mActivity, imageUrls, givImageView)

        // With no flagged fonts the notice is hidden, and the text branches below leave it
        // untouched.
        if (fontReplaceList.isNullOrEmpty()) {
            tvExportLpDes.visibility = View.GONE
        }
        // Enterprise accounts get the replacement notice and no watermarked option; other accounts
        // get the risk warning and can export with a watermark.
        if (AccountManager.getInstance().isEnterpriseUser) {
            //会员
            if (!fontReplaceList.isNullOrEmpty()) {
                tvExportLpDes.text = Html.fromHtml(String.format(vipText, fontReplaceList!!.size))
            }
            tvExportWithWatermark.visibility = View.GONE
        } else {
            //普通用户
            if (!fontReplaceList.isNullOrEmpty()) {
                tvExportLpDes.text =
                    Html.fromHtml(String.format(warningText, fontReplaceList!!.size))
            }
            tvExportWithWatermark.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        // Repeated taps in quick succession are ignored so the callback does not fire twice.
        if (ViewUtils.isFastClick()) return
        val id = v.id
        if (id == R.id.iv_close || id == R.id.holder_top) {
            dismissAllowingStateLoss()
        } else if (id == R.id.tv_export_lp_des) {
            showCopyrightDialog()
        } else if (id == R.id.tv_export_with_watermark) {
            watermarkChoiceCallback?.invoke(true)
            dismissAllowingStateLoss()
        } else if (id == R.id.ll_export_without_watermark) {
            // Unlike the watermarked branch, this branch does not dismiss the dialog.
            watermarkChoiceCallback?.invoke(false)
        }
    }

    /**
     * Runs for every kind of dismissal, including the close button, a tap on holder_top, an
     * outside tap and back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    private fun showCopyrightDialog() {
        if (AccountManager.getInstance().isEnterpriseUser) {
            if (fontReplaceList.isNullOrEmpty()) return
            val domain = Copyright()
            val copyrightGoodsInfoList = ArrayList<CopyrightGoodsInfo>()
            fontReplaceList?.forEach {
                val info = CopyrightGoodsInfo()
                info.title = it.title
                info.font_family = it.font_family
                val replaceInfo = CopyrightGoodsInfo()
                replaceInfo.title = it.replace_product?.title
                replaceInfo.font_family = it.replace_product?.font_family
                info.replaceProduct = replaceInfo
                copyrightGoodsInfoList.add(info)
            }
            domain.fontList = copyrightGoodsInfoList
            MaterialReplacedDialogHelper.showReplacedDialog(childFragmentManager, domain, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog can still be absent at this point, so every window change is guarded by a
        // null check.
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.animate_dialog)
                //window 背景设置为透明
                window.setBackgroundDrawable(ColorDrawable(0))
                //去掉状态栏颜色
                window.statusBarColor = 0
                // The sheet spans the screen; holder_top is the area above it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * The bundle is read as soon as it is set. A null bundle nulls all three fields, and a missing
     * "heightRatio" key yields 0f from getFloat.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        heightRatio = bundle?.getFloat("heightRatio")
        imageUrls = bundle?.getString("images")
        fontReplaceList = bundle?.getSerializable("listInto") as ArrayList<FontReplaceDomain>?
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        holderTop.setOnClickListener(this)
        llExportWithoutWatermark.setOnClickListener(this)
        tvExportWithWatermark.setOnClickListener(this)
        tvExportLpDes.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    fun setWatermarkChoiceCallback(callback: ((Boolean) -> Unit)?) {
        watermarkChoiceCallback = callback
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    companion object {
        val TAG: String = ExportLongImageDialogFragment::class.java.simpleName
    }
}

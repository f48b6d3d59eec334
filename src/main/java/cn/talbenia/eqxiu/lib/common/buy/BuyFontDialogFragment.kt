package cn.talbenia.eqxiu.lib.common.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.PosterCopyRightDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import java.io.File
import app.net.ApiClient
import resources.R
import util.StringUtils
import app.util.ViewUtils

/**
 * Passes no presenter (createPresenter returns null) and handles every tap itself through onClick.
 */
class BuyFontDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    lateinit var ivClose: ImageView
    lateinit var tvName: TextView
    lateinit var tvContent: TextView
    lateinit var rlTypeMonth: View
    lateinit var rlTypeYear: View
    lateinit var tvPriceMonth: TextView
    lateinit var tvPriceYear: TextView
    lateinit var ivCheckMonth: View
    lateinit var ivCheckYear: View
    lateinit var btnVipFree: TextView
    lateinit var tvBuy: TextView
    lateinit var llBuyFontParent: LinearLayout
    lateinit var llAuthorizationAgreement: View//授权许可协议

    lateinit var viewHolder: View
    /**
     * When this is null, initData returns at once and selectType leaves the buy label alone, so
     * the dialog shows unfilled views.
     */
    var currentFont: Font? = null
    /**
     * Receives the current type code (3 month, 1 year) and whether the user confirmed; when null,
     * taps only close the dialog.
     */
    var resultCallback: ((Int, Boolean) -> Unit)? = null

    private lateinit var rlPersonalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    private lateinit var tvLearnMore: TextView

    /**
     * The sample text shown in tvContent, also sent with the font download so the preview can
     * render it.
     */
    var text: String = ""
    var initialType: Int = 2
    /**
     * Starts at 3, but initData calls selectType(1), so a shown dialog begins on yearly.
     */
    private var selectedType: Int = 3

    companion object {
        private val TAG = BuyFontDialogFragment::class.java.simpleName
        fun getTag() = TAG

        private val h5OnlyHint: Spanned = Html.fromHtml("此付费字体只支持在<font color='#333333'>「H5/长页编辑器」</font>中使用")

        private val posterUnsupportedHint: Spanned = Html.fromHtml("暂不支持在<font color='#333333'>「海报编辑器」</font>中使用")

        private val bothEditorsHint: Spanned = Html.fromHtml("此付费字体只支持在<font color='#333333'>「海报编辑器」</font>中使用，暂不支持在<font color='#333333'>「H5/长页编辑器」</font>中使用")
    }

    // 3: 月, 1: 年
    private fun selectType(r: Int) {
        // The month price is getmPrice(); the year price takes discountPrice only when
        // isDiscountFlag is set. For example, price 100, discountPrice 80 and the flag set give a
        // label of "80秀点".
        selectedType = r
        rlTypeMonth.isSelected = r == 3
        ivCheckMonth.visibility = if (r == 3) View.VISIBLE else View.GONE
        rlTypeYear.isSelected = r == 1
        ivCheckYear.visibility = if (r == 1) View.VISIBLE else View.GONE
        val o = currentFont
        if (o != null) {
            val buyPrice = if (r == 3) {
                o.getmPrice()
            } else {
                if (o.isDiscountFlag) o.discountPrice else o.price
            }
            tvBuy.text = buyPrice.toString() + "秀点"
        }
    }

    /**
     * The callback runs before dismissal, while the fragment is still attached;
     * dismissAllowingStateLoss also closes after the state has been saved.
     */
    private fun confirmAndDismiss() {
        resultCallback?.invoke(selectedType, true)
        dismissAllowingStateLoss()
    }


    private fun showCopyRightDialog() {
        val copyRightDialog = PosterCopyRightDialog()
        // Shown on the activity's fragment manager rather than this dialog's child manager.
        val activityFrgMgr = mActivity.supportFragmentManager
        copyRightDialog.show(activityFrgMgr, PosterCopyRightDialog.className)
    }

    /**
     * Reports the selection with false, the signal for the member or personal-use path, then
     * closes.
     */
    private fun declineAndDismiss() {
        resultCallback?.invoke(selectedType, false)
        dismissAllowingStateLoss()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        tvName = rootView.findViewById(R.id.tv_name)
        tvContent = rootView.findViewById(R.id.tv_content)

        rlTypeMonth = rootView.findViewById(R.id.rl_type_month)
        rlTypeYear = rootView.findViewById(R.id.rl_type_year)
        tvPriceMonth = rootView.findViewById(R.id.tv_price_month)
        tvPriceYear = rootView.findViewById(R.id.tv_price_year)
        ivCheckMonth = rootView.findViewById(R.id.iv_check_month)
        ivCheckYear = rootView.findViewById(R.id.iv_check_year)
        btnVipFree = rootView.findViewById(R.id.btn_member_buy)
        tvBuy = rootView.findViewById(R.id.tv_buy)
        llBuyFontParent = rootView.findViewById(R.id.ll_use_sample_scene_parent)
        llAuthorizationAgreement = rootView.findViewById(R.id.ll_authorization_agreement)
        viewHolder = rootView.findViewById(R.id.view_holder)

        rlPersonalCommercial = rootView.findViewById(R.id.rl_personal_commercial)
        llEnterpriseCommercial = rootView.findViewById(R.id.ll_enterprise_commercial)
        tvLearnMore = rootView.findViewById(R.id.tv_lear_more)

    }

    override fun initData() {
        // A null font stops setup here, leaving the texts and price labels as inflated.
        val font = currentFont ?: return
        // 字体预览
        applyFontTypeface(font, tvContent, text)
        selectType(1)   //默认选中年
        // The text is set right away in the current typeface; the downloaded font is applied later
        // by FontLoadCallback.
        tvContent.text = StringUtils.formatText(text)
        tvName.text = "「" + font.name + "」"
        tvPriceMonth.text = font.getmPrice().toString() + "秀点/月"
        val priceYear = if (font.isDiscountFlag) font.discountPrice else font.price
        tvPriceYear.text = priceYear.toString() + "秀点/年"
        // Assigning flags replaces every existing paint flag with the underline alone, which is
        // why anti-aliasing is switched back on next.
        tvLearnMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvLearnMore.paint.isAntiAlias = true
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        rlTypeMonth.setOnClickListener(this)
        rlTypeYear.setOnClickListener(this)
        btnVipFree.setOnClickListener(this)
        // The buy button is looked up here instead of in bindViews; requireView throws if the view
        // has not been created.
        requireView().findViewById<View>(R.id.btn_buy).setOnClickListener(this)
        llBuyFontParent.setOnClickListener(this)
        llAuthorizationAgreement.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
        rlPersonalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        //判断防止快速点击
        if (ViewUtils.isFastDoubleClick()) return

        val id = v.id
        // The confirming taps are btn_buy, ll_use_sample_scene_parent and
        // ll_enterprise_commercial. The declining taps are btn_member_buy and
        // rl_personal_commercial. iv_close and view_holder close without any callback.
        when {
            id == R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            id == R.id.rl_type_month -> {
                selectType(3)
            }
            id == R.id.rl_type_year -> {
                selectType(1)
            }
            id == R.id.btn_member_buy -> {
                declineAndDismiss()
            }
            id == R.id.btn_buy || id == R.id.ll_use_sample_scene_parent -> {
                confirmAndDismiss()
            }
            id == R.id.ll_authorization_agreement -> {
                openAuthorizationAgreement()
            }
            // view_holder fills the screen area above the sheet, so tapping outside the content
            // closes with no result.
            id == R.id.view_holder -> {
                dismissAllowingStateLoss()
            }
            id == R.id.rl_personal_commercial -> {
                declineAndDismiss()
            }
            id == R.id.ll_enterprise_commercial -> {
                confirmAndDismiss()
            }
            id == R.id.tv_lear_more -> {
                showCopyRightDialog()
            }
        }
    }

    private fun openAuthorizationAgreement() {
        // Passes the page title and address as the "name" and "url" extras.
        val intent = Intent(activity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "授权许可协议")
        intent.putExtra("url", "https://help.example/doc/3698")
        startActivity(intent)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_buy_font
    }

    override fun onStart() {
        super.onStart()
        // setCanceledOnTouchOutside is enabled as well, though the window is resized to fill the
        // screen further on.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setWindowAnimations(R.style.animate_dialog)
            // A colour value of 0 is fully transparent, so only the layout's own backgrounds are
            // drawn.
            val dialog = ColorDrawable(0)
            it.setBackgroundDrawable(dialog)
            it.statusBarColor = Color.TRANSPARENT
            // The sheet spans the screen; view_holder is the area above it.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Applies a downloaded font to one TextView and falls back to the default typeface on every
     * other outcome.
     */
    class FontLoadCallback(private val view: TextView, private val font: Font) : ApiClient.DownloadListener {
        override fun onSuccess(f: File?) {
            // The tag check drops stale downloads. If the view was re-tagged for family "B" after
            // "A" was requested, A's file fails the comparison and the default typeface is used
            // instead.
            if (f != null && FontUtils.getFileLength(f) > 0 && view.tag == font.font_family) {
                FontUtils.applyFontToView(view, f, font)
            } else {
                view.typeface = Typeface.DEFAULT
            }
        }

        override fun onFailure() {
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * A non-empty family tags the view and starts the download. An empty family sets the tag to
     * "", so any pending callback fails its comparison. Exceptions are only printed, leaving the
     * preview in its current typeface.
     */
    private fun applyFontTypeface(font: Font, view: TextView, text: String) {
        try {
            if (!TextUtils.isEmpty(font.font_family)) {
                // 用 view.tag 标记最后请求的字体，防止异步下载回来后错误覆盖
                view.tag = font.font_family
                FontUtils.downloadTtfWithHash(font.font_family, text, FontLoadCallback(view, font))
            } else {
                view.tag = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows a bottom-sheet dialog for buying a licence for one piece of music, as a monthly plan (code
 * 3) or a yearly plan (code 1). The caller must assign `music` and may register a result callback
 * before the dialog is shown. `bindViews` looks up the views, `initData` fills in the name and
 * prices and preselects the yearly plan, and `setListener` routes every tappable view to
 * `onClick`. Taps either switch plans through `selectType`, open side content, or close the
 * dialog. Some closing paths first report the selected plan code and a buy or no-buy flag to the
 * callback.
 */
package cn.talbenia.eqxiu.module.materials.music.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MallMusic
import cn.talbenia.eqxiu.lib.common.vipdialog.PosterCopyRightDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import app.util.ViewUtils
import app.ids2.AnimIds
import app.ids2.LayoutIds
import app.ids2.ViewIds

class BuyMusicDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    lateinit var ivClose: ImageView
    lateinit var tvName: TextView
    lateinit var rlTypeMonth: View
    lateinit var rlTypeYear: View
    lateinit var tvPriceMonth: TextView
    lateinit var tvPriceYear: TextView
    lateinit var ivCheckMonth: View
    lateinit var ivCheckYear: View
    lateinit var btnVipFree: TextView
    lateinit var flVipBuyParent: FrameLayout
    lateinit var btnBuy: Button
    lateinit var tvBuy: TextView
    lateinit var llBuyParent: LinearLayout
    lateinit var viewHolder: View
    lateinit var tvAuthorizationAgreement: View
    private lateinit var rlPersonalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    lateinit var tvLearMore: TextView
    /**
     * Read by `initData` and `selectType`; when null, no plan is highlighted and the name and
     * price labels stay empty.
     */
    var music: MallMusic? = null

    // 3: monthly, 1: yearly
    private var selectedType = 3
    /**
     * Receives the selected plan code (3 or 1) and whether the user chose a buy path (true) or a
     * no-buy path (false).
     */
    private var resultCallback: ((Int, Boolean) -> Unit)? = null

    companion object {
        val TAG: String = BuyMusicDialogFragment::class.java.simpleName
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvName = rootView.findViewById(ViewIds.tv_music_name)
        rlTypeMonth = rootView.findViewById(ViewIds.rl_type_month)
        rlTypeYear = rootView.findViewById(ViewIds.rl_type_year)
        tvPriceMonth = rootView.findViewById(ViewIds.tv_price_month)
        tvPriceYear = rootView.findViewById(ViewIds.tv_price_year)
        ivCheckMonth = rootView.findViewById(ViewIds.iv_check_month)
        ivCheckYear = rootView.findViewById(ViewIds.iv_check_year)
        btnVipFree = rootView.findViewById(ViewIds.btn_vip_free)
        flVipBuyParent = rootView.findViewById(ViewIds.fl_vip_buy_parent)
        btnBuy = rootView.findViewById(ViewIds.btn_buy)
        tvBuy = rootView.findViewById(ViewIds.tv_buy)
        llBuyParent = rootView.findViewById(ViewIds.ll_use_sample_scene_parent)
        viewHolder = rootView.findViewById(ViewIds.view_holder)
        tvAuthorizationAgreement = rootView.findViewById(ViewIds.tv_authorization_agreement)
        rlPersonalCommercial = rootView.findViewById(ViewIds.rl_personal_commercial)
        llEnterpriseCommercial = rootView.findViewById(ViewIds.ll_enterprise_commercial)
        tvLearMore = rootView.findViewById(ViewIds.tv_lear_more)
    }

    override fun initData() {
        // Without music there is nothing to price, so the dialog stays with its layout defaults.
        val m = music ?: return
        // Makes yearly the initial choice, replacing the field's starting value of 3.
        selectType(1)
        tvName.text = m.title
        tvPriceMonth.text = "${m.getmPrice()}秀点/月"
        // The yearly label uses the same price rule as `selectType`. With a discount flag set and
        // a discount price of 30, the label reads "30" plus the per-year suffix; otherwise the
        // regular price is shown.
        tvPriceYear.text =
            "${(if (m.isDiscountFlag) m.discountPrice else m.price)}秀点/年"
        // Assigning `flags` replaces every existing paint flag, including anti-aliasing, so the
        // next line has to switch anti-aliasing back on.
        tvLearMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvLearMore.paint.isAntiAlias = true
    }

    /**
     * Keeps `selectedType`, the selected state of both rows and both check marks in step, so
     * exactly one plan appears chosen. Any code other than 3 or 1 clears both highlights.
     */
    private fun selectType(type: Int) {
        selectedType = type
        rlTypeMonth.isSelected = type == 3
        ivCheckMonth.visibility = if (type == 3) View.VISIBLE else View.GONE
        rlTypeYear.isSelected = type == 1
        ivCheckYear.visibility = if (type == 1) View.VISIBLE else View.GONE
        // Both buy labels show the price of the chosen plan. For example, choosing 3 with a
        // monthly price of 12 sets the button to "12" plus the buy suffix.
        music?.let {
            val price = when (type) {
                3 -> {
                    it.getmPrice()
                }
                else -> {
                    if (it.isDiscountFlag) it.discountPrice else it.price
                }
            }
            btnBuy.text = "${price}秀点购买"
            tvBuy.text = "${price}秀点"
        }
    }

    override fun onClick(v: View) {
        // Drops taps that arrive too soon after the previous one, so a double tap cannot fire the
        // callback twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close -> {
                dismissAllowingStateLoss()
            }
            ViewIds.rl_type_month -> {
                selectType(3)
            }
            ViewIds.rl_type_year -> {
                selectType(1)
            }
            ViewIds.btn_vip_free -> {
                dismissWithoutBuy()
            }
            // The buy button and its surrounding container lead to the same buy result.
            ViewIds.ll_use_sample_scene_parent, ViewIds.btn_buy -> {
                dismissWithBuy()
            }
            // `view_holder` is the empty area above the sheet, so tapping it closes the dialog
            // without reporting anything.
            ViewIds.view_holder -> {
                dismissAllowingStateLoss()
            }
            ViewIds.tv_authorization_agreement -> {
                openAuthorizationAgreement()
            }
            ViewIds.rl_personal_commercial -> {
                dismissWithoutBuy()
            }
            ViewIds.ll_enterprise_commercial -> {
                dismissWithBuy()
            }
            ViewIds.tv_lear_more -> {
                showCopyRightDialog()
            }
        }
    }

    private fun showCopyRightDialog() {
        val copyRightDialog = PosterCopyRightDialog()
        copyRightDialog.show(
            mActivity.supportFragmentManager,
            PosterCopyRightDialog.className
        )
    }

    private fun openAuthorizationAgreement() {
        val intent = Intent(activity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "授权许可协议")
        intent.putExtra("url", "https://help.vendor.example/doc/3698")
        startActivity(intent)
    }

    private fun dismissWithoutBuy() {
        // The callback is invoked before dismissal, while the fragment is still attached; if no
        // callback is set, the dialog just closes.
        resultCallback?.invoke(selectedType, false)
        dismissAllowingStateLoss()
    }

    private fun dismissWithBuy() {
        // Reports the plan that was highlighted at the moment of the tap, which is yearly unless
        // the user switched to monthly.
        resultCallback?.invoke(selectedType, true)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Window setup happens here because the dialog and its window exist by `onStart`.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setWindowAnimations(AnimIds.animate_dialog)
            // An empty `ColorDrawable` is transparent, which removes the default dialog frame so
            // only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable())
            statusBarColor = Color.TRANSPARENT
            // The sheet spans the screen; view_holder is the area above it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns no presenter; all logic here is local view handling.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_buy_music
    }

    /**
     * Registers every view bound in `bindViews` except the name, price and check-mark views, which
     * are display-only.
     */
    override fun setListener() {
        ivClose.setOnClickListener(this)
        rlTypeMonth.setOnClickListener(this)
        rlTypeYear.setOnClickListener(this)
        btnVipFree.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        llBuyParent.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
        tvAuthorizationAgreement.setOnClickListener(this)
        rlPersonalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        tvLearMore.setOnClickListener(this)
    }

    /**
     * Call this before the user can tap a closing action; passing null disables reporting.
     */
    fun setResultCallback(callback: ((Int, Boolean) -> Unit)?) {
        resultCallback = callback
    }

}

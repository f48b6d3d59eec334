/*
 * Shows a dialog that explains one membership benefit and offers upgrade paths, with its content
 * chosen by benefitId. bindViews looks up the views, initData fills them from the text fields and
 * picks the purchase note, the icon and which buy rows show, and setListener routes clicks to
 * onClick. A buy click opens BuyVipDialogFragment with a bundle describing the chosen plan, hands
 * over the payment listener and closes this dialog, while the close icon and the view_holder area
 * only dismiss it. onStart makes the window transparent and lets back or an outside touch cancel
 * it.
 */
package cn.talbenia.eqxiu.lib.common.vip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.json.JsonResultListener
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import res.DrawableIds
import app.config2.LayoutIds
import res.StyleIds
import app.config2.ViewIds
import app.util.ViewUtils

/**
 * Acts as its own click listener, so one onClick serves every view registered in setListener.
 */
class UpgradeBenefitHintDialog : BaseDialogFragment<BasePresenter<*, *>?>(),
    View.OnClickListener {

    /**
     * Assigned only in bindViews; reading any of these earlier throws
     * UninitializedPropertyAccessException, so initData and setListener depend on bindViews having
     * run.
     */
    private lateinit var ivBenefitIcon: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvPlanTitle: TextView
    private lateinit var tvBenefitCommonUser: TextView
    private lateinit var tvBenefitUnitCommonUser: TextView
    private lateinit var tvBenefitBasicEdition: TextView
    private lateinit var tvBenefitUnitBasicEdition: TextView
    private lateinit var tvBenefitProfessionEdition: TextView
    private lateinit var tvBenefitUnitProfessionEdition: TextView
    private lateinit var tvBenefitUltimateEdition: TextView
    private lateinit var tvBenefitUnitUltimateEdition: TextView
    private lateinit var tvBuyBasicEdition: TextView
    private lateinit var tvBuyProfessionEdition: TextView
    private lateinit var tvPs: TextView
    private lateinit var viewHolder: View
    private lateinit var llBuyAppVip: View
    private lateinit var llBuyLdVip: View
    private lateinit var tvBenefitLdVipEdition: TextView
    private lateinit var tvBenefitUnitLdVipEdition: TextView
    private lateinit var tvBuyLdVipEdition: TextView

    /**
     * Text sources for initData; a null or empty descText or planTitleText hides its row, while
     * the benefit texts are set as given, so a null one leaves its view empty.
     */
    private var descText: String? = null
    private var planTitleText: String? = null
    private var commonUserBenefit: String? = null
    private var unitCommonUserBenefit: String? = null
    private var basicEditionBenefit: String? = null
    private var unitBasicEditionBenefit: String? = null
    private var professionEditionBenefit: String? = null
    private var unitProfessionEditionBenefit: String? = null
    private var ultimateEditionBenefit: String? = null
    private var unitUltimateEditionBenefit: String? = null
    /**
     * Passed to the purchase dialog through setVipPayResult when not null, so the payment result
     * reaches whoever set it here.
     */
    private var listener: JsonResultListener? = null
    /**
     * Stays -1 unless set, which falls into every else branch: empty rights media id, default
     * note, storage icon, APP row shown, poster row hidden.
     */
    private var benefitId = -1
    private var productType = -1
    private var ldVipEditionBenefit: String? = null
    private var unitLdVipEditionBenefit: String? = null

    private var dialogType = -1
    /**
     * Shown as the dialog heading by initData.
     */
    private var title: CharSequence? = null

    /**
     * The notes are built once when the class loads and are shared by all instances; initData only
     * assigns one of them to tvPs.
     */
    companion object {
        private val TAG = UpgradeBenefitHintDialog::class.java.simpleName

        //默认的会员购买说明
        private var psNoteDefault: Spanned = Html.fromHtml("注：" +
                "1、购买同级别会员权益延续不叠加，建议购买更高级别会员。如当前为专业版会员，续费专业版会员，新购买的权益将于上一个会员过期后才生效；<br>" +
                "2、<font color='#ff0000'>APP会员权益仅限APP端使用</font>，如作品页数限制权益，只有APP端创建的作品才享受50页会员权益。")

        //包含页数限制说明的会员购买说明
        private var psNotePageLimit: Spanned = Html.fromHtml("注：" +
                "1、购买同级别会员权益延续不叠加，建议购买更高级别会员。如当前为专业版会员，续费专业版会员，新购买的权益将于上一个会员过期后才生效；<br>" +
                "2、<font color='#ff0000'>APP会员权益仅限APP端使用</font>，如作品页数限制权益，只有APP端创建的作品才享受50页会员权益。<br>" +
                "3、会员过期后，超过15页的内容将无法查看和编辑。<br>" +
                "4、锁定页面可以通过删除页数进行释放，释放后可以查看并编辑。")

        //APP会员的购买说明
        private var psNoteAppVip: Spanned = Html.fromHtml("注：购买同级别会员权益延续不叠加，建议购买更高级别会员。如当前为APP会员，如续费购买APP会员，新购买的权益将于您上一个会员过期后才能生效。")
    }

    /**
     * Opens the purchase dialog for one plan, then closes this one. isPosterVip is checked first,
     * so it wins over isProfessional; with neither set the basic page key is used, and exactly one
     * page key goes into the bundle. The fragment manager is taken with !!, so this must run while
     * the dialog is attached to an activity.
     */
    private fun showBuyVipDialog(isProfessional: Boolean = false, isPosterVip: Boolean = false) {
        // 权益媒介id
        val rightsMediaId = when (benefitId) {
            // Listed benefit ids map to a media id; 221 sends a text label instead, and any other
            // id, including -1, sends an empty string.
            59, 175 -> "1394"
            221 -> "会员限时特惠全平台模板免费用"
            271, 358, 366, 336, 337 -> "1394"
            else -> ""
        }
        val fragment = BuyVipDialogFragment()
        val bundle = Bundle()
        if (isPosterVip) {
            bundle.putBoolean("is_poster_vip_page", true)
        } else if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", rightsMediaId)
        bundle.putInt("benefit_id", benefitId)
        bundle.putInt("product_type", productType)
        fragment.arguments = bundle
        // Set before show, so the listener is in place when the purchase dialog starts.
        listener?.let {
            fragment.setVipPayResult(it)
        }
        fragment.show(activity?.supportFragmentManager!!, BuyVipDialogFragment.TAG)
        // 关闭当前的会员升级弹窗
        dismissAllowingStateLoss()
    }

    /**
     * Each id must exist in the layout from getRootView; a missing one makes findViewById return
     * null, and assigning that to a non-null field fails at once.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivBenefitIcon = rootView.findViewById(ViewIds.iv_benefit_icon)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvDesc = rootView.findViewById(ViewIds.tv_desc)
        tvPlanTitle = rootView.findViewById(ViewIds.tv_plan_title)
        tvBenefitBasicEdition = rootView.findViewById(ViewIds.tv_benefit_basic_edition)
        tvBenefitUnitBasicEdition = rootView.findViewById(ViewIds.tv_benefit_unit_basic_edition)
        tvBenefitProfessionEdition = rootView.findViewById(ViewIds.tv_benefit_profession_edition)
        tvBenefitUnitProfessionEdition = rootView.findViewById(ViewIds.tv_benefit_unit_profession_edition)
        tvBenefitUltimateEdition = rootView.findViewById(ViewIds.tv_benefit_ultimate_edition)
        tvBenefitUnitUltimateEdition = rootView.findViewById(ViewIds.tv_benefit_unit_ultimate_edition)
        tvBuyBasicEdition = rootView.findViewById(ViewIds.tv_buy_basic_edition)
        tvBuyProfessionEdition = rootView.findViewById(ViewIds.tv_buy_profession_edition)
        tvBenefitCommonUser = rootView.findViewById(ViewIds.tv_benefit_common_user)
        tvBenefitUnitCommonUser = rootView.findViewById(ViewIds.tv_benefit_unit_common_user)
        viewHolder = rootView.findViewById(ViewIds.view_holder)
        llBuyAppVip = rootView.findViewById(ViewIds.ll_buy_app_vip)
        llBuyLdVip = rootView.findViewById(ViewIds.ll_buy_ld_vip)
        tvBenefitLdVipEdition = rootView.findViewById(ViewIds.tv_benefit_ld_vip_edition)
        tvBenefitUnitLdVipEdition = rootView.findViewById(ViewIds.tv_benefit_unit_ld_vip_edition)
        tvBuyLdVipEdition = rootView.findViewById(ViewIds.tv_buy_ld_vip_edition)
        tvPs = rootView.findViewById(ViewIds.tv_ps)
    }

    override fun initData() {
        tvTitle.text = title

        // Picks the purchase note: 221 adds the page-limit lines, 207, 534 and 631 get the
        // APP-only note, and every other id gets the default.
        when (benefitId) {
            221 -> {
                // 含页数限制说明
                tvPs.text = psNotePageLimit
            }
            207, 534, 631 -> {
                // APP会员购买说明
                tvPs.text = psNoteAppVip
            }
            else -> {
                // 默认会员购买说明
                tvPs.text = psNoteDefault
            }
        }

        // TextUtils.isEmpty treats null and empty text alike, so either one hides the row.
        tvDesc.visibility = if (!TextUtils.isEmpty(descText)) View.VISIBLE else View.GONE
        tvDesc.text = descText
        tvPlanTitle.visibility = if (!TextUtils.isEmpty(planTitleText)) View.VISIBLE else View.GONE
        tvPlanTitle.text = planTitleText
        tvBenefitCommonUser.text = commonUserBenefit
        tvBenefitUnitCommonUser.text = unitCommonUserBenefit
        tvBenefitBasicEdition.text = basicEditionBenefit
        tvBenefitUnitBasicEdition.text = unitBasicEditionBenefit
        tvBenefitProfessionEdition.text = professionEditionBenefit
        tvBenefitUnitProfessionEdition.text = unitProfessionEditionBenefit
        tvBenefitUltimateEdition.text = ultimateEditionBenefit
        tvBenefitUnitUltimateEdition.text = unitUltimateEditionBenefit
        tvBenefitLdVipEdition.text = ldVipEditionBenefit
        tvBenefitUnitLdVipEdition.text = unitLdVipEditionBenefit
        // Icon by benefit; 358, 534 and 631 share the cutout icon, and any unlisted id gets the
        // storage icon.
        val res = when (benefitId) {
            59 -> {
                DrawableIds.ic_benefit_hint_recycle_bin
            }
            175 -> {
                DrawableIds.ic_benefit_hint_hd_participate_num
            }
            221 -> {
                DrawableIds.ic_benefit_hint_page_cnt_limit
            }
            358, 534,
            631 -> {
                DrawableIds.ic_benefit_hint_image_cutout_num
            }
            366 -> {
                DrawableIds.ic_benefit_hint_team_member_limit
            }
            336 -> {
                DrawableIds.ic_benefit_hint_goods_cnt_limit
            }
            337 -> {
                DrawableIds.ic_benefit_hint_red_packet
            }
            else -> {
                DrawableIds.ic_benefit_hint_storage
            }
        }
        ivBenefitIcon.setImageResource(res)

        // Only 59 and 336 hide the APP purchase row.
        if (benefitId == 59 ||
                benefitId == 336) {
            // 这些权益不显示APP会员购买入口
            llBuyAppVip.visibility = View.GONE
        } else {
            llBuyAppVip.visibility = View.VISIBLE
        }

       // Only 358 and 534 show the poster purchase row, so 631 shares their icon but not this row.
       // For 534 the result is the APP note, the cutout icon and both purchase rows visible.
       if (benefitId == 358 || benefitId == 534) {
            llBuyLdVip.visibility = View.VISIBLE
        } else {
            llBuyLdVip.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Returns at once when ViewUtils.isFastClick() is true, so that tap does nothing.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // Tapping the view_holder area closes the dialog just as the close icon does.
            ViewIds.iv_close, ViewIds.view_holder -> {
                dismissAllowingStateLoss()
            }
            ViewIds.tv_buy_basic_edition -> {
                // The default arguments select the basic page.
                showBuyVipDialog()
            }
            ViewIds.tv_buy_profession_edition -> {
                // The positional true is isProfessional.
                showBuyVipDialog(true)
            }
            ViewIds.tv_buy_ld_vip_edition -> {
                showBuyVipDialog(isPosterVip = true)
            }
            else -> {
            }
        }
    }

    /**
     * Reapplied on every start: outside touches and back cancel the dialog, and the transparent
     * window and status bar let the layout's own background show, with the animate_dialog window
     * animations.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(StyleIds.animate_dialog)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * These five views are exactly the ids onClick handles; a new button needs a line here and a
     * branch there.
     */
    override fun setListener() {
        viewHolder.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvBuyBasicEdition.setOnClickListener(this)
        tvBuyProfessionEdition.setOnClickListener(this)
        tvBuyLdVipEdition.setOnClickListener(this)
    }

    /**
     * No presenter is used, so the base class gets null.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The layout whose ids bindViews looks up.
     */
    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_upgrade_benefit
    }
}

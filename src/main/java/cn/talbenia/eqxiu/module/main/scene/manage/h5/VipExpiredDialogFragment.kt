/*
 * Shows a centered, fixed-width notice that tapping outside cannot dismiss, with one button to
 * close it and one to upgrade. Choosing upgrade opens BuyVipDialogFragment with fixed arguments
 * and then dismisses this dialog. The product type in those arguments depends on whether the
 * caller flagged the dialog as opened from the editor.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.h5

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.booleanExtraLazy
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.main.R
import app.util.ViewUtils

class VipExpiredDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {

    private lateinit var ivLicenseClose: ImageView
    private lateinit var llUpgradeVip: LinearLayout

    /**
     * Read lazily through booleanExtraLazy under "is_from_ld_editor", and false when that key is
     * absent.
     */
    private val fromLdEditor by booleanExtraLazy("is_from_ld_editor", false)

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setWindowAnimations(R.style.dialog_anim_pop_in_out)
            // The attributes are edited and then assigned back, so the window applies the new
            // gravity, the 295 dp width and the content height.
            val dialogWindowAttributes = attributes
            dialogWindowAttributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dpToPx(295)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = dialogWindowAttributes
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_vip_expired
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {

    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivLicenseClose = rootView.findViewById(R.id.iv_license_close)
        llUpgradeVip = rootView.findViewById(R.id.ll_upgrade_vip)
    }

    /**
     * Uses the lateinit views set in bindViews, so it must run after bindViews or the first access
     * throws.
     */
    override fun setListener() {
        ivLicenseClose.setOnClickListener(this)
        llUpgradeVip.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.ll_upgrade_vip -> {
                showBuyVipDialog()
                // The buy dialog is shown before this one is dismissed. dismissAllowingStateLoss
                // lets the dismissal go through even after the host's state has been saved.
                dismissAllowingStateLoss()
            }
            R.id.iv_license_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 购买vip
     */
    private fun showBuyVipDialog() {
        val newVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putString("vip_dialog_rights_media_id", "1398")
        bundle.putInt("benefit_id", 329)

        // product_type is 10 when opened from the editor and 2 otherwise. The other arguments
        // never vary.
        if (fromLdEditor) {
            bundle.putInt("product_type", 10)
        } else {
            bundle.putInt("product_type", 2)
        }

        newVipDialogFragment.arguments = bundle
        // Shown through the host activity's fragment manager, so this fragment must be attached to
        // an activity or the !! throws.
        newVipDialogFragment.show(
            activity?.supportFragmentManager!!,
            BuyVipDialogFragment.TAG
        )
    }

    companion object {
        private val TAG: String = javaClass.simpleName
    }
}

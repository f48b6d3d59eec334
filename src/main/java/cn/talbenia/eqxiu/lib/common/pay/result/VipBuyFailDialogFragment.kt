/*
 * Shows a failed-VIP-payment dialog whose window is styled in onStart and which closes when either
 * of its two clickable views is tapped. getRootView supplies the layout id, bindViews assigns the
 * two lateinit view fields, and setListener registers this fragment as their click listener.
 * Because setListener reads those fields, bindViews must run before it or Kotlin throws
 * UninitializedPropertyAccessException. No presenter or data loading is involved.
 */
package cn.talbenia.eqxiu.lib.common.pay.result

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import app.config2.AnimRes2
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.ViewUtils

/**
 * VIP 支付失败
 */
class VipBuyFailDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Assigned only in bindViews; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvPayFail: TextView
    lateinit var ivPayBack: ImageView

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_vip_fail
    }

    /**
     * Window settings are reapplied on every start; dialog!! throws if no dialog is attached at
     * this point.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        val layoutParams = window?.attributes
        // With width and height both MATCH_PARENT the window fills the screen, so BOTTOM gravity
        // only matters if the size is later reduced.
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(AnimRes2.animate_dialog)
        // A color resource id is resolved as a drawable; the null check skips the background when
        // nothing is returned.
        val mDrawable = resources.getDrawable(ColorRes.white)
        if (mDrawable != null) {
            window?.setBackgroundDrawable(mDrawable)
        }
        // This flag is required for statusBarColor and navigationBarColor below to take effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(ColorRes.transparent)
        window?.navigationBarColor = resources.getColor(ColorRes.c_000000)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the guard; the assignment
        // replaces any other systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//设置状态栏字体颜色
        }

    }

    /**
     * Null means no presenter is created for this dialog.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }


    override fun initData() {

    }

    override fun setListener() {
        tvPayFail.setOnClickListener(this)
        ivPayBack.setOnClickListener(this)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        tvPayFail = view.findViewById<View>(ViewIds.tv_pay_fail) as TextView
        ivPayBack = view.findViewById<View>(ViewIds.iv_pay_back) as ImageView
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped, so a double tap
        // dismisses only once.
        if (ViewUtils.isFastClick()) {
            return
        }
        // Both views dismiss; dismissAllowingStateLoss avoids the IllegalStateException dismiss
        // throws after state has been saved.
        when (v.id) {
            ViewIds.tv_pay_fail -> {
                this@VipBuyFailDialogFragment.dismissAllowingStateLoss()
            }
            ViewIds.iv_pay_back ->
                this@VipBuyFailDialogFragment.dismissAllowingStateLoss()
        }
    }
}

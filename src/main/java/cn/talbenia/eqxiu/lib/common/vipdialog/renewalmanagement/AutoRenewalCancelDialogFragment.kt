/*
 * Shows a centered 280dp confirmation dialog for cancelling automatic renewal, topped by a banner
 * fetched through RenewalPresenter. initData requests the banner, and a successful reply reaches
 * showRenewalDetail, which loads the first banner's image. Cancel dismisses the dialog. Confirm
 * only runs the callback passed to setOnConfirm, so the host decides what confirming does.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import app.config2.AnimRes2
import app.config2.LayoutIds
import app.config2.ViewIds
import app.image.ImageLoader
import org.json.JSONObject
import app.util.ViewUtils

class AutoRenewalCancelDialogFragment : BaseDialogFragment<RenewalPresenter>(),
    RenewalManagementView, View.OnClickListener {

    companion object {
        private val TAG: String = javaClass.simpleName

        fun getTag() = TAG
    }

    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var ivCancelAutoRenew: ImageView
    /**
     * Null until setOnConfirm is called; a confirm tap with no callback set does nothing.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun showRenewalDetail(body: JSONObject) {
        val banner = BannerCache.parseFirstBanner(body)
        // With no banner or no image path, the image view keeps whatever the layout gives it.
        banner?.path?.let {
            ImageLoader.loadFragmentImage(this, it, ivCancelAutoRenew)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        ivCancelAutoRenew = rootView.findViewById(ViewIds.iv_cancel_auto_renew)
    }

    override fun onClick(view: View?) {
        // Drops taps that ViewUtils reports as too close together, so one press cannot fire a
        // callback twice.
        if (ViewUtils.isFastClick()) return
        when (view?.id) {
            ViewIds.tv_cancel -> dismissAllowingStateLoss()
            ViewIds.tv_confirm -> {
                onConfirm?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the dialog and its window exist by onStart;
        // tapping outside the dialog does not close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setWindowAnimations(AnimRes2.dialog_anim_pop_in_out)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dp2px(280)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    override fun showRenewalInfo(renewalInfo: RenewalInfo) {}

    override fun createPresenter(): RenewalPresenter = RenewalPresenter()

    override fun showLoading6() {}

    override fun hideLoading() {}

    override fun showError6() {}

    override fun getRootView(): Int = LayoutIds.fragment_dialog_cancel_auto_renewal

    override fun initData() {
        // The banner reply comes back through showRenewalDetail; on failure showError6 is called,
        // which is empty in this dialog.
        presenter(this).loadRenewalDetail("1413")
    }

    override fun showEmpty() {}

    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }
}

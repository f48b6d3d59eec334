/*
 * Shows the account-opening licence sample as a centred dialog with a fixed width, and touching
 * outside does not close it. bindViews finds the close icon and setListener attaches onClick to
 * it. onStart runs after the dialog exists, so it styles the window then: animation, gravity,
 * width and height.
 */
package cn.talbenia.eqxiu.module.my.auth.bank.bind

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import res.R
import app.util.ViewUtils

/**
 * 绑定银行账户-上传执照样例
 */
class BindBankLicenseDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = javaClass.simpleName
    }

    private lateinit var ivLicenseClose: ImageView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivLicenseClose = rootView.findViewById(R.id.iv_license_close)
    }

    /**
     * Returns null because the dialog loads nothing; initData is empty and the only action is
     * closing.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_open_licence_example
    }

    override fun initData() {

    }

    override fun setListener() {
        ivLicenseClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps that ViewUtils.isFastDoubleClick flags are dropped. dismissAllowingStateLoss closes
        // the dialog even after the host has saved its state, instead of throwing.
        if (ViewUtils.isFastDoubleClick()) return
        when (v?.id) {
            R.id.iv_license_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only touches outside are blocked; the back key can still cancel the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
            // The edited attributes are assigned back to the window so they take effect: centred,
            // 310 dp converted to pixels for width, and height wrapping the content.
            window.attributes = window.attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dip2px(310)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}

/*
 * Shows a fixed-size, centred hint dialog with cancel and confirm buttons and no presenter. The
 * host sets a confirm action through setConfirmCallback. Confirm runs that action and then
 * dismisses, while cancel only dismisses.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import android.view.Gravity
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.databinding.FragmentDialogWxVisitorHintBinding
import app.resource.ResAnims
import app.resource.ResourceIds
import app.util.ViewUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * 微信访客提示弹窗
 */
class WxVisitorHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {
    companion object {
        val TAG: String = WxVisitorHintDialogFragment::class.java.simpleName
    }

    private val binding: FragmentDialogWxVisitorHintBinding by FragmentViewBinding(
        FragmentDialogWxVisitorHintBinding::class.java, this
    )

    private var confirmCallback: (() -> Unit)? = null

    override fun getBindingRootView(): View = binding.root

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {}

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog's window exists. Reassigning attributes
        // applies the centred 280 by 316 dp size.
        dialog?.window?.apply {
            setWindowAnimations(ResAnims.dialog_anim_pop_in_out)
            val layoutParams = attributes?.also {
                it.gravity = Gravity.CENTER
                it.width = ViewUtils.dpToPx(280)
                it.height = ViewUtils.dpToPx(316)
            }
            attributes = layoutParams
        }
    }

    override fun setListener() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved.
            ResourceIds.btn_cancel -> dismissAllowingStateLoss()
            ResourceIds.btn_confirm -> {
                // With no callback set, confirm behaves like cancel.
                confirmCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setConfirmCallback(action: (() -> Unit)?) {
        confirmCallback = action
    }
}

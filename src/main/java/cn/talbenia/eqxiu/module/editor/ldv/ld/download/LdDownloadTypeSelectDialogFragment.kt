/*
 * Offers a choice between image and video download and reports it through the listener callback.
 * setListener routes the close icon, the area above the sheet and both option rows to onClick.
 * onStart makes the dialog cancelable and gives it a full-screen transparent window. onClick
 * dismisses the dialog or reports 0 for image and 1 for video before dismissing. The listener must
 * be assigned before a tap; if it is null, the dialog only closes.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogLdDownloadTypeSelectBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import res.AnimationIds
import app.res2.ResourceIds
import app.util.ViewUtils

/**
 * 下载类型（视频/图片）选择
 */
class LdDownloadTypeSelectDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private val binding: FragmentDialogLdDownloadTypeSelectBinding by FragmentViewBinding(
        FragmentDialogLdDownloadTypeSelectBinding::class.java, this
    )

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView(): View  = binding.root

    override fun setListener() {
        binding.closeImage.setOnClickListener(this)
        binding.viewHolder.setOnClickListener(this)
        binding.imageLayout.setOnClickListener(this)
        binding.videoLayout.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Touching outside the dialog or pressing back also closes it, without calling the
            // listener.
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            it.window?.let { window ->
                window.setWindowAnimations(AnimationIds.animate_dialog)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.statusBarColor = Color.TRANSPARENT
                // The sheet spans the screen; view_holder is the area above it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onClick(v: View) {
        // Fast repeated taps are ignored, so the listener fires at most once per burst.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        val id = v.id
        when (id) {
            // Both the close icon and the blank area dismiss without reporting a choice.
            ResourceIds.iv_close, ResourceIds.view_holder -> dismissAllowingStateLoss()
            ResourceIds.ll_video -> callbackAndDismiss(1)
            ResourceIds.ll_image -> callbackAndDismiss(0)
        }
    }

    private fun callbackAndDismiss(type: Int) {
        listener?.invoke(type)
        // The state-loss variant keeps the dismissal from throwing if the host has already saved
        // its state.
        dismissAllowingStateLoss()
    }

    var listener: ((type: Int) -> Unit)? = null

    companion object {
        val tag: String
            get() = TAG
        private val TAG = LdDownloadTypeSelectDialogFragment::class.java.simpleName
    }
}

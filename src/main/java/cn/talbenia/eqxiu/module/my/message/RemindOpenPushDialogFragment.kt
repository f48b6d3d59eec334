/*
 * Shows a cancellable dialog prompting the user to open push notifications. setListener sends taps
 * on the open button, the close icon and the backing holder view to onClick. onClick runs the
 * optional onConfirm callback only for the open button, and it dismisses the dialog in all three
 * cases.
 */
package cn.talbenia.eqxiu.module.my.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.databinding.FragmentDialogRemindOpenPushBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import res.StyleRes
import app.ids.ViewIds
import app.util.ViewUtils

class RemindOpenPushDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = RemindOpenPushDialogFragment::class.java.simpleName
    }

    private val binding by FragmentViewBinding(FragmentDialogRemindOpenPushBinding::class.java, this)

    /**
     * Null unless assigned; onClick invokes it only for tv_open, and before dismissing, so the
     * callback runs while the fragment is still attached.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun getBindingRootView(): View = binding.root

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(v: View) {
        // A tap flagged by isFastClick returns before any dismiss or callback, so a rapid double
        // tap on the open button acts once.
        if (ViewUtils.isFastClick()) {
            return
        }
        val viewId = v.id
        if (viewId == ViewIds.iv_close || viewId == ViewIds.view_holder) {
            // dismissAllowingStateLoss does not throw when the host has already saved its state,
            // unlike plain dismiss.
            dismissAllowingStateLoss()
            return
        }
        if (viewId == ViewIds.tv_open) {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart because the dialog and its window exist by then; both flags let the
        // back key and outside touches close it.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                setWindowAnimations(StyleRes.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun setListener() {
        binding.tvOpen.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.viewHolder.setOnClickListener(this)
    }

    override fun initData() {
    }

}

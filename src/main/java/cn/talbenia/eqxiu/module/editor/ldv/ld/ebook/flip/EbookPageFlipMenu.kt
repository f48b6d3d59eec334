/*
 * Dialog that edits an ebook's page-flip settings and returns them through a callback. The caller
 * sets the current Flip, a flip type and a callback before showing it. initData fills the working
 * Flip and sets the radio group and the auto-flip switch from those values. Checking a radio
 * button changes the type and shows the auto-flip row only for type 1, and the switch sets the
 * working Flip's model. Save passes both to the callback and closes; cancel or a tap on
 * view_holder closes without calling it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.flip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogEbookPageFlipBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.Flip
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import res.R
import app.util.ViewUtils

class EbookPageFlipMenu : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private val binding: FragmentDialogEbookPageFlipBinding by FragmentViewBinding(FragmentDialogEbookPageFlipBinding::class.java, this)

    private var flip: Flip? = null

    private var type: Int = 0

    private var callback: ((Flip, Int) -> Unit)? = null

    /**
     * Separate Flip instance that the switch edits and that submit passes out. The flip field is
     * only handed to its clone method in initData, so setFlip must be called before the dialog
     * builds its view.
     */
    private var editingFlip = Flip()

    override fun initData() {
        editingFlip.clone(flip)
        // Model 2 shows the switch as on and any other model shows it off. Toggling the switch
        // writes back 2 or 1.
        binding.autoFlipSwitch.isChecked = editingFlip.model == 2
        binding.flipTypeGroup.check(
            if (type == 1) R.id.rb_horizontal else R.id.rb_vertical
        )
        updateDirectionVisibility()
    }

    override fun setListener() {
        binding.cancelImage.setOnClickListener(this)
        binding.viewHolder.setOnClickListener(this)
        binding.saveImage.setOnClickListener(this)
        binding.flipTypeGroup.setOnCheckedChangeListener { _, checkedId -> onFlipModeChanged(checkedId) }
        binding.autoFlipSwitch.setOnCheckedChangeListener { _, isChecked -> onModelChecked(isChecked) }
    }

    override fun getBindingRootView(): View = binding.root

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick flags are dropped before any action runs.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.iv_cancel,
            R.id.view_holder -> dismissAllowingStateLoss()
            R.id.iv_save -> submit()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(R.style.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
                // The menu spans the screen; view_holder is the area above it.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private fun onModelChecked(isChecked: Boolean) {
        editingFlip.model = if (isChecked) 2 else 1
    }

    private fun onFlipModeChanged(checkedId: Int) {
        // Only rb_horizontal gives type 1. Any other checked id, including -1 when the group is
        // cleared, gives 0.
        type = if (checkedId == R.id.rb_horizontal) 1 else 0
        updateDirectionVisibility()
    }

    private fun updateDirectionVisibility() {
        binding.autoFlipLayout.visibility = if (type == 1) View.VISIBLE else View.GONE
    }

    private fun submit() {
        // The current type and editingFlip are sent as they stand. If no callback was set, nothing
        // is returned, but the dialog still closes.
        callback?.invoke(editingFlip, type)
        dismissAllowingStateLoss()
    }

    fun setFlip(flip: Flip?) {
        this.flip = flip
    }

    fun setCallback(function: ((Flip, Int) -> Unit)?) {
        this.callback = function
    }

    fun setType(type: Int) {
        this.type = type
    }

    companion object {
        val tag: String = EbookPageFlipMenu::class.java.simpleName
    }

}

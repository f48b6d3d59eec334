/*
 * Lets the user pick an output size for an image, either as a percentage of the original (mode 0)
 * or as exact pixel width and height (mode 1), and hands the choice to the save listener. The
 * caller fills the fields through the setters, and initData copies them into the mode tabs, ratio
 * buttons, lock icon and inputs. Each click goes through onClick to a small method that changes
 * one field and refreshes only the matching views. The text watchers and toggleKeepRatio work out
 * one input from the other using the original aspect ratio, and confirmSelection checks and sends
 * the result, then dismisses.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogCompressSizeBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.util.KeyboardUtils
import app.util.ViewUtils

class CompressSizeDialogFragment : BaseDialogFragment<BasePresenter<*,*>>(), View.OnClickListener {

    /**
     * 0 shows the ratio panel and 1 the pixel panel; confirmSelection treats any value other than
     * 0 as pixel mode.
     */
    private var mode: Int = 0
    /**
     * Percentage of the original size; only 100, 70, 50, 30 and 10 have buttons, and saving in
     * pixel mode resets it to 0.
     */
    private var ratio: Int = 0
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    /**
     * The watchers and toggleKeepRatio divide by the original sizes, so these must be set nonzero
     * before the user edits, or the Int division throws ArithmeticException.
     */
    private var originalWidth: Int = 0
    private var originalHeight: Int = 0
    private var keepRatio: Boolean = false
    private val binding by FragmentViewBinding(FragmentDialogCompressSizeBinding::class.java, this)

    /**
     * Gets mode, ratio, width, height and keepRatio, in that order, from confirmSelection.
     */
    private var onSaveListener: ((Int, Int, Int, Int, Boolean) -> Unit)? = null

    fun setOnSaveListener(onSaveListener: ((Int, Int, Int, Int, Boolean) -> Unit)?) {
        this.onSaveListener = onSaveListener
    }

    companion object {
        val TAG: String? = CompressSizeDialogFragment::class.java.simpleName
    }

    override fun getBindingRootView(): View = binding.root

    /**
     * Reads the fields once, so the setters must run before this for their values to show.
     */
    override fun initData() {
        updateModeViews()
        updateRatioButtons()
        updateLockIcon()
        binding.widthInput.setText(targetWidth.toString(), TextView.BufferType.EDITABLE)
        binding.heightInput.setText(targetHeight.toString(),TextView.BufferType.EDITABLE)
    }



    override fun setListener() {
        binding.viewHolder.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.byRatioText.setOnClickListener(this)
        binding.byPxText.setOnClickListener(this)
        binding.lockButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.ratio100Text.setOnClickListener(this)
        binding.ratio70Text.setOnClickListener(this)
        binding.ratio50Text.setOnClickListener(this)
        binding.ratio30Text.setOnClickListener(this)
        binding.ratio10Text.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        // Only the focused field recomputes the other one; the setText on the other field then
        // fails its own isFocused check, which keeps the two watchers from feeding each other
        // endlessly.
        binding.widthInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (binding.widthInput.isFocused) {
                    val width = s?.toString()?.trim()?.toIntOrNull() ?: 0
                    // The recompute runs while keepRatio is false, and blank or non-numeric text
                    // parses to 0 and leaves height alone; with a 1600x1200 original, typing 800
                    // sets height to 800 * 1200 / 1600 = 600, with integer division truncating.
                    if (!keepRatio) {
                        if (width > 0) {
                            val height = width * originalHeight / originalWidth
                            binding.heightInput.setText(height.toString(), TextView.BufferType.EDITABLE)
                        }
                    }
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //空实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //空实现
            }

        })
        // Mirrors the width watcher: with a 1600x1200 original and keepRatio false, typing height
        // 300 sets width to 300 * 1600 / 1200 = 400.
        binding.heightInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (binding.heightInput.isFocused) {
                    val height = s?.toString()?.trim()?.toIntOrNull() ?: 0
                    if (!keepRatio) {
                        if (height > 0) {
                            val width = height * originalWidth / originalHeight
                            binding.widthInput.setText(width.toString(), TextView.BufferType.EDITABLE)
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //空实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //空实现
            }

        })
    }

    /**
     * A true result from ViewUtils.isFastClick() drops the tap; view_holder and the cancel icon
     * close the dialog without calling the save listener.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.view_holder,R.id.iv_cancel -> dismissAllowingStateLoss()
            R.id.tv_by_ratio -> {
                selectMode(0)
            }
            R.id.tv_by_px -> selectMode(1)
            R.id.iv_lock -> toggleKeepRatio()
            R.id.tv_ratio_100 -> selectRatio(100)
            R.id.tv_ratio_70 -> selectRatio(70)
            R.id.tv_ratio_50 -> selectRatio(50)
            R.id.tv_ratio_30 -> selectRatio(30)
            R.id.tv_ratio_10 -> selectRatio(10)
            R.id.iv_save -> confirmSelection()
        }
    }

    /**
     * A tap on the tab that is already selected does nothing; a real change also hides the soft
     * keyboard.
     */
    private fun selectMode(newMode: Int) {
        if (newMode == mode) return
        mode = newMode
        updateModeViews()
        KeyboardUtils.hideKeyboard(context, binding.root)
    }

    private fun updateModeViews() {
        binding.byRatioText.isSelected = mode == 0
        binding.byPxText.isSelected = mode == 1
        binding.byRatioRoot.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.byPxRoot.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }

    private fun selectRatio(newRatio: Int) {
        if (ratio == newRatio) return
        ratio = newRatio
        updateRatioButtons()
    }

    private fun updateRatioButtons() {
        binding.ratio100Text.isSelected = ratio == 100
        binding.ratio70Text.isSelected = ratio == 70
        binding.ratio50Text.isSelected = ratio == 50
        binding.ratio30Text.isSelected = ratio == 30
        binding.ratio10Text.isSelected = ratio == 10
    }

    /**
     * When keepRatio is true, height is recomputed from the current width before the flag flips to
     * false; for example, width 1000 on a 2000x1000 original sets height 500.
     */
    private fun toggleKeepRatio() {
        if (keepRatio) {
            val width = binding.widthInput.text.toString().trim().toIntOrNull() ?: 0
            if (width > 0) {
                val height = width * originalHeight / originalWidth
                binding.heightInput.setText(height.toString(), TextView.BufferType.EDITABLE)
            }
        }
        keepRatio = !keepRatio
        updateLockIcon()
    }

    private fun updateLockIcon() {
        binding.lockButton.setImageResource(if (keepRatio) R.drawable.ic_lock_unlocked_image_size else R.drawable.ic_lock_locked_image_size)
    }

    /**
     * Ratio mode scales both sides by ratio/100 with truncation, so 1920x1080 at 70 gives
     * 1344x756, and 0x0 if no ratio was ever set; keepRatio is sent as false. Pixel mode needs
     * each side within 30..5000 inclusive, and blank input counts as 0. The first failing check
     * shows a toast and returns with the dialog still open. A valid pair is sent with ratio 0.
     */
    private fun confirmSelection() {
        val resultWidth: Int
        val resultHeight: Int
        if (mode == 0) {
            resultWidth = originalWidth * ratio / 100
            resultHeight = originalHeight * ratio / 100
            keepRatio = false
        } else {
            val width = binding.widthInput.text.toString().trim().toIntOrNull() ?: 0
            val height = binding.heightInput.text.toString().trim().toIntOrNull() ?: 0
            if (width < 30) {
                ViewUtils.showToast("宽度最小不能低于30")
                return
            }
            if (width > 5000) {
                ViewUtils.showToast("宽度最大不能超过5000")
                return
            }
            if (height < 30) {
                ViewUtils.showToast("高度最小不能低于30")
                return
            }
            if (height > 5000) {
                ViewUtils.showToast("高度最大不能超过5000")
                return
            }
            resultWidth = width
            resultHeight = height
            ratio = 0
        }
        onSaveListener?.invoke(mode, ratio, resultWidth, resultHeight, keepRatio)
        dismissAllowingStateLoss()
    }

    /**
     * The setters only store values and never touch views that are already shown.
     */
    fun setTargetWidth(targetWidth: Int) {
        this.targetWidth = targetWidth
    }

    fun setTargetHeight(targetHeight: Int) {
        this.targetHeight = targetHeight
    }

    fun setOriginalWidth(originalWidth: Int) {
        this.originalWidth = originalWidth
    }

    fun setOriginalHeight(originalHeight: Int) {
        this.originalHeight = originalHeight
    }

    fun setKeepRatio(keepRatio: Boolean) {
        this.keepRatio = keepRatio
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setRatio(ratio: Int) {
        this.ratio = ratio
    }

    fun isKeepRatio(): Boolean {
        return keepRatio
    }

    fun getOriginalWidth(): Int {
        return originalWidth
    }

    fun getOriginalHeight(): Int {
        return originalHeight
    }

    /**
     * Makes the window fill the screen with a transparent background, and lets a back press or a
     * touch outside cancel it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window = window
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                setWindowAnimations(R.style.animate_dialog)
                statusBarColor = Color.TRANSPARENT
                // The sheet spans the screen; view_holder is the area above it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * No presenter is created; the dialog keeps all its state in its own fields.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}

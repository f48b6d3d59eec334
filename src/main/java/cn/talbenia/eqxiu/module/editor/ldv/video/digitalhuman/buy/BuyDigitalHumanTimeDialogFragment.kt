/*
 * Shows a full-screen sheet with the user's remaining seconds and, depending on the display mode
 * and whether those seconds cover the estimated cost, offers buying more time or starting
 * generation. Callers pass the mode, available seconds, estimated cost and generate callback
 * through the setters, and initData reads them once to choose which views are visible and to build
 * the highlighted estimate text. Every handled click first passes a fast-click check, and each
 * action ends by dismissing the dialog with state loss allowed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.buy

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogBuyDigitalHumanTimeBinding

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import res.R

import app.vip.dialog.VipDialogHelper

import app.util.ViewUtils as AppContextUtils

import app.util.DensityUtils as TextDrawHelper

/**
 * Shows the remaining AI digital human seconds and lets the user buy more or start generating.
 */
class BuyDigitalHumanTimeDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    companion object {
        val TAG: String = BuyDigitalHumanTimeDialogFragment::class.java.simpleName
    }

    private val binding by FragmentViewBinding(FragmentDialogBuyDigitalHumanTimeBinding::class.java, this)
    /**
     * Mode 1 only shows the remaining time and the title; any other value runs the comparison
     * against the estimated cost.
     */
    private var displayMode: Int = 0
    private var availableSeconds: Int = 0
    private var estimatedCostSeconds: Int = 0
    private var onGenerate: (() -> Unit)? = null

    override fun initData() {
        binding.remainTimeText.text = availableSeconds.toString()
        // In mode 1 the estimate and hint texts are hidden and the method returns early, so
        // buyRoot and generateText keep their layout visibility and the estimate text is never
        // built.
        if (displayMode == 1) {
            binding.consumeTimeHintText.visibility = View.GONE
            binding.hintText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            return
        }
        // Equal values count as enough: 30 available seconds against a 30-second estimate shows
        // the generate button and hides the buy area.
        val hasEnoughSeconds = availableSeconds >= estimatedCostSeconds
        binding.buyRoot.visibility = if (hasEnoughSeconds) View.GONE else View.VISIBLE
        binding.generateText.visibility = if (hasEnoughSeconds) View.VISIBLE else View.GONE
        updateEstimateText()
        if (hasEnoughSeconds) {
            binding.hintText.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
        } else {
            binding.hintText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getBindingRootView(): View = binding.root

    override fun setListener() {
        binding.viewHolder.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.buyVip.setOnClickListener(this)
        binding.buyTimeText.setOnClickListener(this)
        binding.generateText.setOnClickListener(this)
    }

    /**
     * The setters only store values and initData reads them, so they must be set before it runs;
     * otherwise both counts stay zero, 0 >= 0 holds and the generate path is shown.
     */
    fun setOnGenerate(callback: (() -> Unit)?) {
        this.onGenerate = callback
    }

    fun setEstimatedCostSeconds(seconds: Int) {
        this.estimatedCostSeconds = seconds
    }

    fun setAvailableSeconds(seconds: Int) {
        this.availableSeconds = seconds
    }

    fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any branch runs.
        if (AppContextUtils.isFastClick()) return
        when (v.id) {
            // Tapping the area above the sheet closes it the same way as the close button.
            R.id.view_holder,
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            R.id.ll_buy_vip -> {
                openBuyVip()
            }

            R.id.tv_buy_time -> {
                showTimeHintDialog()
            }

            R.id.tv_generate -> {
                onGenerateConfirmed()
            }
        }
    }

    private fun openBuyVip() {
        VipDialogHelper.show(mActivity, 631, 15, false, false, null)
        dismissAllowingStateLoss()
    }

    private fun showTimeHintDialog() {
        // The hint dialog is shown on the activity's fragment manager rather than this fragment's,
        // so dismissing this dialog right after does not take the hint dialog with it.
        BuyDigitalHumanTimeHintDialogFragment().show(requireActivity().supportFragmentManager, "")
        dismissAllowingStateLoss()
    }

    private fun onGenerateConfirmed() {
        // The callback runs before dismissal; with no callback set, the tap only closes the
        // dialog.
        onGenerate?.invoke()
        dismissAllowingStateLoss()
    }

    private fun updateEstimateText() {
        val prefix = "本次生成预估消耗 $estimatedCostSeconds 秒AI数字人权益（实际消耗以最终生成视频时长为准）"
        // The highlighted number starts right after the 9-character lead text
        val spanStart = 9
        // The end index grows with the digit count: for an estimate of 120 the span covers indices
        // 9 to 12, exactly the three digits, which are then styled orange, bold and 18sp.
        val spanEnd = spanStart + estimatedCostSeconds.toString().length
        val spannable =
            SpannableStringBuilder(prefix).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FD8B00")), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(TextDrawHelper.spToPx(context, 18f)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        binding.consumeTimeHintText.text = spannable
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }?.window
        window?.setWindowAnimations(R.style.animate_dialog)
        // A colour of 0 is fully transparent, so only the layout's own backgrounds are drawn; the
        // status bar is cleared the same way.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.statusBarColor = 0
        // The sheet spans the screen; view_holder is the area above it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}

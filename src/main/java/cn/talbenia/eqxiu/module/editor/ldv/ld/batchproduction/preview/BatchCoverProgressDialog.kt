/*
 * Shows a fixed-size, non-cancelable progress box whose text and bar the caller drives from
 * outside. setTotal must be called before the view is built, because initData reads total once to
 * show step 1. Each later updateProgress call replaces both the text and the bar.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogBatchCoverProgressBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.util.ViewUtils

/**
 * @Description 批量生成封面dialog
 */
class BatchCoverProgressDialog : BaseDialogFragment<BasePresenter<*, *>>() {

    private var total = 0
    private val binding by FragmentViewBinding(FragmentDialogBatchCoverProgressBinding::class.java, this)

    override fun getBindingRootView(): View = binding.root

    override fun initData() {
        binding.progressText.text = "生成中 1/$total"
    }

    override fun setListener() {}

    override fun createPresenter(): BasePresenter<*, *>? = null

    fun setTotal(totalCount: Int) {
        total = totalCount
    }

    fun updateProgress(nowPosition: Int, totalCount: Int) {
        binding.progressText.text = "生成中 $nowPosition/$totalCount"
        // The bar value is a percentage: step 3 of 12 gives 25. A totalCount of 0 gives Infinity,
        // or NaN at step 0, from float division.
        binding.progressBar.progress = 100f * nowPosition / totalCount
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Blocks dismissal by the back key and by outside touches, so only the caller can close
        // it.
        isCancelable = false
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        window.attributes = window.attributes?.run {
            width = ViewUtils.dp2px(window.context, 180)
            height = ViewUtils.dp2px(window.context, 142)
            gravity = Gravity.CENTER
            this
        }
    }
}

/*
 * Shows a bottom sheet that lets the user pick a small, middle or large size for a form fill-in
 * blank. The element comes in through setArguments under the "element" key, and initData ticks its
 * current size. Each option click writes "min", "middle" or "max" into the element's
 * formRelevant.size, reports the element with a Chinese label to the SizeChangeListener, then
 * dismisses. The element must be set before initData reads it, and bindViews must run before
 * initData or setListener, since both use lateinit views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import res.R
import app.util.ViewUtils

/**
 * 表单填空大小设置弹窗
 */
class FormEditBlankSizeDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {

    private lateinit var llCancelFormInputSize: View
    private lateinit var llSmall: View
    private lateinit var llMiddle: View
    private lateinit var llStyleBig: View
    private lateinit var ivSmall: ImageView
    private lateinit var ivMiddle: ImageView
    private lateinit var ivBig: ImageView

    /**
     * Optional; when it is unset, a click still changes the element and closes the sheet, but
     * nobody is told.
     */
    private var listener: SizeChangeListener? = null

    /**
     * Stays null when no bundle or no "element" entry was given; the safe calls then turn every
     * read and write into a no-op.
     */
    private var element: ElementBean? = null

    companion object {
        val tag: String = FormEditBlankSizeDialogFragment::class.java.simpleName
    }

    override fun getRootView() = R.layout.form_fragment_blanks_edit_size

    override fun isNeedLightTitleBar() = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCancelFormInputSize = rootView.findViewById(R.id.ll_cancel_form_input_size)
        llSmall = rootView.findViewById(R.id.ll_small)
        llMiddle = rootView.findViewById(R.id.ll_middle)
        llStyleBig = rootView.findViewById(R.id.ll_style_big)
        ivSmall = rootView.findViewById(R.id.iv_small)
        ivMiddle = rootView.findViewById(R.id.iv_middle)
        ivBig = rootView.findViewById(R.id.iv_big)
    }

    override fun initData() {
        updateSizeSelection()
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside or pressing back closes the sheet without touching the element.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.setWindowAnimations(R.style.animate_dialog)
        val params = window.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Fixed 208 dp converted to pixels by ViewUtils, pinned to the bottom at full width.
            params.height = ViewUtils.dp(208)
            window.attributes = params
        }
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            // Read only when arguments are assigned, so the bundle given here must already hold
            // the element that initData will show.
            element = bundle.getSerializable("element") as ElementBean?
        }
    }

    override fun setListener() {
        llCancelFormInputSize.setOnClickListener { onCancelClick(it) }
        llSmall.setOnClickListener { onSmallClick(it) }
        llMiddle.setOnClickListener { onMiddleClick(it) }
        llStyleBig.setOnClickListener { onBigClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSmallClick(view: View) {
        // The element is changed in place before the listener call, so the listener receives it
        // with the new size already set.
        element?.properties?.formRelevant?.size = "min"
        listener?.onSizeSelected(element, "小")
        dismiss()
    }

    private fun onMiddleClick(view: View) {
        element?.properties?.formRelevant?.size = "middle"
        listener?.onSizeSelected(element, "中")
        dismiss()
    }

    private fun onBigClick(view: View) {
        element?.properties?.formRelevant?.size = "max"
        listener?.onSizeSelected(element, "大")
        dismiss()
    }

    override fun createPresenter(): Nothing? = null

    fun setEditBlanksListener(editBlanksListener: SizeChangeListener) {
        listener = editBlanksListener
    }

    private fun updateSizeSelection() {
        // Exactly one tick is shown at a time. A null or unknown size falls to the else branch and
        // marks small, so for example "large" shows small as selected.
        when (element?.properties?.formRelevant?.size) {
            "min" -> {
                ivSmall.setVisibility(View.VISIBLE)
                ivMiddle.setVisibility(View.INVISIBLE)
                ivBig.setVisibility(View.INVISIBLE)
            }
            "middle" -> {
                ivSmall.setVisibility(View.INVISIBLE)
                ivMiddle.setVisibility(View.VISIBLE)
                ivBig.setVisibility(View.INVISIBLE)
            }
            "max" -> {
                ivSmall.setVisibility(View.INVISIBLE)
                ivMiddle.setVisibility(View.INVISIBLE)
                ivBig.setVisibility(View.VISIBLE)
            }
            else -> {
                ivSmall.setVisibility(View.VISIBLE)
                ivMiddle.setVisibility(View.INVISIBLE)
                ivBig.setVisibility(View.INVISIBLE)
            }
        }
    }

    interface SizeChangeListener {
        fun onSizeSelected(element: ElementBean?, label: String)
    }
}

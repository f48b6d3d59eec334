/*
 * Shows a bottom sheet for choosing how a form fill-in blank is drawn. One layout holds two option
 * groups: a horizontal group for elements whose type is "5213" and a single group for all other
 * elements. initData picks the group and ticks the current value, reading fillInputType for the
 * horizontal group and styleType otherwise. Each option click writes its value into the element's
 * formRelevant, reports the element and a Chinese label to the StyleChangeListener, then
 * dismisses. As in the size sheet, setArguments must supply the element before initData, and
 * bindViews must run before initData or setListener.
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
 * 表单填空风格设置
 */
class FormEditBlankStyleDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {

    private lateinit var llCancelFormInputStyle: View
    private lateinit var llCancelFormHorizonStyle: View
    private lateinit var llInputParent: View
    private lateinit var llUnderlineParent: View
    private lateinit var llHorizonUnderlineParent: View
    private lateinit var llHorizonFillParent: View
    private lateinit var llHorizonParent: View
    private lateinit var llSingleParent: View
    private lateinit var ivHorizonUnderline: ImageView
    private lateinit var ivHorizonFill: ImageView
    private lateinit var ivInput: ImageView
    private lateinit var ivUnderline: ImageView

    /**
     * Optional; without it, clicks still change the element and close the sheet.
     */
    private var listener: StyleChangeListener? = null

    /**
     * Null when no "element" was passed; the type check then fails and the single group is used
     * with its default tick.
     */
    private var element: ElementBean? = null

    companion object {
        val tag: String = FormEditBlankStyleDialogFragment::class.java.simpleName
    }

    override fun getRootView() = R.layout.form_fragment_blanks_edit_style

    override fun isNeedLightTitleBar() = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCancelFormInputStyle = rootView.findViewById(R.id.ll_cancel_form_input_style)
        llCancelFormHorizonStyle = rootView.findViewById(R.id.ll_cancel_form_horizon_style)
        llInputParent = rootView.findViewById(R.id.ll_input_parent)
        llUnderlineParent = rootView.findViewById(R.id.ll_underline_parent)
        llHorizonUnderlineParent = rootView.findViewById(R.id.ll_horizon_underline_parent)
        llHorizonFillParent = rootView.findViewById(R.id.ll_horizon_fill_parent)
        llHorizonParent = rootView.findViewById(R.id.ll_horizon_parent)
        llSingleParent = rootView.findViewById(R.id.ll_single_parent)
        ivHorizonUnderline = rootView.findViewById(R.id.iv_horizon_underline)
        ivHorizonFill = rootView.findViewById(R.id.iv_horizon_fill)
        ivInput = rootView.findViewById(R.id.iv_input)
        ivUnderline = rootView.findViewById(R.id.iv_underline)
    }

    override fun initData() {
        // Only this branch changes group visibility; for other types, both groups keep the
        // visibility the layout gives them.
        if (element?.type == "5213") {
            llHorizonParent.visibility = View.VISIBLE
            llSingleParent.visibility = View.GONE
            updateHorizonStyleIcons()
        } else {
            updateStyleIcons()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        // Same bottom-sheet setup as the size dialog, but 158 dp tall.
        window!!.setWindowAnimations(R.style.animate_dialog)
        val params = window.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = ViewUtils.dp(158)
            window.attributes = params
        }
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            // Must already be present when arguments are set, because initData picks the group
            // from this field.
            element = bundle.getSerializable("element") as ElementBean?
        }
    }

    override fun setListener() {
        llCancelFormInputStyle.setOnClickListener { onCancelStyleClick(it) }
        llCancelFormHorizonStyle.setOnClickListener { onCancelHorizonClick(it) }
        // Click handlers are attached to both groups whichever is shown; a view set to GONE takes
        // no clicks.
        llInputParent.setOnClickListener { onInputStyleClick(it) }
        llUnderlineParent.setOnClickListener { onUnderlineStyleClick(it) }
        llHorizonUnderlineParent.setOnClickListener { onHorizonUnderlineClick(it) }
        llHorizonFillParent.setOnClickListener { onHorizonFillClick(it) }
    }

    private fun onCancelStyleClick(view: View) {
        dismiss()
    }

    private fun onCancelHorizonClick(view: View) {
        dismiss()
    }

    private fun onInputStyleClick(view: View) {
        // The single group writes styleType and the horizontal group writes fillInputType. The
        // label "下划线" is reported for both "fill" here and "underline" below, so the label alone
        // does not tell which field changed.
        element?.properties?.formRelevant?.styleType = "input"
        listener?.onStyleSelected(element, "输入框")
        dismiss()
    }

    private fun onUnderlineStyleClick(view: View) {
        element?.properties?.formRelevant?.styleType = "fill"
        listener?.onStyleSelected(element, "下划线")
        dismiss()
    }

    private fun onHorizonUnderlineClick(view: View) {
        // The new value is set before the listener runs, so the listener sees it.
        element?.properties?.formRelevant?.fillInputType = "underline"
        listener?.onStyleSelected(element, "下划线")
        dismiss()
    }

    private fun onHorizonFillClick(view: View) {
        element?.properties?.formRelevant?.fillInputType = "fillBox"
        listener?.onStyleSelected(element, "填空框")
        dismiss()
    }

    override fun createPresenter(): Nothing? = null

    fun setEditBlanksListener(editBlanksListener: StyleChangeListener) {
        listener = editBlanksListener
    }

    private fun updateStyleIcons() {
        // A missing or unknown styleType ticks the input option, matching what a click on input
        // would store.
        when (element?.properties?.formRelevant?.styleType) {
            "input" -> {
                ivInput.setVisibility(View.VISIBLE)
                ivUnderline.setVisibility(View.INVISIBLE)
            }
            "fill" -> {
                ivInput.setVisibility(View.INVISIBLE)
                ivUnderline.setVisibility(View.VISIBLE)
            }
            else -> {
                ivInput.setVisibility(View.VISIBLE)
                ivUnderline.setVisibility(View.INVISIBLE)
            }
        }
    }

    private fun updateHorizonStyleIcons() {
        // A missing or unknown fillInputType ticks underline, for example null, or a value left
        // over from the single group.
        when (element?.properties?.formRelevant?.fillInputType) {
            "underline" -> {
                ivHorizonUnderline.setVisibility(View.VISIBLE)
                ivHorizonFill.setVisibility(View.INVISIBLE)
            }
            "fillBox" -> {
                ivHorizonUnderline.setVisibility(View.INVISIBLE)
                ivHorizonFill.setVisibility(View.VISIBLE)
            }
            else -> {
                ivHorizonUnderline.setVisibility(View.VISIBLE)
                ivHorizonFill.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * styleName is a display label, not the stored value; for example, choosing the fill box
     * stores "fillBox" but reports "填空框".
     */
    interface StyleChangeListener {
        fun onStyleSelected(element: ElementBean?, styleName: String)
    }
}

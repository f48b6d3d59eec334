/*
 * Dialog that edits a form element's hint text and, optionally, its name label. The arguments
 * supply the serialized element and the from_lp_edit flag. initData copies these into the fields,
 * and about 100 ms later it focuses one input and shows the keyboard. Confirming writes the
 * trimmed hint into both title and placeholder, and the name into an existing formRelevant title.
 * It then hands the element to the listener and dismisses, while an empty hint only shows a toast.
 * onStart picks the window animation from the flag and pins the window to the bottom at full
 * width, screen height minus 120dp.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.showToast
import res.R
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

class LpFormEditDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivEditFormBack: ImageView
    private lateinit var ivEditFormEnsure: View
    private lateinit var etHint: EditText
    private lateinit var etName: EditText
    private lateinit var llName: View

    /**
     * Deserialized from the arguments; confirmEdit mutates this instance, and it is the object
     * passed to the listener.
     */
    private var element: ElementBean? = null
    private var nameVisible = false // 设置姓名输入框是否可见
    /**
     * Declared nullable, but setArguments only stores a non-null Boolean; null and false both
     * select the left-right animation in onStart.
     */
    private var fromLpEdit: Boolean? = false // 为true时显示取消按钮并使用底部弹出动画
    private var listener: ElementEditListener? = null

    override fun getRootView(): Int {
        return R.layout.lp_form_edit_dialog
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivEditFormBack = rootView.findViewById(R.id.iv_edit_form_back)
        ivEditFormEnsure = rootView.findViewById(R.id.iv_edit_form_ensure)
        etHint = rootView.findViewById(R.id.et_hint)
        etName = rootView.findViewById(R.id.et_name)
        llName = rootView.findViewById(R.id.ll_name)
    }

    /**
     * Order matters: scheduleFocus comes after bindElementData because focusInput reads the llName
     * visibility that bindElementData may set.
     */
    override fun initData() {
        showCancelIcon()
        bindElementData()
        scheduleFocus()
    }

    private fun bindElementData() {
        // Local copy so the nullable field can be smart-cast.
        val element = element
        if (element != null) {
            val properties = element.properties
            // The hint is prefilled only when a non-empty placeholder exists, with the cursor
            // placed at its end.
            if (properties != null && !StringUtils.isEmpty(element.properties.placeholder)) {
                etHint.setText(element.properties.placeholder, TextView.BufferType.EDITABLE)
                etHint.text?.let { etHint.setSelection(it.length) }
            }
            // The name row is only ever made visible here, never hidden; otherwise the layout's
            // own visibility applies.
            if (nameVisible) {
                llName.visibility = View.VISIBLE
            }
            // The name is prefilled only when both formRelevant and its title exist.
            properties?.formRelevant?.title?.let {
                etName.setText(it.content, TextView.BufferType.EDITABLE)
                etName.setSelection(etName.text.length)
            }
        }
    }

    /**
     * 从落地页编辑打开时显示cancel按钮
     */
    private fun showCancelIcon() {
        if (fromLpEdit == true) {
            ivEditFormBack.setImageResource(R.drawable.base_ic_menu_cancel)
        }
    }

    /**
     * 定时获取焦点 弹出键盘
     */
    private fun scheduleFocus() {
        // Focus and keyboard are requested 100 ms later rather than during initData.
        ViewUtils.postDelayed(100L) { focusInput(this) }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_edit_form_ensure -> {
                confirmEdit()
            }
            R.id.iv_edit_form_back -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * 点击确定按钮
     */
    private fun confirmEdit() {
        // Both inputs are trimmed; only the hint must be non-empty, so an empty name is accepted
        // and written as "".
        val etHintStr = etHint.text.toString().trim()
        val etNameStr = etName.text.toString().trim()

        if (!StringUtils.isEmpty(etHintStr)) {
            element?.run {
                // Example: a hint of "  Phone " is stored as "Phone" in both title and
                // placeholder.
                if (properties != null) {
                    properties.title = etHintStr
                    properties.placeholder = etHintStr
                } else {
                    properties = PropertiesBean()
                    properties.title = etHintStr
                    properties.placeholder = etHintStr
                }
                // The name is written only if formRelevant and its title already exist; otherwise
                // etNameStr is dropped.
                properties?.run {
                    formRelevant?.run {
                        title?.content = etNameStr
                    }
                }
            }
            // Called even when no element was supplied, in which case the listener receives null.
            listener?.onElementChanged(element)
            dismiss()
        } else {
            showToast("内容不能为空")
        }
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            // Reads the keys "element" and "from_lp_edit"; a missing flag becomes false, and a
            // null bundle leaves both defaults.
            element = bundle.getSerializable("element") as ElementBean?
            fromLpEdit = bundle.getBoolean("from_lp_edit", false)
        }
    }

    override fun setListener() {
        // Caps the hint at 12 and the name at 10, replacing any filters set in the layout.
        etHint.filters = arrayOf(MaxLengthInputFilter(12))
        etName.filters = arrayOf(MaxLengthInputFilter(10))
        ivEditFormBack.setOnClickListener(this)
        ivEditFormEnsure.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside or pressing back closes the dialog, the same as the back icon.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        // True uses animate_dialog; false or null use animate_dialog_left_right.
        if (fromLpEdit != null) {
            if (fromLpEdit!!) {
                window!!.setWindowAnimations(R.style.animate_dialog)
            } else {
                window!!.setWindowAnimations(R.style.animate_dialog_left_right)
            }
        } else {
            window!!.setWindowAnimations(R.style.animate_dialog_left_right)
        }
        //设置dialog的宽高属性
        val attributes = window.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM//内容居于底部
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a 2000px screen at density 3 gives 2000 − 360 = 1640px of height.
            attributes.height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(120)
            window.attributes = attributes
        }
    }

    /**
     * 姓名输入框可见时给它焦点，否则给etHint焦点，并弹出键盘
     */
    private fun focusInput(fragment: LpFormEditDialogFragment) {
        val focusView = if (fragment.llName.visibility == View.VISIBLE) {
            fragment.etName
        } else {
            fragment.etHint
        }
        focusView.requestFocus()
        KeyboardUtils.showKeyboard(fragment.mActivity, focusView)
    }

    interface ElementEditListener {
        fun onElementChanged(element: ElementBean?)
    }

    fun setElementEditListener(listener: ElementEditListener?) {
        // A null argument is ignored, so this method cannot clear a listener once one is set.
        listener?.let { this.listener = it }
    }

    /**
     * Takes effect only if called before initData, because bindElementData reads the flag once.
     */
    fun setNameVisible(visible: Boolean) {
        this.nameVisible = visible
    }

    companion object {
        val TAG: String = LpFormEditDialogFragment::class.java.simpleName
    }
}

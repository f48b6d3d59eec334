/*
 * One dialog serves adding or renaming a specification and adding or renaming a specification
 * value, chosen by the "edit_type" argument, which picks the title and whether the "content"
 * argument is prefilled. Callers set arguments and register setOnConfirmListener before showing;
 * confirm passes the typed text to that callback and closes. Input goes through
 * MaxLengthInputFilter(20), and a counter shows the trimmed length against 20. KeyboardPanel
 * callbacks resize a spacer view as the keyboard opens and closes.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.specification

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel

/**
 * 规格编辑弹框，添加规格、设置规格、添加规格值、设置规格值公用
 */
class SpecificationEditDialog : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener, KeyboardPanel.OnKeyboardListener {
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    private lateinit var etContent: EditText
    private lateinit var tvNumber: TextView
    private lateinit var tvTitle: TextView
    private lateinit var keyboardPanel: KeyboardPanel
    private lateinit var ivLock: View
    /**
     * Codes: 0 add specification, 1 set specification, 2 add value, 3 set value; any other value
     * leaves the title as laid out.
     */
    private var editType = 0
    /**
     * Read only for types 1 and 3; otherwise stays null and nothing is prefilled.
     */
    private var content: String? = null
    /**
     * When null, confirm still dismisses but nothing receives the text.
     */
    private var onConfirmListener: ((String) -> Unit)? = null

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnCancel = rootView.findViewById(ViewIds.btn_cancel)
        btnConfirm = rootView.findViewById(ViewIds.btn_confirm)
        tvTitle = rootView.findViewById(ViewIds.tv_specification_title)
        tvNumber = rootView.findViewById(ViewIds.tv_number)
        etContent = rootView.findViewById(ViewIds.et_content)
        ivLock = rootView.findViewById(ViewIds.iv_loc)
        keyboardPanel = rootView.findViewById(ViewIds.parent_root)
    }

    override fun initData() {
        arguments?.let {
            editType = it.getInt("edit_type")
            // 添加规格(0)、添加规格值(2)时无需回填原内容
            if (editType != 0 && editType != 2) {
                content = it.getString("content")
            }
        }
        // Filters are set before setText, so prefilled content also passes through the length
        // filter.
        etContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        when (editType) {
            0 -> tvTitle.text = "添加规格"
            1 -> tvTitle.text = "设置规格"
            2 -> tvTitle.text = "添加规格值"
            3 -> tvTitle.text = "设置规格值"
            else -> {
            }
        }
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content)
            content?.let {
                // Puts the cursor after the prefilled text.
                etContent.setSelection(it.length)
            }
        }
        // The keyboard request runs 200 ms after initData rather than immediately.
        ViewUtils.postDelayed(200L) {
            KeyboardUtils.showKeyboardImplicit(mActivity, etContent)
        }
    }

    override fun setListener() {
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Counts trimmed text, so "  ab " shows 2/20.
                val string = editable?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    tvNumber.text = "${string?.length}/20"
                } else {
                    tvNumber.text = "0/20"
                }
            }
        })
        keyboardPanel.setKeyboardListener(this)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_specification_edit_dialog
    }

    /**
     * Collapses the spacer when the keyboard hides.
     */
    override fun keyboardClose() {
        ivLock.layoutParams = ivLock.layoutParams.apply {
            height = 0
        }
    }

    override fun keyboardPop(height: Int) {
        ivLock.layoutParams = ivLock.layoutParams.apply {
            // Spacer takes the adjusted keyboard height so the dialog content sits above the
            // keyboard.
            this.height = ViewUtils.adjustKeyboardHeight(height)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_cancel -> {
                dismiss()
            }
            ViewIds.btn_confirm -> {
                // The emptiness check uses the untrimmed text, and the callback receives it
                // exactly as typed.
                if (!StringUtils.isEmpty(etContent.text.toString())) {
                    onConfirmListener?.invoke(etContent.text.toString())
                    dismiss()
                } else {
                    // On empty input only a toast appears and the dialog stays open.
                    ViewUtils.showToast("请设置规格")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Back and outside touch both close the dialog without calling the confirm callback.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    fun setOnConfirmListener(listener: ((String) -> Unit)?) {
        onConfirmListener = listener
    }
}

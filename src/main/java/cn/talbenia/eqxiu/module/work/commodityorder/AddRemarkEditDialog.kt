/*
 * A full-screen dialog fragment for entering a remark. initData reads the edit type and an
 * optional starting text from the arguments, fills the field, and then raises the keyboard. A text
 * watcher keeps the character counter current. KeyboardPanel callbacks size a spacer view to the
 * keyboard height. Confirm passes non-empty text to confirmCallback and dismisses the dialog, so
 * the caller must set confirmCallback before the user confirms.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

class AddRemarkEditDialog : BaseDialogFragment<BasePresenter<*, *>>(),View.OnClickListener,KeyboardPanel.OnKeyboardListener {

    /**
     * Spacer whose height follows the keyboard: zero when it is closed, the keyboard height when
     * it is open.
     */
    private lateinit var ivLock : View

    /**
     * Read from "edit_type". A value of 0 sets the add-remark title, and 0 or 2 both skip loading
     * preset text.
     */
    private var editType = 0

    private lateinit var root : KeyboardPanel

    private lateinit var btnCancel : Button

    private lateinit var btnConfirm : Button

    private lateinit var tvTitle : TextView

    private lateinit var tvNumber : TextView

    private lateinit var etContent : EditText

    /**
     * Preset text, read only when the edit type is neither 0 nor 2. Otherwise it stays null and
     * the field starts empty.
     */
    private var content : String? = null

    /**
     * Receives the untrimmed field text on confirm. If it is null, confirm only dismisses.
     */
    var confirmCallback: ((String) -> Unit)? = null

    /**
     * Assigns every lateinit view, so initData, setListener and the keyboard callbacks depend on
     * this having run first.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnCancel = rootView.findViewById(ResourceIds.btn_cancel)
        btnConfirm = rootView.findViewById(ResourceIds.btn_confirm)
        tvTitle = rootView.findViewById(ResourceIds.tv_specification_title)
        tvNumber = rootView.findViewById(ResourceIds.tv_number)
        etContent = rootView.findViewById(ResourceIds.et_content)
        ivLock = rootView.findViewById(ResourceIds.iv_loc)
        root = rootView.findViewById(ResourceIds.parent_root)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_commodity_remark_edit_dialog
    }

    override fun initData() {
        arguments?.let {
            editType =  it.getInt("edit_type")
            if (editType != 0 && editType != 2) {
                content = it.getString("content")
            }
        }
        // The 200 used here matches the denominator in the counter text.
        etContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(200))
        if (editType == 0) {
            tvTitle.text = "添加备注"
        }
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content)
            // Puts the cursor after the preset text: a 12-character remark gives selection 12.
            content?.let { etContent.setSelection(it.length) }
        }
        // Showing the keyboard waits 200 via ViewUtils.postDelayed instead of running in this
        // pass.
        ViewUtils.postDelayed(200) {
            KeyboardUtils.showKeyboardImplicit(mActivity,etContent) }
    }

    override fun setListener() {
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Counts the trimmed text, so "  ab " shows "2/200". Empty or whitespace-only text
            // shows "0/200".
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()?.trim()
                if (!StringUtils.isEmpty(content)) {
                    tvNumber.text = "${content?.length}/200"
                } else {
                    tvNumber.text = "0/200"
                }
            }
        })
        root.setKeyboardListener(this)
    }

    override fun keyboardClose() {
        ivLock.layoutParams.apply {
            height = 0
        }.also {
            // Reassigning layoutParams makes the view re-lay out with the new height. Mutating the
            // params alone does not.
            ivLock.layoutParams = it
        }
    }

    override fun keyboardPop(keyboardHeight: Int) {
        ivLock.layoutParams.apply {
            // The reported height goes through ViewUtils.toPixel before it becomes the spacer
            // height.
            height = ViewUtils.toPixel(keyboardHeight)
        }.also {
            ivLock.layoutParams = it
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.btn_cancel -> {
                dismiss()
            }
            // The check uses the raw text, not the trimmed text. An empty field shows a toast and
            // keeps the dialog open.
            ResourceIds.btn_confirm -> {
                if (!StringUtils.isEmpty(etContent.text.toString())) {
                    confirmCallback?.invoke(etContent.text.toString())
                    dismiss()
                } else {
                    ViewUtils.toast("请添加备注")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so back and outside taps can close it here. The window is
        // stretched to full screen.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            // The sheet spans the screen; the space above it is the layout's.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The dialog needs no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}

/*
 * A dialog edits a folder name. The caller sets the title, the initial text and a confirm listener
 * before showing it. initData prefills the EditText with the cursor at the end, keeps a clear icon
 * visible only while the field has text, and asks for the keyboard after 300 ms. Confirm trims the
 * input, shows a toast prompting for a folder name when the result is empty, and otherwise passes
 * the name to the listener, hides the keyboard and dismisses. onStart pins the window near the top
 * of the screen at a fixed size so the keyboard does not move it.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.util.KeyboardUtils
import app.util.ViewUtils
import resources.StyleIds
import app.config2.LayoutIds
import app.config2.ViewIds

/**
 * 设置文件夹名称弹窗
 */
class SetFolderNameDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var ivClear: View
    private lateinit var etContent: EditText
    private lateinit var tvTitle: TextView

    private var title: String? = null
    private var content: String? = null

    /**
     * Receives the trimmed, non-empty name, and only from confirmInput.
     */
    private var confirmListener: ((String) -> Unit)? = null

    override fun getRootView(): Int = LayoutIds.fragment_dialog_set_folder_name

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun setConfirmListener(listener: ((String) -> Unit)?) {
        confirmListener = listener
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)

        ivClear = rootView.findViewById(ViewIds.iv_clear)
        etContent = rootView.findViewById(ViewIds.et_content)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
    }

    override fun initData() {
        // The watcher is registered before setText, so the prefilled text triggers
        // afterTextChanged and the clear icon starts out matching the initial content.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun afterTextChanged(editable: Editable?) {
                // A null editable also counts as empty and hides the clear icon.
                if (TextUtils.isEmpty(editable?.toString())) {
                    ivClear.visibility = View.GONE
                } else {
                    ivClear.visibility = View.VISIBLE
                }
            }
        })

        tvTitle.text = title
        // A null content leaves the field empty, which hides the clear icon through the watcher.
        etContent.setText(content, TextView.BufferType.EDITABLE)
        // Places the cursor after the prefilled text, so typing appends to the current name.
        ViewUtils.moveCursorToEnd(etContent)
        ViewUtils.runDelayed(300L) { showKeyboard() }
    }

    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (view?.id) {
            ViewIds.tv_cancel -> {
                // The keyboard is hidden before dismissal, as on the confirm path.
                KeyboardUtils.hideKeyboard(context, etContent)
                dismissAllowingStateLoss()
            }

            ViewIds.tv_confirm -> {
                confirmInput()
            }

            ViewIds.iv_clear -> {
                // Clearing the text fires the watcher, which hides the clear icon again.
                etContent.setText(null, TextView.BufferType.EDITABLE)
            }
        }
    }

    private fun confirmInput() {
        // Example: "  A " becomes "A" and is accepted; "   " becomes empty, so only the toast
        // shows and the dialog stays open for another try.
        val name = etContent.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            ViewUtils.showToast("请输入文件夹名称")
            return
        }

        // The listener runs before the keyboard is hidden and the dialog dismissed; an empty name
        // never reaches it.
        confirmListener?.invoke(name)
        KeyboardUtils.hideKeyboard(context, etContent)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Outside touches do not dismiss, so typed text remains until cancel or confirm closes the
        // dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.apply {
            setWindowAnimations(StyleIds.dialog_anim_pop_in_out)
            // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard
            // opens, so the fixed top position below holds.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            attributes = attributes?.also {
                it.gravity = Gravity.TOP
                it.width = ViewUtils.dp2px(310)
                it.height = ViewUtils.dp2px(198)
                // The window is offset down from the top by a quarter of the screen height;
                // example: a 2400 px screen puts it 600 px down.
                it.y = ViewUtils.getScreenHeight() / 4
            }
        }
    }

    override fun setListener() {
        // Only these three views react to clicks, and all three are routed to onClick.
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        ivClear.setOnClickListener(this)
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboardImplicit(context, etContent)
    }

    companion object {
        // Resolved on the dialog class
        val TAG: String = SetFolderNameDialogFragment::class.java.simpleName
    }
}

/*
 * A full-screen editor where the user types option text in one box and returns it to the caller as
 * an activity result. initViews binds the views, setListener wires the title bar, clear, cancel
 * and ensure controls and mirrors each text change into content, and initData shows the keyboard.
 * Saving finishes with RESULT_OK and the text under "input_content"; leaving finishes with
 * RESULT_CANCELED. Every exit path except save goes through onBackPressed, which leaves directly
 * when the box is empty and otherwise asks whether to save.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.select

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.res4.ColorRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog

class FormBatchAddOptionActivity : BaseActivity<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var etContent: EditText

    private lateinit var tvFormClear: View
    private lateinit var ivFormCancel: View
    private lateinit var ivFormEnsure: View

    /**
     * Stays null until the first text change; after clearing it becomes an empty string, not null.
     */
    private var content: String? = null

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        // Uses etContent, so initViews must already have bound it or the lateinit access throws.
        KeyboardUtils.showKeyboardImplicit(this, etContent)
        etContent.requestFocus()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.titleBar)
        tvFormClear = findViewById(ViewIds.tv_form_clear)
        ivFormCancel = findViewById(ViewIds.iv_form_cancel)
        ivFormEnsure = findViewById(ViewIds.iv_form_ensure)
        etContent = findViewById(ViewIds.et_content)
    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        tvFormClear.setOnClickListener(this)
        ivFormCancel.setOnClickListener(this)
        ivFormEnsure.setOnClickListener(this)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    content = s.toString()
                }
            }
        })
    }

    /**
     * Empty text exits without a prompt; any text brings up the save dialog.
     */
    override fun onBackPressed() {
        if (StringUtils.isEmpty(etContent.text.toString())) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            showSaveHint()
        }
    }

    override fun onClick(v: View) {
        // Clicks within 400 ms of the previous accepted one are dropped.
        if (ViewUtils.isFastClickWithin(400)) {
            return
        }
        when (v.id) {
            ViewIds.tv_form_clear -> clearContent()
            // Each branch maps two ids to the same action, so title bar buttons and the icons
            // behave alike.
            ViewIds.iv_form_cancel, ViewIds.ib_back -> onBackPressed()
            ViewIds.iv_form_ensure, ViewIds.ib_right -> saveAndExit()
            else -> {}
        }
    }

    private fun clearContent() {
        // Setting null text fires the watcher, which sets content to an empty string.
        etContent.setText(null)
    }

    private fun saveAndExit() {
        KeyboardUtils.hideKeyboard(this, etContent)
        val intent = Intent()
        // content can still be null here if nothing was ever typed, so the extra is then a null
        // string.
        intent.putExtra("input_content", content)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds a two-button prompt with an empty title and the middle button hidden.
     */
    private fun showSaveHint() {
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = ""
                    message.text = "是否保存当前选项内容？"
                    message.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
                    message.textSize = 16f
                    leftBtn.text = "退出"
                    rightBtn.text = "保存"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                // Discards the text and leaves with RESULT_CANCELED.
                override fun onCancelClicked() {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                override fun onBetweenClicked() {}
                override fun onConfirmClicked() {
                    // Saves exactly as the ensure icon does.
                    saveAndExit()
                }
            })
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun getLayoutId(): Int {
        return LayoutIds.form_bacth_add_option
    }
}

/*
 * Collects one line of text for a new option and hands it back to the calling activity as a
 * result. A TextWatcher mirrors the field into content, which saveAndReturn puts under
 * "input_content" with RESULT_OK. Leaving by the system back key or the title bar's back button
 * returns RESULT_CANCELED instead, and asks first through a confirm dialog if the field holds
 * text.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.R
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * @Description 婚礼请柬 新增选项
 */
class WeddingBatchAddOptionActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var etContent: EditText
    /**
     * Stays null until the text first changes, so saving without typing returns a null extra.
     */
    private var content: String? = null

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        etContent = findViewById(R.id.et_content)
    }

    override fun initData(bundle: Bundle?) {
        // Shows the keyboard and focuses the field at once; this relies on initViews having
        // already bound etContent.
        KeyboardUtils.showKeyboardImplicit(this, etContent)
        etContent.requestFocus()
    }

    override fun setListener() {
        setTouchEnabled(false)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {
                // Copies each edit, deletions included, so content tracks the field and becomes an
                // empty string after the field is cleared.
                s?.let { content = s.toString() }
            }
        })
    }

    private fun saveAndReturn() {
        KeyboardUtils.hideKeyboard(this, etContent)
        val intent = Intent().apply { putExtra("input_content", content) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Checks the field itself rather than content; any non-empty text opens the confirmation
        // dialog instead of leaving.
        if (!StringUtils.isEmpty(etContent.text.toString())) showSaveHint()
        else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun showSaveHint() {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = ""
                    message.text = "退出后将不会保存本次编辑内容 确定退出吗？"
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.textSize = 16f
                    leftBtn.text = "取消"
                    rightBtn.text = "确定"
                    // Hiding the middle button leaves only cancel, which just closes the dialog,
                    // and confirm.
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}
                override fun onBetweenClicked() {}
                override fun onConfirmClicked() {
                    // Confirming discards the text and leaves with RESULT_CANCELED, the same as
                    // backing out of an empty field.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick(400)) return
        when (v.id) {
            // The title bar's back button goes through onBackPressed, so it gets the same
            // unsaved-text check as the system back key.
            R.id.ib_back -> onBackPressed()
            R.id.ib_right -> saveAndReturn()
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int = R.layout.activity_batch_wedding_add_option
}

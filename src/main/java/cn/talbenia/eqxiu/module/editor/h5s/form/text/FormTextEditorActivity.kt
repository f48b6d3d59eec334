/*
 * Lets the user edit one form text value on a full screen and hands it back to the caller. The
 * starting text arrives as the intent extra lp_element_bean_content, and the result goes back
 * under the same key with RESULT_OK. A TextWatcher keeps content in step with the EditText.
 * hasChanges compares content with the starting text, so back and cancel either close at once or
 * first ask before discarding the edits. Opening and closing fade the background in and out.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.text

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import res.R

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.intentExtra

/**
 * 文本输入框编辑
 *
 */
class FormTextEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Read through intentExtra with "" passed as the default, so initialContent is a non-null
     * String. The result is written back under the same key name.
     */
    private val contentArg by intentExtra("lp_element_bean_content", "")

    private lateinit var tvFormClear: TextView
    private lateinit var ivFormCancel: TextView
    private lateinit var ivFormEnsure: TextView
    private lateinit var etContent: EditText

    /**
     * Null until setupContent runs, then the latest text of etContent; this is both the value
     * returned and the value compared with initialContent.
     */
    private var content: String? = null

    override fun getLayoutId() = R.layout.lp_activity_text_editor

    override fun onCreate(savedInstanceState: Bundle?) {
        // 大背景慢慢显示
        overridePendingTransition(R.anim.fade_in, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initData(bundle: Bundle?) {
        // setupContent writes into etContent, so the views looked up in initViews must already be
        // assigned or the lateinit access throws.
        setupContent()
    }

    override fun initViews() {
        super.initViews()
        tvFormClear = findViewById(R.id.tv_form_clear)
        ivFormCancel = findViewById(R.id.iv_form_cancel)
        ivFormEnsure = findViewById(R.id.iv_form_ensure)
        etContent = findViewById(R.id.et_content)
    }

    override fun setListener() {
        tvFormClear.setOnClickListener(this)
        ivFormCancel.setOnClickListener(this)
        ivFormEnsure.setOnClickListener(this)

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit, the clear button's included, refreshes content, so an emptied field
                // stores "" rather than null.
                s?.let { content = s.toString() }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun createPresenter() = null

    // 物理后退按钮
    override fun onBackPressed() {
        // 如果当前编辑文本发送变化
        if (hasChanges()) {
            // Shown only when content differs from initialContent; typing into "abc" and then
            // restoring exactly "abc" counts as no change and skips the dialog.
            showDiscardDialog()
        } else {
            super.onBackPressed()
            // 大背景慢慢消失
            overridePendingTransition(0, R.anim.fade_out)
        }
    }

    override fun onClick(v: View) {
        // Returns early whenever ViewUtils.isFastClick(400) is true, and this applies to all three
        // buttons alike.
        if (ViewUtils.isFastClick(400)) return

        when (v.id) {
            R.id.tv_form_clear -> clearContent()
            // Cancel goes through onBackPressed, so it gets the same unsaved-change check as the
            // hardware back key.
            R.id.iv_form_cancel -> onBackPressed()
            R.id.iv_form_ensure -> saveAndFinish()
        }
    }

    /**
     * 初始化内容
     */
    private fun setupContent() {
        content = initialContent
        etContent.apply {
            setText(content, TextView.BufferType.NORMAL)
            ViewUtils.showSoftInput(this)
        }
    }

    /**
     * 清空文本
     */
    private fun clearContent() {
        // Emptying the field fires onTextChanged, which leaves content as ""; with a non-empty
        // starting text this counts as a change.
        etContent.setText(null as CharSequence?)
    }

    /**
     * 保存值并返回
     */
    private fun saveAndFinish() {
        val intent = Intent()
        // Uses the same key as the incoming extra; if nothing was edited, content still equals the
        // starting text.
        intent.putExtra("lp_element_bean_content", content)
        setResult(Activity.RESULT_OK, intent)
        finish()
        // 大背景慢慢消失
        overridePendingTransition(0, R.anim.fade_out)
    }

    /**
     * 检测是否有改变
     * @return true 表示改变了 false 表示没有改变
     */
    private fun hasChanges(): Boolean = content != initialContent

    /**
     * 显示提示是否放弃编辑对话框
     */
    private fun showDiscardDialog() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定放弃编辑么？")
            .setPositiveButton("放弃") { _, _ ->
                setResult(Activity.RESULT_CANCELED)
                // Discarding returns RESULT_CANCELED with no data; the negative button only
                // dismisses the dialog and editing continues.
                finish()
                // 大背景慢慢消失
                overridePendingTransition(0, R.anim.fade_out)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 初始值
     */
    val initialContent: String
        get() = contentArg
}

/*
 * Full-screen text editor that takes its starting text, an optional length limit, an allow-empty
 * flag and a tag id from intent extras, and hands the edited text back through setResult.
 * initViews must run before initData and setListener, since both use the lateinit views it fills.
 * Back, cancel and confirm all finish with a fade-out, and back or cancel first asks to discard if
 * the text changed.
 */
package cn.talbenia.eqxiu.lib.common.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.extra

class CommonTextEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    val textContent by extra("text_content", "")
    /**
     * Zero or less means no limit, so initData leaves the counter and the length filter untouched.
     */
    val limit by extra("limit", 0)
    /**
     * When true, confirming an empty field still returns RESULT_OK with an empty string.
     */
    val canBackIsEmpty by extra("canBackIsEmpty", false)
    val argTagContentTextId by extra("arg_tag_content_text_id", "")

    var element: LdElement? = null
        private set

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int = R.layout.activity_common_text_edit

    private lateinit var tvClear: View
    private lateinit var ivCancel: View
    private lateinit var ivEnsure: View
    private lateinit var etContent: EditText
    private lateinit var tvTextLimit: TextView

    override fun initData(savedInstanceState: Bundle?) {
        // With limit 20, the counter becomes visible, input is capped at 20 by the filter and the
        // text is left-aligned.
        if (limit > 0) {
            tvTextLimit.visibility = View.VISIBLE
            // Assigning the array replaces any filters the layout already set on the field.
            etContent.filters = arrayOf(MaxLengthInputFilter(limit))
            etContent.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        }
    }

    override fun initViews() {
        super.initViews()
        tvClear = findViewById(R.id.tv_clear)
        ivCancel = findViewById(R.id.iv_cancel)
        ivEnsure = findViewById(R.id.iv_ensure)
        etContent = findViewById(R.id.et_content)
        tvTextLimit = findViewById(R.id.tv_text_limit)
    }

    override fun setListener() {
        tvClear.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        ivEnsure.setOnClickListener(this)

        etContent.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // When element is set, every keystroke is mirrored into its property content.
                    element?.property?.apply {
                        content = it.toString()
                    }
                    // For example, 5 characters with limit 20 shows "5/20".
                    tvTextLimit.text = "${it.toString().length}/$limit"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Runs after the watcher is attached, so loading the initial text also fills the counter.
        initText()
    }

    /**
     * 初始化内容
     */
    private fun initText() {
        etContent.setText(textContent)
        // Places the cursor after the last character.
        etContent.setSelection(textContent.length)
    }

    override fun onBackPressed() {
        // Compares against the original extra, so text that is edited and then restored counts as
        // unchanged.
        if (isContentChanged()) {
            showDiscardDialog()
        } else {
            finish()
            overridePendingTransition(0, R.anim.fade_out)
        }
    }

    override fun onClick(view: View) {
        // A click is dropped when ViewUtils.isFastClick(400) reports it as too soon after the last
        // one.
        if (ViewUtils.isFastClick(400)) return

        when (view.id) {
            R.id.tv_clear -> {
                clearText()
            }

            R.id.iv_cancel -> {
                // Cancel goes through the same change check as the back key.
                onBackPressed()
            }

            R.id.iv_ensure -> {
                confirmEdit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate so the fade-in covers this screen's entry.
        overridePendingTransition(R.anim.fade_in, 0)
        super.onCreate(savedInstanceState)
    }

    /**
     * 清除文本
     */
    private fun clearText() {
        // Fires the watcher, so the counter drops to 0.
        etContent.setText(null)
    }

    /**
     * 返回键或者取消，检查文案内容是否改动
     */
    private fun isContentChanged(): Boolean {
        return textContent != etContent.text.toString()
    }

    /**
     * 显示弃用弹框
     */
    private fun showDiscardDialog() {
        AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定放弃编辑么？").setPositiveButton("放弃") { _, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    overridePendingTransition(0, R.anim.fade_out)
                }
                .setNegativeButton("取消", null).show()
    }

    private fun confirmEdit() {
        val finalContent = etContent.text.toString()
        // Empty text with canBackIsEmpty false sets no result here, so the caller gets whatever
        // result was set earlier (RESULT_CANCELED by default).
        if (!TextUtils.isEmpty(finalContent) || canBackIsEmpty) {
            Intent().apply {
                putExtra("text_content", finalContent)
                // The tag id is echoed back only when it is non-empty, letting the caller match
                // the result to its text.
                if (!TextUtils.isEmpty(argTagContentTextId)) {
                    putExtra("arg_tag_content_text_id", argTagContentTextId)
                }
                setResult(Activity.RESULT_OK, this)
            }
        }
        // Finishing happens whether or not a result was set.
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

}

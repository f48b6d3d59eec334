/*
 * Lets the user edit a piece of text whose title, hint, starting content and length limit arrive
 * as intent extras, and returns the trimmed text to the caller on save. The views are lateinit, so
 * initViews must run before setListener and initData, which both use them. Typing triggers the
 * text watcher, which refreshes a "used/limit" counter. The save button finishes with RESULT_OK,
 * while the back button only calls onBackPressed.
 */
package cn.talbenia.eqxiu.lib.editor.common.content

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import app.res.LayoutIds
import app.res.ViewIds
import app.util.MaxLengthInputFilter
import app.util.ViewUtils

/**
 * 通用文本编辑
 */
class ContentEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private val titleArg: String? by intentExtra("title", null)

    private val contentArg: String? by intentExtra("content", null)

    private val hintArg: String? by intentExtra("hint", null)

    /**
     * When the caller passes no "limit" extra, the limit is 800.
     */
    private val limitArg: Int by intentExtra("limit", 800)

    private lateinit var ivBack: ImageView

    private lateinit var tvSave: TextView

    private lateinit var etContent: EditText

    private lateinit var tvTitle: TextView

    private lateinit var tvLimit: TextView

    override fun getLayoutId(): Int = LayoutIds.activity_content_edit

    override fun initData(bundle: Bundle?) {
        tvTitle.text = getTitleText()
        etContent.hint = getHint()
        // The counter is refreshed explicitly afterwards, so it shows the starting content whether
        // or not the watcher is already attached.
        etContent.setText(getContent(), TextView.BufferType.EDITABLE)
        ViewUtils.showSoftInput(etContent)
        updateLimitText()
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(ViewIds.iv_back)
        tvSave = findViewById(ViewIds.tv_save)
        etContent = findViewById(ViewIds.et_content)
        tvTitle = findViewById(ViewIds.tv_title)
        tvLimit = findViewById(ViewIds.tv_limit)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvSave.setOnClickListener(this)
        // Assigning a new array replaces any input filters set in the layout, leaving the
        // MaxLengthInputFilter as the only one.
        etContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(getLimit()))
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateLimitText()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun onClick(v: View) {
        // Clicks for which ViewUtils.isFastClick() returns true are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_back -> onBackPressed()
            ViewIds.tv_save -> saveContent()
        }
    }

    private fun saveContent() {
        // The caller receives the edited text under "content", trimmed of leading and trailing
        // whitespace.
        finishWithResult(Activity.RESULT_OK) { putExtra("content", etContent.text.toString().trim()) }
    }

    private fun updateLimitText() {
        // The counter measures the trimmed text, so "  ab " shows "2/800" with the default limit.
        val content = etContent.text.toString().trim()
        tvLimit.text = "${content.length}/${getLimit()}"
    }

    /**
     * No presenter is created.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    fun getTitleText(): String? = titleArg

    fun getHint(): String? = hintArg

    fun getContent(): String? = contentArg

    fun getLimit(): Int = limitArg

}

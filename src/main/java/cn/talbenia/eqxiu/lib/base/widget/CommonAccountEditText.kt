/*
 * Combines an EditText with a clear button that is shown only while the field holds text and
 * empties the field when tapped. Each of the three constructors runs the same setup: inflate the
 * layout into this view, hide the button, reset the text, then attach the watcher and the click
 * listener. The value, hint and type properties read and write through to the inner EditText, and
 * addTextChangeListener lets callers watch edits alongside the internal watcher.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import cn.talbenia.eqxiu.lib.base.R

class CommonAccountEditText : LinearLayout {
    /**
     * Looked up on first access, so each constructor inflates the layout before touching either
     * view.
     */
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    val ivClear by lazy { findViewById<ImageView>(R.id.iv_clear) }

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_account_edit_text, this, true)
        // INVISIBLE keeps the button's space in the layout while it is hidden.
        ivClear.visibility = View.INVISIBLE
        // The text is reset before the watcher is attached, so this reset does not reach
        // afterTextChanged.
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the clear button's setText(""), which hides the
                // button again.
                ivClear.visibility = if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_account_edit_text, this, true)
        ivClear.visibility = View.INVISIBLE
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ivClear.visibility = if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_account_edit_text, this, true)
        ivClear.visibility = View.INVISIBLE
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ivClear.visibility = if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
    }

    var value: String
        set(value) {
            etContent.setText(value)
        }
        get() {
            // Reads are trimmed but writes are not, so setting " a " reads back as "a".
            return etContent.text.toString().trim()
        }
    var hint: String
        get() = etContent.hint.toString()
        set(value) {
            etContent.hint = value
        }
    var type: Int
        get() = etContent.inputType
        set(value) {
            etContent.inputType = value
        }

    fun addTextChangeListener(watcher: TextWatcher) {
        // Adds to, rather than replaces, the internal watcher that toggles the clear button.
        etContent.addTextChangedListener(watcher)
    }
}

/*
 * Password field with a clear button and a show/hide toggle around an inner EditText. Each of the
 * three constructors inflates the layout into this view and wires the same pieces: a watcher that
 * shows the clear button only while there is text, a clear button that empties the field, and a
 * toggle that flips isPasswordVisible and swaps the input type and icon to match. The value, hint
 * and type properties pass through to the EditText, and the two length setters install a single
 * length filter on it.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import cn.talbenia.eqxiu.lib.base.R

class CommonPasswordEditText : LinearLayout {
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    val ivClear by lazy { findViewById<ImageView>(R.id.iv_clear) }
    /**
     * Tapping this icon is the only thing that changes isPasswordVisible.
     */
    val ivViewPassword by lazy { findViewById<ImageView>(R.id.iv_view_password) }
    /**
     * Starts false, so the first tap switches to the visible-password input type.
     */
    private var isPasswordVisible = false

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_password_edit_text, this, true)
        ivClear.visibility = INVISIBLE
        // Reset before the watcher is added, so the clear button stays at the hidden state set
        // just above.
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button's setText("") also lands here and hides the button again.
                ivClear.visibility = if (s == null || s.isEmpty()) INVISIBLE else VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
        ivViewPassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                // Both branches assign the whole input type, keeping TYPE_CLASS_TEXT and changing
                // only the variation, so any other value set through type is replaced on each tap.
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_visible)
            } else {
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_invisible)
            }
            // Puts the cursor after the last character once the input type has changed.
            Selection.setSelection(etContent.text, etContent.text.length)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_password_edit_text, this, true)
        ivClear.visibility = INVISIBLE
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ivClear.visibility = if (s == null || s.isEmpty()) INVISIBLE else VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
        ivViewPassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_visible)
            } else {
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_invisible)
            }
            Selection.setSelection(etContent.text, etContent.text.length)
        }
    }

    /**
     * Same setup as the other two constructors, with defStyleAttr passed on to LinearLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.base_view_password_edit_text, this, true)
        ivClear.visibility = INVISIBLE
        etContent.setText("")
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ivClear.visibility = if (s == null || s.isEmpty()) INVISIBLE else VISIBLE
            }
        })
        ivClear.setOnClickListener {
            etContent.setText("")
        }
        ivViewPassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_visible)
            } else {
                etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivViewPassword.setImageResource(R.drawable.base_ic_password_invisible)
            }
            Selection.setSelection(etContent.text, etContent.text.length)
        }
    }

    var value: String
        set(value) {
            etContent.setText(value)
        }
        get() {
            // Trimmed on read, so surrounding spaces typed into the password are not returned; the
            // setter stores text as given.
            return etContent.text.toString().trim()
        }
    var hint: String
        get() = etContent.hint.toString()
        set(value) {
            etContent.hint = value
        }
    /**
     * Writing this replaces the whole input type, and the next toggle tap overwrites it with one
     * of the two password types.
     */
    var type: Int
        get() = etContent.inputType
        set(value) {
            etContent.inputType = value
        }

    fun addTextChangeListener(watcher: TextWatcher) {
        etContent.addTextChangedListener(watcher)
    }

    fun setLengthLimit(lengthLimit: Int) {
        // Assigning a new array drops any filters set earlier, so only the latest limit applies.
        etContent.filters = arrayOf(InputFilter.LengthFilter(lengthLimit))
    }

    fun setMaxLength(maxLength: Int) {
        // Same effect as setLengthLimit: replaces all filters with one LengthFilter of the given
        // length.
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}

/*
 * Rewrites an EditText on each text change so that it holds at most two fractional digits, no
 * leading zero before another digit, and no value above maxValue. Each setText call runs this
 * watcher again, so the checks repeat on the rewritten text.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import util.StringUtils

class DecimalTextWatcher(private val editText: EditText, private val maxValue: Float, private val limitToMax: Boolean) : TextWatcher {
    private var decimalDigits = 2 //小数点后保留2位

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var text = s
        if (text.toString().contains(".")) {
            // Fractional digits are counted from the point's index. For "12.345" this gives
            // 6-1-2=3, so the text is cut at index 5 to "12.34".
            if (text.length - 1 - text.toString().indexOf(".") > decimalDigits) {
                text = text.toString().subSequence(0, text.toString().indexOf(".") + decimalDigits + 1)
                editText.setText(text)
                editText.setSelection(text.length)
            }
        }
        if (text.toString().trim().toString() == ".") {
            text = "0$text"
            editText.setText(text)
            editText.setSelection(2)
        }
        // 如果第一个数字为0，第二个不为点，就不允许输入
        if (text.toString().startsWith("0") && text.toString().trim().toString().length > 1) {
            if (text.toString().substring(1, 2) != ".") {
                editText.setText(text.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }
        if (!StringUtils.isEmpty(text.toString())) {
            val currentValue = text.toString().toFloat()
            if (currentValue > maxValue) {
                // With limitToMax and a cap of 5000 the field shows "5000". Otherwise
                // Float.toString is used, so a cap of 100F shows "100.0" with the cursor at 5.
                if (maxValue == 5000F && limitToMax) {
                    editText.setText("5000")
                    editText.setSelection(4)
                } else {
                    editText.setText(maxValue.toString())
                    editText.setSelection(maxValue.toString().length)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {}

}

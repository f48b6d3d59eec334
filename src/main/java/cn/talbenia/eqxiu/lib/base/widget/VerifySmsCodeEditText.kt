/*
 * Wraps a six-character code input and a "get code" button in one inflated layout, and runs a
 * 60-second resend countdown on that button. Callers pass the phone number to getVerifyIsEnable to
 * enable the button, call startCountDown after sending, and call reset to stop early;
 * isCountingDown keeps phone checks from re-enabling the button mid-countdown.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import resources2.LayoutIds
import resources2.StringRes
import resources2.ViewIds
import app.util.PhoneUtils2 as PhoneUtils
import app.util.ViewUtils

class VerifySmsCodeEditText : LinearLayout {
    /**
     * Lazy, so the lookup runs only after the constructor has added the inflated layout; an
     * earlier access would find nothing.
     */
    val etContent by lazy { findViewById<EditText>(ViewIds.et_verify_content) }
    val tvGetVerifyCode by lazy { findViewById<TextView>(ViewIds.tv_get_verify_code) }
    private var isCountingDown = false

    /**
     * Reads come back trimmed, so surrounding spaces never reach the caller.
     */
    var verifyCode: String
        get() = etContent.text.toString().trim()
        set(value) = etContent.setText(value)

    var hint: String
        get() = etContent.hint.toString()
        set(value) {
            etContent.hint = value
        }

    constructor(context: Context?) : super(context) {
        addView(LayoutInflater.from(context).inflate(LayoutIds.base_view_verify_sms_code_edit_text, this, false))
        etContent.inputType = InputType.TYPE_CLASS_PHONE
        // Assigning a new array replaces any filters set in the layout, capping input at six
        // characters.
        etContent.filters = arrayOf(InputFilter.LengthFilter(6))
        etContent.addTextChangedListener(VerifyCodeTextWatcher())
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        addView(LayoutInflater.from(context).inflate(LayoutIds.base_view_verify_sms_code_edit_text, this, false))
        etContent.inputType = InputType.TYPE_CLASS_PHONE
        etContent.filters = arrayOf(InputFilter.LengthFilter(6))
        etContent.addTextChangedListener(VerifyCodeTextWatcher())
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(LayoutInflater.from(context).inflate(LayoutIds.base_view_verify_sms_code_edit_text, this, false))
        etContent.inputType = InputType.TYPE_CLASS_PHONE
        etContent.filters = arrayOf(InputFilter.LengthFilter(6))
        etContent.addTextChangedListener(VerifyCodeTextWatcher())
    }

    /**
     *
     * @action 获取按钮是否可点击通过手机号码判断
     */
    fun getVerifyIsEnable(phone: String) {
        // While the timer runs the button stays disabled whatever the phone number is.
        if (isCountingDown) {
            return
        }
        tvGetVerifyCode.isEnabled = PhoneUtils.isValidPhone(phone)
    }

    /**
     * 倒计时
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            isCountingDown = false
            tvGetVerifyCode.apply {
                isEnabled = true
                text = ViewUtils.getString(StringRes.get_verify_code)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            val grayString = ViewUtils.getString(StringRes.resend_verify_code)
            // Whole seconds by integer division, e.g. 45300 ms left shows "(45s)" before the
            // resend text.
            tvGetVerifyCode.text = "(${millisUntilFinished / 1000}s)$grayString"
        }

        fun startCountDown() {
            tvGetVerifyCode.isEnabled = false
            start()
        }
    }

    fun setGetVerifyCodeBtnBg(@DrawableRes backgroundRes: Int) {
        tvGetVerifyCode.setBackgroundResource(backgroundRes)
    }

    fun reset() {
        // Cancelling first stops a later onFinish from relabeling the button after this reset.
        countDownTimer.cancel()
        tvGetVerifyCode.isEnabled = true
        tvGetVerifyCode.text = ViewUtils.getString(StringRes.get_verify_code)
        isCountingDown = false
    }

    /**
     * The button is disabled before the flag is set, so the countdown owns its enabled state until
     * onFinish or reset.
     */
    fun startCountDown() {
        countDownTimer.startCountDown()
        isCountingDown = true
    }

    private class VerifyCodeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}

package cn.talbenia.eqxiu.lib.common.login.shanyan

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks the user to accept the service agreement before logging in: the agreement text (with its
 * links) and "disagree" / "agree" buttons. Agreeing closes the dialog and runs the confirm action.
 */
class UserAgreementDialog private constructor(context: Context, private val text: CharSequence) : Dialog(context) {

    private var onConfirm: (() -> Unit)? = null

    init {
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8 * density
            }
        }
        root.addView(TextView(context).apply {
            text = "服务协议及隐私保护"
            textSize = 17f
            setTextColor(Color.parseColor("#111111"))
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            text = this@UserAgreementDialog.text
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(0, pad / 2, 0, pad)
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = "不同意"
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = "同意"
            setOnClickListener {
                dismiss()
                onConfirm?.invoke()
            }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        setContentView(root)
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    companion object {
        fun create(context: Context, text: CharSequence): UserAgreementDialog = UserAgreementDialog(context, text)
    }
}

/*
 * Asks for a written reason when a sign-up is rejected and reports the choice through a callback.
 * A counter under the input shows the current length out of 50 as the text changes. Cancel reports
 * false with an empty string. Confirm reports true with whatever text is in the box, even if it is
 * empty. Both buttons then dismiss the dialog. If no callback has been set, the buttons only
 * dismiss.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.R
import app.formdata.FormManagePresenter
import util.StringUtils
import app.util.ViewUtils

class SetReviewFailedDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var etNoExamineDes: EditText
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    private lateinit var desCount: TextView

    override fun getRootView(): Int
        = R.layout.fragment_dialog_review_fail

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        etNoExamineDes = rootView.findViewById(R.id.tv_open_serial_num)
        btnCancel = rootView.findViewById(R.id.btn_cancel)
        btnConfirm = rootView.findViewById(R.id.btn_confirm)
        desCount = rootView.findViewById(R.id.tv_content_count)
    }

    override fun initData() {
        etNoExamineDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Null or empty text shows "0/50"; otherwise the length is shown, e.g. "abc" gives
                // "3/50". The code itself does not cap the number, so 60 characters would show
                // "60/50".
                if(StringUtils.isEmpty(p0?.toString())){
                    desCount.text = "0/50"
                }else{
                    desCount.text = "${p0?.toString()?.length}/50"
                }
            }
        })
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    override fun onClick(v: View?) {
        // A tap that isFastClick flags is dropped, so a quick double tap cannot fire the callback
        // twice.
        if (ViewUtils.isFastClick())
            return
        when (v?.id) {
            R.id.btn_cancel -> {
                callback?.invoke(false,"")
                dismissAllowingStateLoss()
            }
            R.id.btn_confirm -> {
                // The reason is passed as typed, with no trimming and no check that it is empty or
                // within 50 characters.
                val content = etNoExamineDes.text.toString()
                callback?.invoke(true,content)
                dismissAllowingStateLoss()

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Outside taps no longer dismiss the dialog, but back still cancels it, and in that case
        // the callback is never called.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.run {
            setWindowAnimations(R.style.dialog_anim_pop_in_out)
            // The window is neither resized nor panned when the keyboard opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                // Fixed width of 312dp, converted to pixels for this device.
                width = ViewUtils.dp2px(312)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }


    override fun setListener() {
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    /**
     * The first argument tells whether the rejection was confirmed; the second is the reason text,
     * which is empty on cancel.
     */
    private var callback: ((Boolean, String) -> Unit)? = null

    fun setCallback(callback: ((Boolean, String) -> Unit)?) {
        this.callback = callback
    }


    override fun createPresenter(): FormManagePresenter {
        return FormManagePresenter()
    }


    companion object {
        val tag: String = javaClass.simpleName!!
    }
}

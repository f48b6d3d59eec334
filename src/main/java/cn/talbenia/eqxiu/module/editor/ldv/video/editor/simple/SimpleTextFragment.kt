/*
 * A full-screen dialog for editing one text value. initData reads the starting text and an
 * optional maximum length from the arguments, places an EditInsertTextPreviewView in the bound
 * container and opens the keyboard shortly afterwards. A text watcher shows the clear button only
 * while there is text. Complete passes the current text to the TextSubmitListener; complete and
 * dismiss both hide the keyboard before closing. bindViews must run before initData and
 * setListener, because they use the lateinit views it assigns.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.editor.common.other.EditInsertTextPreviewView
import res.ColorResources
import app.res2.LayoutIds
import app.res2.ResourceIds
import res.StyleResources
import app.util.KeyboardUtils
import app.util.Logger
import app.util.ViewUtils

/**
 * Class说明：文字输入弹框
 */
class SimpleTextFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var iv_dismiss: ImageView
    private lateinit var iv_complete: ImageView
    private lateinit var iv_delete_input: ImageView
    private lateinit var ll_et_text_black: RelativeLayout
    /**
     * Seeded from the text_content argument and then overwritten after every edit.
     */
    private var textContent: String? = null
    /**
     * Defaults to 0 when the argument is missing, and 0 means no limit is set on the view.
     */
    private var maxLength: Int = 0
    private lateinit var insertTextPreviewView: EditInsertTextPreviewView
    private var hasInitialized: Boolean = false
    /**
     * When null, submitting only closes the dialog.
     */
    private var listener: TextSubmitListener? = null

    /**
     * The keyboard is hidden first, while the edit text is still attached to the window.
     */
    private fun hideKeyboardAndDismiss() {
        KeyboardUtils.hideKeyboard(activity, insertTextPreviewView.editText)
        dismiss()
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboardImplicit(activity, insertTextPreviewView.editText)
    }

    /**
     * Reads the text at the moment of submitting, so a cleared input passes an empty string.
     */
    private fun submitText() {
        val text = insertTextPreviewView.editText.text.toString()
        listener?.onTextSubmitted(text)
        hideKeyboardAndDismiss()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        iv_complete = rootView.findViewById(ResourceIds.iv_complete)
        iv_delete_input = rootView.findViewById(ResourceIds.iv_delete_input)
        iv_dismiss = rootView.findViewById(ResourceIds.iv_dismiss)
        ll_et_text_black = rootView.findViewById(ResourceIds.ll_et_text_black)
    }

    override fun initData() {
        // Any exception during setup is only logged, so the dialog still opens.
        try {
            val arguments = arguments
            if (arguments != null) {
                textContent = arguments.getString("text_content")
                maxLength = arguments.getInt("max_length", 0)
            }
            hasInitialized = false
            insertTextPreviewView = EditInsertTextPreviewView(mActivity)
            ll_et_text_black.addView(insertTextPreviewView)
            insertTextPreviewView.apply {
                editText.addTextChangedListener(object : TextWatcherAdapter() {
                    override fun afterTextChanged(s: Editable?) {
                        // Copies the text back into textContent and shows the clear button only
                        // when the text is non-empty.
                        textContent = insertTextPreviewView.editText?.text.toString()
                        if(TextUtils.isEmpty(textContent)){
                            iv_delete_input.visibility = View.GONE
                        }else{
                            iv_delete_input.visibility = View.VISIBLE
                        }
                    }
                })
                // A maxLength of 0 or less leaves the view's own length setting unchanged.
                if (maxLength > 0) {
                    setMaxLength(maxLength)
                }
                setTextContent(textContent)
                requestInputFocus()
                val fragment = this@SimpleTextFragment
                // The keyboard request waits 200 ms, so it runs after the focus request rather
                // than in the same pass.
                editText.postDelayed({
                    fragment.showKeyboard()
                }, 200)
            }
        } catch (ex: Exception) {
            Logger.errorTagged("异常：", ex.toString())
        }
    }

    override fun onClick(v: View?) {
        // A null view maps to id 0, which matches no branch, so the click is ignored.
        val id = v?.id ?: 0
        when (id) {
            ResourceIds.iv_complete -> submitText()
            ResourceIds.iv_delete_input -> {
                // The clear button is hidden here as well as by the watcher.
                insertTextPreviewView.setTextContent("")
                iv_delete_input.visibility = View.GONE
            }
            ResourceIds.iv_dismiss -> hideKeyboardAndDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Both dialog and window are force-unwrapped, so this runs only when the fragment is shown
        // as a dialog.
        val window = dialog!!.window!!
        val attrs = window.attributes
        window.setWindowAnimations(StyleResources.animate_dialog)
        window.setBackgroundDrawable(ViewUtils.getDrawable(ColorResources.black_trans_90))
        // This flag is needed for the transparent statusBarColor set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The dim is turned off, so the window's own background drawable is the only shading.
        attrs.dimAmount = 0f
        window.attributes = attrs
        // The input spans the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun setListener() {
        iv_complete.setOnClickListener(this)
        iv_delete_input.setOnClickListener(this)
        iv_dismiss.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView() = LayoutIds.fragment_simple_text

    /**
     * If no listener is set, submitted text is dropped.
     */
    fun setTextSubmitListener(textSubmitListener: TextSubmitListener) {
        listener = textSubmitListener
    }

    interface TextSubmitListener {
        fun onTextSubmitted(text: String)
    }

    companion object
}

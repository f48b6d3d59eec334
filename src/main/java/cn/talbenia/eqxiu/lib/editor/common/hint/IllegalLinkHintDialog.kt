/*
 * Shows a centered warning dialog about a link, with a cancel button and a try button, and reports
 * the user's choice to optional callbacks set by the caller. bindViews must run before setListener
 * and initData, because both touch the lateinit text views it assigns. onStart then fixes the
 * window's size, position and animation. Each button dismisses the dialog first and invokes its
 * callback afterwards.
 */
package cn.talbenia.eqxiu.lib.editor.common.hint

import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import res.R
import app.util.ViewUtils

//非法链接提示弹框
class IllegalLinkHintDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    companion object {
        val TAG: String = IllegalLinkHintDialog::class.java.simpleName
        /**
         * Parsed once and shared by every instance; the font tags colour the key phrases, and the
         * two br tags leave a blank line before the recommendation.
         */
        private val HINT_TEXT: Spanned = Html.fromHtml("检测到<font color='#f44033'>非示例平台官网</font>链接，可能有<font color='#f44033'>安全风险</font>，继续使用有审核不过的可能。<br><br>推荐使用<font color='#FF5A89'>示例平台表单</font>，信息收集、数据整理，一表搞定")
    }

    lateinit var tvDesc: TextView
    lateinit var tvCancel: TextView
    lateinit var tvTry: TextView

    /**
     * Both callbacks may be null, in which case the buttons only dismiss the dialog.
     */
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvDesc = rootView.findViewById(R.id.tv_desc)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvTry = rootView.findViewById(R.id.tv_try)
    }

    /**
     * Dismissing with state loss allowed keeps a click that arrives after the host saved its state
     * from throwing, and the callback still runs then.
     */
    private fun confirm() {
        dismissAllowingStateLoss()
        confirmCallback?.invoke()
    }

    override fun onClick(v: View) {
        // A click that ViewUtils.isFastClick reports as too quick is ignored, so a rapid double
        // tap cannot fire a callback twice.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
                cancelCallback?.invoke()
            }
            R.id.tv_try -> {
                confirm()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside or pressing back closes the dialog, and this class invokes neither
        // callback for those closes.
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            it.window?.let { window ->
                window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
                // The attributes are edited in place and then assigned back, because the window
                // applies layout changes only when its attributes are set again; 294 by 303 dp is
                // converted to pixels first.
                val attributes = window.attributes
                attributes?.let { lp ->
                    lp.gravity = Gravity.CENTER
                    lp.width = ViewUtils.dp2px(294)
                    lp.height = ViewUtils.dp2px(303)
                }
                window.attributes = attributes
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvTry.setOnClickListener(this)
    }

    override fun getRootView(): Int = R.layout.fragment_dialog_illegal_link_hint

    override fun initData() {
        tvDesc.text = HINT_TEXT
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}

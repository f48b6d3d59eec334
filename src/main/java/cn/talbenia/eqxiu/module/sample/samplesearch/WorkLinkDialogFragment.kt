package cn.talbenia.eqxiu.module.sample.samplesearch

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import res.AnimResources
import app.res5.LayoutIds
import app.res5.ViewIds
import app.util.KeyboardUtils
import app.util.ViewUtils

/**
 * @Description 输入作品链接搜同款弹窗
 */
class WorkLinkDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG: String = javaClass.simpleName
    }

    private var callback: ((String) -> Unit)? = null
    private lateinit var etContent: EditText
    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var tvCopyWorkLink: View

    private var initialContent: String? = null

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView() = LayoutIds.fragment_dialog_work_link

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        etContent = rootView.findViewById(ViewIds.et_content)
        tvCopyWorkLink = rootView.findViewById(ViewIds.tv_copy_work_link)
    }

    override fun initData() {
        etContent.setText(initialContent, TextView.BufferType.EDITABLE)
        ViewUtils.moveCursorToEnd(etContent)
        etContent.requestFocus()
        ViewUtils.postDelayed(300L) {
            KeyboardUtils.showKeyboardImplicit(context, etContent)
        }
    }

    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) return
        when (view?.id) {
            ViewIds.tv_cancel -> {
                KeyboardUtils.hideKeyboard(context, etContent)
                this.dismissAllowingStateLoss()
            }

            ViewIds.tv_confirm -> submitLink()

            ViewIds.tv_copy_work_link -> {
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "如何复制作品链接")
                intent.putExtra("url", "")
                startActivity(intent)
                this@WorkLinkDialogFragment.dismissAllowingStateLoss()
            }

            ViewIds.iv_clear -> etContent.setText(null, TextView.BufferType.EDITABLE)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        val dialogWindow: Window? = dialog!!.window
        dialogWindow?.let {
            it.setWindowAnimations(AnimResources.dialog_anim_pop_in_out)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val lp: WindowManager.LayoutParams? = dialogWindow.attributes
            lp?.let {
                it.gravity = Gravity.TOP
                it.width = ViewUtils.dp2px(312)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.y = ViewUtils.getScreenHeight() / 4
            }
            dialogWindow.attributes = lp
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvCopyWorkLink.setOnClickListener(this)
    }

    private fun submitLink() {
        val content = etContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ViewUtils.showToast("输入或复制作品链接搜同款")
            return
        }
        var workLink = ""
        if (content.contains("")) {
            workLink = content.split("")[1].split("?")[0]
        }
        if (TextUtils.isEmpty(workLink)) {
            ViewUtils.showToast("")
            return
        }
        callback?.invoke(workLink)
        KeyboardUtils.hideKeyboard(context, etContent)
        dismissAllowingStateLoss()
    }

    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

}

/*
 * A centered, fixed-size dialog that offers two choices: restore member content or keep the
 * current content. Callers set a listener and the selected page before showing it. bindViews looks
 * up the two text views, and setListener routes their clicks to onClick, so setListener depends on
 * bindViews having already assigned the lateinit fields. Only the restore choice passes the stored
 * page to the listener; both choices then dismiss the dialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember

import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import app.util.ViewUtils

/**
 *      恢复会员内容或保存当前内容的弹窗
 */
class RestoreExpiredContentDialog : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var tvRecoveryVipContent: TextView
    private lateinit var tvSaveCurrentContent: TextView
    private var restoreListener: OnRestoreListener? = null
    private var selectedPage: PageListBean? = null
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_restore_expired_content
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvRecoveryVipContent = rootView.findViewById(R.id.tv_recovery_vip_content)
        tvSaveCurrentContent = rootView.findViewById(R.id.tv_save_current_content)
    }

    override fun onClick(v: View) {
        // When ViewUtils.isFastClick returns true, the click is dropped entirely, so the listener
        // is not called and the dialog does not dismiss.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_save_current_content -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_recovery_vip_content -> {
                // The listener runs before the dialog is dismissed. If no listener was set, this
                // tap only closes the dialog, and the page passed may be null if setSelectedPage
                // was never called.
                restoreListener?.onRestoreRequested(selectedPage)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog!! throws if the fragment has no dialog by onStart. Outside touches cannot cancel
        // the dialog, which leaves the two buttons as the intended way out.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.run {
            setWindowAnimations(R.style.dialog_anim_pop_in_out)
            // Assigning attributes back applies the edited layout params to the window. The 310 by
            // 321 dp size is converted through ViewUtils.dp.
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dp(310)
                height = ViewUtils.dp(321)
            }
        }
    }

    override fun initData() {}

    override fun setListener() {
        tvRecoveryVipContent.setOnClickListener(this)
        tvSaveCurrentContent.setOnClickListener(this)
    }

    interface OnRestoreListener {
        fun onRestoreRequested(pageListBean: PageListBean?)
    }

    companion object {
        // simple name of the companion class, as the original tag was built
        private val TAG: String = javaClass.simpleName
        val dialogTag: String
            get() = TAG
    }

    fun setRestoreListener(restoreListener: OnRestoreListener?) {
        this.restoreListener = restoreListener
    }

    fun setSelectedPage(selectedPage: PageListBean?) {
        this.selectedPage = selectedPage
    }
}

/*
 * A full-screen, transparent dialog shows a folder action menu with rename, cooperation and delete
 * rows plus a cancel button. A tap on an action row runs that row's optional callback and then
 * dismisses the dialog. A tap on cancel, or on the view_holder area outside the menu, only
 * dismisses. Callers set the callbacks on the instance before the user taps. The lateinit views
 * are filled in bindViews, and setListener and initData read them afterwards.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.util.ViewUtils
import resources.StyleIds
import app.config2.LayoutIds
import app.config2.ViewIds

class FolderMenuDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var llRename: View
    private lateinit var llCooperation: View
    private lateinit var llDelete: View
    private lateinit var tvCancel: View
    private lateinit var viewHolder: View

    private var renameCallback: (() -> Unit)? = null
    private var deleteCallback: (() -> Unit)? = null
    private var cooperationCallback: (() -> Unit)? = null
    /**
     * While false, ll_cooperation keeps the visibility set in the layout, because initData can
     * only switch it to VISIBLE and never hides it.
     */
    private var cooperationVisible = false

    override fun getRootView(): Int = LayoutIds.fragment_dialog_folder_menu

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        // These lateinit fields must be assigned before setListener or initData runs, or reading
        // them throws UninitializedPropertyAccessException.
        llRename = rootView.findViewById(ViewIds.ll_rename)
        llCooperation = rootView.findViewById(ViewIds.ll_cooperation)
        llDelete = rootView.findViewById(ViewIds.ll_delete)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        viewHolder = rootView.findViewById(ViewIds.view_holder)
    }

    override fun initData() {
        if (cooperationVisible) {
            llCooperation.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        llRename.setOnClickListener(this)
        llCooperation.setOnClickListener(this)
        llDelete.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
    }

    /**
     * Callbacks are read when a click happens, so they may be set at any time before the tap; a
     * null callback makes that row dismiss without doing anything else.
     */
    fun setRenameCallback(callback: (() -> Unit)?) {
        renameCallback = callback
    }

    fun setDeleteCallback(callback: (() -> Unit)?) {
        deleteCallback = callback
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(view: View) {
        // When ViewUtils.isFastClick() returns true, the whole click is dropped, and this includes
        // cancel and the outside area.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (view.id) {
            ViewIds.ll_rename -> {
                // The callback runs before dismissal, while the fragment is still attached;
                // dismissAllowingStateLoss does not throw when the host state has already been
                // saved.
                renameCallback?.invoke()
                dismissAllowingStateLoss()
            }

            ViewIds.ll_delete -> {
                deleteCallback?.invoke()
                dismissAllowingStateLoss()
            }

            ViewIds.ll_cooperation -> {
                cooperationCallback?.invoke()
                dismissAllowingStateLoss()
            }

            ViewIds.tv_cancel, ViewIds.view_holder -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(StyleIds.animate_dialog)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A color value of 0 is ARGB fully transparent, so the status bar area shows what lies
            // behind the dialog.
            statusBarColor = 0
            // The menu spans the screen; view_holder is the area above it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        // Resolved on the fragment class
        val TAG: String = FolderMenuDialogFragment::class.java.simpleName
    }
}

/*
 * Shows a bottom-anchored dialog that offers cut, delete or cancel for a music item and reports
 * the choice through one callback. bindViews finds the three clickable views, setListener sends
 * all of them to onClick, and onClick ignores fast repeated taps before it dismisses or reports a
 * code. The caller should set the listener before the user taps. With no listener set, a tap still
 * dismisses the dialog but reports nothing. onStart reapplies the window's size and position each
 * time the dialog starts.
 */
package cn.talbenia.eqxiu.module.materials.music.my

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.ids2.LayoutIds
import app.ids2.StyleIds
import app.ids2.ViewIds
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

class MusicCutAndDeleteDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = MusicCutAndDeleteDialogFragment::class.java.simpleName
    }

    /**
     * Holds only the latest listener passed to setOnResultListener; passing null clears it.
     */
    private var resultCallback: ((action: Int) -> Unit)? = null

    private var defaultAction = 3

    lateinit var tvClose: TextView
    lateinit var cutMusic: LinearLayout
    lateinit var deleteMusic: LinearLayout

    override fun getRootView(): Int = LayoutIds.fragment_dialog_cut_delete_hint

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvClose = rootView.findViewById(ViewIds.btn_cancel)
        cutMusic = rootView.findViewById(ViewIds.ll_cut_music)
        deleteMusic = rootView.findViewById(ViewIds.ll_delete_up_music)
    }

    override fun initData() {
    }


    /**
     * The callback runs before the dialog is dismissed. dismissAllowingStateLoss still dismisses
     * after the host has saved its state, so a late tap does not throw.
     */
    private fun onCutMusicSelected() {
        resultCallback?.invoke(0)
        dismissAllowingStateLoss()
    }

    private fun onDeleteMusicSelected() {
        resultCallback?.invoke(1)
        dismissAllowingStateLoss()
    }

    // 0 = cut, 1 = delete
    fun setOnResultListener(listener: ((action: Int) -> Unit)?) {
        resultCallback = listener
    }

    override fun setListener() {
        tvClose.setOnClickListener(this)
        cutMusic.setOnClickListener(this)
        deleteMusic.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // All three buttons share this debounce, so a quick second tap cannot report twice or
        // dismiss twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        val id = v.id
        // Cancel only dismisses and never calls the callback, so the caller gets no code for it.
        if (id == ViewIds.btn_cancel) {
            dismissAllowingStateLoss()
        } else if (id == ViewIds.ll_cut_music) {
            onCutMusicSelected()
        } else if (id == ViewIds.ll_delete_up_music) {
            onDeleteMusicSelected()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(StyleIds.animate_dialog)
            // Bottom gravity, full width and a fixed 239 dp height make the dialog sit at the
            // bottom of the screen like a sheet. The changed attributes take effect only when they
            // are assigned back to the window.
            val lp = window.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewUtils.dp(239)
            window.attributes = lp
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

}

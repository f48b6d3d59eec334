/*
 * Shows a full-screen dialog fragment with a title and body text explaining why a permission is
 * needed. The companion show sets the title and content through the setters, shows the fragment
 * and returns it so the caller can dismiss it later. The text is saved to and restored from the
 * instance state bundle so that it survives recreation. bindViews looks up the two TextViews and
 * initData copies the stored strings into them; the setters only assign fields, so calling one
 * after that does not change the displayed text.
 */
package cn.talbenia.eqxiu.lib.base.permission

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import resources2.ColorRes
import resources2.LayoutIds
import resources2.ViewIds

class PrivilegeUsageHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private var title: String? = null
    private var content: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a first creation, where the fields already hold what the setters
        // gave; only on recreation are they read back, under the same keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("privilege_hint_title")
            content = savedInstanceState.getString("privilege_hint_content")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("privilege_hint_title", title)
        outState.putString("privilege_hint_content", content)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvContent = rootView.findViewById(ViewIds.tv_content)
    }

    override fun initData() {
        tvTitle.text = title
        tvContent.text = content
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Touches outside the dialog do not close the hint, but back still can, because the
            // dialog stays cancelable.
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            window?.apply {
                // Width and height become MATCH_PARENT so the hint fills the window, and the
                // status bar is tinted with ColorRes.black_trans_30.
                attributes = attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                statusBarColor = resources.getColor(ColorRes.black_trans_30)
            }
        }
    }

    override fun setListener() {

    }

    override fun getRootView(): Int {
        return LayoutIds.base_fragment_dialog_privilege_usage_hint
    }

    /**
     * Returning null runs this dialog without a presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    companion object {

        /**
         * The simple class name is used as the fragment tag for every instance shown through show.
         */
        val tag = PrivilegeUsageHintDialogFragment::class.java.simpleName

        fun show(fragmentManager: FragmentManager, title: String?, content: String?): PrivilegeUsageHintDialogFragment {
            val dialog = PrivilegeUsageHintDialogFragment().apply {
                setTitle(title)
                setContent(content)
            }
            dialog.show(fragmentManager, tag)
            return dialog
        }
    }
}

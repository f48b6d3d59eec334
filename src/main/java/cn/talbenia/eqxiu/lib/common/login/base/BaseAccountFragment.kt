/*
 * Base for the account-flow fragments hosted by AccountActivity: after the view is created it
 * shows and wires, or hides, the iv_close button according to showClose, and a close tap calls
 * popFragmentSafely on the host.
 */
package cn.talbenia.eqxiu.lib.common.login.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.config2.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.login.AccountActivity

abstract class BaseAccountFragment<P : BasePresenter<*, *>> : BaseFragment<P>() {

    /**
     * This is read only in onViewCreated, so it must be set (directly or through setCloseVisible)
     * before the view is created to have any effect.
     */
    var showClose = false

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root view consumes touches, so they do not reach the views beneath it.
        view.isClickable = true
        if (showClose) {
            val ivClose: ImageView? = view.findViewById(ViewIds.iv_close)
            if (ivClose != null) {
                ivClose.visibility = View.VISIBLE
                ivClose.setOnClickListener { handleCloseClick(this@BaseAccountFragment, it) }
            }
        } else {
            val ivClose: ImageView? = view.findViewById(ViewIds.iv_close)
            ivClose?.visibility = View.GONE
        }
    }

    override fun createPresenter(): P? = null

    private fun handleCloseClick(fragment: BaseAccountFragment<*>, it: View) {
        fragment.accountActivity?.popFragmentSafely()
    }

    fun setCloseVisible(visible: Boolean) {
        showClose = visible
    }

    /**
     * This is null when the fragment is detached or hosted by another activity type, and then
     * every close action does nothing.
     */
    val accountActivity: AccountActivity?
        get() = this.activity as? AccountActivity
}

/*
 * Shows a centered tip dialog whose only control is a close icon; it has no presenter and loads no
 * data. bindViews looks up the close icon and a child container, setListener attaches the click
 * handler, and onStart sets outside-touch cancel, the window animation and a window size derived
 * from the screen width each time the dialog starts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.specification

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

/**
 * 规格提示弹窗
 */
class CommoditySpecificationTipDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var ivClose: ImageView
    private lateinit var llChild: LinearLayout

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ViewIds.iv_specification_close)
        llChild = rootView.findViewById(ViewIds.ll_child)
    }

    override fun initData() {
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_commodity_specification_tip_dialog
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too quick are ignored.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            // Dismissing with state loss allowed lets the close work even after the host has saved
            // its state.
            ViewIds.iv_specification_close -> dismissAllowingStateLoss()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment has no dialog at onStart.
        val dialog = dialog!!
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(StyleRes.animate_dialog)
            val params = window.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
                // Width is screen width minus 60dp and height is 1.8 times that width; for a
                // 1080px screen at density 3, 60dp is 180px, giving 900px by 1620px.
                params.width = ViewUtils.getScreenWidth() - ViewUtils.dip2px(60)
                params.height = ((ViewUtils.getScreenWidth() - ViewUtils.dip2px(60)) * 1.8f).toInt()
            }
            // The changed attributes are assigned back so the window applies them.
            window.attributes = params
        }
    }
}

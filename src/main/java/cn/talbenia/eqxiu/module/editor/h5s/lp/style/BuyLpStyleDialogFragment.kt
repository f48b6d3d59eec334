/*
 * Shows a centred, fixed-size dialog that offers one landing-page style for purchase. The offer is
 * either its price in 秀点 or a VIP route when the style is member-free. bindViews resolves the
 * views, initData fills the price texts and picks which buy control is visible, and setListener
 * sends every clickable view to onClick. Each choice is reported to the StyleBuyListener, through
 * onBuy with an action code (1 for the paid or use-this path, 0 for VIP) or through
 * onRecoverDefault, and then the dialog is dismissed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.module.editor.h5s.R
import app.util.ViewUtils

/**
 * H5s编辑器处的购买落地页模板弹窗
 */
class BuyLpStyleDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    lateinit var ivClose: ImageView

    lateinit var btnBuy: Button

    lateinit var tvBuy: TextView

    lateinit var btnBuyVip: TextView

    lateinit var llBuyParent: LinearLayout//用此模板

    lateinit var flVipParent: FrameLayout//vip

    lateinit var tvRecoverDefaultTemplate: TextView // 恢复默认模板

    private var sampleBean: SampleBean? = null

    private var listener: StyleBuyListener? = null

    override fun getRootView(): Int {
        return R.layout.fragment_buy_lp_style
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        btnBuy = rootView.findViewById(R.id.btn_buy)
        tvBuy = rootView.findViewById(R.id.tv_buy)
        btnBuyVip = rootView.findViewById(R.id.btn_buy_vip)

        llBuyParent = rootView.findViewById(R.id.ll_use_sample_scene_parent)
        flVipParent = rootView.findViewById(R.id.fl_vip_buy_parent)

        tvRecoverDefaultTemplate = rootView.findViewById(R.id.tv_recovery_default_status)
    }

    override fun initData() {
        // Without a bean nothing is filled or toggled, so the views keep the state the layout
        // gives them.
        val bean = sampleBean ?: return
        updatePriceTexts()
        // Member-free styles show only the VIP block and hide the paid button, and other styles
        // show the reverse.
        if (bean.isMemberFreeFlag) {
            flVipParent.visibility = View.VISIBLE
            btnBuy.visibility = View.GONE
        } else {
            flVipParent.visibility = View.GONE
            btnBuy.visibility = View.VISIBLE
        }
    }

    private fun updatePriceTexts() {
        sampleBean?.let {
            val price = it.price
            // For a price of 12 the button reads "12秀点购买" and the label reads "12秀点".
            btnBuy.text = "$price" + "秀点购买"
            tvBuy.text = "$price" + "秀点"
        }
    }

    override fun onStart() {
        super.onStart()
        // A tap outside the dialog dismisses it, the same as the close icon.
        dialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setWindowAnimations(R.style.animate_dialog)
        val lp = dialogWindow.attributes
        if (lp != null) {
            lp.gravity = Gravity.CENTER
            // The window is centred at 295 by 360 dp converted to pixels, and the attributes are
            // reassigned afterwards so that the window applies the changes.
            lp.width = ViewUtils.dpToPx(295)
            lp.height = ViewUtils.dpToPx(360)
        }
        dialogWindow.attributes = lp
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        llBuyParent.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        btnBuyVip.setOnClickListener(this)
        tvRecoverDefaultTemplate.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // When ViewUtils.isFastClick() reports a rapid repeat, the tap is dropped, so one quick
        // double tap cannot report a choice twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.btn_buy -> notifyChoice(1)
            R.id.btn_buy_vip -> onBuyVip()
            R.id.ll_use_sample_scene_parent -> notifyChoice(1)
            R.id.tv_recovery_default_status -> {
                listener?.onRecoverDefault()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onBuyVip() {
        // Reports the VIP choice with action 0, the only path that sends 0.
        notifyChoice(0)
        dismissAllowingStateLoss()
    }

    private fun notifyChoice(action: Int) {
        // The bean is passed through as is and may be null. Without a listener, the tap only
        // dismisses the dialog.
        listener?.onBuy(sampleBean, action)
        this.dismissAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    interface StyleBuyListener {
        fun onRecoverDefault()
        fun onBuy(bean: SampleBean?, action: Int)
    }

    companion object {
        private val TAG = BuyLpStyleDialogFragment::class.java.simpleName
    }
}

package cn.talbenia.eqxiu.lib.common.vip.hint

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.callback2.Retryable
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import app.util.ViewUtils

class BuyMaterialTipDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var ivClose: ImageView
    private lateinit var tvCancel: TextView
    private lateinit var tvUpgradeVip: TextView
    private lateinit var tvName: TextView
    private val vipVisitLimit by lazyExtra("vip_visit_limit", "")
    private var buyListener: Retryable? = null
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int {
        return R.layout.fragment_buy_material_tip_dialog
    }

    override fun initData() {
        if (vipVisitLimit != "") {
            tvName.text = vipVisitLimit
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvUpgradeVip = rootView.findViewById(R.id.tv_upgrade_vip)
        tvName = rootView.findViewById(R.id.tv_name)
    }

    override fun onClick(view: View) {
        if (ViewUtils.isFastClick()) return
        when (view.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.tv_cancel -> dismissAllowingStateLoss()
            R.id.tv_upgrade_vip -> {
                confirmBuy()
            }
        }
    }

    private fun confirmBuy() {
        buyListener?.onRetry()
        dismissAllowingStateLoss()
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvUpgradeVip.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window: Window? = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(R.style.animate_dialog)
            val lp: WindowManager.LayoutParams? = window.attributes
            lp?.gravity = Gravity.CENTER
            lp?.width = ViewUtils.dp(300)
            lp?.height = ViewUtils.dp(360)
            window.attributes = lp
        }
    }


    fun setBuyListener(buyListener: Retryable) {
        this.buyListener = buyListener
    }
}

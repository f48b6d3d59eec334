package cn.talbenia.eqxiu.lib.common.buy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import app.config2.AnimRes2
import app.config2.LayoutIds
import app.config2.ViewIds

class BuyVipHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var ivClose: ImageView
    private lateinit var ivConfirm: ImageView
    private lateinit var llBuyVip: View
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvBtnTxt: TextView
    private var title: String? = null
    private var desc: String? = null
    private var rightsMediaId: String? = null // 素材id

    private var btnText: String = ""
    private var productType: Int = -1
    private var benefitId: Int = -1
    private var productId: Int = -1
    private var confirmHidden = false
    private var posterVip = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        ivConfirm = rootView.findViewById(ViewIds.iv_confirm)
        llBuyVip = rootView.findViewById(ViewIds.ll_buy_vip)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvDesc = rootView.findViewById(ViewIds.tv_desc)
        tvBtnTxt = rootView.findViewById(ViewIds.tv_btn_txt)
    }

    override fun initData() {
        tvTitle.text = title

        tvDesc.text = desc

        tvBtnTxt.text = btnText

        if (confirmHidden) {
            ivConfirm.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.iv_close -> dismissAllowingStateLoss()
            ViewIds.ll_buy_vip -> {
                if (confirmHidden) {
                    dismissAllowingStateLoss()
                    return
                } else {
                    showBuyVipDialog()
                }
            }
        }
    }

    private fun showBuyVipDialog() {
        val buyVipDialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_dialog_rights_media_id", rightsMediaId)
        if (benefitId == 210 || benefitId == 504) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            if(posterVip) {
                bundle.putBoolean("is_poster_vip_page", true)
            }else {
                bundle.putBoolean("is_basic_vip_page", true)
            }
        }
        if (productType != -1) {
            bundle.putInt("product_type", productType)
        }
        if (productId != -1) {
            bundle.putInt("product_id", productId)
        }
        bundle.putInt("benefit_id", benefitId)
        buyVipDialog.arguments = bundle
        buyVipDialog.show(requireActivity().supportFragmentManager, "BuyVipDialogFragment")
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.run {
            setWindowAnimations(AnimRes2.dialog_anim_pop_in_out)
            attributes?.run {
                gravity = Gravity.CENTER
                width = ViewUtils.dp(294)
                height = ViewUtils.dp(342)
            }
            this.attributes = attributes
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        llBuyVip.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_buy_vip_hint
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDesc(desc: String?) {
        this.desc = desc
    }

    fun setRightsMediaId(rightsMediaId: String?) {
        this.rightsMediaId = rightsMediaId
    }

    fun setProductType(productType: Int) {
        this.productType = productType
    }

    fun setProductId(productId: Int) {
        this.productId = productId
    }

    fun setConfirmHidden(confirmHidden: Boolean) {
        this.confirmHidden = confirmHidden
    }

    fun setBenefitId(benefitId: Int) {
        this.benefitId = benefitId
    }

    fun setBtnText(btnText: String) {
        this.btnText = btnText
    }

    fun setPosterVip(posterVip: Boolean) {
        this.posterVip = posterVip
    }

    companion object {
        // simple name of the companion object's own class
        val tag: String = javaClass.simpleName
    }
}

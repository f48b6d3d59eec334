package cn.talbenia.eqxiu.lib.common.buy

import account.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import app.json.JsonResultListener
import org.json.JSONObject
import app.config2.AnimRes2
import app.config2.LayoutIds
import app.config2.ViewIds
import shop.goods.PayResultCallback

class BuySinglePageTemplateHintDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var btnBuyVip: TextView//我是会员
    private lateinit var tvBuy: TextView//立即购买
    private lateinit var btnBuy: Button//立即购买
    private lateinit var llUseSampleSceneParent: View//类似样例直接去使用
    private lateinit var flVipBuyParent: View//vip免费购买按钮
    private lateinit var ivClose: View//close

    companion object {
        private val tag = BuySinglePageTemplateHintDialog::class.java.simpleName
    }

    var sample: SampleBean? = null
        private set

    var purchaseListener: OnPurchaseListener? = null
        private set

    interface OnPurchaseListener {
        fun onPurchased(sample: SampleBean)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnBuyVip = rootView.findViewById(ViewIds.btn_buy_vip)
        btnBuy = rootView.findViewById(ViewIds.btn_buy)
        llUseSampleSceneParent = rootView.findViewById(ViewIds.ll_use_sample_scene_parent)
        flVipBuyParent = rootView.findViewById(ViewIds.fl_vip_buy_parent)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvBuy = rootView.findViewById(ViewIds.tv_buy)
    }

    override fun initData() {
        sample?.let {
            val isVipTemp = it.isMemberFreeFlag
            if (isVipTemp) {
                flVipBuyParent.visibility = View.VISIBLE
                btnBuy.visibility = View.GONE
            } else {
                flVipBuyParent.visibility = View.GONE
                btnBuy.visibility = View.VISIBLE
            }
            val sampleBean = if (it.isMemberDiscountFlag && AccountManager.getInstance().isEnterpriseUser) {
                it.memberPrice
            } else {
                it.price
            }
            btnBuy.text = "$sampleBean"
            tvBuy.text = "$sampleBean"
        }
    }

    override fun onClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (view.id == ViewIds.btn_buy_vip) {
            showVipDialog(0)
        } else if (view.id == ViewIds.btn_buy || view.id == ViewIds.ll_use_sample_scene_parent) {
            showVipDialog(1)
        } else if (view.id == ViewIds.iv_close) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * vip购买dialog
     */
    private fun showVipDialog(changeTab: Int) {
        try {
            val sampleBean = sample ?: return
            val buyVipDialog = BuyVipDialogFragment()
            val payInfo = PayInfo()
            payInfo.price = (if (sampleBean.isMemberDiscountFlag && AccountManager.getInstance().isEnterpriseUser) {
                sampleBean.memberPrice
            } else {
                sampleBean.price
            }).toString()
            payInfo.cover = PictureUtil.toCutUrl(sampleBean.thumbSrc)// 封面字段需要裁剪处理
            payInfo.title = sampleBean.name
            payInfo.desc = sampleBean.description
            if(!TextUtils.isEmpty(sampleBean.property)) {
                payInfo.property = sampleBean.property
            }
            payInfo.id = sampleBean.id
            payInfo.payType = 1
            payInfo.templateId = sampleBean.id
            payInfo.productId = sampleBean.id.toInt()
            payInfo.synMallCreate = 0
            val bundle = Bundle()
            bundle.putSerializable("pay_info", payInfo)
            // 设置是否是售价为免费的
            bundle.putBoolean("set_vip_Free", sampleBean.isMemberFreeFlag)
            bundle.putBoolean("buy_sample_only", true)
            sample?.run {
                bundle.putLong("product_id", this.id)
            }
            bundle.putInt("product_type", 6)
            bundle.putInt("vip_dialog_change_tab", changeTab)
            buyVipDialog.arguments = bundle
            // 设置回调监听
            buyVipDialog.setPayResultHandler(object : PayResultCallback {
                override fun onPayResult(jsonObject: JSONObject?) {
                    purchaseListener?.onPurchased(sampleBean)
                    dismissAllowingStateLoss()
                    StatisticsTracker.reset()
                }
            })
            // 企业会员购买状态监听
            buyVipDialog.setVipPayResult(object : JsonResultListener {
                override fun onJsonResult(jsonObject: JSONObject?) {
                    if (AccountManager.getInstance().isEnterpriseUser) { //企业会员购买回调
                        val sample1 = sample ?: return
                        purchaseListener?.onPurchased(sample1)
                        dismissAllowingStateLoss()
                    }
                }
            })
            buyVipDialog.show(childFragmentManager, BuyVipDialogFragment.TAG)
            //自定义埋点
            StatisticsTracker.reportElementClick(context, "", "1", "", "button", "", StatisticsTracker.extraData, btnBuy)
            StatisticsTracker.reportPageEnter(context, "", null, "", "", btnBuy)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun setListener() {
        btnBuyVip.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        llUseSampleSceneParent.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_buy_single_page_template_hint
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
}

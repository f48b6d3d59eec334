/*
 * A dialog, reachable through the "/my/receive/benefit" route, that shows a benefit description
 * and claims a coupon only when the user taps the get button. setArguments stores "title" and
 * "id", and initData puts the title into the description view. A tap on the get button shows
 * loading and calls CouponPresenter.queryCoupon with the id; the presenter answers through
 * BenefitView. The close button, the back key and a failed claim each return to the main screen
 * and dismiss. A successful answer closes this dialog, picks a confirmation text from resultCode,
 * and always posts CouponRefreshEvent.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.receive

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coupon2.BenefitView
import app.coupon2.CouponPresenter
import ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ViewIds
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import state.CouponEvent
import state.CouponRefreshEvent
import state.MainTabEvent
import state.PageSelectEvent
import state.TabSwitchEvent
import account.AccountManager

@Route(path = "/my/receive/benefit")
class ReceiveBenefitDialogFragment : BaseDialogFragment<CouponPresenter>(), BenefitView, View.OnClickListener {

    /**
     * When null, the description view keeps whatever text the layout gives it.
     */
    private var title: String? = null
    /**
     * When null, tapping the get button does nothing beyond the fast-click check.
     */
    private var couponId: String? = null

    /**
     * Assigned in bindViews and read in setListener and initData, so bindViews must run before
     * either of them.
     */
    lateinit var ivClose: ImageView
    lateinit var tvTakeDes: TextView
    lateinit var tvGetNow: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ViewIds.iv_close_benefit_dialog)
        tvTakeDes = rootView.findViewById(ViewIds.tv_benefit_des)
        tvGetNow = rootView.findViewById(ViewIds.tv_get_it_now)
    }

    override fun onReceiveFailed(msg: String?) {
        // Same order as the other exits: hide loading, open main, then dismiss with state loss
        // allowed, since the callback may arrive after state is saved.
        dismissLoading()
        MainRouter.instance.navigateToMain()
        dismissAllowingStateLoss()
        // A null or empty message falls back to a fixed failure text.
        if (StringUtils.isEmpty(msg)) {
            ViewUtils.showToast("领取失败")
        } else {
            ViewUtils.showToast(msg)
        }
    }

    override fun initData() {
        title?.run {
            tvTakeDes.text = this
        }
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick flags are ignored, which keeps a double tap from sending
        // two claim requests.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close_benefit_dialog -> {
                MainRouter.instance.navigateToMain()
                dismissAllowingStateLoss()
            }
            ViewIds.tv_get_it_now -> {
                couponId?.run {
                    showLoading()
                    // The label this@ReceiveBenefitDialogFragment is needed because inside run,
                    // this is the coupon id string.
                    presenter(this@ReceiveBenefitDialogFragment).queryCoupon(this)
                }
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not close the dialog; the window is centred and sized to 330 by 433 dp.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        val params = window?.run { attributes }
        params?.run {
            gravity = Gravity.CENTER
            width = ViewUtils.dip2px(330)
            height = ViewUtils.dip2px(433)
        }
        window?.attributes = params
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Both values are read when the arguments are set, ahead of initData and any click.
        args?.run {
            title = getString("title")
            couponId = getString("id")
        }
    }

    /**
     * Only the close icon and the get button get click handlers; the description view does not.
     */
    override fun setListener() {
        ivClose.setOnClickListener(this)
        tvGetNow.setOnClickListener(this)
        dialog?.run {
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MainRouter.instance.navigateToMain()
                    dismissAllowingStateLoss()
                    // Returning true consumes the back key so the default cancel does not run as
                    // well; other keys fall through.
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onReceiveSuccess(bean: CouponBean?, resultCode: Int) {
        dismissLoading()
        dismissAllowingStateLoss()
        // resultCode 1 gives the success text; any other code gives the second text, which in
        // practice appears only for 50406, since that is the only other code that shows the
        // dialog.
        val textTips: String = if (resultCode == 1) "领取成功" else "已领取"
        // Only codes 1 and 50406 open the confirmation dialog; for example, code 0 just toasts and
        // then still posts the refresh below.
        if (resultCode == 1 || resultCode == 50406) {
            KnowCommonDialog.KnowCommonDialogBuilder()
                    .setPromptText(textTips)
                    .setDismissOnBack(false)
                    .setCancelable(false)
                    .setConfirmButtonVisible(true)
                    .setIconResource(DrawableIds.ic_coupon_know)
                    .build()
                    .also {
                        // Inside bean?.also, it is the coupon; at the final dismiss line, it is
                        // the KnowCommonDialog, so confirming always closes the confirmation.
                        it.setConfirmListener { view ->
                            bean?.also {
                                // For type 4 or 5, thirdClassify is tested before goodsClassify
                                // and the first match wins; if nothing matches, confirming only
                                // closes the dialog.
                                if (it.type == 4 || it.type == 5) {
                                    if ("001001001" == it.thirdClassify) {
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(1))
                                        // In this branch MainTabEvent(0) is posted only for
                                        // enterprise users.
                                        if (AccountManager.getInstance().isEnterpriseUser) {
                                            EventBus.getDefault().post(MainTabEvent(0))
                                        }
                                    } else if ("001001004" == it.thirdClassify) {
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(1))
                                        EventBus.getDefault().post(MainTabEvent(0))
                                    } else if ("001001" == it.goodsClassify || "001003" == it.goodsClassify) {
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(1))
                                        EventBus.getDefault().post(MainTabEvent(0))
                                    } else if ("001002" == it.goodsClassify) {
                                        RouterUtils.buildPostcard("/my/buy/xd").navigation()
                                    } else if ("001005" == it.goodsClassify) {
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(1))
                                        EventBus.getDefault().post(MainTabEvent(1))
                                    }
                                }
                                // For type 0, 1 or 2 the usableGoodsType decides: "0" or "1" opens
                                // main tab 0 with CouponEvent, "2" opens tab 3 with
                                // PageSelectEvent(0), and other values do nothing.
                                if (it.type == 0 || it.type == 1 || it.type == 2) {
                                    when (it.usableGoodsType) {
                                        "0", "1" -> {
                                            RouterUtils.buildPostcard("/main/main").navigation()
                                            EventBus.getDefault().post(TabSwitchEvent(0))
                                            EventBus.getDefault().post(CouponEvent())
                                        }
                                        "2" -> {
                                            RouterUtils.buildPostcard("/main/main").navigation()
                                            EventBus.getDefault().post(TabSwitchEvent(3))
                                            EventBus.getDefault().post(PageSelectEvent(0))
                                        }
                                    }
                                }
                            }
                            it.dismissAllowingStateLoss()
                        }
                    }.showDialog(mActivity.supportFragmentManager)
        } else {
            ViewUtils.showToast("领取成功")
        }
        // Posted once per success callback, for every resultCode, right after the dialog or toast
        // is shown rather than on confirm.
        EventBus.getDefault().post(CouponRefreshEvent())
    }

    override fun createPresenter() = CouponPresenter()

    override fun getRootView() = LayoutIds.fragment_receive_benefit_dialog

    companion object {
        private val TAG = ReceiveBenefitDialogFragment::class.java.simpleName
    }
}

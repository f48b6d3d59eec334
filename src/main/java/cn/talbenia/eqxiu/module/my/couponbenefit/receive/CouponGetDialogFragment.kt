/*
 * A dialog, reachable through the "/my/coupon/get" route, that claims one coupon as soon as its
 * data is initialised, with no button press. setArguments stores the "id" argument. When an id is
 * present, initData shows loading and asks CouponPresenter to receive it. The presenter answers
 * through the BenefitView callbacks. On failure the dialog returns to the main screen, closes
 * itself and toasts a message. On success it closes and opens a KnowCommonDialog whose confirm
 * button routes to a page chosen from the coupon's type and classification fields.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.receive

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import app.coupon2.BenefitView
import app.coupon2.CouponPresenter
import ids.DrawableIds
import app.ids.LayoutIds
import app.router.RouterUtils
import app.statistics.StatisticsTracker
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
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

@Route(path = "/my/coupon/get")
class CouponGetDialogFragment : BaseDialogFragment<CouponPresenter>(), BenefitView {
    /**
     * Stays null when the arguments carry no "id"; in that case initData sends no request and the
     * dialog waits for the back key.
     */
    private var couponId: String? = null

    override fun onReceiveFailed(msg: String?) {
        // Loading is hidden, main is opened, then this dialog closes; dismissAllowingStateLoss
        // avoids the exception plain dismiss throws if the callback lands after the host has saved
        // its state.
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
        couponId?.let {
            showLoading()
            presenter(this).receiveCoupon(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not close the dialog; the back key handler and the two presenter
        // callbacks close it.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        // The window attributes are read, edited in place, and then assigned back, which applies a
        // centred 330 by 330 dp size.
        val params = window?.run { attributes }
        params?.run {
            gravity = Gravity.CENTER
            width = ViewUtils.dip2px(330)
            height = ViewUtils.dip2px(330)
        }
        window?.attributes = params
    }

    /**
     * The id is captured when the arguments are set, so it is already available when initData
     * runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.run {
            couponId = getString("id")
        }
    }

    /**
     * resultCode is not used here; this dialog closes itself first, and the confirmation is shown
     * on the activity's fragment manager so it is not tied to this dialog.
     */
    override fun onReceiveSuccess(bean: CouponBean?, resultCode: Int) {
        dismissLoading()
        dismissAllowingStateLoss()
        KnowCommonDialog.KnowCommonDialogBuilder()
                .setPromptText("领取成功")
                .setDismissOnBack(false)
                .setCancelable(false)
                .setConfirmButtonVisible(true)
                .setIconResource(DrawableIds.ic_coupon_know)
                .build()
                .also {
                    // Inside bean?.also, it is the coupon; at the final dismiss line, it is the
                    // KnowCommonDialog, so confirming always closes the confirmation, even when
                    // bean is null.
                    it.setConfirmListener { view ->
                        bean?.also {
                            // For type 4 or 5 the chain tests thirdClassify first and then
                            // goodsClassify, and the first match wins; if nothing matches, no
                            // navigation happens.
                            if (it.type == 4 || it.type == 5) {
                                if ("001001001" == it.thirdClassify) {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    // In this branch MainTabEvent(0) is posted only for enterprise
                                    // users.
                                    if (AccountManager.getInstance().isEnterpriseUser) {
                                        EventBus.getDefault().post(MainTabEvent(0))
                                    }
                                    EventBus.getDefault().post(CouponRefreshEvent())
                                } else if ("001001004" == it.thirdClassify) {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    EventBus.getDefault().post(MainTabEvent(0))
                                    EventBus.getDefault().post(CouponRefreshEvent())
                                } else if ("001001" == it.goodsClassify || "001003" == it.goodsClassify) {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    EventBus.getDefault().post(MainTabEvent(0))
                                } else if ("001002" == it.goodsClassify) {
                                    // Statistics tokens are cleared before the "/my/buy/xd" route
                                    // opens.
                                    StatisticsTracker.getInstance().clearAllTokens()
                                    RouterUtils.buildPostcard("/my/buy/xd").navigation()
                                } else if ("001005" == it.goodsClassify) {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    EventBus.getDefault().post(MainTabEvent(1))
                                }
                            }
                            // For type 0, 1 or 2 the usableGoodsType decides; for example, type 1
                            // with "2" opens main, posts TabSwitchEvent(3) and PageSelectEvent(0),
                            // then the refresh below; other values navigate nowhere.
                            if (it.type == 0 || it.type == 1 || it.type == 2) {
                                when (it.usableGoodsType) {
                                    "0", "1" -> {
                                        StatisticsTracker.getInstance().clearAllTokens()
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(0))
                                        EventBus.getDefault().post(CouponEvent())
                                    }
                                    "2" -> {
                                        StatisticsTracker.getInstance().clearAllTokens()
                                        RouterUtils.buildPostcard("/main/main").navigation()
                                        EventBus.getDefault().post(TabSwitchEvent(3))
                                        EventBus.getDefault().post(PageSelectEvent(0))
                                    }
                                }
                            }
                            // Posted for any non-null coupon, whatever its type, after any routing
                            // above.
                            EventBus.getDefault().post(CouponRefreshEvent())
                        }
                        it.dismissAllowingStateLoss()
                    }
                }.showDialog(mActivity.supportFragmentManager)
    }

    override fun createPresenter() = CouponPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
    }

    override fun getRootView() = LayoutIds.fragment_coupon_get_dialog

    /**
     * The key listener is set only if the dialog exists at this point.
     */
    override fun setListener() {
        dialog?.run {
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MainRouter.instance.navigateToMain()
                    dismissAllowingStateLoss()
                    // Returning true consumes the back key, so the dialog's default cancel does
                    // not also run; all other keys return false and pass through.
                    true
                } else {
                    false
                }
            }
        }
    }

    companion object {
        private val TAG = CouponGetDialogFragment::class.java.simpleName
    }

}

/*
 * Enforces the member limit on how many reward goods can be added. getLimit reads the limit from
 * the app config, and loadCommodityCount fetches the current count, which CommodityCountCallback
 * writes back through setCommodityCount. Because the count starts at 0, isLimitReached reports
 * false until a fetch has succeeded. A limit of -1 means unlimited, which disables both the check
 * and the fetch.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import android.content.Context
import android.text.Html
import androidx.fragment.app.FragmentManager
import account.AccountManager
import app.api2.LandingPageApi
import app.config2.AppStateStore
import app.net.ApiClient
import app.vip.dialog.VipDialogHelper

/**
 * 会员权益上限判断
 */
object MemberLimitHelper {

    private var commodityCount = 0

    /**
     * Enterprise users read "ultimate", defaulting to "-1", and others read "common", defaulting
     * to "10". A value that is not a number becomes -1.
     */
    private fun getLimit(): Int {
        val limitConfig = AppStateStore.instance.getAppConfig()?.memberBenefitLimit
        val rewardGoods = limitConfig?.rewardGoods
        val limitStr = if (AccountManager.getInstance().isEnterpriseUser) {
            rewardGoods?.ultimate ?: "-1"
        } else {
            rewardGoods?.common ?: "10"
        }
        return limitStr.toIntOrNull() ?: -1
    }

    fun isLimitReached(): Boolean {
        val limit = getLimit()
        // With a limit of 10, a count of 10 returns true and a count of 9 returns false. A limit
        // of -1 always returns false.
        return limit != -1 && commodityCount >= limit
    }

    fun loadCommodityCount() {
        if (getLimit() == -1) {
            return
        }

        val service = ApiClient.getService(LandingPageApi::class.java)
        service.countGoods().enqueue(CommodityCountCallback())
    }

    fun showLimitDialog(context: Context, supportFragmentManager: FragmentManager) {
        val info = Html.fromHtml("添加商品个数已达<font color='#D68542'>${getLimit()}个</font>上限<br>升级更高级别会员扩容")
        val limitConfig = AppStateStore.instance.getAppConfig()?.memberBenefitLimit
        val rewardGoods = limitConfig?.rewardGoods
        val b = rewardGoods?.base?.toIntOrNull() ?: 100
        if (b != -1) b.toString()
        val s = rewardGoods?.svip?.toIntOrNull() ?: -1
        if (s != -1) s.toString()
        val u = rewardGoods?.ultimate?.toIntOrNull() ?: -1
        if (u != -1) u.toString()

        VipDialogHelper.show(context, 336, 11, true, false, null)

    }

    /**
     * This is the only writer of commodityCount, and it is called from CommodityCountCallback on a
     * 200 response.
     */
    fun setCommodityCount(count: Int) {
        commodityCount = count
    }

}

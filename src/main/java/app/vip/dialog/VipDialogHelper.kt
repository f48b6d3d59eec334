/*
 * Opens BuyVipDialogFragment with arguments derived from a benefit id, a product type and page
 * flags, optionally attaching a payment-result listener. showForBenefit and showDefault are
 * shortcuts that pass fixed defaults to show.
 */
package app.vip.dialog

import android.content.Context
import android.os.Bundle
import app.json.JsonResultListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment

object VipDialogHelper {
    /**
     * This value is shared across calls and overwritten at the start of every show, so it only
     * holds the value for the latest dialog.
     */
    private var vipRightsMediaId: String = ""

    /**
     * 显示会员购买对话框
     */
    @JvmStatic
    fun show(
        context: Context,
        benefitId: Int,
        productType: Int,
        type: Boolean,
        showPoster: Boolean,
        listener: JsonResultListener?
    ) {
        // Listed benefit ids map to a fixed media id string, and several ids share one; for
        // example, 336 gives "1394". Any other id, including the -1 from showDefault, yields an
        // empty string.
        vipRightsMediaId = when (benefitId) {
            221 -> "1555"
            358 -> "1557"
            366, 336, 337 -> "1394"
            175 -> "1394"
            59 -> "1394"
            271 -> "1394"
            else -> ""
        }

        val fragment = BuyVipDialogFragment()
        val bundle = Bundle()

        // Exactly one page flag is set, and showPoster takes precedence over type.
        if (showPoster) {
            bundle.putBoolean("is_poster_vip_page", true)
        } else if (type) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }

        bundle.putString("vip_dialog_rights_media_id", vipRightsMediaId)
        bundle.putInt("benefit_id", benefitId)
        bundle.putInt("product_type", productType)
        fragment.arguments = bundle
        listener?.let { fragment.setVipPayResult(it) }
        // context must be a BaseActivity, or the cast throws ClassCastException.
        fragment.show((context as BaseActivity<*>).supportFragmentManager, "")
    }

    /**
     * 显示会员对话框（简化版本）
     */
    fun showForBenefit(context: Context, rightId: Int, listener: JsonResultListener?) {
        show(context, rightId, 0, false, false, listener)
    }

    /**
     * 显示基础会员对话框
     */
    fun showDefault(context: Context, listener: JsonResultListener?) {
        showForBenefit(context, -1, listener)
    }
}

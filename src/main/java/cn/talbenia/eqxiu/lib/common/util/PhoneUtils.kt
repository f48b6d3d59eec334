package cn.talbenia.eqxiu.lib.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import account.AccountManager
import app.router.RouterUtils
import app.util.NetworkUtils
import app.util.PhoneUtils2
import app.util.ViewUtils

/**
 * Phone-number guards of the screens: actions that publish or share need a bound phone.
 */
object PhoneUtils {

    /**
     * True when the account has no bound (or related) phone yet; the bind-phone page is then
     * opened and the caller stops its action.
     */
    @JvmStatic
    fun needBindPhone(activity: Activity?): Boolean {
        if (AccountManager.getInstance().isBindOrRelationPhone) {
            return false
        }
        goBindPhone(activity)
        return true
    }

    @JvmStatic
    fun goBindPhone(activity: Activity?) {
        activity ?: return
        RouterUtils.buildPostcard("/my/bind/phone")
            .withString("verify_type", "verify_type_bind_phone")
            .navigation(activity)
    }

    /** True (with a toast) when there is no network. */
    @JvmStatic
    fun isNetworkUnavailable(context: Context?): Boolean {
        if (NetworkUtils.isNetworkAvailable()) {
            return false
        }
        ViewUtils.showToast("网络异常，请检查网络设置")
        return true
    }

    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(context: Context?): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime in 0 until 500) return true
        lastClickTime = now
        return false
    }

    /** "13812345678" becomes "138****5678"; other text is returned unchanged. */
    @JvmStatic
    fun formatPhone(phone: String?): String {
        if (phone == null || phone.length != 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    @JvmStatic
    fun isMobile(phone: String?): Boolean = PhoneUtils2.isMobile(phone)

    @JvmStatic
    fun isEmail(email: String?): Boolean = PhoneUtils2.isEmail(email)

    /** Opens the dialer. */
    @JvmStatic
    fun callPhone(activity: Activity?) {
        activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")))
    }
}

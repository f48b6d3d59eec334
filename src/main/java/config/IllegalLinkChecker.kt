/*
 * Decides whether a link matches a blocked-domain list from the app config, falling back to a
 * default list when none is set.
 */
package config

import android.text.TextUtils
import app.config2.AppStateStore

/**
 * 校验外链是否违规
 */

object IllegalLinkChecker {

    fun isIllegalLink(link: String?): Boolean {
        link ?: return false

        var illegalLinks = AppStateStore.instance.appConfig?.exterIllegalLinks

        if (TextUtils.isEmpty(illegalLinks)) {
            // 默认包含 wjx.cn、wenjuan.com、jinshuju.net
            illegalLinks = "wjx.cn,wenjuan.com,jinshuju.net"
        }

        val illegals = illegalLinks!!.split(",")

        illegals.forEach {
            // This is a plain substring test on the lowercased link; the entries are used as
            // split, without trimming.
            if (link.lowercase().contains(it)) {
                return true
            }
        }

        return false
    }

}

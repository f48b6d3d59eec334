/*
 * Returns the install channel that Walle reads from the app package and logs it. It falls back to
 * the constant "eqx" when the read yields null or an empty string, or throws.
 */
package app.channel

import android.text.TextUtils
import app.util.ViewUtils as AppContextUtils
import app.util.Logger
import com.meituan.android.walle.WalleChannelReader

object ChannelReader {
    fun getChannel(): String {
        try {
            val channel = WalleChannelReader.getChannel(AppContextUtils.getContext())
            if (!TextUtils.isEmpty(channel)) {
                Logger.debugTagged("WalleChannel", channel)
                return channel
            }
        } catch (e: Exception) {
            // A failed read is logged and swallowed, so callers always get a non-empty channel.
            Logger.error(e)
        }

        return "eqx"
    }
}

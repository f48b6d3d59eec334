package cn.talbenia.eqxiu.lib.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.router.RouterUtils
import app.util.AppContext
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

/**
 * Help pages and service contacts: an instruction page in the web view, the customer service
 * phone, and the AI copy-writing screen.
 */
object InstructionUtils {

    private const val SERVICE_PHONE = "010-55550000"

    /** Opens the instruction page [url] in the web view, titled [title]. */
    @JvmStatic
    fun showInstruction(title: String?, url: String?) {
        val context = AppContext.getApplication() ?: return
        context.startActivity(Intent(context, LinkWebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("name", title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the dialer with [number]. */
    @JvmStatic
    fun callPhone(number: String?) {
        val context = AppContext.getApplication() ?: return
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number ?: "")))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Asks whether to call customer service. */
    @JvmStatic
    fun showServicePhoneDialog(fragmentManager: FragmentManager) {
        EqxiuCommonDialog.createDialog(fragmentManager, "客服电话", SERVICE_PHONE, "呼叫", "取消") {
            callPhone(SERVICE_PHONE)
        }
    }

    /** Opens the AI copy-writing screen (to write a script from the copied text). */
    @JvmStatic
    fun launchScriptCreate(context: Context?) {
        context ?: return
        RouterUtils.buildPostcard("/stable/copy/writing").navigation(context)
    }
}

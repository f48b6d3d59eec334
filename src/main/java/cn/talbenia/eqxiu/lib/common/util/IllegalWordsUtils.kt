package cn.talbenia.eqxiu.lib.common.util

import androidx.fragment.app.FragmentManager
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * Tells the user that a text or picture was refused by the content check.
 */
object IllegalWordsUtils {

    private const val DEFAULT_MESSAGE = "内容中包含违规信息，请修改后重试"

    /** Shows the server's message (or a default one) in a one-button dialog. */
    @JvmStatic
    fun showIllegalWordsDialog(fragmentManager: FragmentManager?, msg: String?) {
        fragmentManager ?: return
        EqxiuCommonDialog.showMessageDialog(fragmentManager, null, if (msg.isNullOrEmpty()) DEFAULT_MESSAGE else msg)
    }
}

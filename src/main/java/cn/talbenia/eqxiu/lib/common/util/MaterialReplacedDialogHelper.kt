package cn.talbenia.eqxiu.lib.common.util

import androidx.fragment.app.FragmentManager
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.operationdialog.MaterialReplacedDialogFragment
import app.util.Logger

object MaterialReplacedDialogHelper {

    fun showReplacedDialog(fragmentManager: FragmentManager, copyright: Copyright, showFontRisk: Boolean) {
        try {
            val dialog = MaterialReplacedDialogFragment()
            dialog.setCopyright(copyright)
            dialog.setShowFontRisk(showFontRisk)
            // The fragment's TAG is used as the transaction tag.
            dialog.show(fragmentManager, MaterialReplacedDialogFragment.TAG)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}

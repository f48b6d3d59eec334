package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor

import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * Binds the texts of the confirm dialog.
 *
 * @param type 1 to confirm removing an option, 2 to confirm clearing all contents.
 */
class BatchHonorInviteDialogBinder(private val type: Int) : EqxiuCommonDialog.DialogViewBinder {

    /**
     * The middle button is never given text here.
     */
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button,
                                 rightBtn: Button) {
        // Clearing the title first leaves clear-all and unknown types with no title.
        title.text = ""

        // For a type other than 1 or 2, the message text is never set.
        when (type) {
            // Remove option confirm.
            1 -> {
                title.text = "确定删除选项吗？"
                message.text = "每个选项将对应生成一个作品，请谨慎操作"
            }
            // Clear all confirm.
            2 -> {
                message.text = "确定清空全部内容吗？"
            }
        }

        leftBtn.text = "取消"
        rightBtn.text = "确定"
    }

}

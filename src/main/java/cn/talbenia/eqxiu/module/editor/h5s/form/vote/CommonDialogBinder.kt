package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 排行榜页的说明
 */
class CommonDialogBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "排行榜页"
        message.text = "开启后，访客可在作品中查看各选项的票数排行"
        rightBtn.text = "我知道了"
        leftBtn.visibility = View.GONE
        betweenBtn.visibility = View.GONE
    }
}

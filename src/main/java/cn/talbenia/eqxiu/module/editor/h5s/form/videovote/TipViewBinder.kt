package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 排序方式的说明，标题和内容由调用方给出
 */
class TipViewBinder(private val titleText: String, private val content: String) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = titleText
        message.text = content
        rightBtn.text = "我知道了"
        leftBtn.visibility = View.GONE
        betweenBtn.visibility = View.GONE
    }
}

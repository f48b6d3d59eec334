/*
 * Edits a scratch-off effect: a tip text and a coverage ratio chosen from 15%, 30% and 60%. init
 * loads the ratio labels, checks 30% and sets the title label. bind shows the panel and, only for
 * a bean named "scratch", copies in its tip and maps its percentage onto a ratio choice. Callers
 * read the results back through tip and ratio.
 */
package g2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroup
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.module.editor.h5s.common.H5sEditorBase
import app.res4.ViewIds

class ScratchPanel(val rootView: View) : H5sEditorBase() {

    private val tipEdit: EditText = rootView.findViewById(ViewIds.et_smear_tip)
    private val ratioGroup: EffectSettingRadioGroup = rootView.findViewById(ViewIds.esrg_smear_ratio)
    private val tipLabel: TextView = rootView.findViewById(ViewIds.tv_label)
    val cancelView: ImageView = rootView.findViewById(ViewIds.iv_cancel)
    val ensureView: ImageView = rootView.findViewById(ViewIds.iv_ensure)

    // Tip text with leading and trailing whitespace removed
    val tip: String
    get() {
        var text = tipEdit.text.toString()
        var start = 0
        var end = text.length - 1
        var trimmed : Boolean = false
        // The loop first moves start past characters <= ' ' and then moves end back the same way;
        // for "  ab " start ends at 2 and end at 3, giving "ab". If the text is empty or all
        // whitespace, start passes end and the result is "".
        while (start <= end) {
            var validChar = (if (trimmed) text[end] else text[start]) <= ' '
            if (!trimmed) {
                if (validChar) {
                    start++
                }else {
                    trimmed = true
                }
            }else {
                if (validChar) {
                    end--
                }else {
                    break
                }
            }
        }
        text = text.subSequence(start, end + 1).toString()
        return text
    }
    /**
     * Any other index, such as -1 when nothing is checked, falls back to 0.15.
     */
    val ratio get() = when(ratioGroup.checkedIndex) {
            0 -> 0.15f
            1 -> 0.3f
            2 -> 0.6f
            else -> 0.15f
        }

    init {
        ratioGroup.setItems(listOf("15%", "30%", "60%"))
        ratioGroup.checkedIndex = 1
        tipLabel.text = "涂抹设置"
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }

    fun bind(bean: EffectBean?) {
        // The panel is shown even for a null or non-scratch bean, and then keeps whatever values
        // the controls already hold.
        show()
        if (bean == null) return
        if ("scratch" != bean.name) return
        tipEdit.setText(bean.tip)
        // For example, 0.2 maps to choice 1, 0.5 to choice 2, and 0 or a negative value to choice
        // 0.
        ratioGroup.checkedIndex =
            if (bean.percentage <= 0.15f) 0
            else if (bean.percentage > 0.15f &&
                bean.percentage <= 0.3f) 1
            else 2
    }
}

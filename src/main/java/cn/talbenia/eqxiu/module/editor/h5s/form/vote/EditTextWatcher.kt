package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.text.Editable
import android.text.TextWatcher

/**
 * 选项名称只占一行：粘贴进来的换行被删去（回车键已由输入框拦下）
 */
class EditTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        for (i in s.length - 1 downTo 0) {
            if (i < s.length && s[i] == '\n') s.delete(i, i + 1)
        }
    }
}

package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo

/**
 * 显示版权
 * @property activity NlpEditorActivity
 */
internal class ShowCopyrightHintCallback(
    private val activity: NlpEditorActivity
) : (CopyrightGoodsInfo) -> Unit {
    /**
     * The info goes to the activity unchanged, with no checks here.
     */
    override fun invoke(info: CopyrightGoodsInfo) {
        activity.locateGoodsElement(info)
    }
}

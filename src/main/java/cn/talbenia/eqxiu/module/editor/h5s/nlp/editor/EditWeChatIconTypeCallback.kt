/*
 * Applies a new type id to one element, and pushes a revoke copy of the bean before the first
 * change only.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import kotlin.jvm.internal.Ref

/**
 *editWeChatIconType
 * @property backuped Ref.BooleanRef
 * @property activity NlpEditorActivity
 * @property bean ElementBean
 */
internal class EditWeChatIconTypeCallback(
    private val backuped: Ref.BooleanRef,
    private val activity: NlpEditorActivity,
    private val bean: ElementBean
) : (String?) -> Unit {
    override fun invoke(newId: String?) {
        // The flag is a shared reference, so repeated invocations push the copy once, and a null
        // id still triggers that push.
        if (!backuped.element) {
            backuped.element = true
            activity.pushRevokeCopy(bean)
        }

        if (bean.properties != null && newId != null) {
            activity.setElementTypeById(bean.properties.id, newId)
        }

    }
}

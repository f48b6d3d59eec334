/*
 * Predicate that is true for any trigger group whose sourceId equals, by ==, the sourceId of the
 * group it was built with.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean

internal class SourceIdMatcher(private val triggerGroupBean: TriggerGroupBean) : (TriggerGroupBean) -> Boolean {
    override fun invoke(bean: TriggerGroupBean): Boolean {
        return bean.sourceId == triggerGroupBean.sourceId
    }
}

/*
 * Returns true when a TriggerGroupBean has the same sourceId as the one given at construction.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean

class SourceIdMatcher(
        private val triggerGroupBean: TriggerGroupBean
) : (TriggerGroupBean) -> Boolean {

    override fun invoke(bean: TriggerGroupBean): Boolean {
        // Because this uses ==, two null sourceIds also count as a match.
        return bean.sourceId == triggerGroupBean.sourceId
    }

}

/*
 * Matches any trigger group that shares the captured group's sourceId, so the captured group also
 * matches itself.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean

/**
 *setLinkTriggerGroup
 * @property triggerGroupBean TriggerGroupBean
 */
internal class SetLinkTriggerGroupFilter(private val triggerGroupBean : TriggerGroupBean) : (TriggerGroupBean) -> Boolean {
    override fun invoke(triggerGroupBean2 : TriggerGroupBean) : Boolean {
        return triggerGroupBean2.sourceId == triggerGroupBean.sourceId
    }
}

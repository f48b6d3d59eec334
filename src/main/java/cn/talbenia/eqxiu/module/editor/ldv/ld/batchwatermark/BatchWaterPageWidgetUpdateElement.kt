/*
 * Provides a shared LdElement callback whose invoke ignores its argument and returns.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

internal object BatchWaterPageWidgetUpdateElement : (LdElement) -> Unit {
    override fun invoke(updateElement: LdElement) {
    }
}

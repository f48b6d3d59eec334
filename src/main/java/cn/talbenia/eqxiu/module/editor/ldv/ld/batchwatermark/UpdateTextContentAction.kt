/*
 * Function object that writes a fixed text into an element's content; elements without a property
 * are left unchanged.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

class UpdateTextContentAction(private val textContent: String) : (LdElement) -> Unit {

    override fun invoke(updateElement: LdElement) {
        updateElement.property?.content = textContent
    }

}

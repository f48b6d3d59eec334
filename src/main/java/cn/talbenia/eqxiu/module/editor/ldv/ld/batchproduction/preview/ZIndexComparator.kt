/*
 * Orders elements by ascending css zIndex, treating a missing element, css or zIndex as 0.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

class ZIndexComparator : Comparator<LdElement?> {
    override fun compare(o1: LdElement?, o2: LdElement?): Int {
        return compareValues(o1?.css?.zIndex ?: 0, o2?.css?.zIndex ?: 0)
    }
}

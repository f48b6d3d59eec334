package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

/**
 * Sorts elements by css zIndex ascending, treating a null element, css or zIndex as 0.
 */
class ZIndexComparator : Comparator<LdElement?> {
    override fun compare(o1: LdElement?, o2: LdElement?): Int {
        return compareValues(o1?.css?.zIndex
            ?: 0, o2?.css?.zIndex ?: 0)
    }
}

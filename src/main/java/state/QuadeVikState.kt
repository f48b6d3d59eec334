package state

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

/**
 * Defaults describe an idle, visible entry with no QuadeVik loaded yet.
 */
class QuadeVikState(
        val loading: Boolean = false,
        val work: QuadeVik? = null,
        val visible: Boolean = true
)

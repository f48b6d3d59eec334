/*
 * Immutable holder for a scene edit entry's loading state, scene and visibility.
 */
package state

import cn.talbenia.eqxiu.lib.common.domain.Scene

class SceneEditState(
        val loading: Boolean = false,
        val scene: Scene? = null,
        val visible: Boolean = true
)

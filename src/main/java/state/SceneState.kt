/*
 * Immutable holder for a scene entry's loading state, scene and visibility.
 */
package state

import cn.talbenia.eqxiu.lib.common.domain.Scene

class SceneState(
        val loading: Boolean = false,
        val scene: Scene? = null,
        val visible: Boolean = true
)

/*
 * Immutable state for a video work: loading, work, visibility and selection, with the defaults
 * being idle, empty, visible and unselected.
 */
package state

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

class VideoWorkState(
        val loading: Boolean = false,
        val work: VideoWork? = null,
        val visible: Boolean = true,
        val selected: Boolean = false
)

package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

/**
 * Told by the simple editor's element lists when the user picks an element's row.
 */
interface ElementActionListener {
    fun onElementClick(widget: BaseVideoWidget, element: VideoElement)
}

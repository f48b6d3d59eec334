package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

/**
 * Told by a video page and its widgets what the user does on the canvas.
 */
interface VideoWidgetHandleListener {
    fun onWidgetSelected(widget: BaseVideoWidget?)

    fun onPageClick()

    fun onWidgetLongClick(widget: BaseVideoWidget)

    fun onWidgetDoubleClick(widget: BaseVideoWidget)

    fun onWidgetDeselected(widget: BaseVideoWidget?)

    fun onEditRequested(widget: BaseVideoWidget?) {}

    fun onCopyRequested(widget: BaseVideoWidget?) {}

    fun onDeleteRequested(widget: BaseVideoWidget?) {}
}

/*
 * Predicate that is true when a widget's element type matches one of three video widget types; a
 * widget with no element gives false.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

internal val VideoOfPageCountFilter: (BaseVideoWidget) -> Boolean = {
    it.videoElement?.type == VideoWidgetType.TYPE_USER_VIDEO.value || it.videoElement?.type == VideoWidgetType.TYPE_USER_VIDEO_NEW.value || it.videoElement?.type == VideoWidgetType.TYPE_VIDEO.value
}

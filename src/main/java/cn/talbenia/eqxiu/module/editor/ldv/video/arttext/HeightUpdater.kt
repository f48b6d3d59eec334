package cn.talbenia.eqxiu.module.editor.ldv.video.arttext

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import kotlin.jvm.internal.Lambda

// Resizes the widget's element to the reported content height plus border and padding
internal class HeightUpdater(
    private val widget: VideoArtTextWidget,
    private val element: VideoElement
) :
    Lambda<Unit>(1),
    Function1<Int, Unit> {
    /**
     * Border and padding come from the constructor's element, but the height is written to the
     * widget's current videoElement.
     */
    override fun invoke(height: Int) {
        widget.videoElement?.apply {
            val borderWidth = this.borderWidth ?: 0
            this.height = height.toDouble() + borderWidth * 2 + this.padding * 2
        }
        widget.setElement(widget.videoElement)
    }
}

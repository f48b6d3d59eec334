/*
 * Renders a layer's elements as child views of this RelativeLayout and saves that rendering as a
 * PNG thumbnail. renderElements clears earlier children, turns each element into a text, art-text
 * or image widget through createElementWidget, and adds it. getLayerThumbnail captures whatever
 * children are present when it is called.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.JigsawTextWidget

class JigsawVideoLayerRenderWidget : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Chooses the widget class from the element type. Text elements become art-text or plain text
     * widgets depending on isArtText. A null element, or any type other than text or image, gives
     * null, so the caller skips it.
     */
    private fun createElementWidget(element: LdElement?, scale: Int): BaseJigsawWidget? {
        var baseWidget: BaseJigsawWidget? = null
        when (element?.type) {
            LdWidgetType.TYPE_TEXT.value -> {
                baseWidget = if (element.isArtText()) {
                    JigsawArtTextWidget(context, element, scale)
                } else {
                    JigsawTextWidget(context, element, scale)
                }
            }
            LdWidgetType.TYPE_IMAGE.value -> {
                baseWidget = JigsawImageWidget(context, element, scale, true)
            }

        }

        return baseWidget
    }

    fun renderElements(elements: ArrayList<LdElement>?, borderRect: Int, scale: Int) {
        // Clearing old children first means that rendering again replaces the earlier rendering
        // instead of stacking a second copy, and the background is reset to none.
        removeAllViewsInLayout()
        setBackgroundResource(0)
        if (elements != null) {
            for (element in elements) {
                val baseWidget: BaseJigsawWidget? = createElementWidget(element, scale)
                if (baseWidget != null) {
                    // Only image widgets take the border rect. Text widgets are added with their
                    // defaults.
                    if (baseWidget is JigsawImageWidget) {
                        baseWidget.setWidgetBorderRect(borderRect)
                    }
                    addView(baseWidget)
                }
            }
        }
    }

    fun getLayerThumbnail(): String? {
        // The capture uses scale 1, so the thumbnail has the view's current size.
        val bitmap = PictureUtil.captureViewAtScale(this, 1)
        // The timestamp in the file name keeps repeated captures from sharing one name.
        return PictureUtil.saveBitmapAsPng("jigsaw_video_layer_" + System.currentTimeMillis(), bitmap)
    }
}

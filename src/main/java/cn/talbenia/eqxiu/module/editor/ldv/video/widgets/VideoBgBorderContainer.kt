/*
 * Draws a widget's background fill, border and rounded clip from a VideoElement, scaling radius
 * and border width by LayoutMetrics.getScale(). Assigning the element triggers a redraw. Colors
 * that are null or empty resolve to 0, while other values are parsed by ColorUtils.parseColor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.widgets

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import cn.talbenia.eqxiu.lib.base.widget.BaseBgBorderContainer
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import metrics.LayoutMetrics
import util.ColorUtils

class VideoBgBorderContainer : BaseBgBorderContainer {

    /**
     * The setter invalidates the view so that fill, border and clip are redrawn from the new
     * element.
     */
    var videoElement: VideoElement? = null
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null element or an empty color string yields 0 instead of being parsed.
     */
    override fun getBackgroundColor(): Int {
        return if (TextUtils.isEmpty(videoElement?.backgroundColor)) 0
        else ColorUtils.parseColor(videoElement?.backgroundColor)
    }

    override fun getBorderColor(): Int {
        return if (TextUtils.isEmpty(videoElement?.borderColor)) 0
        else ColorUtils.parseColor(videoElement?.borderColor)
    }

    /**
     * Rounded rectangle over the measured size, using the scaled radius for both corner axes.
     */
    override fun getClipPath(): Path {
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
            getBorderRadius(),
            getBorderRadius(),
            Path.Direction.CW
        )
        return path
    }

    /**
     * Element radius times scale; e.g. radius 8 at scale 1.5 gives 12px, or 0 when unset.
     */
    override fun getBorderRadius(): Float {
        return (videoElement?.borderRadius?.toFloat() ?: 0f) * LayoutMetrics.getScale().toFloat()
    }

    override fun getBorderWidth(): Float {
        return (videoElement?.borderWidth ?: 0).toFloat() * LayoutMetrics.getScale().toFloat()
    }
}

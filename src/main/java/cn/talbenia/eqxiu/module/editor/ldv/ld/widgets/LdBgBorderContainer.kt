/*
 * Supplies the base background-and-border container with colors, border width, corner radius and a
 * clip path, all read from the bound element's css and property data. Pixel sizes are multiplied
 * by the editor scale. An absent element or an empty value falls back to 0, which means a
 * transparent color, no width or a square corner. Assigning the element triggers a redraw. The
 * clip path uses the measured size, so it only fits the view after measurement.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import app.editor.EditorState
import util.ColorUtils
import cn.talbenia.eqxiu.lib.base.widget.BaseBgBorderContainer
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.NumberParser

/**
 * 根据元素样式绘制背景与边框的容器
 */
class LdBgBorderContainer : BaseBgBorderContainer {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var ldElement: LdElement? = null
        set(value) {
            field = value
            // Redraws so the base class reads the new element's colors, width and radius.
            invalidate()
        }

    override fun getBackgroundColor(): Int {
        return if (TextUtils.isEmpty(ldElement?.css?.backgroundColor)) 0 else {
            ColorUtils.parseColor(ldElement?.css?.backgroundColor)
        }
    }

    override fun getBorderColor(): Int {
        return if (TextUtils.isEmpty(ldElement?.css?.borderColor)) 0 else {
            ColorUtils.parseColor(ldElement?.css?.borderColor)
        }
    }

    override fun getBorderRadius(): Float {
        // One radius is shared by all rounded corners: if the parsed value is 10 and the scale is
        // 0.5, the radius is 5.
        return NumberParser.parsePixels(ldElement?.property?.borderRadius?.`val` ?: "0px") * EditorState.scaleValue.toFloat()
    }

    override fun getBorderWidth(): Float {
        return NumberParser.parsePixels(ldElement?.css?.borderWidth ?: "0px") * EditorState.scaleValue.toFloat()
    }

    /**
     * 按半径切圆角
     */
    override fun getClipPath(): Path {
        val path = Path()
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        val rect = RectF(0f, 0f, width, height)
        val list = ldElement?.property?.borderRadius
        // 算出四角半径，如果为false则半径为0
        val leftTop = if(list?.lt == true) getBorderRadius() else 0f
        val rightTop = if(list?.rt == true) getBorderRadius() else 0f
        val leftBottom = if(list?.lb == true) getBorderRadius() else 0f
        val rightBottom = if(list?.rb == true) getBorderRadius() else 0f
        // 数组为顺时针模式: 分别为从左上开始顺时针作为半径的索引
        val temp = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom,
            rightBottom, leftBottom, leftBottom)
        // addRoundRect expects an x and y radius for each corner, starting top-left and going
        // clockwise, so each value appears twice.
        path.addRoundRect(rect, temp, Path.Direction.CW)
        return path
    }
}

/*
 * A LinearLayout that can clip itself and its children to a rounded rectangle. Both constructors
 * read a corner radius and an on/off flag from XML attributes. draw then rounds the canvas clip
 * bounds by that radius, but only when the flag is set and the radius is positive; otherwise
 * drawing is left unchanged.
 */
package cn.talbenia.eqxiu.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

import resources.StyleableIds

class EqxLinearLayout : LinearLayout {

    var cornerRadius = 0f
    var roundCorner = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.EqxLinearLayout,
            defStyleAttr,
            0
        )
        // The dimension is read in whole pixels and then widened to float for the path radii.
        cornerRadius = array.getDimensionPixelSize(
            StyleableIds.EqxLinearLayout_ell_corner_radius, 0
        ).toFloat()
        roundCorner = array.getBoolean(StyleableIds.EqxLinearLayout_ell_has_round_corner, false)
        array.recycle()
    }

    override fun draw(canvas: Canvas) {
        if (!roundCorner || cornerRadius <= 0) {
            super.draw(canvas)
            return
        }
        val path = Path()
        canvas.run {
            path.addRoundRect(
                RectF(clipBounds),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            // Saving and restoring around the clip keeps the rounded clip from affecting later
            // drawing on the same canvas.
            val saveCount = save()
            clipPath(path)
            super.draw(this)
            restoreToCount(saveCount)
        }
    }
}

/*
 * Combines a color picker and an alpha seekbar into one ColorValue. Each user change is reported
 * through colorChangeCallback as the model's color string. setColor pushes an outside value back
 * into both controls and resets the seekbar when the value is empty.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import res.R
import app.util.ColorValue
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams

class ColorSelectWidgetNew(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var colorSelectWidget: ColorSelectWidget
    private lateinit var bisAlpha: ButtonIndicatorSeekbar

    private var colorModel = ColorValue()
    /**
     * Receives colorModel.toColorString() after a picker change, or after an alpha change once a
     * color is set.
     */
    var colorChangeCallback: ((String)->Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_color_menu, this, true)
        colorSelectWidget = root.findViewById(R.id.color_select_widget)
        bisAlpha = root.findViewById(R.id.bis_alpha)

        initData()
    }

    fun initData() {
        colorSelectWidget.setColorSelectedCallback {
            colorModel.setColor(it)
            colorChangeCallback?.invoke(colorModel.toColorString())
        }

        bisAlpha.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // seekbar progress 0..100 maps inversely to alpha 255..0
                val alphaPercent = 1 - seekParams.progress / 100f
                // Example: progress 25 gives alphaPercent 0.75, and 255 × 0.75 = 191.25 truncates
                // to alpha 191.
                val alpha = (255 * alphaPercent).toInt()
                // An unchanged alpha returns early, so repeated seek events at the same value fire
                // no callback.
                if (colorModel.bgrAlpha == alpha) {
                    return
                }
                colorModel.bgrAlpha = alpha
                // The alpha is still stored while no color is picked, but it is only reported once
                // the picker has a current color.
                if (!TextUtils.isEmpty(colorSelectWidget.currentColor)) {
                    colorChangeCallback?.invoke(colorModel.toColorString())
                }
            }
        })
    }

    fun setColor(color: String?) {
        if (!TextUtils.isEmpty(color)){
            colorModel = ColorValue(color)
            colorSelectWidget.setCurrentColor(colorModel.toRgbHexString())

            // The seekbar is inverse to alpha. For example, an alphaPercent of 100 gives progress
            // 0.
            bisAlpha.setProgress(100 - colorModel.alphaPercent)
        } else {
            // On empty input colorModel keeps its previous value. Only the two controls are reset,
            // and progress 0 corresponds to alpha 255.
            colorSelectWidget.setCurrentColor(null)
            bisAlpha.setProgress(0f)
        }
    }
}

/*
 * Edits one colour plus its transparency inside a single menu tab and reports each change as an
 * RGBA string through colorChangeCallback. getItemTabs inflates the layout and binds both widgets,
 * so it must run before prepareTabs or setColor, or the lateinit access throws. Both handlers
 * update the shared colorModel before emitting, so each string carries the latest colour and alpha
 * together.
 */
package cn.talbenia.eqxiu.lib.editor.common.menu

import android.content.Context
import android.util.AttributeSet

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar

import com.warkiz.widget.SeekParams

import app.res.LayoutIds
import app.res.ViewIds
import app.util.ColorValue

/**
 * 颜色设置菜单
 */
class ColorMenu : BaseMenuView {

    private lateinit var colorSelectWidget: ColorSelectWidget
    private lateinit var bisAlpha: ButtonIndicatorSeekbar

    private var colorModel: ColorValue = ColorValue()

    var colorChangeCallback: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun prepareTabs() {
        colorSelectWidget.setColorSelectedCallback {
            colorModel.setRgbColor(it)
            colorChangeCallback?.invoke(colorModel.toRgbaString())
        }

        bisAlpha.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // The slider measures transparency: progress 0 gives alpha 255, 100 gives 0, and
                // 40 gives (1 - 0.4) * 255 = 153.
                val alpha = ((1 - seekParams.progress / 100f) * 255).toInt()
                // Events that leave the integer alpha unchanged are skipped, so the caller gets no
                // duplicate strings.
                if (colorModel.bgrAlpha != alpha) {
                    colorModel.bgrAlpha = alpha
                    colorChangeCallback?.invoke(colorModel.toRgbaString())
                }
            }
        })
    }

    override fun getItemTabs(): List<MenuTab> {
        val menuView = inflateContent(LayoutIds.view_color_menu)
        colorSelectWidget = menuView.findViewById(ViewIds.color_select_widget)
        bisAlpha = menuView.findViewById(ViewIds.bis_alpha)
        return listOf(MenuTab("颜色",menuView))
    }

    override fun notifyCancel() {
        hide()
        super.notifyCancel()
    }

    override fun notifyConfirm() {
        hide()
        super.notifyConfirm()
    }

    /**
     * 设置初始颜色值
     */
    fun setColor(color: String) {
        // The model is replaced rather than mutated, and later handler events build on this new
        // value.
        colorModel = ColorValue(color)
        colorSelectWidget.setCurrentColor(colorModel.toRgbHexString())
        // Subtracting the percentage from 100 mirrors the inverted mapping used in onSeeking.
        bisAlpha.setProgress(100 - colorModel.alphaPercent())
    }

}

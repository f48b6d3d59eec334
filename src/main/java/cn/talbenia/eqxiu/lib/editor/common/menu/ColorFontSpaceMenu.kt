/*
 * Hosts a three-tab text menu for colour, font size and spacing, and turns each user adjustment
 * into a string event on EventCallback. getItemTabs inflates the three tab views and must run
 * before any lazy lookup, since those lazies read the lateinit tab views; prepareTabs then wires
 * the widgets to the callback. The public set methods push current values into the widgets from
 * outside. A single ColorValue is shared by the colour picker and the alpha slider, so each one's
 * event reports the colour combined with the other's latest value.
 */
package cn.talbenia.eqxiu.lib.editor.common.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.GradientColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams
import res.R
import app.util.ColorValue

/**
 * 文字颜色、字号、间距菜单工具类
 */
class ColorFontSpaceMenu : BaseMenuView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each view is looked up on first use and cached; reading any of them before getItemTabs has
     * assigned the tab views throws an uninitialized-property error.
     */
    private val llColorPanel by lazy { viewFontColorMenu.findViewById<LinearLayout>(R.id.ll_color_panel) }
    private val llGradientPanel by lazy { viewFontColorMenu.findViewById<LinearLayout>(R.id.ll_gradient_panel) }
    private val lcswBgColor by lazy { viewFontColorMenu.findViewById<ColorSelectWidget>(R.id.lcsw_bg_select_color) }
    private val gcswColor by lazy { viewFontColorMenu.findViewById<GradientColorSelectWidget>(R.id.gcsw_color) }
    private val bisBgAlpha by lazy { viewFontColorMenu.findViewById<ButtonIndicatorSeekbar>(R.id.bis_bg_select_alpha) }
    private val bisFontSize by lazy { viewFontSizeMenu.findViewById<ButtonIndicatorSeekbar>(R.id.bis_select_fontsize) }
    private val bisLineSpace by lazy { viewSpaceMenu.findViewById<ButtonIndicatorSeekbar>(R.id.bis_line_space) }
    private val bisWordSpace by lazy { viewSpaceMenu.findViewById<ButtonIndicatorSeekbar>(R.id.bis_word_space) }

    private lateinit var viewFontColorMenu: View
    private lateinit var viewFontSizeMenu: View
    private lateinit var viewSpaceMenu: View

    /**
     * Replaced by setTextColor and changed by the picker and the alpha slider; RGB and alpha are
     * set separately, so changing one keeps the other.
     */
    private var colorValue = ColorValue()

    override fun getItemTabs(): List<MenuTab> {
        viewFontColorMenu = inflateContent(R.layout.view_ld_character_color_menu)
        viewFontSizeMenu = inflateContent(R.layout.view_ld_fontsize_menu)
        viewSpaceMenu = inflateContent(R.layout.view_ld_space_menu)
        return listOf(MenuTab("颜色", viewFontColorMenu), MenuTab("字号", viewFontSizeMenu),
                MenuTab("间距", viewSpaceMenu))
    }

    /**
     * The JVM setter is renamed so it does not clash with setEventCallback, which has the same
     * signature.
     */
    var eventCallback: EventCallback? = null
        // Set both as a property and through setEventCallback.
        @JvmName("assignEventCallback") set

    fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    override fun prepareTabs() {
        // Only the font size slider has its stepping buttons shown.
        bisFontSize.showControlButtons()
        /**
         * 颜色选择
         */
        lcswBgColor.setColorSelectedCallback { color ->
            colorValue.setRgbColor(color)
            // The picker supplies only RGB; the emitted string keeps the alpha last set by the
            // slider or by setTextColor.
            eventCallback?.onBgColorChanged(colorValue.toRgbaString())
        }
        gcswColor.setColorSelectedCallback { startColor, endColor ->
            eventCallback?.onGradientColorChanged(startColor, endColor)
        }
        bisBgAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // The slider reads as transparency: progress 0 gives alpha 255, 100 gives 0, and
                // 50 gives (1 - 0.5) * 255 = 127.5, truncated to 127.
                colorValue.setAlpha(((1 - seekParams.progress / 100.0f) * 255).toInt())
                eventCallback?.onBgColorChanged(colorValue.toRgbaString())
            }
        }
        /**
         * 字体大小
         */
        bisFontSize.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // Values are sent through Float.toString, so a progress of 16 arrives as "16.0";
                // the spacing sliders below do the same.
                eventCallback?.onFontSizeChanged(seekParams.progressFloat.toString())
            }
        }
        /**
         * 间距
         */
        bisLineSpace.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                eventCallback?.onLineSpaceChanged(seekParams.progressFloat.toString())
            }
        }
        bisWordSpace.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                eventCallback?.onWordSpaceChanged(seekParams.progressFloat.toString())
            }
        }
    }

    fun setPageColors(colors: java.util.ArrayList<String>?) {
        lcswBgColor.updatePageColor(colors)
    }

    fun setFontSize(fontSize: Float) {
        bisFontSize.setProgress(fontSize)
    }

    fun setLineSpace(lineSpace: Float) {
        bisLineSpace.setProgress(lineSpace)
    }

    fun setWordSpace(wordSpace: Float) {
        bisWordSpace.setProgress(wordSpace)
    }

    fun setFontSizeMax(max: Int) {
        bisFontSize.changeMaxValue(max)
    }

    fun setTextColor(color: String) {
        // Replaces the shared colour, so later picker and slider events start from this colour's
        // RGB and alpha.
        colorValue = ColorValue(color)
        lcswBgColor.setCurrentColor(colorValue.toRgbHexString())
        // Subtracting from 100 mirrors the transparency mapping in prepareTabs, so a more opaque
        // colour puts the slider lower.
        bisBgAlpha.setProgress(100 - colorValue.getAlphaPercent())
        // These two methods always leave exactly one of the solid and gradient panels visible.
        llColorPanel.visibility = View.VISIBLE
        llGradientPanel.visibility = View.GONE
    }

    fun showGradientPanel(startColor: String?, endColor: String?) {
        // Gradient colours are passed straight to the widget and do not change colorValue.
        gcswColor.setCurrentColor(startColor, endColor)
        llColorPanel.visibility = View.GONE
        llGradientPanel.visibility = View.VISIBLE
    }

    /**
     * Both notify methods hide the menu after the base handling, whichever way it is closed.
     */
    override fun notifyCancel() {
        super.notifyCancel()
        hide()
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }

    interface EventCallback {
        fun onBgColorChanged(color: String)
        fun onGradientColorChanged(startColor: String?, endColor: String?)
        fun onFontSizeChanged(fontSize: String)
        /**
         * The parameters of the two spacing callbacks are named fontSize but carry the line or
         * word spacing value.
         */
        fun onLineSpaceChanged(fontSize: String)
        fun onWordSpaceChanged(fontSize: String)
    }
}

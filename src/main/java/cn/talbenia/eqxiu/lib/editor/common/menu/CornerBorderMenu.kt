/*
 * Lets the user set a background colour with transparency, a border width and colour, and a corner
 * size across up to three menu tabs, forwarding every change through a CornerBorderCallback.
 * readAttributes decides whether the background tab is shown, and getItemTabs inflates all three
 * tab views. prepareTabs then attaches listeners to controls that are found lazily inside those
 * views, so getItemTabs must run before prepareTabs or any setter. Background colour and alpha
 * share colorModel and are reported together as one RGBA string. Border width and corner size are
 * cached as floats so that repeated slider events are filtered out.
 */
package cn.talbenia.eqxiu.lib.editor.common.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar

import com.warkiz.widget.SeekParams

import res.BaseView
import app.res.LayoutIds
import app.res.ViewIds
import app.util.ColorValue

import kotlin.math.abs

/**
 * 圆角 & 边框菜单
 */
class CornerBorderMenu : BaseMenuView {

    /**
     * The JvmName renames the generated setter, because its default name would clash on the JVM
     * with the explicit setEventCallback below.
     */
    var eventCallback: CornerBorderCallback? = null
        // Set both as a property and through setEventCallback.
        @JvmName("assignEventCallback") set

    fun setEventCallback(callback: CornerBorderCallback?) {
        eventCallback = callback
    }

    private var borderWidth: Float = 0f
    private var cornerSize: Float = 0f

    private var showBackgroundMenu: Boolean = true // 是否显示 背景色页签

    private var colorModel: ColorValue = ColorValue()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun readAttributes(attrs: AttributeSet?) {
        // With no attributes the flag keeps its default of true, so all three tabs appear.
        val typeArr = attrs ?: return
        // The typed array is recycled right after the single flag is read.
        context.obtainStyledAttributes(typeArr, BaseView.CornerBorderMenu).run {
            showBackgroundMenu = getBoolean(BaseView.CornerBorderMenu_show_background_menu, true)
            recycle()
        }
    }

    private lateinit var viewBackgroundMenu: View
    private lateinit var viewBorderMenu: View
    private lateinit var viewCornerMenu: View

    /**
     * These lazy lookups depend on the lateinit tab views, so any first access before getItemTabs
     * throws UninitializedPropertyAccessException.
     */
    private val lcswBgColor by lazy { viewBackgroundMenu.findViewById<ColorSelectWidget>(ViewIds.lcsw_bg_color) }
    private val bisBgAlpha by lazy { viewBackgroundMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_bg_alpha) }

    private val bisBorderSize by lazy { viewBorderMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_border_size) }
    private val lcswBorderColor by lazy { viewBorderMenu.findViewById<ColorSelectWidget>(ViewIds.lcsw_border_color) }

    private val tvBgAlphaValue by lazy { viewBackgroundMenu.findViewById<TextView>(ViewIds.tv_value) }

    /**
     * 圆角Seekbar
     */
    val bisCorner by lazy { viewCornerMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_corner) }

    override fun getItemTabs(): List<MenuTab> {
        // All three views are inflated even when the background tab is hidden, so prepareTabs can
        // still wire the background controls.
        viewBackgroundMenu = inflateContent(LayoutIds.view_ld_text_backgorund_menu)
        viewBorderMenu = inflateContent(LayoutIds.view_ld_border_menu)
        viewCornerMenu = inflateContent(LayoutIds.view_ld_corner_menu)

        return if (showBackgroundMenu) {
            listOf(
                MenuTab("背景色", viewBackgroundMenu),
                MenuTab("边框", viewBorderMenu),
                MenuTab("圆角", viewCornerMenu)
            )
        } else {
            listOf(
                MenuTab("边框", viewBorderMenu),
                MenuTab("圆角", viewCornerMenu)
            )
        }
    }

    override fun prepareTabs() {
        // 背景色
        lcswBgColor.setColorSelectedCallback {
            colorModel.setRgbColor(it)
            eventCallback?.onBgColorChanged(colorModel.toRgbaString())
        }

        bisBgAlpha.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // Progress 0 is opaque (alpha 255) and 100 is fully transparent; unlike the width
                // and corner sliders, every event here is forwarded.
                colorModel.bgrAlpha = ((1 - seekParams.progress / 100f) * 255).toInt()
                eventCallback?.onBgColorChanged(colorModel.toRgbaString())
            }
        })

        // 边框
        bisBorderSize.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                val currentValue = seekParams.progressFloat
                // Changes under 0.01 are dropped: a stored width of 2.0 ignores a reading of 2.005
                // but reports 2.02.
                if (abs(currentValue - borderWidth) < 0.01f) return
                borderWidth = currentValue
                eventCallback?.onBorderWidthChanged(borderWidth)
            }
        })

        lcswBorderColor.setColorSelectedCallback {
            // The border colour is forwarded as received and never goes through colorModel, so
            // this menu adds no alpha to it.
            eventCallback?.onBorderColorChanged(it)
        }

        // 圆角
        bisCorner.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                val currentValue = seekParams.progressFloat
                if (abs(currentValue - cornerSize) < 0.01f) return
                cornerSize = currentValue
                eventCallback?.onCornerSizeChanged(cornerSize)
            }
        })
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
     * 设置边框大小
     */
    fun setBorderWidth(borderSize: Float) {
        // Caching the value first means that a slider event reporting the same width is dropped by
        // the 0.01 check instead of being echoed to the callback.
        borderWidth = borderSize
        bisBorderSize.setProgress(borderSize)
    }

    /**
     * 设置边框颜色
     */
    fun setBorderColor(borderColor: String?) {
        lcswBorderColor.setCurrentColor(borderColor)
    }

    /**
     * 设置圆角大小
     */
    fun setCornerSize(cornerSize: Float) {
        this.cornerSize = cornerSize
        bisCorner.setProgress(cornerSize)
    }

    /**
     * 设置背景色
     */
    fun setSelectedBgColor(color: String) {
        // A fresh model replaces the old one, and the slider gets 100 minus the percentage to
        // match the inverted mapping in onSeeking.
        colorModel = ColorValue(color)
        lcswBgColor.setCurrentColor(colorModel.toRgbHexString())
        bisBgAlpha.setProgress(100 - colorModel.alphaPercent())
    }

    /**
     * 边框宽度Max
     */
    fun setBorderSizeMax(max: Int) {
        bisBorderSize.changeMaxValue(max)
    }

    /**
     * 圆角 & 边框 回调
     */
    interface CornerBorderCallback {
        /**
         * 背景色回调
         */
        fun onBgColorChanged(color: String?)

        /**
         * 圆角回调
         */
        fun onCornerSizeChanged(cornerSize: Float)

        /**
         * 边框
         */
        fun onBorderWidthChanged(borderWidth: Float)

        /**
         * 边框颜色
         */
        fun onBorderColorChanged(borderColor: String?)
    }
}

/*
 * Builds a tabbed editor menu for background colour and opacity, border width and colour, and
 * corner size, and reports each change through EventCallback. setUp must run first: it inflates
 * the shell layout, builds the tab list through itemTabs, and draws one title per tab with
 * refreshTabs. It then defers selectInitTab, which wires the widget callbacks and clicks the
 * initial tab. A title click goes through onTitleClick to selectTab, which toggles title selection
 * and content visibility, and then to onTabSelectedListener. The background colour and its alpha
 * share colorModel, so either change emits the combined RGBA string.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams
import app.res4.ColorRes
import app.res4.LayoutIds
import app.res4.StyleRes
import res.Styleable
import app.res4.ViewIds
import app.util.ColorValue
import app.util.ViewUtils

/**
 * 编辑器统一的角、边框菜单组件
 */
class CornerBorderMenuNew : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only this constructor calls readAttributes; the two-argument one, which LayoutInflater uses
     * for XML, skips it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    /* 是否显示透明色块 */
    private var showTransparentColor = false
    /**
     * Assigned only by the itemTabs getter, so reading these or the lazy lookups built on them
     * before setUp throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBackgroundMenu: View
    private lateinit var viewBorderMenu: View
    private lateinit var viewCornerMenu: View
    /* 初始化页卡脚标，默认0 */
    var initIndex: Int = 0
    var eventCallback: EventCallback? = null
    var cancelListener: CancelListener? = null
    var confirmListener: ConfirmListener? = null
    /* 是否包含背景色菜单 */
    private var hasBackgroundTab: Boolean = true

    private val tabs = mutableListOf<TabItem>()

    /**
     * Shared by the background controls: the colour callback replaces its RGB, the alpha seekbar
     * its alpha, and setSelectedBgColor replaces the whole object.
     */
    private var colorModel = ColorValue()
    /**
     * Each lazy lookup resolves once, against the menu view that itemTabs had assigned when the
     * lookup was first used.
     */
    private val lcswBgColor by lazy {
        viewBackgroundMenu.findViewById<ColorSelectWidget>(ViewIds.lcsw_bg_color)
    }
    private val bisBgAlpha by lazy {
        viewBackgroundMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_bg_alpha)
    }

    private val bisBorderSize by lazy {
        viewBorderMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_border_size)
    }
    private val lcswBorderColor by lazy {
        viewBorderMenu.findViewById<ColorSelectWidget>(ViewIds.lcsw_border_color)
    }

    private val tvBgAlphaValue by lazy {
        viewBackgroundMenu.findViewById<TextView>(ViewIds.tv_value)
    }
        val bisCorner by lazy {
        viewCornerMenu.findViewById<ButtonIndicatorSeekbar>(ViewIds.bis_corner)
    }

    /**
     * Stores the index in the tag so onTitleClick can map a tap back to tabs, and the selector
     * colour follows the isSelected flag that selectTab sets. The bold appearance is applied only
     * from API 23, where the Int overload of setTextAppearance exists.
     */
    private fun addTitleView(index: Int) {
        val tabItem = tabs[index]
        val textView = TextView(context)
        textView.text = tabItem.title
        textView.textSize = 15F
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(StyleRes.bold_title)
        }
        textView.tag = index
        textView.gravity = Gravity.CENTER

        textView.setTextColor(textView.resources.getColorStateList(ColorRes.base_selector_blue_black))

        textView.setOnClickListener { onTitleClick(it) }
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        lp.leftMargin = ViewUtils.dp(16)
        lp.rightMargin = ViewUtils.dp(16)
        llTitleContainer.addView(textView, lp)
        tabItem.tabView = textView
    }

    private fun onTitleClick(view: View) {
        // With one tab or none there is nothing to switch, so taps, including clickTab's
        // performClick, are ignored and onTabSelectedListener does not fire.
        if (tabs.size <= 1) {
            return
        }
        val index = view.tag as Int
        selectTab(index)
        onTabSelectedListener(tabs[index])
    }

    private fun onCancelClick(view: View) {
        // When ViewUtils.isFastClick reports a rapid repeat tap, the cancel listener is not
        // called; confirm is guarded the same way.
        if (ViewUtils.isFastClick()) {
            return
        }
        cancelListener?.onCancel()
    }

    private fun onConfirmClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        confirmListener?.onConfirm()
    }


    /**
     * 选择初始化tab页
     */
    private fun selectInitTab() {
        // Widget callbacks are attached only here, after the delayed post from setUp, so widget
        // changes made before then do not reach eventCallback.
        bindCallbacks()
        clickTab(initIndex)
    }

    private fun selectTab(index: Int) {
        val tabItem = tabs[index]
        // A tab whose title view has not been created yet is left unselected.
        val selectView = tabItem.tabView ?: return
        // Every title is cleared and every content view hidden before the chosen pair is marked
        // and shown, so exactly one tab appears active.
        val childCount = llTitleContainer.childCount
        for (i in 0 until childCount) {
            llTitleContainer.getChildAt(i).isSelected = false
        }
        selectView.isSelected = true

        for (item in tabs) {
            item.contentView.visibility = View.GONE
        }

        selectView.tag as Int
        tabItem.contentView.visibility = View.VISIBLE
    }

    val itemTabs: List<TabItem>
        get() {
            // Each read inflates fresh menu views and reassigns the lateinit fields; setUp reads
            // it once.
            viewBackgroundMenu = inflateMenu(LayoutIds.view_ld_text_backgorund_menu)
            val lcswBgColor = viewBackgroundMenu.findViewById<ColorSelectWidget>(ViewIds.lcsw_bg_color)
            lcswBgColor.setTransParentColorIsShow(showTransparentColor)
            viewBorderMenu = inflateMenu(LayoutIds.view_ld_border_menu)
            viewCornerMenu = inflateMenu(LayoutIds.view_ld_corner_menu)
            lcswBgColor.showDim = true
            // With hasBackgroundTab false there are two tabs: border at index 0 and corner at
            // index 1.
            val items = if(hasBackgroundTab) {
                listOf(
                        TabItem("背景色", viewBackgroundMenu),
                        TabItem("边框", viewBorderMenu),
                        TabItem("圆角", viewCornerMenu)
                )
            } else {
                listOf(
                        TabItem("边框", viewBorderMenu),
                        TabItem("圆角", viewCornerMenu)
                )
            }
            return items
        }

    fun inflateMenu(@LayoutRes layoutRes: Int): View {
        // Passing flMenuContainer with attachToRoot false gives the view the root's layout params
        // without adding it; refreshTabs attaches it.
        return LayoutInflater.from(context).inflate(layoutRes, flMenuContainer, false)
    }

    /**
     * 读取样式配置
     */
    fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, Styleable.CornerBorderMenu)

        a.recycle()
    }

    fun bindCallbacks() {
        lcswBorderColor.showDim = true
        lcswBgColor.showDim = true
        lcswBgColor.setColorSelectedCallback {
            colorModel.rgbColor = it
            eventCallback?.onBgColorChanged(colorModel.toRgbaString())
        }
        bisBgAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // The seekbar shows transparency. For example, progress 30 gives 255 * (1 - 0.3) =
                // 178.5, which is truncated to alpha 178.
                val progress = seekParams.progress / 100f
                colorModel.setAlpha((255 * (1 - progress)).toInt())
                eventCallback?.onBgColorChanged(colorModel.toRgbaString())
            }
        }

        bisBorderSize.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                val progress = seekParams.progressFloat
                eventCallback?.onBorderSizeChanged(progress)
            }
        }

        lcswBorderColor.setColorSelectedCallback {
            eventCallback?.onBorderColorChanged(it)
        }

        bisCorner.eventCallback = object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                val progress = seekParams.progressFloat
                eventCallback?.onCornerChanged(progress)
            }
        }


    }

    /**
     * Config this menu
     * @param hasBackgroundTab 是否包含背景色菜单
     * @param index 初始化页卡脚标
     * @param showTransparentColor 色卡是否显示透明色块
     */
    fun setUp(hasBackgroundTab: Boolean, showTransparentColor: Boolean, index: Int) {
        this.initIndex = index
        this.hasBackgroundTab = hasBackgroundTab
        this.showTransparentColor = showTransparentColor
        // Must come before the tvCancel, tvConfirm and container lookups, which find their views
        // in this inflated layout.
        View.inflate(context, LayoutIds.view_coner_border_menu, this)
        tvCancel.setOnClickListener { onCancelClick(it) }
        tvConfirm.setOnClickListener { onConfirmClick(it) }
        tabs.addAll(itemTabs)
        refreshTabs()
        // Initial selection and callback binding are deferred through ViewUtils.postDelayed(100)
        // rather than run at once.
        ViewUtils.postDelayed(100) { selectInitTab() }
    }

    fun refreshTabs() {
        llTitleContainer.removeAllViews()
        for (i in tabs.indices) {
            val tabItem = tabs[i]
            // Records the tab's position; it stays -1 until refreshTabs runs.
            tabItem.index = i
            addTitleView(i)
            // Removing before adding keeps this repeatable, because adding a view that already has
            // a parent throws IllegalStateException.
            flMenuContainer.removeView(tabItem.contentView)
            flMenuContainer.addView(tabItem.contentView)
        }
    }

    fun setSelectedBgColor(color: String) {
        // Parses the string, then reverses the alpha seek mapping: alphaPercent 70 sets progress
        // 30.
        colorModel = ColorValue(color)
        lcswBgColor.setCurrentColor(colorModel.toRgbHexString())
        bisBgAlpha.setProgress(100 - colorModel.alphaPercent)
    }

    fun clickTab(index: Int) {
        // performClick goes through onTitleClick, so selection and onTabSelectedListener behave as
        // for a user tap; an index outside tabs throws.
        val tab = tabs[index]
        tab.tabView?.performClick()
    }

    fun setBorderMaxValue(maxValue: Int) {
        bisBorderSize.changeMaxValue(maxValue)
    }

    fun setBorderColor(color: String?) {
        lcswBorderColor.setCurrentColor(color)
    }

    fun setBorderWidth(value: Float) {
        bisBorderSize.setProgress(value)
    }

    fun setCornerSize(value: Float) {
        bisCorner.setProgress(value)
    }

    /**
     * tabView is filled by addTitleView and index by refreshTabs.
     */
    class TabItem internal constructor(val title: String, val contentView: View) {
        internal var tabView: View? = null
        var index = -1
    }

    interface CancelListener {
        fun onCancel()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Background colour arrives as colorModel's RGBA string, border colour is passed on as the
     * widget gave it, and size and corner carry the seekbars' float progress.
     */
    interface EventCallback {
        fun onBgColorChanged(color: String?)
        fun onCornerChanged(value: Float)
        fun onBorderSizeChanged(value: Float)
        fun onBorderColorChanged(color: String?)
    }

    /**
     * Resolved from the layout that setUp inflates, so first access must come after setUp.
     */
    private val llTitleContainer by lazy {
        findViewById<LinearLayout>(ViewIds.ll_title_container)
    }
    val flMenuContainer by lazy {
        findViewById<FrameLayout>(ViewIds.fl_menu_container)
    }
    /**
     * Called after selectTab for each accepted title click; by default it does nothing.
     */
    var onTabSelectedListener: (TabItem) -> Unit = {}
    private val tvCancel by lazy {
        findViewById<TextView>(ViewIds.tv_cancel)
    }
    private val tvConfirm by lazy {
        findViewById<TextView>(ViewIds.tv_confirm)
    }
}

/*
 * Runs the bottom menu for a link widget in smart edit mode, where three tab views open the edit
 * callback, an animation submenu or a style submenu. Binding a widget resets the record flag and
 * reloads both submenus from the widget's element. Each reload first deep-clones mElement into
 * originElement, and onCancel restores from that copy. The animation and style listeners write
 * straight into the widget's element, calling widgetElementChangedCallback once per binding before
 * the first write, and height changes are reported through mMenuHeightChangeListener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.LpStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationTypes
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView
import java.util.ArrayList
import res.R
import app.util.ViewUtils

/**
 * 智能编辑模式 — 超链接控件菜单
 * 底部 TabBar：编辑 | 动画 | 样式
 */
class NlpLinkMenu(
    context: Context,
    attrs: AttributeSet
) : BaseNlpMenu(context, attrs), BaseMenuView.CancelListener, View.OnClickListener, BaseMenuView.ConfirmListener {

    /**
     * Assigned in getContentView; being lateinit, any read before that call throws, including the
     * reads in hideSubMenus and getMenuHeight.
     */
    lateinit var llEdit: View
    lateinit var llAnim: View
    lateinit var llStyle: View
    lateinit var menuAnimation: AnimationMenu
    lateinit var styleMenu: NlpStyleMenu

    /**
     * Invoked with the bound widget, possibly null, when the edit tab is clicked.
     */
    var linkWidgetCallback: ((BaseWidget?) -> Unit)? = null

    /**
     * Retaken on every submenu refresh, so opening a submenu again moves the cancel baseline to
     * the element's state at that moment.
     */
    var originElement: ElementBean? = null

    // 避免同一次会话内反复回填 element 数据，绑定控件时重置
    var elementDataRecorded = false

    override fun getMenuType(): String = "l"

    /**
     * Receives mElement at most once between bindings, just before the first animation or style
     * write.
     */
    var widgetElementChangedCallback: ((ElementBean) -> Unit)? = null

    private fun notifyWidgetElementChanged() {
        if (elementDataRecorded) return
        mElement?.let { widgetElementChangedCallback?.invoke(it) }
        elementDataRecorded = true
    }

    private fun hideSubMenus() {
        if (menuAnimation.visibility == View.VISIBLE) menuAnimation.hide()
        if (styleMenu.visibility == View.VISIBLE) styleMenu.hide()
    }

    /**
     * Reports 1 while the animation submenu is visible and 0 otherwise; the style submenu's
     * visibility is not counted.
     */
    override fun getMenuHeight(): Int = if (menuAnimation.visibility == View.VISIBLE) 1 else 0

    /**
     * Style is refreshed before animation, and each takes a snapshot; nothing changes between
     * them, so the two snapshots hold the same data.
     */
    override fun onWidgetBound() {
        elementDataRecorded = false
        refreshStyleMenu()
        refreshAnimMenu()
    }

    /**
     * With no widget or no animation the submenu gets the defaults: an empty type, direction -1,
     * duration 1.2 and delay 0.
     */
    private fun refreshAnimMenu() {
        captureOriginElement()
        val bw = baseWidget
        var animType = ""
        var direction = -1
        var duration = 1.2f
        var delay = 0f
        if (bw != null && bw.hasAnimation()) {
            val a = bw.firstAnim
            animType = a.localAnimType ?: ""
            direction = a.direction ?: -1
            duration = a.duration.toFloat()
            delay = a.delay.toFloat()
        }
        menuAnimation.setAnimConfig(animType, direction, duration, delay)
    }

    private fun refreshStyleMenu() {
        captureOriginElement()
        // A missing widget or css, or a type other than "l" or "8", returns early and leaves the
        // style submenu showing its earlier values, though the snapshot was already retaken.
        val w = baseWidget ?: return
        w.element?.css ?: return
        if (w.type != "l" && w.type != "8") return
        val style = LpStyleBean()
        // A missing colour or border style becomes an empty string.
        style.bgColor = w.element?.css?.backgroundColor?.toString() ?: ""
        style.color = w.element?.css?.color?.toString() ?: ""
        style.borderColor = w.element?.css?.borderColor?.toString() ?: ""
        style.borderStyle = w.element?.css?.borderStyle?.toString() ?: ""
        // A radius or width keeps its leading number, so "4px" reads as 4; anything else falls back to 0.
        style.borderRadius = parseCssInt(w.element?.css?.borderRadius)
        style.borderWidth = parseCssInt(w.element?.css?.borderWidth)
        styleMenu.setStyleControl(style)
    }

    override fun getContentView(): View {
        // The child views must be looked up before initListeners, because the listeners are
        // attached to menuAnimation and styleMenu.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_nlp_link_anim, this, false)
        menuAnimation = view.findViewById(R.id.menu_animation)
        styleMenu = view.findViewById(R.id.menu_style)
        llEdit = view.findViewById(R.id.ll_edit)
        llAnim = view.findViewById(R.id.ll_anim)
        llStyle = view.findViewById(R.id.ll_style)
        initListeners()
        bindClickListeners()
        return view
    }

    override fun hide() {
        super.hide()
        hideSubMenus()
    }

    /**
     * The current position and size are copied into the snapshot first, so only those four values
     * survive the restore; if no snapshot exists, css and properties both become null.
     */
    override fun onCancel() {
        // 保留当前的位置和尺寸，其余样式和属性恢复为原始数据
        originElement?.css?.let { origin ->
            mElement?.css?.let { current ->
                origin.width = current.width
                origin.height = current.height
                origin.left = current.left
                origin.top = current.top
            }
        }
        mElement?.css = originElement?.css
        mElement?.properties = originElement?.properties
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onClick(v: View) {
        // A second tap within the fast-double-click window is dropped.
        if (ViewUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.ll_edit -> linkWidgetCallback?.invoke(baseWidget)
            R.id.ll_anim -> showAnimMenu()
            R.id.ll_style -> showStyleMenu()
        }
    }

    /**
     * Confirm only reports the height, because the edits were already written live by the
     * listeners.
     */
    override fun onConfirm() {
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun bindClickListeners() {
        llEdit.setOnClickListener(this)
        llAnim.setOnClickListener(this)
        llStyle.setOnClickListener(this)
    }

    private fun initListeners() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(animType: String, direction: Int, duration: Float, delay: Float, needApply: Boolean) {
                if (needApply) {
                    // The preview uses 2 when the duration is not positive, but applyAnimation
                    // still stores the raw value; a duration of 0 previews for 2 but is saved as
                    // 0.0.
                    baseWidget?.let { w ->
                        val safeDuration = if (duration > 0) duration else 2f
                        AnimationTypes.applyAnimation(animType, safeDuration, delay.toFloat(), w)
                    }
                }
                // The notification runs before the write, so the first change reports the element
                // while it is still unchanged.
                notifyWidgetElementChanged()
                applyAnimation(animType, direction, duration, delay)
            }
        })
        menuAnimation.setCancelListener(this)
        menuAnimation.setConfirmListener(this)
        bindStyleListener()
    }

    private fun applyAnimation(animType: String, direction: Int, duration: Float, delay: Float) {
        // The code builds properties, the anim list and a non-null first entry when any is
        // missing, then clears the list and re-adds w.firstAnim as its only entry.
        val w = baseWidget ?: return
        if (w.element?.properties == null) {
            w.element?.properties = PropertiesBean()
        }
        if (w.element?.properties?.anim == null) {
            w.element?.properties?.anim = ArrayList()
        }
        if (w.element?.properties?.anim?.size == 0 || w.element?.properties?.anim!![0] == null) {
            w.element?.properties?.anim?.add(0, AnimSubBean())
        }
        // 只保留第一个动画
        val subAnim = w.firstAnim
        val originMoveAnim = w.element?.properties?.anim
        originMoveAnim?.clear()
        originMoveAnim?.add(subAnim)
        // Move animations are stored with type "1", and their direction field keeps them apart;
        // every other type is stored as given.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            subAnim?.type = "1"
        } else {
            subAnim?.type = animType
        }
        subAnim?.direction = direction
        subAnim?.duration = duration.toDouble()
        subAnim?.delay = delay.toDouble()
        // countNum is always set to 1, whatever the submenu sends.
        subAnim?.countNum = 1
    }

    private fun showAnimMenu() {
        refreshAnimMenu()
        menuAnimation.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun showStyleMenu() {
        refreshStyleMenu()
        styleMenu.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun captureOriginElement() {
        originElement = SerializationUtils.deepClone(mElement)
    }

    /**
     * Trims the value and keeps its leading digits and dots, then truncates: " 2.5px" gives 2.5
     * and then 2. Values such as "px", "-3" or "1.2.3" give no parsable number and become 0.
     */
    private fun parseCssInt(value: String?): Int =
        value?.trim()?.takeWhile { it.isDigit() || it == '.' }?.toDoubleOrNull()?.toInt() ?: 0

    private fun bindStyleListener() {
        styleMenu.setStyleChangeListener(object : NlpStyleMenu.StyleChangeListener {
            override fun onStyleChanged(styleBean: LpStyleBean) {
                // Style changes apply only to an LinkElementView; other bound widgets are ignored.
                val w = baseWidget as? LinkElementView ?: return
                // The radii and width are stored as bare numbers with no unit, and refresh then
                // redraws the widget from the updated element.
                w.element?.css?.let { css ->
                    notifyWidgetElementChanged()
                    css.backgroundColor = styleBean.bgColor
                    css.borderColor = styleBean.borderColor
                    css.borderBottomLeftRadius = styleBean.borderBottomLeftRadius.toString()
                    css.borderBottomRightRadius = styleBean.borderBottomRightRadius.toString()
                    css.borderTopLeftRadius = styleBean.borderTopLeftRadius.toString()
                    css.borderTopRightRadius = styleBean.borderTopRightRadius.toString()
                    css.borderWidth = styleBean.borderWidth.toString()
                    css.color = styleBean.color
                    css.borderRadius = styleBean.borderRadius.toString()
                    css.borderStyle = styleBean.borderStyle
                    w.refresh(w.element)
                }
            }
        })
    }
}

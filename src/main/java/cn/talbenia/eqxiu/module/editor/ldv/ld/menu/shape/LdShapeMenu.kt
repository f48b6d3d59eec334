/*
 * Edits a shape widget: one button asks the owner to swap the shape, and for SVG shapes a color
 * panel repaints every fill item as colors are picked. Before editing, the element is deep-cloned,
 * so cancel can restore the old fill while keeping any new size and position. The first color
 * change for each widget is reported once through onElementRecorded. The menu reports a height of
 * 1 while the color panel shows and 0 otherwise, and opening, cancel and confirm each notify
 * mMenuHeightChangeListener.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.shape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.shape.LdShapeWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget

/**
 * 自定义编辑器 【形状】 菜单
 */
class LdShapeMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener,
    BaseMenuView.ConfirmListener {

    private lateinit var menuColor: ColorMenu
    private lateinit var flChangeColor: View

    var shapeEditListener: ShapeEditListener? = null

    /**
     * Deep copy taken by backupLdElement; onCancel restores its css and property.
     */
    private var initialElement: LdElement? = null

    /**
     * 是否已经记录过元素信息
     * 图形从记录到CANCEL或CONFIRM，图形信息可能又发生了变化，通过该字段，标记记录了信息
     */
    var elementDataRecorded = false

    /**
     * Only the first color change after a widget change reaches the listener; later calls return
     * early until onWidgetChanged clears the flag.
     */
    private fun recordElementData() {
        if (elementDataRecorded) {
            return
        }
        mLdElement?.let {
            shapeEditListener?.onElementRecorded(it)
        }
        elementDataRecorded = true
    }

    /**
     * 更新颜色控件的颜色值
     */
    private fun syncColorFromElement() {
        // The backup is taken here, so each opening of the panel moves the cancel point to the
        // current state.
        backupLdElement()
        mLdElement?.apply {
            // Only the first fill item sets the panel's color; an empty list or a null first item
            // leaves the panel as it was.
            val fill = property?.items?.let {
                if (it.isNotEmpty() && it[0] != null) it[0] else null
            }?.fill
            if (null != fill) {
                menuColor.setColor(fill)
            }
        }
    }

    override fun onWidgetChanged() {
        // A newly selected widget gets its own one-time record.
        elementDataRecorded = false
        mLdWidget?.let { widget ->
            if (widget is LdShapeWidget) {
                val isSvg = widget.isSvg()
                // Only SVG shapes get color editing; other shapes hide the color row and take no
                // backup here.
                if (isSvg) {
                    flChangeColor.visibility = View.VISIBLE
                    syncColorFromElement()
                } else {
                    flChangeColor.visibility = View.GONE
                }
            }
        }
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_shape_new, this, false)
        val llChangeShape = view.findViewById<View>(ResourceIds.ll_change_shape)
        val llChangeColor = view.findViewById<View>(ResourceIds.ll_change_color)
        menuColor = view.findViewById(ResourceIds.menu_color)
        flChangeColor = view.findViewById(ResourceIds.fl_change_color)
        llChangeShape.setOnClickListener(this)
        llChangeColor.setOnClickListener(this)
        menuColor.cancelListener = this
        menuColor.confirmListener = this
        // Each picked color turns off the gradient and writes the same fill to every item, so a
        // shape with three items ends up one solid color.
        menuColor.colorChangeCallback = { s: String? ->
            recordElementData()
            mLdWidget?.ldElement?.property?.run {
                gradient?.enabled = false
                items?.forEach { fill ->
                    fill?.fill = s
                }
            }
            if (mLdWidget is LdShapeWidget) {
                (mLdWidget as LdShapeWidget).refreshShape()
            }
        }
        return view
    }

    override fun onCancel() {
        // The backup first takes the current width, height, left and top, so cancel reverts the
        // color and other properties but not moves or resizes made meanwhile.
        initialElement?.css?.let {
            mLdElement?.css?.apply {
                it.width = width
                it.height = height
                it.left = left
                it.top = top
            }
        }
        mLdElement?.css = initialElement?.css
        mLdElement?.property = initialElement?.property
        // Rebinding the element makes the widget redraw from the restored data.
        mLdWidget?.setElement(mLdElement)
        mLdWidget?.showHandles()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // 更换形状按钮点击
            ResourceIds.ll_change_shape -> {
                // 回调上一层更换形状
                shapeEditListener?.onChangeShape(mLdWidget)
            }
            ResourceIds.ll_change_color -> {
                syncColorFromElement()
                // 打开颜色选择控件
                menuColor.show()
                // The height goes from 0 to 1 once the panel is visible, so the host must
                // re-layout.
                mMenuHeightChangeListener?.onMenuHeightChanged()
            }
            else -> {
            }
        }
    }

    private fun backupLdElement() {
        initialElement = SerializationUtils.deepClone(mLdElement)
    }

    override fun getMenuType(): String {
        return "shape"
    }

    override fun onReset() {
        menuColor.hide()
    }

    override fun getMenuHeight(): Int {
        // Only the color panel's visibility decides the height.
        return if (menuColor.visibility == VISIBLE) 1 else 0
    }

    override fun onConfirm() {
        // The edits already written to the element are kept; only the height change is reported.
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    interface ShapeEditListener {
        fun onChangeShape(widget: LdBaseWidget?)
        fun onElementRecorded(element: LdElement)
    }
}

/*
 * Keeps the registered menus and shows the one whose type matches the selected widget, hiding the
 * previous one. It reports the visible menu's height through heightCallback, both on switches and
 * when a menu signals a height change.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu

import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget

/**
 * @desc 菜单管理
 */
class MenuManager : BaseLdMenu.MenuHeightChangeListener {
    private val menus = mutableListOf<BaseLdMenu>()
    /**
     * Starts as the fallback type, so a first switch to "bottom_control" neither hides nor shows
     * anything.
     */
    private var currentMenuType = "bottom_control"
    private var heightCallback: ((Int) -> Unit)? = null

    fun setHeightCallback(callback: ((Int) -> Unit)?) {
        this.heightCallback = callback
    }

    private fun findMenu(menuType: String): BaseLdMenu? {
        return menus.firstOrNull { it.getMenuType() == menuType }
    }

    /**
     * A null or unlisted widget type falls back to "bottom_control"; for example, an
     * image-container widget maps to "change_image".
     */
    private fun resolveMenuType(widgetType: Int?): String {
        return when (widgetType) {
            LdWidgetType.TYPE_TEXT.value, LdWidgetType.TYPE_DATE_WIDGET.value -> "text"
            LdWidgetType.TYPE_IMAGE.value -> "image"
            LdWidgetType.TYPE_SHAPE.value -> "shape"
            LdWidgetType.TYPE_QR_CODE.value, LdWidgetType.TYPE_VIDEO.value -> "edit_widget"
            LdWidgetType.TYPE_IMAGE_CONTAINER.value -> "change_image"
            else -> "bottom_control"
        }
    }

    fun addMenu(menu: BaseLdMenu) {
        menu.mMenuHeightChangeListener = this
        menus += menu
    }

    override fun onMenuHeightChanged() {
        findMenu(currentMenuType)?.let {
            heightCallback?.invoke(it.getMenuHeight())
        }
    }

    fun switchMenu(menuType: String): BaseLdMenu? {
        val target = findMenu(menuType)
        // currentMenuType is updated even when no menu of the new type is registered. The height
        // is reported whenever a target exists, even without a switch.
        if (menuType != currentMenuType) {
            findMenu(currentMenuType)?.hide()
            target?.show()
            currentMenuType = menuType
        }
        target?.let {
            heightCallback?.invoke(it.getMenuHeight())
        }
        return target
    }

    /**
     * The menu is switched and shown before setWidget, so its onWidgetChanged refresh happens
     * while it is already visible.
     */
    fun bindWidget(element: LdBaseWidget?) {
        val menu = switchMenu(resolveMenuType(element?.widgetType))
        menu?.setWidget(element)
    }

    fun clearMenus() {
        menus.clear()
    }
}

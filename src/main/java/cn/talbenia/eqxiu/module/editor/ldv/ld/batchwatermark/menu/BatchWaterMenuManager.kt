/*
 * Keeps the registered watermark menus and shows the one that matches the selected widget.
 * showWidgetMenu maps the widget type to a menu-type string, and switchToMenu hides the current
 * menu and shows the new one. switchToMenu then hands the widget to that menu. Only the current
 * type string is tracked; menus are looked up by type each time. A height callback reports the new
 * menu's getMenuHeight after a real switch.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu

import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType

/**
 * 水印 菜单 管理器
 */
class BatchWaterMenuManager
    : BaseBatchWaterMenu.MenuHeightChangeListener
{

    // Order of registration decides which menu wins if two report the same type.
    private val menus: MutableList<BaseBatchWaterMenu> = ArrayList()

    private var heightCallback: ((Int) -> Unit)? = null
    // Starts as "bottom_control", so a first switch to that type returns the menu without calling
    // show or the height callback.
    private var currentMenuType: String? = "bottom_control"

    // Linear scan that returns the first match, or null when no registered menu has that type.
    private fun findMenuByType(type: String?): BaseBatchWaterMenu?
    {
        var rst: BaseBatchWaterMenu? = null
        for (menu in menus)
        {
            if (menu.getMenuType() == type)
            {
                rst = menu
                break
            }
        }
        return rst
    }

    fun addMenu(menu: BaseBatchWaterMenu)
    {
        menu.mMenuHeightChangeListener = this
        menus.add(menu)
    }

    /**
     * 根据 widget 类型 显示对应的菜单
     */
    fun showWidgetMenu(widget: BatchWaterBaseWidget?)
    {
        // A null widget gives a null type, which falls to "bottom_control".
        val type = resolveMenuType(widget?.getWidgetType())
        val menu = switchToMenu(type)
        menu?.setWidget(widget)
    }

    // For example, a text widget gives "art_text_edit", and the first set of poster types shares
    // "replace_stickers". Any unlisted value gives "bottom_control".
    private fun resolveMenuType(widgetType: Int?): String
    {
        return when
        {
            widgetType == LdWidgetType.TYPE_TEXT.value ->
            {
                "art_text_edit"
            }
            widgetType == LdWidgetType.TYPE_IMAGE.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_ONE.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_TWO.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SEVEN.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_EIGHT.value ->
            {
                "replace_stickers"
            }
            widgetType == LdWidgetType.TYPE_SHAPE.value ->
            {
                "shape"
            }
            widgetType == BatchWaterWidgetType.TYPE_GROUP.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                    || widgetType == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value ->
            {
                "water_edit"
            }
            else -> "bottom_control"
        }
    }

    // A type equal to the current one returns the menu without any animation or callback.
    // Otherwise the current menu hides and the new one shows. The type is recorded even when no
    // menu matches.
    fun switchToMenu(type: String?): BaseBatchWaterMenu?
    {
        val newMenu = findMenuByType(type)
        if (type == currentMenuType)
        {
            return newMenu
        }
        val currentMenu = findMenuByType(currentMenuType)
        currentMenu?.hide()
        newMenu?.show()
        currentMenuType = type
        newMenu?.let {
            heightCallback?.invoke(newMenu.getMenuHeight())
        }
        return newMenu
    }

    // Only the list is emptied; currentMenuType and heightCallback keep their values.
    fun clear()
    {
        menus.clear()
    }

    fun setOnMenuHeightChanged(callback: ((Int) -> Unit)?)
    {
        heightCallback = callback
    }
}

/*
 * Holds the registered menus and keeps one of them current, keyed by the string that getMenuType
 * returns. bindWidget maps a widget's type code to a menu type. switchMenu then hides the old
 * menu, shows the target and passes the target's height to the callback. registerMenu makes this
 * manager each menu's height listener, so any height change re-reports the current menu's height.
 * Menus must be registered before switching, because an unknown type finds no menu and sends no
 * height.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu

import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

/**
 * 视频编辑菜单管理器
 * **/
class VideoMenuManager : BaseVideoMenu.MenuHeightChangeListener {

    private val menus = ArrayList<BaseVideoMenu>()

    /**
     * Because this starts at the fallback type, the first switch to "bottom_control" changes no
     * visibility.
     */
    private var currentMenuType: String = "bottom_control"

    private var menuHeightCallback: ((Int) -> Unit)? = null


    override fun onHeightChanged() {
        // A change reported by any menu still forwards only the current menu's height.
        val menu = findMenu(this.currentMenuType) ?: return
        menuHeightCallback?.invoke(menu.getMenuHeight())
    }

    /**
     * This is a linear search that returns the first match, so a later menu registered with the
     * same type is never found.
     */
    private fun findMenu(menuType: String): BaseVideoMenu? {
        for (menu in menus) {
            if (menu.getMenuType() == menuType) {
                return menu
            }
        }
        return null
    }


    /**
     * A null type (no widget) and any unlisted code both fall back to "bottom_control". For
     * example, a TYPE_GIF code maps to "image". The when takes the first group that matches.
     */
    private fun resolveMenuType(wType: Int?): String {
        if (wType == null) {
            return "bottom_control"
        }
        val isTextWidget = wType == VideoWidgetType.TYPE_TEXT.value ||
                wType == VideoWidgetType.TYPE_ANIMATE_TEXT.value ||
                wType == VideoWidgetType.TYPE_ART_TEXT.value

        val isImageWidget = wType == VideoWidgetType.TYPE_IMAGE.value ||
                wType == VideoWidgetType.TYPE_ANIMATE_IMAGE.value ||
                wType == VideoWidgetType.TYPE_GIF.value

        val isVideoWidget = wType == VideoWidgetType.TYPE_USER_VIDEO.value ||
                wType == VideoWidgetType.TYPE_USER_VIDEO_NEW.value

        val isBackGroundWidget = wType == VideoWidgetType.TYPE_BG.value ||
                wType == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value

        val isDigitalHumanWidget = wType == VideoWidgetType.TYPE_DIGITAL_HUMAN.value

        return when {
            isTextWidget -> "text"
            isImageWidget -> "image"
            isVideoWidget -> "video"
            isBackGroundWidget -> "background_one_level"
            isDigitalHumanWidget -> "widget_edit"
            else -> "bottom_control"
        }
    }

    fun clearMenus() {
        menus.clear()
    }

    fun registerMenu(menu: BaseVideoMenu) {
        menu.mMenuHeightChangeListener = this
        menus.add(menu)
    }

    fun setMenuHeightCallback(callback: ((Int) -> Unit)?) {
        this.menuHeightCallback = callback
    }

    fun bindWidget(widget: BaseVideoWidget?) {
        // If the resolved type is already current, nothing is shown or hidden, but the menu still
        // receives the new widget and refreshes.
        val menu = switchMenu(resolveMenuType(widget?.getWidgetType()))
        menu?.setWidget(widget)
    }

    fun switchMenu(menuType: String): BaseVideoMenu? {
        val targetMenu = findMenu(menuType)
        // If the target is not registered, the current menu is still hidden and the new type
        // recorded, which leaves no menu visible.
        if (menuType != currentMenuType) {
            //隐藏当前，显示目标，记录类型
            findMenu(currentMenuType)?.hide()
            targetMenu?.show()
            currentMenuType = menuType
        }
        targetMenu?.let { menuHeightCallback?.invoke(targetMenu.getMenuHeight()) }
        return targetMenu
    }
}

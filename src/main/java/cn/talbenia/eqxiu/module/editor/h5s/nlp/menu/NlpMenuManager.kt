/*
 * Maps a selected widget to one of the registered editor menus, hides the previously active menu
 * and shows the new one, and reports the active menu's height through heightChangeListener. Menus
 * must be registered with addMenu before any selection, since findMenu matches them by
 * getMenuType. The manager also listens for each menu's height changes and forwards only the
 * height of the current type.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class NlpMenuManager : BaseNlpMenu.OnMenuHeightChangeListener {

    private val menus = arrayListOf<BaseNlpMenu>()
    /**
     * Type of the menu last switched to; it is null until the first switch and is kept even when
     * no registered menu has that type.
     */
    private var currentMenuType: String? = null

    var heightChangeListener: ((height: Int) -> Unit)? = null

    private fun findMenu(type: String?): BaseNlpMenu? {
        return menus.find {
            it.getMenuType() == type
        }
    }

    /**
     * Any menu's height change reports the current menu's height rather than the caller's own
     * height.
     */
    override fun onMenuHeightChanged() {
        findMenu(currentMenuType)?.let {
            heightChangeListener?.invoke(it.getMenuHeight())
        }
    }

    fun addMenu(menu: BaseNlpMenu) {
        menu.mMenuHeightChangeListener = this
        menus.add(menu)
    }

    /**
     * Any type missing from the table, including a null widget, falls back to "bottom_control";
     * for example, type "201" picks the "text" menu, which then receives the widget.
     */
    fun onWidgetSelected(widget: BaseWidget?) {
        // Maps the widget type to the type of the menu that edits it
        val type = when(widget?.type) {
            "lpHeadFigure", "4" -> {
                "image"
            }
            "1", "2", "7", "201" -> {
                "text"
            }
            "c", "d", "m", "o", "r", "z", "6", "12", "401", "601",
            "501", "502", "503", "504", "505", "506", "507", "508" -> {
                "edit_with_anim"
            }
            "l", "8" -> {
                "l"
            }
            "startBtn" -> {
                "form_start_btn"
            }
            else -> {
                "bottom_control"
            }
        }
        val menu = switchMenu(type)
        menu?.setWidget(widget)
    }

    fun switchMenu(type: String?): BaseNlpMenu? {
        val currMenu = findMenu(type)
        // Hide and show run only when the type changes, so selecting another widget of the same
        // kind keeps the menu visible and only rebinds it.
        if (type != currentMenuType) {
            findMenu(currentMenuType)?.hide()
            currMenu?.show()
            currentMenuType = type
        }
        // The height is reported on every call, even when the type did not change.
        if (currMenu != null) {
            heightChangeListener?.invoke(currMenu.getMenuHeight())
        }
        return currMenu
    }

    /**
     * Only empties the list; currentMenuType is kept.
     */
    fun clearMenus() {
        menus.clear()
    }
}

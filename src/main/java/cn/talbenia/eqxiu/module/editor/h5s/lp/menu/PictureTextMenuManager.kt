/*
 * Holds the registered picture-text menus and keeps one visible at a time, keyed by menu type.
 * bindWidget maps the widget's element type to "text", "image" or "format". It then switches to
 * that menu and hands it the widget.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.BaseElementView

class PictureTextMenuManager {

    private var currentType: String? = "format"

    private val menus = ArrayList<BasePictureTextMenu>()

    private fun findMenuByType(type: String?): BasePictureTextMenu? {
        menus.forEach {
            if (it.menuType == type) {
                return it
            }
        }
        return null
    }

    private fun typeOf(type: String?): String {
        return when (type) {
            LpWidgetType.TYPE_TEXT.value -> "text"
            LpWidgetType.TYPE_IMAGE.value -> "image"
            else -> "format"
        }
    }

    fun bindWidget(widget: BaseElementView?) {
        val type = typeOf(widget?.elementBean?.type)
        val menu = switchMenu(type)
        menu?.setWidget(widget)
    }

    fun switchMenu(type: String?): BasePictureTextMenu? {
        val menu = findMenuByType(type)
        // Hide and show run only when the type changes. Because currentType starts as "format", a
        // first call with "format" returns that menu without calling show on it. currentType is
        // updated even when no menu matches the new type.
        if (type != currentType) {
            findMenuByType(currentType)?.hide()
            menu?.show()
            currentType = type
        }
        return menu
    }

    fun addMenu(menu: BasePictureTextMenu) {
        menus.add(menu)
    }

}

/*
 * Wraps a TemplateMenu as a BaseLdMenu of type "template". getContentView inflates a layout whose
 * root must be a TemplateMenu and keeps it. After that, load stores the works id and passes
 * backgroundSound to TemplateMenu.select as the cover to highlight, and hide asks the menu's
 * callback to refresh. getContentView must run before load, hide or setTemplateMenuEventCallback,
 * because templateMenu is lateinit.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.res2.LayoutIds

import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu

class LdTemplateMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs) {

    lateinit var templateMenu: TemplateMenu

    var worksId: Long? = null

    override fun onReset() {

    }

    override fun getMenuType(): String {
        return "template"
    }

    override fun getMenuHeight(): Int {
        return 1
    }

    override fun getContentView(): View {
        val inflate = LayoutInflater.from(context).inflate(LayoutIds.ld_template_menu, this, false)
        // The cast throws ClassCastException if the inflated root is not a TemplateMenu.
        templateMenu = inflate as TemplateMenu
        return inflate
    }

    override fun onWidgetChanged() {

    }

    override fun hide() {
        super.hide()
        templateMenu.eventCallback.onRefresh()
    }

    fun load(worksId: Long, backgroundSound: String?) {
        this.worksId = worksId
        templateMenu.select(worksId, backgroundSound)
    }

    fun setTemplateMenuEventCallback(eventCallback: TemplateMenu.EventCallback) {
        templateMenu.eventCallback = eventCallback
    }


}

/*
 * Wraps an inflated ArtFontMenu as a bottom menu of type "art_text". It forwards the event
 * callback and clears the selection both when created and when hidden.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import app.res2.LayoutIds

class LdArtFontMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs) {

    override fun getContentView(): View {
            return LayoutInflater.from(context).inflate(LayoutIds.ld_art_font_menu, this, false)
                    .also {
                        // The layout's root must be an ArtFontMenu or this cast throws.
                        // artFontMenu is lateinit because this code runs inside the base
                        // constructor.
                        artFontMenu = it as ArtFontMenu
                        artFontMenu.resetSelection()
                    }
        }

    fun setArtFontMenuEventCallbackk(callback: ArtFontMenu.EventCallback) {
        artFontMenu.eventCallback = callback
    }

    lateinit var artFontMenu: ArtFontMenu
    override fun onReset() {

    }

    override fun getMenuType(): String {
        return "art_text"
    }

    override fun getMenuHeight(): Int {
        return 1
    }

    override fun hide() {
        super.hide()
        // Runs after the base hide, so onReset and the slide-out have already started.
        artFontMenu.resetSelection()
    }

    override fun onWidgetChanged() {
    }

}

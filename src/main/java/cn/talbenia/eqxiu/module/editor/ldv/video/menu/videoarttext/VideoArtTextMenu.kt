/*
 * Wraps an ArtFontMenu view as a video editor menu and passes its events to the hosting editor
 * screen. getContentView inflates the layout, casts the root view to ArtFontMenu and installs a
 * callback. That callback reacts to attach or detach by hiding this menu and, when the context is
 * an LdEditorActivity, switching to the "bottom_control" menu, and it hands a chosen font to that
 * activity's applyArtFont. artFontMenu is lateinit, so calling hide or setEventCallback before
 * getContentView throws UninitializedPropertyAccessException.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.videoarttext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import res.R

/**
 * - VideoArtTextMenu <br></br>
 * 艺术字菜单
 */
class VideoArtTextMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs) {
    lateinit var artFontMenu: ArtFontMenu

    override fun hide() {
        super.hide()
        artFontMenu.resetSelection()
    }

    override fun getMenuType(): String {
        return "art_text"
    }

    override fun getContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.ld_art_font_menu, this, false)
        // The cast throws ClassCastException if the root view of ld_art_font_menu is not an
        // ArtFontMenu.
        artFontMenu = contentView as ArtFontMenu
        artFontMenu.eventCallback = object : ArtFontMenu.EventCallback {
            override fun onViewDetached() {
                hide()
                val activity: Context? = context
                if (activity is LdEditorActivity) {
                    activity.menuController.switchMenu("bottom_control")
                }
            }

            override fun onViewAttached() {
                hide()
                val activity: Context? = context
                if (activity is LdEditorActivity) {
                    activity.menuController.switchMenu("bottom_control")
                }
            }

            override fun onFontSelected(bean: ArtFontBean) {
                val activity: Context? = context
                if (activity !is LdEditorActivity) {
                    return
                }
                activity.applyArtFont(bean)
            }
        }
        return contentView
    }

    override fun refreshContent() {}
    override fun onHide() {}

    /**
     * This replaces the callback set in getContentView, so the menu switching and font handling
     * installed there stop running.
     */
    fun setEventCallback(callback: ArtFontMenu.EventCallback) {
        artFontMenu.eventCallback = callback
    }
}

/*
 * Hosts ArtTextMenu as a bottom panel of the editor that slides in and out, with no presenter and
 * with empty click, selection and cancel hooks. createContentView picks the menu root from the
 * activity's root view, and initView binds artFontMenu to it. bindEventCallback needs initView to
 * have run first, because it writes through that lateinit field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import app.res4.AnimRes
import app.res4.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import editormenu.BaseEditorMenu

class ArtTextMenuPanel(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>>(activity),
        BaseMenuView.CancelListener {
    lateinit var artFontMenu: ArtTextMenu
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onItemClick(position: Int) {
    }

    override fun onSelectionChanged(position: Int) {
    }

    override fun onHide() {
        val animation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom)
        contentView.visibility = View.GONE
        contentView.startAnimation(animation)
    }

    override fun onShow() {
        val animation = AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom)
        contentView.visibility = View.VISIBLE
        contentView.startAnimation(animation)

        // Each time the panel is shown, no style is highlighted and the list starts from the
        // beginning.
        artFontMenu.resetSelection()
    }

    override fun initView() {
        // findViewById returns the view itself when its own id matches, so this is the content
        // view.
        artFontMenu = contentView.findViewById(ViewIds.menu_h5s_art_text_root)
        contentView.setBackgroundColor(Color.WHITE)
    }

    override fun bindListeners() {
    }

    override fun initData() {
    }

    override fun createContentView(): View {
        return rootView.findViewById(ViewIds.menu_h5s_art_text_root)
    }

    override fun onCancel() {
    }

    fun bindEventCallback(callback: ArtTextMenu.ArtTextEventCallback) {
        artFontMenu.eventCallback = callback
    }
}

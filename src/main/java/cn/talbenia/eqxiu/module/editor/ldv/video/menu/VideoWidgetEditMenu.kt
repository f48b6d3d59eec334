/*
 * This menu has type "widget_edit", which the manager picks for digital-human widgets. Its only
 * action is an edit button that passes the bound widget to editWidgetCallback. It keeps no state
 * of its own, so refreshing and hiding do nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

import app.util.ViewUtils

class VideoWidgetEditMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs) {

    var editWidgetCallback: ((BaseVideoWidget) -> Unit)? = null

    override fun getContentView(): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.menu_edit_widget_ld, this, false)
        inflate.findViewById<View>(R.id.ll_edit).setOnClickListener { this.onEditClicked(it) }
        return inflate
    }

    override fun refreshContent() {

    }

    override fun onHide() {

    }

    override fun getMenuType(): String {
        return "widget_edit"
    }

    /**
     * Nothing happens if the click comes too soon after the last one, no widget is bound, or no
     * callback is set.
     */
    private fun onEditClicked(view: View) {
        // ignore repeated clicks in quick succession
        if (ViewUtils.isFastClick()) {
            return
        }

        // The copy to a local value lets the null check smart-cast the mutable property.
        val videoWidget = mVideoWidget
        if (videoWidget != null) {
            editWidgetCallback?.invoke(videoWidget)
        }
    }
}

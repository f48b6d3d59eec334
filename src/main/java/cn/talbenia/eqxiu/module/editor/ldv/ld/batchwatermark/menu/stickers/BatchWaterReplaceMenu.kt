/*
 * Shows a bottom menu with one tappable row that hands the widget currently held by the base menu
 * to ReplaceListener. Every other menu hook is left empty.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

import app.res2.LayoutIds
import app.res2.ResourceIds

class BatchWaterReplaceMenu(context: Context, attributeSet: AttributeSet) : BaseBatchWaterMenu(context, attributeSet), View.OnClickListener {
    private var editArtTextLayout: LinearLayout? = null
    var stickersReplaceListener: ReplaceListener? = null

    /**
     * The view is inflated with attachToRoot false, so it comes back unattached for the caller to
     * place. The click listener is wired here, so the row responds only after this call.
     */
    override fun getContentView(): View = LayoutInflater.from(context).inflate(LayoutIds.menu_batch_water_replace_stickers, this, false).also { view ->
        editArtTextLayout = view.findViewById(ResourceIds.ll_edit_art_text)
        editArtTextLayout?.setOnClickListener(this)
    }

    override fun getMenuType(): String = "replace_stickers"

    override fun getMenuHeight(): Int = 0

    override fun refreshContent() {}

    override fun onWidgetChanged() {}

    override fun onHide() {}

    override fun onClick(view: View?) {
        if (view?.id == ResourceIds.ll_edit_art_text) {
            // mLdWidget is passed as is and may be null. With no listener set, the tap does
            // nothing.
            stickersReplaceListener?.onStickersReplace(mLdWidget)
        }
    }

    interface ReplaceListener {
        fun onStickersReplace(widget: BatchWaterBaseWidget?)
    }
}

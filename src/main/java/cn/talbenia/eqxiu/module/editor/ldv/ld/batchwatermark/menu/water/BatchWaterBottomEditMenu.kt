/*
 * Shows a bottom menu with one tappable row that passes the widget currently held by the base menu
 * to WaterEditListener. The other menu hooks do nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

import app.res2.LayoutIds
import app.res2.ResourceIds

class BatchWaterBottomEditMenu(context: Context, attributeSet: AttributeSet) : BaseBatchWaterMenu(context, attributeSet), View.OnClickListener {
    private var editArtTextLayout: LinearLayout? = null
    var waterEditListener: WaterEditListener? = null

    /**
     * The view is inflated unattached, with attachToRoot false, for the caller to place. The row's
     * click listener is set here, so taps work only after this call.
     */
    override fun getContentView(): View = LayoutInflater.from(context).inflate(LayoutIds.menu_batch_water_art_text_edit, this, false).also { view ->
        editArtTextLayout = view.findViewById(ResourceIds.ll_edit_art_text)
        editArtTextLayout?.setOnClickListener(this)
    }

    override fun getMenuType(): String = "water_edit"

    override fun getMenuHeight(): Int = 0

    override fun refreshContent() {}

    override fun onWidgetChanged() {}

    override fun onHide() {}

    override fun onClick(view: View?) {
        if (view?.id == ResourceIds.ll_edit_art_text) {
            // mLdWidget may be null and is forwarded unchanged. Without a listener the tap is
            // ignored.
            waterEditListener?.onWaterEdit(mLdWidget)
        }
    }

    interface WaterEditListener {
        fun onWaterEdit(widget: BatchWaterBaseWidget?)
    }
}

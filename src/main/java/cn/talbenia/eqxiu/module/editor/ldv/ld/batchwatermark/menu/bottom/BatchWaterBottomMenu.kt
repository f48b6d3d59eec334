/*
 * Default bottom panel of the watermark editor, with three entries: batch watermark, add stickers
 * and add signature. It inflates the entries, listens for taps itself, and forwards each tap to
 * bottomControlListener. Its widget and hide hooks do nothing. Its type string matches the
 * manager's starting type.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu

class BatchWaterBottomMenu
    : BaseBatchWaterMenu, View.OnClickListener
{
    var bottomControlListener: BottomControlListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)





    override fun getContentView(): View
    {
        // attachToRoot is false because the base constructor adds the returned view itself.
        val inflate = LayoutInflater.from(context).inflate(LayoutIds.menu_batch_water_bottom_control, this, false)
        val llBatchWater = inflate.findViewById<View>(ResourceIds.ll_batch_water)
        val llInsertStickers = inflate.findViewById<View>(ResourceIds.ll_add_stickers)
        val llAddSignature = inflate.findViewById<View>(ResourceIds.ll_add_add_signature)

        llBatchWater.setOnClickListener(this)
        llInsertStickers.setOnClickListener(this)
        llAddSignature.setOnClickListener(this)

        return inflate
    }

    // This panel does not depend on the selected widget, so there is nothing to refresh.
    override fun onWidgetChanged()
    {
    }

    override fun refreshContent()
    {
    }

    override fun onClick(v: View)
    {
        // Taps that come too quickly after an earlier one are dropped.
        if (ViewUtils.isFastClick()) return
        when (v.id)
        {
            // Nothing happens when no listener is set.
            ResourceIds.ll_batch_water -> bottomControlListener?.onBatchWaterClick()
            ResourceIds.ll_add_stickers -> bottomControlListener?.onAddStickersClick()
            ResourceIds.ll_add_add_signature -> bottomControlListener?.onAddSignatureClick()
        }
    }

    override fun getMenuType(): String
    {
        // Also the value the manager uses for null or unmatched widget types.
        return "bottom_control"
    }

    override fun onHide()
    {
    }


    /* ======================================= listener ============================================*/

    interface BottomControlListener
    {
        fun onBatchWaterClick()
        fun onAddStickersClick()
        fun onAddSignatureClick()
    }
}

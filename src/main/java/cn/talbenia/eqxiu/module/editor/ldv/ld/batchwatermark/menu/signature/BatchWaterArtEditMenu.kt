/*
 * Panel shown for text widgets, with one button that asks artEditListener to edit the current
 * widget. The inflated layout supplies that button. Its refresh, widget and hide hooks do nothing.
 * Its menu height stays at zero.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.res2.LayoutIds
import app.res2.ResourceIds
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

/**
 * 水印的 艺术字编辑菜单
 */
class BatchWaterArtEditMenu
    : BaseBatchWaterMenu, View.OnClickListener
{

    private var editLayout: LinearLayout? = null

    var artEditListener: ArtEditListener? = null


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getContentView(): View
    {
        val inflate = LayoutInflater.from(context).inflate(LayoutIds.menu_batch_water_art_text_edit, this, false)
        // The click listener is attached to the view at once, so taps work even though the field
        // is only kept for reference.
        editLayout = inflate.findViewById(ResourceIds.ll_edit_art_text)
        editLayout?.setOnClickListener(this)
        return inflate
    }

    override fun refreshContent()
    {
    }

    override fun onWidgetChanged()
    {
    }

    // Passes mLdWidget as it is at tap time, which may be null if setWidget was never called.
    override fun onClick(v: View?)
    {
        if (v != null)
        {
            if (v.id == ResourceIds.ll_edit_art_text)
            {
                artEditListener?.onEditArtText(mLdWidget)
            }
        }
    }

    // Same as the base default, so switching here reports a height of 0.
    override fun getMenuHeight(): Int
    {
        return 0
    }

    override fun getMenuType(): String
    {
        // Must equal the string that the manager's resolveMenuType gives for text widgets.
        return "art_text_edit"
    }

    override fun onHide()
    {
    }

    interface ArtEditListener
    {
        fun onEditArtText(widget: BatchWaterBaseWidget?)
    }
}

/*
 * A menu panel inflates a layout with two buttons and forwards their taps to an optional
 * ToolBoxListener as add-date or add-QR-code requests. getContentView wires both buttons to this
 * view's onClick, which then dispatches on the tapped view's id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.toolbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu

class ToolBoxMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs), View.OnClickListener {

    /**
     * Set from outside; while it is null, taps are consumed and nothing happens.
     */
    var toolBoxListener: ToolBoxListener? = null

    override fun getMenuType() = "tool_box"

    override fun onWidgetChanged() {
    }

    override fun getContentView(): View {
        // Because attachToRoot is false, the inflated root comes back unattached to this menu.
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_ld_tool_box, this, false)
        val addDate = view.findViewById<View>(ResourceIds.ll_add_date)
        val addQrCode = view.findViewById<View>(ResourceIds.ll_add_qr_code)
        addDate.setOnClickListener(this)
        addQrCode.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        // A tap that ViewUtils.isFastClick flags is dropped before any listener call.
        if (ViewUtils.isFastClick()) return
        val id = v.id
        when (id) {
            ResourceIds.ll_add_date -> toolBoxListener?.onAddDate()
            ResourceIds.ll_add_qr_code -> toolBoxListener?.onAddQrCode()
        }
    }

    override fun onReset() {
    }

    interface ToolBoxListener {
        fun onAddDate()
        fun onAddQrCode()
    }
}

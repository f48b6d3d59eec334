/*
 * Shows a small drop-down menu of commodity actions and dims the host window while it is open. The
 * constructor inflates the layout, adapts the shelf row to the commodity's state and wires a click
 * handler on each view id in mIds. Each click is forwarded to the listener set by
 * setOnManageClickListener, then closes the popup. Every show override lowers window alpha to 0.8,
 * and dismiss restores it to 1.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import res.R
import app.util.ViewUtils
import cn.jzvd.JZUtils

class CommodityManagePopup(private val context: Context, private val mIds: IntArray, private val onShelf: Boolean?,
                           private val status: Int?) : PopupWindow(context) {

    private var windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var popupLayout: LinearLayout? = null
    private var shelfTv: TextView? = null
    private var shelfIv: ImageView? = null
    private var shelfLl: LinearLayout? = null
    private var listener: CommodityManageListener? = null

    init {
        popupLayout = ViewUtils.inflate(R.layout.ll_commodity_manage_popup) as LinearLayout
        shelfTv = popupLayout?.findViewById(R.id.tv_off_shelf)
        shelfIv = popupLayout?.findViewById(R.id.iv_off_shelf)
        shelfLl = popupLayout?.findViewById(R.id.ll_off_shelf)
        // Status 2 hides the shelf toggle entirely. Otherwise, a commodity known to be off the
        // shelf gets the put-on-shelf label and a flipped arrow, while a null onShelf keeps the
        // layout's default.
        if (status != null && status == 2) {
            shelfLl?.visibility = View.GONE
        } else {
            if (onShelf != null && !onShelf) {
                shelfTv?.text = "上架"
                shelfIv?.rotation = 180f
            }
        }
        contentView = popupLayout
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewUtils.dp2px(112)
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        // A background drawable lets touches outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable())
        bindClickListeners()
    }

    private fun setWindowAlpha(alpha: Float) {
        val lp = JZUtils.getWindow(context).attributes
        lp.alpha = alpha
        JZUtils.getWindow(context).attributes = lp
    }

    private fun bindClickListeners() {
        // Ids that are not in the layout are skipped by the null-safe call.
        for (id in mIds) {
            popupLayout?.findViewById<View>(id)?.setOnClickListener { dispatchClick(it) }
        }
    }

    private fun dispatchClick(v: View) {
        // With no listener set, a click still dismisses the popup.
        listener?.onOptionClick(v)
        dismiss()
    }

    override fun dismiss() {
        setWindowAlpha(1f)
        super.dismiss()
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.8f)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        setWindowAlpha(0.8f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        setWindowAlpha(0.8f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        setWindowAlpha(0.8f)
    }

    fun setOnManageClickListener(listener: CommodityManageListener) {
        this.listener = listener
    }

    interface CommodityManageListener {
        fun onOptionClick(v: View)
    }
}

/*
 * Shows a bottom sheet that lists number-display format names and returns the index of the chosen
 * row. The caller passes the names and the current index through setItems before showing it,
 * because initData builds the adapter from that list once. Tapping a row with a non-null item
 * stores its index, reports it to the ItemSelectListener and dismisses the sheet; the cancel text
 * only dismisses. Each row shows a fixed sample number next to the name and a check icon on the
 * selected row.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.views

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds

import app.util.ViewUtils

/**
 * 数字显示格式选择弹框
 */
class SetNumberFormatLayoutFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {
    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var adapter: LayoutAdapter? = null
    private var listener: ItemSelectListener? = null
    private var items: ArrayList<String>? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Compared with each row's layout position, so a value outside the list marks no row; 0 marks
     * the first row until setItems changes it.
     */
    private var selectedIndex: Int = 0

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        recyclerView = rootView.findViewById(ViewIds.lv_form_type)
        cancelView = rootView.findViewById(ViewIds.tv_cancel)
    }

    override fun initData() {
        layoutManager = LinearLayoutManager(mActivity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        adapter = LayoutAdapter(LayoutIds.item_views_format_type, items)
        recyclerView?.adapter = adapter
        adapter?.notifyDataSetChanged()
        // Clicks are caught on the RecyclerView rather than the adapter. The cast and let skip
        // positions whose item is null, so the listener only receives indexes of real entries.
        recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                (adapter?.getItem(i) as String?)?.let {
                    selectedIndex = i
                    listener?.onItemSelected(i)
                    dismiss()
                }
            }
        })
    }

    fun setItems(items: ArrayList<String>?, selectedIndex: Int) {
        this.items = items
        this.selectedIndex = selectedIndex
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.tv_cancel) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        val wl = dialog?.window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The sheet is 150 + 52 = 202 dp tall, spans the full width and sits at the bottom. The
        // attributes object is assigned back so the size and gravity apply.
        wl?.height = ViewUtils.dp2px(150 + 52)// 高度固定为总高度

        dialog?.window?.setWindowAnimations(StyleRes.animate_dialog)
        wl?.gravity = Gravity.BOTTOM// 底部
        dialog?.window?.attributes = wl
    }

    override fun getContentHeight(): Int {
        return ViewUtils.dp2px(152)
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_set_views_layout
    }

    override fun setListener() {
        // The !! throws if bindViews did not find a tv_cancel view in the layout.
        cancelView!!.setOnClickListener(this)
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return true
    }

    inner class LayoutAdapter(layoutResId: Int, data: ArrayList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            val text = item ?: return
            val imageView = helper.getView<ImageView>(ViewIds.iv_select)
            val textView = helper.getView<TextView>(ViewIds.customer_form_type)
            textView.text = text
            val textView2 = helper.getView<TextView>(ViewIds.tv_number)
            // Position 0 previews the abbreviated style and every other position previews the
            // plain integer, so the order of names given to setItems must match these samples.
            if (helper.layoutPosition == 0) {
                textView2.text = "10.00万"
            }else{
                textView2.text = "100000"

            }
            // INVISIBLE keeps the icon's space, so the text stays in the same place on every row
            // whether or not it is selected.
            if (selectedIndex == helper.layoutPosition) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.INVISIBLE
            }
        }
    }

    fun setItemSelectListener(listener: ItemSelectListener?) {
        this.listener = listener
    }

    interface ItemSelectListener {
        fun onItemSelected(index: Int)
    }
}

/*
 * Shows a bottom dialog listing SelectorItem names in a RecyclerView. Tapping a row sends its
 * position and item to an optional callback, then closes the dialog. show() creates the dialog,
 * attaches the items and callback, and displays it under TAG. initData builds the adapter from
 * those items. setListener wires the row taps and the cancel and placeholder views. Both click
 * paths share the ViewUtils.noDoubleClick guard, so a quick second tap does nothing.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds
import java.util.ArrayList

class BottomItemSelectorSimple : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG: String = BottomItemSelectorSimple::class.java.simpleName

        /**
         * A single call does all the setup, so callers never hold the instance. The callback may
         * be omitted, and taps then only close the dialog.
         */
        fun show(items: ArrayList<SelectorItem>, fragmentManager: FragmentManager, itemSelectCallback: ((Int, SelectorItem) -> Unit)? = null) {
            val dialog = BottomItemSelectorSimple()
            dialog.mItems = items
            dialog.itemSelectCallback = itemSelectCallback
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Receives the tapped row's adapter position and its item.
     */
    var itemSelectCallback: ((Int, SelectorItem) -> Unit)? = null

    /**
     * When null, initData attaches no adapter and the list stays empty.
     */
    private var mItems: ArrayList<SelectorItem>? = null

    private lateinit var viewPlaceholder: View

    private lateinit var tvCancel: TextView

    private lateinit var rvItem: RecyclerView

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_bottom_selector_simple
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPlaceholder = rootView.findViewById(ViewIds.view_placeholder)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        rvItem = rootView.findViewById(ViewIds.rv_item)
    }

    override fun initData() {
        rvItem.layoutManager = LinearLayoutManager(context)
        // The adapter is created only when items were supplied through show().
        mItems?.apply {
            rvItem.adapter = ItemAdapter(LayoutIds.base_item_bottom_item_selector_simple, this)
        }
    }

    override fun setListener() {
        viewPlaceholder.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        // The listener comes from BaseQuickAdapter's item-click helper and turns touches on rows
        // into onSimpleItemClick calls with the row position.
        rvItem.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Ignore rapid repeated clicks
                if (ViewUtils.noDoubleClick())return
                // The item is read back from the adapter by position, so it matches the row the
                // user saw.
                val item = adapter.getItem(position) as SelectorItem
                itemSelectCallback?.invoke(position, item)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        // The cancel and placeholder views use the same repeated-click guard as the rows.
        if (ViewUtils.noDoubleClick()) {
            return
        }
        when (v.id) {
            // A tap on the placeholder area closes the dialog the same way cancel does, without
            // invoking the callback.
            ViewIds.tv_cancel, ViewIds.view_placeholder -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * Inner class, so it can use the fragment's resources. Each row shows the item name and a
     * divider below it.
     */
    inner class ItemAdapter(layoutResId: Int, data: ArrayList<SelectorItem>) :
        BaseQuickAdapter<SelectorItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SelectorItem) {
            val tvItem: TextView = helper.getView(ViewIds.tv_item)
            val viewDivider: View = helper.getView(ViewIds.view_divider)
            tvItem.text = item.name
            // The divider is hidden only on the last row. With 3 items, positions 0 and 1 show it
            // and position 2 (size - 1) hides it.
            viewDivider.visibility = if (helper.layoutPosition == data.size -1) View.GONE else View.VISIBLE
        }
    }
}

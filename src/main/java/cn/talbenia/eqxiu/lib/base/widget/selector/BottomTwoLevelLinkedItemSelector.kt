/*
 * Shows a bottom-anchored dialog with two linked wheels, where the entry picked on the first wheel
 * decides what the second wheel lists. getInstance stores the title, list and preselected types on
 * the instance before the dialog is shown. initData fills the first wheel, moves it to the entry
 * whose type matches selectedType, and builds the second wheel for that position. Every later
 * change of the first wheel rebuilds the second wheel. Confirm turns both wheel positions back
 * into SelectorItem values and hands them to the listener.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView

import resources2.ColorRes
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds

class BottomTwoLevelLinkedItemSelector : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {
    private var title: String? = null
    private var items: List<SelectorItem>? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Matched against each item's type to choose the first wheel's starting position; with no
     * match, or null items, the wheel starts at 0.
     */
    private var selectedType: String? = null
    /**
     * Looked up again in whichever sub list is shown, so the sub position is kept only when the
     * new list has an entry of this type.
     */
    private var subSelectedType: String? = null
    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var wvItems: WheelView
    private lateinit var wvSubItems: WheelView
    private lateinit var tvTitle: TextView

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_bottom_two_level_linked_selector
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        wvItems = rootView.findViewById(ViewIds.wv_items)
        wvSubItems = rootView.findViewById(ViewIds.wv_sub_items)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
    }

    override fun initData() {
        tvTitle.text = title
        // The adapter wraps the same list as items, so wheel positions equal the indexes used by
        // getCurrentSelectedItem and onClick.
        val itemsAdapter = SelectorWheelAdapter(context, items)
        wvItems.viewAdapter = itemsAdapter
        val currentItemPosition = getCurrentSelectedItem()
        wvItems.currentItem = currentItemPosition
        // Builds the second wheel directly for the starting position, so it opens with the
        // preselected entry's subItems.
        setSubItemAdapter(currentItemPosition)
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // Scrolling the first wheel from 0 to 2, for example, swaps in an adapter over
        // items[2].subItems, selecting subSelectedType there or else row 0.
        wvItems.addChangingListener { wheel, oldValue, newValue ->
            setSubItemAdapter(newValue)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.window?.let { window ->
                window.setWindowAnimations(StyleRes.animate_dialog)
                // Full-width panel anchored to the bottom of the screen
                val attributes = window.attributes?.also {
                    it.gravity = Gravity.BOTTOM
                    it.width = WindowManager.LayoutParams.MATCH_PARENT
                    // The height is fixed at 300dp and does not depend on the wheel contents.
                    it.height = ViewUtils.dpToPx(300)
                }
                window.attributes = attributes
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            ViewIds.tv_confirm -> {
                // Positions are read at click time, so they match whatever adapter the second
                // wheel holds after the last change.
                val currentItemPosition = wvItems.currentItem
                val currentSubItemPosition = wvSubItems.currentItem
                val currentItem = getCurrentSelectedItemByPosition(currentItemPosition, items)
                var currentSubItem: SelectorItem? = null
                // currentItem is null when items is null or empty. The sub item is also null when the
                // chosen item has no subItems.
                if (currentItem != null) {
                    // getOrNull gives null for a position past the list, e.g. position 3 in a
                    // two-entry subItems list.
                    currentSubItem =  currentItem.subItems?.getOrNull(currentSubItemPosition)
                }
                onItemSelectedListener?.onItemSelected(currentItem, currentSubItem)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setSubItemAdapter(currentItemPosition: Int) {
        // A null parent entry or null subItems gives an empty list, so the second wheel shows no
        // rows instead of keeping the previous entry's rows.
        val subItems = items?.getOrNull(currentItemPosition)?.subItems ?: arrayListOf()
        val subItemsAdapter = SelectorWheelAdapter(context, subItems)
        wvSubItems.viewAdapter = subItemsAdapter
        wvSubItems.currentItem = getCurrentSubSelectedItem(subItems)
    }

    /**
     * Returns the index of the first entry whose type equals selectedType, so with duplicate types
     * the first wins; a null selectedType matches an entry whose type is null.
     */
    private fun getCurrentSelectedItem(): Int {
        var i = 0
        items?.forEach {
            if (it.type == selectedType) {
                return i
            }
            i++
        }
        return 0
    }

    private fun getCurrentSelectedItemByPosition(position: Int, items: List<SelectorItem>?): SelectorItem? {
        return items?.getOrNull(position)
    }

    /**
     * Same first-match search as getCurrentSelectedItem, but over the given sub list and
     * subSelectedType, falling back to 0.
     */
    private fun getCurrentSubSelectedItem(subItems: List<SelectorItem>): Int {
        var i = 0
        subItems.forEach {
            if (it.type == subSelectedType) {
                return i
            }
            i++
        }
        return 0
    }

    private fun setTitle(title: String?) {
        this.title = title
    }

    private fun setItems(items: List<SelectorItem>?) {
        this.items = items
    }

    /**
     * Shows each entry's name as one wheel row, styled at 20sp black text with 8dp vertical
     * padding.
     */
    open class SelectorWheelAdapter(context: Context?, val items: List<SelectorItem>?) :
        AbstractWheelTextAdapter(context) {
        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8))
            view.setTextColor(ViewUtils.getColor(ColorRes.black))
            view.setTextSize(20f)
        }

        override fun getItemText(index: Int): CharSequence {
            // Expects an index below getItemsCount; an entry with a null name shows as empty text.
            return items?.get(index)?.name ?: ""
        }

        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: SelectorItem?, subItem: SelectorItem?)
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    companion object {
        val TAG = BottomTwoLevelLinkedItemSelector::class.java.simpleName

        /**
         * The fields are set only here, so the dialog needs this factory before it is shown.
         */
        fun getInstance(title: String?, items: List<SelectorItem>?, selectedType: String?, subSelectedType: String?): BottomTwoLevelLinkedItemSelector {
            val selector = BottomTwoLevelLinkedItemSelector()
            selector.setTitle(title)
            selector.setItems(items)
            selector.selectedType = selectedType
            selector.subSelectedType = subSelectedType
            return selector
        }
    }
}

/*
 * Shows a bottom dialog with a title, a single wheel of text items, and cancel and confirm
 * buttons. getInstance stores the title, items and starting index on a new instance. initData
 * later feeds them to the wheel through an anonymous text adapter. Confirm passes the wheel's
 * current index to the registered listener and then dismisses. Cancel or a tap on the holder view
 * only dismisses.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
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

class BottomItemSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG: String = BottomItemSelector::class.java.simpleName

        /**
         * Only plain fields are set here, and initData reads them later. Call this before showing
         * the dialog so the title, items and position are in place when the views are filled.
         */
        fun getInstance(title: String?, items: Array<String>?, selectedPosition: Int): BottomItemSelector {
            val bottomItemSelector = BottomItemSelector()
            bottomItemSelector.title = title
            bottomItemSelector.items = items
            bottomItemSelector.selectedPosition = selectedPosition
            return bottomItemSelector
        }
    }

    private lateinit var tvCancel: TextView

    private lateinit var tvConfirm: TextView

    private lateinit var tvTitle: TextView

    private lateinit var wvItems: WheelView

    private lateinit var viewHolder: View

    private var title: String? = null

    /**
     * A null array is allowed; the wheel then reports zero items and blank text.
     */
    private var items: Array<String>? = null

    /**
     * Index into items where the wheel starts. It is also the value reported if the user confirms
     * without scrolling.
     */
    private var selectedPosition: Int = 0

    /**
     * Optional listener; with none set, confirm still dismisses but reports nothing.
     */
    private var onItemSelectedListener: OnItemSelectedListener? = null

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_bottom_selector
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        wvItems = rootView.findViewById(ViewIds.wv_items)
        viewHolder = rootView.findViewById(ViewIds.view_holder)
    }

    override fun initData() {
        tvTitle.text = title
        // The adapter reads the items field on each call rather than taking a copy, so it always
        // shows whatever array the fragment holds.
        wvItems.viewAdapter = object : AbstractWheelTextAdapter(context) {
            override fun configureTextView(view: TextView) {
                super.configureTextView(view)
                view.setPadding(0, ViewUtils.dp2px(8), 0, ViewUtils.dp2px(8))
                view.setTextColor(ViewUtils.getColor(ColorRes.black))
            }

            override fun getItemText(index: Int): CharSequence {
                // Falls back to empty text when items is null, which matches the zero count below.
                return items?.get(index) ?: ""
            }

            override fun getItemsCount(): Int {
                return if (items != null) items!!.size else 0
            }

        }.apply {
            // Applied after construction so it takes effect for the text views the adapter
            // configures.
            textSize = 20
        }

        // Example: items ["A", "B", "C"] with selectedPosition 2 opens the wheel on "C".
        wvItems.currentItem = selectedPosition
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The holder view is handled like cancel, so a tap outside the content area closes the dialog
     * without a result.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_cancel, ViewIds.view_holder -> dismissAllowingStateLoss()
            ViewIds.tv_confirm -> {
                // The index comes from the wheel, not from a stored field. Any scrolling the user
                // did is therefore reflected here.
                onItemSelectedListener?.onItemSelected(wvItems.currentItem)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background lets the layout's own shape show. The dialog stays
        // cancelable by back press and by touches outside it.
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

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

}

/*
 * Shows a bottom dialog with two hour wheels for a start and an end time, both drawn from the same
 * 24-entry list from "00:00" to "23:00". getInstance stores a title and the start and end strings.
 * initData maps each string to a wheel position through getCurrentItem. Confirm turns the two
 * wheel positions back into list strings and hands them to the listener, then dismisses. onStart
 * pins the window to the bottom at full width and a fixed height.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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

class BottomTimeRangeSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG: String = BottomTimeRangeSelector::class.java.simpleName

        /**
         * startTime and endTime must match a list entry exactly to be preselected. Any other
         * value, or null, starts that wheel at "00:00".
         */
        fun getInstance(title: String?, startTime: String?, endTime: String?): BottomTimeRangeSelector {
            val bottomTimeRangeSelector = BottomTimeRangeSelector()
            bottomTimeRangeSelector.title = title
            bottomTimeRangeSelector.startTime = startTime
            bottomTimeRangeSelector.endTime = endTime
            return bottomTimeRangeSelector
        }

        /**
         * Position i holds hour i, so a wheel index and the hour it shows are the same number.
         */
        private val TIME_LIST: Array<String> = arrayOf(
                "00:00", "01:00", "02:00",
                "03:00", "04:00", "05:00",
                "06:00", "07:00", "08:00",
                "09:00", "10:00", "11:00",
                "12:00", "13:00", "14:00",
                "15:00", "16:00", "17:00",
                "18:00", "19:00", "20:00",
                "21:00", "22:00", "23:00")
    }

    private lateinit var tvTitle: TextView

    private lateinit var tvCancel: TextView

    private lateinit var tvConfirm: TextView

    private lateinit var wvTimeStart: WheelView

    private lateinit var wvTimeEnd: WheelView

    private var title: String? = null

    private var startTime: String? = null

    private var endTime: String? = null

    private var onTimeRangeSelectedListener: OnTimeRangeSelectedListener? = null

    /**
     * Does a linear search for an exact string match. Empty, null or unmatched input returns 0.
     * Example: "08:00" returns 8, while "8:00" or "08:30" returns 0.
     */
    private fun getCurrentItem(time: String?): Int {
        if (!TextUtils.isEmpty(time)) {
            val length = TIME_LIST.size
            for (i in 0 until length) {
                if (TIME_LIST[i] == time) {
                    return i
                }
            }
        }
        return 0
    }

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_time_range_selector
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        wvTimeStart = rootView.findViewById(ViewIds.wv_time_start)
        wvTimeEnd = rootView.findViewById(ViewIds.wv_time_end)
    }

    override fun initData() {
        tvTitle.text = title
        // Each wheel gets its own adapter instance, and both read the shared TIME_LIST.
        wvTimeStart.viewAdapter = TimeWheelAdapter(requireContext())
        wvTimeStart.currentItem = getCurrentItem(startTime)
        wvTimeEnd.viewAdapter = TimeWheelAdapter(requireContext())
        wvTimeEnd.currentItem = getCurrentItem(endTime)
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_cancel -> dismissAllowingStateLoss()
            // The strings are read from TIME_LIST at the wheels' current positions. The two times
            // are passed as they are, with no check that start comes before end. For example,
            // start at index 9 and end at index 18 reports "09:00" and "18:00".
            ViewIds.tv_confirm -> {
                onTimeRangeSelectedListener?.onTimeRangeSelected(
                        TIME_LIST[wvTimeStart.currentItem],
                        TIME_LIST[wvTimeEnd.currentItem])
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                // The attributes object is assigned back to the window so that changes to gravity
                // and size are applied.
                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The height is fixed at 300 dp whatever the content. Unlike the other
                    // selectors, this dialog does not set a transparent background here.
                    height = ViewUtils.dp2px(300)
                }
            }
        }
    }

    interface OnTimeRangeSelectedListener {
        fun onTimeRangeSelected(startTime: String, endTime: String)
    }

    /**
     * Shows every TIME_LIST entry with 8 dp of vertical padding, black text and a 20 sp size.
     */
    inner class TimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {
        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.apply {
                setPadding(0, ViewUtils.dp2px(8), 0, ViewUtils.dp2px(8))
                setTextColor(ViewUtils.getColor(ColorRes.black))
                textSize = 20f
            }
        }

        override fun getItemText(index: Int): CharSequence {
            return TIME_LIST[index]
        }

        override fun getItemsCount(): Int {
            return TIME_LIST.size
        }
    }

    /**
     * Replaces any earlier listener. If none is set, confirm only dismisses.
     */
    fun setOnTimeRangeSelectedListener(onTimeRangeSelectedListener: OnTimeRangeSelectedListener) {
        this.onTimeRangeSelectedListener = onTimeRangeSelectedListener
    }
}

/*
 * Bottom dialog that picks a start and an end time of day, each as a count of minutes from
 * midnight. getInstance stores the title and both minute counts. initData splits each count into
 * an hour wheel position and a minute wheel position. On confirm, saveHourMinuteRange joins the
 * wheel positions back into minutes and rejects an end earlier than the start. Otherwise it passes
 * both values to the listener set through setOnTimeRangeSelectedListener and dismisses. The wheel
 * adapters read fixed label arrays, so a wheel index equals the hour or the minute it shows.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView
import resources2.ColorRes
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds
import app.util.ViewUtils

/**
 * 底部时分的起始终点選擇器
 *
 * [getInstance]
 */
class BottomHourMinuteRangeSelector :
    BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {

    /**
     * The listener is optional; without one, confirm still validates the range and dismisses.
     */
    private var onHourMinuteRangeSelectedListener:
            OnHourMinuteRangeSelectedListener? = null

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView
    private lateinit var wvStartHour: WheelView
    private lateinit var wvStartMinute: WheelView
    private lateinit var wvEndHour: WheelView
    private lateinit var wvEndMinute: WheelView


    private var title: String? = null
    /**
     * Both values count minutes from midnight; the wheels can show 0 (00:00) through 1439 (23:59).
     */
    private var startMinute: Int = 0
    private var endMinute: Int = 0

    companion object {

        val TAG: String = BottomHourMinuteRangeSelector::class.java.simpleName
        /**
         * There are 24 labels and index i is hour i, so a wheel position is used directly as an
         * hour.
         */
        private val HOUR_LIST = arrayOf(
            "00 时", "01 时", "02 时", "03 时",
            "04 时", "05 时", "06 时", "07 时",
            "08 时", "09 时", "10 时", "11 时",
            "12 时", "13 时", "14 时", "15 时",
            "16 时", "17 时", "18 时", "19 时",
            "20 时", "21 时", "22 时", "23 时"
        )
        /**
         * There are 60 labels and index i is minute i.
         */
        private val MINUTE_LIST = arrayOf(
            "00 分", "01 分", "02 分", "03 分", "04 分",
            "05 分", "06 分", "07 分", "08 分", "09 分",
            "10 分", "11 分", "12 分", "13 分", "14 分",
            "15 分", "16 分", "17 分", "18 分", "19 分",
            "20 分", "21 分", "22 分", "23 分", "24 分",
            "25 分", "26 分", "27 分", "28 分", "29 分",
            "30 分", "31 分", "32 分", "33 分", "34 分",
            "35 分", "36 分", "37 分", "38 分", "39 分",
            "40 分", "41 分", "42 分", "43 分", "44 分",
            "45 分", "46 分", "47 分", "48 分", "49 分",
            "50 分", "51 分", "52 分", "53 分", "54 分",
            "55 分", "56 分", "57 分", "58 分", "59 分"
        )

        /**
         * This only builds the dialog; the caller must still attach a listener and show it.
         */
        fun getInstance(
            title: String?,
            startMinute: Int,
            endMinute: Int
        ) = BottomHourMinuteRangeSelector().apply {
            this.title = title
            this.startMinute = startMinute
            this.endMinute = endMinute
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        wvStartHour = rootView.findViewById(ViewIds.wv_start_hour)
        wvStartMinute = rootView.findViewById(ViewIds.wv_start_minute)
        wvEndHour = rootView.findViewById(ViewIds.wv_end_hour)
        wvEndMinute = rootView.findViewById(ViewIds.wv_end_minute)
    }

    override fun initData() {
        tvTitle.text = title

        wvStartHour.apply {
            viewAdapter = HourTimeWheelAdapter(requireContext())
            // For example, startMinute 570 gives 570 / 60 = 9, which shows "09 时", and 570 % 60 =
            // 30, which shows "30 分".
            currentItem = startMinute / 60
        }

        wvStartMinute.apply {
            viewAdapter = MinuteTimeWheelAdapter(requireContext())
            currentItem = startMinute % 60
        }

        wvEndHour.apply {
            viewAdapter = HourTimeWheelAdapter(requireContext())
            currentItem = endMinute / 60
        }

        wvEndMinute.apply {
            viewAdapter = MinuteTimeWheelAdapter(requireContext())
            currentItem = endMinute % 60
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_confirm -> {
                saveHourMinuteRange()
            }
            // Cancel dismisses without calling the listener.
            ViewIds.tv_cancel -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun saveHourMinuteRange() {
        val startHour = wvStartHour.currentItem
        val startMinuteHour = wvStartMinute.currentItem
        // This reverses the split done in initData; for example, hour 9 and minute 30 give 9 * 60
        // + 30 = 570.
        val startResult = startHour * 60 + startMinuteHour
        val endHour = wvEndHour.currentItem
        val endMinuteHour = wvEndMinute.currentItem
        val endResult = endHour * 60 + endMinuteHour
        // The check is strict, so an end equal to the start is accepted. For example, start 570
        // (09:30) and end 480 (08:00) show the toast and keep the dialog open so the user can
        // adjust it.
        if (endResult < startResult) {
            ViewUtils.showToast("结束时间不能小于开始时间")
            return
        }
        // The listener receives minute counts, not wheel positions.
        onHourMinuteRangeSelectedListener?.onHourMinuteRangeSelected(startResult, endResult)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)

            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)

                attributes?.apply {
                    // The sheet sits at the bottom of the screen, spans the full width and has a
                    // fixed height of 336dp.
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewUtils.dpToPx(336)
                }

                // Writing the params back is what applies the changed gravity and size to the
                // window.
                attributes = attributes
            }
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_hour_minute_range_selector
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    fun setOnTimeRangeSelectedListener(onHourMinuteRangeSelectedListener: OnHourMinuteRangeSelectedListener) {
        this.onHourMinuteRangeSelectedListener = onHourMinuteRangeSelectedListener
    }


    /**
     * Both arguments count minutes from midnight, and endMinute is never less than startMinute.
     */
    interface OnHourMinuteRangeSelectedListener {

        fun onHourMinuteRangeSelected(startMinute: Int, endMinute: Int)
    }

    /**
     * The two adapters are styled the same way and differ only in which label array they read.
     */
    inner class HourTimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)

            view.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8))
            view.setTextColor(ViewUtils.getColor(ColorRes.black))
            view.textSize = 20f
        }

        override fun getItemText(index: Int): CharSequence? {
            // Indexes come from the wheel within 0 until getItemsCount(), which keeps this array
            // access within bounds.
            return HOUR_LIST[index]
        }

        override fun getItemsCount(): Int {
            return HOUR_LIST.size
        }
    }

    inner class MinuteTimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)

            view.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8))
            view.setTextColor(ViewUtils.getColor(ColorRes.black))
            view.textSize = 20f
        }

        override fun getItemText(index: Int): CharSequence? {
            // The same bound applies here, using MINUTE_LIST.size, which is 60.
            return MINUTE_LIST[index]
        }

        override fun getItemsCount(): Int {
            return MINUTE_LIST.size
        }
    }
}

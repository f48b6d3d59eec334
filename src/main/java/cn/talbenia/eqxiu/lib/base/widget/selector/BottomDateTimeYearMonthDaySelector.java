/*
 * Shows a bottom dialog with year, month and day wheels and reports the chosen date as epoch
 * milliseconds. initData seeds the curr fields from dateTimeMills and builds the wheels. Each
 * wheel's scroll listener writes its value back, and a year or month change rebuilds the day wheel
 * for the new month length. Hour and minute have no wheels: they are read once from the initial
 * time and carried unchanged into the result. On confirm, onClick builds a Calendar time from the
 * fields, checks the optional limits, notifies the listener and closes.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.wheel.adapter.NumericWheelAdapter;
import cn.talbenia.eqxiu.lib.base.widget.wheel.view.OnWheelScrollListener;
import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView;

import resources2.ViewIds;
import resources2.LayoutIds;
import resources2.StyleRes;

import java.util.Calendar;

import app.util.ViewUtils;

/**
 * 底部日期、时间选择器（年月日）
 *
 */
public class BottomDateTimeYearMonthDaySelector extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = BottomDateTimeYearMonthDaySelector.class.getSimpleName();

    /**
     * Inclusive range of the year wheel: item 0 is 1949 and item 100 is 2049.
     */
    private static final int START_YEAR = 1949;
    private static final int END_YEAR = 2049;
    private static final int START_MONTH_AND_DAY = 1;
    private int currYear = START_YEAR;
    private int currMonth = START_MONTH_AND_DAY;
    private int currDay = START_MONTH_AND_DAY;
    /**
     * Set only by initDateTimeWheel, so the confirmed time keeps the hour and minute of
     * dateTimeMills, or of the moment the dialog opened when that value was 0.
     */
    private int currHour;
    private int currMinute;
    /**
     * Null means no bound on that side.
     */
    private Long startTimeLimit; // 起始时间限制
    private Long endTimeLimit; // 结束时间限制
    private OnDateTimeSelectedListener onDateTimeSelectedListener;
    private String title;
    /**
     * Initial moment in epoch milliseconds; 0 is taken as "now".
     */
    private long dateTimeMills; // 时间

    TextView tvTitle;
    WheelView wvYear;
    WheelView wvMonth;
    WheelView wvDay;
    TextView tvConfirm;
    TextView tvCancel;

    /**
     * Factory that sets only the title and the initial time; limits and the listener are added
     * afterwards through setters.
     */
    public static BottomDateTimeYearMonthDaySelector getInstance(String title, long dateTimeMills) {
        BottomDateTimeYearMonthDaySelector bottomSelector = new BottomDateTimeYearMonthDaySelector();
        bottomSelector.setTitle(title);
        bottomSelector.setDateTimeMills(dateTimeMills);
        return bottomSelector;
    }

    /**
     * Must run after bindViews. Calendar.MONTH is 0-based, so it is shifted to 1..12 to match the
     * month wheel's items.
     */
    private void initDateTimeWheel() {
        Calendar calendar = Calendar.getInstance();
        // A zero value is replaced by the current time and written back into the field.
        if (dateTimeMills == 0) {
            dateTimeMills = calendar.getTimeInMillis();
        }
        calendar.setTimeInMillis(dateTimeMills);
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        currHour = calendar.get(Calendar.HOUR_OF_DAY);
        currMinute = calendar.get(Calendar.MINUTE);
        initYearWheel(currYear);
        initMonthWheel(currMonth);
        initDayWheel(currYear, currMonth, currDay);
    }

    /**
     * Rebuilds the day wheel sized to the month: 31 or 30 days, or 28 or 29 for February depending
     * on isLeapYear. A month outside 1..12 keeps 31. Runs at setup and on each year or month
     * change.
     */
    private void initDayWheel(int year, int month, int day) {
        int lastDay = 31;
        boolean isRunNianYear = isLeapYear(year);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                lastDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                lastDay = 30;
                break;
            case 2:
                if (isRunNianYear) {
                    lastDay = 29;
                } else {
                    lastDay = 28;
                }
                break;
        }
        // The format "%02d" shows day 7 as 07.
        NumericWheelAdapter dayAdapter = new DateTimeAdapter(getContext(), 1, lastDay, "%02d");
        dayAdapter.setLabel("日");
        wvDay.setViewAdapter(dayAdapter);
        // When the month is shorter, this clamps the selected item. For example, day 31 moved to
        // February of a leap year selects index 28, which is day 29. currDay follows the clamped
        // item here and is rewritten again when the day wheel finishes scrolling.
        wvDay.setCurrentItem(day >= lastDay ? lastDay - 1 : day - 1);
        currDay = wvDay.getCurrentItem() + 1;
        wvDay.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Item 0 is day 1.
                currDay = wheel.getCurrentItem() + 1;
            }
        });
    }

    /**
     * The item index is the month minus one. Finishing a scroll rebuilds the days, so day 31 in
     * May becomes 30 after moving to June.
     */
    private void initMonthWheel(int month) {
        NumericWheelAdapter monthAdapter = new DateTimeAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel("月");
        wvMonth.setViewAdapter(monthAdapter);
        wvMonth.setCurrentItem(month - 1);
        wvMonth.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                currMonth = wheel.getCurrentItem() + 1;
                // The new day adapter needs getContext(), so the rebuild is skipped while the
                // fragment has no Context.
                if (getContext() != null) {
                    refreshDayWheel();
                }
            }
        });
    }

    private void initYearWheel(int year) {
        NumericWheelAdapter startYearAdapter = new DateTimeAdapter(getContext(), START_YEAR, END_YEAR);
        startYearAdapter.setLabel("年");
        wvYear.setViewAdapter(startYearAdapter);
        // The index is the year minus 1949, so 2000 selects item 51.
        wvYear.setCurrentItem(year - START_YEAR);
        wvYear.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Rebuilding on a year change clamps 29 February 2024 to day 28 when 2023 is
                // chosen.
                currYear = START_YEAR + wheel.getCurrentItem();
                if (getContext() != null) {
                    refreshDayWheel();
                }
            }
        });
    }

    /**
     * Assigns the view fields that initData and setListener use.
     */
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        tvTitle = (TextView) view.findViewById(ViewIds.tv_title);
        wvYear = (WheelView) view.findViewById(ViewIds.wv_year);
        wvMonth = (WheelView) view.findViewById(ViewIds.wv_month);
        wvDay = (WheelView) view.findViewById(ViewIds.wv_day);
        tvConfirm = (TextView) view.findViewById(ViewIds.tv_confirm);
        tvCancel = (TextView) view.findViewById(ViewIds.tv_cancel);
    }

    /**
     * This dialog uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        initDateTimeWheel();
    }

    @Override
    protected int getRootView() {
        return LayoutIds.base_dialog_date_time_year_month_day_selector;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // Drops a click that ViewUtils.isFastDoubleClick reports as too quick.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ViewIds.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (viewId == ViewIds.tv_confirm) {
            // Without a listener, confirm only closes the dialog and skips the limit checks.
            if (onDateTimeSelectedListener != null) {
                Calendar calendar = Calendar.getInstance();
                // Seconds and milliseconds keep their values from the moment
                // Calendar.getInstance() ran. Hour and minute come from the initial time, and
                // fields are read in the default time zone.
                calendar.set(currYear, currMonth - 1, currDay, currHour, currMinute);
                // The limit checks are strict, so a time equal to a limit passes. On failure a
                // toast is shown and the dialog stays open.
                long timeSelected = calendar.getTimeInMillis();
                // 时间限制
                if (startTimeLimit != null && timeSelected < startTimeLimit) {
                    ViewUtils.showToast("所选时间不能小于开始时间");
                    return;
                }
                if (endTimeLimit != null && timeSelected > endTimeLimit) {
                    ViewUtils.showToast("所选时间不能大于结束时间");
                    return;
                }
                onDateTimeSelectedListener.onDateTimeSelected(timeSelected);
            }
            // Reached after a successful callback or when no listener is set.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is pinned to the bottom at full width and 300dp tall, with the dialog
        // animation, and can be dismissed by back or by touching outside.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(StyleRes.animate_dialog);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewUtils.dpToPx(300);
        window.setAttributes(params);
    }

    @Override
    protected void setListener() {
        // Both buttons share onClick, which tells them apart by view id.
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Gregorian rule: 1900 is not a leap year, 2000 and 2024 are.
     */
    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Re-runs initDayWheel with the current fields so the day is clamped into the new month.
     */
    private void refreshDayWheel() {
        initDayWheel(currYear, currMonth, currDay);
    }

    public Long getEndTimeLimit() {
        return endTimeLimit;
    }

    public Long getStartTimeLimit() {
        return startTimeLimit;
    }

    public void setDateTimeMills(long dateTimeMills) {
        this.dateTimeMills = dateTimeMills;
    }

    public void setEndTimeLimit(Long endTimeLimit) {
        this.endTimeLimit = endTimeLimit;
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    public void setStartTimeLimit(Long startTimeLimit) {
        this.startTimeLimit = startTimeLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 日期、时间数字适配器
     */
    class DateTimeAdapter extends NumericWheelAdapter {

        /**
         * Used by the year wheel, which passes no format string.
         */
        DateTimeAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        DateTimeAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }

        /**
         * After the base styling, gives each item 6dp of vertical padding and text size 18.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setPadding(0, ViewUtils.dpToPx(6), 0, ViewUtils.dpToPx(6));
            view.setTextSize(18);
        }

    }

    /**
     * 滚动监听
     */
    abstract class AbstractDateTimeWheelScrollListener implements OnWheelScrollListener {
        /**
         * An empty start callback, so each listener only implements onScrollingFinished.
         */
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
    }

    /**
     * 选择日期、时间回调
     */
    public interface OnDateTimeSelectedListener {
        /**
         * Receives the confirmed date as epoch milliseconds, only after it has passed both limits.
         */
        void onDateTimeSelected(long dateTimeMillis);
    }

}

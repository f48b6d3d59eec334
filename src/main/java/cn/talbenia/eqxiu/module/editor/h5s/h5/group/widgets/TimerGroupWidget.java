/*
 * Edits a group's end time, held in timeMillis as epoch milliseconds. refresh reads the value from
 * either a String or a Long and shows it as "yyyy-MM-dd HH:mm". Tapping the row opens a bottom
 * date-time selector seeded with timeMillis, and its callback updates timeMillis and the text
 * shown. commitValue stores timeMillis in the setting as a Long and as a decimal string in the
 * properties of each element matching a comp.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimerGroupWidget extends GroupWidget implements View.OnClickListener
{
    TextView titleView;

    TextView timeView;

    View changeTimeView;

    /**
     * Starts at 0 and keeps its previous value when the setting's value cannot be parsed or is of
     * another type.
     */
    private long timeMillis;


    public TimerGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements)
    {
        super(context, setting, elements);
    }

    @Override
    protected int getLayoutResId()
    {
        return res.layout.group_widget_timer;
    }

    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);

        titleView = (TextView) rootView.findViewById(res.id.tv_title);
        timeView = (TextView) rootView.findViewById(res.id.tv_time);
        changeTimeView = rootView.findViewById(res.id.ll_change_time);
        changeTimeView.setOnClickListener(this);
    }

    @Override
    public void refresh()
    {
        if (setting == null)
            return;

        titleView.setText(setting.getName());

        if (setting.getValue() instanceof String)
        {
            try
            {
                // A non-numeric string is logged and leaves timeMillis unchanged.
                timeMillis = Long.parseLong((String) setting.getValue());
            }
            catch (Exception e)
            {
                Logger.error(e);
            }
        }
        else if (setting.getValue() instanceof Long)
        {
            timeMillis = (Long) setting.getValue();
        }

        // When timeMillis is 0, the start of the epoch in the device's zone is shown.
        timeView.setText(formatTime(timeMillis));
    }

    @Override
    protected void commitValue()
    {
        if (setting == null)
            return;

        // Stored boxed as a Long, which is one of the two types refresh reads back.
        setting.setValue(timeMillis);

        List<CompBean> comps = setting.getComps();
        if (comps != null)
        {
            for (CompBean comp : comps)
            {
                updateCompEndTime(comp, timeMillis);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if (ViewUtils.isFastClick())
            return;

        if (v.getId() == res.id.ll_change_time)
            showDateTimePicker();
    }

    /**
     * Elements with null properties are skipped. The time is stored as its decimal text, so
     * 1700000000000 becomes "1700000000000".
     */
    private void updateCompEndTime(CompBean comp, Long timeMillis)
    {
        if (comp == null || elements == null)
            return;

        for (ElementBean e : elements)
        {
            if (comp.getId() != e.getId())
                continue;

            if (null != e.getProperties())
                e.getProperties().setEndTime("" + timeMillis);
        }
    }

    /**
     * Uses the default locale and the device's time zone.
     */
    private String formatTime(long timeMillis)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return df.format(timeMillis);
    }

    // 弹出日期选择器
    private void showDateTimePicker()
    {
        // The pick only changes the widget's display; the setting and elements change when
        // commitValue runs.
        BottomDateTimeSelector dateTimeSelector = BottomDateTimeSelector.getInstance("截止时间", timeMillis);
        dateTimeSelector.setOnDateTimeSelectedListener(new BottomDateTimeSelector.OnDateTimeSelectedListener()
        {
            @Override
            public void onDateTimeSelected(long timeInMillis)
            {
                timeMillis = timeInMillis;
                timeView.setText(formatTime(timeMillis));
            }
        });
        dateTimeSelector.show(activity.getSupportFragmentManager(), BottomDateTimeSelector.TAG);
    }
}

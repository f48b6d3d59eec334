package cn.talbenia.eqxiu.lib.base.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date range for the statistics pages: a start and an end date, not before the
 * "startDate" argument (yyyy-MM-dd) and not after today. Confirm reports both as yyyy-MM-dd.
 */
public class StatisticsDatePicker extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(String start, String end);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private OnDateSetListener onDateSetListener;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        long min = 0;
        String startArg = getArguments() != null ? getArguments().getString("startDate") : null;
        if (startArg != null) {
            try {
                Date d = format.parse(startArg);
                if (d != null) {
                    min = d.getTime();
                }
            } catch (ParseException ignored) {
                // An unreadable start date leaves the range open to the past.
            }
        }
        long max = System.currentTimeMillis();
        DatePicker startPicker = createPicker(root, "开始时间", min, max);
        DatePicker endPicker = createPicker(root, "结束时间", min, max);
        Button confirm = new Button(inflater.getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String start = toText(startPicker);
            String end = toText(endPicker);
            if (start.compareTo(end) > 0) {
                String t = start;
                start = end;
                end = t;
            }
            if (onDateSetListener != null) {
                onDateSetListener.onDateSet(start, end);
            }
            dismissAllowingStateLoss();
        });
        root.addView(confirm);
        return root;
    }

    private DatePicker createPicker(LinearLayout root, String title, long min, long max) {
        TextView label = new TextView(root.getContext());
        label.setText(title);
        root.addView(label);
        DatePicker picker = new DatePicker(root.getContext());
        picker.setCalendarViewShown(false);
        if (min > 0) {
            picker.setMinDate(min);
        }
        picker.setMaxDate(max);
        root.addView(picker);
        return picker;
    }

    private String toText(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return format.format(c.getTime());
    }
}

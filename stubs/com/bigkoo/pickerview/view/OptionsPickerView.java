// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog of up to three linked wheels that returns the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int colorOut, int colorCenter, int textSize) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = button(context, "取消", pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF000000);
        TextView submit = button(context, "确定", pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(context, wheels, colorOut, colorCenter, textSize);
        wheel2 = wheel(context, wheels, colorOut, colorCenter, textSize);
        wheel3 = wheel(context, wheels, colorOut, colorCenter, textSize);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
            }
            dismiss();
        });
        wheel1.setOnItemSelectedListener(index -> {
            setSecond(index);
            setThird(index, 0);
        });
        wheel2.setOnItemSelectedListener(index -> setThird(wheel1.getCurrentItem(), index));
    }

    private static TextView button(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF057DFF);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout parent, int colorOut, int colorCenter, int textSize) {
        WheelView wheel = new WheelView(context);
        wheel.setTextColorOut(colorOut);
        wheel.setTextColorCenter(colorCenter);
        wheel.setTextSize(textSize);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        setSecond(0);
        setThird(0, 0);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
    }

    private void setSecond(int option1) {
        if (options2Items != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(option1 < options2Items.size() ? options2Items.get(option1) : null));
        }
    }

    private void setThird(int option1, int option2) {
        if (options3Items != null) {
            List<? extends List<? extends T>> areas = option1 < options3Items.size() ? options3Items.get(option1) : null;
            wheel3.setAdapter(new ArrayWheelAdapter<>(areas != null && option2 < areas.size() ? areas.get(option2) : null));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

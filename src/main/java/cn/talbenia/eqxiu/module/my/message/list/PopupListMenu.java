package cn.talbenia.eqxiu.module.my.message.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.util.ViewUtils;

/**
 * A row of options shown over a list item at the point that was touched, as a long-press menu.
 */
public class PopupListMenu {

    public interface PopupListener {
        /**
         * Asked before the menu opens; false keeps it closed.
         */
        boolean onShow(View targetView, View itemView, int position);

        void onItemClick(View targetView, int position, int optionsPosition);
    }

    private final Context context;
    private PopupWindow popupWindow;

    public PopupListMenu(Context context) {
        this.context = context;
    }

    /**
     * @param position the list position of the item the menu is for, handed back on a click
     * @param rawX     screen x of the touch; the menu is centred on it
     * @param rawY     screen y of the touch; the menu sits just above it
     */
    public void show(final View targetView, final int position, float rawX, float rawY,
                     List<String> options, final PopupListener listener) {
        if (options == null || options.isEmpty()) {
            return;
        }
        if (listener != null && !listener.onShow(targetView, targetView, position)) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = ViewUtils.dp2px(12);
        for (int i = 0; i < options.size(); i++) {
            final int optionsPosition = i;
            TextView item = new TextView(context);
            item.setText(options.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(targetView, position, optionsPosition);
                }
            });
            row.addView(item);
        }
        popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (int) rawX - row.getMeasuredWidth() / 2;
        int y = (int) rawY - row.getMeasuredHeight() - padding;
        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}

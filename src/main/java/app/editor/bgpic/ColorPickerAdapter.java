/*
 * Feeds a list widget with color swatches taken from a fixed hex-string array and shows a check
 * icon on the one selected entry. Selection is set either by index or by finding a matching color
 * string, and getView compares each position with selectedIndex. Rows reuse a ViewHolder kept in
 * the view tag. Positions 0 and 2 show fixed drawables; every other position tints its own
 * GradientDrawable with the parsed color.
 */
package app.editor.bgpic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import res.DrawableIds;
import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * 颜色选择适配器
 */
public class ColorPickerAdapter extends BaseAdapter {
    /**
     * -1 means nothing is selected, because no position equals it in getView.
     */
    private int selectedIndex = -1;
    /**
     * The strings at positions 0 and 2 are never parsed in getView, since those rows get fixed
     * drawables. setSelectedColor also never matches index 0.
     */
    private String[] colors = new String[]{"#ffffffff", "#000000", "#ffffff", "#21d4d8",
            "#1292b3", "#0099d8", "#00bef2", "#69cef5", "#0062b8", "#2e49b2", "#6666ff",
            "#7749f5", "#9621c1", "#cc29b1", "#f41484", "#ff42a7", "#f28fbf", "#ee3d42",
            "#e01e36", "#fc532b", "#f97f2d", "#17a53c", "#00ab66", "#009b7c", "#00ad9b",
            "#40e2c3", "#7dc142", "#f4f47a", "#f7df00", "#ddb208", "#a37121"};

    private Context context;

    private String selectedColor;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged redraws the rows so the check icon moves to the new index.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelectedIndex, this does not notify the adapter, so the icon changes only on the
     * next redraw. Matching is exact and case-sensitive: "#21d4d8" gives 3, while "#21D4D8" or
     * "#ffffffff" gives -1.
     */
    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
        if (TextUtils.isEmpty(selectedColor)) {
            selectedIndex = -1;
        } else {
            for (int i = 1; i < colors.length; i++) {
                if (selectedColor.equals(colors[i])) {
                    selectedIndex = i;
                    break;
                }
                // When no entry matches, the last loop pass resets the index to -1. A match on
                // that pass breaks out first, so it keeps its index.
                if (i >= colors.length - 1) {
                    selectedIndex = -1;
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_editor_bottom_bg_color, null);
            viewHolder.colorView = convertView.findViewById(ViewIds.v_bg_color);
            // mutate() gives this row its own drawable state, so setting its color later does not
            // tint other views that share the same background resource.
            viewHolder.colorBackground = (GradientDrawable) viewHolder.colorView.getBackground().mutate();
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(ViewIds.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            // A recycled row may still carry one of these resource backgrounds. That is why the
            // color branch sets the held GradientDrawable back on the view before coloring it.
            viewHolder.colorView.setBackgroundResource(DrawableIds.base_ic_clear_bg);
        } else if (position == 2) {
            viewHolder.colorView.setBackgroundResource(DrawableIds.shape_rect_white_r4_h5_stroke_bg);
        } else {
            GradientDrawable gradientDrawable = viewHolder.colorBackground;
            viewHolder.colorView.setBackground(gradientDrawable);
            gradientDrawable.setColor(Color.parseColor(colors[position]));
        }
        if (selectedIndex == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        View colorView;
        ImageView selectedIcon;
        GradientDrawable colorBackground;
    }
}

/*
 * Shows a row of colour circles with a selection ring. The first position is a search icon, the
 * last a plain white circle, and those between are white circles tinted with their item's colour.
 * setSelectedIndex moves the ring and redraws the list.
 */
package cn.talbenia.eqxiu.lib.common.filter;

import android.content.Context;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import app.config2.DrawableRes;
import app.config2.ViewIds;
import app.util.ViewUtils;

import java.util.List;

public class ColorFilterAdapter extends ViewHolderAdapter<Integer> {

    private int selectedIndex;

    public ColorFilterAdapter(Context context, List<Integer> colors, int layoutResId) {
        super(context, colors, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, Integer color, int position) {
        CircleImageView circle = (CircleImageView) holder.findView(ViewIds.circle_item);
        ImageView viewSelected = (ImageView) holder.findView(ViewIds.iv_selected);

        // Views are reused, so a tint left from an earlier colour row must be cleared before the
        // first and last positions draw untinted.
        circle.clearColorFilter();
        if (position == 0) {
            circle.setImageResource(DrawableRes.ic_chromatic_big_search_new);

        } else if (position == items.size() - 1) {
            circle.setImageResource(DrawableRes.ic_circle_white_addstroke);

        } else {
            circle.setImageResource(DrawableRes.ic_circle_white_addstroke);
            circle.setColorFilter(ViewUtils.getColor(color));
        }

        if (position == selectedIndex) {
            viewSelected.setBackgroundResource(DrawableRes.stroke_circle_common_lib);
        } else {
            viewSelected.setBackground(null);
        }

    }

    public void setSelectedIndex(int index) {
        if (items == null) return;
        selectedIndex = index;
        // Indices past the end are clamped to the last item; negative values are kept, and an
        // empty list sets -1, so no row shows the ring.
        if (index >= items.size()) {
            selectedIndex = items.size() - 1;
        }
        notifyDataSetChanged();
    }

}

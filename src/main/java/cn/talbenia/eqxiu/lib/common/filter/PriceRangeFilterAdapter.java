package cn.talbenia.eqxiu.lib.common.filter;

import android.content.Context;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import app.config2.ColorRes;
import app.config2.ViewIds;
import app.util.ViewUtils;

import java.util.List;

/**
 * Lists price ranges by their cKey text, colouring the selected row with main_color and the others
 * with lib_color_333333; setSelectedIndex changes the selection and redraws.
 */
public class PriceRangeFilterAdapter extends ViewHolderAdapter<PriceRange> {

    private int selectedIndex;

    public PriceRangeFilterAdapter(Context context, List<PriceRange> filterModels, int layoutResId) {
        super(context, filterModels, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, PriceRange priceRange, int position) {
        TextView textView = (TextView) holder.findView(ViewIds.tv_sample_filter_item);
        textView.setText(priceRange.cKey);

        if (position == selectedIndex) {
            textView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        } else {
            textView.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333));
        }
    }

    public void setSelectedIndex(int index) {
        if (items == null) return;
        selectedIndex = index;
        // Indices past the end are clamped to the last item; negative values are kept, and an
        // empty list sets -1, so no row is highlighted.
        if (index >= items.size()) {
            selectedIndex = items.size() - 1;
        }
        notifyDataSetChanged();
    }

}

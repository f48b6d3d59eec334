package cn.talbenia.eqxiu.lib.common.filter;

import android.content.Context;
import android.widget.TextView;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import app.config2.ColorRes;
import app.config2.ViewIds;
import app.util.ViewUtils;

import java.util.List;

/**
 * Lists plain strings, colouring the selected row with main_color and the others with
 * lib_color_333333; setSelectedIndex changes the selection and redraws, and getSelectedIndex reads
 * it back.
 */
public class TextFilterAdapter extends ViewHolderAdapter<String> {

    private int selectedIndex;

    public TextFilterAdapter(Context context, List<String> contents, int layoutResId) {
        super(context, contents, layoutResId);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void convert(ViewHolder holder, String content, int position) {
        TextView textView = (TextView) holder.findView(ViewIds.tv_sample_filter_item);
        if (position == selectedIndex) {
            textView.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        } else {
            textView.setTextColor(ViewUtils.getColor(ColorRes.lib_color_333333));
        }
        textView.setText(content);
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

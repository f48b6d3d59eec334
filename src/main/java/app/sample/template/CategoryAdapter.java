/*
 * Supplies category label cells to a grid and marks the one at selectedPosition by selecting its
 * text and showing an indicator view. The list is kept by reference, so the owner can add to it
 * and then call notifyDataSetChanged.
 */
package app.sample.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.ViewUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<TemplateLabel.ListBean> categories;
    /**
     * Starts at 0, so the first category shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context, List<TemplateLabel.ListBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused without a holder; text, selection and indicator are all
            // reset below, so it never keeps an earlier category's state.
            convertView = ViewUtils.inflate(LayoutIds.gv_item_single_template_category);
        }

        TextView name = (TextView) convertView.findViewById(ViewIds.tv_category);
        View animView = convertView.findViewById(ViewIds.view_selected_indicator);

        name.setText(categories.get(position).getName());

        name.setSelected(selectedPosition == position);
        animView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        return convertView;
    }
}

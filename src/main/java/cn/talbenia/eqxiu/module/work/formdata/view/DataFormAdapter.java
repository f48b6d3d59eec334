/*
 * Adapts a list of strings for an AdapterView, drawing each string as one row. The row at
 * selectedIndex gets the main color and every other row gets the black text color.
 * setSelectedIndex stores the index and calls notifyDataSetChanged, so the list redraws with the
 * new highlight.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.resource.ColorRes;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

public class DataFormAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, because positions start at 0, so no row is highlighted until
     * setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public DataFormAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // A new row is inflated only when no recycled view is offered. A reused view may still
        // show another row's text and color, so both are always set again below.
        if (view == null) {
            view = inflater.inflate(LayoutIds.item_data_form, null);
        }

        TextView flipName = (TextView) view.findViewById(ResourceIds.flip_name);
        flipName.setText(items.get(i));
        if (selectedIndex == i) {
            flipName.setTextColor(context.getResources().getColor(ColorRes.main_color));
        } else {
            flipName.setTextColor(context.getResources().getColor(ColorRes.theme_black_txt));
        }

        return view;
    }
}

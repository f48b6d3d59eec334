/*
 * List adapter for picking a prompt type: one row per string in items, showing the text and a
 * check mark. The check mark's final state depends on selectedPosition, which setSelectedPosition
 * changes before redrawing the list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import java.util.LinkedList;
import java.util.List;

public class ButtonTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    private LinkedList<String> selectedItems;
    /**
     * -1 means no row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * Both lists are held by reference, so caller edits show after the next notifyDataSetChanged.
     * The inflater comes from context, which must not be null.
     */
    public ButtonTypeAdapter(Context context, List<String> items, LinkedList<String> selectedItems) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the index and redraws every visible row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and their child views are looked up again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_button_type, null);
        }
        TextView customerFormType = (TextView) convertView.findViewById(ViewIds.customer_form_type);
        ImageView ivSelect = (ImageView) convertView.findViewById(ViewIds.iv_select);
        customerFormType.setText(items.get(position));
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).equals(items.get(position))) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }

        // This check sets the final visibility: the mark shows only on the row equal to
        // selectedPosition. For example, with selectedPosition 2, rows 0, 1 and 3 stay hidden, and
        // with -1 no row shows it.
        if (selectedPosition == position) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }
}

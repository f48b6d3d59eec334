/*
 * Feeds a list widget with the labels from the add_picture_head string array, one text row per
 * entry.
 */
package app.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ids.ArrayIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public class SelectPictureAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String [] items;

    public SelectPictureAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The array is read once at construction, and getCount, getItem and getView all index into
        // it.
        items = context.getResources().getStringArray(ArrayIds.add_picture_head);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id; the array does not change after construction, so ids
        // stay stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_select_picture_2, null);
        }
        TextView textView = convertView.findViewById(ViewIds.item);
        textView.setText(items[position]);
        return convertView;
    }
}

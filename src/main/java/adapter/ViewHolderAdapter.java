/*
 * Single-layout adapter built on ViewHolder. getView gets a new or reused holder, passes it with
 * the item to the subclass's convert, and returns the holder's row. It also keeps a checked flag
 * for each position, which starts true for every item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    /**
     * Keyed by position; items added after construction have no entry until setAllChecked runs
     * again.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();

    public void setAllChecked(boolean isCheck) {
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, isCheck);
        }
    }

    protected Context context;
    protected List<T> items;
    protected final int layoutRes;

    /**
     * items must be non-null, since setAllChecked reads its size here.
     */
    public ViewHolderAdapter(Context context, List<T> items, int layoutItemRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutItemRes;
        setAllChecked(true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutRes, position);
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}

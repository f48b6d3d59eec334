/*
 * Base list adapter that holds a required Context and an optional item list. It answers ListView
 * queries without failing when the list is null or a position is out of range. Subclasses build
 * rows through getInflater. setItems swaps the list without a refresh, while addItems appends and
 * then refreshes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有特定Context和数据项的BaseAdapter实现类
 *
 * @param <T> List条目数据类型
 */
@Deprecated
public abstract class ContextListAdapter<T> extends BaseAdapter {
    /**
     * 当前Context，由构造方法初使化
     */
    protected Context context;
    /**
     * 数据项列表
     */
    protected List<T> items;

    /**
     * @param context 当前Context
     */
    public ContextListAdapter(Context context) {
        // A Context is required because getInflater builds its LayoutInflater from it on every
        // call.
        if (context == null) {
            throw new IllegalArgumentException("Invalid param: Context cannot be null");
        }
        this.context = context;
    }

    /**
     * @param context 当前Context
     * @param items  数据项列表
     */
    public ContextListAdapter(Context context, List<T> items) {
        this(context);
        // The list is kept by reference, so later changes the caller makes to it show up in the
        // adapter.
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        if (items != null && position >= 0 && position < items.size())
            return items.get(position);
        return null;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * 将展示数据列表置为参数数据列表{@code items}，可以为{@code null}
     *
     * @param items 数据列表
     */
    public void setItems (List<T> items) {
        this.items = items;
    }

    /**
     * 向展示数据列表添加数据
     * @param items 要添加的数据
     */
    public void addItems (List<T> items) {
        // Creates a list on the first append when none was set; a null argument would make addAll
        // throw.
        if (this.items == null)
            this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}

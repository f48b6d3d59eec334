/*
 * Adapter for ListView rows of several kinds. getType maps each item to a key, the registry turns
 * keys into view type numbers, and a binder created for each key inflates and fills its row.
 * getItemViewType stores the key of the position it was asked about in currentKey, and getView
 * reads that field, so getView relies on getItemViewType having just been called for the same
 * position. A null list passed in becomes an empty one.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.adapter.IAdapter;

import resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型的循环数据适配器抽象基类
 * @param <T> 数据类型
 */
@Deprecated
public abstract class MultiTypeAdapter<T> extends BaseAdapter implements IAdapter<T> {
    private List<T> data;
    private int viewTypeCount;
    private ViewTypeRegistry typeRegistry;
    private LayoutInflater inflater;
    /**
     * Key of the most recently typed position, shared between getItemViewType and getView.
     */
    private Object currentKey;

    /**
     * @param data 需要展示的数据
     */
    public MultiTypeAdapter (List<T> data) {
        this(data, 1);
    }

    /**
     * @param data 需要展示的数据
     * @param viewTypeCount 数据视图的类型数
     */
    public MultiTypeAdapter (@Nullable List<T> data, int viewTypeCount) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.viewTypeCount = viewTypeCount;
        this.typeRegistry = new ViewTypeRegistry();
    }

    /**
     * 取得数据的视图类型
     * @param data 需要展示的数据
     * @return 数据的视图类型
     */
    public Object getType(T data) {
        // Default key for every item, so without an override all rows register as view type 0.
        return -1;
    }

    @Deprecated
    @Override
    public int getItemViewType(int position) {
        currentKey = getType(data.get(position));
        // The number returned must stay below getViewTypeCount, so the count of distinct keys must
        // not exceed viewTypeCount; with the default count of 1, only one key fits.
        return typeRegistry.register(currentKey);
    }

    /**
     * 需要展示的数据
     *
     * @param data 需要展示的数据
     */
    public void setData(@NonNull List<T> data) {
        this.data = data;
    }

    /**
     * 取得要指定为指定类型的数据的实际数据
     *
     * 适配器将要求此方法返回指定类型的实际数据
     *
     * 例如，在包含不同类型的子列表的列表中，
     * 我们需要取得子列表中的实际元素数据，此方法
     * 需要被重写
     * <p>
     * 如果此方法不被重写，即默认返回原数据
     * @param data 源数据
     * @param type 数据的视图类型
     * @return 给定类型的数据
     */
    @Override
    public Object getConvertedData (T data, Object type) {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemBinder itemBinder;
        if (convertView == null) {
            itemBinder = createItem(currentKey);
            if (itemBinder == null) {
                // With no binder for this key there is no row view, and null is returned.
                return convertView;
            }
            //noinspection ConstantConditions
            convertView = inflater.inflate(itemBinder.getLayoutRes(), parent, false);
            // The binder is stored on the row so a recycled row reuses it without calling
            // createItem again.
            convertView.setTag(ViewIds.tag_item, itemBinder);

            itemBinder.onViewInflated(convertView);
            itemBinder.onItemCreated();
        }
        else {
            itemBinder = (ItemBinder) convertView.getTag(ViewIds.tag_item);
        }

        if (itemBinder != null) {
            //noinspection unchecked
            itemBinder.bindData(getConvertedData(data.get(position), currentKey), position);
        }
        return convertView;
    }
}

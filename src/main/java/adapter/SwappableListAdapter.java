/*
 * List adapter that can exchange two items in place and remembers one selected position, starting
 * at -1 before any is set.
 */
package adapter;

import android.content.Context;

import java.util.List;

/**
 * 可交换数据的列表适配器
 * @param <T> 数据类型
 */
public abstract class SwappableListAdapter<T> extends ContextListAdapter<T> {
    protected int selectedPosition = -1;
    protected SwappableListAdapter (Context context, List<T> items) {
        super(context, items);
    }

    /**
     * 交换两个位置的数据
     * @param firstPosition 第一项的位置
     * @param secondPosition 第二项的位置
     */
    public void swap (int firstPosition, int secondPosition) {
        // Equal, empty or out-of-range positions leave the list unchanged; for example, with 3
        // items swap(0, 3) does nothing.
        if (firstPosition == secondPosition) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        if (firstPosition < 0 || firstPosition >= size || secondPosition < 0 || secondPosition >= size) {
            return;
        }
        T firstItem = items.get(firstPosition);
        T secondItem = items.get(secondPosition);
        items.set(firstPosition, secondItem);
        // No notifyDataSetChanged here, so callers refresh the view themselves.
        items.set(secondPosition, firstItem);
    }

    /**
     * 将序号{@code selectedPosition}指定位置的数据设定为选定态
     *
     * @param selectedPosition 被选定项的位置
     */
    public void setSelected (int selectedPosition) {
        // Only stores the position; no refresh is triggered.
        this.selectedPosition = selectedPosition;
    }
}

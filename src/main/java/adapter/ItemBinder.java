package adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 列表/网格列表中的特定类型条目的数据绑定类
 * @param <T> 绑定的数据类型
 */
public abstract class ItemBinder<T> {
    /**
     * 获取特定条目的布局ID
     * @return 条目的布局ID
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Runs once per newly inflated row, right after onViewInflated; a reused row skips both calls.
     */
    protected void onItemCreated () {
    }

    /**
     * 对条目中的视图进行初使化
     * @param item 条目的根视图
     */
    protected void onViewInflated (View item) {
    }

    /**
     * 绑定数据
     * @param data 要绑定的数据
     * @param position 条目在对应列表中的位置
     */
    protected abstract void bindData (T data, int position);
}

/*
 * Row holder for list adapters: it inflates a row layout once, stores itself as the row's tag, and
 * caches child views by id so later lookups skip findViewById. obtain builds a new holder when no
 * recycled view is given, or returns the holder already tagged on the recycled view.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ViewUtils;

public class ViewHolder {

    /**
     * Child views keyed by view id, filled lazily by findView.
     */
    private SparseArray<View> views;
    private View itemView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // 获取当前Context上下文对象，唯一目的就是为了去实例化item的View
        Context _context = (context != null) ? context : ViewUtils.getContext();
        // 实例化条目视图
        this.itemView = LayoutInflater.from(_context).inflate(layoutRes, parent, false);
        // 将ViewHolder对象存储到当前根视图的tag中
        this.itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutRes, int position) {
        // A recycled view must carry a ViewHolder as its tag, or the cast fails.
        if (convertView == null) {
            Context _context = (context != null) ? context : ViewUtils.getContext();
            // 给Adapter的构造方法中传递的上下文对象没找到，私有化一个上下文对象进行上下文对象“填补”
            return new ViewHolder(_context, parent, layoutRes, position);
        } else {
            // 根据convertView取出其中的tag值
            return (ViewHolder) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View v = views.get(id);
        // When an id is missing, null is cached, so the next lookup searches the row again.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        // The cast is unchecked, so the caller's target type must match the view or a
        // ClassCastException surfaces at the call.
        return (T) v;
    }

    /**
     * Returns this so setters can be chained.
     */
    public ViewHolder setOnClick(int id, View.OnClickListener listener) {
        View v = findView(id);
        v.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setText3(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
        return this;
    }

    /**
     * 当{@code BaseAdapter.getView()}方法结束后，会将此方法返回的视图根据实际情况（例如创建的时候或重用的时候）
     * 交给ListView（例如）显示
     * @return 数据显示的根视图
     */
    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Wraps a RecyclerView row view and caches child lookups: inflateHolder inflates a layout into a
 * holder, and getView finds a child by id once and then serves it from a SparseArray.
 */
package cn.talbenia.eqxiu.lib.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleCommonHolder extends RecyclerView.ViewHolder {

    private Context context;

    private View rootView;

    private SparseArray<View> viewCache;

    public RecycleCommonHolder(Context context, View view, ViewGroup parent) {
        super(view);
        this.context = context;
        rootView = view;
        viewCache = new SparseArray<>();
    }

    public static RecycleCommonHolder inflateHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecycleCommonHolder(context, view, parent);
    }

    /**
     * A miss, including an id not in the layout, caches null and is searched again next time. The
     * cast is unchecked, so a wrong type fails only where the caller uses the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return rootView;
    }
}

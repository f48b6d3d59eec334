/*
 * Base RecyclerView adapter that inflates one layout, given by layoutId, for every row and leaves
 * binding to the subclass's convert. onCreateViewHolder inflates a holder, runs the
 * onHolderCreated hook, then attaches a click listener. Clicks go to an optional
 * OnItemClickListener2 with the holder's current adapter position.
 */
package cn.talbenia.eqxiu.lib.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.adapter.RecycleCommonHolder;

import java.util.List;

import app.stats2.StatClickListener;

/**
 * 通用的RecyclerView Adapter
 */

public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonHolder> {
    protected int layoutId;
    private Context context;
    protected List<T> items;
    private String tag;

    public RecycleCommonAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecycleCommonHolder holder, int position) {
        // Positions at or past items.size() are skipped, so a subclass that reports extra rows in
        // getItemCount gets no convert call for them.
        if (position < items.size()) {
            convert(holder, items.get(position), position);
        }
    }

    @Override
    public RecycleCommonHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecycleCommonHolder holder = RecycleCommonHolder.inflateHolder(context, viewGroup, layoutId);
        onHolderCreated(holder, holder.getConvertView());
        setItemClickListener(viewGroup, holder, i);
        return holder;
    }

    /**
     * 可在这个方法中做一些特殊处理，比如设置监听器
     * @param holder holder
     * @param itemView itemView
     */
    public void onHolderCreated(RecycleCommonHolder holder, View itemView) {
    }

    public abstract void convert(RecycleCommonHolder holder, T item, int position);

    protected void setItemClickListener(final ViewGroup viewGroup, final RecycleCommonHolder holder, int i) {
        // The position passed here is read before the holder is bound, so it is
        // RecyclerView.NO_POSITION. onPreClick replaces it with the real position at click time.
        holder.getConvertView().setOnClickListener(new StatClickListener(context, holder.getAdapterPosition(), tag) {
            @Override
            public void onPreClick() {
                setPosition(holder.getAdapterPosition());
            }

            @Override
            public void onAfterClick(View v) {
                if (null != onItemClickListener) {
                    int adapterPosition = holder.getAdapterPosition();
                    // A negative position means the holder is no longer tied to an adapter row,
                    // for example while it is being removed, so the click is dropped.
                    if (adapterPosition >= 0) {
                        onItemClickListener.onItemClick(v, holder, adapterPosition);
                    }
                }
            }
        });
    }

    /**
     * Read at click time, so a listener set after holders were created still receives their
     * clicks.
     */
    protected OnItemClickListener2 onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}

/*
 * Adapts a list of MallMusic search results into rows of the same layout the music library uses,
 * showing title, trimmed track time, member badge and favorite state. getView reuses rows through
 * a ViewHolder kept as the view tag. It highlights the row that matches the selected position with
 * the use button, play icon and bold title. Favorite and use taps go to an
 * OnMallMusicActionListener set through setListener.
 */
package cn.talbenia.eqxiu.module.materials.music.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.MallMusic;

import java.util.List;

/**
 * 搜索音乐适配器
 */
public class SearchMusicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MallMusic> musicList;
    private int selectedPosition = -1;
    /**
     * Stays null until setListener is called; the click handlers check it, so earlier taps do
     * nothing.
     */
    public OnMallMusicActionListener listener;

    private class ViewHolder {
        TextView titleView;
        TextView sizeView;
        TextView memberView;
        TextView useView;
        ImageView collectionView;
        ImageView playView;
    }

    /**
     * The list is kept by reference, so later edits to it show after a data-set change
     * notification.
     */
    public SearchMusicAdapter(Context context, List<MallMusic> musicList, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all visible rows so only the row at this index gets the highlight; -1, the starting
     * value, highlights none.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(LayoutIds.item_music_new, null);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(ViewIds.tv_music_name);
            holder.sizeView = view.findViewById(ViewIds.tv_music_size);
            holder.playView = view.findViewById(ViewIds.iv_play);
            holder.memberView = view.findViewById(ViewIds.tv_music_member);
            holder.useView = view.findViewById(ViewIds.tv_use_music);
            holder.collectionView = view.findViewById(ViewIds.iv_music_collection);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips the title, time and badge bindings; the favorite icon then shows
        // gray, and the click handlers pass null to the listener.
        final MallMusic mallMusic = musicList.get(position);
        if (mallMusic != null) {
            if (!StringUtils.isEmpty(mallMusic.getTitle())) {
                holder.titleView.setText(mallMusic.getTitle());
            } else {
                holder.titleView.setText("");
            }
            holder.sizeView.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mallMusic.getTrackTime())) {
                // Track time is trimmed before display; an empty value shows the unknown label
                // instead.
                holder.sizeView.setText(mallMusic.getTrackTime().trim());
            } else {
                holder.sizeView.setText("未知");
            }
            if (mallMusic.isMemberFreeFlag()) {
                holder.memberView.setVisibility(View.VISIBLE);
            } else {
                holder.memberView.setVisibility(View.GONE);
            }
        }
        // The favorite icon is shown on every row, whatever the item data.
        holder.collectionView.setVisibility(View.VISIBLE);
        // 处理是否显示立即使用
        if (selectedPosition == position) {
            // Selection styling is set in both branches so a reused row drops the highlight of the
            // position it showed before.
            view.setBackgroundColor(ViewUtils.getColor(ColorRes.lib_color_f5f6f9));
            holder.useView.setVisibility(View.VISIBLE);
            holder.playView.setVisibility(View.VISIBLE);
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setBackgroundColor(ViewUtils.getColor(ColorRes.white));
            holder.playView.setVisibility(View.GONE);
            holder.useView.setVisibility(View.GONE);
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (mallMusic != null && mallMusic.isFavorite()) {
            holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_yellow);
        } else {
            holder.collectionView.setImageResource(DrawableRes.ic_music_item_collection_gray);
        }
        // Handlers are recreated on each bind because they capture this item and position, which
        // change when the row is reused.
        holder.collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollect(mallMusic, position);
                }
            }
        });
        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUse(mallMusic, position);
                }
            }
        });
        return view;
    }

    public void setListener(OnMallMusicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they shift when items are inserted or removed.
        return position;
    }

    /**
     * Callbacks get the tapped item and its row index; no item state is checked before they run.
     */
    public interface OnMallMusicActionListener {
        void onCollect(MallMusic mallMusic, int position);

        void onUse(MallMusic mallMusic, int position);
    }

}

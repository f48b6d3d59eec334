/*
 * Shows video thumbnails in a RecyclerView, one cell per VideoEditInfo appended through addVideo.
 * onCreateViewHolder inflates each cell, and ThumbnailViewHolder sets the image width to the
 * thumbWidth given to the constructor. onBindViewHolder loads the entry's local file path with
 * Glide.
 */
package cn.talbenia.eqxiu.module.materials.video.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.module.materials.video.VideoEditInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

/**
 * 视频编辑适配器
 *
 */
public class VideoEditAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<VideoEditInfo> videos = new ArrayList<>();
    /**
     * Pixel width applied to every thumbnail image. It is fixed at construction and used by each
     * ThumbnailViewHolder.
     */
    private int thumbWidth;

    public VideoEditAdapter(Context context, int thumbWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    /**
     * Appends only and announces just the new last position, so rows already shown are not
     * rebound.
     */
    public void addVideo(VideoEditInfo info) {
        videos.add(info);
        notifyItemInserted(videos.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
        Glide.with(context).load("file://" + videos.get(position).path).into(thumbnailViewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_video_thubnail, parent, false);
        return new ThumbnailViewHolder(view);
    }

    private final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        ThumbnailViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(ViewIds.id_image);
            // The cast requires the image's parent in the item layout to be a LinearLayout, or
            // view holder creation throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
            lp.width = thumbWidth;
            thumbnail.setLayoutParams(lp);
        }
    }
}

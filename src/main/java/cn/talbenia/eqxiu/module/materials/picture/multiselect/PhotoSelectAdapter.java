/*
 * Grid adapter for a three-column photo picker that marks which photos are currently selected. The
 * hosting screen passes in two lists, all photos and selected photos, and can swap them later
 * through updateData. Each cell is a square thumbnail, a check icon and, for local videos, a
 * duration label. Tapping the check icon is forwarded to the registered listener with the cell
 * position; the adapter never changes the selection itself.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;

import app.image.ImageLoader;
import app.util.ViewUtils;
import app.ids2.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter<T> extends ArrayAdapter<T> {

    /**
     * Used as the inflater context when a new cell is built.
     */
    private BaseActivity activity;
    /**
     * The list that getCount and getView read. It can diverge from the list passed to the
     * ArrayAdapter superclass once updateData runs.
     */
    private List<T> photos;
    /**
     * Membership in this list, tested with contains, decides which check icon each cell shows.
     */
    private List<T> selectedPhotos;

    private int itemSize;
    public OnPhotoClickListener listener;

    public PhotoSelectAdapter(BaseActivity activity, int resource, List<T> photos, List<T> selectedPhotos) {
        super(activity, resource, photos);
        this.activity = activity;
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        // Screen width minus a 4dp gap, split into three columns. For example, with a 1080px
        // screen and dp2px(4) returning 12, each cell is (1080 - 12) / 3 = 356px square.
        itemSize = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(4)) / 3;
    }

    /**
     * A null or empty argument is replaced by a fresh empty list, so later reads never see null.
     * The caller still has to call notifyDataSetChanged to redraw.
     */
    public void updateData(List<T> photos, List<T> selectedPhotos) {
        if (photos == null || photos.size() == 0) {
            this.photos = new ArrayList<>();
        } else {
            this.photos = photos;
        }
        if (selectedPhotos == null || selectedPhotos.size() == 0) {
            this.selectedPhotos = new ArrayList<>();
        } else {
            this.selectedPhotos = selectedPhotos;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // The view-holder pattern: findViewById and the square sizing run only when a cell is
        // first inflated. Recycled cells reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_music_photo, null);
            holder = new PhotoViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.tb);
            holder.thumbnail.getLayoutParams().width = itemSize;
            holder.thumbnail.getLayoutParams().height = itemSize;
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_select);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_duration);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // With no photos, the bare recycled or new view is returned without binding data.
        if (photos.size() <= 0) {
            return convertView;
        }
        // T is cast to Photo here, so the adapter only works when it is built with Photo elements.
        Photo m = (Photo) photos.get(position);
        holder.thumbnail.setBackgroundColor(ViewUtils.getColor(R.color.stroll_item_img_bg));
        // A non-null local video path marks a video. It shows the duration, or an empty label when
        // no duration is known. Other cells hide the label entirely so recycled views do not keep
        // a stale time.
        if (m.getLocalVideoPath() != null) {
            holder.durationView.setVisibility(View.VISIBLE);
            if (m.getLocalVideoDuration() != null) {
                holder.durationView.setText(DateUtils.formatHoursMinutesSeconds(m.getLocalVideoDuration().intValue()));
            } else {
                holder.durationView.setText("");
            }
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
        if (selectedPhotos.contains(m)) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked_24dp);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_picture_no_select);
        }
        ImageLoader.loadUriWithPlaceholder(getContext(), m.getPicUri(), holder.thumbnail);
        // The click listener is replaced on every bind, so a recycled cell always reports its
        // current position rather than the one it was first built for.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Item ids are simply positions, so they are not stable when the list contents change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the size of the photos field rather than the superclass list, so a list swapped in
     * by updateData is what gets counted.
     */
    @Override
    public int getCount() {
        return photos.size();
    }

    static class PhotoViewHolder {
        ImageView thumbnail;
        ImageView checkIcon;
        TextView durationView;
    }

    /**
     * Callback for taps on a cell's check icon, giving the tapped view and its position.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(View view, int position);
    }
}

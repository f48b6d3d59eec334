/*
 * Shows the chosen photos and videos as rounded thumbnails. Each row has a delete button that
 * removes its item from the list, and a duration label that only videos show. Rows reuse their
 * child views through a ViewHolder kept in the view's tag.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.SwappableListAdapter;

import app.image.ImageLoader;
import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;

import java.util.List;

public class SelectPhotoAdapter extends SwappableListAdapter<Photo> {
    private Context context5;

    public SelectPhotoAdapter(Context context5, Context context, List<Photo> list) {
        super(context, list);
        this.context5 = context5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and searched for their children.
        if (convertView == null) {
            convertView = getInflater().inflate(LayoutIds.item_select_photo, null);
            ImageView photoView = convertView.findViewById(ViewIds.photo);
            ImageView deleteView = convertView.findViewById(ViewIds.delete);
            TextView durationView = convertView.findViewById(ViewIds.tv_duration);
            holder = new ViewHolder(photoView, deleteView, durationView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        Photo photo = getItem(position);
        ImageLoader.loadCroppedRoundedUri(context, ViewUtils.dpToPx(4), photo.getPicUri(), holder.photoView);
        // The click handler captures the position from this bind. removeItem calls
        // notifyDataSetChanged, which rebinds the visible rows with their new positions.
        holder.deleteView.setOnClickListener(v -> removeItem(position, v));

        // A local video path marks the item as a video, and only videos show the duration label.
        // If the duration is null, the label is cleared.
        if (photo.getLocalVideoPath() != null) {
            holder.durationView.setVisibility(View.VISIBLE);
            if (photo.getLocalVideoDuration() != null) {
                holder.durationView.setText(DateUtils.formatHoursMinutesSeconds(photo.getLocalVideoDuration().intValue()));
            } else {
                holder.durationView.setText("");
            }
        } else {
            holder.durationView.setVisibility(View.GONE);
        }

        // The row at selectedPosition is made INVISIBLE, so it keeps its slot in the layout and
        // the other rows do not shift.
        convertView.setVisibility(position != selectedPosition ? View.VISIBLE : View.INVISIBLE);
        convertView.setBackgroundResource(position == -1 ?
                DrawableRes.shape_rect_line_blue_w2 : ColorRes.transparent);

        return convertView;
    }

    private void removeItem(int position, View v) {
        // A position at or past the end of the list removes nothing, but the list still redraws.
        if (position < items.size()) {
            items.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the three child views so that rebinding a recycled row skips findViewById.
     */
    private static class ViewHolder {
        ImageView photoView;
        ImageView deleteView;

        TextView durationView;

        ViewHolder(ImageView photoView, ImageView deleteView, TextView durationView) {
            this.photoView = photoView;
            this.deleteView = deleteView;
            this.durationView = durationView;
        }
    }
}

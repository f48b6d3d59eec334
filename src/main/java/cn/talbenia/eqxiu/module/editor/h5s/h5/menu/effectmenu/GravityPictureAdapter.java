/*
 * RecyclerView adapter that shows photos as thumbnails, outlines the selected photo in blue and
 * reports taps to an OnItemClickListener2. Callers supply the list, the selection and the listener
 * through setters. The setters only store values and do not notify the adapter, so rows change
 * only when the RecyclerView rebinds them. Each holder keeps the photo it was bound to, and that
 * photo is what a tap reports.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class GravityPictureAdapter extends RecyclerView.Adapter<GravityPictureAdapter.PhotoViewHolder> {

    private List<Photo> photos;

    /**
     * Compared by reference in bindPhoto, so only the very instance held in photos gets the
     * highlight, not an equal copy.
     */
    private Photo selectedPhoto;

    private OnItemClickListener2 itemClickListener;

    @Override
    public void onBindViewHolder(GravityPictureAdapter.PhotoViewHolder holder, int position) {
        // The holder keeps the bound photo so onClick reports the item shown, without reading the
        // list again.
        holder.photo = photos.get(position);
        holder.bindPhoto();
    }

    @Override
    public GravityPictureAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R2.layout.item_effect_gravity_picture, parent, false);
        return new GravityPictureAdapter.PhotoViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setSelectedPhoto(Photo selectedPhoto) {
        this.selectedPhoto = selectedPhoto;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setPhotos is called, counts as zero rows, so onBindViewHolder is
        // never asked to index it.
        return photos == null ? 0 : photos.size();
    }

    interface OnItemClickListener2 {
        void onItemClick(int position, View view, Photo photo);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public Photo photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R2.id.iv_pic);
            itemView.setOnClickListener(this);
        }

        public void bindPhoto() {
            // The image URL comes from the photo's tmpPath via PictureUtil.toCutUrl. The same gray
            // color fills the slot while loading and on failure.
            String url = PictureUtil.toCutUrl(photo.getTmpPath());
            Glide.with(itemView.getContext())
                    .load(url)
                    .placeholder(R2.color.theme_gray_ef_img_bg)
                    .error(R2.color.theme_gray_ef_img_bg)
                    .centerCrop()
                    .into(imageView);
            // Both branches set the background because holders are recycled. Without clearing it,
            // a reused row would keep an old highlight.
            if (photo == GravityPictureAdapter.this.selectedPhoto) {
                itemView.setBackgroundResource(R2.drawable.shape_rect_line_blue);
            } else {
                itemView.setBackgroundDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (null == itemClickListener) return;
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed; the listener receives it unchanged.
            itemClickListener.onItemClick(getAdapterPosition(), itemView, photo);
        }
    }
}

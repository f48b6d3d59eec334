/*
 * Grid adapter for choosing local photos. It lays out square cells three to a row, shows items
 * with the ids "-1", "-2" and "-3" as action tiles with their own icon and label, and shows every
 * other item as an image with a preview button. Tapping preview puts the photo list into
 * PhotoCache, minus any leading action tiles, and starts LocalPicturePreviewActivity at the
 * shifted position. Items are typed T but are cast to Photo wherever they are read.
 */
package cn.talbenia.eqxiu.module.materials.picture.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.editor.PhotoCache;
import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.image.ImageLoader;
import app.util.Logger;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LocalPictureAdapter<T> extends BaseAdapter {

    private Context appContext;
    /**
     * Inflates rows, loads images, starts the preview activity, and is checked to see whether the
     * host is SelectPictureActivity.
     */
    private Context context;
    private Fragment fragment;
    private List<T> items;
    private int itemHeight;
    private int itemWidth;
    private int productType;
    /**
     * Decides how many leading entries openPreview strips from the list before previewing.
     */
    private boolean showCamera;

    public LocalPictureAdapter(Context appContext, Context context, Fragment fragment, List<T> items, int productType, boolean showCamera) {
        this.appContext = appContext;
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.productType = productType;
        // Cells are square, three per row, after subtracting 10dp of spacing from the screen
        // width; if dp2px(10) gives 30px on a 1080px screen, each cell is (1080 - 30) / 3 = 350px
        // each way.
        int diameter = ViewUtils.dp2px(10);
        itemWidth = (ScreenUtils.getScreenWidth() - diameter) / 3;
        itemHeight =  itemWidth;
        this.showCamera = showCamera;
    }

    private void onPreviewClick(int position, View view) {
        // Taps that ViewUtils.isFastClick flags are ignored before any preview starts.
        if (ViewUtils.isFastClick(view)) {
            return;
        }
        openPreview(position);
    }

    private void openPreview(int position) {
        // Any exception thrown before startActivity, including a ClassCastException when items are
        // not Photo, is logged and no preview opens.
        try {
            Intent intent = new Intent(context, LocalPicturePreviewActivity.class);
            List<Photo> photos = new ArrayList<>();
            // When the first item has id "-1", the list starts with action tiles. With showCamera,
            // one leading entry is dropped and the position shifted by one, so tapping grid
            // position 3 opens index 2 of the trimmed list; otherwise two entries are dropped and
            // the position shifted by two.
            if (items != null && !items.isEmpty()
                    && "-1".equals(((Photo) items.get(0)).getId())) {
                // photos is a fresh ArrayList, so the subList views given to PhotoCache are backed
                // by this copy, not by items.
                photos.addAll((Collection<? extends Photo>) items);
                if (showCamera) {
                    // 显示相机
                    intent.putExtra("position", position - 1);
                    PhotoCache.instance.setPhotos(photos.subList(1, photos.size()));
                } else {
                    intent.putExtra("position", position - 2);
                    PhotoCache.instance.setPhotos(photos.subList(2, photos.size()));
                }
            } else {
                intent.putExtra("position", position);
                PhotoCache.instance.setPhotos((List<Photo>) items);
            }
            // The intent carries only the position, a local-picture flag and the product type; the
            // photo list travels through PhotoCache.
            intent.putExtra("is_local_picture", true);
            intent.putExtra("product_type", productType);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setItems(List<T> items) {
        // Null or empty input is replaced with a new empty list, so getCount returns zero rather
        // than reading a null list.
        if (items == null || items.size() == 0) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    static class LocalViewHolder {
        ImageView imageView;

        TextView nameView;

        View container;

        GifImageView gifView;

        ImageView previewButton;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LocalViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_select_picture, null);
            holder = new LocalViewHolder();
            holder.gifView = convertView.findViewById(ViewIds.tb);
            holder.imageView = convertView.findViewById(ViewIds.iv_local_image);
            holder.container = convertView.findViewById(ViewIds.ll_local_container);
            holder.nameView = convertView.findViewById(ViewIds.tv_local_name);
            // The gif view is sized to the square cell once, when the row is first inflated, and
            // recycled rows keep that size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gifView.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            holder.gifView.setLayoutParams(layoutParams);
            holder.previewButton = convertView.findViewById(ViewIds.img_preview);
            convertView.setTag(holder);
        } else {
            holder = (LocalViewHolder) convertView.getTag();
        }
        if (items.size() <= 0) {
            return convertView;
        }
        Photo photo = (Photo) items.get(position);
        // Each branch sets the visibility of the preview button, the image and the tile container,
        // because a recycled row may still show the state of a different kind of item.
        if ("-1".equals(photo.getId())) {
            holder.previewButton.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(DrawableRes.ic_camera_local);
            holder.nameView.setText("相机");
        } else if ("-2".equals(photo.getId())) {
            holder.previewButton.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(DrawableRes.ic_jigsaw_local);
            holder.nameView.setText("拼图");
        } else if ("-3".equals(photo.getId())) {
            holder.previewButton.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(DrawableRes.ic_camera_water_local);
            holder.nameView.setText("营销相机");
        } else {
            holder.gifView.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            holder.gifView.setBackgroundColor(ViewUtils.getColor(ColorRes.stroll_item_img_bg));
            holder.previewButton.setVisibility(View.VISIBLE);
            // The image is requested as a 60dp square, independent of the computed cell size.
            ImageLoader.loadUriSized(context, photo.getPicUri(), holder.gifView, ViewUtils.dp2px(60), ViewUtils.dp2px(60));
            holder.previewButton.setOnClickListener(v -> onPreviewClick(position, v));
            holder.previewButton.setVisibility(View.VISIBLE);
            // When the host is SelectPictureActivity opened with from_where set to
            // value_from_ld_editor, the preview button shown above is hidden again.
            if (context instanceof SelectPictureActivity) {
                String fromWhere = ((SelectPictureActivity) context).getIntent().getStringExtra("from_where");
                if (!StringUtils.isEmpty(fromWhere) && fromWhere.equals("value_from_ld_editor")) {
                    holder.previewButton.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

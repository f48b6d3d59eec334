/*
 * Builds one ViewPager page per Photo for a preview screen. Each page is inflated from a layout
 * that holds both an image view and a video player, and only one of the two is shown, depending on
 * whether the photo has a local video path. Videos get a player data source and a poster thumbnail
 * that is loaded asynchronously; still images are loaded straight into the image view. The
 * inflated view itself is the page key, so isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package cn.talbenia.eqxiu.lib.common.img.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.config2.LayoutIds;
import app.config2.ViewIds;
import app.image.ImageLoader;

import cn.jzvd.JZDataSource;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk;
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {

    private Context context;
    private List<Photo> photos;

    public PreviewPhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the root's own layout attributes are not applied; the view
        // is attached by addView further down.
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.layout_show_local_photo, null);
        ImageView imageView = itemView.findViewById(ViewIds.preview_pic_item);
        JzVideoView jzvdStd = itemView.findViewById(ViewIds.video_view);

        Photo photo = photos.get(position);
        // Any non-null local video path picks video mode, even though the player's source comes
        // from getLocalVideoUri rather than from the path.
        if (photo.getLocalVideoPath() != null) {
            jzvdStd.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            jzvdStd.setUp(new JZDataSource(Uri.parse(photo.getLocalVideoUri())), 0, JZMediaIjk.class);
            // The poster bitmap comes from the picture URI and is set only when the loader's
            // callback fires, after this method has returned.
            ImageLoader.loadUriBitmap(context, photo.getPicUri(), bitmap -> {
                setThumbBitmap(jzvdStd, bitmap);
            });
        } else {
            jzvdStd.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            photo.getPath();
            ImageLoader.loadUriWithError(context, photo.getPicUri(), imageView);
        }

        container.addView(itemView);
        return itemView;
    }

    private static void setThumbBitmap(JzVideoView jzvdStd, Bitmap result) {
        // Players without a poster view simply get no thumbnail.
        if (jzvdStd.posterImageView != null) {
            jzvdStd.posterImageView.setImageBitmap(result);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casting to RelativeLayout requires the inflated layout's root to be a RelativeLayout;
        // any other root type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}

/*
 * Pager adapter that inflates one page per photo and loads its image into a GifImageView. Local
 * photos are decoded from their content URI, sized to the screen minus the status bar and 120 dp.
 * Remote photos are turned into a thumbnail URL bounded by 330x440 dp, downloaded to a file
 * through Glide, then decoded as an animated GIF or a bitmap. Each page's view tag holds the path
 * or URL it asked for, and the load callbacks compare that tag before setting the image.
 * resizeView enlarges the view only for images smaller than 280x373 dp in both dimensions.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.util.DensityUtils;
import app.util.ImageUrlBuilder;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LocalPicturePreviewAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor replaces this default with the caller's list by plain assignment.
     */
    private List<Photo> photos = new LinkedList<>();
    private boolean isLocal;

    /**
     * 预览图片缩略图的宽
     */
    private int thumbWidth;

    /**
     * 预览图片缩略图的高
     */
    private int thumbHeight;

    public LocalPicturePreviewAdapter(Context context, List<Photo> photos, boolean isLocal) {
        try {
            this.context = context;
            this.photos = photos;
            this.isLocal = isLocal;
            // The dp sizes are converted to pixels once. The thumbnail bounds go into the image
            // URL, and the minimum sizes are used by resizeView.
            thumbWidth = ViewUtils.dpToPx(330);
            thumbHeight = ViewUtils.dpToPx(440);
            minWidth = ViewUtils.dpToPx(280);
            minHeight = ViewUtils.dpToPx(373);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The bitmap is set only while the view's tag still equals the requested path, so a late
     * result for another request is dropped. A null bitmap leaves the view as it was.
     */
    private static void setGifBitmapIfTagMatches(GifImageView gifImageView, String finalUrl, Bitmap resource) {
        if (gifImageView.getTag().toString().equals(finalUrl)) {
            if (resource != null) {
                gifImageView.setImageBitmap(resource);
            }
        }
    }

    private void loadPreview(ImageView preview, int position) {
        // The preview view in the page layout must be a GifImageView for this cast to succeed.
        final GifImageView gifImageView = (GifImageView) preview;
        if (isLocal) {
            String path = photos.get(position).getPath();
            preview.setTag(path);
            int w = ViewUtils.getScreenWidth();
            // For example, a 1080x2340 px screen with a 63 px status bar at density 3 gives a
            // target of 1080x1917 px.
            int h = ViewUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(context) - ViewUtils.dpToPx(120);
            ImageLoader.loadUriBitmapSizedFit(context, photos.get(position).getPicUri(), w, h, resource -> setGifBitmapIfTagMatches(gifImageView, path, resource));
        } else {
            String url;
            String tmpPath = photos.get(position).getTmpPath();
            // tmpPath takes priority over path, and both the empty string and the literal "null"
            // count as absent. If both are absent, url stays "" and the placeholder branch runs.
            if (!TextUtils.isEmpty(tmpPath) && !"null".equals(tmpPath)) {
                url = PictureUtil.toCutUrl(StringUtils.normalize(tmpPath));
            } else if (!TextUtils.isEmpty(photos.get(position).getPath()) && !"null".equals(photos.get(position).getPath())) {
                url = PictureUtil.toCutUrl(StringUtils.normalize(photos.get(position).getPath()));
            } else {
                url = "";
            }

            if (!TextUtils.isEmpty(url)) {
                preview.setTag(url);
                preview.setBackgroundColor(0);
                final ImageUrlBuilder builder = new ImageUrlBuilder(url);

                // At density 3 the parameter value becomes "990x1320>".
                builder.addParam("thumbnail", thumbWidth + "x" + thumbHeight + ">");

                final String finalUrl = builder.build();

                // A URL counts as a GIF if ".gif" appears anywhere in it, including the query
                // string.
                if (finalUrl.contains(".gif")) {
                    // downloadOnly yields the cached file, so GifDrawable can read every frame
                    // from it instead of receiving a single decoded bitmap.
                    Glide.with(context).load(finalUrl).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, GlideAnimation<? super File> animation) {
                            try {
                                if (!TextUtils.equals(finalUrl, gifImageView.getTag().toString())) {
                                    GifDrawable gifFromFile = new GifDrawable(file);
                                    // The view is sized from the drawable's current frame before
                                    // the animation is set.
                                    resizeView(gifFromFile.getCurrentFrame(), gifImageView);
                                    gifImageView.setImageDrawable(gifFromFile);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Glide.with(context).load(finalUrl).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, GlideAnimation<? super File> animation) {
                            if (!TextUtils.equals(finalUrl, gifImageView.getTag().toString())) {
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                resizeView(bitmap, gifImageView);
                                gifImageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

            } else {
                // Without a usable URL, the common empty image is shown, enlarged by resizeView if
                // it is small.
                Bitmap origin = BitmapFactory.decodeResource(ViewUtils.getContext().getResources(), DrawableRes.ic_empty_common);
                resizeView(origin, gifImageView);
                gifImageView.setImageBitmap(origin);
            }

        }
    }

    private int minWidth;
    private int minHeight;

    /**
     * The view is enlarged only when the image is below the minimum in both width and height. Both
     * sides are scaled by the smaller of the two ratios, which keeps the aspect ratio. At density
     * 3 the minimum is 840x1119 px, so a 420x300 image gets ratios 2.0 and 3.73; 2.0 is used, and
     * the view becomes 840x600. In every other case the layout params are left untouched.
     */
    private void resizeView(Bitmap original, GifImageView view) {
        if (original == null) {
            return;
        }
        int width = original.getWidth();
        int height = original.getHeight();

        if (original.getWidth() < minWidth && original.getHeight() < minHeight) {
            float ph = minHeight * 1.0f / original.getHeight();
            float pw = minWidth * 1.0f / original.getWidth();
            if (pw < ph) {
                ph = pw;
            }
            width = (int) (original.getWidth() * ph);
            height = (int) (original.getHeight() * ph);
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list given to the constructor.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        ImageView preview = view.findViewById(ViewIds.preview_pic_item);
        if (preview == null) {
            return;
        }
        ImageLoader.clearImageView(preview);

        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching it, added to the container explicitly, and
        // returned as the page key, so isViewFromObject can match it by identity.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_preview_local_picture, container, false);
        ImageView picture = view.findViewById(ViewIds.preview_pic_item);
        loadPreview(picture, position);
        container.addView(view);
        return view;
    }
}

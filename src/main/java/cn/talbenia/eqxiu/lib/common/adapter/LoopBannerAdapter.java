/*
 * Supplies looping banner pages to a RollPagerView, building one GifImageView per banner path.
 * Each page is returned at once and filled later: Glide downloads the file, the callback tries to
 * decode it as an animated GIF, and on failure it loads the file as a still image. A non-null
 * fragment is preferred over the activity for every Glide request.
 */
package cn.talbenia.eqxiu.lib.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import app.image.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoopBannerAdapter extends LoopPagerAdapter {
    private List<Banner> banners;
    private BaseActivity activity;
    private Fragment fragment;
    private int padding;


    @Override
    public View getView(ViewGroup container, int position) {
        final GifImageView imageView = new GifImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Padding is applied only to the left and right, by the same amount, while the image still
        // fills the full height.
        imageView.setPadding(padding, 0, padding, 0);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        // Indexes the list directly, so position must lie below getRealCount(). The path is held
        // final so the download callback can reuse it.
        final String path = banners.get(position).path;

        // 先下载原文件尝试按Gif显示，失败时再按普通图片加载
        if (fragment != null) {
            // downloadOnly hands back the raw cached file instead of a decoded bitmap, which is
            // what the GifDrawable constructor needs.
            Glide.with(fragment).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File file, GlideAnimation<? super File> glideAnimation) {
                    try {
                        GifDrawable gifDrawable = new GifDrawable(file);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        // GifDrawable throws IOException when the file is not a readable GIF, such
                        // as a JPEG banner. That case falls through to a normal image load of the
                        // same path.
                        e.printStackTrace();
                        ImageLoader.loadFragmentImage(fragment, path, imageView);
                    }
                }
            });
        } else {
            Glide.with(activity).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File file, GlideAnimation<? super File> glideAnimation) {
                    try {
                        GifDrawable gifDrawable = new GifDrawable(file);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Glide.with(activity).load(path).into(imageView);
                    }
                }
            });
        }
        return imageView;
    }

    /**
     * Passes a null view pager to the base class and leaves banners null, so getRealCount returns
     * 0 for an adapter built this way.
     */
    protected LoopBannerAdapter() {
        super(null);
    }

    public LoopBannerAdapter(RollPagerView viewPager, List<Banner> banners, BaseActivity activity, Fragment fragment, int padding) {
        super(viewPager);
        this.banners = banners;
        this.activity = activity;
        this.fragment = fragment;
        this.padding = padding;
    }

    @Override
    public int getRealCount() {
        return banners == null ? 0 : banners.size();
    }
}

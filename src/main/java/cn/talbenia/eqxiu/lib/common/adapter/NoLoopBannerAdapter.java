/*
 * Supplies a fixed, non-looping set of banner pages, building one GifImageView per banner path.
 * Each page comes back empty and is filled after the download finishes. The file is decoded as an
 * animated GIF, and if that fails the path is loaded again as a still image. Requests go through
 * the fragment when one is given, otherwise through the activity.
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
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import app.image.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class NoLoopBannerAdapter extends StaticPagerAdapter {
    private List<Banner> banners;
    private BaseActivity activity;
    private Fragment fragment;
    private int padding;

    public NoLoopBannerAdapter(List<Banner> banners, BaseActivity activity, Fragment fragment, int padding) {
        this.banners = banners;
        this.activity = activity;
        this.fragment = fragment;
        this.padding = padding;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        final GifImageView imageView = new GifImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the image to fill the view, and padding is applied only to the left and
        // right.
        imageView.setPadding(padding, 0, padding, 0);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);

        // There is no bounds check here: position must be below getCount(), which is 0 when
        // banners is null.
        final String path = banners.get(position).path;

        // 先下载原文件尝试按Gif显示，失败时再按普通图片加载
        if (fragment != null) {
            // The fragment wins when both owners are passed. The activity must be non-null when
            // the fragment is null, because Glide.with is then called on it.
            Glide.with(fragment).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File file, GlideAnimation<? super File> glideAnimation) {
                    try {
                        GifDrawable gifDrawable = new GifDrawable(file);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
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
                        // For non-GIF files, this fallback loads the same path through Glide into
                        // the same view.
                        Glide.with(activity).load(path).into(imageView);
                    }
                }
            });
        }
        return imageView;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }
}

/*
 * Supplies ViewPager pages that each hold a video player for one list item. instantiateItem
 * inflates a page and takes the path from getTranscodePath, or from getTranscode_path when that is
 * empty. It resolves the path through FileUrlUtil, encodes it and sets up the player with
 * JZMediaIjk, then loads the item's image asynchronously as the poster. Each page view is also the
 * key returned to the pager, and destroyItem removes it from the container.
 */
package cn.talbenia.eqxiu.module.materials.my.video.uploadvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import cn.talbenia.eqxiu.lib.common.domain.VideoBean;
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils;
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil;
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk;
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import java.util.LinkedList;
import java.util.List;

public class VideoPreviewAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor replaces this initial list with its argument, so getCount and
     * instantiateItem read the list that was passed in.
     */
    private List<VideoBean> videos = new LinkedList<>();
    private boolean autoPlay;

    public VideoPreviewAdapter(Context context, List<VideoBean> videos, boolean autoPlay) {
        try {
            this.context = context;
            this.videos = videos;
            this.autoPlay = autoPlay;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        JzVideoView jz = view.findViewById(ViewIds.js_video_view);
        // A page without the player view is left in the container; only pages that hold it are
        // removed.
        if (jz == null) {
            return;
        }
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_preview_video, container, false);
        final JzVideoView jz = view.findViewById(ViewIds.js_video_view);
        VideoBean item = videos.get(position);
        String videoUrl = item.getTranscodePath();
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = item.getTranscode_path();
        }
        // With no path at all, the page gets neither a player source nor a poster.
        if (videoUrl != null) {
            final String url = FileUrlUtil.instance.resolveUrl(videoUrl);
            // If the resolved URL is null, player setup is skipped, but the poster is still
            // requested.
            if (url != null) {
                jz.setUp(FileSaveUtils.INSTANCE.encode(url), "", 0, JZMediaIjk.class);
            }
            String imageUrl = item.getImageUrl();
            // The bitmap arrives through a callback, which sets it on the player's poster image.
            ImageLoader.loadBitmapCallback(context, imageUrl, result -> setThumbBitmap(jz, result));
        }
        container.addView(view);
        return view;
    }

    private static void setThumbBitmap(JzVideoView jzVideoView, Bitmap result) {
        // The bitmap is dropped when the player has no poster image view.
        if (jzVideoView.posterImageView != null) {
            jzVideoView.posterImageView.setImageBitmap(result);
        }
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, matching the object that instantiateItem returns.
        return view == object;
    }
}

/*
 * Renders a vote element with image options as a preview that cannot be used. It shows the title
 * with a single- or multi-choice suffix, the button colour, a looping pager of option images, and
 * the description of the option on the current page. Reflection swaps the pager's internal
 * ViewPager for a NonScrollableViewPager, and ImgVoteRollPager drops all touches, so the user
 * cannot change pages. Option images load through a Glide SVG pipeline when the source ends in
 * .svg. Other images go through plain Glide, and an empty source gets a fixed SVG placeholder.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import app.image.ImageDecoder;
import app.image.PictureDrawableListener;
import app.image.SvgBitmapTranscoder;
import app.res4.ColorRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import util.ColorUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.NonScrollableViewPager;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteChildren;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

public class ImageVoteWidget extends BaseWidget {
    public ImageVoteWidget(Context context, ElementBean bean) {
        super(context, bean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, -1);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidget) {
        return new ImageVoteWidget(activity, elementBean);
    }

    public ImageVoteWidget(Context context, ElementBean bean, int[] cssWidth) {
        super(context, bean, cssWidth);
    }

    @Override
    protected View getContentView() {
        // The layout's root must be a LinearLayout and its rpv_items view must be an
        // ImgVoteRollPager, or these casts throw.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(LayoutIds.widget_vote_with_img, null);
        TextView titleView = (TextView) view.findViewById(ViewIds.tv_title);
        TextView voteView = (TextView) view.findViewById(ViewIds.tv_vote);
        final TextView descView = (TextView) view.findViewById(ViewIds.tv_option);
        final ImgVoteRollPager rollPagerView = (ImgVoteRollPager) view.findViewById(ViewIds.rpv_items);
        NonScrollableViewPager viewPager = new NonScrollableViewPager(getContext());
        try {
            // 用不可滑动的ViewPager替换RollPagerView内部的ViewPager
            Field field = RollPagerView.class.getDeclaredField("mViewPager");
            field.setAccessible(true);
            field.set(rollPagerView, viewPager);
            // The library's inner pager is removed, and its id is given to the replacement so
            // lookups by that id find the new pager.
            int viewpagerInner = R.id.viewpager_inner;
            View v = rollPagerView.findViewById(viewpagerInner);
            if (v != null) {
                rollPagerView.removeView(v);
            }
            viewPager.setId(viewpagerInner);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params);
            rollPagerView.addView(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (element.getProperties() != null) {
            // 标题,按钮等显示
            String title = element.getProperties().getTitle();
            String selectType = element.getProperties().getSelectType();
            // Any selectType other than "multi", including null, gets the single-choice suffix.
            title = "multi".equals(selectType) ? title + " (多选)" : title + " (单选)";
            titleView.setText(title);
            voteView.setBackgroundColor(ColorUtils.parseColor(element.getProperties().getButtonColor()));

            final List<VoteChildren> children = element.getProperties().getChildren();
            // With no children the pager gets no adapter, and the description keeps whatever the
            // layout sets.
            if (children != null && !children.isEmpty()) {
                ImageVotePagerAdapter adapter = new ImageVotePagerAdapter(rollPagerView, children);
                rollPagerView.setHintView(new ColorPointHintView(ViewUtils.getContext(), ViewUtils.getColor(ColorRes.c_08a1ef), ViewUtils.getColor(ColorRes.c_f0f3f4)));
                rollPagerView.setAdapter(adapter);
                // The first description is set by hand, because the listener only reports pages
                // that are selected later.
                descView.setText(children.get(0).getDesc());
                rollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The loop adapter can report positions beyond the real count, so the
                        // index wraps. For example, with 3 children, position 4 shows child 1.
                        descView.setText(children.get(position % children.size()).getDesc());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
        return view;
    }

    @Override
    protected boolean isMovable() {
        // Vote widgets are fixed in place and cannot be dragged in the editor.
        return false;
    }

    /**
     * Feeds the looping pager one image view per vote option; getRealCount tells the loop adapter
     * how many real pages exist.
     */
    class ImageVotePagerAdapter extends LoopPagerAdapter {

        List<VoteChildren> children;
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> svgRequestBuilder;

        public ImageVotePagerAdapter(RollPagerView viewPager, List<VoteChildren> children) {
            super(viewPager);
            // Builds one reusable Glide request chain that fetches a Uri as a stream, decodes it
            // to an SVG with ImageDecoder and turns it into a PictureDrawable. The stream encoder
            // and file decoder handle Glide's own cache.
            svgRequestBuilder = Glide.with(activity)
                    .using(Glide.buildStreamModelLoader(Uri.class, activity), InputStream.class)
                    .from(Uri.class)
                    .as(SVG.class)
                    .transcode(new SvgBitmapTranscoder(), PictureDrawable.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new FileToStreamDecoder<SVG>(new ImageDecoder()))
                    .decoder(new ImageDecoder())
                    .listener(new PictureDrawableListener<Uri>());
            this.children = children;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = ViewUtils.inflate(LayoutIds.view_image_vote);
            ImageView imageView = (ImageView) view.findViewById(ViewIds.iv_option);
            // An empty source is shown as a fixed SVG placeholder; SVG sources go through the SVG
            // chain and any other source goes through plain Glide, both using the cut URL.
            if (StringUtils.isEmpty(children.get(position).getSrc())) {
                svgRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(Uri.parse("https://static.example/c/images/defaultImg-f9d1d1.svg")).into(imageView);
            } else {
                if (children.get(position).getSrc().endsWith(".svg")) {
                    // SVG loads here skip the disk cache, as the placeholder load does.
                    svgRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(Uri.parse(PictureUtil.toCutUrl(children.get(position).getSrc()))).into(imageView);
                } else {
                    Glide.with(getContext()).load(PictureUtil.toCutUrl(children.get(position).getSrc())).into(imageView);
                }
            }
            return view;
        }

        @Override
        public int getRealCount() {
            return children.size();
        }
    }
}

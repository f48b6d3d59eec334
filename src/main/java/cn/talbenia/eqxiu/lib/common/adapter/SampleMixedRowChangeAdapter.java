/*
 * Binds sample rows of several product groups, keyed by an integer attrGroupId, into fixed-size
 * cover cells that each show a type label, a corner tag and a click route to a matching preview
 * screen. The cell size is worked out in initData from the first row's group, and for group 7 also
 * from the samples' stored width and height. It is kept in itemWidth and itemHeight, which every
 * bind applies. convert resets each recycled holder's views, fills the label, tag and cover, and
 * attaches a click listener that first fills StatisticsTracker fields and then routes by group.
 * Preview screens get their data either as postcard extras or through AppStateStore, which is
 * written just before navigation.
 */
package cn.talbenia.eqxiu.lib.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppStateStore;
import app.config2.ColorRes;
import app.config2.DrawableRes;
import app.config2.ViewIds;
import app.image.ImageLoader;
import app.router.RouterUtils;
import app.stats2.StatClickListener;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

/**
 * Adapter showing samples of mixed product types (H5, poster, form, long page, interactive, video) in rows.
 */
public class SampleMixedRowChangeAdapter extends BaseQuickAdapter<SampleBean, BaseViewHolder> {

    /**
     * Cover width in pixels, shared by every row; only initData and the size helpers set it, never
     * convert.
     */
    private int itemWidth;
    private int itemHeight;
    private boolean enabled;
    /**
     * Prefix of the tracking id; when null or empty, a click clears the tracking id instead of
     * setting one.
     */
    private String statPage;
    private Context context;
    /**
     * Group id of the row bound most recently; convert overwrites it first, and its tag and cover
     * branches read it, so it only describes the row of the current convert call.
     */
    private int attrGroup = 2;
    /**
     * Callback told of each clicked position, including clicks that later return early at the
     * fast-click check.
     */
    private OnItemClickListener2 listener;
    /**
     * When non-null, covers load scoped to this fragment; otherwise they load through the
     * activity.
     */
    private BaseFragment fragment;
    private BaseActivity activity;

    public void setStatPage(String statPage) {
        this.statPage = statPage;
    }

    /**
     * The base constructor stores the list as mData before initData runs, which matters because
     * computeGridSize reads mData rather than its argument.
     */
    public SampleMixedRowChangeAdapter(int layoutResId, BaseActivity activity, List<SampleBean> data, String statPage, boolean enabled, Context context) {
        super(layoutResId, data);
        this.activity = activity;
        initData(data, statPage, enabled, context);
    }

    // Two columns when the first sample is landscape, three otherwise
    private void computeGridSize() {
        int size = 3;
        if (mData != null && !mData.isEmpty()) {
            if (!StringUtils.isEmpty(mData.get(0).getWidth()) && !StringUtils.isEmpty(mData.get(0).getHeight())) {
                if (Float.parseFloat(mData.get(0).getWidth()) > Float.parseFloat(mData.get(0).getHeight())) {
                    size = 2;
                }
            }
        }
        if (size == 3) {
            // Three columns share the screen width less 56 dp; on a 1080 px screen where 56 dp is
            // 168 px this gives (1080 - 168) / 3 = 304 px.
            itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3;
            if (!mData.isEmpty()) {
                for (int i = 0; i < mData.size(); i++) {
                    SampleBean bean = mData.get(i);
                    // A width or height of exactly "0" is skipped, so a ratio can come only from a
                    // sample with a nonzero size. For example, width "800" and height "1200"
                    // give f = 0.667, and a 304 px column becomes 456 px tall.
                    if (!StringUtils.isEmpty(bean.getHeight()) && !"0".equals(bean.getHeight()) && !StringUtils.isEmpty(bean.getWidth()) && !"0".equals(bean.getWidth())) {
                        float f = Float.parseFloat(mData.get(i).getWidth())
                                / Float.parseFloat(mData.get(i).getHeight());
                        itemHeight = (int) (itemWidth / f);
                        break;
                    }
                }
            }
            // The fallback ratio applies only while itemHeight is still zero, that is, when no
            // sample supplied a usable ratio and no earlier value was set.
            if (itemHeight == 0) {
                itemHeight = (int) (itemWidth * 1.5f);
            }
        } else {
            // Two columns share the screen width less 46 dp; with 46 dp at 138 px on a 1080 px
            // screen, itemWidth is 471, and a sample of "1200" by "800" gives f = 1.5 and a height
            // of 314 px.
            itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(46)) / 2;
            if (!mData.isEmpty()) {
                for (int i = 0; i < mData.size(); i++) {
                    SampleBean bean = mData.get(i);
                    if (!StringUtils.isEmpty(bean.getHeight()) && !"0".equals(bean.getHeight()) && !StringUtils.isEmpty(bean.getWidth()) && !"0".equals(bean.getWidth())) {
                        float f = Float.parseFloat(mData.get(i).getWidth())
                                / Float.parseFloat(mData.get(i).getHeight());
                        itemHeight = (int) (itemWidth / f);
                        break;
                    }
                }
            }
            if (itemHeight == 0) {
                itemHeight = (int) (itemWidth / 2.1f);
            }
        }
    }

    /**
     * Video grids always use three columns with tall cells; a 304 px column gets (int) (304 *
     * 1.77) = 538 px.
     */
    private void computeVideoSize() {
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3;
        itemHeight = (int) (itemWidth * 1.77f);
    }

    /**
     * Ids are plain positions, so they follow the slot rather than the sample and shift when rows
     * are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the fields the video previews read into a new VideoSample; the duration string is
     * parsed only when non-empty, so an empty one leaves the VideoSample default, and a
     * non-numeric one throws NumberFormatException.
     */
    private VideoSample toVideoSample(SampleBean sampleBean) {
        VideoSample sample = new VideoSample();
        sample.setTitle(sampleBean.getTitle());
        sample.setId(sampleBean.getId());
        sample.setType(sampleBean.getType());
        sample.setSourceId(sampleBean.getSourceId());
        sample.setPreviewUrl(sampleBean.getPreviewUrl());
        sample.setCover(sampleBean.getCover());
        sample.setTitle(sampleBean.getTitle());
        sample.setVideoDescribe(sampleBean.getVideoDescribe());
        sample.setCode(sampleBean.getCode());
        sample.setVideoMp4Url(sampleBean.getVideoMp4Url());
        sample.setPreviewNoAdvertising(sampleBean.getPreviewNoAdvertising());
        if (!StringUtils.isEmpty(sampleBean.getVedioTime())) {
            sample.setVedioTime(Double.parseDouble(sampleBean.getVedioTime()));
        }
        return sample;
    }

    /**
     * Template type 1 opens the flash preview with video_type 1 and a one-item list in
     * AppStateStore; any other type opens the video preview through the store's current-sample
     * slot. Neither postcard carries the sample as an extra, so the store is written before
     * navigation() in both branches.
     */
    private void openVideoPreview(SampleBean sampleBean) {
        if (sampleBean.getVedioTplType() == 1) {
            VideoSample videoSample = toVideoSample(sampleBean);
            ArrayList<VideoSample> videoSamples = new ArrayList<>();
            videoSamples.add(videoSample);
            AppStateStore.INSTANCE.setVideoSamples(videoSamples);

            Postcard postcard = RouterUtils.buildPostcard("/main/flash/preview");
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.withLong("video_type", 1);
            postcard.navigation();
        } else {
            VideoSample videoSample = toVideoSample(sampleBean);
            AppStateStore.INSTANCE.setCurrentVideoSample(videoSample);

            Postcard postcard = RouterUtils.buildPostcard("/sample/video/preview");
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation();
        }
    }

    /**
     * Renders seconds as mm:ss under a minute and truncates fractions: 9.8 gives "00:09" and 42
     * gives "00:42". From 60 up only whole minutes show and seconds are dropped: 125 gives "02:00"
     * and 754 gives "12:00". A null argument fails on unboxing.
     */
    public String formatDuration(Double duration) {
        String durationStr;
        if (duration < 60) {
            if (duration.intValue() < 10) {
                durationStr = "00:0" + duration.intValue();
            } else {
                durationStr = "00:" + duration.intValue();
            }
        } else {
            int minute = (int) (duration / 60);
            if (minute >= 10) {
                durationStr = minute + ":00";
            } else {
                durationStr = "0" + minute + ":00";
            }
        }
        return durationStr;
    }

    @Override
    protected void convert(final BaseViewHolder holder, SampleBean sampleBean) {
        // Must come first, because the tag and cover branches below switch on this field rather
        // than on sampleBean.
        attrGroup = sampleBean.getAttrGroupId();
        final ImageView bgCover = holder.getView(ViewIds.iv_bg_cover);
        RelativeLayout rlPicParent = holder.getView(ViewIds.rl_pic_bg_dir_parent);
        final TextView tvProductType = holder.getView(ViewIds.tv_product_type_name);
        final TextView tvRightTopFlag = holder.getView(ViewIds.tv_right_top_flag);
        RelativeLayout rvMaiParent = holder.getView(ViewIds.rv_mai_parent);
        // The frame is sized 2 dp larger than the cover in both directions; both use the
        // adapter-wide size, not this sample's own ratio.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlPicParent.getLayoutParams();
        rlParams.height = itemHeight + ViewUtils.dp2px(2);
        rlParams.width = itemWidth + ViewUtils.dp2px(2);
        rlPicParent.setLayoutParams(rlParams);

        RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) bgCover.getLayoutParams();
        picParams.height = itemHeight;
        picParams.width = itemWidth;
        bgCover.setLayoutParams(picParams);

        // Holders are recycled, so each bind makes the label visible again and hides the collect
        // block and play icon before the group branches turn them back on.
        tvProductType.setVisibility(View.VISIBLE);
        rvMaiParent.setVisibility(View.GONE);
        ImageView ivVideoPlay = holder.getView(ViewIds.iv_video_play);
        ivVideoPlay.setVisibility(View.GONE);
        // Video and poster covers keep their aspect ratio inside the cell; every other group
        // stretches to fill it.
        if (sampleBean.getAttrGroupId() == 15 || sampleBean.getAttrGroupId() == 7) {
            bgCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            bgCover.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if (sampleBean.getAttrGroupId() == 15) {
            Drawable drawableRight = ViewUtils.getDrawable(DrawableRes.ic_video_play_show);
            tvProductType.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRight, null, null, null);
        } else {
            tvProductType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

        }

        // Video rows show the play icon and a duration instead of a type name; any group not
        // listed here is labelled H5.
        if (sampleBean.getAttrGroupId() == 15) {
            ivVideoPlay.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(sampleBean.getVedioTime())) {
                tvProductType.setText(formatDuration(Double.valueOf(Double.parseDouble(sampleBean.getVedioTime()))));
            } else {
                tvProductType.setText("");
            }
        } else if (sampleBean.getAttrGroupId() == 7) {
            tvProductType.setText("海报");
        } else if (sampleBean.getAttrGroupId() == 11) {
            tvProductType.setText("表单");
        } else if (sampleBean.getAttrGroupId() == 10) {
            tvProductType.setText("长页");
        } else if (sampleBean.getAttrGroupId() == 14) {
            tvProductType.setText("互动");
        } else {
            tvProductType.setText("H5");
        }

        // Both callbacks re-read the holder's position at click time instead of relying on the
        // bind-time position passed to the constructor.
        holder.itemView.setOnClickListener(new StatClickListener(context, holder.getLayoutPosition(), 102) {
            @Override
            public void onPreClick() {
                super.onPreClick();
                // Stat fields are filled only when the position is inside the list and statPage is
                // set; otherwise the tracking id is cleared to null. Group 14 and any unlisted
                // group call no setType.
                if (holder.getLayoutPosition() < mData.size() && !StringUtils.isEmpty(statPage)) {
                    SampleBean mData0 = mData.get(holder.getLayoutPosition());

                    if (mData0.getAttrGroupId() == 2) {
                        setType(92201);
                    } else if (mData0.getAttrGroupId() == 7) {
                        setType(93047);
                    } else if (mData0.getAttrGroupId() == 10) {
                        setType(930501);
                    } else if (mData0.getAttrGroupId() == 11) {
                        setType(30411);
                    } else if (mData0.getAttrGroupId() == 15) {
                        setType(93049);
                    }
                    // Paid items get an empty order_id key: price 5 and id 42 give
                    // "product_id=42&order_id=", while price 0 gives "product_id=42".
                    if (mData0.getPrice() > 0) {
                        StatisticsTracker.extraData = "product_id=" + mData0.getId() + "&order_id=";
                    } else {
                        StatisticsTracker.extraData = "product_id=" + mData0.getId();
                    }
                    // The tracking id joins page and position; statPage "home" at position 3 gives
                    // "home-3".
                    StatisticsTracker.updateTkId(statPage + "-" + holder.getLayoutPosition());
                } else {
                    StatisticsTracker.updateTkId(null);
                }
            }

            @Override
            public void onAfterClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getLayoutPosition());
                }
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // Unlike onPreClick, nothing checks the bounds here, so the position must still
                // lie inside mData when the click lands.
                SampleBean bean = mData.get(holder.getLayoutPosition());
                int attrGroupId = bean.getAttrGroupId();
                // Groups 2, 10, 11 and 14 pass the whole bean as a serializable extra, groups 7
                // and 15 go through AppStateStore, and any other group only notifies the listener.
                if (attrGroupId == 2 || attrGroupId == 10 || attrGroupId == 11 || attrGroupId == 14) {
                    Postcard postcard = RouterUtils.buildPostcard("/sample/sample/preview");
                    postcard.withSerializable("sample_bean", bean);
                    postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postcard.navigation();
                } else if (attrGroupId == 7) {
                    // Every row becomes an NormeTo, in order and one per item, so ld_index equals
                    // the clicked row's position in the list handed to the preview.
                    int position1 = holder.getLayoutPosition();
                    ArrayList<NormeTo> ldSamples = new ArrayList<>();
                    for (SampleBean model : mData) {
                        NormeTo sample = new NormeTo();
                        sample.setTitle(model.getTitle());
                        sample.setId(model.getId());
                        sample.setH2CollectFlag(model.getH2CollectFlag());
                        sample.setCollectProductArr(model.getCollectProductArr());
                        sample.setCover(model.getCover());
                        sample.setPrice(model.getPrice());
                        sample.setMemberFreeFlag(model.isMemberFreeFlag());
                        sample.setMemberDiscountFlag(model.isMemberDiscountFlag());
                        sample.setMemberPrice(model.getMemberPrice());
                        ldSamples.add(sample);
                    }
                    Postcard postcard = RouterUtils.buildPostcard("/sample/ld/preview");
                    AppStateStore.INSTANCE.setLdSamples(ldSamples);
                    postcard.withInt("ld_index", position1);
                    postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postcard.navigation();
                } else if (attrGroupId == 15) {
                    openVideoPreview(bean);
                }
            }
        });

        // From here on the row is re-read from mData at the holder's layout position instead of
        // using sampleBean.
        int price = mData.get(holder.getLayoutPosition()).getPrice();
        // For posters, a collect flag of 1 shows the collect block and no tag. Otherwise the free
        // tag appears only for price 0 with picture and font counts that both parse to 0. Price 0
        // with counts "0" and "2" hides the tag, and a non-numeric count makes parseInt throw,
        // which the catch turns into a hidden tag.
        if (attrGroup == 7) {
            String pic_num = mData.get(holder.getLayoutPosition()).getPicNums();
            String font_num = mData.get(holder.getLayoutPosition()).getFontNums();
            try {
                if (mData.get(holder.getLayoutPosition()).getH2CollectFlag() == 1) {
                    rvMaiParent.setVisibility(View.VISIBLE);
                    tvRightTopFlag.setVisibility(View.GONE);
                } else {
                    rvMaiParent.setVisibility(View.GONE);
                    if (price == 0 && !StringUtils.isEmpty(pic_num) && Integer.parseInt(pic_num) == 0
                            && !StringUtils.isEmpty(font_num) && Integer.parseInt(font_num) == 0) {
                        tvRightTopFlag.setVisibility(View.VISIBLE);
                        tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
                        tvRightTopFlag.setText("免费");
                        tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
                    } else {
                        tvRightTopFlag.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvRightTopFlag.setVisibility(View.GONE);
            }
        } else {
            // Video rows always carry the free tag, whatever their price.
            if (attrGroup == 15) {
                tvRightTopFlag.setVisibility(View.VISIBLE);
                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
                tvRightTopFlag.setText("免费");
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
            } else {
                // Other groups are checked in order: free for price 0 when not member-only, then
                // discount, then a collect edition tag for group 2 only; the first match wins.
                if (price == 0 && !mData.get(holder.getLayoutPosition()).isMemberOnlyFlag()) {
                    tvRightTopFlag.setVisibility(View.VISIBLE);
                    tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
                    tvRightTopFlag.setText("免费");
                    tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
                } else if (mData.get(holder.getLayoutPosition()).isDiscountFlag()) {
                    tvRightTopFlag.setVisibility(View.VISIBLE);
                    tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount);
                    tvRightTopFlag.setText("限时折扣");
                    tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
                } else if (attrGroup == 2 &&
                    !StringUtils.isEmpty(mData.get(holder.getLayoutPosition()).getProduct_collect()) &&
                    !"standard".equals(mData.get(holder.getLayoutPosition()).getCollectVersion())) {
                    tvRightTopFlag.setVisibility(View.VISIBLE);
                    if ("free".equals(mData.get(holder.getLayoutPosition()).getCollectVersion())) {
                        tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
                        tvRightTopFlag.setText("单页版");
                        tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
                    } else if ("high".equals(mData.get(holder.getLayoutPosition()).getCollectVersion())) {
                        tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                        tvRightTopFlag.setText("高级版");
                        tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
                    } else {
                        tvRightTopFlag.setVisibility(View.GONE);
                    }
                } else {
                    tvRightTopFlag.setVisibility(View.GONE);
                }
            }
        }

        // Normalized thumbnail path; the poster branch and the default branch treat the literal
        // string "null" like an empty path.
        String cover = StringUtils.normalizePath(mData.get(holder.getLayoutPosition()).getTmbPath());
        if (attrGroup == 7) {
            if (!TextUtils.isEmpty(cover) && !"null".equals(cover)) {
                if (fragment != null) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(cover, itemWidth, itemHeight), bgCover);
                } else {
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toThumbnailUrl(cover, itemWidth, itemHeight), bgCover);
                }
            }
        } else if (attrGroup == 15) {
            // The cover is requested at 70% of a cell whose height follows the video's own screen
            // flag. For a 300 px column, flag 0 gives 300 / 1.52 = 197, so 210 by 137 px; any
            // other flag gives 531, so 210 by 371 px.
            int itemHeightTemp;
            if (mData.get(holder.getLayoutPosition()).getVedioScreen() == 0) {
                itemHeightTemp = (int) (itemWidth / 1.52f);
            } else {
                itemHeightTemp = (int) (itemWidth * 1.77f);
            }
            if (fragment != null) {
                // Uses the raw tmbPath resolved by FileUrlUtil, not the normalized cover computed
                // above.
                ImageLoader.loadRoundedImageForFragmentSized(fragment, FileUrlUtil.INSTANCE.resolveUrl(sampleBean.getTmbPath()),
                        bgCover, (int) (itemWidth * 0.7f), (int) (itemHeightTemp * 0.7f));
            } else {
                ImageLoader.loadRoundedImageSizedDefault(activity, FileUrlUtil.INSTANCE.resolveUrl(sampleBean.getTmbPath()),
                        bgCover, (int) (itemWidth * 0.7f), (int) (itemHeightTemp * 0.7f));
            }
        } else if (attrGroup == 14) {
            // Interactive rows prefer their long image whenever its normalized path is non-empty.
            String longImagePath = StringUtils.normalizePath(mData.get(holder.getLayoutPosition()).getLongImagePath());
            if (!StringUtils.isEmpty(longImagePath)) {
                cover = longImagePath;
            }
            if (fragment != null) {
                ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(cover, itemWidth, itemHeight), bgCover);
            } else {
                ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toThumbnailUrl(cover, itemWidth, itemHeight), bgCover);
            }
        } else if (!TextUtils.isEmpty(cover) && !"null".equals(cover)) {
            // Group 2 asks for the fixed 312 by 468 centre-crop url and other groups for the fixed
            // 256 by 538 north-crop url, whatever itemWidth is.
            if (2 == mData.get(holder.getLayoutPosition()).getAttrGroupId()) {
                if (fragment != null) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toCenterCrop312x468Url(cover), bgCover);
                } else {
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toCenterCrop312x468Url(cover), bgCover);
                }
            } else {
                if (fragment != null) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toNorthCrop256x538Url(cover), bgCover);
                } else {
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toNorthCrop256x538Url(cover), bgCover);
                }
            }
        }
    }

    /**
     * Sets the shared cell size from the first row of the given list and treats a null or empty
     * list as group 2. Calling it again resets the fields but not mData. For group 7 the size
     * comes from mData, so the new list must already be in the adapter.
     */
    public void initData(List<SampleBean> data, String statPage, boolean enabled, Context context) {
        this.enabled = enabled;
        this.statPage = statPage;
        this.context = context;
        // Default three-column cell with a 1.5 height ratio, kept for group 2 and any group not
        // handled below. Forms and long pages use 2.1 instead, so a 304 px column becomes 638 px
        // tall.
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3;
        itemHeight = (int) (itemWidth * 1.5f);
        int attrGroupId = 2;
        if (data != null && !data.isEmpty()) {
            attrGroupId = data.get(0).getAttrGroupId();
        }
        if (attrGroupId == 11 || attrGroupId == 10) {
            itemHeight = (int) (itemWidth * 2.1f);
        } else if (attrGroupId == 7) {
            computeGridSize();
        } else if (attrGroupId == 15) {
            computeVideoSize();
        }
    }

    /**
     * Receives the clicked row's layout position on every click, before the fast-click check.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}

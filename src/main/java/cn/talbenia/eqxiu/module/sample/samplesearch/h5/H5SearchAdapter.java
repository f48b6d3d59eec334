/*
 * Binds SampleBean items into fixed-size cards for a two-column grid. The constructor derives card
 * width and height from the screen width and the list type, and picks a statistics code by type.
 * convert sizes the cover, chooses a corner badge, loads the cover image and sets a click
 * listener. On click, onPreClick updates the tracking data first, then onAfterClick hands the
 * header-adjusted position to the optional ItemClickListener.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.h5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

import app.res5.ColorRes;
import app.res5.DrawableRes;
import app.res5.ViewIds;

import app.stats2.StatClickListener;

import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

public class H5SearchAdapter extends BaseQuickAdapter<SampleBean, BaseViewHolder> {

    /**
     * Card size in pixels, shared by every item; both are fixed in the constructor.
     */
    private int itemWidth;
    private int itemHeight;

    private Context context;
    private Fragment fragment;

    /**
     * Receives the adapter, the whole item view, the clicked view and the position counted without
     * header rows.
     */
    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, View childView, int position);
    }

    private ItemClickListener itemClickListener;

    private boolean enabled;


    /**
     * When empty or null, a click clears the tracking id instead of recording prefix-position
     * data.
     */
    private String statisticPrefix;
    private String statisticSource;
    /**
     * Stays 0 for list types that have no case in the switch below.
     */
    private long statisticCode;
    private int listType;

    public H5SearchAdapter(int layoutResId, Context context, BaseFragment fragment, List<SampleBean> data, boolean enabled, int type) {
        super(layoutResId, data);
        this.listType = type;
        this.context = context;
        this.fragment = fragment;
        // For a 1080 px screen where dpToPx(44) returns 132, itemWidth is (1080 - 132) / 2 = 474.
        this.itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(44)) / 2;
        this.enabled = enabled;
        if (type == 2 || type == 4 || type == 5 || type == 6) {
            // Types 2, 4, 5 and 6 get tall cards: 474 * 2.1 = 995.4, truncated to 995.
            this.itemHeight = (int) (itemWidth * 2.1f);
        }
        // 不同位置的模板，统计tkId不相同
        switch (type) {
            case 2:
                this.statisticCode = 30410L;
                break;
            case 4:
                this.statisticCode = 30411L;
                break;
            case 1:
                this.statisticCode = 92201L;
                break;
            case 5:
                this.statisticCode = 930501L;
                break;
            case 6:
                this.statisticCode = 930502L;
                break;
            case 7:
                this.statisticCode = 930504L;
                break;
            case 3:
                this.statisticCode = 110L;
                break;
            case 8:
                this.statisticCode = 930505L;
                break;
            default:
                break;
        }
        // All other types reach here with height 0 and get a 1.5 ratio, e.g. 474 * 1.5 = 711.
        if (this.itemHeight == 0) {
            this.itemHeight = (int) (itemWidth * 1.5f);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final SampleBean item) {
        RelativeLayout rlPicBgParent = holder.getView(ViewIds.rl_pic_bg_dir_parent);
        TextView sampleSign = holder.getView(ViewIds.tv_right_top_flag);
        ImageView ivBgCover = holder.getView(ViewIds.iv_bg_cover);
        RelativeLayout.LayoutParams ivBgCoverLayoutParams = (RelativeLayout.LayoutParams) ivBgCover.getLayoutParams();
        // The cover is dpToPx(2) smaller than its parent in both directions.
        ivBgCoverLayoutParams.height = itemHeight - ViewUtils.dpToPx(2);
        ivBgCoverLayoutParams.width = itemWidth - ViewUtils.dpToPx(2);
        ivBgCover.setLayoutParams(ivBgCoverLayoutParams);

        RelativeLayout.LayoutParams picBg = (RelativeLayout.LayoutParams) rlPicBgParent.getLayoutParams();
        picBg.height = itemHeight;
        picBg.width = itemWidth;
        rlPicBgParent.setLayoutParams(picBg);

        //设置模板外框标记（免费、单页版、高级版、...）
        if (item.getPrice() == 0 && !item.isMemberOnlyFlag()) {
            sampleSign.setVisibility(View.VISIBLE);
            sampleSign.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
            sampleSign.setText("免费");
            sampleSign.setTextColor(ViewUtils.getColor(ColorRes.white));
        } else {
            if (item.isDiscountFlag()) {
                sampleSign.setVisibility(View.VISIBLE);
                sampleSign.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount);
                sampleSign.setText("限时折扣");
                sampleSign.setTextColor(ViewUtils.getColor(ColorRes.white));
            } else {
                // No badge without a product_collect value or for the standard version; only the
                // free and high versions show one, and any other version hides it.
                if (StringUtils.isEmpty(item.getProduct_collect()) || "standard".equals(item.getCollectVersion())) {
                    sampleSign.setVisibility(View.GONE);
                } else {
                    sampleSign.setVisibility(View.VISIBLE);
                    if ("free".equals(item.getCollectVersion())) {
                        sampleSign.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
                        sampleSign.setText("单页版");
                        sampleSign.setTextColor(ViewUtils.getColor(ColorRes.white));
                    } else if ("high".equals(item.getCollectVersion())) {
                        sampleSign.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                        sampleSign.setText("高级版");
                        sampleSign.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
                    } else {
                        sampleSign.setVisibility(View.GONE);
                    }
                }
            }
        }

        String tmb = item.getTmbPath();
        String longImagePath = item.getLongImagePath();
        // The normalized long image path is preferred, but only the group 14 thumbnail uses it.
        // When it is empty, the raw thumbnail path is used as it was before normalizing.
        String uri = StringUtils.normalizePath(longImagePath);
        if (TextUtils.isEmpty(uri)) {
            uri = tmb;
        }
        ivBgCover.setScaleType(ImageView.ScaleType.FIT_XY);

        tmb = StringUtils.normalizePath(tmb);
        // No load is started when the normalized thumbnail path is empty or the literal text null.
        if (!TextUtils.isEmpty(tmb) && !"null".equals(tmb)) {
            // A fragment, when given, scopes the load to it; otherwise context is cast to
            // Activity, so it must be one in that case.
            if (fragment != null) {
                // Groups 2 and 18 use a 312x468 center crop of the thumbnail, group 14 uses a
                // thumbnail sized to the card, and all others use a cut URL.
                if (item.getAttrGroupId() == 2 || item.getAttrGroupId() == 18) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toCenterCrop312x468Url(tmb), ivBgCover);
                } else if (item.getAttrGroupId() == 14) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(uri, itemWidth, itemHeight), ivBgCover);
                } else {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toCutUrl(tmb), ivBgCover);
                }
            } else {
                if (item.getAttrGroupId() == 2 || item.getAttrGroupId() == 18) {
                    ImageLoader.loadRoundedBitmapDefault((Activity) context, PictureUtil.toCenterCrop312x468Url(tmb), ivBgCover);
                } else if (item.getAttrGroupId() == 14) {
                    ImageLoader.loadRoundedBitmapDefault((Activity) context, PictureUtil.toThumbnailUrl(uri, itemWidth, itemHeight), ivBgCover);
                } else {
                    ImageLoader.loadRoundedBitmapDefault((Activity) context, PictureUtil.toCutUrl(tmb), ivBgCover);
                }
            }
        }

        // The position given to StatClickListener is fixed at bind time, while the callbacks below
        // recompute it from the holder at click time.
        holder.getView(ViewIds.recommend_sample_item_root).setOnClickListener(new StatClickListener(
                context, holder.getLayoutPosition() - getHeaderLayoutCount(),
                statisticSource, statisticCode) {

            @Override
            public void onPreClick() {
                // The bounds check guards mData.get; an out-of-range position only clears the
                // tracking id.
                if (mData != null && holder.getLayoutPosition() - getHeaderLayoutCount() < mData.size()) {
                    if (StringUtils.isEmpty(statisticPrefix)) {
                        StatisticsTracker.updateTkId(null);
                    } else {
                        SampleBean productClickStatisticBean = mData.get(holder.getLayoutPosition() - getHeaderLayoutCount());
                        // Paid items get an empty order_id appended. For example, id 42 gives
                        // product_id=42&order_id=, while a free item gives just product_id=42.
                        if (productClickStatisticBean.getPrice() > 0) {
                            String obtainAward = "product_id=" + productClickStatisticBean.getId();
                            StatisticsTracker.extraData = obtainAward + "&order_id=";
                        } else {
                            StatisticsTracker.extraData = "product_id=" + productClickStatisticBean.getId();
                        }
                        // The tracking id is the prefix, a dash and the position: prefix search at
                        // position 3 gives search-3.
                        StatisticsTracker.updateTkId(statisticPrefix + "-" + (holder.getLayoutPosition() - getHeaderLayoutCount()));
                        setPosition(holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                } else {
                    StatisticsTracker.updateTkId(null);
                }
            }

            @Override
            public void onAfterClick(View v) {
                // Without a listener, nothing is forwarded after the tracking step.
                if (itemClickListener != null) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    itemClickListener.onItemClick(H5SearchAdapter.this, holder.itemView, v, position);
                }
            }
        });
    }


    /**
     * Passing null stops clicks from being forwarded.
     */
    public void setItemClickListener(@Nullable ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setStatisticPrefix(String prefix) {
        this.statisticPrefix = prefix;
    }

}

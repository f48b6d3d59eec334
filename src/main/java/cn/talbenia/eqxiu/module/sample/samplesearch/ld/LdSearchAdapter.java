/*
 * Sizes and binds sample cards for a two-column grid. The constructor fixes the card width and
 * picks a statistics module id, then convert sizes each card, shows either the collect panel or a
 * free tag, loads the thumbnail and attaches a click listener. The itemHeight field is shared and
 * overwritten on every convert call, so it only holds the height of the card bound last. Clicks
 * write tracking data into StatisticsTracker's static fields and are then passed to the optional
 * ItemChildClickListener.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.ld;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.stats2.StatClickListener;
import app.res5.ColorRes;
import app.res5.DrawableRes;
import app.res5.ViewIds;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds NormeTo cards in a two-column grid. Each card's height follows the sample's own
 * width/height ratio, falling back to 1.5 times its width.
 */
public class LdSearchAdapter extends BaseQuickAdapter<NormeTo, BaseViewHolder> {
    /**
     * When no fragment is given, this is cast to Activity to load images, so it must then be an
     * Activity.
     */
    private Context context;
    /**
     * Card width in pixels: half of the screen width after 44dp of margins are removed.
     */
    private int itemWidth;
    /**
     * Recomputed for each bound item and also used as the thumbnail request height.
     */
    private int itemHeight;
    private ItemChildClickListener childClickListener;
    private BaseFragment fragment;
    private String keyword;
    /**
     * Given to every StatClickListener; it keeps the default set in the constructor unless
     * userIdType is 2.
     */
    private long moduleId;

    public LdSearchAdapter(int layoutResId, Context context, BaseFragment fragment, List<NormeTo> data,
                           int userIdType) {
        super(layoutResId, data);
        moduleId = 93047L;
        this.context = context;
        this.fragment = fragment;
        // With a 1080px screen where 44dp is 132px at density 3, each card is (1080 - 132) / 2 =
        // 474px wide.
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(44))
                / 2;
        itemHeight = (int) (itemWidth * 1.5f);
        // Any userIdType other than 1 or 2 keeps the default id assigned above.
        switch (userIdType) {
            case 1:
                moduleId = 93047L;
                break;
            case 2:
                moduleId = 93048L;
                break;
            default:
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final NormeTo item) {
        final ImageView ivBg = helper.getView(ViewIds.iv_bg_cover);
        RelativeLayout rlMaiParent = helper.getView(ViewIds.rl_pic_bg_dir_parent);
        TextView rightTag = helper.getView(ViewIds.tv_right_top_flag);
        RelativeLayout rvMaiParent = helper.getView(ViewIds.rv_mai_parent);
        // 按模板宽高比计算高度
        if (!StringUtils.isEmpty(item.getWidth()) && !StringUtils.isEmpty(item.getHeight())
                && !"0".equals(item.getHeight()) && !"0".equals(item.getWidth())) {
            // This branch runs only when both sizes are non-empty and not "0"; width "750" and
            // height "1334" give a ratio of about 0.562, so a 474px card becomes 843px tall.
            float itemWidthReal = Float.parseFloat(item.getWidth());
            float itemHeightReal = Float.parseFloat(item.getHeight());
            float parseFloat = itemWidthReal / itemHeightReal;
            itemHeight = (int) (itemWidth / parseFloat);
        } else {
            // The fallback height for a 474px card is 474 * 1.5 = 711px.
            itemHeight = (int) (itemWidth * 1.5f);
        }
        RelativeLayout.LayoutParams lpBg = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // The image is kept 2dp smaller than its container in each direction.
        lpBg.height = itemHeight - ViewUtils
                .dpToPx(2);
        lpBg.width = itemWidth - ViewUtils
                .dpToPx(2);
        ivBg.setLayoutParams(lpBg);
        RelativeLayout.LayoutParams lpMain = (RelativeLayout.LayoutParams) rlMaiParent
                .getLayoutParams();
        lpMain.height = itemHeight;
        lpMain.width = itemWidth;
        rlMaiParent.setLayoutParams(lpMain);

        int price = item.getPrice();
        String pics = item.getPicNums();
        String fonts = item.getFontNums();
        try {
            // A collect flag of 1 shows the collect panel and hides the tag; any other value hides
            // the panel, and the tag then depends on price and counts.
            int userIdFlog = item.getH2CollectFlag();
            if (userIdFlog == 1) {
                rvMaiParent.setVisibility(View.VISIBLE);
                rightTag.setVisibility(View.GONE);
            } else {
                rvMaiParent.setVisibility(View.GONE);
                // 判断模板是否为免费
                // 1、价格为0
                // 2、图片为0
                // 3、字体为0
                if (price == 0 && !StringUtils.isEmpty(pics) && Integer.parseInt(pics) == 0 &&
                        !StringUtils.isEmpty(fonts) && Integer.parseInt(fonts) == 0) {
                    // This runs only when price is 0 and both counts are non-empty strings that
                    // parse to 0; an empty count leaves the tag hidden.
                    rightTag.setVisibility(View.VISIBLE);
                    rightTag.setText("免费");
                    rightTag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
                    rightTag.setTextColor(ViewUtils
                            .getColor(ColorRes.white));
                } else {
                    rightTag.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A count that is not a number makes parseInt throw and ends up here, which hides the
            // tag.
            rightTag.setVisibility(View.GONE);
        }

        String path = StringUtils.normalize(item.getTmbPath());
        ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The literal text "null" counts as no path, so no image load is started for it.
        if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
            // With a fragment, the load is tied to it; without one, context is cast to Activity
            // and a non-Activity context throws here.
            if (fragment != null) {
                ImageLoader.loadFragmentImage(fragment,
                        PictureUtil.toThumbnailUrl(path, itemWidth, itemHeight), ivBg);
            } else {
                ImageLoader.loadImageWithPlaceholder((Activity) context,
                        PictureUtil.toThumbnailUrl(path, itemWidth, itemHeight), ivBg);
            }
        }
        // The position passed to the constructor is captured at bind time, while both callbacks
        // recompute it from the holder at click time, subtracting header views so it indexes
        // mData.
        helper.getView(ViewIds.recommend_sample_item_root).setOnClickListener(new StatClickListener(context,
                helper.getLayoutPosition() - getHeaderLayoutCount(), keyword, moduleId) {
            @Override
            public void onPreClick() {
                // Tracking is written only for a position inside the data and a non-empty stat
                // name; stat name "search" at position 3 gives the id "search-3", and paid items
                // also get an empty order_id parameter.
                if (helper.getLayoutPosition() - getHeaderLayoutCount() < mData.size() &&
                        !StringUtils.isEmpty(statName)) {
                    if (item.getPrice() > 0) {
                        StatisticsTracker.extraData = "product_id=" + item.getId() + "&order_id=";
                    } else {
                        StatisticsTracker.extraData = "product_id=" + item.getId();
                    }
                    StatisticsTracker.updateTkId(statName + "-" + (helper
                            .getLayoutPosition() - getHeaderLayoutCount()));
                    setPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
                } else {
                    StatisticsTracker.updateTkId(null);
                }
            }

            @Override
            public void onAfterClick(View v) {
                if (childClickListener != null) {
                    // Reports the holder's root view as the parent and the clicked view as the
                    // child.
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    childClickListener.onItemChildClick(LdSearchAdapter.this, helper.itemView, v,
                            position);
                }
            }
        });
    }

    /**
     * Receives this adapter, the card's root view, the clicked view and the position adjusted for
     * headers.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View parentView, View childView, int
                position);
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    public void setChildClickListener(@Nullable ItemChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Prefix for the tracking id; while it is empty, clicks reset the tracker id instead of
     * setting one.
     */
    private String statName;

    public void setStatName(String statName) {
        this.statName = statName;
    }
}

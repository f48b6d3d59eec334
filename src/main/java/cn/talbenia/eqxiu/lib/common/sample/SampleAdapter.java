/*
 * Binds SampleBean items into fixed-size cards of a two-column grid. The constructor derives the
 * card width from the screen width, and the first bind derives a height that every later card
 * reuses. Each bind then either shows the rapid-create bar or fills the type label, a corner flag
 * and a cover image, chosen from the item's attrGroupId, price and collection fields. Visibility,
 * text and styling are set in every branch because view holders are recycled between items.
 */
package cn.talbenia.eqxiu.lib.common.sample;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

import java.util.List;

import app.config2.ColorRes;
import app.config2.DrawableRes;
import app.config2.ViewIds;

public class SampleAdapter extends BaseQuickAdapter<SampleBean, BaseViewHolder> {
    private int itemWidth;
    private int itemHeight;
    private boolean useWideLayout = false;
    private BaseActivity activity;

    public SampleAdapter(BaseActivity activity, int layoutResId, @Nullable List<SampleBean> data) {
        super(layoutResId, data);
        this.activity = activity;
        // Half the screen width after 44dp of margins: on a 1080px screen at density 3, 44dp is
        // 132px, so each card is (1080 - 132) / 2 = 474px wide.
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(44)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SampleBean item) {
        // itemHeight is computed only while it is still 0, so the first item bound decides the
        // ratio for all cards. With useWideLayout the ratio is 1.6; otherwise it is 2.1 for
        // attrGroupId 11 or 10 and 1.5 for any other group. At 474px wide that gives 758, 995 or
        // 711 once the int cast truncates.
        if (itemHeight == 0) {
            if (useWideLayout) {
                itemHeight = (int) (itemWidth * 1.6f);
            } else {
                if ((item.getAttrGroupId() == 2)) {
                    itemHeight = (int) (itemWidth * 1.5f);
                } else if (item.getAttrGroupId() == 11 || item.getAttrGroupId() == 10) {
                    itemHeight = (int) (itemWidth * 2.1f);
                } else {
                    itemHeight = (int) (itemWidth * 1.5f);
                }
            }
        }
        RelativeLayout rlPicBgDirParent = helper.getView(ViewIds.rl_pic_bg_dir_parent);
        ImageView ivBgCover = helper.getView(ViewIds.iv_bg_cover);
        TextView tvRightTopFlag = helper.getView(ViewIds.tv_right_top_flag);
        TextView tvProductTypeName = helper.getView(ViewIds.tv_product_type_name);
        LinearLayout llRapidCreate = helper.getView(ViewIds.ll_rapid_create);
        // The cast requires the card's parent container to be a RelativeLayout, otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams parentParam = (RelativeLayout.LayoutParams) rlPicBgDirParent.getLayoutParams();
        parentParam.height = itemHeight;
        parentParam.width = itemWidth;
        rlPicBgDirParent.setLayoutParams(parentParam);
        // Items with a rapid-create entry show the create bar. The type label, flag and
        // cover are hidden or cleared for them.
        if (item.getRcb() != null) {
            // 快速创建
            llRapidCreate.setVisibility(View.VISIBLE);
            tvProductTypeName.setVisibility(View.GONE);
            tvRightTopFlag.setVisibility(View.GONE);
            // Clearing the drawable keeps a recycled holder from still showing a cover it
            // displayed before.
            ivBgCover.setImageDrawable(null);
        } else {
            // 正常的样本
            llRapidCreate.setVisibility(View.GONE);
            tvProductTypeName.setVisibility(View.VISIBLE);
            // 设置作品的类型
            if (item.getAttrGroupId() == 2) {
                // H5
                tvProductTypeName.setText("H5");
            } else if (item.getAttrGroupId() == 11) {
                // 表单
                tvProductTypeName.setText("表单");
            } else if (item.getAttrGroupId() == 10) {
                // 长页
                tvProductTypeName.setText("长页");
            } else {
                tvProductTypeName.setVisibility(View.GONE);
            }
            // 设置作品类型标记
            // 免费
            if (item.getPrice() == 0 && !item.isMemberOnlyFlag()) {
                tvRightTopFlag.setVisibility(View.VISIBLE);
                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
                tvRightTopFlag.setText("免费");
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
            } else if (item.isDiscountFlag()) {
                // 限时折扣
                tvRightTopFlag.setVisibility(View.VISIBLE);
                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount);
                tvRightTopFlag.setText("限时折扣");
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
            } else if (!StringUtils.isEmpty(item.getProduct_collect()) && !"standard".equals(item.getCollectVersion())) {
                tvRightTopFlag.setVisibility(View.VISIBLE);
                // 单页版 或者是 高级版
                if ("free".equals(item.getCollectVersion())) {
                    tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
                    tvRightTopFlag.setText("单页版");
                    tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white));
                } else if ("high".equals(item.getCollectVersion())){
                    tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                    tvRightTopFlag.setText("高级版");
                    tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
                } else {
                    tvRightTopFlag.setVisibility(View.GONE);
                }
            } else {
                tvRightTopFlag.setVisibility(View.GONE);
            }
            // 设置图片
            String url = StringUtils.formatUrl(item.getTmbPath());
            if (TextUtils.isEmpty(url)) {
                url = StringUtils.formatUrl(item.getThumbnails());
            }
            String longImageUrl = StringUtils.formatUrl(item.getLongImagePath());
            if (TextUtils.isEmpty(longImageUrl)) {
                longImageUrl = url;
            }
            ivBgCover.setScaleType(ImageView.ScaleType.FIT_XY);
            // An empty URL or the literal string null loads nothing. Otherwise group 2 uses the
            // 312x468 center-crop URL, group 14 the long image sized to the card, and all others
            // the 256x538 north-crop URL.
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                if (item.getAttrGroupId() == 2) {//h5
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toCenterCrop312x468Url(url), ivBgCover);
                } else if (item.getAttrGroupId() == 14) {
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toThumbnailUrl(longImageUrl, itemWidth, itemHeight), ivBgCover);
                } else {
                    ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toNorthCrop256x538Url(url), ivBgCover);
                }
            }
        }
    }
}

/*
 * Binds a list of SampleBean entries to ranking rows for a list widget. getView reuses rows
 * through a ViewHolder stored as the view tag. It then fills the name, a cover thumbnail, a rank
 * badge chosen by position, a price label and tag views picked in a fixed order of precedence.
 * updateData swaps the list and asks the widget to redraw, and a null list counts as empty. A
 * position equal to the list size is drawn as a no-data placeholder instead of a row.
 */
package sample;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.util.List;

import app.image.ImageLoader;
import app.res5.DimenRes;
import app.res5.DrawableRes;
import app.res5.LayoutIds;
import app.res5.StringResources;
import app.res5.ViewIds;

import util.StringUtils;
import app.util.ViewUtils;

/**
 * 作品排行适配器
 */
public class SampleRankAdapter extends BaseAdapter {
    private List<SampleBean> items;
    private BaseActivity activity;
    private int selectedPosition = -1;
    /**
     * Compared only with 8 in getView, where it suppresses the member-free tag.
     */
    private int sourceType;
    /**
     * Holds the thumbnail width in pixels, converted once from 79dp. imageSize starts equal to it,
     * so the requested thumbnails are square.
     */
    private int itemSize;
    private int imageSize ;

    public SampleRankAdapter(BaseActivity activity, List<SampleBean> items, int sourceType) {
        this.items = items;
        this.activity = activity;
        this.itemSize = ViewUtils.dpToPx(79);
        this.imageSize = itemSize;
        this.sourceType = sourceType;
    }

    /**
     * Replaces the list reference and triggers a redraw. Positions, and so item ids, refer to the
     * new list afterwards.
     */
    public void updateData(List<SampleBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can exist before data arrives.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and change when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view whose tag is null, such as the no-data placeholder below, gets a fresh row layout
        // instead of being reused.
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder();
            view = ViewUtils.inflate(LayoutIds.item_sample_ranking);
            holder.nameText = view.findViewById(ViewIds.tv_guess_youlike_item);
            holder.rankText = view.findViewById(ViewIds.tv_top_number);
            holder.collectionText = view.findViewById(ViewIds.tv_tag_collection);
            holder.coverImage = view.findViewById(ViewIds.iv_guessyoulike_item);
            holder.paidFlagText = view.findViewById(ViewIds.paid_flag);
            holder.vipText = view.findViewById(ViewIds.tv_tag_vip);
            holder.tipText = view.findViewById(ViewIds.iv_tip);
            holder.memberPriceText = view.findViewById(ViewIds.member_price);
            holder.rankIcon = view.findViewById(ViewIds.iv_ranking_noun_flag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The placeholder's background height is the image size plus two dimension resources plus
        // 3dp. setTag(null) keeps the placeholder from being recycled as a ranking row.
        if (i == items.size()) {
            view = ViewUtils.inflate(LayoutIds.item_no_data);
            ImageView noDataBg = view.findViewById(ViewIds.stroll_no_data_bg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noDataBg.getLayoutParams();
            layoutParams.height = imageSize + ViewUtils.getDimen(DimenRes.iv_avatorwhite_mar)
                    + ViewUtils.getDimen(DimenRes.ll_youlike_itemtv_height) + ViewUtils.dpToPx(3);
            noDataBg.setLayoutParams(layoutParams);
            view.setTag(null);
        } else {
            holder.nameText.setText((items.get(i)).getName());
            String coverUrl = StringUtils.safeString(items.get(i).getCover());
            // safeString and the literal "null" check skip blank covers. In that case the image is
            // cleared, so a recycled row does not keep the previous row's cover.
            if (!TextUtils.isEmpty(coverUrl) && !"null".equals(coverUrl)) {
                ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toThumbnailUrl(coverUrl, itemSize, imageSize), holder.coverImage);
            } else {
                ImageLoader.clearImageView(holder.coverImage);
            }
            // Picks the rank badge by position. Positions 0, 1 and 2 get the top-one, top-two and
            // top-three drawables, positions 3 and 4 show the text "4" and "5", and from 5 on the
            // default ranking icon is shown. Every branch sets both views' visibility, so a reused
            // row carries nothing over.
            if (i == 0) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(DrawableRes.ranking_top_one);
            } else if (i == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(DrawableRes.ranking_top_two);
            } else if (i == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(DrawableRes.ranking_top_three);
            } else if (2 < i && i < 5) {
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setText(i + 1 + "");
            } else {
                holder.rankIcon.setImageResource(DrawableRes.ic_ranking_default);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
            }
            // With the discount flag set, the discount price is shown; for example, 30 gives
            // "30秀点" and 0 gives "免费". Otherwise the list price is turned into a string and parsed
            // back, so 0 or a negative price shows "免费".
            if (items.get(i).isDiscountFlag()) {
                if (items.get(i).getDiscountPrice() > 0) {
                    holder.paidFlagText.setText(items.get(i).getDiscountPrice() + "秀点");
                } else {
                    holder.paidFlagText.setText("免费");
                }
            } else {
                String rawPrice = (items.get(i).getPrice()) + "";
                if (rawPrice != null && Integer.parseInt(rawPrice) > 0) {
                    holder.paidFlagText.setText(rawPrice + "秀点");
                } else {
                    holder.paidFlagText.setText("免费");
                }
            }
            // Applies tags in a fixed precedence: member-free (skipped when sourceType is 8), then
            // member price, then discount tip, then collection, else none. Each branch sets all
            // four tag views, so stale visibility from a reused row is overwritten.
            if (items.get(i).isMemberFreeFlag() && sourceType != 8) {
                holder.vipText.setVisibility(View.VISIBLE);
                holder.collectionText.setVisibility(View.GONE);
                holder.tipText.setVisibility(View.GONE);
                holder.memberPriceText.setVisibility(View.GONE);
            } else if (items.get(i).isMemberDiscountFlag()) {
                holder.tipText.setVisibility(View.GONE);
                holder.vipText.setVisibility(View.GONE);
                holder.memberPriceText.setVisibility(View.VISIBLE);
                holder.collectionText.setVisibility(View.GONE);
                holder.memberPriceText.setText("会员" + items.get(i).getMemberPrice() + "秀点");
                if (items.get(i).isDiscountFlag()) {
                    holder.tipText.setVisibility(View.VISIBLE);
                } else {
                    holder.tipText.setVisibility(View.GONE);
                }
            } else if (items.get(i).isDiscountFlag()) {
                holder.tipText.setVisibility(View.VISIBLE);
                holder.collectionText.setVisibility(View.GONE);
                holder.vipText.setVisibility(View.GONE);
                holder.memberPriceText.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(items.get(i).getProduct_collect())
                    && !"standard".equals(items.get(i).getCollectVersion())) {
                holder.tipText.setVisibility(View.GONE);
                holder.collectionText.setVisibility(View.VISIBLE);
                holder.vipText.setVisibility(View.GONE);
                holder.memberPriceText.setVisibility(View.GONE);
                if ("free".equals(items.get(i).getCollectVersion())) {
                    holder.collectionText.setText(ViewUtils.getString(StringResources.product_collect_single));
                } else if ("high".equals(items.get(i).getCollectVersion())) {
                    holder.collectionText.setText(ViewUtils.getString(StringResources.product_collect_senior));
                }
            } else {
                holder.tipText.setVisibility(View.GONE);
                holder.memberPriceText.setVisibility(View.GONE);
                holder.collectionText.setVisibility(View.GONE);
                holder.vipText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Holds the row's child views, looked up once at inflation and kept as the view tag so that
     * reused rows skip the lookups.
     */
    class ViewHolder {
        // 作品名称
        TextView nameText;
        // 排名序号
        TextView rankText;
        // 收费标签
        TextView paidFlagText;
        // 合集标签
        TextView collectionText;
        // 作品图片
        ImageView coverImage;
        //会员,VIP
        TextView vipText;
        // 降价
        TextView tipText;
        // 会员价
        TextView memberPriceText;
        // 排名图标
        ImageView rankIcon;
    }
}

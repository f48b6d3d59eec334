/*
 * Binds a list of SampleBean items to grid cells whose size is computed once from the screen width
 * and the layout type. getView inflates or recycles a cell and loads a cropped cover image. It
 * marks the cell selected when everything is selected or when the item is in the selected list,
 * and shows at most one corner tag chosen from the price, discount and collection fields.
 * updateData swaps the lists and the flag and redraws; setCheckMode only changes a flag that is
 * read on the next bind.
 */
package app.sample3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import app.res5.ColorRes;
import app.res5.DrawableRes;
import app.res5.LayoutIds;
import app.res5.ViewIds;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.util.LinkedList;

/**
 * 样例adapter
 */
public class SampleAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * When true, every cell shows as selected whatever selectedSamples holds.
     */
    private boolean allSelected;
    private LinkedList<SampleBean> samples = new LinkedList<SampleBean>();
    /**
     * Held by reference, so the adapter and the caller share one list; the constructor keeps this
     * empty default when given null, so contains is never called on null.
     */
    private LinkedList<SampleBean> selectedSamples = new LinkedList<SampleBean>();
    private int layoutType;
    private int itemWidth;
    private int itemHeight;

    private ViewHolder holder;

    public SampleAdapter(Activity activity, LinkedList<SampleBean> samples, LinkedList<SampleBean> selectedSamples,
                          boolean selected, int layoutType) {
        this.activity = activity;
        this.samples = samples;
        if (selectedSamples != null) {
            this.selectedSamples = selectedSamples;
        }
        this.allSelected = selected;
        this.layoutType = layoutType;
        int wid = ScreenUtils.getScreenWidth();
        // Two cells share a row after 44dp of margins is taken off the screen width: with a 1080
        // px screen and dpToPx(44) returning 132, itemWidth is (1080 - 132) / 2 = 474.
        itemWidth = (wid - ViewUtils.dpToPx(44)) / 2;
        // Type 1 and any unknown type use a 1.5 ratio (474 gives 711); types 2 and 3 use 2.1 (474
        // gives 995.4, truncated to 995).
        if (layoutType == 1) {
            itemHeight = (int) (itemWidth * 1.5);
        } else if (layoutType == 2 || layoutType == 3) {
            itemHeight = (int) (itemWidth * 2.1F);
        } else {
            itemHeight = (int) (itemWidth * 1.5F);
        }
    }

    public void updateData(boolean allSelected, LinkedList<SampleBean> selectedSamples, LinkedList<SampleBean> samples) {
        this.allSelected = allSelected;
        // A null list clears the held list in place, which also empties a list a caller passed in
        // earlier, since that list is shared by reference.
        if (selectedSamples == null) {
            this.selectedSamples.clear();
        } else {
            this.selectedSamples = selectedSamples;
        }
        this.samples = samples;
        notifyDataSetChanged();
    }

    private boolean checkMode;

    /**
     * Nothing is redrawn here; visible cells keep the old mode until they are bound again or the
     * data set is notified.
     */
    public void setCheckMode(boolean isCheckMode) {
        this.checkMode = isCheckMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Sizes are applied only when a cell is inflated; recycled cells already carry them
        // because itemWidth and itemHeight are fixed at construction.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.rv_item_sample, null);
            holder.cover = (ImageView) convertView.findViewById(ViewIds.iv_bg_cover);
            holder.tagText = (TextView) convertView.findViewById(ViewIds.tv_right_top_flag);
            holder.picParent = (RelativeLayout) convertView.findViewById(ViewIds.rl_pic_bg_dir_parent);
            holder.selectedFlag = convertView.findViewById(ViewIds.selected_flag);
            holder.selectedState = (ImageView) convertView.findViewById(ViewIds.iv_selected_state);
            holder.statusDown = convertView.findViewById(ViewIds.status_down);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
            // The cover is 2dp smaller than its parent in each dimension, and the parent takes the
            // full cell size.
            params.width = itemWidth - ViewUtils.dpToPx(2);
            params.height = this.itemHeight - ViewUtils.dpToPx(2);
            holder.cover.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.picParent.getLayoutParams();
            params2.width = itemWidth;
            params2.height = this.itemHeight;
            holder.picParent.setLayoutParams(params2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.selectedFlag.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
        String url = samples.get(position).getTmbPath();
        // An empty URL, or the literal text "null", falls back to the placeholder loader with an
        // empty URL.
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            // The crop follows the cell ratio: 312x468 is 1.5 for type 1, and 256x538 is about
            // 2.1; unknown types get the tall crop although their cell uses 1.5.
            if (layoutType != 1) {
                ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toNorthCrop256x538Url(url), holder.cover);
            } else {
                ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toCenterCrop312x468Url(url), holder.cover);
            }
        } else {
            ImageLoader.loadImageWithPlaceholder(activity, "", holder.cover);
        }
        // Each branch sets the state explicitly, so a recycled cell does not keep the state of the
        // item it showed before; contains compares with SampleBean's equals.
        if (allSelected) {
            holder.selectedState.setSelected(true);
        } else {
            if (selectedSamples != null && selectedSamples.contains(samples.get(position))) {
                holder.selectedState.setSelected(true);
            } else {
                holder.selectedState.setSelected(false);
            }
        }

        // Only status 3 shows the statusDown view; every other value hides it, which resets
        // recycled cells.
        if (samples.get(position).getStatus() == 3) {
            holder.statusDown.setVisibility(View.VISIBLE);
        } else {
            holder.statusDown.setVisibility(View.GONE);
        }
        // Only the first match shows: a zero price without the member-only flag gives "免费", then
        // the discount flag, then a non-empty product collection whose version is not "standard".
        if (samples.get(position).getPrice() == 0 && !samples.get(position).isMemberOnlyFlag()) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag);
            holder.tagText.setText("免费");
            holder.tagText.setTextColor(ViewUtils.getColor(ColorRes.white));
        } else if (samples.get(position).isDiscountFlag()) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount);
            holder.tagText.setText("限时折扣");
            holder.tagText.setTextColor(ViewUtils.getColor(ColorRes.white));
        } else if (!StringUtils.isEmpty(samples.get(position).getProduct_collect())
                && !"standard".equals(samples.get(position).getCollectVersion())) {
            // Inside the collection branch only "free" and "high" get a tag, and "high" uses a
            // different text color; any other version hides the tag.
            holder.tagText.setVisibility(View.VISIBLE);
            if ("free".equals(samples.get(position).getCollectVersion())) {
                holder.tagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
                holder.tagText.setText("单页版");
                holder.tagText.setTextColor(ViewUtils.getColor(ColorRes.white));
            } else if ("high".equals(samples.get(position).getCollectVersion())) {
                holder.tagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                holder.tagText.setText("高级版");
                holder.tagText.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView cover;
        ImageView selectedState;
        View selectedFlag;
        TextView tagText;
        View statusDown;
        RelativeLayout picParent;

    }

    @Override
    public int getCount() {
        return samples == null ? 0 : samples.size();
    }

    @Override
    public Object getItem(int position) {

        return samples.get(position);
    }

    @Override
    public long getItemId(int id) {

        // The position serves as the id, so ids change whenever updateData reorders the list.
        return id;
    }

}

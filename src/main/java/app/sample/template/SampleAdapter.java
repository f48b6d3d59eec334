/*
 * Supplies cells for a one-row template grid, either from samples or, when showPages is set, from
 * pages, and draws each with a thumbnail, an optional VIP tag and a blue border on the checked
 * cell. In sample mode a first entry with id -1 becomes a blank-page cell and the last entry a
 * "more" cell that opens all templates for labelId. Two selection fields exist: selectedPosition
 * is what callers read back, checkedPosition drives the border; setSelectedPosition sets both,
 * while clearSelection and updateData change only checkedPosition.
 */
package app.sample.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import app.image.ImageLoader;
import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned by reference in the constructor and in updateData, so it is the caller's own list;
     * the initial ArrayList is replaced before any use.
     */
    List<SampleBean> samples = new ArrayList<>();
    /**
     * Read only when showPages is true.
     */
    List<PageBean> pages = new ArrayList<>();
    /**
     * -1 means nothing is chosen; the fragment's ensure button checks this through
     * getSelectedPosition.
     */
    int selectedPosition = -1;
    boolean showPages;
    /**
     * Label whose full template list the "more" cell opens; it stays 0 until setLabelId is called,
     * and -1 disables the cell's action.
     */
    private long labelId;
    /**
     * Position drawn with the blue border, -1 for none.
     */
    private int checkedPosition;

    public SampleAdapter(Context context, List<SampleBean> samples) {
        this.samples = samples;
        this.context = context;
        this.checkedPosition = -1;
        showPages = false;
    }

    public void clearSelection() {
        checkedPosition = -1;
        notifyDataSetChanged();
    }


    public void updateData(List<SampleBean> samples, int checkedPosition) {
        this.samples = samples;
        this.checkedPosition = checkedPosition;
        this.showPages = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return showPages ? pages.size() : samples.size();
    }

    @Override
    public SampleBean getItem(int position) {
        return samples.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the page id in page mode and from the sample's source id in sample mode.
        return showPages ? pages.get(position).getId() : samples.get(position).getSourceId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The six child views are looked up once per inflated row and kept in a ViewHolder set as
        // the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_select_page, null);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(ViewIds.template_page);
            holder.blankText = (TextView) convertView
                    .findViewById(ViewIds.tv_blank);
            holder.bgParent = (FrameLayout) convertView
                    .findViewById(ViewIds.fl_bg_parent);
            holder.moreParent = (LinearLayout) convertView
                    .findViewById(ViewIds.ll_more_parent);
            holder.blueBorder = (ImageView) convertView
                    .findViewById(ViewIds.iv_template_blue_border);
            holder.tagText = (TextView) convertView
                    .findViewById(ViewIds.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (!showPages) {

            // Blank-page cell: only position 0, and only when its id is -1, the marker
            // TemplatePresenter inserts for the "all" category; the image, more view and tag are
            // hidden.
            if (position == 0 && samples.get(position).getId() == -1) {
                holder.bgParent.setVisibility(View.VISIBLE);
                holder.blankText.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.GONE);
                holder.moreParent.setVisibility(View.GONE);
                holder.tagText.setVisibility(View.GONE);
            } else if (position == samples.size() - 1) {
                holder.bgParent.setVisibility(View.GONE);
                holder.moreParent.setVisibility(View.VISIBLE);
                holder.tagText.setVisibility(View.GONE);

                holder.moreParent.setOnClickListener((v) -> {
                    onMoreClick(v);
                });
            } else {
                holder.moreParent.setVisibility(View.GONE);
                holder.bgParent.setVisibility(View.VISIBLE);
                holder.blankText.setVisibility(View.GONE);
                holder.thumbnail.setVisibility(View.VISIBLE);

                SampleBean p = samples.get(position);
                // The literal string "null" counts as a missing thumbnail, and a missing one
                // clears the image so a recycled row shows no stale picture.
                if (!TextUtils.isEmpty(p.getThumbSrc()) && !"null".equals(p.getThumbSrc())) {
                    ImageLoader.loadRoundedImage(context, PictureUtil.toCenterCrop312x468Url(p.getThumbSrc()), holder.thumbnail);
                } else {
                    ImageLoader.clearImageView(holder.thumbnail);
                }
                // Member-free samples get a "VIP" tag; the tag is hidden otherwise, so a recycled
                // row does not keep it.
                if (p.isMemberFreeFlag()) {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                    holder.tagText.setText("VIP");
                    holder.tagText.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
                } else {
                    holder.tagText.setVisibility(View.GONE);
                }
            }
        } else {
            holder.blankText.setVisibility(View.GONE);
            holder.bgParent.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);

            // The page thumbnail comes from, in order: the page's own thumbSrc, the first
            // element's imgSrc, the first element's bgColor as a solid fill, and otherwise a white
            // background.
            if (pages.get(position) != null && pages.get(position).getProperties() != null
                    && !StringUtils.isEmpty(pages.get(position).getProperties().getThumbSrc())) {
                String thumbSrc = PictureUtil.toCenterCrop312x468Url(pages.get(position).getProperties().getThumbSrc());
                if (!TextUtils.isEmpty(thumbSrc) && !"null".equals(thumbSrc)) {
                    ImageLoader.loadRoundedImage(context, thumbSrc, holder.thumbnail);
                }
            } else if (pages.get(position) != null && pages.get(position).getElements() != null
                    &&
                    !pages.get(position).getElements().isEmpty()
                    && pages.get(position).getElements().get(0).getProperties() != null
                    && !StringUtils
                    .isEmpty(pages.get(position).getElements().get(0).getProperties().getImgSrc())) {
                String imgUrl = PictureUtil.toCenterCrop312x468Url(
                        pages.get(position).getElements().get(0).
                                getProperties().getImgSrc());
                ImageLoader.loadRoundedImage(context, imgUrl, holder.thumbnail);
            } else if (pages.get(position) != null && pages.get(position).getElements() != null
                    &&
                    !pages.get(position).getElements().isEmpty()
                    && pages.get(position).getElements().get(0).getProperties() != null
                    && !StringUtils
                    .isEmpty(pages.get(position).getElements().get(0).getProperties().getBgColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read;
                // the catch then leaves the thumbnail as it was.
                try {
                    int c = Color.parseColor(pages.get(position).getElements().get(0).getProperties().getBgColor());
                    ColorDrawable colorDrawable = new ColorDrawable(c);
                    holder.thumbnail.setImageDrawable(colorDrawable);
                } catch (Exception e) {
                }

            } else {
                holder.thumbnail.setBackgroundColor(ViewUtils.getColor(ColorRes.white));
            }

        }

        // The border follows checkedPosition only, not selectedPosition.
        if (checkedPosition == position) {
            holder.blueBorder.setVisibility(View.VISIBLE);
        } else {
            holder.blueBorder.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Drops taps that ViewUtils.isFastClick reports as too quick, then opens all templates for
     * labelId; the cast requires the context to be an H5EditorActivity.
     */
    private void onMoreClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (labelId != -1) {
            ((H5EditorActivity) context).openAllTemplates(labelId);
        }
    }

    /**
     * Sets both the border position and the value getSelectedPosition returns, then redraws; -1
     * clears both.
     */
    public void setSelectedPosition(int selectedPosition) {
        checkedPosition = selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setLabelId(long selectedLabelId) {
        this.labelId = selectedLabelId;
    }

    /**
     * Stored as each row's tag so getView can reuse the children it has already looked up.
     */
    public class ViewHolder {
        public ImageView thumbnail;
        public ImageView blueBorder;
        TextView blankText;
        FrameLayout bgParent;
        LinearLayout moreParent;
        TextView tagText;
    }
}

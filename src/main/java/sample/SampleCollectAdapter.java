package sample;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

/**
 * Grid of favourite samples: cover and title, and in check mode a mark on each selected sample
 * (on all of them while everything is selected).
 */
public class SampleCollectAdapter extends BaseAdapter {

    /** Kinds of sample shown: 1 H5, 3 long page. Long pages get a taller cover. */
    private final int type;
    private final Context context;
    private final List<SampleBean> samples = new ArrayList<>();
    private final List<SampleBean> selected = new ArrayList<>();
    private boolean allSelected;
    private boolean checkMode;

    public SampleCollectAdapter(Context context, List<SampleBean> samples, List<SampleBean> selected,
                                boolean allSelected, int type) {
        this.context = context;
        this.type = type;
        updateData(allSelected, selected, samples);
    }

    /**
     * Replaces the shown samples and the selection, and redraws.
     */
    public void updateData(boolean allSelected, List<SampleBean> selected, List<SampleBean> samples) {
        this.allSelected = allSelected;
        this.selected.clear();
        if (selected != null) {
            this.selected.addAll(selected);
        }
        if (samples != this.samples) {
            this.samples.clear();
            if (samples != null) {
                this.samples.addAll(samples);
            }
        }
        notifyDataSetChanged();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return samples.size();
    }

    @Override
    public SampleBean getItem(int position) {
        return samples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return samples.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = createItemView(holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SampleBean sample = samples.get(position);
        holder.title.setText(sample.getTitle());
        holder.cover.setImageDrawable(null);
        String cover = !TextUtils.isEmpty(sample.getTmbPath()) ? sample.getTmbPath() : sample.getCover();
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadRoundedImage(context, PictureUtil.toCutUrl(cover), holder.cover);
        }
        boolean checked = allSelected || selected.contains(sample);
        holder.check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        holder.check.setSelected(checked);
        holder.check.setBackground(checkDrawable(checked));
        return convertView;
    }

    private View createItemView(Holder holder) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(ViewUtils.dp2px(4), ViewUtils.dp2px(4), ViewUtils.dp2px(4), ViewUtils.dp2px(4));

        FrameLayout coverBox = new FrameLayout(context);
        holder.cover = new ImageView(context);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.cover.setBackgroundColor(Color.parseColor("#EEEEEE"));
        coverBox.addView(holder.cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dp2px(type == 3 ? 200 : 150)));
        holder.check = new View(context);
        int size = ViewUtils.dp2px(20);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        checkParams.setMargins(0, ViewUtils.dp2px(6), ViewUtils.dp2px(6), 0);
        coverBox.addView(holder.check, checkParams);
        item.addView(coverBox);

        holder.title = new TextView(context);
        holder.title.setSingleLine(true);
        holder.title.setEllipsize(TextUtils.TruncateAt.END);
        holder.title.setTextColor(Color.parseColor("#333333"));
        holder.title.setTextSize(13);
        item.addView(holder.title);
        return item;
    }

    /** A filled blue circle when checked, an empty white ring otherwise. */
    private static GradientDrawable checkDrawable(boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(checked ? Color.parseColor("#1593FF") : Color.TRANSPARENT);
        drawable.setStroke(ViewUtils.dp2px(2), checked ? Color.parseColor("#1593FF") : Color.WHITE);
        return drawable;
    }

    private static class Holder {
        ImageView cover;
        View check;
        TextView title;
    }
}

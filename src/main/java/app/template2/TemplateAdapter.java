/*
 * List adapter that shows template thumbnails with an optional VIP badge, backed by a list that
 * can be replaced. The cell size is computed once in the constructor from the screen width and
 * applied to each newly inflated cell. getView reuses recycled cells through a ViewHolder stored
 * as the view tag, and rebinds the image and badge every time. Items are typed T, but each one is
 * cast to SampleBean when bound, so the list must hold SampleBean instances.
 */
package app.template2;

import android.content.Context;
import android.text.TextUtils;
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
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.util.List;

public class TemplateAdapter<T> extends BaseAdapter {

    private static final String TAG = TemplateAdapter.class.getSimpleName();
    private Context context;
    private List<T> items;
    private int itemWidth;
    private int itemHeight;

    public TemplateAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // Width is a third of what remains after 56dp is taken from the screen width; height is
        // 1.5 times that. On a 1080px screen where 56dp is 168px, (1080 - 168) / 3 = 304, and the
        // height is 456.
        this.itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3;
        this.itemHeight = (int) (itemWidth * 1.5);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created or reset with null; getItem
        // and getView index the list directly and rely on being asked only for positions below
        // this count.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int selectedIndex = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        ViewHolder holder;
        // Layout params are sized only when a cell is inflated; recycled cells keep the size they
        // were given then.
        if (null == convertView) {
            holder = new ViewHolder();
            contentView = ViewUtils.inflate(LayoutIds.item_select_template);
            holder.thumb = (ImageView) contentView.findViewById(ViewIds.templates_page);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumb.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.thumb.setLayoutParams(params);
            holder.tag = (TextView) contentView.findViewById(ViewIds.tv_tag);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
        }

        T object = items.get(position);
        // Throws ClassCastException if the item is not a SampleBean.
        SampleBean sample = (SampleBean) object;
        String thumbSrc = sample.getThumbSrc();
        if (!TextUtils.isEmpty(thumbSrc)) {
            //加载图片
            ImageLoader.loadRoundedImage(context, PictureUtil.toCenterCrop312x468Url(thumbSrc), holder.thumb);
        } else {
            // Clearing is needed because a recycled cell would otherwise keep showing the previous
            // item's thumbnail.
            ImageLoader.clearImageView(holder.thumb);
        }

        boolean memberFreeFlag = sample.isMemberFreeFlag();//是否需要付费
        // The else branch must hide the badge, because a recycled cell may still show the badge of
        // an earlier item.
        if (memberFreeFlag) {
            holder.tag.setVisibility(View.VISIBLE);
            //免费标识
            holder.tag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
            holder.tag.setText("VIP");
            holder.tag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Holds the cell's thumbnail and badge views so rebinding avoids repeated findViewById
     * lookups.
     */
    public static class ViewHolder {
        public ImageView thumb;
        TextView tag;
    }
}

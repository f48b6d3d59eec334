/*
 * Binds calendar reminder cards in a multi-type RecyclerView list. Type 0 uses the card layout and
 * type 2 the "more" layout, but convert only fills type 0, so type 2 rows show their layout as
 * inflated. A type 0 card shows title, date and weekday, a countdown in the bean's colour, and a
 * cover image loaded through Glide.
 */
package cn.talbenia.eqxiu.module.main.mainpage.calendar;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;
import cn.talbenia.eqxiu.lib.common.domain.CalendarCardBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resources.ViewIds;
import app.resources.LayoutRes;

import java.util.List;

import util.StringUtils;

import app.util.ViewUtils;

import app.config2.ColorRes;

public class CalendarCardAdapter extends BaseMultiItemQuickAdapter<CalendarCardBean, BaseViewHolder> {

    public CalendarCardAdapter(List<CalendarCardBean> data) {
        super(data);
        // View type 0 is the only type that convert fills with bean data.
        addItemType(0, LayoutRes.item_calendar_card);
        addItemType(2, LayoutRes.item_calendar_more_card);
    }

    @Override
    protected void convert(BaseViewHolder vh, CalendarCardBean bean) {
        int viewType = vh.getItemViewType();
        if (0 == viewType) {
            ((TextView)vh.getView(ViewIds.tv_calendar_title)).setText(bean.getRemindTitle());
            ((TextView)vh.getView(ViewIds.tv_calendar_date)).setText(bean.getDateMark() + "  " + bean.getWeekMark());
            TextView tvDays = vh.getView(ViewIds.tv_calendar_several_days_later);
            TextView tvUnit = vh.getView(ViewIds.tv_calendar_unit);
            LinearLayout llBackground = vh.getView(ViewIds.ll_calendar_days_bg);
            ImageView ivArrow = vh.getView(ViewIds.iv_calendar_card_arrow);
            // The arrow is always hidden on these cards.
            ivArrow.setVisibility(View.GONE);
            // A day mark of "0" shows "今天" (today) with no unit; any other value shows the number
            // followed by "天后" (days later).
            if("0".equals(bean.getDayMark())){
                tvDays.setText("今天");
                tvUnit.setText("");
            }else {
                tvDays.setText(bean.getDayMark());
                tvUnit.setText("天后");
            }

            // The default colour is used when the bean has no colour. The first character is
            // dropped when the string contains "#", which assumes the "#" is at the start.
            String colorStr = "246dff";
            if(!StringUtils.isEmpty(bean.getColor())){
                colorStr = bean.getColor();
            }
            if(colorStr.contains("#")){
                colorStr = colorStr.substring(1);
            }
            try{
                tvUnit.setTextColor(Color.parseColor("#" + colorStr));
                tvDays.setTextColor(Color.parseColor("#" + colorStr));
                // mutate() gives this row its own drawable so recolouring does not change other
                // views that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) llBackground.getBackground().mutate();
                // The alpha prefixes tint one hex colour three ways, e.g. "ff6600" gives text
                // "#ff6600", fill "#1aff6600" (alpha 26/255) and stroke "#33ff6600" (alpha
                // 51/255).
                gradientDrawable.setColor(Color.parseColor("#1a" + colorStr));
                gradientDrawable.setStroke(ViewUtils.dpToPx(1),Color.parseColor("#33" + colorStr));
                llBackground.setBackground(gradientDrawable);
            }catch (Exception e){
                tvUnit.setTextColor(Color.parseColor("#246dff"));
                tvDays.setTextColor(Color.parseColor("#246dff"));
                GradientDrawable gradientDrawable = (GradientDrawable) llBackground.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor("#1a246dff"));
                gradientDrawable.setStroke(ViewUtils.dpToPx(1),Color.parseColor("#33246dff"));
                llBackground.setBackground(gradientDrawable);
            }
            EqxRoundImageView eqxRoundImageView = vh.getView(ViewIds.eqx_iv_calendar_card);
            // The cover URL goes through PictureUtil.toCutUrl, and img_bg is shown while loading
            // and on failure.
            Glide.with(mContext).load(PictureUtil.toCutUrl(bean.getCover())).asBitmap()
                    .placeholder(ColorRes.img_bg).error(ColorRes.img_bg).into(eqxRoundImageView);
        }
    }

}

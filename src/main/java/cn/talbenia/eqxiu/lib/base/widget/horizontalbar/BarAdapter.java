/*
 * Adapts a list of BarDateBean to list rows, each showing a 1-based numbered label and a BarItem.
 * Each bar's length ratio is the item's length divided by the largest length in the list. That
 * maximum is recomputed when the adapter is built and whenever setDates is called. isMapOver
 * selects one of two row layouts for every row.
 */
package cn.talbenia.eqxiu.lib.base.widget.horizontalbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import resources2.ColorRes;
import resources2.LayoutIds;
import resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平柱状视图列表的适配器
 */
public class BarAdapter extends BaseAdapter {

    private Context context;
    private List<BarDateBean> dates = new ArrayList<>();
    private int maxLength;
    private int maxTextSize;
    private boolean isMapOver;

    public BarAdapter(Context context, List<BarDateBean> dates, boolean isMapOver){
        this.context = context;
        this.dates = dates;
        this.isMapOver = isMapOver;
        // maxLength has to be known before any row is bound, because getView divides by it.
        initMaxLength();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are recycled through the ViewHolder stored in the view's tag, so the lookups run
        // only when a row is inflated.
        if(convertView == null){
            View view = LayoutInflater.from(context).inflate(isMapOver ? LayoutIds.base_item_horizontal_bar0 : LayoutIds.base_item_horizontal_bar1,null);
            vh = new ViewHolder();
            vh.lable = (TextView) view.findViewById(ViewIds.lable);
            vh.bar = (BarItem) view.findViewById(ViewIds.bar);
            view.setTag(vh);
            convertView = view;
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        vh.lable.setText((position + 1) + "." +dates.get(position).getLable());
        vh.bar.setText(dates.get(position).getBarText());
        // Example: lengths 30 and 60 give maxLength 60, so the ratios are 0.5 and 1.0.
        vh.bar.setLengthR((float) dates.get(position).getLength() * 1.0f / maxLength);
        // Every row gets main_color, whatever colorId the bean holds.
        vh.bar.setColorId(ColorRes.main_color);

        return convertView;
    }


    public class ViewHolder{
        TextView lable;
        BarItem bar;
    }


    public void initMaxLength(){
        // The search starts from 0, so when every length is negative the maximum stays 0.
        maxLength = 0;
        for (BarDateBean g : dates){

            if(maxLength < g.getLength()){
                maxLength = g.getLength();
            }
        }
    }

    public void setDates(List<BarDateBean> dates) {
        // The caller's list is stored, not copied, so later changes to that list show up on the
        // next redraw.
        this.dates = dates;
        initMaxLength();
        notifyDataSetChanged();
    }
}

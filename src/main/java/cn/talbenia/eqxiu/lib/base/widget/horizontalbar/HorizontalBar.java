/*
 * List view for horizontal bar charts. setDates gives each bean a colour from a fixed 10-colour
 * palette by index, then passes the list to a BarAdapter. The adapter is created once and reused
 * by later calls. The adapter is set on the list only when the list has none.
 */
package cn.talbenia.eqxiu.lib.base.widget.horizontalbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;

import resources2.ColorRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平柱状视图
 */
public class HorizontalBar extends EqxMeasureListView {

    private List<BarDateBean> dates = new ArrayList<>();
    private BarAdapter adapter;
    private Context context;
    private static int[] colorIds = new int[]{
            ColorRes.c_4dd4b1,
            ColorRes.c_f9c36c,
            ColorRes.c_5bc9fb,
            ColorRes.c_fad04d,
            ColorRes.c_f77d7f,
            ColorRes.c_64b5f6,
            ColorRes.c_ea80fa,
            ColorRes.c_bbdefb,
            ColorRes.c_80deea,
            ColorRes.c_b39ddb
    };

    public HorizontalBar(Context context){
        this(context, null);
    }

    public HorizontalBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HorizontalBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Assigns palette colours by index, changing the beans in place. The palette cycles when
     * the list holds more entries than colours.
     */
    private void initHorizontalBarColor(){
        int size = dates.size();
        for (int i = 0; i < size; i ++){
            // Example with 12 beans: beans 10 and 11 get the palette's colours 0 and 1.
            dates.get(i).setColorId(colorIds[i % colorIds.length]);
        }
    }

    public void setDates(List<BarDateBean> dates, boolean isMapOver){
        // A size is never below zero, so only null is rejected here; an empty list still replaces
        // the current data.
        if(dates == null || dates.size() < 0)
            return;
        this.dates = dates;
        initHorizontalBarColor();
        // isMapOver is used only when the adapter is first created; later calls do not change the
        // row layout.
        if(adapter == null){
            adapter = new BarAdapter(context, dates, isMapOver);
        }else{
            this.adapter.setDates(dates);
        }

        if(getAdapter() == null)
            this.setAdapter(adapter);
    }

    public List<BarDateBean> getDates() {
        // Returns the same list the adapter uses, with the colours assigned in place.
        return dates;
    }
}

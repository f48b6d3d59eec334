package cn.talbenia.eqxiu.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cn.talbenia.eqxiu.lib.common.domain.MainChannelBean;

/**
 * Channel tabs of the main page: one tab per channel (its channel name) bound to the pager.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(List<MainChannelBean> channels, ViewPager viewPager) {
        this.viewPager = viewPager;
        setViewPager(viewPager, titles(channels));
    }

    /** Rebuilds the tabs from the new channel list. */
    public void notifyDataSetChanged(List<MainChannelBean> channels) {
        if (viewPager != null) {
            setViewPager(viewPager, titles(channels));
        }
    }

    private static String[] titles(List<MainChannelBean> channels) {
        String[] titles = new String[channels == null ? 0 : channels.size()];
        for (int i = 0; i < titles.length; i++) {
            String name = channels.get(i).getChannelName();
            titles[i] = name == null ? "" : name;
        }
        return titles;
    }
}

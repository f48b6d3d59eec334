/*
 * Serves a fixed list of pre-built views to a ViewPager: the page at each position is the list's
 * view there, added on instantiate and removed on destroy, and the view itself is the page key.
 */
package cn.talbenia.eqxiu.lib.base.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CommonPageAdapter extends PagerAdapter {

    private List<View> views;

    public CommonPageAdapter(List<View> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Skips removal when the list no longer reaches a page the pager still holds.
        if (position >= views.size()) {
            return;
        }
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}

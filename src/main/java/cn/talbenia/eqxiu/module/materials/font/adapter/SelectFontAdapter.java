/*
 * Feeds a caller-built list of fragments to a ViewPager, one page per list entry.
 */
package cn.talbenia.eqxiu.module.materials.font.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;

import java.util.ArrayList;

public class SelectFontAdapter extends FragmentPagerAdapter {

    /**
     * Replaced by the caller's list in the public constructor, so the adapter and the activity
     * share one list object.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private SelectFontAdapter(FragmentManager fm) {
        super(fm);
    }

    public SelectFontAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        this(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and instantiated again rather than kept in place.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

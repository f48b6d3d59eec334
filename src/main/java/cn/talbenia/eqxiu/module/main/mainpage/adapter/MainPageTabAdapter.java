/*
 * Backs a ViewPager of main-page tabs with two lists matched by index: channel beans give the tab
 * titles and fragments give the pages. The page count comes only from the fragment list, so each
 * channel is expected to sit at the same index as its fragment. updateData swaps both lists and
 * notifies the pager. Because getItemPosition reports every page as gone, the pager then rebuilds
 * all pages from the new lists.
 */
package cn.talbenia.eqxiu.module.main.mainpage.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.MainChannelBean;

import java.util.ArrayList;
import java.util.List;

public class MainPageTabAdapter extends FragmentStatePagerAdapter {

    private List<MainChannelBean> channels = new ArrayList<>();

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainPageTabAdapter(FragmentManager fm, List<MainChannelBean> channels, List<BaseFragment> fragments) {
        this(fm);
        this.fragments = fragments;
        this.channels = channels;
    }

    private MainPageTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so fragments
        // swapped in by updateData are actually shown.
        return POSITION_NONE;
    }

    public void updateData(List<MainChannelBean> channels, List<BaseFragment> fragments){
        this.fragments = fragments;
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if(channels != null && position == channels.size() - 1){
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The bound check skips view removal for positions past the current list, which can happen
        // after updateData shrinks it.
        if (position < fragments.size()) {
            container.removeView(fragments.get(position).getView());
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment baseFragment;
        // A position past the end falls back to the first fragment instead of throwing.
        if (position < fragments.size()) {
            baseFragment = fragments.get(position);
        } else {
            baseFragment = fragments.get(0);
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null channel list gives an empty title.
        if(channels == null){
            return "";
        }
        CharSequence title = channels.get(position).getChannelName();
        return title;
    }

}

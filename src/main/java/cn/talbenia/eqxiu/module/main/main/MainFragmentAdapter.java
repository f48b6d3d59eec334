/*
 * Pages through a caller-supplied list of fragments. The count is the list size, and each position
 * returns the fragment at that index. The list is kept by reference, and a position outside it
 * throws.
 */
package cn.talbenia.eqxiu.module.main.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {


    List<BaseFragment> fragments;
    public MainFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }
}

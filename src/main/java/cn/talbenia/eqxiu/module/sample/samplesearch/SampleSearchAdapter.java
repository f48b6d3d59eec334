/*
 * Pages a fixed list of search-result fragments for a ViewPager, taking each page title from the
 * tab entry at the same index. The fragment and tab lists are therefore read index for index.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;

import java.util.List;

/**
 * 模板搜索结果适配器
 */
public class SampleSearchAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    List<CustomTabEntity> tabInfos;

    private SampleSearchAdapter(FragmentManager fm) {
        super(fm);
    }

    public SampleSearchAdapter(FragmentManager fm, List<BaseFragment> fragments, List<CustomTabEntity> tabInfos) {
        this(fm);
        this.fragments = fragments;
        this.tabInfos = tabInfos;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and FragmentPagerAdapter uses the id to tag and reuse each page's
        // fragment.
        return position;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Reports a fragment's index in the current list, or -1 from indexOf when it is not there.
        return fragments.indexOf(obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabInfos needs an entry at every page position, or this throws.
        return tabInfos.get(position).getTabTitle();
    }
}

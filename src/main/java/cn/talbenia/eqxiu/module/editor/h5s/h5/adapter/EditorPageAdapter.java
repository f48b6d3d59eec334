/*
 * Feeds the editor's page pager from a list of BaseFragment pages through FragmentPagerAdapter.
 * Each slot gets a stable id: an H5PageFragment uses its page id, and every other fragment gets
 * one of three fixed values near Integer.MAX_VALUE. The pager reuses a stored fragment whose id
 * matches instead of calling getItem. After setFragments swaps the list, getItemPosition keeps
 * only H5PageFragments that are still present at their new index. Every other fragment is reported
 * as gone and is re-added.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.AddPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.EndPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;

import java.util.List;

public class EditorPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public EditorPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Scans the list in order and returns the first AddPageFragment, or null when the list holds
     * none.
     */
    public AddPageFragment findAddPageFragment() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof AddPageFragment) {
                return (AddPageFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Only the upper bound is checked, so a position past the end gives null. The fragment's own
     * getView is also null until that fragment has created its view.
     */
    public View getPageView(int position) {
        if (position >= fragments.size()) {
            return null;
        }
        return fragments.get(position).getView();
    }

    /**
     * Keeps the caller's list by reference, then makes the pager call getItemPosition for every
     * live fragment.
     */
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * FragmentPagerAdapter stores each fragment under a tag built from this id. Keying pages by
     * page id lets a moved page find its old fragment. The add page gets MAX_VALUE-3000, the end
     * page MAX_VALUE-1000, and any other kind MAX_VALUE-2000.
     */
    @Override
    public long getItemId(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment instanceof H5PageFragment) {
            H5PageFragment pageFragment = (H5PageFragment) fragment;
            return pageFragment.getPageId();
        } else {
            if (fragment instanceof AddPageFragment) {
                return Integer.MAX_VALUE - 3000;
            } else if (fragment instanceof EndPageFragment){
                return Integer.MAX_VALUE - 1000;
            } else {
                return Integer.MAX_VALUE - 2000;
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Only an H5PageFragment can keep a slot. For example, a page moved from index 3 to 1
        // returns 1, while add or end fragments always return POSITION_NONE.
        if (object instanceof H5PageFragment) {
            int index = fragments.indexOf(object);
            if (index >= 0) {
                return index;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

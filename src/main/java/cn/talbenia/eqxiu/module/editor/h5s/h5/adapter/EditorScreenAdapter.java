/*
 * Feeds the screen pager from a list of H5ScreenPageFragment through FragmentPagerAdapter. It keys
 * each fragment by the fragment's nextLayerId and reports a fragment's current index after the
 * list is swapped.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment;

import java.util.List;

public class EditorScreenAdapter extends FragmentPagerAdapter {

    private List<H5ScreenPageFragment> fragments;

    public EditorScreenAdapter(FragmentManager fm, List<H5ScreenPageFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Keeps the new list by reference and triggers getItemPosition for each live fragment.
     */
    public void setFragments(List<H5ScreenPageFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions outside 0..size-1 get the fixed id Long.MAX_VALUE-1250 instead of throwing.
        return position >= 0 && position < fragments.size() ? fragments.get(position).nextLayerId() : Long.MAX_VALUE - 1250;
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment missing from the new list returns POSITION_NONE and is removed. A fragment
        // still present returns its current index, and the cast follows from that membership
        // check.
        if (fragments.indexOf(object) < 0) {
            return POSITION_NONE;
        }
        H5ScreenPageFragment pageFragment = (H5ScreenPageFragment) object;
        return fragments.indexOf(pageFragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

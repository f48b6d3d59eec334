/*
 * Pager for the save-as-image screen that intercepts every touch event, so its page children never
 * receive touches.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;

public class SaveAsImageViewPager extends CustomViewPager {

    /**
     * instantiateItem on a FragmentPagerAdapter returns the fragment already attached for the
     * current position, or adds it, and that fragment's view is returned. Null comes back when
     * there is no adapter, the item is not a fragment, the fragment has no view, or any exception
     * is thrown, including when the adapter is not a FragmentPagerAdapter.
     */
    public View getCurrView() {
        try {
            View view = null;
            Fragment fragment;
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
            if (null != adapter) {
                Object obj = adapter.instantiateItem(this, getCurrentItem());
                if (obj instanceof Fragment) {
                    fragment = (Fragment) obj;
                    view = fragment.getView();
                }
            }
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    public SaveAsImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

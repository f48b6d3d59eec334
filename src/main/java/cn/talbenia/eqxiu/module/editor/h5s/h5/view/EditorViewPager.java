/*
 * A view pager for editor pages that finds the current page's fragment view and decides which
 * touches its pages may receive. While a request code in EditorState holds a certain value, every
 * touch is taken by the pager, and any touch outside the current page's view is taken as well. Its
 * flags for clip padding, side-page visibility and child editing are only stored and returned here
 * for other code to read.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;

import editor.screen.base.EditorMenuManager;

import app.redpacket.EditorState;
import app.util.ViewUtils;

public class EditorViewPager extends CustomViewPager {
    private boolean clipPaddingDisabled;

    /**
     * Also records the state so that isClipPaddingDisabled can report it.
     */
    public void enableClipPadding() {
        clipPaddingDisabled = false;
        setClipToPadding(true);
    }

    public void disableClipPadding() {
        clipPaddingDisabled = true;
        setClipToPadding(false);
    }

    /**
     * Asks the adapter for the fragment at the current position and returns its view. A missing
     * adapter, an adapter that fails the cast, or any other exception gives null.
     */
    public View getCurrView() {
        View view = null;
        try {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
            if (adapter != null) {
                Fragment fragment = (Fragment) adapter
                        .instantiateItem(EditorViewPager.this, getCurrentItem());
                if (fragment != null) {
                    view = fragment.getView();
                }
            }
        } catch (Exception ignored) {

        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the request code matches, every touch is intercepted so no page receives it, and
        // the menu is shown only when the enabled flag is set.
        if (EditorState.RequestCodes.requestCode == 0x4a39) {
            if (EditorState.RequestCodes.enabled) {
                EditorMenuManager.showMenu(11);
            }
            return true;
        }
        // Swallow touches that fall outside the current page's view
        if (!isTouchOnCurrentView(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isClipPaddingDisabled() {
        return clipPaddingDisabled;
    }

    // Whether the pages beside the current one are visible; the editor fades them in and out.
    private boolean sidePagesShown = true;
    // Whether the pages' widgets take edit touches; the editor turns it off while a swipe runs.
    private boolean childEditable = true;

    public boolean isSidePagesShown() {
        return sidePagesShown;
    }

    public void onSidePagesHidden() {
        sidePagesShown = false;
    }

    public void onSidePagesShowing() {
        sidePagesShown = true;
    }

    public boolean isChildEditable() {
        return childEditable;
    }

    public void setChildEditable(boolean childEditable) {
        this.childEditable = childEditable;
    }

    public EditorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isTouchOnCurrentView(MotionEvent ev) {
        return ViewUtils.isTouchInside(getCurrView(), ev);
    }
}

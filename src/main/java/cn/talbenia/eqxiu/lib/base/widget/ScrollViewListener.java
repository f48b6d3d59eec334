package cn.talbenia.eqxiu.lib.base.widget;

import android.view.View;

/**
 * Told about every scroll of the observable scroll views.
 */
public interface ScrollViewListener {
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}

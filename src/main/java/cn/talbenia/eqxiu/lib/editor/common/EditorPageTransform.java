package cn.talbenia.eqxiu.lib.editor.common;

import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

/**
 * Page pager scaling of the editors: the current page at full size, its neighbours at 0.88.
 * scalePage sets one page's scale directly (e.g. after a page change without scrolling).
 */
public class EditorPageTransform extends EqxBasePageTransform {

    public EditorPageTransform() {
        super(1f, 0.88f);
    }

    public void scalePage(View page, float scale) {
        setViewScale(page, scale);
    }
}

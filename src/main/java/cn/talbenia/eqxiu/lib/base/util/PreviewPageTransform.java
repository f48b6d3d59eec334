package cn.talbenia.eqxiu.lib.base.util;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

/**
 * Preview pager scaling: the current page at full size, its neighbours at 0.9.
 */
public class PreviewPageTransform extends EqxBasePageTransform {

    public PreviewPageTransform() {
        super(1.0f, 0.9f);
    }
}

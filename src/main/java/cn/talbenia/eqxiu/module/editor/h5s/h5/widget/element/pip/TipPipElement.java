/*
 * Inflates the pip tip layout and hides its hint text while PageScaleHelper.scaleApplied is true,
 * showing it otherwise. The flag is read once, when the content view is built, so later changes
 * show only after a rebuild.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.ViewIds;
import app.res4.LayoutIds;

import app.redpacket.PageScaleHelper;

public class TipPipElement extends BaseWidget {
    @Override
    protected boolean shouldInvalidateOnDraw() {
        return false;
    }

    public TipPipElement(Context mActivity, ElementBean bean) {
        super(mActivity, bean);
    }

    @Override
    protected View getContentView() {
        // With a null parent, the inflater does not apply the layout attributes of the root.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.layout_pip_tip, null);
        view.findViewById(ViewIds.tv_hint).setVisibility(
            PageScaleHelper.scaleApplied ? View.GONE : View.VISIBLE);
        return view;
    }
}

/*
 * Inflates a flash tip layout whose hint text is hidden whenever PageScaleHelper.scaleApplied is
 * set and shown otherwise.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.flash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import app.redpacket.PageScaleHelper;

public class FlashTipElementWidget extends BaseWidget {

    public FlashTipElementWidget(Context context, ElementBean element) {
        super(context, element);
    }

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(activity).inflate(LayoutIds.layout_flash_tip, null);
        view.findViewById(ViewIds.tv_hint).setVisibility(PageScaleHelper.scaleApplied ? GONE : VISIBLE);
        return view;
    }

    @Override
    protected boolean shouldInvalidateOnDraw() {
        // Returns false so BaseWidget skips its invalidate-on-draw step for this widget.
        return false;
    }
}

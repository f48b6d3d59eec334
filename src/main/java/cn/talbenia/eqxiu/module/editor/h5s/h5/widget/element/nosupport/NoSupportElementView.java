/*
 * Stands in for element types the editor cannot draw: a grey box with an icon centred inside it.
 * getContentView sizes the icon from the element's css width and height, and onElementBound sets
 * the widget's icons to a fixed set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.image.ImageLoader;

public class NoSupportElementView extends BaseWidget {
    public NoSupportElementView(Context context, ElementBean element) {
        super(context, element);
    }

    public NoSupportElementView(Context context, ElementBean element, int[] icons) {
        super(context, element, icons);
    }

    /**
     * Runs after the element is bound and passes a fixed set of four values to setIcons, whatever
     * icons the constructor received.
     */
    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }

    @Override
    protected View getContentView() {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundColor(getResources().getColor(ColorRes.bg_gray));
        // The icon is a square whose side is the smaller css dimension converted from dp, e.g. a
        // 200 by 120 element gives a square of 120 dp in pixels, so it fits inside the box either
        // way.
        int w = JsonUtils.dpToPx(element.getCss().getWidth());
        int h = JsonUtils.dpToPx(element.getCss().getHeight());
        int width = w > h ? h : w;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(layoutParams);  //设置布局参数
        // The icon comes from a bundled drawable, loaded through the image loader into the centred
        // square view.
        ImageLoader.loadResourceWithPlaceholder(getContext(), DrawableRes.pc_no_support_view, imageView);
        relativeLayout.addView(imageView);
        return relativeLayout;
    }
}

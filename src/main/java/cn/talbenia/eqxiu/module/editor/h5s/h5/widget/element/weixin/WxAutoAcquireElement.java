/*
 * Editor widget that shows a fixed WeChat auto-acquire picture for an element and hides itself
 * when the element's CSS display is "none". getContentView builds that image, createWidgetCopy
 * makes a new widget of the same kind for a given bean, and onElementBound sets the widget's
 * icons.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import app.res4.DrawableRes;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 * 微信自动获取控件
 */
public class WxAutoAcquireElement extends BaseWidget {

    public WxAutoAcquireElement(Context context, ElementBean ele) {
        super(context, ele);
    }

    @Override
    protected View getContentView() {
        ImageView acquire = new ImageView(activity);
        acquire.setImageResource(DrawableRes.pic_wechat_auto_acquire);
        if (element != null && element.getCss() != null && "none".equals(element.getCss().getDisplay())) {
            // Hides the whole widget, but the image is still built and returned. A null element or
            // null CSS leaves the widget visible.
            setVisibility(GONE);
        }
        return acquire;
    }

    public WxAutoAcquireElement(Context context, ElementBean ele, int[] styleableId) {
        super(context, ele, styleableId);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidgetHost) {
        // The copy uses the two-argument constructor, and the cover host argument is not used.
        return new WxAutoAcquireElement(activity, elementBean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }
}

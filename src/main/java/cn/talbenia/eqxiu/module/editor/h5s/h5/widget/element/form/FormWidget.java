/*
 * Renders a form element on the editor canvas and picks its content view from the element's type
 * and whether a style image is set. Types "6" and "601" with a non-empty style image get an image
 * view; every other case gets a text view. updateElement merges new data into the bound bean and
 * passes it back to setElement after clearing the current child views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.DrawableRes;

public class FormWidget extends BaseWidget {
    public FormWidget(Context context, ElementBean element) {
        super(context, element);
    }

    public void updateElement(ElementBean element) {
        // Old child views are removed first so the rebind does not stack new content on top of
        // stale views.
        removeAllViews();
        // update merges the incoming data into the bean already held, and that same bean is then
        // passed back to setElement.
        getElement().update(element);
        setElement(getElement());
    }

    @Override
    protected void onElementBound() {
        // A "startBtn" element gets -1 in all four icon slots, which is the same call
        // GravityWidget makes; other types get drawables in the two middle slots.
        if ("startBtn".equals(element.getType())) {
            setIcons(-1, -1, -1, -1);
        } else {
            setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0);
        }
    }

    @Override
    protected View getContentView() {
        // For example, type "5" gives true and a FormTextView. Type "6" with a non-empty
        // styleImgSrc gives false and a FormImgView. Type "601" with null properties gives true.
        boolean needUseTextView = !"6".equals(element.getType()) && !"601".equals(element.getType());
        if (!needUseTextView) {
            // 只有类型 6、601 且设置了样式图片时使用图片控件
            needUseTextView = element.getProperties() == null || TextUtils.isEmpty(element.getProperties().getStyleImgSrc());
        }
        if (needUseTextView) {
            FormTextView tv = new FormTextView(activity);
            tv.setElement(element);
            return tv;
        } else {
            FormImgView iv = new FormImgView(activity);
            iv.setElement(element);
            return iv;
        }

    }

    public FormWidget(Context context, ElementBean element, int[] groupSize) {
        super(context, element, groupSize);
    }

    @Override
    protected int[] getDefaultWH() {
        return new int[]{200, 70};
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost coverWidgetHost) {
        // The copy ignores coverWidgetHost and uses the two-argument constructor, so no groupSize
        // is carried over.
        return new FormWidget(activity, element);
    }
}

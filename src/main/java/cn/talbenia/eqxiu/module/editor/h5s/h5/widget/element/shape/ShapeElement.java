/*
 * Wraps an H5ShapeView as the content of a shape widget, sized to fill it and passed to applyFlip.
 * The view is created in getContentView and kept in shapeView so updateElement can reload it with
 * a new element later.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 * @description 形状
 */
public class ShapeElement extends BaseWidget {
    //整个view
    private H5ShapeView shapeView;

    public ShapeElement(Context context, ElementBean element) {
        super(context, element);
    }

    public ShapeElement(Context context, ElementBean element, int[] padding) {
        super(context, element, padding);
    }

    public void updateElement(ElementBean newElement) {
        if (newElement != null) {
            // Requires getContentView to have run first, since shapeView is only assigned there; a
            // null element is ignored.
            shapeView.setElement(newElement);
        }
    }

    @Override
    protected View getContentView() {
        //整个view
        shapeView = new H5ShapeView(activity);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        shapeView.setLayoutParams(layoutParams);
        // The element loads here, so each call of getContentView builds a new view and starts a
        // new image load.
        shapeView.setElement(element);
        applyFlip(shapeView);
        return shapeView;
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity parentActivity, ElementBean originElement, CoverWidgetHost parent) {
        return new ShapeElement(parentActivity, originElement);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }
}

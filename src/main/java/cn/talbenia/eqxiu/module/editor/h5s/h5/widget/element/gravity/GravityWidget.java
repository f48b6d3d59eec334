/*
 * Shows an element's image as a center-cropped picture and turns touch handling off through
 * setForbidTouch. GroupWidget creates it for type "q" children and inserts it at the bottom of the
 * group's layout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.gravity;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.image.ImageLoader;

public class GravityWidget extends BaseWidget {
    public GravityWidget(Context context, ElementBean element) {
        super(context, element);
    }

    @Override
    protected void onElementBound() {
        setIcons(-1, -1, -1, -1);
        setForbidTouch(true);
    }

    @Override
    protected View getContentView() {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image source from the element properties is converted with PictureUtil.toCutUrl
        // before ImageLoader loads it into this view.
        ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(element.getProperties().getImgSrc()), imageView);
        return imageView;
    }

    public GravityWidget(Context context, ElementBean element, int[] groupSize) {
        super(context, element, groupSize);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost coverWidgetHost) {
        // The copy ignores coverWidgetHost and uses the two-argument constructor, so the group
        // size is not kept.
        return new GravityWidget(activity, element);
    }
}

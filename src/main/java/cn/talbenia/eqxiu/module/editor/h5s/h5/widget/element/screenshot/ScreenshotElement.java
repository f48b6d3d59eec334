/*
 * Shows a screenshot widget on the editor canvas as either its style image or, when there is none,
 * its title text. getContentView picks the view from the element's properties each time it is
 * called, and onElementBound sets the widget's icon configuration.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.screenshot;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor.cover.CoverWidgetHost;
import app.image.ImageLoader;
import util.ColorUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.qrcode.QrCodeElement;

/**
 * @description 截图组件
 */
public class ScreenshotElement extends BaseWidget {
    public ScreenshotElement(Context context, ElementBean element) {
        super(context, element);
    }

    public ScreenshotElement(Context context, ElementBean element, int[] padding) {
        super(context, element, padding);
    }


    /**
     * The copy is built as a ScreenshotElement from the same element bean.
     */
    @Override
    protected BaseWidget createWidgetCopy(BaseActivity parentActivity, ElementBean originElement, CoverWidgetHost parent) {
        return new ScreenshotElement(parentActivity, originElement);
    }


    @Override
    protected View getContentView() {
        // Both branches below read the properties, so a missing element or missing properties
        // yields no content view at all (null, not an empty view).
        if (element == null || element.getProperties() == null) {
            return null;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //样式图不为空显示图片，样式图为空显示标题
        if (!TextUtils.isEmpty(element.getProperties().getStyleImgSrc())) {
            // A non-empty style image wins over the title; FIT_XY stretches it to the widget
            // bounds whatever its aspect ratio, and the URL goes through PictureUtil.toCutUrl
            // before loading.
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(params);
            ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(element.getProperties().getStyleImgSrc()), iv);
            return iv;
        } else {
            // With no style image the title is centred at 16sp; its text and background colours
            // come from the element's CSS only when CSS exists, otherwise TextView defaults stay.
            TextView tv = new TextView(activity);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setText(element.getProperties().getTitle());
            CssBean css = element.getCss();
            if (null != css) {
                tv.setTextColor(ColorUtils.toColorInt(css.getColor()));
                tv.setBackgroundColor(ColorUtils.toColorInt(css.getBackgroundColor()));
            }
            return tv;
        }
    }

    @Override
    protected void onElementBound() {
        // Same argument pattern as ShapeElement except the last value, which is -1 here and 0
        // there.
        setIcons(0, -1, -1, -1);
    }
}

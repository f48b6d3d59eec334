/*
 * Builds the content view of a voice widget: its title as white centred text on the CSS background
 * colour, or, when the title is empty, its image cropped to fill. An element without properties
 * gets an empty placeholder View instead, so the widget still has content.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.sound;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.cover.CoverWidgetHost;
import app.image.ImageLoader;
import app.res4.ColorRes;
import util.ColorUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 * @description 语音组件
 */
public class SoundElement extends BaseWidget {
    public SoundElement(Context context, ElementBean element) {
        super(context, element);
    }

    public SoundElement(Context context, ElementBean element, int[] padding) {
        super(context, element, padding);
    }


    @Override
    protected BaseWidget
    createWidgetCopy(BaseActivity parentActivity, ElementBean originElement, CoverWidgetHost parent) {
        return new SoundElement(parentActivity, originElement);
    }


    @Override
    protected View getContentView() {
        // Unlike the screenshot widget, missing properties produce a blank View rather than null.
        if (element.getProperties() == null) {
            return new View(activity);
        }
        //title不为空显示title，title空显示图片
        if (!TextUtils.isEmpty(element.getProperties().getTitle())) {
            // Title text is always white; only the background follows the CSS, and only when CSS
            // is present.
            TextView title = new TextView(activity);
            title.setGravity(Gravity.CENTER);
            title.setText(element.getProperties().getTitle());
            title.setTextColor(ViewUtils.getColor(ColorRes.white));
            if (null != element.getCss()) {
                title.setBackgroundColor(ColorUtils.toColorInt(element.getCss().getBackgroundColor()));
            }
            return title;
        } else {
            // With no title the image is loaded through its cut URL; CENTER_CROP fills the widget
            // and trims any overflow.
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imgSrc = element.getProperties().getImgSrc();
            ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(imgSrc), iv);
            return iv;
        }
    }
}

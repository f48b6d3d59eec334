/*
 * Editor widget for a WeChat voice element that wraps a WxSoundView. The inherited type string is
 * used as the sound style, and the background and foreground colors come from the element's CSS.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import util.ColorUtils;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 * 语音小部件
 */
public class WxSoundElement extends BaseWidget {

    public WxSoundElement(Context context, ElementBean ele) {
        super(context, ele);
    }

    @Override
    protected View getContentView() {
        WxSoundView wxSound = new WxSoundView(activity);
        // Requires non-null element and CSS. WxSoundView treats the style "w02" as the text
        // variant and any other style as the icon variant.
        wxSound.setSoundStyle(type, ColorUtils.parseColor(element.getCss().getBackgroundColor()),
                ColorUtils.parseColor(element.getCss().getColor()));
        return wxSound;
    }

    public WxSoundElement(Context context, ElementBean ele, int[] styleableId) {
        super(context, ele, styleableId);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidgetHost) {
        return new WxSoundElement(activity, elementBean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }
}

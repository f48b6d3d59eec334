/*
 * Editor widget that shows a WeChat image element in a center-cropped ImageView. The element's src
 * selects the load path: known default image paths are loaded with only "http:" prepended, and
 * every other src is loaded through its cut URL. createWidgetCopy and onElementBound follow the
 * same pattern as the other WeChat widgets.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.image.ImageLoader;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 *微信图片小部件
 */
public class WxImageElement extends BaseWidget {

    /**
     * 默认图片路径，加载时在src前补上http:
     */
    private static String defaultImagePath = "/c/images/wx_default";
    /**
     * A second path that is treated like the default image path: it is loaded with the protocol
     * prefix rather than through the cut URL.
     */
    private static String wechatImagePath = "/c/images/wechat_image";
    private static String httpPrefix = "http:";

    public WxImageElement(Context context, ElementBean ele) {
        super(context, ele);
    }

    @Override
    protected View getContentView() {
        // There is no null check here. The element, its properties and src must all be set, or
        // getContentView throws.
        ImageView wxImage = new ImageView(activity);
        wxImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //默认图片直接补协议头加载，其他图片走裁剪地址
        if (element.getProperties().getSrc().contains(defaultImagePath)
                || element.getProperties().getSrc().contains(wechatImagePath)) {
            // The prefix is prepended as-is, so a protocol-relative src that starts with "//"
            // becomes an http URL.
            ImageLoader.loadImageIfNotEmpty(getContext(), httpPrefix + element.getProperties().getSrc(), wxImage);
        } else {
            // Any src that matches neither path goes through PictureUtil.toCutUrl before loading.
            ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(element.getProperties().getSrc()), wxImage);
        }
        return wxImage;
    }

    public WxImageElement(Context context, ElementBean ele, int[] styleableId) {
        super(context, ele, styleableId);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidgetHost) {
        return new WxImageElement(activity, elementBean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }
}

/*
 * Editor widget that shows a WeChat red packet as a single image chosen from the element's style
 * setting. getContentView creates the ImageView and then draws it through updateRedPacketImage.
 * setRedPacketStyle writes a new style type and greeting list into the same StyleSetting and
 * redraws. Most style numbers map to a bundled drawable. Style 7 loads a custom style image
 * instead, and any number without a case falls back to the traditional image.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.StyleSetting;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.res4.DrawableRes;

import app.image.ImageLoader;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import java.util.ArrayList;

/**
 * 微信红包控件
 */
public class WxRedPacketElement extends BaseWidget {

    /**
     * Created only in getContentView. Until then it is null and updateRedPacketImage does nothing.
     */
    private ImageView imageView;

    public WxRedPacketElement(Context context, ElementBean ele) {
        super(context, ele);
    }

    /**
     * Reads the style type and style image from the element's StyleSetting and shows the matching
     * picture. It is called both when the view is built and after each style change.
     */
    private void updateRedPacketImage() {
        if (imageView == null) {
            return;
        }
        // If the element, its properties or its style setting is missing, the image keeps whatever
        // it last showed, which is nothing on first build.
        if (element != null && element.getProperties() != null && element.getProperties().getStyleSetting() != null) {
            int style = element.getProperties().getStyleSetting().getRedpackageStyleType();
            String styleImage = element.getProperties().getStyleSetting().getStyleImage();

            // The fallback for any style with no case. Examples are 1, 20, 24 to 26, 42, 0,
            // negative numbers and anything above 56. Style 42 therefore shows this image.
            int imgRes = DrawableRes.ic_red_packet_tradition;

            // 未匹配的样式显示传统样式
            switch (style) {
                // Each case only overwrites imgRes, and the single setImageResource call after the
                // switch applies it.
                case 2:
                    imgRes = DrawableRes.ic_red_packet_stereoscopic;
                    break;
                case 3:
                    imgRes = DrawableRes.ic_red_packet_lucky_bag;
                    break;
                case 4:
                    imgRes = DrawableRes.ic_red_packet_christmas;
                    break;
                case 5:
                // Styles 5 and 17 share one image.
                case 17:
                    imgRes = DrawableRes.ic_red_packet_new_year;
                    break;
                case 6:
                    imgRes = DrawableRes.ic_red_packet_festival;
                    break;
                case 7:
                    // Style 7 loads the custom styleImage through its cut URL and returns, so no
                    // resource image is set after the switch. Without a style image the
                    // traditional image is kept.
                    if (!TextUtils.isEmpty(styleImage)) {
                        // The activity is passed as the loading context, and the placeholder shows
                        // until the remote image arrives.
                        ImageLoader.loadImageWithPlaceholder(activity, PictureUtil.toCutUrl(styleImage), imageView);
                        return;
                    }
                    // Style 7 with an empty or null style image falls through to the traditional
                    // default.
                    break;
                case 8:
                    imgRes = DrawableRes.ic_red_packet_goes_wish;
                    break;
                case 9:
                    imgRes = DrawableRes.ic_red_packet_qixi;
                    break;
                case 10:
                    imgRes = DrawableRes.ic_red_packet_double_ninth_bag;   // 重阳节红包
                    break;
                case 11:
                    imgRes = DrawableRes.ic_red_packet_mid_autumn;   // 中秋节
                    break;
                case 12:
                    imgRes = DrawableRes.ic_red_packet_national_day;  // 国庆节
                    break;
                case 13:
                    imgRes = DrawableRes.ic_red_packet_santa1;   // 圣诞红包
                    break;
                case 14:
                    imgRes = DrawableRes.ic_red_packet_santa3;   // 圣诞红包
                    break;
                case 15:
                    imgRes = DrawableRes.ic_red_packet_santa2;   // 圣诞红包
                    break;
                case 16:
                    imgRes = DrawableRes.ic_red_packet_new_year_vip;    // 新年特约样式
                    break;
                case 18:
                    imgRes = DrawableRes.ic_red_packet_sspa;
                    break;
                case 19:
                    imgRes = DrawableRes.ic_red_packet_ghxc;
                    break;
                case 21:
                    imgRes = DrawableRes.ic_red_packet_ly520;
                    break;
                case 22:
                    imgRes = DrawableRes.ic_red_packet_lm520;
                    break;
                case 23:
                    imgRes = DrawableRes.ic_red_packet_prxd;
                    break;
                case 27:
                    imgRes = DrawableRes.ic_red_packet_qxcq;
                    break;
                case 28:
                    imgRes = DrawableRes.ic_red_packet_zzzs;
                    break;
                case 29:
                    imgRes = DrawableRes.ic_red_packet_xyqx;
                    break;
                case 30:
                    imgRes = DrawableRes.ic_red_packet_xdxd;
                    break;
                case 31:
                    imgRes = DrawableRes.ic_red_packet_zqkl_31;
                    break;
                case 32:
                    imgRes = DrawableRes.ic_red_packet_zqkl_32;
                    break;
                case 33:
                    imgRes = DrawableRes.ic_red_packet_zqkl_33;
                    break;
                case 34:
                    imgRes = DrawableRes.ic_red_packet_zqkl_34;
                    break;
                case 35:
                    imgRes = DrawableRes.ic_red_packet_jsj_35;
                    break;
                case 36:
                    imgRes = DrawableRes.ic_red_packet_jsj_36;
                    break;
                case 37:
                    imgRes = DrawableRes.ic_red_packet_jsj_37;
                    break;
                case 38:
                    imgRes = DrawableRes.ic_red_packet_jsj_38;
                    break;
                case 39:
                    imgRes = DrawableRes.ic_red_packet_jsj_39;
                    break;
                case 40:
                    imgRes = DrawableRes.ic_red_packet_double_eleven;     //双十一
                    break;
                case 41:
                    imgRes = DrawableRes.ic_red_packet_new_year_2023;
                    break;
                case 43:
                    imgRes = DrawableRes.ic_red_packet_yxj;
                    break;
                case 44:
                    imgRes = DrawableRes.ic_red_packet_nsj;
                    break;
                case 45:
                    imgRes = DrawableRes.ic_red_packet_dwyk;
                    break;
                case 46:
                    imgRes = DrawableRes.ic_red_packet_qcsj;
                    break;
                case 47:
                    imgRes = DrawableRes.ic_red_packet_dzht;
                    break;
                case 48:
                    imgRes = DrawableRes.ic_red_packet_sdzf;
                    break;
                case 49:
                    imgRes = DrawableRes.ic_red_packet_2024;
                    break;
                case 50:
                    imgRes = DrawableRes.ic_red_packet_ghxn;
                    break;
                case 51:
                    imgRes = DrawableRes.ic_red_packet_xnak;
                    break;
                case 52:
                    imgRes = DrawableRes.ic_red_packet_flsc;
                    break;
                case 53:
                    imgRes = DrawableRes.ic_red_packet_lnkl;
                    break;
                case 54:
                    imgRes = DrawableRes.ic_red_packet_jlyc;
                    break;
                case 55:
                    imgRes = DrawableRes.ic_red_packet_lxdy;
                    break;
                case 56:
                    imgRes = DrawableRes.ic_red_packet_lyht;
                    break;
            }

            // Runs for every style except 7 with a style image.
            imageView.setImageResource(imgRes);
        }

    }

    /**
     * Stores the chosen style and greetings directly on the element's shared StyleSetting, so
     * copies and serializers reading that bean see the change. It does nothing if the style
     * setting is absent. If it is called before the view exists, the values are still stored and
     * are drawn later when getContentView runs.
     */
    public void setRedPacketStyle(ArrayList<String> congratulations, int styleType) {

        if (element != null && element.getProperties() != null && element.getProperties().getStyleSetting() != null) {
            StyleSetting styleSetting = element.getProperties().getStyleSetting();
            styleSetting.setRedpackageStyleType(styleType);
            styleSetting.setCongratulations(congratulations);
            // Must come after setRedpackageStyleType, because updateRedPacketImage reads the style
            // type back from the setting.
            updateRedPacketImage();
        }
    }

    @Override
    protected View getContentView() {
        // The field is assigned before the update call, otherwise updateRedPacketImage would
        // return early and leave the view blank.
        imageView = new ImageView(activity);
        updateRedPacketImage();
        return imageView;
    }

    public WxRedPacketElement(Context context, ElementBean ele, int[] styleableId) {
        super(context, ele, styleableId);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidgetHost) {
        // The copy is rebuilt from the bean alone, so its image again comes from the style setting
        // stored there.
        return new WxRedPacketElement(activity, elementBean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }
}

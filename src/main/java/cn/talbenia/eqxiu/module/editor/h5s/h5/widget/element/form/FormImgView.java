/*
 * Image view for form elements that, once setElement is called, fills its RelativeLayout parent on
 * a transparent background and shows the element's style image center-cropped. Until setElement
 * runs it is a plain image view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.res4.ColorRes;

import app.image.ImageLoader;
import util.StringUtils;

public class FormImgView extends AppCompatImageView {

    /**
     * Kept from the constructor so setElement can read the transparent color resource.
     */
    private Context context;

    public FormImgView(Context context) {
        this(context, null);
    }

    public FormImgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setElement(ElementBean element) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(context.getResources().getColor(ColorRes.transparent));
        setScaleType(ScaleType.CENTER_CROP);
        String styleImgSrc = element.getProperties().getStyleImgSrc();
        // With no style image nothing is loaded and only the transparent background shows;
        // otherwise the path is normalized by toImagePath and turned into a cut URL before
        // loading.
        if (!TextUtils.isEmpty(styleImgSrc)) {
            String cutUrl = PictureUtil.toCutUrl(StringUtils.toImagePath(styleImgSrc));
            ImageLoader.loadImageIfNotEmpty(this.getContext(), cutUrl, this);
        }
    }
}

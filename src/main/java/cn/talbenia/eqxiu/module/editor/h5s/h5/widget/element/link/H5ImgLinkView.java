/*
 * Shows a link element's picture as an image view that fills its RelativeLayout parent and
 * stretches the picture to that box. setElement must be called after construction. It replaces any
 * earlier layout params, clears the background to transparent and sets the scale type. It then
 * loads the image only when the element has a non-empty image source, after formatting that source
 * and turning it into a cut URL.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.res4.ColorRes;

import app.image.ImageLoader;
import util.StringUtils;

@SuppressLint("AppCompatCustomView")
public class H5ImgLinkView extends ImageView {
    /**
     * Kept from the constructor so setElement can read colour resources through it.
     */
    private Context context;

    public H5ImgLinkView(Context context) {
        this(context, null);
    }

    public H5ImgLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5ImgLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setElement(ElementBean elementBean) {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(context.getResources().getColor(ColorRes.transparent));
        // FIT_XY stretches the picture to the view's exact size without keeping its aspect ratio,
        // so the element's box alone decides the shape.
        setScaleType(ScaleType.FIT_XY);
        String imgSrc = elementBean.getProperties().getImgSrc();
        if (!TextUtils.isEmpty(imgSrc)) {
            String imgUrl = StringUtils.formatUrl(imgSrc);
            imgUrl = PictureUtil.toCutUrl(imgUrl);
            ImageLoader.loadImageIfNotEmpty(getContext(), imgUrl, this);
        }
    }
}

/*
 * Renders a QR code element as a center-cropped ImageView that fills its parent. When the
 * properties carry an img URL, that image is loaded through PictureUtil.toCutUrl; otherwise a QR
 * bitmap is generated from the address property. Copies are built from the element with the
 * two-argument constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.qrcode;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.util.QrCodeUtils;

import app.image.ImageLoader;

public class QrCodeElement extends BaseWidget {
    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, -1);
    }

    public QrCodeElement(Context mActivity, ElementBean bean) {
        super(mActivity, bean);
    }

    public QrCodeElement(Context mActivity, ElementBean bean, int[] soucePictureWH) {
        super(mActivity, bean, soucePictureWH);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost coverWidgetHost) {
        return new QrCodeElement(activity, element);

    }

    @Override
    protected View getContentView() {
        ImageView imageview = new ImageView(getContext());
        imageview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Without an element or properties, the ImageView is returned with no image.
        if (element != null && element.getProperties() != null) {
            // TextUtils.isEmpty treats null and the empty string alike, so both lead to generating
            // the code.
            if (!TextUtils.isEmpty(element.getProperties().getImg())) {
                ImageLoader.loadImageIfNotEmpty(getContext(),
                        PictureUtil.toCutUrl(element.getProperties().getImg()), imageview);
            } else {
                String content = element.getProperties().getAddress();
                // The bitmap is 400 by 400 and is built synchronously each time the content view
                // is made. CENTER_CROP scales it to the widget's bounds.
                Bitmap qrcode = QrCodeUtils.createQrCodeWithDefaultColors(content, 400, 400, null);
                imageview.setImageBitmap(qrcode);
            }
        }

        return imageview;
    }
}

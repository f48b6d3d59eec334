/*
 * Renders a shape element into an ImageView, either by loading a raster URL directly or by
 * downloading an SVG, recolouring its fills from the element's items and rasterising it.
 * setElement chooses the path from the URL's suffix; the SVG path runs through the download
 * callback, which calls renderSvg and then sets the bitmap. The bitmap is dropped on detach unless
 * the caller turns that off.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageLoader;
import app.net.ApiClient;
import storage.StoragePaths;
import app.util.ColorValue;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import java.io.File;
import java.util.ArrayList;

public class H5ShapeView extends AppCompatImageView {
    private static final String TAG = H5ShapeView.class.getSimpleName();

    /**
     * Defaults to true, so onDetachedFromWindow clears the image; setRemoveBitmapOnDetach(false)
     * keeps it.
     */
    private boolean removeBitmapOnDetach = true;

    public H5ShapeView(Context context) {
        this(context, null);
    }

    public H5ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setElement(ElementBean element) {
        // FIT_XY stays for SVGs, which are rendered at the view's own size; raster images switch
        // to CENTER_CROP below. No properties or an empty src leaves the view unchanged.
        setScaleType(ScaleType.FIT_XY);
        String src = null;
        if (element.getProperties() != null) {
            src = element.getProperties().getSrc();
        }
        if (!TextUtils.isEmpty(src)) {
            // The .svg check is a plain suffix match on the decoded, converted URL.
            src = PictureUtil.toCutUrl(StringUtils.decodeUrl(src));
            if (src.endsWith(".svg")) {
                loadSvg(src, element);
            } else {
                setScaleType(ScaleType.CENTER_CROP);
                ImageLoader.loadImageIfNotEmpty(getContext(), src, this);
            }
        }
    }

    private void loadSvg(String url, final ElementBean element) {
        //downloadFile(svg路径，存储目录，文件名，回调)下载后渲染svg
        ApiClient.downloadFile(url, StoragePaths.SVG_DIR, "" + System.currentTimeMillis() + element.getId() + url.hashCode(), new ApiClient.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    Bitmap bitmap = renderSvg(file, element);
                    // Only logo elements with a font colour are masked: the colour is normalised
                    // to an ARGB string, parsed, then applied over the rendered bitmap.
                    if ("logo".equals(element.getType())) {
                        String fontColor = element.getProperties().getFontColor();
                        if (fontColor != null) {
                            int color = Color.parseColor(new ColorValue(fontColor).toArgbString());
                            bitmap = PictureUtil.maskBitmapWithColor(getContext(), bitmap, color);
                        }
                    }
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    private Bitmap renderSvg(File svgFile, ElementBean element) {
        try {
            // Before layout getWidth/getHeight return 0, so 720x1280 is used instead.
            int width = getWidth();
            int height = getHeight();

            if (width <= 0) width = 720; // 默认宽度
            if (height <= 0) height = 1280; // 默认高度

            // 限制最大尺寸
            if (width > 0 && height > 0) {
                int maxWidth = 720;
                int maxHeight = 1280;
                // Larger sizes shrink by the smaller ratio, keeping aspect ratio: 1440x1000 gives
                // ratios 0.5 and 1.28, scale 0.5, result 720x500.
                if (width > maxWidth || height > maxHeight) {
                    float scaleWidth = maxWidth * 1.0f / (width * 1.0f);
                    float scaleHeight = maxHeight * 1.0f / (height * 1.0f);

                    float scale = Math.min(scaleWidth, scaleHeight);

                    width = (int) (width * scale);
                    height = (int) (height * scale);
                }
            }

            ArrayList<ItemBean> items = new ArrayList<>();

            String svgSrc = null;

            if (element != null && element.getProperties() != null) {
                svgSrc = element.getProperties().getSrc();
                if (element.getProperties().getItems() != null) {
                    items.addAll(element.getProperties().getItems());
                }
            }

            // For one hard-coded source path with exactly one item, that item's fill is forced to
            // a fixed colour; this changes the element's own ItemBean, since items holds the same
            // references.
            if (svgSrc != null && svgSrc.contains("group1/M00/B1/A3/yq0KXFZysi-ACYaKAAACDQH4Nes625.svg") && items.size() == 1) {
                ItemBean itemBean = items.get(0);
                if (itemBean != null) {
                    itemBean.setSvgFill("#08A1EF");
                }
            }

            // 解析 Svg
            String updatedSvgContent = SvgFillReplacer.INSTANCE.replaceFillsInSvg(svgFile, items);
            SVG svg = SVG.getFromString(updatedSvgContent);

            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);

            // The document size is read before width and height become 100%, because it builds the
            // view box when the SVG has none; with STRETCH and 100% sizing the drawing fills the
            // whole bitmap, distorting it if aspect ratios differ.
            float svgWidth = svg.getDocumentWidth();
            float svgHeight = svg.getDocumentHeight();

            if (svg.getDocumentViewBox() == null) {
                svg.setDocumentViewBox(0, 0, svgWidth, svgHeight);
            }
            svg.setDocumentWidth("100%");
            svg.setDocumentHeight("100%");

            Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas tmpCanvas = new Canvas(tmpBitmap);
            svg.renderToCanvas(tmpCanvas);

            return tmpBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeBitmapOnDetach) {
            setImageBitmap(null);
        }
    }

    public void setRemoveBitmapOnDetach(boolean removeBitmapOnDetach) {
        this.removeBitmapOnDetach = removeBitmapOnDetach;
    }
}

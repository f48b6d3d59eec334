/*
 * Shows an SVG shape, with some of its parts recolored, as a bitmap in an image view. setElement
 * reads the source URL from the element bean, normalizes it and starts a Glide load. Glide keeps
 * the downloaded file, and a custom cache decoder parses it with dom4j, rewrites the fill of the
 * shapes chosen by the bean's items, then draws the result with AndroidSVG at a size capped to
 * 720x1280. The signature built from the item fills and the CSS size becomes part of the cache
 * key, so a new color or size gets its own cached bitmap.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.signature.StringSignature;
import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import util.StringUtils;

public class GroupNewShapeView extends AppCompatImageView {
    private static final String TAG = GroupNewShapeView.class.getSimpleName();
    /**
     * Group tags ("g") are missing from this list on purpose: collectShapeElements descends into
     * them instead of counting them.
     */
    private static final String[] SHAPE_TAGS = {"rect", "circle", "ellipse", "line", "polyline", "polygon", "path"};

    /**
     * All constructors chain down to the three-argument one.
     */
    public GroupNewShapeView(Context context) {
        this(context, null);
    }

    /**
     * Walks the tree depth-first in document order, splicing each group's shapes in where the
     * group stands. For example, <g><rect fill/></g><path fill/> yields [rect, path], so path has
     * index 1. The item indices are looked up in this list.
     */
    private List<Element> collectShapeElements(Element parent) {
        List<Element> shapeElements = new ArrayList<>();
        Iterator<Element> it = parent.elementIterator();
        while (it.hasNext()) {
            Element xmlObject = it.next();
            if ("g".equals(xmlObject.getName())) {
                shapeElements.addAll(collectShapeElements(xmlObject));
            } else if (isShapeElement(xmlObject)) {
                shapeElements.add(xmlObject);
            }
        }
        return shapeElements;
    }

    /**
     * Appends every item fill, then the CSS width and height, so different colors or sizes give
     * different keys. A null bean gives an empty key.
     */
    private String buildSignatureKey(ElementBean elementBean) {
        StringBuilder builder = new StringBuilder();
        if (elementBean != null) {
            if (elementBean.getProperties() != null) {
                if (elementBean.getProperties().getItems() != null && !elementBean.getProperties().getItems().isEmpty()) {
                    for (ItemBean itemBean : elementBean.getProperties().getItems()) {
                        builder.append(itemBean.getFill());
                    }
                }
            }
            if (elementBean.getCss() != null) {
                builder.append(elementBean.getCss().getWidth());
                builder.append(elementBean.getCss().getHeight());
            }
        }
        return builder.toString();
    }

    /**
     * Requires a fill attribute or a style that mentions fill, plus a tag in SHAPE_TAGS. Unfilled
     * shapes are left out, so they take up no index.
     */
    private boolean isShapeElement(Element element) {
        if (element.attribute("fill") == null) {
            if (element.attribute("style") == null || element.attribute("style").getValue() == null || !element.attribute("style").getValue().contains("fill")) {
                return false;
            }
        }
        String name = element.getName();
        if (!TextUtils.isEmpty(name)) {
            for (String shapeName : SHAPE_TAGS) {
                if (name.equals(shapeName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadSvgBitmap(final String src, final ElementBean elementBean) {
        final String signature = buildSignatureKey(elementBean);
        // DiskCacheStrategy.SOURCE keeps the raw download on disk, which is why the cache decoder
        // receives a File rather than a decoded image.
        Glide.with(getContext()).load(src).
                asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .cacheDecoder(new ResourceDecoder<File, Bitmap>() {
                    @Override
                    public Resource<Bitmap> decode(File source, int width, int height) {
                        Bitmap bitmap = null;
                        try {
                            // Before layout the view size is zero, so the 720x1280 fallbacks
                            // apply.
                            int svgWidth = getWidth();
                            int svgHeight = getHeight();
                            if (svgWidth <= 0) {
                                svgWidth = 720;
                            }
                            if (svgHeight <= 0) {
                                svgHeight = 1280;
                            }
                            // Shrinks to fit 720x1280 and keeps the aspect ratio. For example,
                            // 1440x1000 gives scales 0.5 and 1.28, the minimum is 0.5, and the
                            // result is 720x500.
                            if (svgWidth > 0 && svgHeight > 0 && (svgWidth > 720 || svgHeight > 1280)) {
                                float widthScale = 720.f / (svgWidth * 1.0f);
                                float heightSale = 1280.f / (svgHeight * 1.0f);
                                float scale = Math.min(widthScale, heightSale);
                                svgWidth = (int) (svgWidth * scale);
                                svgHeight = (int) (svgHeight * scale);
                            }
                            // recolorSvgToString returns null when parsing fails. Any exception in
                            // this block ends in the catch and a null resource.
                            String svgContent = recolorSvgToString(source, elementBean);
                            SVG svg = SVG.getFromString(svgContent);
                            // STRETCH with 100% width and height makes the drawing fill the whole
                            // bitmap whatever its aspect ratio, which matches the FIT_XY scale
                            // type.
                            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
                            float docWidth = svg.getDocumentWidth();
                            float docHeight = svg.getDocumentHeight();
                            // The document size is read before it is replaced by 100%, so a
                            // missing viewBox can be set to the original coordinate space that the
                            // canvas then scales.
                            if (svg.getDocumentViewBox() == null) {
                                svg.setDocumentViewBox(0, 0, docWidth, docHeight);
                            }
                            svg.setDocumentWidth("100%");
                            svg.setDocumentHeight("100%");
                            bitmap = Bitmap.createBitmap(svgWidth, svgHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            svg.renderToCanvas(canvas);
                            if (bitmap != null) {
                                return new BitmapResource(bitmap, Glide.get(getContext()).getBitmapPool());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public String getId() {
                        // Glide includes this id in its cache key together with the signature.
                        return "cache_decoder";
                    }
                }).signature(new StringSignature(signature)).into(this);
    }

    private String recolorSvgToString(File source, ElementBean elementBean) {
        SAXReader reader = new SAXReader();
        // Every external entity or DTD resolves to empty input, so the parser fetches nothing
        // beyond the file.
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        try {
            Document document = reader.read(source);
            Element svg = document.getRootElement();
            List<Element> shapeElements = collectShapeElements(svg);
            // Each item paints the shapes at its listed indices; a null index or one past the list
            // end is ignored. For example, fill "#f00" with elements [0,2] sets style="fill:#f00"
            // on shapes 0 and 2. addAttribute replaces the whole existing style, so any other
            // declarations in it are dropped.
            if (elementBean.getProperties() != null && elementBean.getProperties().getItems() != null) {
                for (ItemBean itemBean : elementBean.getProperties().getItems()) {
                    if (itemBean.getElements() != null) {
                        int size = itemBean.getElements().length;
                        for (int i = 0; i < size; i++) {
                            Integer shapeIndex = itemBean.getElements()[i];
                            if (shapeIndex != null && shapeIndex < shapeElements.size()) {
                                String fillColor = itemBean.getFill();
                                Element xmlObject = shapeElements.get(shapeIndex);
                                xmlObject.addAttribute("style", "fill:" + fillColor);
                            }
                        }
                    }
                }
            }
            // The serialized XML with the changed fills is what AndroidSVG parses next.
            return document.asXML();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setElement(ElementBean elementBean) {
        // These RelativeLayout params make the view match its parent's full size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setScaleType(ScaleType.FIT_XY);
        String url=null;
        if (elementBean.getProperties()!=null){
           url=elementBean.getProperties().getSrc();
        }
        // Without a src, nothing is loaded and the view keeps its current image.
        if (!TextUtils.isEmpty(url)) {
            url = PictureUtil.toCutUrl(StringUtils.normalizeUrl(url));
            loadSvgBitmap(url, elementBean);
        }
    }

    public GroupNewShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupNewShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

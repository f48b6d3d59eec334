/*
 * Holds an image's margins and size in pixels, and converts them to and from JSON and to a crop
 * rectangle. parseImgStyle keeps the source JSON as originalJson and converts each dimension that
 * is present with JsonUtils.parseDimensionPixels. getImgStyleJSONObject writes the four numbers
 * back into that same object. The getters report unset values as 0.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.graphics.RectF;

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgStyleBean implements Serializable {

    private static final long serialVersionUID = -186461775521617398L;
    private Integer marginTop;
    private Integer marginLeft;
    private Integer width;
    private Integer height;
    /**
     * Transient, so Java serialization does not carry it, and a deserialized instance writes into
     * a new object.
     */
    private transient EqxJSONObject originalJson;

    public ImgStyleBean(){}

    public ImgStyleBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImgStyleBean copy() {
        return SerializationUtils.clone(this);
    }

    public JSONObject getImgStyleJSONObject() {
        JSONObject imgStyle;
        try {
            if (originalJson != null) {
                imgStyle = originalJson;
            } else {
                imgStyle = new JSONObject();
            }
            // Null fields are put as null, which removes those keys from the object.
            imgStyle.put("marginTop", marginTop);
            imgStyle.put("marginLeft", marginLeft);
            imgStyle.put("width", width);
            imgStyle.put("height", height);
            return imgStyle;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned only when a put throws.
        return null;
    }

    public void parseImgStyle(JSONObject imgStyle) {
        if (imgStyle == null) {
            return;
        }
        // Only keys that are present change a field, and an exception stops the remaining keys
        // while keeping the fields already set.
        try {
            originalJson = new EqxJSONObject(imgStyle);
            if (imgStyle.has("marginTop")) {
                setMarginTop(JsonUtils.parseDimensionPixels(imgStyle.getString("marginTop"), 4096));
            }
            if (imgStyle.has("marginLeft")) {
                setMarginLeft(JsonUtils.parseDimensionPixels(imgStyle.getString("marginLeft"), 4096));
            }
            if (imgStyle.has("width")) {
                setWidth(JsonUtils.parseDimensionPixels(imgStyle.getString("width"), 4096));
            }
            if (imgStyle.has("height")) {
                setHeight(JsonUtils.parseDimensionPixels(imgStyle.getString("height"), 4096));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    /**
     * 图片大图截取时，求截图区域
     * @return 截图区域
     */
    public RectF getImageRectF() {
        // Negating the margins gives the rectangle's top-left corner and adding the size gives its
        // bottom-right. Example: marginLeft -20, marginTop -10, width 200 and height 100 give left
        // 20, top 10, right 220 and bottom 110.
        return new RectF(-marginLeft, -marginTop, -marginLeft + width, -marginTop + height);
    }

    public Integer getMarginLeft() {
        return marginLeft == null ? 0 : marginLeft;
    }

    public Integer getMarginTop() {
        return marginTop == null ? 0 : marginTop;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        // Prints the stored fields directly, so unset ones show as null rather than 0.
        return "{marginTop:" + marginTop + ", marginLeft:" + marginLeft + ", width:" + width + ", height:" + height + "}";
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginLeft(Integer marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(Integer marginTop) {
        this.marginTop = marginTop;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}

/*
 * Maps a set of CSS-like properties (colors, border style, width and radius) between bean fields
 * and a JSON object, with each JSON key equal to its field name. getOwnerCssJSONObject writes only
 * fields that are set, and parseOwnerCss reads only keys that are present. A round trip therefore
 * keeps unset values absent instead of filling in defaults. backgroundColor and bgColor are stored
 * as two separate fields.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class OwnerCss implements Serializable {

    private String backgroundColor;
    private String borderColor;
    /**
     * Kept as Integer rather than int, so null can mark a radius that was never set; such a radius
     * is left out of the output.
     */
    private Integer borderRadius;
    private String borderStyle;
    private String borderWidth;
    private String color;
    private String bgColor;

    /**
     * Skips null fields, so the output lists only values that were set or parsed. An exception
     * from put is swallowed and the partial object is returned.
     */
    public JSONObject getOwnerCssJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (backgroundColor != null) {
                jsonObject.put("backgroundColor", backgroundColor);
            }
            if (borderColor != null) {
                jsonObject.put("borderColor", borderColor);
            }
            if (borderRadius != null) {
                jsonObject.put("borderRadius", borderRadius);
            }
            if (borderStyle != null) {
                jsonObject.put("borderStyle", borderStyle);
            }
            if (bgColor != null) {
                jsonObject.put("bgColor", bgColor);
            }
            if (borderWidth != null) {
                jsonObject.put("borderWidth", borderWidth);
            }
            if (color != null) {
                jsonObject.put("color", color);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * The argument must be non-null. String fields are read with optString, which turns a number
     * such as 1 into "1". borderRadius is read with optInt, which turns a numeric string such as
     * "4" into 4 and gives 0 for text that is not a number. Missing keys leave existing values in
     * place.
     */
    public void parseOwnerCss(JSONObject jsonObject) {
        if (jsonObject.has("backgroundColor")) {
            setBackgroundColor(jsonObject.optString("backgroundColor"));
        }
        if (jsonObject.has("borderColor")) {
            setBorderColor(jsonObject.optString("borderColor"));
        }
        if (jsonObject.has("borderRadius")) {
            setBorderRadius(jsonObject.optInt("borderRadius"));
        }
        if (jsonObject.has("borderStyle")) {
            setBorderStyle(jsonObject.optString("borderStyle"));
        }
        if (jsonObject.has("borderWidth")) {
            setBorderWidth(jsonObject.optString("borderWidth"));
        }
        if (jsonObject.has("color")) {
            setColor(jsonObject.optString("color"));
        }
        if (jsonObject.has("bgColor")) {
            setBgColor(jsonObject.optString("bgColor"));
        }
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public Integer getBorderRadius() {
        return borderRadius;
    }

    public String getBorderStyle() {
        return borderStyle;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public String getColor() {
        return color;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderRadius(Integer borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColor(String color) {
        this.color = color;
    }

}

/*
 * Converts a form option's bottom-border color, style and width between fields and a JSON object.
 * The width uses the key borderWidth in both directions, so parseOptionStyle reads exactly what
 * getOptionStyleJSONObject writes.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 表单选项样式
 */
public class OptionStyle implements Serializable {

    private static final long serialVersionUID = 455332124063746908L;

    private String borderBottomColor;
    private String borderBottomStyle;
    private String borderBottomWidth;

    /**
     * Only non-null fields are written, so a fresh bean yields {}. Any exception is swallowed and
     * the object built so far is returned.
     */
    public JSONObject getOptionStyleJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (borderBottomColor != null) {
                jsonObject.put("borderBottomColor", borderBottomColor);
            }
            if (borderBottomStyle != null) {
                jsonObject.put("borderBottomStyle", borderBottomStyle);
            }
            if (borderBottomWidth != null) {
                jsonObject.put("borderWidth", borderBottomWidth);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * The argument must be non-null, because it is used without a check. optString turns values
     * that are not strings into text, so {"borderWidth":2} sets borderBottomWidth to "2". Keys
     * that are missing leave their fields unchanged.
     */
    public void parseOptionStyle(JSONObject jsonObject) {
        if (jsonObject.has("borderBottomColor")) {
            setBorderBottomColor(jsonObject.optString("borderBottomColor"));
        }
        if (jsonObject.has("borderBottomStyle")) {
            setBorderBottomStyle(jsonObject.optString("borderBottomStyle"));
        }
        if (jsonObject.has("borderWidth")) {
            setBorderBottomWidth(jsonObject.optString("borderWidth"));
        }
    }

    public String getBorderBottomColor() {
        return borderBottomColor;
    }

    public String getBorderBottomStyle() {
        return borderBottomStyle;
    }

    public String getBorderBottomWidth() {
        return borderBottomWidth;
    }

    public void setBorderBottomColor(String borderBottomColor) {
        this.borderBottomColor = borderBottomColor;
    }

    public void setBorderBottomStyle(String borderBottomStyle) {
        this.borderBottomStyle = borderBottomStyle;
    }

    public void setBorderBottomWidth(String borderBottomWidth) {
        this.borderBottomWidth = borderBottomWidth;
    }

}

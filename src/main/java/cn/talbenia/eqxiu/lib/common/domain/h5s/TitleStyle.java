/*
 * Holds a title's background colour and text colour and converts them to and from JSON.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class TitleStyle implements Serializable {

    private static final long serialVersionUID = 7065040759806930998L;
    private String backgroundColor;
    private String color;

    public JSONObject getTitleStyleJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null colours are omitted; exceptions are swallowed, and the object built so far is
            // returned.
            if (backgroundColor != null) {
                jsonObject.put("backgroundColor", backgroundColor);
            }
            if (color != null) {
                jsonObject.put("color", color);
            }
        } catch (Exception e) {}
        return jsonObject;
    }

    public void parseTitleStyle(JSONObject jsonObject) {
        // jsonObject must be non-null. Absent keys leave current values, and optString turns
        // non-string values into text.
        if (jsonObject.has("backgroundColor")) {
            setBackgroundColor(jsonObject.optString("backgroundColor"));
        }
        if (jsonObject.has("color")) {
            setColor(jsonObject.optString("color"));
        }

    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @param color the color to set
     */
    public void setColor(String color) {
        this.color = color;
    }

}

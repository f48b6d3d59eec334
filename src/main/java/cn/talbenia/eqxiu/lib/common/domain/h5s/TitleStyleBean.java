/*
 * Holds a title's background colour and text colour read from JSON and writes them back.
 * parseTitleStyle keeps a wrapper of the input in originalJson and reads the two keys.
 * getTitleStyleJSONObject then puts the current values into that same object, or into a new one if
 * nothing was parsed.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class TitleStyleBean implements Serializable {
    private static final long serialVersionUID = -6661083754556467837L;
    /**
     * 标题:背景颜色
     */
    private String backgroundColor;
    /**
     * 标题:颜色
     */
    private String color;

    /**
     * Transient, so after Java deserialization it is null and the getter builds a fresh object
     * that holds only the two colour keys.
     */
    private transient EqxJSONObject originalJson;//原始标题样式json对象

    public JSONObject getTitleStyleJSONObject() {
        JSONObject json = null;//创建Json对象
        try {
            json = originalJson != null ? originalJson : new JSONObject();
            // With org.json, putting a null value removes the key, so an unset colour drops out
            // rather than being written as null.
            json.put("backgroundColor", backgroundColor);
            json.put("color", color);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * 解析标题样式
     *
     * @param titleStyleJSON
     */
    public void parseTitleStyle(JSONObject titleStyleJSON) {
        // A null input changes nothing, and keys absent from a non-null input leave earlier values
        // in place.
        if (null == titleStyleJSON) return;
        try {
            originalJson = new EqxJSONObject(titleStyleJSON);
            //标题:背景颜色
            if (titleStyleJSON.has("backgroundColor")) {
                setBackgroundColor(titleStyleJSON.getString("backgroundColor"));
            }
            //标题:颜色
            if (titleStyleJSON.has("color")) {
                setColor(titleStyleJSON.getString("color"));//文字颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * Holds a screen background's css and properties parsed from JSON and keeps an EqxJSONObject of
 * the source. getScreenBgJSONObject writes the current properties back into that object, while
 * other keys, including css, pass through as parsed.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 屏背景
 */
public class ScreenBgBean implements Serializable {

    private static final long serialVersionUID = -4800271438837066777L;

    /**
     * Read from JSON and reachable through the accessors, but never written back by
     * getScreenBgJSONObject.
     */
    private CssBean css;
    private PropertiesBean properties;

    /** 原始JSON对象 */
    private transient EqxJSONObject originalJson;

    public JSONObject getScreenBgJSONObject() {
        try {
            // Returns originalJson itself when present. putOpt leaves any existing properties key
            // in place if the properties JSON comes back null.
            JSONObject json = originalJson != null ? originalJson : new JSONObject();
            if (properties != null) {
                json.putOpt("properties", properties.getPorpertiesJSONObject());
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, the possibly half-updated originalJson is returned.
        return originalJson;
    }

    public void parseScreenBg(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            originalJson = new EqxJSONObject(json);
            // Each part is assigned only when its key holds a JSON object; absent or non-object
            // values keep earlier values.
            if (json.has("properties")) {
                JSONObject jsonObj = json.optJSONObject("properties");
                if (jsonObj != null) {
                    properties = new PropertiesBean();
                    properties.parseProperties(jsonObj);
                }
            }

            if (json.has("css")) {
                JSONObject jsonObj = json.optJSONObject("css");
                if (jsonObj != null) {
                    css = new CssBean();
                    css.parseCss(jsonObj);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CssBean getCss() {
        return css;
    }

    public PropertiesBean getProperties() {
        return properties;
    }

    public void setCss(CssBean css) {
        this.css = css;
    }

    public void setProperties(PropertiesBean properties) {
        this.properties = properties;
    }

}

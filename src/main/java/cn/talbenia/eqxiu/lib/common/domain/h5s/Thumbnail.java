/*
 * Holds a screen thumbnail's image source, width and height. ScreenBean reads it from JSON and
 * writes it back into its screen JSON.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;

/**
 * Thumbnail<br>
 * 屏缩略图
 */
public class Thumbnail implements Serializable {

    private static final long serialVersionUID = 6126621418616533688L;
    private String src;
    private Integer w;
    private Integer h;

    /** 原始JSON对象 */
    private transient EqxJSONObject originalJson;

    public JSONObject getThumbnailJSONObject() {
        try {
            // Only non-null fields are written, into originalJson when present and otherwise into
            // a new object; null is returned on failure.
            JSONObject json = originalJson != null ? originalJson : new JSONObject();
            if (src != null) {
                json.put("src", src);
            }
            if (w != null) {
                json.put("w", w);
            }
            if (h != null) {
                json.put("h", h);
            }
            return json;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public void parseThumbnail(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // Missing keys become "" and 0, so after a parse every field is non-null and
            // getThumbnailJSONObject writes all three.
            src = json.optString("src");
            w = json.optInt("w");
            h = json.optInt("h");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public int getH() {
        return h;
    }

    public String getSrc() {
        return src;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setW(int w) {
        this.w = w;
    }

}

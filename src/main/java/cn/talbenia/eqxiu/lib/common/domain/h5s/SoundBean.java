/*
 * Background music entry parsed from JSON and written back into the kept EqxJSONObject, so
 * unmodelled keys survive. Parsing an id also raises the shared counter CrashReport2.userId, so
 * numbers later drawn from it exceed every loaded sound id.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import app.editor.CrashReport2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背景音乐
 */
public class SoundBean implements Serializable {

    private static final long serialVersionUID = -6841654734643802228L;

    private Long id;

    private String src;

    private String name;

    /**
     * url is neither parsed nor written to JSON in this class; only its getter and setter touch
     * it.
     */
    private String url;

    /** 原始JSON对象 */
    private transient EqxJSONObject originalJson;

    public JSONObject getSoundJSONObject() {
        try {
            JSONObject json = originalJson != null ? originalJson : new JSONObject();
            // id, src and name are written only when src is non-empty; otherwise the JSON goes out
            // as parsed, or empty for a new bean.
            if (!TextUtils.isEmpty(src)) {
                json.put("id", id);
                json.put("src", src);
                json.put("name", name);
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null on failure, unlike ScreenBean and ScreenBgBean, which return originalJson.
        return null;
    }

    public void parseSound(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            originalJson = new EqxJSONObject(json);
            // Keys are read in the order id, name, src. getLong throws on a non-numeric id, and
            // the catch then skips name and src as well.
            if (json.has("id")) {
                setId(json.getLong("id"));
            }
            if (json.has("name")) {
                setName(json.getString("name"));
            }
            if (json.has("src")) {
                setSrc(json.getString("src"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setId(long id) {
        this.id = id;
        // 保证全局编号不小于已有编号
        if (CrashReport2.userId < id) {
            CrashReport2.setUserId(id);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{id:").append(id).append(", src:").append(src).append(", name:").append(name).append("}");
        return sb.toString();
    }

    public long getId() {
        // A sound without an id reads as 0.
        return id == null ? 0L : id;
    }

    public String getName() {
        return name;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

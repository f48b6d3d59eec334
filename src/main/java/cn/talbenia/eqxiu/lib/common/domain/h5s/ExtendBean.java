/*
 * Maps an extend JSON object to a list of ScreenBean and a StyleBean, and back again. parseExtend
 * wraps the input in an EqxJSONObject, keeps it, then builds one ScreenBean per "screens" element
 * and a StyleBean from "scStyleObj". getExtendJSONObject writes the current screens and style back
 * into that kept object, or into a new one if nothing was parsed. Because originalJson is
 * transient, a Java-serialized copy starts from an empty object.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtils;

public class ExtendBean implements Serializable {

    private static final long serialVersionUID = -9111342545750543389L;
    private transient EqxJSONObject originalJson;
    private ArrayList<ScreenBean> screens;
    private StyleBean scStyleObj;

    /**
     * 对象转JSON
     *
     * @return JSONObject
     */
    public JSONObject getExtendJSONObject() {
        JSONObject jo = null;
        try {
            // The kept object is changed in place and returned, so repeated calls hand back the
            // same instance.
            jo = originalJson == null ? new JSONObject() : originalJson;
            if (screens != null) {
                JSONArray ja = new JSONArray();
                for (ScreenBean screen : screens) {
                    ja.put(screen.getScreenJSONObject());
                }
                // With screens null the "screens" key is left as it was, not removed.
                jo.put("screens", ja);
            }
            if (scStyleObj != null) {
                // The style goes through a JSON string from JsonUtils and is parsed again into a
                // JSONObject.
                jo.put("scStyleObj", new JSONObject(JsonUtils.toJson(scStyleObj)));
            }
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
            // May be null if nothing was parsed, and may already hold a partly written update.
            return originalJson;
        }
    }

    /**
     * JSON转对象
     *
     * @param extendObj
     */
    public void parseExtend(JSONObject extendObj) {
        if (extendObj == null) {
            return;
        }
        try {
            // Stored before the children are read, so a later failure still keeps it while screens
            // may be only partly filled.
            originalJson = new EqxJSONObject(extendObj);
            JSONArray ja = extendObj.optJSONArray("screens");
            if (ja != null) {
                // A fresh list replaces the old one; if "screens" is absent, earlier screens stay.
                screens = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    ScreenBean screenBean = new ScreenBean();
                    screenBean.parseScreen(ja.getJSONObject(i));
                    screens.add(screenBean);
                }
            }
            // A present but non-object value gives null from optJSONObject, which is passed to
            // parseStyle.
            if (extendObj.has("scStyleObj")) {
                scStyleObj = new StyleBean();
                scStyleObj.parseStyle(extendObj.optJSONObject("scStyleObj"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取样式对象
     *
     * @return scStyleObj
     */
    public StyleBean getScStyleObj() {
        return this.scStyleObj;
    }

    /**
     * 获取屏幕示例数组
     */
    public ArrayList<ScreenBean> getScreens() {
        return this.screens;
    }

    /**
     * 设置样式对象
     *
     * @param value
     */
    public void setScStyleObj(StyleBean value) {
        this.scStyleObj = value;
    }

    /**
     * 设置屏幕示例数组
     *
     * @param value
     */
    public void setScreens(ArrayList<ScreenBean> value) {
        this.screens = value;
    }
}

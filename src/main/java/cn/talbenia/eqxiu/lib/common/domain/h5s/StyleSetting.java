/*
 * Holds a component style setting (a style type number, a style image and a list of congratulation
 * texts) and converts it to and from JSON. Writing omits unset values, and parsing changes only
 * the fields whose keys are present. Congratulations are read with Gson type information through
 * JsonUtils.fromJsonType.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import com.google.gson.reflect.TypeToken;

import app.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StyleSetting implements Serializable {

    private static final long serialVersionUID = 1L;
    private int redpackageStyleType;// 组件风格
    private String styleImage;// 组件风格背景色
    private ArrayList<String> congratulations;// 组件提交祝福内容

    public JSONObject getStyleSettingJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 0 is treated as unset and omitted, so a stored 0 is not written out.
            if (redpackageStyleType != 0) {
                jsonObject.put("redpackageStyleType", redpackageStyleType);
            }
            if (styleImage != null) {
                jsonObject.put("styleImage", styleImage);
            }
            if (congratulations != null) {
                // An empty list is written as an empty array; a null list is omitted.
                JSONArray congratulationsJsonArray = new JSONArray();
                for (String string : congratulations) {
                    congratulationsJsonArray.put(string);
                }
                jsonObject.put("congratulations", congratulationsJsonArray);
            }
        } catch (Exception e) {}

        // Exceptions are swallowed, and whatever was put before the failure is still returned.
        return jsonObject;
    }

    public void parseStyleSetting(JSONObject jsonObject) {

        // jsonObject must be non-null, since it is used without a check; absent keys leave current
        // values.
        if (jsonObject.has("redpackageStyleType")) {
            setRedpackageStyleType(jsonObject.optInt("redpackageStyleType"));
        }
        if (jsonObject.has("styleImage")) {
            setStyleImage(jsonObject.optString("styleImage"));
        }
        if (jsonObject.has("congratulations")) {
            // optString gives the array's JSON text, e.g. ["a","b"], which the TypeToken lets
            // JsonUtils.fromJsonType read as an ArrayList<String>.
            setCongratulations((ArrayList<String>) JsonUtils.fromJsonType(jsonObject.optString("congratulations"),
                    new TypeToken<ArrayList<String>>() {}.getType()));
        }

    }

    /**
     * @return the congratulations
     */
    public ArrayList<String> getCongratulations() {
        return congratulations;
    }

    /**
     * @return the redpackageStyleType
     */
    public int getRedpackageStyleType() {
        return redpackageStyleType;
    }

    /**
     * @return the styleImage
     */
    public String getStyleImage() {
        return styleImage;
    }

    /**
     * @param congratulations the congratulations to set
     */
    public void setCongratulations(ArrayList<String> congratulations) {
        this.congratulations = congratulations;
    }

    /**
     * @param redpackageStyleType the redpackageStyleType to set
     */
    public void setRedpackageStyleType(int redpackageStyleType) {
        this.redpackageStyleType = redpackageStyleType;
    }

    /**
     * @param styleImage the styleImage to set
     */
    public void setStyleImage(String styleImage) {
        this.styleImage = styleImage;
    }

}

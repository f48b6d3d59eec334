/*
 * Holds a container's css height and converts it to and from an org.json object.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;

public class ContainerCss implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer height;


    /**
     * An unset height gives an empty object; null is returned only if put throws.
     */
    public JSONObject getCssJSONObject() {
        JSONObject cssJsonObject = null;
        try {
            cssJsonObject = new JSONObject();

            if (height != null) {
                cssJsonObject.put("height", height);
            }

        } catch (Exception e) {
            Logger.error(e);
            return null;
        }

        return cssJsonObject;
    }

    public void parseCss(JSONObject cssJsonObject) {
        try {
            // The height is read as a string and passed with 562 to
            // JsonUtils.parseDimensionPixels. A missing key leaves height unchanged, and a failure
            // is logged.
            if (cssJsonObject.has("height")) {
                setHeight(JsonUtils.parseDimensionPixels(cssJsonObject.getString("height"), 562));
            }


        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public Integer getHeight() {
        return height;
    }


    public void setHeight(Integer height) {
        this.height = height;
    }
}

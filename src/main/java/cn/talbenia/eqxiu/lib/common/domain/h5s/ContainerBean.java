/*
 * Describes a container of page elements: its id, a css height holder and a list of element ids,
 * converted to and from an org.json object. parseContainer builds ContainerCss through its own
 * parser and maps properties with JsonUtils.fromJsonObject. getContainerJSONObject asks each part
 * for its JSON. topValue is not part of the JSON; callers set it, and ContainerElementBean reads
 * it as the top offset.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;
import app.util.JsonUtils;

public class ContainerBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private ContainerProperity properties;
    private int topValue;//容器距离顶部的距离
    private ContainerCss css;

    /**
     * Builds a fresh object each time and adds only the parts that are non-null; any exception is
     * logged and null is returned.
     */
    public JSONObject getContainerJSONObject() {
        JSONObject containerJsonObject = null;
        try {
            containerJsonObject = new JSONObject();

            if (id != null) {
                containerJsonObject.put("id", id);
            }

            if (css != null) {
                containerJsonObject.put("css", css.getCssJSONObject());
            }

            if (properties != null) {
                containerJsonObject.put("properties", properties.getProperityJSONObject());
            }

        } catch (Exception e) {
            Logger.error(e);
            return null;
        }

        return containerJsonObject;
    }

    public void parseContainer(JSONObject containerJsonObject) {
        try {
            // A missing id becomes an empty string. A null argument throws here inside the try, so
            // it is only logged and the fields stay as they were.
            id = containerJsonObject.optString("id");
            JSONObject cssObj = containerJsonObject.optJSONObject("css");
            if (cssObj != null) {
                css = new ContainerCss();
                css.parseCss(cssObj);
            }
            JSONObject propertiesObj = containerJsonObject.optJSONObject("properties");
            if (propertiesObj != null) {
                properties = JsonUtils.fromJsonObject(propertiesObj, ContainerProperity.class);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public ContainerCss getCss() {
        return css;
    }

    public String getId() {
        return id;
    }

    public ContainerProperity getProperties() {
        return properties;
    }

    public int getTopValue() {
        return topValue;
    }

    public void setCss(ContainerCss css) {
        this.css = css;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProperties(ContainerProperity properity) {
        this.properties = properity;
    }

    public void setTopValue(int topValue) {
        this.topValue = topValue;
    }

}

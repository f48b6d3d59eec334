/*
 * Holds the maximum and minimum checks of a form field, each a CheckBean with a checked flag and a
 * limit. Both directions go through JsonUtils, and no original JSON is kept, so the output holds
 * only "max" and "min".
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class FormCheck implements Serializable {
    private static final long serialVersionUID = 1665023937090902110L;
    private CheckBean max;
    private CheckBean min;

    public JSONObject getFormCheckJSONObject() {
        // A new object each call; only bounds that are not null are written.
        JSONObject jo = new JSONObject();
        try {
            if (max != null)
                jo.put("max", new JSONObject(JsonUtils.toJson(max)));
            if (min != null)
                jo.put("min", new JSONObject(JsonUtils.toJson(min)));
        } catch (Exception e) {
        }
        return jo;
    }

    public void parseFormCheck(JSONObject formCheckObject) {
        // The argument must not be null, as has is called on it directly; keys that are absent
        // leave the earlier values in place.
        if (formCheckObject.has("max"))
            setMax(JsonUtils.fromJsonObject(
                    formCheckObject.optJSONObject("max"), CheckBean.class));
        if (formCheckObject.has("min"))
            setMin(JsonUtils.fromJsonObject(
                    formCheckObject.optJSONObject("min"), CheckBean.class));
    }

    public CheckBean getMax() {
        return max;
    }

    public CheckBean getMin() {
        return min;
    }

    public void setMax(CheckBean max) {
        this.max = max;
    }

    public void setMin(CheckBean min) {
        this.min = min;
    }

    /**
     * Boxed fields, so a value missing from the JSON stays null instead of false or 0.
     */
    public static class CheckBean implements Serializable {
        private static final long serialVersionUID = -6126677965021609961L;
        private Boolean checked;
        private Integer limit;

        public Boolean getChecked() {
            return checked;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }
    }

}

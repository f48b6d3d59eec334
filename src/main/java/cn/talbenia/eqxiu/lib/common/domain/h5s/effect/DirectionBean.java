package cn.talbenia.eqxiu.lib.common.domain.h5s.effect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * Direction of a gradient effect: display name and type (0 = left to right).
 */
public class DirectionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int type;

    public DirectionBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Serializes every field through JsonUtils. Returns null if the result cannot be parsed.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds how an effect opens (a label, an optional tip and a numeric type) and turns itself into a
 * JSONObject for EffectBean.toJSONObject.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.effect;

import app.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenStyleBean implements Serializable{

	private static final long serialVersionUID = 1L;

    private String name; // 名称
	private String tip; // 提示
	private int type; // 类型

    public OpenStyleBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Serializes this bean to a JSON string with JsonUtils and parses it back; on a parse error
     * the stack trace is printed and null is returned.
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

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}

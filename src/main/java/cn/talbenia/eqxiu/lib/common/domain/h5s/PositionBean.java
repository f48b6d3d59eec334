/*
 * Holds a component's top offset; it is written to a fresh org.json object and read from one
 * through JsonUtils.parseDimensionPixels.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;

/**
 * 组件位置参数bean
 */
public class PositionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer top;

	public PositionBean() {
		super();
	}

	/**
	 * 获取组件位置JSONObject
	 */
	public JSONObject getPositionJSONObject() {
		try {
			// Always a new object, so only top is emitted; a null top gives an empty object.
			JSONObject position = new JSONObject();
			if (top != null) {
				position.put("top", top);
			}
			return position;
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	/**
	 * 解析组件位置
	 */
	public void parsePosition(JSONObject position) {
		// A null argument or a missing top key throws inside the try, is logged, and leaves top
		// unchanged.
		try {
			setTop(JsonUtils.parseDimensionPixels(position.getString("top"), 0));
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}
}

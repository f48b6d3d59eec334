/*
 * Holds the position and size of the picture-in-picture area and converts them to and from
 * org.json. parsePipArea reads the four values from an object. getPipAreaJSONObject writes only
 * the non-null ones, onto originalJson when set or else onto a new object, and on failure it logs
 * and returns null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;

public class PipArea implements Serializable {
	private static final long serialVersionUID = -3540985168457866723L;
	private Double left;
	private Double top;
	private Integer width;
	private Integer height;
	private transient EqxJSONObject originalJson;

	public PipArea() {
		super();
	}

	/**
	 * 获取PipAreaJSONObject
	 */
	public JSONObject getPipAreaJSONObject() {
		try {
			JSONObject pipArea = (originalJson != null) ? originalJson : new JSONObject();
			if (left != null) {
				pipArea.put("left", left);
			}
			if (top != null) {
				pipArea.put("top", top);
			}
			if (width != null) {
				pipArea.put("width", width);
			}
			if (height != null) {
				pipArea.put("height", height);
			}
			return pipArea;
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	/**
	 * 解析PipArea
	 */
	public void parsePipArea(JSONObject pipArea) {
		if (pipArea == null) {
			return;
		}
		try {
			// Missing keys leave left and top null and give 0 for width and height.
			setLeft(pipArea.has("left") ? pipArea.optDouble("left") : null);
			setTop(pipArea.has("top") ? pipArea.optDouble("top") : null);
			// Width and height are never null after a parse, so both are always written back.
			setWidth(pipArea.optInt("width"));
			setHeight(pipArea.optInt("height"));
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public Integer getHeight() {
		return height;
	}

	public Double getLeft() {
		return left;
	}

	public Double getTop() {
		return top;
	}

	public Integer getWidth() {
		return width;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setLeft(Double left) {
		this.left = left;
	}

	public void setTop(Double top) {
		this.top = top;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
}

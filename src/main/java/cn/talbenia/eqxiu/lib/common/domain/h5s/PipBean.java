/*
 * Picture-in-picture settings (two flags and a mode) read from and written to org.json.
 * getPipJSONObject writes onto originalJson when set, else onto a new object, and on failure it
 * logs and returns null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.Logger;

/**
 * 画中画的设置
 */
public class PipBean implements Serializable {
	private static final long serialVersionUID = -4181710478177323389L;
	private boolean used;
	private boolean playback;
	private Integer mode;
	private EqxJSONObject originalJson;

	public PipBean() {
		super();
	}

	/**
	 * 获取PipJSONObject
	 */
	public JSONObject getPipJSONObject() {
		try {
			JSONObject pip = (originalJson != null) ? originalJson : new JSONObject();
			// Both flags are always written, false when never set.
			pip.put("used", used);
			pip.put("playback", playback);
			if (mode != null) {
				pip.put("mode", mode);
			}
			return pip;
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	/**
	 * 解析Pip
	 */
	public void parsePip(JSONObject pip) {
		if (pip == null) {
			return;
		}
		try {
			setUsed(pip.optBoolean("used"));
			setPlayback(pip.optBoolean("playback"));
			// optInt gives 0 for a missing or non-numeric mode, so after a parse mode is never
			// null and is always written back.
			setMode(pip.optInt("mode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Integer getMode() {
		return mode;
	}

	public boolean isPlayback() {
		return playback;
	}

	public boolean isUsed() {
		return used;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public void setPlayback(boolean playback) {
		this.playback = playback;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}

/*
 * Serializable bean holding the user's push preferences: one flag per message category plus a
 * start and end hour, all boxed Integers so that a missing value stays null. The settings screen
 * treats a null or 1 flag as on.
 */
package cn.talbenia.eqxiu.module.my.push;

import java.io.Serializable;

/**
 * 推送设置
 */

public class PushSetting implements Serializable {
	private static final long serialVersionUID = 7284971585998798902L;

	private Integer activePush;
	private Integer formPush;
	/**
	 * Whole hours. The settings screen shows them as two-digit HH:00 text.
	 */
	private Integer pushEndHour;
	private Integer pushStartHour;
	private Integer signPush;
	/**
	 * Unlike the other flags, staffPush is read as 0 to 3. The screen treats 0 as off and shows a
	 * different remind-way label for each of 1, 2 and 3.
	 */
	private Integer staffPush;
	private Integer sysPush;

	public Integer getActivePush() {
		return activePush;
	}

	public Integer getFormPush() {
		return formPush;
	}

	public Integer getPushEndHour() {
		return pushEndHour;
	}

	public Integer getPushStartHour() {
		return pushStartHour;
	}

	public Integer getSignPush() {
		return signPush;
	}

	public Integer getStaffPush() {
		return staffPush;
	}

	public Integer getSysPush() {
		return sysPush;
	}

	public void setActivePush(Integer activePush) {
		this.activePush = activePush;
	}

	public void setFormPush(Integer formPush) {
		this.formPush = formPush;
	}

	public void setPushEndHour(Integer pushEndTime) {
		this.pushEndHour = pushEndTime;
	}

	public void setPushStartHour(Integer pushStartTime) {
		this.pushStartHour = pushStartTime;
	}

	public void setSignPush(Integer signPush) {
		this.signPush = signPush;
	}

	public void setStaffPush(Integer staffPush) {
		this.staffPush = staffPush;
	}

	public void setSysPush(Integer sysPush) {
		this.sysPush = sysPush;
	}
}

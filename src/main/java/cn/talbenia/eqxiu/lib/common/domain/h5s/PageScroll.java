/*
 * Plain holder for auto page-flip settings: a flip time and whether flipping is on. Both use
 * wrapper types, so null marks a value never given, as distinct from 0 or false.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

//翻页设置
public class PageScroll implements Serializable {
	private static final long serialVersionUID = -1280874761945914298L;
	private Float autoFlipTime; //翻页时间
	private Boolean canAutoFlip; //是否自动翻页

	public Float getAutoFlipTime() {
		return autoFlipTime;
	}

	public Boolean getCanAutoFlip() {
		return canAutoFlip;
	}

	public void setAutoFlipTime(Float autoFlipTime) {
		this.autoFlipTime = autoFlipTime;
	}

	public void setCanAutoFlip(Boolean canAutoFlip) {
		this.canAutoFlip = canAutoFlip;
	}
}

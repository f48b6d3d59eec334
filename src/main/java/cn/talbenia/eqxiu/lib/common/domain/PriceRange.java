/*
 * Pairs a range key with its price interval text for filtering goods.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/** 商品价格过滤 **/
public class PriceRange implements Serializable {
	
	private static final long serialVersionUID = -3141636111815887639L;
	
	public String cKey;//范围
	
	public String cValue;//价格区间
	
	
	public PriceRange(String cKey, String cValue) {
		this.cKey = cKey;
		this.cValue = cValue;
	}
	
	public PriceRange() {}

	public String getcKey() {
		return cKey;
	}
	
	public String getcValue() {
		return cValue;
	}
	
	public void setcKey(String cKey) {
		this.cKey = cKey;
	}
	
	public void setcValue(String cValue) {
		this.cValue = cValue;
	}
	
	/**
	 * Returns only cKey, so anything that renders this object as text shows the key and never
	 * cValue.
	 */
	@Override
	public String toString() {
		return cKey;
	}
}

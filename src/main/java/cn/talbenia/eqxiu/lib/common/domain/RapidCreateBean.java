/*
 * Carries the name, business type and optional category used to create a work quickly; fields are
 * set through constructors or setters and read back unchanged.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * 功能：快速创建作品数据
 */

@SuppressWarnings("ALL")
public class RapidCreateBean implements Serializable {

	private static final long serialVersionUID = -4812621278308678700L;

	private String name;
	private int bizType;
	private long categoryId; //分类

	public RapidCreateBean(String name, int bizType) {
		this.name = name;
		this.bizType = bizType;
	}

	/**
	 * Runs the two-argument constructor first, then sets categoryId; when built without it,
	 * categoryId stays 0.
	 */
	public RapidCreateBean(String name, int bizType, long categoryId) {
		this(name, bizType);
		this.categoryId = categoryId;
	}

	public int getBizType() {
		return bizType;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setName(String name) {
		this.name = name;
	}
}

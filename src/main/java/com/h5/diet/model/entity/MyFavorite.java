/*
 * One favourite entry. id names the favourite record itself and sourceId names the favourited
 * content. Only type and edit have setters.
 */
package com.h5.diet.model.entity;

/** 一条百科收藏：type "12" 资讯，"10" 食材；sourceId 为被收藏内容的 id */
public class MyFavorite {

	private String id;
	private String sourceId;
	private String name;
	private String type;
	/**
	 * Starts false on every new instance.
	 */
	private boolean edit;

	public String getId() {
		return id;
	}

	public String getSourceId() {
		return sourceId;
	}

	/**
	 * Delegates to getSourceId, so both getter names return the same value.
	 */
	public String getSrouceId() {
		return getSourceId();
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}
}

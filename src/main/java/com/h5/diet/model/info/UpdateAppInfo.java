/*
 * Version data with a numeric version and text fields for the rest, each with plain accessors over
 * SysResVo.
 */
package com.h5.diet.model.info;

/** 版本检查应答：isforced 为 1 时强制更新 */
public class UpdateAppInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Because it is compared as a double, 1.10 and 1.1 are equal, and 1.9 is greater than 1.10.
	 */
	private double version;
	private String versionovert;
	/**
	 * A string, so comparisons are made on text, for example "1".
	 */
	private String isforced;
	private String updateUrl;
	private String remark;

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public String getVersionovert() {
		return versionovert;
	}

	public void setVersionovert(String versionovert) {
		this.versionovert = versionovert;
	}

	public String getIsforced() {
		return isforced;
	}

	public void setIsforced(String isforced) {
		this.isforced = isforced;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

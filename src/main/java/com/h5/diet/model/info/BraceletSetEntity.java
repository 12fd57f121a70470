/*
 * Holds one setting as two strings; no parsing happens here.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 一项手环设置：dType 设置类型，dOccur 设置值
 */
public class BraceletSetEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dType;
	private String dOccur;

	/**
	 * The lowercase d after "get" keeps the bean property name as dType; a getter named getDType
	 * would decapitalize to DType.
	 */
	public String getdType() {
		return dType;
	}

	public void setdType(String dType) {
		this.dType = dType;
	}

	public String getdOccur() {
		return dOccur;
	}

	public void setdOccur(String dOccur) {
		this.dOccur = dOccur;
	}
}

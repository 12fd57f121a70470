/*
 * Adds no fields; success or failure is carried only by the inherited members.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 手环数据同步的应答；结果码在 code 中
 */
public class BrancleSynInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}

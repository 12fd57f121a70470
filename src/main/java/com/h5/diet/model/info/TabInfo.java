/*
 * Immutable holder whose final fields are set once by the constructor. The Bundle is kept by
 * reference, so later changes to it show through getArgs.
 */
package com.h5.diet.model.info;

import android.os.Bundle;

/**
 * 标签页：标签、页面的 Fragment 类与参数
 */
public class TabInfo {

	private final String tag;
	private final Class<?> clss;
	private final Bundle args;

	public TabInfo(String tag, Class<?> clss, Bundle args) {
		this.tag = tag;
		this.clss = clss;
		this.args = args;
	}

	public Class<?> getClss() {
		return clss;
	}

	public Bundle getArgs() {
		return args;
	}
}

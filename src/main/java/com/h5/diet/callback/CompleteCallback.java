package com.h5.diet.callback;

/**
 * 完成动作回调
 * 
 */
public interface CompleteCallback {
	
	/** 回调方法 */
	public void onComplete();
}

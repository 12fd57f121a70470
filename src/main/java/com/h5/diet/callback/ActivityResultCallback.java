/*
 * Callback that receives an activity's request code, result code and data.
 */
package com.h5.diet.callback;

import android.content.Intent;

/**
 * Activity返回结果回调
 * 
 */
public interface ActivityResultCallback {
	
	public void onResult(int requestCode, int resultCode, Intent data);
}

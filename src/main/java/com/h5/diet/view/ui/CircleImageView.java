/*
 * Same circular clipping as RoundImageView, offered under another class name with the same two
 * constructors.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/** 圆形头像（布局中使用），与 RoundImageView 相同 */
public class CircleImageView extends RoundImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

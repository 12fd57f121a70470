/*
 * A ListView whose height is measured from all of its items, while the width spec passes through
 * unchanged.
 */
package com.h5.diet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * 描述：按内容全部展开高度的ListView
 * 
 */
public class MListView extends ListView {

	public MListView(Context context){
		super(context);
	}
	
	public MListView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public MListView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is replaced with AT_MOST the largest size a MeasureSpec can encode
		// (MAX_VALUE >> 2). The list therefore sizes itself to the sum of its rows instead of the
		// parent's limit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

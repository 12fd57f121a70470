/*
 * Reports horizontal swipes on the pager as named events through an EventManager built from the
 * pager's Context. Touch interception is decided entirely in this class rather than by the
 * ViewPager logic.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.h5.diet.util.EventManager;

public class MyViewPager extends ViewPager {
	public EventManager mEventManager;
	
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mEventManager = new EventManager(context);
	}
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	};

	private Context context;
	private float mDownX,mDownY;
	
	/**
	 * super.onInterceptTouchEvent is never called. The pager intercepts only on up or cancel after
	 * a qualifying swipe, and returns false for down and move events.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {  
		switch (ev.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            mDownX = ev.getX();  
            mDownY = ev.getY();  
            break;  
        case MotionEvent.ACTION_CANCEL:  
        case MotionEvent.ACTION_UP:  
        	 // A swipe qualifies when it moves more than 100 px sideways and further sideways than
        	 // vertically. For example, down at (200, 300) and up at (350, 320) gives dx 150,
        	 // which beats both checks, and its positive sign sends viewpager_right.
        	 if (Math.abs(ev.getX() - mDownX) > 100
                     && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {  
                 // 这里是够拦截的判断依据是左右滑动  
                if (ev.getX() - mDownX > 0) {  
                	mEventManager.sendEvent("viewpager_right", (Intent)null);
                } else {
                	mEventManager.sendEvent("viewpager_left", (Intent)null);
                }  
                return true; 
             }
            break;  
        }  
        return false;  

    }
}

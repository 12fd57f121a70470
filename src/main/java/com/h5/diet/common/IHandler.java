package com.h5.diet.common;

import android.os.Message;

/** 事件回调，msg.obj 为事件携带的 Intent */
public interface IHandler {
	void handleMessage(Message msg);
}

package com.h5.diet.common;

import android.content.Context;
import android.os.Handler;

/**
 * One answer of the request gateway. HttpConnectionUtils fills the request id (key), where the
 * body came from (code: 1 network, -2 cache), and Operation the parsed status and result.
 */
public class CommandResult {

	public int key;
	public int code;
	public int status;
	public Object result;
	public String errorCode;
	public String json;
	public String url;
	public String listName;
	public int type;
	public int count;
	public boolean cached;
	public boolean fromCache;
	public Context context;
	@SuppressWarnings("rawtypes")
	public Class target;
	public Handler handler;

	public CommandResult(int key, Handler handler) {
		this.key = key;
		this.handler = handler;
	}
}

/*
 * Base callback for HTTP requests. Progress messages are handled on the main thread, and a
 * finished result is routed to onSuccess or onFailed by its status. Subclasses override those two
 * hooks, or override succeed to get the raw result.
 */
package com.h5.diet.http.connect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.h5.diet.common.CommandResult;

/**
 * 接收 HttpConnectionUtils 的消息：DID_START 显示等待框（setShow(true) 时），DID_ERROR 与
 * DID_SUCCEED 关闭等待框，DID_SUCCEED 把 CommandResult 交给 succeed。
 * Handlers are often created in field initializers, before the activity is attached, so the
 * constructor only stores the context.
 */
public class HttpHandler extends Handler {

	private Context context;
	private boolean show;
	private ProgressDialog dialog;

	public HttpHandler(Context context) {
		// Bound to the main looper, so handleMessage and the progress dialog run on the UI thread,
		// whichever thread creates the handler.
		super(Looper.getMainLooper());
		this.context = context;
	}

	public HttpHandler(Context context, Context owner) {
		this(context);
	}

	/**
	 * Replaces the context that started() checks. The dialog appears only while this is a live
	 * Activity.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HttpConnectionUtils.DID_START:
			started();
			break;
		// An error only closes the dialog; neither onSuccess nor onFailed is called.
		case HttpConnectionUtils.DID_ERROR:
			dismiss();
			break;
		case HttpConnectionUtils.DID_SUCCEED:
			dismiss();
			succeed(msg.obj);
			break;
		}
	}

	private void started() {
		if (show && context instanceof Activity && !((Activity) context).isFinishing()) {
			// The dialog is built once and reused on later starts.
			if (dialog == null) {
				dialog = new ProgressDialog(context);
				dialog.setMessage("请稍等...");
			}
			dialog.show();
		}
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 请求结果（可能为 null）；成功与失败另行回调 onSuccess / onFailed */
	protected void succeed(Object result) {
		if (result instanceof CommandResult) {
			CommandResult command = (CommandResult) result;
			// Status 1 and -2 both count as success, and onSuccess gets errorCode as its message.
			// Any other status calls onFailed with the result as text, so a null result gives
			// "null". A result that is not a CommandResult calls neither hook.
			if (command.status == 1 || command.status == -2) {
				onSuccess(command.key, command.errorCode, command.result);
			} else {
				onFailed(command.key, String.valueOf(command.result));
			}
		}
	}

	public void onSuccess(int rspCode, String message, Object object) {
	}

	public void onFailed(int rspCode, String message) {
	}
}

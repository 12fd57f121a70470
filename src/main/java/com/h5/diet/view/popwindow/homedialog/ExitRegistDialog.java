/*
 * Inflates dialog_exit_regist_layout. The continue button just dismisses this box, and the caller
 * supplies the exit button's action.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.h5.diet.R;

/** 放弃注册确认框：退出按钮由调用方处理，继续按钮关闭本框 */
public class ExitRegistDialog extends Dialog {

	private final View exitButton;

	public ExitRegistDialog(Context context) {
		super(context, R.style.dialog_style);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_regist_layout, null);
		exitButton = view.findViewById(R.id.exit_regist_btn);
		view.findViewById(R.id.continue_regist_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
	}

	/**
	 * The box does not dismiss itself on exit, so the listener must dismiss it, as
	 * AddUserInfoDialog does.
	 */
	public void setExitRegistOnClick(View.OnClickListener listener) {
		exitButton.setOnClickListener(listener);
	}
}

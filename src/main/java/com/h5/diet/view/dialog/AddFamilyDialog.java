/*
 * Builds a dialog from dialog_add_family. The close button dismisses it, while the go button's
 * behaviour comes from the caller.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;

/**
 * 提示添加家人；setTitle() 换成未登录时的提示（按钮改为去登录）。按钮 goto_add_family_btn 的点击交给调用方。
 */
public class AddFamilyDialog extends Dialog {

	private final TextView messageView;
	private final Button gotoButton;

	public AddFamilyDialog(Context context) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_add_family);
		messageView = (TextView) findViewById(R.id.add_family_message_tv);
		gotoButton = (Button) findViewById(R.id.goto_add_family_btn);
		// The close button only dismisses; the caller's go listener is not called.
		findViewById(R.id.add_family_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Nothing in this class switches the texts back, so the add-family wording needs a new dialog.
	 */
	public void setTitle() {
		messageView.setText(R.string.add_family_login_message);
		gotoButton.setText(R.string.add_family_login_btn);
	}

	/**
	 * The listener does not dismiss the dialog; it must call dismiss itself if it should close.
	 */
	public void setGoToAddFamilyOnClick(View.OnClickListener listener) {
		gotoButton.setOnClickListener(listener);
	}
}

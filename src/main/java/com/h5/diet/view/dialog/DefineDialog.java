/*
 * Wraps the dialog_define layout with a settable title, message and two buttons. Each button is
 * bound through bind.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;

/**
 * 确认对话框：标题、内容与左右两个按钮，点击任一按钮先关闭对话框再回调。
 */
public class DefineDialog extends Dialog {

	private final TextView titleView;
	private final TextView messageView;
	private final Button positiveButton;
	private final Button negativeButton;

	public DefineDialog(Context context) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_define);
		titleView = (TextView) findViewById(R.id.define_dialog_title);
		messageView = (TextView) findViewById(R.id.define_dialog_message);
		positiveButton = (Button) findViewById(R.id.define_dialog_ok);
		negativeButton = (Button) findViewById(R.id.define_dialog_cancel);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		// A null or empty title hides the title view instead of leaving a blank line.
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		bind(positiveButton, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		bind(negativeButton, text, listener);
	}

	/**
	 * Each call replaces the button's previous listener. The dialog is already dismissed when the
	 * caller's listener runs, and a null listener just closes it.
	 */
	private void bind(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}

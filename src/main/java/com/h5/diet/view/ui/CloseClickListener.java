/*
 * Click listener that dismisses the MyAlertDialog passed to its constructor, whatever view was
 * clicked.
 */
package com.h5.diet.view.ui;

import android.view.View;

/** MyAlertDialog 按钮的默认动作：关闭对话框 */
class CloseClickListener implements View.OnClickListener {

	private final MyAlertDialog dialog;

	CloseClickListener(MyAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

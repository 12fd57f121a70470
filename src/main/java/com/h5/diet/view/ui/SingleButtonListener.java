/*
 * Click listener that dismisses the AskDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.h5.diet.view.ui;

import android.view.View;

/** AskDialog 按钮的默认动作：关闭对话框 */
class SingleButtonListener implements View.OnClickListener {

	private final AskDialog dialog;

	SingleButtonListener(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

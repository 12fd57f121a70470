/*
 * Reuses the dialog_define layout with its title hidden. The dialog is built and shown only
 * through Builder, whose setters fill the layout's views directly and return the Builder for
 * chaining.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;

/**
 * 兑奖提示框：一段内容和左右两个按钮；按钮的监听自己关闭对话框。
 */
public class ExchangePrizeDialog extends Dialog {

	/**
	 * Private, so instances come only from Builder.
	 */
	private ExchangePrizeDialog(Context context) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_define);
		findViewById(R.id.define_dialog_title).setVisibility(View.GONE);
	}

	public static class Builder {
		private final ExchangePrizeDialog dialog;

		public Builder(Context context) {
			dialog = new ExchangePrizeDialog(context);
		}

		public Builder setContent(String content) {
			((TextView) dialog.findViewById(R.id.define_dialog_message)).setText(content);
			return this;
		}

		public Builder setLeftButton(String text, View.OnClickListener listener) {
			return bind(R.id.define_dialog_cancel, text, listener);
		}

		public Builder setRightButton(String text, View.OnClickListener listener) {
			return bind(R.id.define_dialog_ok, text, listener);
		}

		/**
		 * The listener is set as given, with no dismiss added, so the dialog stays open unless the
		 * listener closes it.
		 */
		private Builder bind(int id, String text, View.OnClickListener listener) {
			Button button = (Button) dialog.findViewById(id);
			button.setText(text);
			button.setOnClickListener(listener);
			return this;
		}

		/**
		 * Returns the dialog so the button listeners can dismiss it.
		 */
		public ExchangePrizeDialog show() {
			dialog.show();
			return dialog;
		}
	}
}

/*
 * Confirm-button listener of the receipt dialog: it sends a receive-goods request for the order at
 * the dialog's row position and closes the dialog at once, without waiting for the reply. The
 * ReceiveGoodsHandler it creates keeps this listener so it can reach that dialog's fragment and
 * position later.
 */
package com.h5.diet.fragment.tabpager;

import android.view.View;

import com.h5.diet.http.RequestCommand;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class ReceiveGoodsClickListener implements View.OnClickListener {
	final TabpagerFragment.ConfirmDialog dialog;

	ReceiveGoodsClickListener(TabpagerFragment.ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("orderId", dialog.fragment.mDataAdapter
				.getOrder(this.dialog.position).getOrder_id()));
		RequestCommand.getInstance().receiveGoods(
				((TabpagerFragment) this.dialog.fragment).context,
				new ReceiveGoodsHandler(this, this.dialog.fragment.context),
				params);
		this.dialog.dismiss();
	}
}

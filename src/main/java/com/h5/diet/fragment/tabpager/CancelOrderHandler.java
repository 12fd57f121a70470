/*
 * Handles the reply to a cancel-order request sent from a row's cancel button. On status 1 or -2
 * with key CANCEL_MY_ORDER, it shows a toast, removes the row and broadcasts a UI refresh with tab
 * 3. A null reply skips all of this, including super.succeed.
 */
package com.h5.diet.fragment.tabpager;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class CancelOrderHandler extends HttpHandler {
	final TabpagerFragment.OrderAdapter adapter;
	private final View view;

	CancelOrderHandler(TabpagerFragment.OrderAdapter adapter, Context context,
			View view) {
		super(context);
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	protected void succeed(Object result) {
		adapter.fragment.mCommand = (CommandResult) result;
		if (adapter.fragment.mCommand != null) {
			if ((adapter.fragment.mCommand.status == 1 || adapter.fragment.mCommand.status == -2)
					&& (adapter.fragment.mCommand.key == CommandCode.CANCEL_MY_ORDER)) {
				Toast.makeText(adapter.fragment.context, "订单已取消",
						Toast.LENGTH_SHORT).show();
				// The row index is read from the clicked button's tag when the reply arrives, not
				// when the click happened.
				adapter.removeAt(((Integer) view.getTag()).intValue());
				adapter.fragment.sendUiRefreshBroadcast(3);
			}
			super.succeed(result);
		}
	}
}

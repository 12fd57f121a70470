/*
 * Handles the receive-goods reply. When the reply is not null, has status 1 or -2 and has key
 * RECEIVE_GOODS, it shows a toast, removes the row at the position the dialog was opened with and
 * broadcasts a UI refresh with tab 2. Any other reply is ignored.
 */
package com.h5.diet.fragment.tabpager;

import android.content.Context;
import android.widget.Toast;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;

class ReceiveGoodsHandler extends HttpHandler {
	final ReceiveGoodsClickListener listener;
	ReceiveGoodsHandler(ReceiveGoodsClickListener listener, Context context) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void succeed(Object result){
		CommandResult command = (CommandResult)result;
		if ((command != null) && ((command.status == 1) || (command.status == -2)) && (command.key == CommandCode.RECEIVE_GOODS)) {
			Toast.makeText(listener.dialog.fragment.context, "已确认收货", Toast.LENGTH_SHORT).show();
			listener.dialog.fragment.mDataAdapter.removeAt(listener.dialog.position);
			listener.dialog.fragment.sendUiRefreshBroadcast(2);
		}
	}
}

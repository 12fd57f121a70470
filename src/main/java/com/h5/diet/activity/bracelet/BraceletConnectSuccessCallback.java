/*
 * Event listener that switches the fragment to its main layout with the unbound-content view and
 * the bind button, sends braselet_show_topbar and shows a toast. It then starts the BLE handshake
 * on the fragment's static service.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.BleCharacteristicWriter;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.ToastUtil;

class BraceletConnectSuccessCallback implements EventManager.EventListener {
	final MyBraceletFragment fragment;
	BraceletConnectSuccessCallback(MyBraceletFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onEvent(Intent data) {
		fragment.braceletTargerLayout.setVisibility(View.GONE);
		fragment.braceletMainlayout.setVisibility(View.VISIBLE);
		
		View bracelet_content_icon = LayoutInflater.from(fragment.context).inflate(
				R.layout.bracelet_main_item_nobind_content_layout, null);
		// Clearing first keeps exactly one content view when the event fires repeatedly.
		fragment.braceletContentLayout.removeAllViews();
		fragment.braceletContentLayout.addView(bracelet_content_icon);
		
		fragment.syn_data_bracelet_btn.setVisibility(View.GONE);
		fragment.bindBraceletBtn.setVisibility(View.VISIBLE);
		fragment.bracelet_owner_name.setText("别吃胖智能检脂手环");
		fragment.mEventManager.sendEvent("braselet_show_topbar", null);
		ToastUtil.showMessage(fragment.context,"手环连接成功");
		fragment.checkIsbindBraceletView();
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one. Write mode 0 is sent at once, the init commands follow 300 ms later,
			// and the loading bar appears at 1000 ms.
			new Handler().postDelayed(new ShowLoadingRunnable(this), 1000);
			 BleCharacteristicWriter.sendWriteMode(
			 MyBraceletFragment.mBluetoothLeService.getSupportedGattServices(),0);
			new Handler().postDelayed(new ReadGattServicesRunnable(this), 300);
	}
}

/*
 * Confirm-button handler on the address picker. If a rush buy is pending, it submits that instead.
 * Otherwise it returns result code 123 with the full address list and the address whose selected
 * flag is 1.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

class SelectAddressConfirmListener implements View.OnClickListener {
	final SelectAddressActivity activity;

	SelectAddressConfirmListener(SelectAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingRushBuy != null) {
			activity.submitRushBuy();
		} else {
			int countSelected = 0;
			for (int i = 0; i < activity.addressList.size(); i++) {
				if (activity.addressList.get(i).getSelected() == 1) {
					countSelected++;

					Intent intent = new Intent();
					intent.putExtra("addressList", (Serializable) activity.addressList);
					intent.putExtra("addressInfo",
							(Serializable) activity.addressList.get(i));
					activity.setResult(123, intent);
					activity.finish();
				}
			}
			// If no address has its selected flag at 1, the screen stays open and only prompts.
			if (countSelected == 0) {
				Toast.makeText(activity, "请选中一个地址", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

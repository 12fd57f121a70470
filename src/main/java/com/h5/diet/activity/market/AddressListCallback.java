/*
 * Event listener that takes the address list from the intent's "select_address_List" extra, stores
 * it on the SelectAddressActivity, and has that activity redraw its list from it.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.util.EventManager;

import java.util.List;

class AddressListCallback implements EventManager.EventListener {
	final SelectAddressActivity activity;

	AddressListCallback(SelectAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.addressList = (List<AddressInfo>) intent.getSerializableExtra("select_address_List");
		SelectAddressActivity.updateAddressList(activity, activity.addressList);
	}
}

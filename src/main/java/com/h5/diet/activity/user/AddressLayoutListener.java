package com.h5.diet.activity.user;

import android.view.View;

/**
 * The address row: with addresses it opens the address picker, without any it opens address
 * creation.
 */
class AddressLayoutListener implements View.OnClickListener {
	final MyPrizeDetailActivity activity;

	AddressLayoutListener(MyPrizeDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		if (activity.addressList != null && activity.addressList.size() > 0) {
			activity.openSelectAddress();
		} else {
			activity.openAddressEdit();
		}
	}
}

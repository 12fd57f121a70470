/*
 * Click listener that opens ManageAddressActivity. It uses SelectAddressActivity itself as the
 * context, so no new-task flag is needed.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

class ManageAddressOpenListener implements View.OnClickListener {
	final SelectAddressActivity activity;

	ManageAddressOpenListener(SelectAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, ManageAddressActivity.class);
		activity.startActivity(i);
	}
}

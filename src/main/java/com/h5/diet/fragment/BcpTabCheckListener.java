/*
 * Maps the two tab radio buttons to view indices on NavBCPActivity: bcp_rgbtn_bcp selects view 0
 * and bcp_rgbtn_jzq view 1, and any other id is ignored.
 */
package com.h5.diet.fragment;

import android.widget.RadioGroup;

import com.h5.diet.R;

class BcpTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final NavBCPActivity activity;

	BcpTabCheckListener(NavBCPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.bcp_rgbtn_bcp:
			activity.changeView(0);
			break;
		case R.id.bcp_rgbtn_jzq:
			activity.changeView(1);
			break;
		}
	}
}

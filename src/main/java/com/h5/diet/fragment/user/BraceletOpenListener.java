/*
 * Click handler that opens the bracelet screen: it builds an Intent from the fragment's context
 * and starts it through the fragment.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.bracelet.BraceletMainActivity;

class BraceletOpenListener implements View.OnClickListener {
	
	final MyAndFamilyMainFragment fragment;

	BraceletOpenListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The new Intent replaces whatever the fragment's shared intent field held before it is
		// started.
		fragment.intent = new Intent(fragment.context, BraceletMainActivity.class);
        fragment.startActivity(fragment.intent);
	}

}

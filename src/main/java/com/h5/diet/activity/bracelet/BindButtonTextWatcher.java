/*
 * Text watcher for the result fragment that puts a new AutoBindClickListener on the bind button
 * after every edit; the other two callbacks do nothing.
 */
package com.h5.diet.activity.bracelet;

import android.text.Editable;
import android.text.TextWatcher;

class BindButtonTextWatcher implements TextWatcher {

	BindButtonTextWatcher(SearchBraceletResultFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Until the first edit the button keeps whatever listener it already had; each later edit
	 * replaces it.
	 */
	public void afterTextChanged(Editable editable) {
		fragment.bingBraceletBtn
				.setOnClickListener(new AutoBindClickListener(this));

	}

	final SearchBraceletResultFragment fragment;
}

/*
 * Click handler that the text watcher puts on the bind button; each click runs the result
 * fragment's autoBind through the watcher's fragment reference.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class AutoBindClickListener implements View.OnClickListener {

	AutoBindClickListener(BindButtonTextWatcher bindButtonTextWatcher) {
		watcher = bindButtonTextWatcher;
	}

	@Override
	public void onClick(View view) {

		watcher.fragment.autoBind();

	}

	final BindButtonTextWatcher watcher;
}

/*
 * Screen-change listener that keeps the ScrollBinder it was given. onScreenChange has an empty
 * body, so page changes trigger nothing here.
 */
package com.h5.diet.activity.shake;

import com.h5.diet.view.ui.gridview.ScrollLayout;

class ScrollScreenChangeListener implements ScrollLayout.OnScreenChangeListenerDataLoad{
final ExchangePrizesActivity.ScrollBinder adapterListener;
	
	ScrollScreenChangeListener(ExchangePrizesActivity.ScrollBinder adapterListener){
		this.adapterListener=adapterListener;
	}
	@Override
	public void onScreenChange(int currentIndex) {

	}
}

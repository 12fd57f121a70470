/*
 * Forwards a tap on one ad image to the listener registered on the owning GuideAdvertisementView.
 * It reaches that listener through the adapter's popup and guideView fields and reports the
 * adapter's id for the tapped position.
 */
package com.h5.diet.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class AdItemClickListener implements View.OnClickListener {

	AdItemClickListener(GuideAdvertisementView.AdPopup.GalleryAdapter adapter, ViewGroup group, int position) {
		this.adapter = adapter;
		this.group = group;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		// With no listener registered, the tap is silently dropped.
		if (adapter.popup.guideView.mOnItemClickListener != null) {
			adapter.popup.guideView.mOnItemClickListener.onClick(
					(AdapterView<?>) group, v, position, adapter.getItemId(position));
		}
	}

	final GuideAdvertisementView.AdPopup.GalleryAdapter adapter;
	private final ViewGroup group;
	private final int position;
}

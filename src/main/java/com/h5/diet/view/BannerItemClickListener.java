/*
 * Reports a tap on one banner page to the banner's item listener. The stored position is first
 * passed through the banner's getPosition before it is handed on.
 */
package com.h5.diet.view;

import android.view.View;
import android.view.ViewGroup;

class BannerItemClickListener implements View.OnClickListener {

	BannerItemClickListener(Banner.BannerPagerAdapter holder, ViewGroup group, int position) {
		this.holder = holder;
		this.group = group;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		// Taps are dropped while no listener is set.
		if (holder.banner.mListener != null) {
			holder.banner.mListener.onItemClick(group, v, holder.banner.getPosition(position));
		}
		
	}

	final Banner.BannerPagerAdapter holder;
	private final ViewGroup group;
	private final int position;
}

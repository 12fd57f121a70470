/*
 * Handles a banner tap by looking up the AdvertisementInfo at the tapped position in
 * fragment.bbList. A non-empty link goes to fragment.goToAdDetailsActivity; otherwise a short
 * toast is shown.
 */
package com.h5.diet.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.h5.diet.view.GuideAdvertisementView.AdvertisementInfo;
import com.h5.diet.util.DebugLogger;
import com.h5.diet.view.Banner;

class BannerItemClickListener implements Banner.OnitemClickListener {

	final FragmentJZQ fragment;

	BannerItemClickListener(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ViewGroup viewGroup, View view, int position) {
		DebugLogger.log("mBanner is onclick is =" + position);
		// The position indexes bbList directly, so the banner's items must follow bbList's order.
		// A null link and an empty link both count as no link.
		if (((AdvertisementInfo) fragment.bbList.get(position)).getLink() != null
				&& !"".equals(((AdvertisementInfo) fragment.bbList.get(position)).getLink())) {
			fragment.goToAdDetailsActivity(((AdvertisementInfo) fragment.bbList.get(position)).getLink());
		} else {
			Toast.makeText(fragment.getActivity(), "广告页面正在调整中，谢谢", Toast.LENGTH_SHORT).show();
		}

	}
}

/*
 * Handles taps on NavHomeActivity's advertisement overlay: it opens the tapped entry's link in the
 * activity's web page and then dismisses the overlay.
 */
package com.h5.diet.activity.nav;

import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.view.GuideAdvertisementView;

import java.util.List;

class AdvertItemClickListener implements GuideAdvertisementView.OnItemClickListener {
    final NavHomeActivity activity;

    private final GuideAdvertisementView advertView;
    private final List advertList;

    AdvertItemClickListener(NavHomeActivity activity, List advertList, GuideAdvertisementView advertView) {
        this.activity = activity;
        this.advertList = advertList;
        this.advertView = advertView;
    }

    @Override
    public void onClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike AdvertBottomClickListener, the link is not checked first, so an entry without a
        // link still goes to loadWeb and the overlay still closes.
        activity.loadWeb("广告详情", ((GuideAdvertisementView.AdvertisementInfo) advertList.get(position)).getLink());
        advertView.dismiss();
    }
}

/*
 * Handles taps on the advertisement overlay opened from NavBottomActivity. When the tapped entry
 * has a non-empty link, that link opens in the activity's web page under a fixed title and the
 * overlay closes. An entry without a link does nothing and leaves the overlay open.
 */
package com.h5.diet.activity.nav;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.view.GuideAdvertisementView;

import java.util.List;

class AdvertBottomClickListener implements GuideAdvertisementView.OnItemClickListener {
    final NavBottomActivity activity;

    private final GuideAdvertisementView advertView;
    private final List advertList;

    AdvertBottomClickListener(NavBottomActivity activity, List advertList, GuideAdvertisementView advertView) {
        this.activity = activity;
        this.advertList = advertList;
        this.advertView = advertView;
    }

    @Override
    public void onClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position indexes advertList directly, so the list must keep the same order as
        // the entries the view shows.
        if (!TextUtils.isEmpty(((GuideAdvertisementView.AdvertisementInfo) advertList.get(position)).getLink())) {
            // 跳转
            activity.loadWeb("广告详情", ((GuideAdvertisementView.AdvertisementInfo) advertList.get(position)).getLink());
            advertView.dismiss();
        }
    }
}

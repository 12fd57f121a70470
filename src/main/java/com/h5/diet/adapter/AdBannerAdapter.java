/*
 * Pages a caller-supplied list of views and turns a tap on any page into a "refresh_ad" event
 * carrying that page's index. The pager is driven only by the views list; the ad data list is just
 * held for callers to get and set.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.h5.diet.model.entity.AD;
import com.h5.diet.util.EventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每页一个视图，点击某页发出 "refresh_ad" 事件（position 为该页序号），由页面打开广告链接。
 */
public class AdBannerAdapter extends PagerAdapter {

	private List<View> views;
	private List<AD> bannerData = new ArrayList<AD>();
	private final EventManager eventManager;

	public AdBannerAdapter(Context context, List<View> views) {
		this.views = views;
		eventManager = new EventManager(context);
	}

	public List<AD> getBannerData() {
		return bannerData;
	}

	public void setBannerData(List<AD> bannerData) {
		this.bannerData = bannerData;
	}

	public void setViews(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null view list gives an empty pager.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = views.get(position);
		// The listener is attached again each time a page is instantiated, so the captured
		// position matches the page it sits on.
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("position", position);
				eventManager.sendEvent("refresh_ad", intent);
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a new views
		// list takes effect.
		return POSITION_NONE;
	}
}

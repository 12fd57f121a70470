/*
 * Writes directly into the package-visible fields of BirthPlacePopWindow, so the popup's stored
 * province, city and city id follow the wheels whenever either one stops.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;

import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

/**
 * 籍贯选择的滚动监听：省份停下时换成该省的城市（选第一个），任一滚轮停下时更新所选省、市的下标与城市 id。
 */
class WinPlaceScrollListener implements OnWheelScrollListener {

	private final BirthPlacePopWindow pop;
	private final Context context;

	WinPlaceScrollListener(BirthPlacePopWindow pop, Context context) {
		this.pop = pop;
		this.context = context;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Only a province change to a new item reloads the city wheel. A city scroll, or a
		// province scroll back to the same item, leaves the list as it is.
		if (wheel == pop.provinceWheelView && wheel.getCurrentItem() != pop.procinceItem) {
			pop.procinceItem = wheel.getCurrentItem();
			pop.getCity(pop.procinceItem);
			// Built from pop.cityList after getCity has run for the new province index.
			pop.cityWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, pop.cityList));
			pop.cityWheelView.setCurrentItem(0);
		}
		// Runs after either wheel stops, and after a province change it reads the city wheel
		// already reset to 0.
		pop.cityItem = pop.cityWheelView.getCurrentItem();
		pop.setProvinceStr(pop.provinceWheelView.getCurrentItemValue());
		pop.setCityStr(pop.cityWheelView.getCurrentItemValue());
		// The city id stored is the string form of getCityItem().
		pop.setCityId(pop.getCityItem() + "");
	}
}

/*
 * Shows a bottom-anchored two-wheel picker for a province and one of its cities, using data from
 * FontUtil.getProvinces. The constructor first turns the province list and the given names into
 * label arrays and starting positions through ininData, then builds both wheels from those arrays.
 * When a scroll stops, a newly chosen province rebuilds the city wheel from that province's
 * cities. Both selected names are then copied into provinceStr and cityStr, which the caller reads
 * through the getters.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.Province;
import com.h5.diet.util.FontUtil;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

import java.util.List;

public class AddressCityPop  extends PopupWindow {

	private View mMenuView;
	private Button cancelBtn;
	private Button submitBtn;
	WheelView province;
	WheelView city;
	public String[] provinceList;
	public String[] cityList;
	public String[] areaList;
	List<Province> plist;
	
	List<City> clist;
	
	/**
	 * Wheel indexes chosen from the incoming names, left at 0 when no name matches.
	 */
	private int provincePosition=0;
	private int cityPosition=0;
	String provinceStr;
	String cityStr;
	public AddressCityPop(Context context, OnClickListener itemsOnClick,String provinceStr1,String cityStr1) {
		super(context);
		plist=FontUtil.getProvinces(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_address_pop_layout, null);
		// Taps that reach the root view dismiss the popup.
		mMenuView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				dismiss();
			}
		});

		cancelBtn = (Button) mMenuView.findViewById(R.id.bitrh_pop_submit_cancel_btn);
		submitBtn = (Button) mMenuView.findViewById(R.id.my_bitrh_pop_submit_btn);
		this.provinceStr=provinceStr1;
		this.cityStr=cityStr1;
		cancelBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});
		submitBtn.setOnClickListener(itemsOnClick);
		// ininData must run before the adapters below are built, because it fills provinceList and
		// cityList and sets the starting positions.
		ininData(plist);
		province = (WheelView)mMenuView.findViewById(R.id.pop_province_wheel);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				context, provinceList);
		province.setTextAdapter(adapter);
		province.setCyclic(true);
		
		city = (WheelView)mMenuView.findViewById(R.id.pop_city_wheel);
		ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(
				context, cityList);
		city.setTextAdapter(adapter1);
		city.setCyclic(true);
		
		province.setCurrentItem(provincePosition);
		city.setCurrentItem(cityPosition);
		province.setVisibleItems(5);
		// With no name given, the current wheel value is used, so the getters return the starting
		// entries until the user scrolls.
		if(TextUtils.isEmpty(this.provinceStr)){
			this.provinceStr=province.getCurrentItemValue();
		}
		if(TextUtils.isEmpty(this.cityStr)){
			this.cityStr=city.getCurrentItemValue();
		}
		
		 OnWheelScrollListener scrollListener = new OnWheelScrollListener()
		 	{
			 @Override
			 public void onScrollingStarted(WheelView wheel) {
			 }
			 @Override
			 public void onScrollingFinished(WheelView wheel) {
				 // a new province reloads the city wheel
				 if (wheel == province) {
					// Indexing plist by the wheel position works because provinceList was built in
					// the same order as plist.
					int index=province.getCurrentItem();
					clist=plist.get(index).getCitys();
					getCity(clist);
					ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, cityList);
					city.setTextAdapter(adapter1);
					city.setCurrentItem(0);
				 }
				 // Both names are read back after every stop. A city scroll therefore also
				 // refreshes provinceStr, and a province change picks up the new first city.
				 setProvinceStr(province.getCurrentItemValue());
				 setCityStr(city.getCurrentItemValue());
			 }
		 	};
		 	
		province.addScrollingListener(scrollListener);
		city.addScrollingListener(scrollListener);
		this.setContentView(mMenuView);
		this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
		this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
	}
	/**
	 * A null list returns before any array is made. An empty list leaves provinceList empty and
	 * cityList unset. When several entries equal a given name, the last one wins, because the
	 * loops do not stop at a match.
	 */
	private void ininData(List<Province> list1){
		if(list1==null){
			return;
		}
		provinceList =new String[ list1.size()];
		if(list1!=null&&list1.size()>0){
			for(int i=0;i<list1.size();i++){
				Province province=(Province)list1.get(i);
				provinceList[i] = province.getProvince().toString().trim();
				if(!TextUtils.isEmpty(provinceStr)&&provinceList[i].equals(provinceStr)){
					provincePosition=i;
				}
			}
			// Cities come from the province found above, or position 0 if none matched, so cityStr
			// is only matched within that province.
			clist=plist.get(provincePosition).getCitys();
			cityList =new String[ clist.size()];
			for(int i=0;i<clist.size();i++){
				City c=(City)clist.get(i);
				cityList[i]=c.getProvincialCity().toString().trim();
				if(!TextUtils.isEmpty(cityStr)&&cityList[i].equals(cityStr)){
					cityPosition=i;
				}
			}
		}
	}

		public void setProvinceStr(String provinceStr) {
			this.provinceStr = provinceStr;
		}
		public void setCityStr(String cityStr) {
			this.cityStr = cityStr;
		}
		public String getCityStr() {
			return cityStr;
		}
		public String getProvinceStr() {
			return provinceStr;
		}
		
		/**
		 * A null or empty list leaves cityList as it was, so the city wheel is rebuilt with the
		 * previous labels.
		 */
		final void getCity(List<City> list1){
			
			if(list1!=null&&list1.size()>0){
				
				cityList =new String[list1.size()];
				for(int i=0;i<list1.size();i++){
					City city=(City)list1.get(i);
					cityList[i]=city.getProvincialCity().toString().trim();
				}
			}else
				return;
			
		}
}

/*
 * Province-and-city picker in a bottom popup built from two WheelViews. The data comes from the
 * application's ProvinceEntity. ininProvinceData turns it into display arrays and finds the
 * starting positions from the names passed in, and the constructor then builds the wheels and
 * reads back the current names, indexes and city id. A shared WinPlaceScrollListener receives this
 * popup and both wheels. getCity rebuilds cityList for another province, and the getters turn the
 * stored indexes back into geography ids.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.CityEntity;
import com.h5.diet.model.entity.Province;
import com.h5.diet.model.entity.ProvinceEntitItem;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.util.List;

/**
 * Confirming is left to the caller's listener on the submit button, which is expected to read the
 * selection through the getters.
 */
public class BirthPlacePopWindow extends PopupWindow{
	WheelView provinceWheelView;
	WheelView cityWheelView;
	/**
	 * Wheel indexes of the chosen province and city, set in the constructor. getProcinceItem and
	 * getCityItem use them to look up ids in geography.
	 */
	int procinceItem;
	int cityItem;
	/**
	 * Display arrays for the wheels. Names longer than six characters are cut to six plus "...".
	 */
	public String[] provinceList;
	public String[] cityList;
	public String[] areaList;


	private View mMenuView;
	private Button submitBtn;
	private Button cancelBtn;
	private TextView birth_place_title;
	
	private EnjoyApplication application;
	
	
	/**
	 * Index 2 is used when no name matches provinceStr or cityStr, so the default province needs
	 * at least three entries in geography.
	 */
	private int provincePosition=2;
	private int cityPosition=2;
	
	private List<City> clist;
	private List<Province> plist;
	
	/**
	 * Stays null when the application has no province data. The id lookups then can't be used, and
	 * cityId stays null.
	 */
	List<ProvinceEntitItem> geography;
	
	/**
	 * provinceStr and cityStr are starting names to preselect. They are compared with the
	 * shortened display names, so a long name must be passed in its cut form.
	 */
	public BirthPlacePopWindow(Context context, View.OnClickListener itemsOnClick,String provinceStr,String cityStr) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_birth_place_layout, null);
		// A click on the root layout, outside the child views that handle their own clicks, closes
		// the picker.
		mMenuView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		//设置按钮监听
		birth_place_title=(TextView) mMenuView.findViewById(R.id.birth_place_title);
		submitBtn = (Button) mMenuView.findViewById(R.id.my_bitrh_pop_submit_btn);
		cancelBtn = (Button) mMenuView.findViewById(R.id.bitrh_pop_submit_cancel_btn);
		// These are assigned before ininProvinceData runs because that method reads them to choose
		// the starting positions.
		this.provinceStr=provinceStr;
		this.cityStr=cityStr;
		//取消按钮
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//销毁弹出框
				dismiss();
			}
		});
		//设置按钮监听
		submitBtn.setOnClickListener(itemsOnClick);
	     // Fills provinceList and cityList, which the wheel adapters below need.
	     ininProvinceData(context);
		//得到wheel view
		provinceWheelView = (WheelView) mMenuView.findViewById(R.id.pop_province_wheel);
		//设置省份数据
		provinceWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, provinceList));
		// The province wheel wraps around, the city wheel does not.
		provinceWheelView.setCyclic(true);

			
		
		//得到wheel view
		cityWheelView = (WheelView) mMenuView.findViewById(R.id.pop_city_wheel);
		//设置城市数据
		cityWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, cityList));
		cityWheelView.setCyclic(false);
		
		// Visible item count is 3, so the chosen entry sits in the middle row.
		provinceWheelView.setCurrentItem(provincePosition);
		cityWheelView.setCurrentItem(cityPosition);
		provinceWheelView.setVisibleItems(3);
		cityWheelView.setVisibleItems(3);
		// The names passed in are replaced with what the wheels really show. When nothing matched,
		// these are the entries at index 2.
		this.provinceStr=provinceWheelView.getCurrentItemValue();
		procinceItem=provinceWheelView.getCurrentItem();
		this.cityStr=cityWheelView.getCurrentItemValue();
		cityItem=cityWheelView.getCurrentItem();
		// cityId is kept as a string, for example "1101" when the id is 1101.
		if(geography!=null){
			cityId=geography.get(procinceItem).getCity().get(cityItem).getId()+"";
		}
		
		// One listener instance serves both wheels and gets this popup so it can call back into
		// it.
		WinPlaceScrollListener winPlaceScrollListener= new WinPlaceScrollListener(this, context);
		provinceWheelView.addScrollingListener(winPlaceScrollListener);
		cityWheelView.addScrollingListener(winPlaceScrollListener);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		
	}
	/**
	 * Current selection state. The getters and setters below read and write these fields.
	 */
	String provinceStr;
	String cityStr;
	String cityId;
	
	/**
	 * Returns the province's id from geography, not the wheel index.
	 */
	public int getProcinceItem() {
		return geography.get(procinceItem).getId();
	}

	/**
	 * Looks the city up inside the province at procinceItem, so both indexes must come from the
	 * same selection.
	 */
	public int getCityItem() {
		return geography.get(procinceItem).getCity().get(cityItem).getId();
	}

	/**
	 * Reads the wheel again on each call, so it reflects scrolling after construction.
	 */
	public String getCityStr() {
		cityStr=cityWheelView.getCurrentItemValue();
		return cityStr;
	}
	public String getProvinceStr() {
		provinceStr=provinceWheelView.getCurrentItemValue();
		return provinceStr;
	}
	/**
	 * 加载省份及所选省份的城市数据
	 */
	private void ininProvinceData(Context context) {
		// Province data is read from the EnjoyApplication instance behind the context.
		application=(EnjoyApplication) context.getApplicationContext();
		ProvinceEntity pe=application.getProvince();
		// With no province data both arrays stay null.
		if(null!=pe&&pe.getGeography()!=null&&pe.getGeography().size()>0){
			geography=pe.getGeography();
			provinceList=new String[geography.size()];
			for (int i = 0; i < geography.size(); i++) {
				String str = geography.get(i).getName();
				// A name of eight characters becomes its first six plus "...", and the match below
				// is made against that shortened form.
				if(str.length()>6)str=str.substring(0,6)+"...";
				provinceList[i] = str;
				// The loop does not stop at a match, so with duplicate names the last matching
				// index wins.
				if(!TextUtils.isEmpty(provinceStr)&&str.equals(provinceStr)){
					provincePosition=i;
				}
			}
			// Only the cities of the selected province, or of index 2 when nothing matched, are
			// loaded at first.
			List<CityEntity> cityEntity=geography.get(provincePosition).getCity();
			cityList=new String[cityEntity.size()];
			for (int i = 0; i < cityEntity.size(); i++) {
				String str = cityEntity.get(i).getName();
				if(str.length()>6)str=str.substring(0,6)+"...";
				cityList[i] = str;
				if(!TextUtils.isEmpty(cityStr)&&str.equals(cityStr)){
					cityPosition=i;
				}
			}
		}
	}
	/**
	 * Changes only the stored name. The wheels are not moved.
	 */
	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}
	/**
	 * 根据省份下标加载城市列表
	 */
	final void getCity(int position) {
		// When the province has no cities, cityList keeps its previous contents. The wheel adapter
		// is not replaced here.
		List<CityEntity> cityEntity=geography.get(position).getCity();
		if(cityEntity!=null&&cityEntity.size()>0){
			cityList=new String[cityEntity.size()];
			for (int i = 0; i < cityEntity.size(); i++) {
				String str = cityEntity.get(i).getName();
				if(str.length()>6)str=str.substring(0,6)+"...";
				cityList[i] = str;
			}
		}
	}
    /**
     * Needs the constructor to have run, since birth_place_title is found there.
     */
    public void setTitle(String title){
    	birth_place_title.setText(title);
    }
	/**
	 * Set in the constructor, or by setCityId from outside.
	 */
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	
}

/*
 * Defines the four advertisement type codes as String constants and carries a list of
 * GuideAdvertisementView.AdvertisementInfo entries.
 */
package com.h5.diet.model.info;

import com.h5.diet.view.GuideAdvertisementView;

import java.util.List;

public class Advert extends SysResVo {
	/** 
	* 引导广告
	*/
	public static final String ADVERT_TYPE_GUIDE="1";
	/** 
	* 开机广告
	*/
	public static final String ADVERT_TYPE_STARTUP="2";
	/** 
	* 漂浮广告
	*/
	public static final String ADVERT_TYPE_FLOAT="3";
	/** 
	* 海报广告
	*/
	public static final String ADVERT_TYPE_BANNER="4";

	/** 
	* 广告集合
	*/
	private List<GuideAdvertisementView.AdvertisementInfo> advert;

	/**
	 * The type codes are the strings "1" to "4", so they have to be compared with equals rather
	 * than ==. The list is returned by reference.
	 */
	public List<GuideAdvertisementView.AdvertisementInfo> getAdvert() {
		return advert;
	}

	public void setAdvert(List<GuideAdvertisementView.AdvertisementInfo> advert) {
		this.advert = advert;
	}
	
	
}

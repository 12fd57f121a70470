/*
 * Pairs a Prize with an optional AddressInfo for the prize detail view. The accessors only store
 * and return the two references.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Prize;

import java.io.Serializable;

/**
  * @Description 奖券详情
 */
public class PrizeDetailInfo extends SysResVo implements Serializable {

	/**
	 * The explicit public no-argument constructor keeps the class constructible without arguments,
	 * so tools that build objects that way can create it.
	 */
	public PrizeDetailInfo() {
	}
	/** 
	* 奖券信息
	*/
	private Prize lotteryDetail;
	/** 
	* 用户地址信息 为null 说明用户第一次中奖
	*/
	private AddressInfo address;

	public Prize getLotteryDetail() {
		return lotteryDetail;
	}

	public void setLotteryDetail(Prize lotteryDetail) {
		this.lotteryDetail = lotteryDetail;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}
}

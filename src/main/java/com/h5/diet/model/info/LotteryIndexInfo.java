/*
 * Holds the lottery home-page figures as ints: remaining draws, points consumed, the number of
 * winning places, total points, and an expiry interval. The accessors only store and return these
 * values.
 */
package com.h5.diet.model.info;

/**
 * 抽奖首页信息
 */
public class LotteryIndexInfo extends SysResVo {

	/**
	 * The fixed serialVersionUID keeps the stream identifier stable when fields change, which
	 * matters only when instances go through Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 抽奖剩余次数
	 * */
	private int lotteryNum;
	/**
	 * 消耗积分
	 * */
	private int expendCoin;
	/**
	 * 中奖名额
	 * */
	private int winNum;
	/**
	 * 总积分
	 * */
	private int totalCredis;
	/**
	 * 过期时间间隔
	 * */
	private int expirationDate;
	public int getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(int expirationDate) {
		this.expirationDate = expirationDate;
	}
	public int getLotteryNum() {
		return lotteryNum;
	}
	public void setLotteryNum(int lotteryNum) {
		this.lotteryNum = lotteryNum;
	}
	public int getExpendCoin() {
		return expendCoin;
	}
	public void setExpendCoin(int expendCoin) {
		this.expendCoin = expendCoin;
	}
	public int getTotalCredis() {
		return totalCredis;
	}
	public void setTotalCredis(int totalCredis) {
		this.totalCredis = totalCredis;
	}
	public int getWinNum() {
		return winNum;
	}
	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}
}

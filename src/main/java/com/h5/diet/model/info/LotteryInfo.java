/*
 * Describes one drawn lottery ticket: its number as text, a lucky number, the number of winning
 * places and total points.
 */
package com.h5.diet.model.info;

/**
 * 抽取奖券
 */
public class LotteryInfo extends SysResVo {
	/**
	 * 奖券编号
	 * */
	private String lotteryNum;
	/**
	 * 幸运数
	 * */
	private int luckyNum;
	/**
	 * 中奖名额
	 * */
	private int winNum;
	/**
	 * 总积分
	 * */

	private int totalCredis;
	public int getTotalCredis() {
		return totalCredis;
	}
	public void setTotalCredis(int totalCredis) {
		this.totalCredis = totalCredis;
	}
	public int getLuckyNum() {
		return luckyNum;
	}
	public void setLuckyNum(int luckyNum) {
		this.luckyNum = luckyNum;
	}
	public int getWinNum() {
		return winNum;
	}
	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}
	/**
	 * In this class lotteryNum is a String holding the ticket number, whereas LotteryIndexInfo
	 * uses an int lotteryNum for remaining draws, so the two cannot be copied across directly.
	 */
	public String getLotteryNum() {
		return lotteryNum;
	}
	public void setLotteryNum(String lotteryNum) {
		this.lotteryNum = lotteryNum;
	}


}

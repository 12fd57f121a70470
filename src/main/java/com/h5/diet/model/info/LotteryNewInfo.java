/*
 * Empty SysResVo subclass; only code and responseContent are available.
 */
package com.h5.diet.model.info;

/** 抽奖新规则应答 */
public class LotteryNewInfo extends SysResVo {

	private static final long serialVersionUID = 1L;
}

/*
 * Carries the prepay fields returned for a WeChat payment, on top of the common response fields
 * inherited from SysResVo. All values are kept as strings exactly as set.
 */
package com.h5.diet.bean;

import com.h5.diet.model.info.SysResVo;

/** 微信预支付信息 */
public class WxPreOrderInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String partnerid;
	private String prePayId;
	private String noncestr;
	private String timestamp;
	private String wxPackage;
	private String sign;

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrePayId() {
		return prePayId;
	}

	public void setPrePayId(String prePayId) {
		this.prePayId = prePayId;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getWxPackage() {
		return wxPackage;
	}

	public void setWxPackage(String wxPackage) {
		this.wxPackage = wxPackage;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Leaves out wxPackage and sign; only four fields are printed.
		return "partnerid=" + partnerid + " prePayId=" + prePayId + " noncestr=" + noncestr + " timestamp=" + timestamp;
	}
}

/*
 * Carries a WeChat user profile or a refreshed-token reply; it has getters but no setters, so its
 * fields can only be filled by something that writes fields directly, such as a field-visible JSON
 * mapper.
 */
package com.h5.diet.model.info;

/** 微信用户信息（sns/userinfo）与刷新凭证（sns/oauth2/refresh_token）的应答，失败时带 errcode */
public class WeiXinUserInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private String openid;
	private String nickname;
	private String sex;
	private String headimgurl;
	private String errcode;
	/**
	 * Field names keep the snake_case reply keys so a field-based mapper matches them, while the
	 * getters expose camelCase names.
	 */
	private String access_token;
	private String refresh_token;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getAccessToken() {
		return access_token;
	}

	public String getRefreshToken() {
		return refresh_token;
	}
}

/*
 * Response model carrying one share link string on top of the common response fields from
 * SysResVo; it is serializable so it can be passed between components.
 */
package com.h5.diet.activity.bracelet.detail;

import com.h5.diet.model.info.SysResVo;
import java.io.Serializable;

/**
 * 分享地址（bracelet/share 的应答）
 */
public class ShareLinkEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shareLink;

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
}

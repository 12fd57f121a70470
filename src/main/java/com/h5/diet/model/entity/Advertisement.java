/*
 * Describes one advertisement slide by a download address, a local fallback image resource id, and
 * the resource ids for an unselected and a selected navigation dot. The accessors only store and
 * return values.
 */
package com.h5.diet.model.entity;

/**
 * @Description 广告实体类
 */
public class Advertisement {

    /** 广告下载路径 */
    private String downLoadUrl;
    /** 本地默认图片资源ID */
    private int localResId;
    /** 默认导航点图片资源ID */
    private int defaultDotResId;
    /** 选中导航点图片资源ID */
    private int checkedDotResId;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * The three resource ids are primitive ints that default to 0, so an id that was never set
     * cannot be told apart from a stored 0.
     */
    public int getLocalResId() {
        return localResId;
    }

    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }

    public int getDefaultDotResId() {
        return defaultDotResId;
    }

    public void setDefaultDotResId(int defaultDotResId) {
        this.defaultDotResId = defaultDotResId;
    }

    public int getCheckedDotResId() {
        return checkedDotResId;
    }

    public void setCheckedDotResId(int checkedDotResId) {
        this.checkedDotResId = checkedDotResId;
    }
}

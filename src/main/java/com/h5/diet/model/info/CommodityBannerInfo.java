/*
 * Describes one commodity image by its URL and an int flag that marks whether it is the main
 * image.
 */
package com.h5.diet.model.info;

/**
 * @Description  商品图片
 */
public class CommodityBannerInfo {

    /**
     * 图片url
     */
    private String image;
    /**
     * 是否为主图 0：否，1：是
     */
    private int main;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * main is not limited to 0 or 1 here. Any other int is stored as given, and an unset flag
     * reads 0.
     */
    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }
}

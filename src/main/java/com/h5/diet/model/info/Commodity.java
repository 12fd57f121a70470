/*
 * Carries everything about one commodity: its id, the system time, a price and an active price
 * kept as text, name, title and description, a timed sale block, a bracelet product, selectable
 * options, images and a BigDecimal postage fee. Every accessor only stores and returns its field.
 * Nothing here checks that the sale status agrees with begin_time, end_time or sysTime, or that
 * the times are in order. Any comparison, such as whether sysTime lies between begin_time and
 * end_time, is left to the reader of the object.
 */
package com.h5.diet.model.info;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 商品
 */

public class Commodity extends SysResVo {

	/**
	* 商品ID
	*/
	private String productId;

	/**
	* 服务器系统时间
	*/
	private long sysTime;

	/**
	* 修改时间
	*/
	private long second_kill_time;

	/**
	* 秒杀持续时间 毫秒
	*/
	
	private int second_kill_duration;


	/**
	* 秒杀总数量
	*/
	private int second_kill_quantity;
	/**
	* 秒杀状态 0 开始 1 结束
	*/
	private int second_kill_status;

	/**
	* 商品价格
	*/
	private String price;
	/**
	* 商品原价
	*/
	private String activePrice;
	/**
	* 商品名称
	*/
	private String name;
	/**
	* 商品标题
	*/
	private String title;

	/**
	* 商品描述
	*/
	private String description;

	/**
	* 秒杀开始时间
	*/
	private long begin_time;


	/**
	 * end_time is a long like begin_time. Nothing ties it to begin_time plus second_kill_duration,
	 * so the two can disagree.
	 */
	private long end_time;

	

	/**
	* 商品手环
	*/
	private CommodityBraceletInfo product;

	/**
	* 商品可选项
	*/
	private List<CommodityOption> option;

	/**
	* 商品图片
	*/
	List<CommodityBannerInfo> image;
	/**
	* 邮费
	*/
	private BigDecimal fee;

	/**
	 * The image field has package access, so classes in com.h5.diet.model.info can read or replace
	 * it directly without going through these accessors.
	 */
	public List<CommodityBannerInfo> getImage() {
		return image;
	}

	public void setImage(List<CommodityBannerInfo> image) {
		this.image = image;
	}

	public String getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(String activePrice) {
		this.activePrice = activePrice;
	}

	/**
	 * As an int counted in milliseconds, second_kill_duration can hold at most 2147483647, which
	 * is about 24.8 days. A longer span would need a long.
	 */
	public int getSecond_kill_duration() {
		return second_kill_duration;
	}

	public void setSecond_kill_duration(int second_kill_duration) {
		this.second_kill_duration = second_kill_duration;
	}

	public long getSecond_kill_time() {
		return second_kill_time;
	}

	public void setSecond_kill_time(long second_kill_time) {
		this.second_kill_time = second_kill_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public int getSecond_kill_quantity() {
		return second_kill_quantity;
	}

	public void setSecond_kill_quantity(int second_kill_quantity) {
		this.second_kill_quantity = second_kill_quantity;
	}

	/**
	 * price and activePrice are strings, so adding or comparing them needs a conversion, whereas
	 * fee is already a BigDecimal and keeps exact decimal values.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public int getSecond_kill_status() {
		return second_kill_status;
	}

	public void setSecond_kill_status(int second_kill_status) {
		this.second_kill_status = second_kill_status;
	}

	public List<CommodityOption> getOption() {
		return option;
	}

	public void setOption(List<CommodityOption> option) {
		this.option = option;
	}

	public CommodityBraceletInfo getProduct() {
		return product;
	}

	public void setProduct(CommodityBraceletInfo product) {
		this.product = product;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}
}

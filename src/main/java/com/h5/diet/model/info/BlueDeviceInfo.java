/*
 * Mutable record of one scanned device: its address, name and manufacturer string, plus a UI
 * selection flag.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 扫描到的手环：地址、名称和广播中的厂商数据（即配对校验码）
 */
public class BlueDeviceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Address and name are stored exactly as given; nothing here checks their format or trims
	 * them.
	 */
	private String devicesAddress;
	private String devicesName;
	private String manufacturer; // 校验码
	private boolean checked; // 列表中是否选中

	public String getDevicesAddress() {
		return devicesAddress;
	}

	public void setDevicesAddress(String devicesAddress) {
		this.devicesAddress = devicesAddress;
	}

	public String getDevicesName() {
		return devicesName;
	}

	public void setDevicesName(String devicesName) {
		this.devicesName = devicesName;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * Starts false, so a new entry shows as unselected until setChecked(true) is called.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

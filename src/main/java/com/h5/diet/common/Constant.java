/*
 * Static device and version fields, null or zero until assigned, and open to overwrite because
 * none is final.
 */
package com.h5.diet.common;

/** 设备与版本信息，由启动页填写 */
public class Constant {
	public static String DEVICE_MODEL;
	public static String DEVICE_MANUFACTURER;
	public static String VERSION_NAME;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int SIM_OPERATOR_TYPE;
	public static int VERSION_CODE;
	public static float SCREEN_DENSITY;
}

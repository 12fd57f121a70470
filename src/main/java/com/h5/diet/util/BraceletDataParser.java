/*
 * Turns a bracelet reply, given as a string of hex digits, into a map of decoded values, and also
 * holds standalone body calculations. parsePacket cuts the string into two-digit bytes with
 * formatHexPairs and reads the first three as start, type and length. It passes the rest through
 * trimPayload, then dispatches on the decimal type to the body, step, sleep, step-list or
 * sleep-list decoder. Multi-byte numbers arrive low byte first: reverseArray flips them and
 * hexBytesToInteger reads them high byte first. calcSleepTime, calcBmr and calcBodyFatRate stand
 * apart from the packet path and share no state with it.
 */
package com.h5.diet.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙返回数据解析
 * 
 */
public class BraceletDataParser {

	/**
	 * Both arrays are indexed by byte position in a five-byte year, month, day, hour, minute run,
	 * so formatWithUnitNames and formatWithSeparators throw on more than five bytes.
	 */
	private static final String[] unitNames = { "年", "月", "日", "时", "分" };
	private static final String[] unitSeparators = { "-", "-", " ", ":", "" };

	/**
	 * 格式化,多个字节间用“,”分割
	 * 
	 * @param character
	 * @return
	 */
	public static String formatHexPairs(String character) {

		// Grouping runs from the right end: the string is reversed, cut into two-character pieces
		// and reversed back, so odd-length input leaves a lone digit in front. For "0A1B2", the
		// reversed "2B1A0" becomes "2B,1A,0" and then "0,A1,B2"; "AABB" gives "AA,BB", and an
		// empty string stays empty.
		StringBuilder inbuilder = new StringBuilder(character).reverse();

		String formated = "";
		for (int i = 0; i < inbuilder.length(); i++) {
			if (i * 2 + 2 > inbuilder.length()) {
				formated += inbuilder.substring(i * 2, inbuilder.length());
				break;
			}
			formated += inbuilder.substring((i) * 2, ((i) * 2 + 2)) + ",";

		}

		// Even-length input ends with a full pair plus a comma, because the final substring is
		// empty, so that comma is removed here.
		if (formated.endsWith(",")) {
			formated = formated.substring(0, formated.length() - 1);
		}

		formated = new StringBuilder(formated).reverse().toString();
		return formated;

	}

	/**
	 * 格式化,多个字节间用“,”分割;timeStart 不参与格式化
	 * 
	 * @param character
	 * @param timeStart
	 * @return
	 */
	public static String formatHexPairsWithIndex(String character, int timeStart) {
		return formatHexPairs(character);
	}

	/**
	 * 报文解析
	 * 
	 * @param msg
	 * @return
	 */
	public static Map<String, Object> parsePacket(String msg) {
		Map<String, Object> data = new HashMap<String, Object>();
		// 格式化
		msg = BraceletDataParser.formatHexPairsWithIndex(msg, 2);
		String datas[] = msg.split(",");

		// Header bytes are kept as decimal strings, so hex 81 arrives as type "129". Fewer than
		// three bytes throws ArrayIndexOutOfBoundsException, and a non-hex pair throws
		// NumberFormatException.
		String start = Integer.toString(Integer.parseInt(datas[0], 16));
		String type = Integer.toString(Integer.parseInt(datas[1], 16));
		String len = Integer.toString(Integer.parseInt(datas[2], 16));
		data.put("start", start);
		data.put("type", type);
		data.put("len", len);

		System.out.println("start:" + start);
		System.out.println("type:" + type);
		System.out.println("len:" + len);
		// 获取有效载荷
		String[] payLoad = trimPayload(datas, len, type);
		// Types 1 and 129 both decode as body composition; any type other than 1, 2, 3, 129, 130
		// or 131 returns only start, type and len.
		if (type.equals("1") || type.equals("129")) {
			// 身体成分
			data.putAll(parseBodyComposition(payLoad));
		}
		if (type.equals("2")) {
			// 体育信息
			data.putAll(parseStepData(payLoad));
		}
		if (type.equals("3")) {
			// 睡眠质量
			data.putAll(parseSleepData(payLoad));
		}

		if (type.equals("130")) {
			// 体育列表
			data.putAll(parseStepList(payLoad));
		}

		if (type.equals("131")) {
			// 睡眠列表
			data.putAll(parseSleepList(payLoad));
		}
		return data;

	}

	/**
	 * 身体成分数据解析
	 * 
	 * @param payLoad
	 * @return
	 */
	private static Map<String, Object> parseBodyComposition(String[] payLoad) {

		// Payload layout: bytes 0-4 hold the timestamp, 5-6 the resistance, 7-8 the fat value and
		// 9-10 the water value, each pair low byte first, with fat and water divided by 10. Fat
		// bytes FA,00 reverse to 00FA = 250, stored as 25.0; fewer than 11 bytes throws.
		Map<String, Object> data = new HashMap<String, Object>();
		// timestrap
		data.put("timestrap",
				formatWithUnitNames(copyRange(0, 4, payLoad)));
		// 电阻值
		data.put("resistance", hexBytesToInteger(reverseArray(copyRange(5, 6,
				payLoad))));
		// 脂肪
		data.put("fat", Double.valueOf((hexBytesToInteger(reverseArray(copyRange(
				7, 8, payLoad)))))/10);
		// 水
		data.put("water", Double.valueOf((hexBytesToInteger(reverseArray(copyRange(
				9, 10, payLoad)))))/10);

		LogUtil.b("timestrap---"+data.get("timestrap"));
		LogUtil.b("resistance---"+data.get("resistance"));
		LogUtil.b("fat---"+data.get("fat"));
		LogUtil.b("water---"+data.get("water"));
		
		return data;

	}

	/**
	 * 解析体育类型信息
	 * 
	 * @param payLoad
	 * @return
	 */
	private static Map<String, Object> parseStepData(String[] payLoad) {
		// Timestamp from bytes 0-4; steps from bytes 5-6, low byte first, so E8,03 gives 1000.
		Map<String, Object> data = new HashMap<String, Object>();
		// timestrap
		data.put("timestrap",
				BraceletDataParser.formatWithUnitNames(BraceletDataParser
						.copyRange(0, 4, payLoad)));
		// stepNum
		data.put("stepNum", hexBytesToInteger(reverseArray(copyRange(5, 6,
				payLoad))));

		return data;

	}

	/**
	 * 睡眠质量
	 * 
	 * @param payLoad
	 * @return
	 */
	private static Map<String, Object> parseSleepData(String[] payLoad) {
		Map<String, Object> data = new HashMap<String, Object>();
		// timestrap
		data.put("timestrap",
				BraceletDataParser.formatWithUnitNames(BraceletDataParser
						.copyRange(0, 4, payLoad)));
		// sleepnum
		data.put("sleepnum", hexBytesToInteger(reverseArray(copyRange(5, 5,
				payLoad))));
		return data;

	}

	/**
	 * 步数列表
	 * 
	 * @param payLoad
	 * @return
	 */
	private static Map<String, Object> parseStepList(String[] payLoad) {
		Map<String, Object> data = new HashMap<String, Object>();
		// 保存的该list的数据步数

		String temp = BraceletDataParser.formatHexPairsWithIndex(
				BraceletDataParser.joinStrings(payLoad), 2);
		String[] formatList = temp.split(",");

		System.out.println("len:" + formatList.length);

		List<Integer> steplist = new ArrayList<Integer>();
		// 两个字节去表示步数
		for (int i = 0; i < formatList.length / 2; i++) {
			String[] st = new String[2];
			for (int j = 0; j < 2; j++) {
				if (i * 2 + j == formatList.length) {
					break;
				}
				st[j] = formatList[i * 2 + j];
			}
			if (st[0] == null) {
				continue;
			}
			if (BraceletDataParser.hexBytesToInteger(st) == 0) {
				continue;
			}
			steplist.add(BraceletDataParser
					.hexBytesToInteger(BraceletDataParser.reverseArray(st)));
		}
		data.put("steplist", steplist);

		LogUtil.b("-----steplist-------"+data.get("steplist"));
		
		return data;

	}

	/**
	 * 睡眠列表
	 * 
	 * @param payLoad
	 * @return
	 */
	private static Map<String, Object> parseSleepList(String[] payLoad) {
		Map<String, Object> data = new HashMap<String, Object>();
		// 保存的该list的数据睡眠1分钟的质量

		String temp = BraceletDataParser.formatHexPairsWithIndex(
				BraceletDataParser.joinStrings(payLoad), 2);
		String[] formatList = temp.split(",");
		List<Integer> sleeplist = new ArrayList<Integer>();
		for (int i = 0; i < formatList.length; i++) {
			sleeplist.add(Integer.parseInt(formatList[i], 16));

		}
		data.put("sleeplist", sleeplist);

		return data;

	}

	/**
	 * 复制
	 * 
	 * @param start
	 * @param end
	 * @param strings
	 * @return
	 */
	public static String[] copyRange(int start, int end, String[] strings) {
		// Both ends are inclusive, so copyRange(5, 6, a) returns two entries; an end past the
		// array throws.
		String[] tmp = new String[end - start + 1];
		for (int k = 0, i = start; i <= end; i++, k++) {
			tmp[k] = strings[i];
		}
		return tmp;
	}

	private static String joinStrings(String[] strings) {
		StringBuffer buffer = new StringBuffer();
		for (String str : strings) {
			buffer.append(str);
		}
		return buffer.toString();
	}

	/**
	 * Each byte becomes an unpadded decimal followed by its unit character, so 0F,03,1C,08,1E
	 * gives 15, 3, 28, 8 and 30, each with its unit.
	 */
	public static String formatWithUnitNames(String[] datas) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < datas.length; i++) {
			buffer.append(Integer.toString(Integer.parseInt(datas[i], 16)))
					.append(BraceletDataParser.unitNames[i]);
		}
		return buffer.toString();
	}

	/**
	 * The same bytes 0F,03,1C,08,1E become "15-3-28 8:30"; no zero padding is added.
	 */
	public static String formatWithSeparators(String[] datas) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < datas.length; i++) {
			buffer.append(Integer.toString(Integer.parseInt(datas[i], 16)))
					.append(BraceletDataParser.unitSeparators[i]);
		}
		return buffer.toString();
	}

	public static void noOp(String[] datas) {
	}

	/***
	 * 提取有效载荷
	 * 
	 * @param data
	 * @param len
	 * @param type
	 * @return
	 */

	public static String[] trimPayload(String[] data, String len, String type) {
		// The first three entries (start, type, len) are dropped. For types 130 and 131, len is
		// checked against half the remaining count, otherwise against the count itself. Type 2
		// with len 7 and 8 payload bytes keeps 7; type 130 with len 10 and 22 bytes keeps 21. A
		// mismatch on an empty payload throws IndexOutOfBoundsException.
		List<String> fixedSizeList = Arrays.asList(data);
		List<String> tarList = new LinkedList<String>(fixedSizeList);

		List<String> payloadList = new LinkedList<String>();
		for (int i = 0; i < tarList.size(); i++) {
			if (i >= 3) {
				payloadList.add(tarList.get(i));
			}
		}

		// 长度与报文声明不符时去掉最后一个字节
		if (type.equals("130") || type.equals("131")) {
			if ((payloadList.size() / 2) != Integer.valueOf(len)) {
				payloadList.remove(payloadList.size() - 1);
			}

		} else {
			if (payloadList.size() != Integer.valueOf(len)) {
				payloadList.remove(payloadList.size() - 1);
			}
		}

		return payloadList.toArray(new String[payloadList.size()]);
	}

	/**
	 * 把16进制字节数组转成int
	 * 
	 * @param hexValue
	 * @return
	 */
	public static Integer hexBytesToInteger(String[] hexValue) {
		// The array is read high byte first; each pair is narrowed to a signed byte, and
		// bytesToInteger masks it back, so FF stays 255. Empty input, more than four bytes, or
		// four bytes led by 80 or above throw NumberFormatException.
		Byte[] bytes = new Byte[hexValue.length];
		for (int k = 0; k < hexValue.length; k++) {
			bytes[k] = (byte) (Integer.parseInt(hexValue[k], 16));
		}
		int value = BraceletDataParser.bytesToInteger(bytes);

		return value;
	}

	/**
	 * Returns a reversed copy and leaves the argument unchanged.
	 */
	private static String[] reverseArray(String[] data) {
		List<String> fixedSizeList = Arrays.asList(data);
		List<String> tarList = new LinkedList<String>(fixedSizeList);
		Collections.reverse(tarList);

		return tarList.toArray(new String[tarList.size()]);
	}

	public static Integer bytesToInteger(Byte[] data) {
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Padding each byte to two digits keeps positions right: 27,0A gives "270a" = 9994,
			// where "27a" would be 634.
			if (Integer.toHexString((data[i] & 0xff)).length() < 2) {
				tmp.append("0");
			}
			tmp.append(Integer.toHexString((data[i] & 0xff)));
		}
		return Integer.parseInt(tmp.toString(), 16);
	}

	public static int calcSleepTime(String sleepQuality) {
		// Expects the bracketed text List.toString produces, such as the sleeplist. It counts
		// values under 10 and halves the count with integer division, so "[3, 12, 5, 9]" returns
		// 1.
		String qualities[] = sleepQuality.substring(1,
				sleepQuality.length() - 1).split(",");
		int count = 0;
		for (int i = 0; i < qualities.length; i++) {
			if (Integer.parseInt(qualities[i].trim()) < 10) {
				count++;
			}
		}
		LogUtil.b("sleepTime" + count / 2);
		return count / 2;
	}

	/**
	 * 计算基础代谢
	 * 
	 * @param height
	 * @param weight
	 * @param sex
	 * @param age
	 * @return
	 */
	public static String calcBmr(Float height, Float weight, String sex,
			Integer age) {
		String result = null;
		// Returns null unless all four arguments are present. Sex "1" uses 67 + 13.73w + 5h -
		// 6.9a, and any other value uses 661 + 9.6w + 1.72h - 4.7a. Weight 70, height 175, age 30
		// and sex "1" give about 1696.1, returned as its Double text.
		if (height != null && weight != null && sex != null && age != null) {
			Double a = 661.0;
			Double b = 9.6;
			Double c = 1.72;
			Double d = 4.7;

			if (sex.equals("1")) {
				a = 67.0;
				b = 13.73;
				c = 5.0;
				d = 6.9;
			}

			Double tmp = a + b * (weight) + c * (height) - d * (age);
			result = "" + tmp;
		}

		return result;
	}

	/**
	 * 计算身体脂肪率
	 * 
	 * @param sex
	 * @param weight
	 * @param height
	 * @return
	 */
	public static Double calcBodyFatRate(String sex, String weight,
			String height) {
		Double result = null;
		// Returns null if any argument is null, and non-numeric weight or height throws
		// NumberFormatException. Any sex other than "1" keeps the first coefficient set: weight
		// "60" and height "160" give 0.438 + 2.032 + 0.2106, about 2.68.
		if (weight != null && height != null && sex != null) {
			Double a = 0.0073;
			Double b = 0.0127;
			Double c = 0.2106;
			Double d = 0.0;

			if (sex.equals("1")) {
				a = 0.0057;
				b = 0.0121;
				c = 0.0882;
			}
			Float weight_f = Float.parseFloat(weight);
			Float height_f = Float.parseFloat(height);
			result = weight_f * a + b * height_f + c;
		}
		return result;
	}

}

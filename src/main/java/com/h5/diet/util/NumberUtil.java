package com.h5.diet.util;

import java.math.BigDecimal;

/** 数值显示：取整、保留一位小数、变化趋势。参数可为数字或数字文字，空或非数字按 0 计 */
public class NumberUtil {

	private static double toDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			// Surrounding spaces and forms such as 1e3 are accepted; anything else unparsable
			// gives 0.
			return Double.parseDouble(StringUtils.nullToEmpty(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 四舍五入取整：170.6 -> 171 */
	public static int toInteger(Object value) {
		// Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(toDouble(value));
	}

	/** 保留一位小数：22.46 -> "22.5" */
	public static String toDecimal(Object value) {
		return format(toDouble(value));
	}

	/** 变化趋势：正为 1，负为 -1，否则 0 */
	public static int toTrend(Object value) {
		return (int) Math.signum(toDouble(value));
	}

	/** 四舍五入到一位小数 */
	public static double convert(double value) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.15 rounds to 0.2 as
		// written instead of by its binary value.
		return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String format(double value) {
		// toPlainString always shows exactly one decimal, so 3 becomes 3.0.
		return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}

/*
 * Parses the result string once, in the constructor; resultStatus stays null for null input or
 * when no part matches.
 */
package com.h5.diet.util.pay;

/**
 * 支付结果串，形如 resultStatus={9000};memo={...};result={...}：取出 resultStatus 花括号里的值。
 */
public class PayResult {

	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				// If several parts match, the last one wins.
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}
}

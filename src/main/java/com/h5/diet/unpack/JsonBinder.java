/*
 * Serializes objects to JSON with a Jackson mapper whose inclusion rule is fixed at construction;
 * buildNormalBinder writes every property, nulls included.
 */
package com.h5.diet.unpack;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5.diet.util.LogUtil;

/** 对象与 JSON 互转（Jackson） */
public class JsonBinder {

	private final ObjectMapper mapper;

	public JsonBinder(JsonInclude.Include inclusion) {
		mapper = new ObjectMapper();
		mapper.setSerializationInclusion(inclusion);
	}

	/** 输出全部属性的 Binder */
	public static JsonBinder buildNormalBinder() {
		return new JsonBinder(JsonInclude.Include.ALWAYS);
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			LogUtil.error("toJson: " + e.getMessage());
			return null;
		}
	}
}

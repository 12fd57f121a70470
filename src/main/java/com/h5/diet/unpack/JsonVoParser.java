/*
 * Lazily created singleton that turns JSON text into response objects by writing their fields
 * directly, ignoring getters and setters. The mapper is configured once in the constructor and
 * only read afterwards, so the single instance is shared by all callers of getInstance.
 */
package com.h5.diet.unpack;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.LogUtil;

/**
 * 把服务器应答解析为响应对象：JSON 的键对应类的字段名（不经 getter/setter），未知的键忽略。
 */
public class JsonVoParser {

	private static JsonVoParser instance;

	private final ObjectMapper mapper = new ObjectMapper();

	private JsonVoParser() {
		// Switching off all accessor detection and then allowing every field, private ones
		// included, means JSON keys must match field names exactly, such as access_token.
		mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
		mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// A lone value where a list field is expected becomes a one-element list.
		mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		// An empty string given for an object-typed field becomes null instead of causing an
		// error.
		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized JsonVoParser getInstance() {
		if (instance == null) {
			instance = new JsonVoParser();
		}
		return instance;
	}

	/** 解析失败返回 null */
	@SuppressWarnings("rawtypes")
	public SysResVo getVo(String json, Class cls) {
		try {
			// A parse failure, or a failed cast when cls is not a response type, is caught below
			// and returns null.
			return (SysResVo) mapper.readValue(json, cls);
		} catch (Exception e) {
			LogUtil.error("getVo " + cls.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}
}

// Stand-in for the JSON-to-bean converter (obfuscated); hands on to Jackson databind. JSON keys map
// to bean fields and properties (any case); unknown keys are ignored.
package com.a.a;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class a_2 {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
			.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

	/** JSON object text to a bean; "null" gives null. */
	public static <T> T a(String json, Class<T> type) throws JSONException {
		try {
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new JSONException(e.getMessage());
		}
	}

	/** JSON array text to an ArrayList of beans; "null" gives null. */
	public static <T> ArrayList<T> b(String json, Class<T> type) throws JSONException {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory()
					.constructCollectionType(ArrayList.class, type));
		} catch (IOException e) {
			throw new JSONException(e.getMessage());
		}
	}
}

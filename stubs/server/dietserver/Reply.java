package dietserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Answer bodies in the app's shape: one flat object, an empty responseContent meaning success. */
public class Reply {

	/** Thrown by an endpoint to answer an error object. */
	public static class Error extends RuntimeException {
		final Map<String, Object> body;

		Error(Map<String, Object> body) {
			super(String.valueOf(body.get("responseContent")));
			this.body = body;
		}
	}

	/** A success object with code "00001"; put the VO's fields in it. */
	public static Map<String, Object> ok() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "00001");
		m.put("responseContent", "");
		return m;
	}

	/** An error answer: code and the text the app shows. */
	public static Error error(String code, String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", code);
		m.put("responseContent", message);
		return new Error(m);
	}
}

package dietserver;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's content (products, articles, questions, prizes, meal plans ...), loaded from data.json. */
public class Data {

	private final Map<String, Object> root;

	private Data(Map<String, Object> root) {
		this.root = root;
	}

	static Data load() throws Exception {
		File file = new File("stubs/server/data.json");
		if (!file.exists()) {
			file = new File(System.getProperty("h5diet.data", "data.json"));
		}
		return new Data(BackendServer.JSON.readValue(file, new TypeReference<LinkedHashMap<String, Object>>() {
		}));
	}

	/** A top-level entry, e.g. data.map("home") */
	@SuppressWarnings("unchecked")
	public Map<String, Object> map(String key) {
		Object v = root.get(key);
		return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
	}

	/** A list entry as a fresh list of fresh maps, so callers may change them. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> list(Object value) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		if (value instanceof List) {
			for (Object o : (List<Object>) value) {
				out.add(new LinkedHashMap<String, Object>((Map<String, Object>) o));
			}
		}
		return out;
	}
}

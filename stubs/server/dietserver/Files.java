package dietserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Uploaded files (avatars ...), kept in memory and served back under their name. */
public class Files {

	private static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	static void put(String name, byte[] content) {
		files.put(name, content);
	}

	static Object get(String name) {
		byte[] f = files.get(name);
		if (f == null) {
			throw Reply.error("404", "no file " + name);
		}
		return f;
	}
}

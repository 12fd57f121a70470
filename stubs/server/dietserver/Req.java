package dietserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: path without the leading "/", parameters from the query and the form or multipart body. */
public class Req {

	public final String method;
	public final String path;
	public final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
	/** Uploaded files of a multipart body, by part name. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Req(HttpExchange ex) throws Exception {
		method = ex.getRequestMethod();
		String p = ex.getRequestURI().getPath();
		path = p.startsWith("/") ? p.substring(1) : p;
		parseForm(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** First value of a parameter, or "" */
	public String get(String name) {
		List<String> v = params.get(name);
		return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
	}

	public List<String> all(String name) {
		List<String> v = params.get(name);
		return v == null ? new ArrayList<String>() : v;
	}

	public int getInt(String name, int def) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The path part after the given prefix, e.g. tail("api/product/proid/") of ".../proid/12" is "12". */
	public String tail(String prefix) {
		return path.startsWith(prefix) ? path.substring(prefix.length()) : "";
	}

	private void add(String name, String value) {
		params.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
	}

	private void parseForm(String form) throws Exception {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			int n = headers.indexOf("name=\"");
			if (n < 0) {
				continue;
			}
			String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				files.put(name, bytes);
			} else {
				add(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}

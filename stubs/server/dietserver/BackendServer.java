package dietserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own HTTP server: a small working replacement on 127.0.0.1 that keeps its state in
 * memory and loads its content from data.json beside it. Paths are "<base>/<endpoint>", where base is "api"
 * (Prefs.SERVER_URL), "napi" (NEW_SERVER_URL), "mall" (MALL_SERVER_URL), "rest" (UrlManager.BASE_URL, the
 * loopj client), "web" (web pages) and "sns" (the WeChat sign-in service). Each area registers its endpoints
 * in its own *Routes class; an endpoint answers a Map or List (sent as JSON) or a String (sent as is).
 */
public class BackendServer {

	/** One endpoint. Throw Reply.Error to answer an error object. */
	public interface Route {
		Object handle(Req req) throws Exception;
	}

	static final ObjectMapper JSON = new ObjectMapper();

	private static BackendServer instance;

	private final HttpServer server;
	private final Map<String, Route> exact = new ConcurrentHashMap<String, Route>();
	private final List<String[]> prefixes = new ArrayList<String[]>();
	private final Map<String, Route> byPrefix = new ConcurrentHashMap<String, Route>();
	public final Data data;

	private BackendServer(int port) throws Exception {
		data = Data.load();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newFixedThreadPool(8));
		Routes.registerAll(this);
		server.start();
	}

	/**
	 * The server of this JVM, started on first use on a free port; it also sets the app's setting
	 * "h5diet.server" to it, so this must run before the app reads com.h5.diet.common.Prefs.
	 */
	public static synchronized BackendServer get() {
		if (instance == null) {
			try {
				instance = new BackendServer(Integer.getInteger("h5diet.port", 0));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("h5diet.server", instance.url());
		}
		return instance;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Registers an endpoint: "api/user/login"; a path ending in "/*" also takes anything below it. */
	public void route(String path, Route route) {
		if (path.endsWith("/*")) {
			String p = path.substring(0, path.length() - 1);
			synchronized (prefixes) {
				prefixes.add(new String[] { p });
				prefixes.sort((a, b) -> b[0].length() - a[0].length());
			}
			byPrefix.put(p, route);
		} else {
			exact.put(path, route);
		}
	}

	private Route find(String path) {
		Route r = exact.get(path);
		if (r != null) {
			return r;
		}
		synchronized (prefixes) {
			for (String[] p : prefixes) {
				if (path.startsWith(p[0])) {
					return byPrefix.get(p[0]);
				}
			}
		}
		return null;
	}

	private void serve(HttpExchange ex) {
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			Req req = new Req(ex);
			Route route = find(req.path);
			Object out;
			if (route == null) {
				status = 404;
				out = "not found: " + req.path;
			} else {
				try {
					out = route.handle(req);
				} catch (Reply.Error e) {
					out = e.body;
				}
			}
			if (out instanceof byte[]) {
				body = (byte[]) out;
				type = "application/octet-stream";
			} else if (out instanceof String) {
				body = ((String) out).getBytes(StandardCharsets.UTF_8);
				type = ((String) out).startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
			} else {
				body = JSON.writeValueAsBytes(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		} catch (Exception ignored) {
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Starts the server alone: port from the first argument, default 8090. */
	public static void main(String[] args) {
		System.setProperty("h5diet.port", args.length > 0 ? args[0] : "8090");
		System.out.println("backend replacement at " + get().url());
	}
}

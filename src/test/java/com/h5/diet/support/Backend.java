package com.h5.diet.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5.diet.http.connect.ConnectionManager;
import com.h5.diet.model.info.UserLoginVo;

import dietserver.BackendServer;
import dietserver.Users;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test support: the backend replacement of this JVM (started on first use; it points the app's setting
 * h5diet.server at itself), and settle(), which lets the app's background requests finish and runs what they
 * post to the main looper.
 */
public final class Backend {

	private Backend() {
	}

	public static BackendServer server() {
		allowLocalActivities();
		return BackendServer.get();
	}

	/**
	 * The tab host starts its pages through LocalActivityManager (ActivityThread.startActivityNow). On SDK 35
	 * that first asks whether the intent is an SDK-sandbox activity, which needs a system context and a
	 * package-manager call that Robolectric's ActivityThread lacks; with the sandbox flags off (as on a
	 * device without the SDK sandbox) the child activities start normally.
	 */
	private static void allowLocalActivities() {
		try {
			ClassLoader loader = Looper.class.getClassLoader();
			Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags", true, loader);
			Object off = Proxy.newProxyInstance(loader, new Class<?>[] { flags }, (proxy, method, args) -> Boolean.FALSE);
			Field field = Class.forName("com.android.sdksandbox.flags.Flags", true, loader).getDeclaredField("FEATURE_FLAGS");
			field.setAccessible(true);
			field.set(null, off);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until no request is running or queued and nothing new arrives for a while. */
	public static void settle() {
		server();
		long deadline = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 5 && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (requestsPending()) {
				quiet = 0;
			} else {
				quiet++;
			}
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean requestsPending() {
		try {
			ConnectionManager cm = ConnectionManager.getInstance();
			synchronized (cm) {
				return !list(cm, "active").isEmpty() || !list(cm, "queue").isEmpty();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<?> list(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (List<?>) f.get(owner);
	}

	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() / 1000 % 10000000));

	/** Registers a new account on the server (SMS code, then register, as the register screen does); its credentials. */
	public static UserLoginVo register() {
		String phone = "139" + String.format("%08d", phones.incrementAndGet() % 100000000);
		call("api/public/send_mobile_code", "phone_num=" + phone);
		Map<?, ?> r = call("api/user/register", "account=" + phone + "&password=pw123456&code=" + Users.codeSentTo(phone));
		UserLoginVo vo = new UserLoginVo();
		vo.setUid((String) r.get("uid"));
		vo.setRole((String) r.get("role"));
		vo.setKey((String) r.get("key"));
		vo.setAccount(phone);
		return vo;
	}

	/** A form POST to the server, as the app sends it; the JSON answer. */
	public static Map<?, ?> call(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = c.getInputStream();
			Map<?, ?> m = new ObjectMapper().readValue(in, Map.class);
			in.close();
			return m;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

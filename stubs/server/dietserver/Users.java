package dietserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accounts and sessions: register (a phone with a verify code sent to it, or an e-mail address), log in with
 * account and password, user detail and its changes (a weight is also the day's weight record), avatar upload,
 * password change, visit-log upload and the app version check.
 * Every request of a logged-in user carries h5_uid, h5_role and h5_key; current() checks them.
 */
public class Users {

	/** One account; detail holds the fields of the app's UserDetailInfoVo. */
	public static class User {
		public final String uid;
		public String account;
		public String password;
		public final String role = "1";
		public String key;
		public final Map<String, Object> detail = new LinkedHashMap<String, Object>();

		User(String uid) {
			this.uid = uid;
		}
	}

	static final Map<String, User> byUid = new ConcurrentHashMap<String, User>();
	static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	static final AtomicInteger ids = new AtomicInteger(1000);
	public static final Map<String, Integer> visits = new ConcurrentHashMap<String, Integer>();

	static void register(BackendServer s) {
		s.route("api/public/send_mobile_code", req -> {
			String phone = req.get("phone_num");
			if (!phone.matches("1\\d{10}")) {
				throw Reply.error("10001", "手机号码格式不正确");
			}
			codes.put(phone, String.format("%06d", Math.abs(phone.hashCode()) % 1000000));
			return Reply.ok();
		});
		s.route("api/user/register", req -> {
			String account = req.get("account");
			String code = codes.get(account);
			if (byAccount(account) != null) {
				throw Reply.error("10002", "该账号已注册");
			}
			// type 1 is an e-mail account, registered without a code
			if (!"1".equals(req.get("type")) && (code == null || !code.equals(req.get("code")))) {
				throw Reply.error("10003", "验证码错误");
			}
			User u = create(account, req.get("password"));
			StartRoutes.profile(u, req);
			return login(u);
		});
		s.route("api/user/login", req -> {
			User u = byAccount(req.get("user"));
			if (u == null || !u.password.equals(req.get("pwd"))) {
				throw Reply.error("10004", "账号或密码错误");
			}
			return login(u);
		});
		s.route("api/user/info", req -> detail(require(req)));
		s.route("api/user/modify", req -> {
			User u = require(req);
			for (String name : new String[] { "sex", "birthday", "weight", "height", "home", "nickName" }) {
				if (!req.get(name).isEmpty()) {
					u.detail.put(name, req.get(name));
				}
			}
			if (!req.get("weight").isEmpty()) {
				UserRoutes.record(u.uid, req.get("weight"));
			}
			if (!req.get("home_province").isEmpty()) {
				u.detail.put("homeProvince", req.get("home_province"));
			}
			if (!req.get("birthday").isEmpty()) {
				u.detail.put("phasesName", UserRoutes.element(req.get("birthday")));
			}
			return Reply.ok();
		});
		s.route("api/user/uploadavatar", req -> {
			// before registering (profile step) there is no user yet: the url then goes with the registration
			User u = current(req);
			byte[] file = req.files.get("file");
			if (file == null || file.length == 0) {
				throw Reply.error("10005", "没有收到头像文件");
			}
			String name = "avatar/" + (u == null ? "new" : u.uid) + "_" + System.nanoTime() + ".jpg";
			Files.put(name, file);
			if (u != null) {
				u.detail.put("avatar", name);
			}
			Map<String, Object> m = Reply.ok();
			m.put("url", name);
			return m;
		});
		s.route("avatar/*", req -> Files.get(req.path));
		s.route("api/public/modify_password", req -> {
			User u = byAccount(req.get("account"));
			String code = codes.get(req.get("account"));
			if (u == null) {
				throw Reply.error("10006", "该账号未注册");
			}
			if (code == null || !code.equals(req.get("code"))) {
				throw Reply.error("10003", "验证码错误");
			}
			u.password = req.get("password");
			return Reply.ok();
		});
		s.route("api/sysrun/submit", req -> {
			String who = req.get("h5_uid").isEmpty() ? "guest" : req.get("h5_uid");
			int n = BackendServer.JSON.readTree(req.get("data")).size();
			visits.merge(who, n, Integer::sum);
			return Reply.ok();
		});
		s.route("api/home/version/1", req -> {
			Map<String, Object> m = Reply.ok();
			m.putAll(s.data.map("version"));
			return m;
		});
	}

	static User create(String account, String password) {
		User u = new User(String.valueOf(ids.incrementAndGet()));
		u.account = account;
		u.password = password;
		u.detail.put("nickName", account);
		u.detail.put("sex", "0");
		u.detail.put("familyCount", 0);
		byUid.put(u.uid, u);
		return u;
	}

	public static User byAccount(String account) {
		for (User u : byUid.values()) {
			if (u.account != null && u.account.equals(account)) {
				return u;
			}
		}
		return null;
	}

	/** The key made at the user's first login, kept by later logins: the app may replay a cached login reply. */
	static Map<String, Object> login(User u) {
		if (u.key == null) {
			u.key = UUID.randomUUID().toString();
		}
		Map<String, Object> m = Reply.ok();
		m.put("uid", u.uid);
		m.put("role", u.role);
		m.put("key", u.key);
		m.put("account", u.account);
		return m;
	}

	static Map<String, Object> detail(User u) {
		Map<String, Object> m = Reply.ok();
		m.putAll(u.detail);
		return m;
	}

	/** The user the request's credentials name, or null. */
	public static User current(Req req) {
		User u = byUid.get(req.get("h5_uid"));
		return u != null && u.key != null && u.key.equals(req.get("h5_key")) ? u : null;
	}

	/** The logged-in user, or the "not logged in" error answer. */
	public static User require(Req req) {
		User u = current(req);
		if (u == null) {
			throw Reply.error("00002", "请先登录");
		}
		return u;
	}

	/** The verify code last sent to a phone (tests read it as the user would read the SMS). */
	public static String codeSentTo(String phone) {
		return codes.get(phone);
	}
}

package dietserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Start and account area: third-party sign-in (bound check and login of an identity the sign-in stand-in
 * issued: uid/openid "stub_<platform>", access token "token_" + uid, refresh token "refresh_" + uid), the
 * WeChat profile and token refresh (sns/...), the update package download and the user agreement page.
 */
public class StartRoutes {

	/** Third-party identity (open id) -> uid of the account it is bound to. */
	static final Map<String, String> bound = new ConcurrentHashMap<String, String>();

	static void register(BackendServer s) {
		s.route("api/user/othercheck", req -> {
			Map<String, Object> m = Reply.ok();
			String openId = req.get("open_id");
			if (!signedIn(openId, req.get("access_token"))) {
				m.put("code", "01001");
				m.put("error_code", "01001");
				m.put("responseContent", "授权已失效");
			} else {
				m.put("error_code", bound.containsKey(openId) ? "01014" : "01015");
			}
			return m;
		});
		s.route("api/user/otherlogin", req -> {
			String openId = req.get("open_id");
			if (!signedIn(openId, req.get("access_token"))) {
				throw Reply.error("01001", "授权已失效");
			}
			Users.User u = Users.byUid.get(bound.getOrDefault(openId, ""));
			if (u == null) {
				u = Users.create(null, null);
				u.detail.put("nickName", req.get("screen_name"));
				u.detail.put("sex", req.get("gender"));
				u.detail.put("avatar", req.get("profile_image_url"));
				profile(u, req);
				bound.put(openId, u.uid);
			}
			return Users.login(u);
		});
		s.route("sns/userinfo", req -> {
			String openId = req.get("openid");
			if (!signedIn(openId, req.get("access_token"))) {
				return weixinError(40001, "invalid credential");
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("openid", openId);
			m.put("nickname", "WEIXIN " + openId);
			m.put("sex", 1);
			m.put("headimgurl", "");
			return m;
		});
		s.route("sns/oauth2/refresh_token", req -> {
			String token = req.get("refresh_token");
			if (!token.startsWith("refresh_stub_")) {
				return weixinError(40030, "invalid refresh_token");
			}
			String openId = token.substring("refresh_".length());
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("access_token", "token_" + openId);
			m.put("refresh_token", token);
			m.put("openid", openId);
			m.put("expires_in", 7200);
			return m;
		});
		s.route("download/app.apk", req -> updatePackage(s.data.map("version")));
		s.route("web/agreement.html", req -> s.data.map("start").get("agreement"));
	}

	/** The profile fields a registration or a first third-party login may carry. */
	static void profile(Users.User u, Req req) {
		for (String f : new String[] { "sex", "birthday", "height", "weight", "avatar" }) {
			if (!req.get(f).isEmpty()) {
				u.detail.put(f, req.get(f));
			}
		}
		if (!req.get("homecity").isEmpty()) {
			u.detail.put("home", req.get("homecity"));
		}
	}

	/** The sign-in stand-in's identities: "stub_<platform>" with the access token "token_" + uid. */
	static boolean signedIn(String openId, String accessToken) {
		return openId.startsWith("stub_") && accessToken.equals("token_" + openId);
	}

	static Map<String, Object> weixinError(int code, String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("errcode", code);
		m.put("errmsg", message);
		return m;
	}

	/** The newest package: an archive that names the version it carries. */
	static byte[] updatePackage(Map<String, Object> version) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(String.valueOf(version.get("versionovert")).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}

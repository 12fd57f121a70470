package dietserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * User-centre endpoints: avatar change, the five-elements reading of the user's birthday, family members
 * (list, add, detail, change, delete; the user's familyCount follows the list) and weight management
 * (current and target weight, daily weight records and their history). Element texts come from data.json "user".
 */
public class UserRoutes {

	/** At most this many family members per user (the user centre shows "n/6"). */
	static final int MAX_FAMILY = 6;
	private static final String[] ELEMENTS = { "金", "金", "水", "水", "木", "木", "火", "火", "土", "土" };

	static final Map<String, List<Map<String, Object>>> families = new ConcurrentHashMap<String, List<Map<String, Object>>>();
	static final Map<String, Float> targets = new ConcurrentHashMap<String, Float>();
	/** Per user: date (yyyy-MM-dd) to weight, one record a day, newest first. */
	static final Map<String, Map<String, String>> weights = new ConcurrentHashMap<String, Map<String, String>>();
	static final AtomicInteger familyIds = new AtomicInteger(500);

	static void register(BackendServer s) {
		s.route("api/user/updavatar", req -> {
			Users.User u = Users.require(req);
			byte[] file = req.files.get("file");
			if (file == null || file.length == 0) {
				throw Reply.error("10005", "没有收到头像文件");
			}
			String name = "avatar/" + u.uid + "_" + System.nanoTime() + ".jpg";
			Files.put(name, file);
			u.detail.put("avatar", name);
			return Reply.ok();
		});
		s.route("api/elebeief", req -> {
			Users.User u = Users.require(req);
			String birthday = String.valueOf(u.detail.getOrDefault("birthday", ""));
			String element = element(birthday);
			if (element.isEmpty()) {
				throw Reply.error("10101", "请先设置生日");
			}
			Map<String, Object> m = Reply.ok();
			m.put("birthday", birthday);
			m.put("element", element);
			m.put("content", s.data.map("user").get(element));
			return m;
		});
		s.route("api/family", req -> family(Users.require(req)));
		s.route("api/family/save", req -> {
			Users.User u = Users.require(req);
			List<Map<String, Object>> list = family(u);
			if (list.size() >= MAX_FAMILY) {
				throw Reply.error("10102", "最多添加" + MAX_FAMILY + "位家人");
			}
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			p.put("id", String.valueOf(familyIds.incrementAndGet()));
			p.put("avatar", "");
			p.put("isMealPlan", "0");
			list.add(fill(p, req));
			u.detail.put("familyCount", list.size());
			return Reply.ok();
		});
		s.route("api/family/del", req -> {
			Users.User u = Users.require(req);
			List<Map<String, Object>> list = family(u);
			list.remove(member(u, req.get("id")));
			u.detail.put("familyCount", list.size());
			return Reply.ok();
		});
		s.route("api/family/upd/*", req -> {
			Users.User u = Users.require(req);
			fill(member(u, req.tail("api/family/upd/")), req);
			return Reply.ok();
		});
		s.route("api/family/*", req -> {
			Map<String, Object> m = Reply.ok();
			m.putAll(member(Users.require(req), req.tail("api/family/")));
			return m;
		});
		s.route("api/manageweight/user", req -> {
			Users.User u = Users.require(req);
			Map<String, Object> m = Reply.ok();
			m.put("weight", u.detail.getOrDefault("weight", 0));
			m.put("targetWeight", targets.getOrDefault(u.uid, 0f));
			return m;
		});
		s.route("api/manageweight/user/save", req -> {
			targets.put(Users.require(req).uid, weight(req, "targetWeight"));
			return Reply.ok();
		});
		s.route("api/manageweight/save", req -> {
			Users.User u = Users.require(req);
			String w = String.valueOf(weight(req, "weight"));
			record(u.uid, w);
			u.detail.put("weight", w);
			return Reply.ok();
		});
		s.route("api/manageweight/hisdata", req -> {
			Users.User u = Users.require(req);
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			Map<String, String> records = weights.getOrDefault(u.uid, new ConcurrentHashMap<String, String>());
			List<String> dates = new ArrayList<String>(records.keySet());
			dates.sort((a, b) -> b.compareTo(a));
			for (String date : dates) {
				Map<String, Object> r = new LinkedHashMap<String, Object>();
				r.put("date", date);
				r.put("dateTxt", date.equals(today) ? "今天" : date);
				r.put("weight", records.get(date));
				out.add(r);
			}
			return out;
		});
	}

	/** The element of a birthday's year ("1984-3-7巳时" is 木), by the last digit of the year; "" without one. */
	public static String element(String birthday) {
		if (birthday == null || !birthday.matches("\\d{4}-.*")) {
			return "";
		}
		return ELEMENTS[birthday.charAt(3) - '0'];
	}

	/** The family members of a user (tests read the stored result here). */
	public static List<Map<String, Object>> familyOf(String uid) {
		return families.getOrDefault(uid, new ArrayList<Map<String, Object>>());
	}

	static List<Map<String, Object>> family(Users.User u) {
		return families.computeIfAbsent(u.uid, k -> new ArrayList<Map<String, Object>>());
	}

	static Map<String, Object> member(Users.User u, String id) {
		for (Map<String, Object> p : family(u)) {
			if (p.get("id").equals(id)) {
				return p;
			}
		}
		throw Reply.error("10103", "没有这位家人");
	}

	static Map<String, Object> fill(Map<String, Object> p, Req req) {
		String name = req.get("fname").trim();
		if (name.isEmpty()) {
			throw Reply.error("10104", "请输入家人昵称");
		}
		p.put("fname", name);
		p.put("birthday", req.get("birthday"));
		p.put("fiveelement", element(req.get("birthday")));
		return p;
	}

	static float weight(Req req, String name) {
		try {
			float w = Float.parseFloat(req.get(name));
			if (w >= 20 && w <= 200) {
				return w;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		throw Reply.error("10105", "体重应在20-200公斤之间");
	}

	/** The day's weight record of a user (the ruler and the profile both save one) */
	static void record(String uid, String weight) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		weights.computeIfAbsent(uid, k -> new ConcurrentHashMap<String, String>()).put(today, weight);
	}
}

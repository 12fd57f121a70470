/*
 * Keeps all bracelet state in static in-memory collections that every request in the JVM shares:
 * the synced readings, the share texts, the bracelet-to-user bindings, the ever-bound users and
 * the per-owner settings. sync appends a reading tagged with the app user's uid and the bracelet's
 * uuid. graph later selects readings by uid and curve selects them by uuid; both cut a span of
 * time into buckets with periods and average each bucket with average. pkResult combines the
 * profile with the weight targets held in UserRoutes.targets.
 */
package dietserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bracelet endpoints: readings synced from the bracelet (model 1 fat %, 2 steps, 3 water %, 4 sleep hours),
 * the charts (graph W/M/Y) and history curves (D/W/M) computed from them, share pages, the bracelet user's
 * basic data, settings, first-bind check, bind/unbind and the weight comparison. Healthy bands come from
 * data.json "bracelet".
 */
public class BraceletRoutes {

	/** One synced reading. */
	static class Reading {
		/**
		 * uid is the app user from h5_uid and uuid is the bracelet from the uuid parameter; graph
		 * filters on the first and curve on the second.
		 */
		final String uid, uuid;
		final int model;
		final double value;
		final Date time;

		Reading(String uid, String uuid, int model, double value, Date time) {
			this.uid = uid;
			this.uuid = uuid;
			this.model = model;
			this.value = value;
			this.time = time;
		}
	}

	/**
	 * A copy-on-write list, so graph and curve iterate over a snapshot while sync appends from
	 * other server threads.
	 */
	static final List<Reading> readings = new CopyOnWriteArrayList<Reading>();
	/**
	 * Maps a share id to its text; an id is the map size plus one at the time of sharing, so the
	 * first share gets id 1.
	 */
	static final Map<String, String> shares = new ConcurrentHashMap<String, String>();
	/** bracelet address -> uid of the user it is bound to */
	static final Map<String, String> boundTo = new ConcurrentHashMap<String, String>();
	/** uids that have bound a bracelet at least once */
	static final Map<String, Boolean> everBound = new ConcurrentHashMap<String, Boolean>();
	/** user (uid or gid) -> setting type -> value */
	static final Map<String, Map<String, String>> settings = new ConcurrentHashMap<String, Map<String, String>>();

	static void register(BackendServer s) {
		for (String kind : new String[] { "constitution", "step", "sleep" }) {
			// The kind in the path is not passed on: all three paths run the same sync, and the
			// model inside the posted data decides what the reading is.
			s.route("napi/bracelet/sync/" + kind, req -> sync(req));
		}
		s.route("napi/bracelet/graph", req -> graph(s, req));
		s.route("api/bracelet/curve", req -> curve(req));
		s.route("napi/bracelet/share", req -> {
			String id = String.valueOf(shares.size() + 1);
			shares.put(id, req.get("content"));
			Map<String, Object> m = Reply.ok();
			m.put("shareLink", s.url() + "web/bracelet/share/" + id + ".html");
			return m;
		});
		s.route("web/bracelet/share/*", req -> {
			// The id is the path after the prefix with ".html" removed, so
			// web/bracelet/share/3.html looks up share 3; an unknown id answers the 404 error
			// object.
			String content = shares.get(req.tail("web/bracelet/share/").replace(".html", ""));
			if (content == null) {
				throw Reply.error("404", "no such share");
			}
			return "<html><body><pre>" + content.replace("<", "&lt;") + "</pre></body></html>";
		});
		s.route("api/bracelet/userbasic", req -> userBasic(Users.require(req)));
		s.route("api/bracelet/setting", req -> {
			// A second call with the same type replaces the earlier value.
			settings.computeIfAbsent(owner(req), k -> new ConcurrentHashMap<String, String>()).put(req.get("type"),
					req.get("value"));
			return Reply.ok();
		});
		s.route("api/bracelet/setting/query", req -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Map<String, String> mine = settings.get(owner(req));
			if (mine != null) {
				// Each stored type comes back as dType with its value as dOccur, in the map's
				// iteration order rather than the order of saving.
				for (Map.Entry<String, String> e : mine.entrySet()) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("dType", e.getKey());
					item.put("dOccur", e.getValue());
					list.add(item);
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("braceletList", list);
			return m;
		});
		s.route("api/bracelet/isfirst", req -> {
			Map<String, Object> m = Reply.ok();
			// Unbinding in bind leaves everBound unchanged, so a user who has ever bound a
			// bracelet still gets 04001; 04000 means this user has never bound one.
			m.put("code", everBound.containsKey(Users.require(req).uid) ? "04001" : "04000");
			return m;
		});
		s.route("napi/bracelet/bind", req -> bind(req));
		s.route("api/bracelet/pkResult", req -> pkResult(s, Users.require(req)));
	}

	private static String owner(Req req) {
		Users.User u = Users.current(req);
		// Without a current user, settings are kept under "gid:" plus the gid parameter, apart
		// from any uid.
		return u != null ? u.uid : "gid:" + req.get("gid");
	}

	private static Object sync(Req req) throws Exception {
		// data holds a JSON object with dTime, model and values; a missing or non-numeric model or
		// values, or a dTime that will not parse, throws, and BackendServer.serve answers that
		// with status 500.
		Map<?, ?> data = BackendServer.JSON.readValue(req.get("data"), Map.class);
		String time = String.valueOf(data.get("dTime"));
		// The single-letter pattern also reads unpadded fields such as month 3 or minute 7; the
		// time is taken in the JVM's default zone.
		Date when = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.CHINA).parse(time);
		readings.add(new Reading(req.get("h5_uid"), req.get("uuid"), ((Number) data.get("model")).intValue(),
				((Number) data.get("values")).doubleValue(), when));
		return Reply.ok();
	}

	/** 04004 bound, 04005 bound to another user, 04006 unbound, 04007 not bound to this user */
	private static Object bind(Req req) {
		Users.User u = Users.require(req);
		String uuid = req.get("uuid");
		String owner = boundTo.get(uuid);
		Map<String, Object> m = Reply.ok();
		// flag "1" binds; any other flag, or none, unbinds.
		if ("1".equals(req.get("flag"))) {
			// Binding again to the same user is accepted and answers 04004 again; a bracelet held
			// by another user is left untouched.
			if (owner != null && !owner.equals(u.uid)) {
				m.put("code", "04005");
			} else {
				boundTo.put(uuid, u.uid);
				everBound.put(u.uid, true);
				m.put("code", "04004");
			}
		} else if (u.uid.equals(owner)) {
			boundTo.remove(uuid);
			m.put("code", "04006");
		} else {
			m.put("code", "04007");
		}
		return m;
	}

	private static Map<String, Object> userBasic(Users.User u) {
		Map<String, Object> m = Reply.ok();
		m.put("sex", String.valueOf(u.detail.getOrDefault("sex", "0")));
		String birthday = String.valueOf(u.detail.getOrDefault("birthday", ""));
		m.put("birthday", birthday);
		// Age counts only years: it is the current year minus the birthday's first four digits,
		// ignoring month and day, and it is left out when the birthday does not start with four
		// digits.
		if (birthday.matches("\\d{4}.*")) {
			m.put("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
		}
		// The int cast truncates, so a stored height of 172.6 gives 172; missing or non-numeric
		// values give 0 through number.
		m.put("height", (int) number(u.detail.get("height")));
		m.put("weight", (int) number(u.detail.get("weight")));
		return m;
	}

	private static double number(Object o) {
		try {
			// A null value becomes the string "null", which fails to parse, so absent profile
			// fields also give 0.
			return Double.parseDouble(String.valueOf(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Object pkResult(BackendServer s, Users.User u) {
		// Height is divided by 100, so 170 becomes 1.7 for the BMI formula.
		double height = number(u.detail.get("height")) / 100, weight = number(u.detail.get("weight"));
		// the user's own target weight (weight management), else the weight at the data's target BMI
		Float own = UserRoutes.targets.get(u.uid);
		// Example: with no own target, targetBmi 22 and height 170 give round(22 × 1.7 × 1.7) =
		// round(63.58) = 64, sent as "64.0" because target is a double; a missing height or
		// targetBmi gives 0.
		double target = own != null && own > 0 ? own
				: Math.round(number(s.data.map("bracelet").get("targetBmi")) * height * height);
		Map<String, Object> m = Reply.ok();
		m.put("weight", weight > 0 ? String.valueOf(weight) : "");
		m.put("target", String.valueOf(target));
		// With weight 70 and target 64, desc is the heavier-than-target text with round(6.0) = 6
		// kg; a weight at or below the target gives the target-reached text, and a zero weight or
		// target gives an empty desc.
		m.put("desc", weight <= 0 || target <= 0 ? "" : weight > target ? "比目标重" + Math.round(weight - target) + "kg"
				: "已达到目标体重");
		return m;
	}

	/** Average of the readings of one model in [from, to). */
	private static double average(List<Reading> list, int model, long from, long to) {
		double sum = 0;
		int n = 0;
		for (Reading r : list) {
			if (r.model == model && r.time.getTime() >= from && r.time.getTime() < to) {
				sum += r.value;
				n++;
			}
		}
		// Rounds to one decimal: 25.0, 25.3 and 25.4 average 25.233, which times 10 rounds to 252,
		// giving 25.2; a bucket with no readings gives 0, the same as a real zero.
		return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
	}

	/** Period starts (oldest first) and the next start: D/W 7 days, M 30 days, Y 12 months. */
	private static List<Calendar> periods(String type, int count) {
		List<Calendar> out = new ArrayList<Calendar>();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		int field = Calendar.DATE, step = 1;
		// Type and count together choose the step: Y, and M with count 6 (curve), step by calendar
		// month from the 1st; W with count 4 steps 7 days; everything else, including graph's M
		// with 30 and W with 7, steps one day.
		if ("Y".equals(type) || "M".equals(type) && count == 6) {
			c.set(Calendar.DATE, 1);
			field = Calendar.MONTH;
		} else if ("W".equals(type) && count == 4) {
			step = 7;
		}
		// The first start lies count-1 steps back and the loop adds count+1 boundaries, so the
		// last bucket begins today or this month; for W with count 4 the boundaries fall 21, 14
		// and 7 days ago, today, and 7 days ahead.
		c.add(field, -step * (count - 1));
		for (int i = 0; i <= count; i++) {
			out.add((Calendar) c.clone());
			c.add(field, step);
		}
		return out;
	}

	private static Object graph(BackendServer s, Req req) {
		Users.User u = Users.require(req);
		List<Reading> mine = new ArrayList<Reading>();
		for (Reading r : readings) {
			if (u.uid.equals(r.uid)) {
				mine.add(r);
			}
		}
		String type = req.get("type");
		// Graph is monthly only for Y (12 months); M gives 30 daily buckets, and W or any other
		// type gives 7 daily buckets.
		List<Calendar> periods = periods(type, "Y".equals(type) ? 12 : "M".equals(type) ? 30 : 7);
		Map<String, Object> bands = s.data.map("bracelet");
		Map<String, Object> m = Reply.ok();
		// Each pair is the reply key and the reading model; weight uses "0" as a marker and
		// averages no readings.
		String[][] series = { { "brf", "1" }, { "step", "2" }, { "water", "3" }, { "sleep", "4" }, { "weight", "0" } };
		SimpleDateFormat label = new SimpleDateFormat("Y".equals(type) ? "yyyy-MM" : "MM-dd", Locale.CHINA);
		for (String[] one : series) {
			List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
			double last = 0;
			for (int i = 0; i + 1 < periods.size(); i++) {
				// For weight, only the newest bucket, where i + 2 equals the boundary count,
				// carries the profile weight; earlier buckets are 0.
				double v = one[1].equals("0") ? (i + 2 == periods.size() ? number(u.detail.get("weight")) : 0)
						: average(mine, Integer.parseInt(one[1]), periods.get(i).getTimeInMillis(),
								periods.get(i + 1).getTimeInMillis());
				Map<String, Object> p = new LinkedHashMap<String, Object>();
				p.put("dateTxt", label.format(periods.get(i).getTime()));
				p.put("dates", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(periods.get(i).getTime()));
				p.put("values", v);
				points.add(p);
				last = v;
			}
			List<Map<String, Object>> band = Data.list(bands.get("bands"));
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			// curval is the newest bucket's value, written without a fraction when it is whole:
			// 3200.0 becomes "3200", while 25.2 stays "25.2".
			t.put("curval", last == Math.rint(last) ? String.valueOf((long) last) : String.valueOf(last));
			for (Map<String, Object> b : band) {
				// min and max come from the band whose name equals the series key; with no match
				// they are absent, and with several matches the last one wins.
				if (one[0].equals(b.get("name"))) {
					t.put("min", String.valueOf(b.get("min")));
					t.put("max", String.valueOf(b.get("max")));
				}
			}
			t.put("graph", points);
			m.put(one[0], t);
		}
		return m;
	}

	/** History of one bracelet's readings of one model: D last 7 days, W last 4 weeks, M last 6 months. */
	private static Object curve(Req req) {
		String uuid = req.get("uuid");
		// With the fallback 0, only readings synced with model 0 are averaged.
		int model = req.getInt("model", 0);
		String type = req.get("type");
		List<Reading> mine = new ArrayList<Reading>();
		for (Reading r : readings) {
			// Readings are selected by the bracelet's uuid alone, whichever user synced them.
			if (uuid.equals(r.uuid)) {
				mine.add(r);
			}
		}
		// For curve, D and unknown types give 7 daily buckets, W gives 4 weekly ones and M gives 6
		// monthly ones; labels are MM-dd, except yyyy-MM for M.
		List<Calendar> periods = periods(type, "M".equals(type) ? 6 : "W".equals(type) ? 4 : 7);
		SimpleDateFormat label = new SimpleDateFormat("M".equals(type) ? "yyyy-MM" : "MM-dd", Locale.CHINA);
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		List<Map<String, Object>> graph = new ArrayList<Map<String, Object>>();
		for (int i = 0; i + 1 < periods.size(); i++) {
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			p.put("createDT", full.format(periods.get(i).getTime()));
			p.put("createDate", label.format(periods.get(i).getTime()));
			p.put("values", average(mine, model, periods.get(i).getTimeInMillis(), periods.get(i + 1).getTimeInMillis()));
			graph.add(p);
		}
		Map<String, Object> m = Reply.ok();
		m.put("graph", graph);
		return m;
	}
}

/*
 * Serves the encyclopedia, prize quiz and lottery-index routes from the "ency" section of
 * data.json, which register reads once. All user state is held only in static in-memory maps and
 * is lost on restart: credits, each day's quiz earnings, and the like and favourite records. A
 * saved quiz round adds only what is left of the daily cap maxPerDay. Each like or favourite call
 * flips the user's record between state 1 and 0. The lottery's win count comes from the wins hook,
 * which gives 0 until something else sets it.
 */
package dietserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

/**
 * Encyclopedia, prize quiz and lottery index: the article feed, detail (with the user's like and favourite
 * records), like/favourite toggles, search, topic lists, quiz banks and questions, saving a quiz round (credits,
 * capped per day) and the lottery index. Content comes from data.json under "ency"; credits are kept per user
 * here (credits/addCredits are for the draw endpoints of the prize area).
 */
public class EncyRoutes {

	/** Credits (乐券) per user id. */
	static final Map<String, Integer> credits = new ConcurrentHashMap<String, Integer>();
	/** Credits earned from the quiz per "uid|date". */
	static final Map<String, Integer> earnedToday = new ConcurrentHashMap<String, Integer>();
	/** Like (type "up") and favourite ("collect") records: "kind|uid|articleId" -> {id, state}. */
	static final Map<String, Map<String, Object>> marks = new ConcurrentHashMap<String, Map<String, Object>>();
	static int markIds = 500;
	/** Prizes won by a user; the prize area's draw endpoints set it. */
	public static ToIntFunction<String> wins = uid -> 0;

	public static int credits(String uid) {
		return credits.getOrDefault(uid, 0);
	}

	/** Adds (or, negative, spends) credits. */
	public static synchronized void addCredits(String uid, int delta) {
		credits.merge(uid, delta, Integer::sum);
	}

	static void register(BackendServer s) {
		Map<String, Object> ency = s.data.map("ency");
		List<Map<String, Object>> articles = Data.list(ency.get("articles"));
		List<Map<String, Object>> banks = Data.list(ency.get("banks"));
		int max = ((Number) ency.get("maxPerDay")).intValue();

		s.route("napi/baike/list", req -> {
			int page = Math.max(1, req.getInt("page", 1));
			int size = req.getInt("pageSize", 10);
			List<Object> hot = new ArrayList<Object>();
			List<Object> all = new ArrayList<Object>();
			for (Map<String, Object> a : articles) {
				if (Boolean.TRUE.equals(a.get("hot"))) {
					hot.add(hotInfo(a));
				}
				all.add(hotInfo(a));
			}
			Map<String, Object> m = Reply.ok();
			m.put("hot", hot);
			m.put("list", slice(all, (page - 1) * size, size));
			return m;
		});
		s.route("napi/baike/search", req -> {
			String key = req.get("keywords").trim();
			List<Object> found = new ArrayList<Object>();
			for (Map<String, Object> a : articles) {
				if (!key.isEmpty() && (str(a, "title").contains(key) || str(a, "desc").contains(key))) {
					found.add(article(s, a));
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("article", found);
			return m;
		});
		s.route("napi/baike/topiclist", req -> {
			List<Object> inTopic = new ArrayList<Object>();
			for (Map<String, Object> a : articles) {
				if (((List<?>) a.get("topics")).contains(req.get("typeId"))) {
					inTopic.add(article(s, a));
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("article", slice(inTopic, req.getInt("start", 0), req.getInt("pageSize", 10)));
			return m;
		});
		s.route("napi/baike/up", req -> toggle("up", Users.require(req), req, articles));
		s.route("napi/baike/collect", req -> toggle("collect", Users.require(req), req, articles));
		s.route("napi/baike/*", req -> {
			Map<String, Object> a = find(articles, req.tail("napi/baike/"));
			Users.User u = Users.current(req);
			Map<String, Object> m = Reply.ok();
			m.put("article", article(s, a));
			m.put("shareLink", page(s, a));
			if (u != null) {
				m.put("baikeUp", marks.get("up|" + u.uid + "|" + a.get("id")));
				m.put("collect", marks.get("collect|" + u.uid + "|" + a.get("id")));
			}
			return m;
		});
		s.route("web/baike/*", req -> {
			Map<String, Object> a = find(articles, req.tail("web/baike/").replace(".html", ""));
			return "<html><body><h3>" + str(a, "title") + "</h3><p>" + str(a, "body") + "</p></body></html>";
		});

		s.route("web/answerrule.html", req -> "<html><body><h3>问答规则</h3><p>每答对一题得乐券，每天最多得 " + max
				+ " 乐券；乐券可用于抽奖。</p></body></html>");
		s.route("napi/ask/typelist", req -> {
			List<Object> types = new ArrayList<Object>();
			for (Map<String, Object> b : banks) {
				Map<String, Object> t = new LinkedHashMap<String, Object>();
				t.put("id", b.get("id"));
				t.put("tname", b.get("tname"));
				types.add(t);
			}
			Map<String, Object> m = Reply.ok();
			m.put("typelist", slice(types, req.getInt("start", 0), req.getInt("pageSize", 8)));
			return m;
		});
		s.route("napi/ask/asklist", req -> {
			Users.User u = Users.current(req);
			List<Map<String, Object>> asks = Data.list(find(banks, req.get("type")).get("ask"));
			Map<String, Object> type = new LinkedHashMap<String, Object>();
			type.put("quantity", String.valueOf(asks.size()));
			Map<String, Object> m = Reply.ok();
			m.put("point", u == null ? "0" : String.valueOf(credits(u.uid)));
			m.put("dayPoint", u == null ? 0 : earnedToday.getOrDefault(today(u), 0));
			m.put("max", max);
			m.put("ask", asks);
			m.put("type", type);
			return m;
		});
		s.route("napi/ask/save", req -> {
			Users.User u = Users.require(req);
			find(banks, req.get("type"));
			synchronized (EncyRoutes.class) {
				// A round's points count only up to what is left of today's cap, so a round saved
				// twice earns nothing more the second time.
				int earned = earnedToday.getOrDefault(today(u), 0);
				int gain = Math.max(0, Math.min(req.getInt("point", 0), max - earned));
				earnedToday.put(today(u), earned + gain);
				addCredits(u.uid, gain);
			}
			return Reply.ok();
		});
		s.route("api/ask/isOver", req -> {
			Users.User u = Users.current(req);
			Map<String, Object> m = Reply.ok();
			m.put("isOver", u != null && earnedToday.getOrDefault(today(u), 0) >= max);
			return m;
		});

		s.route("napi/lottery/index", req -> {
			String uid = req.get("h5_uid");
			if (!Users.byUid.containsKey(uid)) {
				throw Reply.error("00002", "请先登录");
			}
			Map<String, Object> lottery = s.data.map("ency");
			int cost = ((Number) lottery.get("drawCost")).intValue();
			Map<String, Object> m = Reply.ok();
			m.put("totalCredis", credits(uid));
			m.put("expendCoin", cost);
			m.put("lotteryNum", credits(uid) / cost);
			m.put("winNum", wins.applyAsInt(uid));
			m.put("expirationDate", Math.max(0,
					ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(lottery, "endDate")))));
			return m;
		});
	}

	/** Like or favourite: the user's record for the article flips between state 1 and 0. */
	private static Map<String, Object> toggle(String kind, Users.User u, Req req, List<Map<String, Object>> articles) {
		Object articleId = find(articles, req.get("sourceId")).get("id");
		Map<String, Object> mark = marks.computeIfAbsent(kind + "|" + u.uid + "|" + articleId, k -> {
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			synchronized (EncyRoutes.class) {
				r.put("id", String.valueOf(++markIds));
			}
			r.put("state", 0);
			return r;
		});
		synchronized (mark) {
			mark.put("state", 1 - (Integer) mark.get("state"));
		}
		Map<String, Object> m = Reply.ok();
		m.putAll(mark);
		return m;
	}

	/** The articles the user has favourited (state 1), as article objects. */
	public static List<Object> favourites(BackendServer s, String uid) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> a : Data.list(s.data.map("ency").get("articles"))) {
			Map<String, Object> mark = marks.get("collect|" + uid + "|" + a.get("id"));
			if (mark != null && Integer.valueOf(1).equals(mark.get("state"))) {
				out.add(article(s, a));
			}
		}
		return out;
	}

	private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
		for (Map<String, Object> m : list) {
			if (String.valueOf(m.get("id")).equals(id)) {
				return m;
			}
		}
		throw Reply.error("04040", "内容不存在");
	}

	private static Map<String, Object> hotInfo(Map<String, Object> a) {
		Map<String, Object> h = new LinkedHashMap<String, Object>();
		for (String k : new String[] { "id", "title", "tag", "source" }) {
			h.put(k, a.get(k));
		}
		return h;
	}

	/** An article in the app's Ency shape; content and infoUrl are the article's web page. */
	private static Map<String, Object> article(BackendServer s, Map<String, Object> a) {
		Map<String, Object> e = new LinkedHashMap<String, Object>();
		for (String k : new String[] { "id", "typeId", "menu", "title", "desc", "source" }) {
			e.put(k, a.get(k));
		}
		e.put("name", a.get("title"));
		e.put("content", page(s, a));
		e.put("infoUrl", page(s, a));
		return e;
	}

	private static String page(BackendServer s, Map<String, Object> a) {
		return s.url() + "web/baike/" + a.get("id") + ".html";
	}

	private static List<Object> slice(List<Object> list, int from, int size) {
		from = Math.max(0, Math.min(from, list.size()));
		return new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + Math.max(0, size))));
	}

	private static String str(Map<String, Object> m, String k) {
		return m.get(k) == null ? "" : String.valueOf(m.get(k));
	}

	private static String today(Users.User u) {
		return u.uid + "|" + LocalDate.now();
	}
}

package dietserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home area: the home page (solar term, time slot and its dishes, hot articles, body data), the daily
 * true/false question with its BMI score, adverts, geography, server time, the 15-day meal plan (date axis and
 * one day's meals per person) and recipes. Content from data.json "home". (The family list is the user area's.)
 */
public class HomeRoutes {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final int PLAN_DAYS = 15;

	/** Plan start day per user (or guest) */
	static final Map<String, LocalDate> planStart = new ConcurrentHashMap<String, LocalDate>();
	/** Daily question state per user: index of the current question and the BMI score */
	static final Map<String, Integer> askIndex = new ConcurrentHashMap<String, Integer>();
	static final Map<String, Double> bmi = new ConcurrentHashMap<String, Double>();

	static void register(BackendServer s) {
		Map<String, Object> home = s.data.map("home");
		s.route("napi/index", req -> index(s, home, Users.current(req)));
		// the adverts' pages and the pictures of dishes, articles and adverts (one plain colour each)
		s.route("web/home/*", req -> "<html><body><h3>" + req.tail("web/home/").replace(".html", "") + "</h3></body></html>");
		s.route("img/home/*", req -> {
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(new java.awt.Color(0x808080 | (req.path.hashCode() & 0x7F7F7F)));
			g.fillRect(0, 0, 64, 64);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(image, "png", out);
			return out.toByteArray();
		});
		s.route("api/base/geography", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("geography", home.get("provinces"));
			return m;
		});
		s.route("napi/ask/user", req -> ask(home, req));
		s.route("napi/advert", req -> {
			List<Map<String, Object>> adverts = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : Data.list(home.get("adverts"))) {
				if (a.get("type").equals(req.get("type"))) {
					a.put("image", s.url() + a.get("image"));
					a.put("link", s.url() + a.get("link"));
					adverts.add(a);
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("advert", adverts);
			return m;
		});
		s.route("api/advert/list", req -> {
			List<Map<String, Object>> ads = Data.list(home.get("adList"));
			for (Map<String, Object> a : ads) {
				a.put("pic", s.url() + a.get("pic"));
				a.put("url", s.url() + a.get("url"));
			}
			return ads;
		});
		s.route("api/current/now", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("now", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			return m;
		});
		s.route("napi/tikong/list", req -> plan(home, req, true));
		s.route("api/foodplan/list", req -> plan(home, req, false));
		s.route("napi/base/recipe/*", req -> {
			Map<String, Object> recipe = recipe(home, req.tail("napi/base/recipe/"));
			if (recipe == null) {
				throw Reply.error("30001", "菜谱不存在");
			}
			recipe.put("pic", s.url() + "img/home/r" + recipe.get("id") + ".png");
			Map<String, Object> m = Reply.ok();
			m.put("recipe", recipe);
			return m;
		});
	}

	static Map<String, Object> recipe(Map<String, Object> home, String id) {
		for (Map<String, Object> r : Data.list(home.get("recipes"))) {
			if (r.get("id").equals(id)) {
				return r;
			}
		}
		return null;
	}

	/** The solar term a day falls in and the day's number within it (1 on the term's first day). */
	static Object[] term(Map<String, Object> home, LocalDate day) {
		@SuppressWarnings("unchecked")
		List<List<String>> terms = (List<List<String>>) home.get("terms");
		for (int year = day.getYear(); ; year--) {
			for (int i = terms.size() - 1; i >= 0; i--) {
				LocalDate start = LocalDate.parse(year + "-" + terms.get(i).get(1));
				if (!start.isAfter(day)) {
					return new Object[] { terms.get(i).get(0), (int) ChronoUnit.DAYS.between(start, day) + 1 };
				}
			}
		}
	}

	static String slot(int hour) {
		return hour >= 5 && hour < 11 ? "早上" : hour >= 11 && hour < 17 ? "中午" : hour >= 17 && hour < 21 ? "晚上" : "睡前";
	}

	static Map<String, Object> index(BackendServer s, Map<String, Object> home, Users.User user) {
		LocalDateTime now = LocalDateTime.now();
		Object[] term = term(home, now.toLocalDate());
		String slot = slot(now.getHour());
		List<Map<String, Object>> recipes = Data.list(home.get("recipes"));
		int shift = java.util.Arrays.asList("早上", "中午", "晚上", "睡前").indexOf(slot);
		List<Map<String, Object>> stuff = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < recipes.size(); i++) {
			Map<String, Object> r = recipes.get((i + shift) % recipes.size());
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("sid", r.get("id"));
			item.put("name", r.get("name"));
			item.put("pic", s.url() + "img/home/r" + r.get("id") + ".png");
			item.put("level", r.get("level"));
			stuff.add(item);
		}
		List<Map<String, Object>> articles = Data.list(home.get("articles"));
		for (Map<String, Object> a : articles) {
			a.put("imgO", s.url() + a.get("imgO"));
		}
		Map<String, Object> m = Reply.ok();
		m.put("currentTerm", term[0]);
		m.put("dayofsolar", term[1]);
		m.put("timeslot", slot);
		m.put("mealplan", java.util.Collections.singletonMap("stufflist", stuff));
		m.put("thinArtical", articles);
		// body data (zeros for a guest or an unknown value); the user centre reads it with the home data: steps
		// and body fat from the user's latest bracelet readings, the changes between the last two body-fat
		// readings and the last two weight records, and the weight records of the last 7 days (0 for none)
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		Map<String, Object> detail = user != null ? user.detail : new LinkedHashMap<String, Object>();
		String who = user != null ? user.uid : "guest";
		Map<String, String> records = new java.util.TreeMap<String, String>(
				UserRoutes.weights.getOrDefault(who, new LinkedHashMap<String, String>()));
		List<Double> weights = new ArrayList<Double>(), fat = new ArrayList<Double>();
		for (String w : records.values()) {
			weights.add(Double.parseDouble(w));
		}
		double step = 0, height = Double.parseDouble(String.valueOf(detail.getOrDefault("height", "0"))) / 100;
		List<BraceletRoutes.Reading> readings = new ArrayList<BraceletRoutes.Reading>(BraceletRoutes.readings);
		readings.sort((a, b) -> a.time.compareTo(b.time));
		for (BraceletRoutes.Reading r : readings) {
			if (who.equals(r.uid) && r.model == 1) {
				fat.add(r.value);
			} else if (who.equals(r.uid) && r.model == 2) {
				step = r.value;
			}
		}
		info.put("five", String.valueOf(detail.getOrDefault("phasesName", "")));
		info.put("cons", "");
		info.put("height", String.valueOf(detail.getOrDefault("height", "0")));
		info.put("weight", String.valueOf(detail.getOrDefault("weight", "0")));
		info.put("bmi", user != null ? String.format("%.1f", startBmi(user)) : "0");
		info.put("step", String.valueOf(Math.round(step)));
		info.put("brf", String.valueOf(fat.isEmpty() ? 0 : fat.get(fat.size() - 1)));
		info.put("brfvary", String.format("%.1f", vary(fat)));
		info.put("bmivary", String.format("%.1f", height > 0 ? vary(weights) / (height * height) : 0));
		info.put("weightvary", String.format("%.1f", vary(weights)));
		m.put("userInfo", info);
		List<Map<String, Object>> graph = new ArrayList<Map<String, Object>>();
		for (int i = 6; i >= 0; i--) {
			LocalDate day = now.toLocalDate().minusDays(i);
			Map<String, Object> point = new LinkedHashMap<String, Object>();
			point.put("values", Double.parseDouble(records.getOrDefault(day.format(DAY), "0")));
			point.put("datesTxt", day.format(DateTimeFormatter.ofPattern("MM-dd")));
			graph.add(point);
		}
		m.put("graph", graph);
		return m;
	}

	/** The change between the last two values, 0 with fewer than two */
	static double vary(List<Double> values) {
		return values.size() < 2 ? 0 : values.get(values.size() - 1) - values.get(values.size() - 2);
	}

	/** BMI from the user's height (cm) and weight (kg), 23 when either is unknown */
	static double startBmi(Users.User user) {
		try {
			double h = Double.parseDouble(String.valueOf(user.detail.get("height"))) / 100;
			double w = Double.parseDouble(String.valueOf(user.detail.get("weight")));
			return h > 0 && w > 0 ? Math.min(32, Math.max(18.2, w / (h * h))) : 23;
		} catch (NumberFormatException e) {
			return 23;
		}
	}

	/**
	 * The current question and the BMI score. An answer to the current question moves the score 0.5 towards
	 * 18.2 when right and towards 32 when wrong, and brings the next question. Guests get the first question.
	 */
	static Map<String, Object> ask(Map<String, Object> home, Req req) {
		List<Map<String, Object>> questions = Data.list(home.get("questions"));
		Users.User user = Users.byUid.get(req.get("uid"));
		double score = 23;
		int index = 0;
		if (user != null) {
			index = askIndex.getOrDefault(user.uid, 0);
			score = bmi.computeIfAbsent(user.uid, k -> startBmi(user));
			Map<String, Object> q = questions.get(index % questions.size());
			if (!req.get("askId").isEmpty() && req.get("askId").equals(String.valueOf(q.get("id")))) {
				boolean right = req.get("userAnswer").equals(String.valueOf(q.get("answer")));
				score = Math.round((right ? Math.max(18.2, score - 0.5) : Math.min(32, score + 0.5)) * 10) / 10.0;
				bmi.put(user.uid, score);
				askIndex.put(user.uid, ++index);
			}
		}
		Map<String, Object> q = questions.get(index % questions.size());
		Map<String, Object> m = Reply.ok();
		Map<String, Object> shown = new LinkedHashMap<String, Object>();
		shown.put("id", q.get("id"));
		shown.put("title", q.get("title"));
		m.put("ask", shown);
		m.put("bmi", String.valueOf(score));
		return m;
	}

	/**
	 * The 15-day plan of a user (or, with fid, of a family member) starting on the day it is first asked for.
	 * Without a date: the date axis (startDate, dayList) and today's term; with a date: that day's meals, the
	 * recipes taken in turn by day and person.
	 */
	static Map<String, Object> plan(Map<String, Object> home, Req req, boolean tikong) {
		Users.User user = Users.current(req);
		String who = user != null ? user.uid : "guest";
		LocalDate start = planStart.computeIfAbsent(who, k -> LocalDate.now());
		Map<String, Object> m = Reply.ok();
		String date = req.get("date");
		if (date.isEmpty()) {
			List<String> days = new ArrayList<String>();
			for (int i = 0; i < PLAN_DAYS; i++) {
				days.add(start.plusDays(i).format(DAY));
			}
			m.put("startDate", start.format(DAY));
			m.put("dayList", days);
			m.put("solarDate", term(home, LocalDate.now())[0]);
			return m;
		}
		LocalDate day = LocalDate.parse(date, DAY);
		String fid = req.get("fid");
		List<Map<String, Object>> recipes = Data.list(home.get("recipes"));
		int turn = (int) ChronoUnit.DAYS.between(start, day)
				+ (fid.isEmpty() || fid.equals(who) ? 0 : 1 + Math.floorMod(fid.hashCode(), recipes.size() - 1));
		String[] meals = { "breakfast", "lunch", "supper" };
		for (int i = 0; i < meals.length; i++) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int j = 0; j < 2; j++) {
				Map<String, Object> r = recipes.get(Math.floorMod(turn + i * 2 + j, recipes.size()));
				Map<String, Object> meal = new LinkedHashMap<String, Object>();
				meal.put("id", r.get("id"));
				meal.put("name", r.get("name"));
				meal.put("fname", r.get("fname"));
				list.add(meal);
			}
			m.put(meals[i], list);
		}
		if (tikong) {
			m.put("solarDate", term(home, day)[0]);
		} else {
			m.put("sport", Data.list(home.get("sports")));
		}
		return m;
	}
}

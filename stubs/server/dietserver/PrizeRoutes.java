package dietserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app server's lottery, prizes and favourites: draws paid with credits (napi/lottery/<n>), each
 * won draw gives one piece; pieces exchange for prizes (napi/product/productlist, napi/lottery/exchange/<id>/<n>);
 * the user's prize records and their claim to one of the user's addresses (napi/lottery/record, lottery/detail,
 * address/confirm, the addresses are ShopRoutes'); the user's encyclopedia favourites (napi/baike/allCollect; EncyRoutes keeps them and toggles
 * one on napi/baike/collect); the how-to-play and winners pages. Prizes come from data.json under "prize";
 * credits and the draw cost are EncyRoutes'.
 */
public class PrizeRoutes {

	/** A draw is won with chance 1 in WIN_ODDS. */
	static final int WIN_ODDS = 3;

	static final Random random = new Random();
	static final AtomicInteger ids = new AtomicInteger(5000);
	static final Map<String, Integer> pieces = new ConcurrentHashMap<String, Integer>();
	static final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<String, List<Map<String, Object>>>();

	static void register(BackendServer s) {
		int cost = ((Number) s.data.map("ency").get("drawCost")).intValue();
		EncyRoutes.wins = uid -> pieces.getOrDefault(uid, 0);
		s.route("napi/lottery/*", req -> draw(byUid(req), req.tail("napi/lottery/"), cost));
		s.route("napi/product/productlist", req -> {
			Map<String, Object> m = Reply.ok();
			Users.User u = Users.byUid.get(req.get("h5_uid"));
			m.put("piece", u == null ? 0 : winNum(u));
			m.put("productlist", Data.list(s.data.map("prize").get("products")));
			return m;
		});
		s.route("napi/lottery/exchange/*", req -> {
			Users.User u = Users.require(req);
			String id = req.tail("napi/lottery/exchange/").split("/")[0];
			Map<String, Object> product = find(Data.list(s.data.map("prize").get("products")), "id", id);
			if (product == null) {
				throw refused("20003", "没有这个奖品");
			}
			int price = Integer.parseInt(String.valueOf(product.get("proBn")));
			if (winNum(u) < price) {
				throw refused("20004", "碎片不足，还差" + (price - winNum(u)) + "个");
			}
			pieces.put(u.uid, winNum(u) - price);
			Map<String, Object> record = new LinkedHashMap<String, Object>();
			record.put("orderId", String.valueOf(ids.incrementAndGet()));
			record.put("productId", id);
			for (String key : new String[] { "name", "remark", "picUrl" }) {
				record.put(key, product.get(key));
			}
			record.put("state", "0");
			list(records, u).add(record);
			Map<String, Object> m = Reply.ok();
			m.put("description", "兑换成功");
			return m;
		});
		s.route("napi/lottery/record", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("record", list(records, Users.require(req)));
			return m;
		});
		s.route("napi/lottery/detail", req -> {
			Map<String, Object> record = record(Users.require(req), req.get("orderId"));
			Map<String, Object> m = Reply.ok();
			m.put("lotteryDetail", record);
			m.put("address", record.get("address"));
			return m;
		});
		s.route("napi/address/confirm", req -> {
			Users.User u = Users.require(req);
			Map<String, Object> record = record(u, req.get("orderId"));
			Map<String, Object> address = ShopRoutes.address(u.uid, req.get("addressId"));
			if (!"0".equals(record.get("state"))) {
				throw refused("20006", "这个奖品已经领取过了");
			}
			if (address == null) {
				throw refused("20007", "请选择收货地址");
			}
			record.put("address", new LinkedHashMap<String, Object>(address));
			record.put("state", "1");
			Map<String, Object> m = Reply.ok();
			m.put("description", "领取成功");
			return m;
		});
		s.route("napi/baike/allCollect", req -> {
			Users.User u = Users.require(req);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// Only articles (type "12") are ever collected; no screen collects foods ("10").
			if ("12".equals(req.get("type"))) {
				for (Object o : EncyRoutes.favourites(s, u.uid)) {
					Map<String, Object> a = map(o);
					Map<String, Object> f = new LinkedHashMap<String, Object>();
					f.put("id", EncyRoutes.marks.get("collect|" + u.uid + "|" + a.get("id")).get("id"));
					f.put("sourceId", a.get("id"));
					f.put("name", a.get("name"));
					list.add(f);
				}
			}
			int start = Math.min(req.getInt("start", 0), list.size());
			Map<String, Object> m = Reply.ok();
			m.put("12".equals(req.get("type")) ? "article" : "stuff",
					list.subList(start, Math.min(list.size(), start + req.getInt("pageSize", 10))));
			return m;
		});
		s.route("web/howtoplay.html", req -> "<html><body><h3>玩法说明</h3><p>每次抽奖消耗" + cost
				+ "乐券：单抽需" + cost + "乐券，10连抽需" + 10 * cost + "乐券，满" + 2 * cost
				+ "乐券可用全部乐券连抽。每抽有1/" + WIN_ODDS + "的机会得到1个兑奖碎片，碎片可在兑换奖品页兑换奖品，领取时填写收货地址。</p></body></html>");
		s.route("web/winners.html", req -> {
			StringBuilder b = new StringBuilder("<html><body><h3>获奖名单</h3><ul>");
			for (Map.Entry<String, List<Map<String, Object>>> e : records.entrySet()) {
				Users.User u = Users.byUid.get(e.getKey());
				String who = u == null || u.account == null || u.account.length() < 7 ? "用户" + e.getKey()
						: u.account.substring(0, 3) + "****" + u.account.substring(u.account.length() - 4);
				for (Map<String, Object> r : e.getValue()) {
					b.append("<li>").append(who).append(" ").append(r.get("name")).append("</li>");
				}
			}
			return b.append("</ul></body></html>").toString();
		});
	}

	/** POST napi/lottery/<n>: n draws at cost credits each. */
	static Object draw(Users.User u, String count, int cost) {
		int n;
		try {
			n = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			throw Reply.error("20001", "没有这种抽奖");
		}
		if (n < 1 || EncyRoutes.credits(u.uid) < n * cost) {
			throw Reply.error("20002", "乐券不足，不能抽奖");
		}
		EncyRoutes.addCredits(u.uid, -n * cost);
		int lucky = 0;
		for (int i = 0; i < n; i++) {
			lucky += random.nextInt(WIN_ODDS) == 0 ? 1 : 0;
		}
		pieces.put(u.uid, winNum(u) + lucky);
		Map<String, Object> m = Reply.ok();
		m.put("lotteryNum", String.valueOf(ids.incrementAndGet()));
		m.put("luckyNum", lucky);
		m.put("winNum", winNum(u));
		m.put("totalCredis", EncyRoutes.credits(u.uid));
		return m;
	}

	/** The draw screens send only h5_uid. */
	static Users.User byUid(Req req) {
		Users.User u = Users.byUid.get(req.get("h5_uid"));
		if (u == null) {
			throw Reply.error("00002", "请先登录");
		}
		return u;
	}

	/** Pieces won and not yet exchanged (the app's winNum and piece). */
	public static int winNum(Users.User u) {
		return pieces.getOrDefault(u.uid, 0);
	}

	static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> store, Users.User u) {
		return store.computeIfAbsent(u.uid, k -> new CopyOnWriteArrayList<Map<String, Object>>());
	}

	static Map<String, Object> record(Users.User u, String orderId) {
		Map<String, Object> r = find(list(records, u), "orderId", orderId);
		if (r == null) {
			throw refused("20005", "没有这条获奖记录");
		}
		return r;
	}

	static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
		for (Map<String, Object> m : list) {
			if (String.valueOf(m.get(key)).equals(value)) {
				return m;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
	}

	/** An error answer that also carries the description the exchange and claim replies show. */
	static Reply.Error refused(String code, String text) {
		Reply.Error e = Reply.error(code, text);
		e.body.put("description", text);
		return e;
	}
}

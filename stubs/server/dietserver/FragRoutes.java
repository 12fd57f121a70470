/*
 * Imitates the flash-sale and WeChat pay backend. Activity times count from EPOCH, the server's
 * start, so every restart moves all time slots. Stock is the data's quantity less the in-memory
 * sold counts. A rush buy checks status and stock and records the sale while holding the sold
 * lock, so two buys at once cannot both take the last unit. The unified order returns an empty map
 * unless an order with that number is in state 1 after ShopRoutes.refresh and the fee equals its
 * amount. The notify route then marks paid whichever order its prepay_id was issued for.
 */
package dietserver;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flash sale and WeChat pay: the banner adverts and the activity products of the time slots (code 1 morning,
 * 2 midday, 3 night, 4 the bracelet) on the loopj paths under "rest/", the product detail (activity and normal),
 * the rush buy and the normal buy (orders placed through ShopRoutes), the order detail and the WeChat unified
 * order (prepay). Content from data.json "frag": an activity begins begin_sec seconds after EPOCH and runs
 * duration_min minutes (status 0 before, 1 while, 2 after); its quantity is the stock of the rush buy.
 */
public class FragRoutes {

	/** The moment activity times count from (the server's start). */
	public static final long EPOCH = System.currentTimeMillis();
	/**
	 * A fixed merchant id, which sign also uses as its key.
	 */
	static final String PARTNER = "1900000109";
	static final Map<String, String> prepaid = new ConcurrentHashMap<String, String>();

	/** Quantity sold per activity id */
	static final Map<String, Integer> sold = new ConcurrentHashMap<String, Integer>();

	static void register(BackendServer s) {
		Map<String, Object> frag = s.data.map("frag");
		s.route("rest/advert", req -> {
			List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : Data.list(frag.get("adverts"))) {
				if (a.remove("type").equals(req.get("type"))) {
					a.put("image", s.url() + a.get("image"));
					a.put("link", "".equals(a.get("link")) ? "" : s.url() + a.get("link"));
					ads.add(a);
				}
			}
			return Collections.singletonMap("advert", ads);
		});
		s.route("rest/activity/product/list", req -> {
			long now = System.currentTimeMillis();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : Data.list(frag.get("products"))) {
				if (String.valueOf(p.get("code")).equals(req.get("code"))) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					for (String name : new String[] { "product_id", "activity_id", "title" }) {
						item.put(name, p.get(name));
					}
					item.put("image", s.url() + p.get("image"));
					item.put("status", status(p, now));
					item.put("sysTime", now);
					item.put("second_kill_time", begin(p));
					list.add(item);
				}
			}
			return Collections.singletonMap("product", list);
		});
		s.route("napi/activity/product/detail", req -> {
			Map<String, Object> p = activity(frag, req.get("aid"), req.get("pid"));
			long now = System.currentTimeMillis();
			Map<String, Object> m = Reply.ok();
			for (String name : new String[] { "title", "name", "price", "activePrice", "description" }) {
				m.put(name, p.get(name));
			}
			m.put("productId", p.get("product_id"));
			m.put("sysTime", now);
			m.put("second_kill_time", begin(p));
			m.put("begin_time", begin(p));
			m.put("end_time", end(p));
			m.put("second_kill_duration", p.get("duration_min"));
			m.put("second_kill_quantity", left(p));
			m.put("second_kill_status", status(p, now));
			m.put("fee", frag.get("fee"));
			m.put("option", options(p));
			m.put("image", Collections.singletonList(Collections.singletonMap("image", s.url() + p.get("image"))));
			return m;
		});
		s.route("napi/product/detail", req -> {
			Map<String, Object> p = normal(s, frag, req.get("pid"));
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			for (String name : new String[] { "product_id", "name", "price", "description" }) {
				info.put(name, p.get(name));
			}
			info.put("code", p.get("goods_code"));
			info.put("fee", 0);
			Map<String, Object> m = Reply.ok();
			m.put("product", info);
			m.put("option", options(p));
			m.put("image", "".equals(p.get("image")) ? Collections.emptyList()
					: Collections.singletonList(Collections.singletonMap("image", p.get("image"))));
			return m;
		});
		s.route("rest/activity/product/secondkill", req -> buy(s, frag, req, true));
		s.route("rest/product/buy", req -> buy(s, frag, req, false));
		s.route("rest/order/detail", req -> Collections.singletonMap("order", ShopRoutes.order(req.get("orderId"))));
		s.route("rest/pay/wx/unifiedOrder", req -> {
			Map<String, Object> m = new TreeMap<String, Object>();
			for (Map<String, Object> o : ShopRoutes.orders.values()) {
				if (String.valueOf(o.get("order_no")).equals(req.get("orderNo")) && ShopRoutes.refresh(o) == 1
						&& req.get("totalFee").matches("\\d+(\\.\\d+)?")
						&& new BigDecimal(String.valueOf(o.get("amount"))).compareTo(new BigDecimal(req.get("totalFee"))) == 0) {
					m.put("partnerid", PARTNER);
					m.put("prePayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
					prepaid.put((String) m.get("prePayId"), String.valueOf(o.get("order_id")));
					m.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
					m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
					m.put("wxPackage", "Sign=WXPay");
					m.put("sign", sign(m));
				}
			}
			return m;
		});
		s.route("rest/pay/wx/notify", req -> {
			// Takes a plain prepay_id argument and checks no signature. WeChat Pay's payment
			// notification is instead an XML message that carries a sign.
			String orderId = prepaid.remove(req.get("prepay_id"));
			return orderId != null && ShopRoutes.markPaid(orderId) ? "SUCCESS" : "FAIL";
		});
		s.route("web/rule.html", req -> "<html><body><h3>限时抢购规则</h3><p>" + frag.get("rule") + "</p></body></html>");
		s.route("web/frag/*", req -> "<html><body><h3>" + req.tail("web/frag/").replace(".html", "") + "</h3></body></html>");
	}

	static long begin(Map<String, Object> p) {
		return EPOCH + (long) (((Number) p.get("begin_sec")).doubleValue() * 1000);
	}

	static long end(Map<String, Object> p) {
		return begin(p) + ((Number) p.get("duration_min")).longValue() * 60000L;
	}

	static int status(Map<String, Object> p, long now) {
		return now < begin(p) ? 0 : now < end(p) ? 1 : 2;
	}

	static int left(Map<String, Object> p) {
		return (Integer) p.get("quantity") - sold.getOrDefault(p.get("activity_id"), 0);
	}

	static Map<String, Object> activity(Map<String, Object> frag, String aid, String pid) {
		for (Map<String, Object> p : Data.list(frag.get("products"))) {
			if (p.get("activity_id").equals(aid) && p.get("product_id").equals(pid)) {
				return p;
			}
		}
		throw Reply.error("40001", "活动不存在");
	}

	/** A product at its normal price: a flash-sale product, else a shop product; without an id the bracelet. */
	static Map<String, Object> normal(BackendServer s, Map<String, Object> frag, String pid) {
		for (Map<String, Object> p : Data.list(frag.get("products"))) {
			if (pid.isEmpty() ? "bracelet".equals(p.get("goods_code")) : p.get("product_id").equals(pid)) {
				p.put("image", s.url() + p.get("image"));
				return p;
			}
		}
		Map<String, Object> shop = ShopRoutes.product(pid);
		Map<String, Object> p = new LinkedHashMap<String, Object>(shop);
		p.put("product_id", shop.get("id"));
		p.put("goods_code", "goods");
		p.put("image", "".equals(shop.get("picUrl")) ? "" : s.url() + shop.get("picUrl"));
		p.put("colors", Collections.emptyList());
		return p;
	}

	/** The colours as the option named "颜色", values "<product id>-<n>" */
	static List<Map<String, Object>> options(Map<String, Object> p) {
		List<?> colors = (List<?>) p.get("colors");
		if (colors.isEmpty()) {
			return Collections.emptyList();
		}
		List<Map<String, Object>> values = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < colors.size(); i++) {
			Map<String, Object> v = new LinkedHashMap<String, Object>();
			v.put("option_value_id", p.get("product_id") + "-" + (i + 1));
			v.put("name", colors.get(i));
			values.add(v);
		}
		Map<String, Object> option = new LinkedHashMap<String, Object>();
		option.put("option_id", "1");
		option.put("name", "颜色");
		option.put("value", values);
		return Collections.singletonList(option);
	}

	/**
	 * Places the order for the user's address: the rush buy at the activity price while the activity runs and
	 * stock is left (otherwise orderId "-1"), the normal buy at the normal price.
	 */
	static Map<String, Object> buy(BackendServer s, Map<String, Object> frag, Req req, boolean rush) {
		Users.User u = Users.require(req);
		int quantity = Math.max(1, req.getInt("quantity", 1));
		Map<String, Object> p = rush ? activity(frag, req.get("activityId"), req.get("productId"))
				: normal(s, frag, req.get("productId"));
		String color = "";
		for (Map<String, Object> option : options(p)) {
			for (Object v : (List<?>) option.get("value")) {
				color = ((Map<?, ?>) v).get("option_value_id").equals(req.get("colorId")) ? (String) ((Map<?, ?>) v).get("name") : color;
			}
		}
		Map<String, Object> line = new LinkedHashMap<String, Object>();
		line.put("product_id", p.get("product_id"));
		line.put("name", p.get("name"));
		line.put("image", rush ? s.url() + p.get("image") : p.get("image"));
		line.put("options_name", color);
		line.put("price", rush ? p.get("activePrice") : p.get("price"));
		line.put("quantity", quantity);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		synchronized (sold) {
			if (rush && (status(p, System.currentTimeMillis()) != 1 || quantity > left(p))) {
				m.put("orderId", "-1");
				return m;
			}
			String id = ShopRoutes.createOrder(u.uid, req.get("addressId"), new ArrayList<Map<String, Object>>(Collections.singletonList(line)));
			if (id == null) {
				throw Reply.error("20005", "请先添加收货地址");
			}
			if (rush) {
				sold.merge((String) p.get("activity_id"), quantity, Integer::sum);
			}
			m.put("orderId", id);
		}
		return m;
	}

	/** The pay sign: MD5 of the sorted fields and the partner key, upper case */
	static String sign(Map<String, Object> fields) throws Exception {
		// Every field of the TreeMap goes in, in key order, empty or not, followed by the partner
		// id as key. WeChat Pay's MD5 sign skips empty values and appends the merchant's API key
		// instead.
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		text.append("key=").append(PARTNER);
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}
}

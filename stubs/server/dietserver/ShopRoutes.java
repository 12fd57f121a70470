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
 * The shop: products (content under "shop" in data.json), collects, each user's cart and addresses (at most 10),
 * and orders with their status: 1 unpaid, 3 paid and shipped, 5 received, 2 cancelled. An unpaid order closes
 * 30 minutes after it was placed, a shipped one is received automatically after 14 days. The same orders
 * are listed by my/order (status tabs) and by the mall list (receiptState 0 unpaid, 1 shipped, 2 received).
 *
 * For other areas: addresses(uid), address(uid, id), createOrder(uid, addressId, lines), order(orderId) and
 * markPaid(orderId).
 */
public class ShopRoutes {

	static final long PAY_TIMEOUT = 30 * 60 * 1000L;
	static final long AUTO_CONFIRM = 14 * 24 * 60 * 60 * 1000L;

	static final Map<String, List<Map<String, Object>>> carts = new ConcurrentHashMap<String, List<Map<String, Object>>>();
	static final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<String, List<Map<String, Object>>>();
	static final Map<String, List<String>> collects = new ConcurrentHashMap<String, List<String>>();
	static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<String, Map<String, Object>>();
	static final AtomicInteger ids = new AtomicInteger(100);
	static BackendServer server;

	static void register(BackendServer s) {
		server = s;
		s.route("api/product/list", req -> {
			List<Map<String, Object>> all = products();
			int from = Math.min(req.getInt("startIndex", 0), all.size());
			int to = Math.min(from + req.getInt("pageSize", 10), all.size());
			List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : all.subList(from, to)) {
				page.add(productView(p, Users.current(req)));
			}
			return page;
		});
		s.route("api/product/proid/*", req -> {
			Map<String, Object> m = Reply.ok();
			m.putAll(productView(product(req.tail("api/product/proid/")), Users.current(req)));
			return m;
		});
		s.route("api/product/collect", req -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Users.User u = Users.require(req);
			for (String id : collected(u.uid)) {
				list.add(productView(product(id), u));
			}
			return list;
		});
		s.route("api/product/collect/*", req -> {
			Users.User u = Users.require(req);
			List<String> mine = collected(u.uid);
			if (req.path.startsWith("api/product/collect/del/")) {
				mine.remove(product(req.tail("api/product/collect/del/")).get("id"));
			} else {
				String id = (String) product(req.tail("api/product/collect/")).get("id");
				if (!mine.contains(id)) {
					mine.add(id);
				}
			}
			return Reply.ok();
		});
		s.route("api/product/cart", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("cartList", cart(Users.require(req).uid));
			return m;
		});
		s.route("api/product/addcart/*", req -> {
			List<Map<String, Object>> cart = cart(Users.require(req).uid);
			addToCart(cart, product(req.tail("api/product/addcart/")), Math.max(1, req.getInt("count", 1)));
			return Reply.ok();
		});
		s.route("api/product/updcart/*", req -> {
			String[] parts = req.tail("api/product/updcart/").split("/");
			Map<String, Object> item = cartItem(cart(Users.require(req).uid), "productId", parts[0]);
			int quantity = (Integer) item.get("quantity") + Integer.parseInt(parts.length > 1 ? parts[1] : "0");
			if (quantity < 1 || quantity > 99) {
				throw Reply.error("20003", "数量应在1到99之间");
			}
			item.put("quantity", quantity);
			return Reply.ok();
		});
		s.route("api/product/delcart/*", req -> {
			List<Map<String, Object>> cart = cart(Users.require(req).uid);
			cart.remove(cartItem(cart, "id", req.tail("api/product/delcart/")));
			return Reply.ok();
		});
		s.route("api/product/synchrocart", req -> {
			List<Map<String, Object>> cart = cart(Users.require(req).uid);
			cart.clear();
			for (String item : req.all("items")) {
				String[] pc = item.split(",");
				addToCart(cart, product(pc[0]), Integer.parseInt(pc[1].trim()));
			}
			return Reply.ok();
		});
		s.route("api/product/ordersap", req -> {
			Users.User u = Users.require(req);
			List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> cart = cart(u.uid);
			for (String item : req.all("items")) {
				String[] pc = item.split(",");
				Map<String, Object> p = product(pc[0]);
				lines.add(line(p, Integer.parseInt(pc[1].trim())));
				cart.removeIf(c -> p.get("id").equals(c.get("productId")));
			}
			if (lines.isEmpty()) {
				throw Reply.error("20004", "请选择所要购买的商品");
			}
			String orderId = createOrder(u.uid, req.get("addressId"), lines);
			if (orderId == null) {
				throw Reply.error("20005", "请先添加收货地址");
			}
			Map<String, Object> m = Reply.ok();
			m.put("orderId", orderId);
			return m;
		});
		s.route("napi/address/all", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("address", addresses(Users.require(req).uid));
			return m;
		});
		s.route("napi/address/add", req -> {
			List<Map<String, Object>> list = addresses(Users.require(req).uid);
			Map<String, Object> a;
			if (!req.get("id").isEmpty()) {
				a = find(list, req.get("id"));
			} else if (list.size() >= 10) {
				throw Reply.error("30001", "收货地址数已达上限");
			} else {
				a = new LinkedHashMap<String, Object>();
			}
			if (req.get("receiver").isEmpty() || req.get("address").isEmpty()) {
				throw Reply.error("30002", "请填写收货人和详细地址");
			}
			if (!req.get("phone").matches("1\\d{10}")) {
				throw Reply.error("30003", "手机号码格式不正确");
			}
			for (String name : new String[] { "receiver", "phone", "province", "district", "address" }) {
				a.put(name, req.get(name));
			}
			int def = req.getInt("defaultAdd", 0);
			if (def == 1 || list.isEmpty()) {
				for (Map<String, Object> other : list) {
					other.put("defaultAdd", 0);
				}
				def = 1;
			}
			a.put("defaultAdd", def);
			if (a.get("id") == null) {
				a.put("id", String.valueOf(ids.incrementAndGet()));
				a.put("selected", 0);
				list.add(a);
			}
			return Reply.ok();
		});
		s.route("napi/address/remove/*", req -> {
			List<Map<String, Object>> list = addresses(Users.require(req).uid);
			list.remove(find(list, req.tail("napi/address/remove/")));
			Map<String, Object> m = Reply.ok();
			m.put("description", "删除成功");
			return m;
		});
		s.route("napi/system", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("sysTime", System.currentTimeMillis());
			return m;
		});
		s.route("napi/my/order", req -> {
			String status = req.get("status");
			int page = Math.max(1, req.getInt("page", 1));
			int size = Math.max(1, req.getInt("pageSize", 10));
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : ordersOf(req.get("uid"))) {
				if (String.valueOf(o.get("status")).equals(status)) {
					mine.add(o);
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("myOrder", mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size())));
			return m;
		});
		s.route("napi/order/detail", req -> {
			Map<String, Object> m = Reply.ok();
			m.put("order", order(req.get("orderId")));
			return m;
		});
		s.route("napi/order/cancel", req -> {
			move(existing(req.get("orderId")), 1, 2);
			return Reply.ok();
		});
		s.route("napi/order/confirm", req -> {
			move(existing(req.get("orderId")), 3, 5);
			return Reply.ok();
		});
		s.route("mall/activity/myOrder/*", req -> {
			int type = Integer.parseInt(req.tail("mall/activity/myOrder/"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : ordersOf(Users.require(req).uid)) {
				Map<String, Object> row = mallRow(o);
				if (row != null && (type == 0 || type == (Integer) row.get("receiptState") + 1)) {
					list.add(row);
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("orderList", list);
			return m;
		});
		s.route("mall/activity/takeGoods/*", req -> {
			Map<String, Object> o = orders.get(req.tail("mall/activity/takeGoods/"));
			if (o == null) {
				throw Reply.error("04006", "订单不存在");
			}
			move(o, 3, 5, "04005");
			Map<String, Object> m = Reply.ok();
			m.put("code", "10000");
			return m;
		});
		s.route("mall/activity/cancelOrder/*", req -> {
			move(existing(req.tail("mall/activity/cancelOrder/")), 1, 2);
			return Reply.ok();
		});
		s.route("api/product/orderinfo/*", req -> {
			Map<String, Object> o = existing(req.tail("api/product/orderinfo/"));
			Map<String, Object> m = Reply.ok();
			m.putAll(mallRow(o));
			m.put("receiver", o.get("shipping_fullname"));
			m.put("phone", o.get("shipping_telephone"));
			m.put("address", o.get("shipping_address"));
			m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) o.get("create_time"))));
			return m;
		});
		s.route("api/ems/query", req -> {
			List<Map<String, Object>> steps = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders.values()) {
				if (req.get("expressNum").length() > 0 && req.get("expressNum").equals(o.get("express_num"))
						|| String.valueOf(o.get("order_id")).equals(req.get("orderNo"))) {
					refresh(o);
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					if ((Integer) o.get("status") == 5) {
						steps.add(step(f.format(new Date()), "已签收"));
					}
					if (o.get("express_num") != null) {
						steps.add(step(f.format(new Date((Long) o.get("pay_time"))), "卖家已发货，运单号 " + o.get("express_num")));
					}
				}
			}
			Map<String, Object> m = Reply.ok();
			m.put("dataInfo", steps);
			return m;
		});
		s.route("web/goods/*", req -> {
			Map<String, Object> p = product(req.tail("web/goods/").replace(".html", ""));
			return "<html><body><h3>" + p.get("name") + "</h3><p>￥" + p.get("price") + "</p><p>" + p.get("description")
					+ "</p></body></html>";
		});
	}

	/** The user's addresses (the list itself). */
	public static List<Map<String, Object>> addresses(String uid) {
		return addresses.computeIfAbsent(uid, k -> new ArrayList<Map<String, Object>>());
	}

	/** One of the user's addresses, or null. */
	public static Map<String, Object> address(String uid, String id) {
		for (Map<String, Object> a : addresses(uid)) {
			if (a.get("id").equals(id)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Places an unpaid order (status 1) for the user's address; lines are maps with product_id, name, image,
	 * options_name, price (text) and quantity (int). Returns the order id, or null when the address is not the
	 * user's.
	 */
	public static String createOrder(String uid, String addressId, List<Map<String, Object>> lines) {
		Map<String, Object> a = address(uid, addressId);
		if (a == null) {
			return null;
		}
		String id = String.valueOf(ids.incrementAndGet());
		long now = System.currentTimeMillis();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		for (Map<String, Object> l : lines) {
			total = total.add(new java.math.BigDecimal(String.valueOf(l.get("price")))
					.multiply(new java.math.BigDecimal((Integer) l.get("quantity"))));
		}
		String fee = String.valueOf(server.data.map("shop").getOrDefault("fee", "0.00"));
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		o.put("order_id", id);
		o.put("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
		o.put("uid", uid);
		o.put("status", 1);
		o.put("create_time", now);
		o.put("pay_time", 0L);
		o.put("shipping_fullname", a.get("receiver"));
		o.put("shipping_telephone", a.get("phone"));
		o.put("shipping_address", "" + a.get("province") + a.get("district") + a.get("address"));
		o.put("orderTotal", total.setScale(2).toPlainString());
		o.put("fee", fee);
		o.put("amount", total.add(new java.math.BigDecimal(fee)).setScale(2).toPlainString());
		o.put("product", lines);
		orders.put(id, o);
		return id;
	}

	/** A copy of the order as the app reads it (with the server time), or null. */
	public static Map<String, Object> order(String orderId) {
		Map<String, Object> o = orders.get(orderId);
		if (o == null) {
			return null;
		}
		refresh(o);
		Map<String, Object> copy = new LinkedHashMap<String, Object>(o);
		copy.put("sysTime", System.currentTimeMillis());
		return copy;
	}

	/** Payment received: an unpaid order is paid and shipped (status 3). */
	public static boolean markPaid(String orderId) {
		Map<String, Object> o = orders.get(orderId);
		if (o == null || refresh(o) != 1) {
			return false;
		}
		o.put("status", 3);
		o.put("pay_time", System.currentTimeMillis());
		o.put("express_code", "EMS");
		o.put("express_num", "EMS" + o.get("order_no"));
		return true;
	}

	static List<Map<String, Object>> products() {
		return Data.list(server.data.map("shop").get("products"));
	}

	static Map<String, Object> product(String id) {
		for (Map<String, Object> p : products()) {
			if (p.get("id").equals(id)) {
				return p;
			}
		}
		throw Reply.error("20001", "商品不存在");
	}

	/** The product as the app's Product reads it: counts and whether this user collected it. */
	static Map<String, Object> productView(Map<String, Object> p, Users.User u) {
		Map<String, Object> v = new LinkedHashMap<String, Object>(p);
		int collectors = 0;
		for (List<String> c : collects.values()) {
			collectors += c.contains(p.get("id")) ? 1 : 0;
		}
		int sold = 0;
		for (Map<String, Object> o : orders.values()) {
			for (Object l : (List<?>) o.get("product")) {
				Map<?, ?> line = (Map<?, ?>) l;
				sold += (Integer) o.get("status") != 2 && p.get("id").equals(line.get("product_id")) ? (Integer) line.get("quantity") : 0;
			}
		}
		v.put("collectNum", collectors);
		v.put("hasbuyNum", sold);
		v.put("iscollect", u != null && collected(u.uid).contains(p.get("id")) ? 1 : 0);
		String content = String.valueOf(p.get("content"));
		v.put("content", content.startsWith("web/") ? server.url() + content : content);
		return v;
	}

	static List<String> collected(String uid) {
		return collects.computeIfAbsent(uid, k -> new ArrayList<String>());
	}

	static List<Map<String, Object>> cart(String uid) {
		return carts.computeIfAbsent(uid, k -> new ArrayList<Map<String, Object>>());
	}

	static Map<String, Object> cartItem(List<Map<String, Object>> cart, String key, String value) {
		for (Map<String, Object> c : cart) {
			if (c.get(key).equals(value)) {
				return c;
			}
		}
		throw Reply.error("20002", "购物车中没有该商品");
	}

	static void addToCart(List<Map<String, Object>> cart, Map<String, Object> p, int count) {
		for (Map<String, Object> c : cart) {
			if (c.get("productId").equals(p.get("id"))) {
				if ((Integer) c.get("quantity") + count > 99) {
					throw Reply.error("20003", "失败，购物车中已经添加该商品，且购买数量总和大于99");
				}
				c.put("quantity", (Integer) c.get("quantity") + count);
				return;
			}
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("id", "c" + ids.incrementAndGet());
		c.put("productId", p.get("id"));
		for (String name : new String[] { "name", "price", "content", "picUrl" }) {
			c.put(name, p.get(name));
		}
		c.put("quantity", Math.min(count, 99));
		cart.add(c);
	}

	static Map<String, Object> line(Map<String, Object> p, int quantity) {
		Map<String, Object> l = new LinkedHashMap<String, Object>();
		l.put("product_id", p.get("id"));
		l.put("name", p.get("name"));
		l.put("image", p.get("picUrl"));
		l.put("options_name", "");
		l.put("price", p.get("price"));
		l.put("quantity", quantity);
		return l;
	}

	static Map<String, Object> find(List<Map<String, Object>> list, String id) {
		for (Map<String, Object> a : list) {
			if (a.get("id").equals(id)) {
				return a;
			}
		}
		throw Reply.error("30004", "地址不存在");
	}

	/** The user's orders, newest first, with their status brought up to date. */
	static List<Map<String, Object>> ordersOf(String uid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> o : orders.values()) {
			if (o.get("uid").equals(uid)) {
				refresh(o);
				list.add(o);
			}
		}
		list.sort((a, b) -> Long.compare((Long) b.get("create_time"), (Long) a.get("create_time")));
		return list;
	}

	static Map<String, Object> existing(String orderId) {
		Map<String, Object> o = orders.get(orderId);
		if (o == null) {
			throw Reply.error("04006", "订单不存在");
		}
		return o;
	}

	/** Closes an unpaid order after 30 minutes and confirms a shipped one after 14 days; returns the status. */
	static synchronized int refresh(Map<String, Object> o) {
		long age = System.currentTimeMillis() - (Long) o.get("create_time");
		int status = (Integer) o.get("status");
		if (status == 1 && age > PAY_TIMEOUT) {
			o.put("status", 2);
		} else if (status == 3 && age > AUTO_CONFIRM) {
			o.put("status", 5);
		}
		return (Integer) o.get("status");
	}

	static void move(Map<String, Object> o, int from, int to) {
		move(o, from, to, "04005");
	}

	static synchronized void move(Map<String, Object> o, int from, int to, String code) {
		if (refresh(o) != from) {
			throw Reply.error(code, "订单状态已改变");
		}
		o.put("status", to);
	}

	/** The mall list's row for an order (first product, total count), or null for a cancelled one. */
	static Map<String, Object> mallRow(Map<String, Object> o) {
		int status = refresh(o);
		if (status == 2) {
			return null;
		}
		List<?> lines = (List<?>) o.get("product");
		Map<?, ?> first = (Map<?, ?>) lines.get(0);
		int count = 0;
		for (Object l : lines) {
			count += (Integer) ((Map<?, ?>) l).get("quantity");
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("orderId", o.get("order_id"));
		row.put("receiptState", status == 1 ? 0 : status == 3 ? 1 : 2);
		row.put("productId", first.get("product_id"));
		row.put("name", first.get("name"));
		row.put("price", first.get("price"));
		row.put("picUrl", first.get("image"));
		row.put("countNum", count);
		row.put("cost", o.get("amount"));
		row.put("expressCode", o.get("express_code"));
		row.put("expressNum", o.get("express_num"));
		return row;
	}

	static Map<String, Object> step(String time, String context) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("time", time);
		m.put("context", context);
		return m;
	}
}

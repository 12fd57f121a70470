/*
 * Drives the flash-sale home page, product detail, order confirmation with its WeChat pay round
 * trip, and the web-page screens under Robolectric against the local backend from
 * Backend.server(). A test builds a screen, clicks its views and then polls with await, which
 * pumps Backend.settle() until a condition holds or ten seconds pass, because responses arrive on
 * other threads. Screens the app opens are found by draining the application's started-activity
 * queue through started and next. Intents skipped on the way are lost, so lookups must follow the
 * order in which the app starts screens. Each test starts from Shopper.reset(), and host is
 * captured for building expected page addresses.
 */
package com.h5.diet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.activity.market.Shopper;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.UrlManager;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.support.Backend;
import com.h5.diet.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXPayStandIn;

import dietserver.FragRoutes;
import dietserver.ShopRoutes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flash-sale list, product detail and buy, order confirmation with WeChat pay, web pages. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

	/**
	 * Base URL of the local backend, read again before each test so expected page addresses match
	 * the running server.
	 */
	private String host;

	@Before
	public void setUp() {
		Shopper.reset();
		// Read after the reset so every test compares against the same server the app is talking
		// to.
		host = Backend.server().url();
	}

	@Test
	public void flashSaleListShowsBannerSlotsAndBracelet() {
		Activity home = flashSale();
		ListView list = home.findViewById(R.id.huodong_listview);
		home.findViewById(R.id.rb_btn03).performClick();
		// Tab rb_btn03 has exactly two rows once loaded, with the ended one first; state inflates
		// a fresh row each poll, so the wait sees the adapter's current data.
		await(() -> list.getAdapter().getCount() == 2 && "活动已结束".equals(state(list, 0)));
		assertEquals("正在疯抢中", state(list, 1));
		home.findViewById(R.id.rb_btn01).performClick();
		await(() -> "正在疯抢中".equals(state(list, 0)));
		// The start countdown moves with the real clock, so the pattern accepts any time under two
		// hours (hour digits 00 or 01) rather than a fixed value.
		assertTrue(state(list, 1).matches("距开始 0[01]:\\d\\d:\\d\\d"));
		assertEquals("早餐抢购", text(home, R.id.qinagou_huodong_name));
		assertEquals("手环限时抢", text(home, R.id.band_title_name));
		assertEquals("马上抢", text(home, R.id.band_buy_now));
		// both adverts show; one opens its page, the other has no link
		await(() -> ((ViewGroup) home.findViewById(R.id.ad_banner)).getChildCount() > 0);
		// The banner's first child holds the pager, and every page is clicked in turn: the linked
		// advert starts a NetActivity and the unlinked one only shows a toast.
		ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.ad_banner)).getChildAt(0).findViewById(R.id.pager_banner);
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
		assertEquals(host + "web/frag/41.html", next(NetActivity.class).getStringExtra(NetActivity.INTENT_TAG));
		assertEquals("广告页面正在调整中，谢谢", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void productDetailBuysTheChosenColourAndQuantity() {
		Activity home = flashSale();
		ListView list = home.findViewById(R.id.huodong_listview);
		home.findViewById(R.id.rb_btn01).performClick();
		await(() -> "正在疯抢中".equals(state(list, 0)));
		list.performItemClick(null, 0, 0);
		// Consumes the detail intent from the started queue; a missing from_type reads as -1, so
		// it cannot match by chance.
		Intent open = next(BandEventsActivity.class);
		assertEquals(BandEventsActivity.FROM_TYPE_JZBB, open.getIntExtra("from_type", -1));
		BandEventsActivity detail = Robolectric.buildActivity(BandEventsActivity.class, open).setup().get();
		// commodity stays null until the product response has arrived and been bound.
		await(() -> detail.commodity != null);
		assertEquals("【早餐抢购】燕麦牛奶杯", text(detail, R.id.events_name));
		assertEquals("￥9.90", text(detail, R.id.current_price));
		assertEquals("￥19.90", text(detail, R.id.origin_price));
		assertEquals("免邮", text(detail, R.id.postage_price));
		assertEquals("马上抢", text(detail, R.id.buynow));
		detail.findViewById(R.id.buy_rightnow).performClick();
		// Nobody is logged in yet, so the first buy shows a dialog; a login and an address are
		// then added, so the second attempt goes through.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Shopper shopper = Shopper.login();
		shopper.addAddress("张三");
		ViewGroup colours = detail.findViewById(R.id.ll_color_list);
		// Picks the second colour, and one tap on btn_add_1 raises the quantity to 2; the stored
		// order line below checks both as "可可 2 9.90".
		colours.getChildAt(1).performClick();
		detail.findViewById(R.id.btn_add_1).performClick();
		detail.findViewById(R.id.buy_rightnow).performClick();
		Intent select = await(SelectAddressActivity.class);
		Activity address = Robolectric.buildActivity(SelectAddressActivity.class, select).setup().get();
		ListView addresses = address.findViewById(R.id.select_address_lv);
		await(() -> addresses.getAdapter().getCount() == 1);
		addresses.performItemClick(null, 0, 0);
		address.findViewById(R.id.select_address_confirm).performClick();
		Intent ensure = await(OrderEnsureActivity.class);
		String orderId = ((BaseOrder) ensure.getSerializableExtra("baseOrder")).getOrderId();
		// Reads the order back from the server's own records, so the check covers what was sent,
		// not what the screen shows.
		Map<?, ?> line = (Map<?, ?>) ((List<?>) ShopRoutes.order(orderId).get("product")).get(0);
		assertEquals("可可 2 9.90", line.get("options_name") + " " + line.get("quantity") + " " + line.get("price"));
	}

	@Test
	public void orderIsPaidThroughWeChatOnlyWhenTheWalletPays() {
		Shopper shopper = Shopper.login();
		String address = shopper.addAddress("李四");
		// Creates the order directly through the seckill route with payType 2 instead of through
		// the UI, so the test starts at the confirmation screen.
		String orderId = (String) shopper.send("rest/activity/product/secondkill", "productId", "203", "activityId", "33",
				"quantity", "1", "addressId", address, "payType", "2").get("orderId");
		BaseOrder order = new BaseOrder();
		order.setOrderId(orderId);
		Intent intent = new Intent(EnjoyApplication.getInstance(), OrderEnsureActivity.class).putExtra("baseOrder", order);
		ActivityController<OrderEnsureActivity> screen = Robolectric.buildActivity(OrderEnsureActivity.class, intent).setup();
		OrderEnsureActivity ensure = screen.get();
		// od is set once the order detail response has been applied to the screen.
		await(() -> ensure.od != null);
		assertEquals("鸡胸肉沙拉 x1 等待买家付款", text(ensure, R.id.product_name) + " " + text(ensure, R.id.product_number) + " "
				+ text(ensure, R.id.order_state));
		assertEquals("合计：¥18.0（含邮费:0.0)", text(ensure, R.id.product_total_price));
		// unpaid by default: the pay result leads to the failure page
		ensure.findViewById(R.id.btn_pay).performClick();
		Robolectric.buildActivity(WXPayEntryActivity.class, await(WXPayEntryActivity.class)).setup();
		assertEquals(orderId, next(PayFailedActivity.class).getStringExtra("orderid"));
		// back on the order screen, the wallet pays this time
		screen.pause().resume();
		WXPayStandIn.setPaid(true);
		ensure.findViewById(R.id.btn_pay).performClick();
		Robolectric.buildActivity(WXPayEntryActivity.class, await(WXPayEntryActivity.class)).setup();
		Activity paid = Robolectric.buildActivity(PaySuccessufulActivity.class, next(PaySuccessufulActivity.class)).setup().get();
		assertEquals("¥18.0", text(paid, R.id.price));
		// The server record is polled until it reaches status 3, because it may change only after
		// the paid result has been handled.
		await(() -> Integer.valueOf(3).equals(ShopRoutes.order(orderId).get("status")));
	}

	@Test
	public void cancelledOrderGetsNoPrepayAndThePayButtonRearms() {
		Shopper shopper = Shopper.login();
		// The order is bought with payType 1 and then cancelled on the server, so the screen opens
		// on an already cancelled order.
		String orderId = (String) shopper.send("rest/product/buy", "productId", "204", "quantity", "1", "addressId",
				shopper.addAddress("王五"), "payType", "1").get("orderId");
		shopper.send("napi/order/cancel", "orderId", orderId);
		BaseOrder order = new BaseOrder();
		order.setOrderId(orderId);
		OrderEnsureActivity ensure = Robolectric.buildActivity(OrderEnsureActivity.class,
				new Intent().putExtra("baseOrder", order)).setup().get();
		await(() -> ensure.od != null);
		assertEquals("已取消 ¥12.0", text(ensure, R.id.order_state) + " " + text(ensure, R.id.product_price));
		ensure.findViewById(R.id.btn_pay).performClick();
		await(() -> "支付失败，仓库暂时缺货".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, the pay button's state is back to ENABLE_CLICK and no pay screen was
		// queued; started drains the queue and returns null.
		assertEquals(OrderEnsureActivity.ENABLE_CLICK, ensure.btnzhifuIsEnableClick);
		assertEquals(null, started(WXPayEntryActivity.class));
	}

	@Test
	public void webPagesLoadTheirAddresses() {
		flashSale().findViewById(R.id.ad_btn_guize).performClick();
		Activity rules = Robolectric.buildActivity(NetActivity.class, next(NetActivity.class)).setup().get();
		assertEquals("限时抢购规则", text(rules, R.id.nav_title_tv));
		// The rules page must load the fixed UrlManager.RULE_URL, whatever the server host is.
		assertEquals(UrlManager.RULE_URL, loaded(rules.findViewById(R.id.webView_guize)));
		String page = host + "web/frag/41.html";
		Activity events = Robolectric.buildActivity(EventsActivity.class,
				new Intent().putExtra(EventsActivity.INTENT_TAG, page)).setup().get();
		assertEquals(page, loaded(events.findViewById(R.id.webView_guize)));
		Activity goods = Robolectric.buildActivity(GoodsDetails.class, new Intent().putExtra("url", page)).setup().get();
		assertEquals("商品详情", text(goods, R.id.nav_title_tv));
		// The goods page's web view is reached as the first child of web_layout rather than by its
		// own id.
		assertEquals(page, loaded(((ViewGroup) goods.findViewById(R.id.web_layout)).getChildAt(0)));
		Activity ad = Robolectric.buildActivity(AdDetailsActivity.class).setup().get();
		// texts gathers every TextView under the decor view, so the notice is found wherever the
		// layout places it.
		assertTrue(texts(ad.getWindow().getDecorView()).contains("广告页面正在调整中，谢谢"));
	}

	@Test
	public void braceletBuyButtonOpensWhenTheCountdownReachesTheStart() {
		Intent open = new Intent(EnjoyApplication.getInstance(), BandEventsActivity.class).putExtra("from_type", 1)
				.putExtra("pid", "301").putExtra("aid", "36");
		BandEventsActivity first = Robolectric.buildActivity(BandEventsActivity.class, open).setup().get();
		await(() -> first.commodity != null);
		@SuppressWarnings("unchecked")
		Map<String, Object> bracelet = (Map<String, Object>) ((List<?>) Backend.server().data.map("frag").get("products")).get(5);
		Object begin = bracelet.get("begin_sec");
		// the activity now starts in three seconds
		bracelet.put("begin_sec", (System.currentTimeMillis() + 3000 - FragRoutes.EPOCH) / 1000.0);
		try {
			BandEventsActivity detail = Robolectric.buildActivity(BandEventsActivity.class, open).setup().get();
			await(() -> detail.commodity != null);
			assertEquals("活动未开始", text(detail, R.id.buynow));
			// Before the start time the buy area is not clickable and says the activity has not
			// begun.
			assertTrue(!detail.findViewById(R.id.buy_rightnow).isClickable());
			await(() -> "马上抢".equals(text(detail, R.id.buynow)));
			assertTrue(detail.findViewById(R.id.buy_rightnow).isClickable());
			// the countdown to the end goes on
			String left = text(detail, R.id.show_time);
			// After the start the end countdown keeps ticking, so show_time must change from the
			// value captured just after the switch.
			await(() -> !left.equals(text(detail, R.id.show_time)));
		} finally {
			bracelet.put("begin_sec", begin);
		}
	}

	/** NavBCPActivity (the home tab) on its flash-sale page, with its lists loaded. */
	private Activity flashSale() {
		// Opens the home activity, switches it to the flash-sale tab and lays it out at a fixed
		// size so the list and banner get real dimensions.
		Activity home = Robolectric.buildActivity(NavBCPActivity.class).setup().get();
		home.findViewById(R.id.bcp_rgbtn_jzq).performClick();
		layout(home);
		ListView list = home.findViewById(R.id.huodong_listview);
		// Waits for both the activity rows and the bracelet button's text, then lays out again so
		// views added by those responses are measured too.
		await(() -> list.getAdapter().getCount() > 0 && text(home, R.id.band_buy_now).length() > 0);
		layout(home);
		return home;
	}

	/** Runs the main looper until the condition holds (the loopj client answers on its own threads). */
	static void await(BooleanSupplier done) {
		// Ten seconds in nanoseconds; each pass checks the deadline first and fails with "timed
		// out" once it has passed, otherwise lets the backend deliver pending responses.
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < deadline);
			Backend.settle();
		}
	}

	static void layout(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Exact 480 by 800 specs make measurement independent of any screen configuration.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		// Idling the main looper runs work that layout posted, such as adapter and pager updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app to start a screen of the given type and returns its intent. */
	static Intent await(Class<?> type) {
		// The one-element array lets the lambda hand out the matched intent; each poll consumes
		// intents from the queue.
		Intent[] found = new Intent[1];
		await(() -> (found[0] = started(type)) != null);
		return found[0];
	}

	static String loaded(View web) {
		// Reports the last address given to the WebView's load call, not what was rendered.
		return shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
	}

	static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		// Subclasses of TextView such as buttons count as text; views that are neither TextView
		// nor ViewGroup add nothing.
		if (root instanceof TextView) {
			out.add(((TextView) root).getText().toString());
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	static String state(ListView list, int position) {
		// A null convertView makes the adapter build a new row each call, so repeated calls
		// reflect current data rather than a recycled view.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.product_item_state)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Intent next(Class<?> type) {
		Intent i = started(type);
		// Fails with the screen's simple name when the queue runs out without a match.
		assertTrue("no " + type.getSimpleName() + " was started", i != null);
		return i;
	}

	static Intent started(Class<?> type) {
		Intent i;
		// Pops intents from the application-wide queue until one targets the given class;
		// non-matching ones are discarded, and null is returned when the queue is empty.
		while ((i = shadowOf(EnjoyApplication.getInstance()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}
}

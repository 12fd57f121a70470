/*
 * Drives the order detail screen against the backend replacement. Each test signs in a fresh
 * shopper, places an order through the shopper's own API call, and opens the detail screen by
 * order id with the payment source. It then checks the shown state and what a button does to the
 * server's order record and to the refresh event. waitTicks lets real time pass before running the
 * main looper, so the countdown text has moved when it is read.
 */
package com.h5.diet.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.market.Shopper;
import com.h5.diet.support.Backend;
import com.h5.diet.util.EventManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order detail opened by id (as the pay-success page does), countdown from server time, cancel, confirm. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	/**
	 * Holds the jumpTo extra of the last refresh event the listener saw, and stays -1 until one
	 * arrives; JUnit makes a new test instance for each test, so each test starts at -1.
	 */
	private final int[] jumpTo = { -1 };

	@Before
	public void setUp() {
		// Must run before the listener is registered, since reset empties EventManager's listener
		// map and would drop it.
		Shopper.reset();
		new EventManager(null).register(MyOrderActivity.REFRESH_EVENT, new EventManager.EventListener() {
			@Override
			public void onEvent(Intent intent) {
				jumpTo[0] = intent.getIntExtra("jumpTo", -1);
			}
		});
	}

	private OrderDetailActivity open(String orderId) {
		OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("fromType", OrderDetailActivity.SOURCE_PAYMENT).putExtra("orderId", orderId)).setup().get();
		// Lets the order detail request finish before any assertion reads the screen.
		Backend.settle();
		return d;
	}

	private static String text(OrderDetailActivity d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static void waitTicks() {
		try {
			// Over a second of wall-clock time passes, so the next idle of the main looper shows a
			// countdown computed from elapsed time, not the value first drawn.
			Thread.sleep(1300);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidOrderCountsDownAndCancels() {
		Shopper s = Shopper.login();
		// The address is added first because the order call needs its id.
		String orderId = (String) s.send("api/product/ordersap", "items", "4,2", "addressId", s.addAddress("张三")).get("orderId");
		OrderDetailActivity d = open(orderId);
		assertEquals("等待买家付款", text(d, R.id.order_detail_state));
		assertEquals("张三", text(d, R.id.tv_order_detail_consignee));
		assertEquals("合计：￥51.60", text(d, R.id.tv_order_detail_totalPrice));
		waitTicks();
		// The actual text is the failure message; the pattern accepts any remaining time from
		// 20:00 to 29:59 minutes.
		assertTrue(text(d, R.id.order_detail_state_tag), text(d, R.id.order_detail_state_tag).matches("剩余00:2\\d:\\d\\d付款"));

		d.findViewById(R.id.tv_order_detail_left_btn).performClick();
		Backend.settle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isFinishing());
		// The cancel posts the refresh event with the closed state, which is how the list screen
		// learns which tab to show.
		assertEquals(OrderDetailActivity.STATE_CLOSED, jumpTo[0]);
		// The server record reflects the cancel, not just the screen.
		assertEquals(2, dietserver.ShopRoutes.order(orderId).get("status"));
		// the countdown stops with the screen
		String shown = text(d, R.id.order_detail_state_tag);
		// A second real-time wait on the finished screen must leave the text as it was.
		waitTicks();
		assertEquals(shown, text(d, R.id.order_detail_state_tag));
	}

	@Test
	public void shippedOrderConfirmsReceipt() {
		Shopper s = Shopper.login();
		String orderId = (String) s.send("api/product/ordersap", "items", "1,1", "addressId", s.addAddress("李四")).get("orderId");
		// Moves the order past payment on the server so the detail opens in the shipped state.
		dietserver.ShopRoutes.markPaid(orderId);
		OrderDetailActivity d = open(orderId);
		assertEquals("卖家已发货", text(d, R.id.order_detail_state));
		waitTicks();
		assertEquals("还剩13天自动确认", text(d, R.id.order_detail_state_tag));

		d.findViewById(R.id.tv_order_detail_right_btn).performClick();
		// The right button only shows a confirm dialog; its commit button sends the receipt.
		shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.dialog_btn_commit);
		Backend.settle();
		assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderDetailActivity.STATE_COMPLETED, jumpTo[0]);
		// Status 5 on the server marks the receipt as confirmed.
		assertEquals(5, dietserver.ShopRoutes.order(orderId).get("status"));
	}
}
